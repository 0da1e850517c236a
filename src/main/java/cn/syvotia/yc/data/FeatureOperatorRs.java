/*
 * Holds two lists of OperatorResult, one for additions and one for updates; it is plain fields
 * with accessors and no Parcel support, and either list is null until set.
 */
package cn.syvotia.yc.data;

import java.util.List;

public class FeatureOperatorRs {
    private List<OperatorResult> addResults;
    private List<OperatorResult> updateResults;

    public List<OperatorResult> getUpdateResults() {
        return updateResults;
    }

    public void setUpdateResults(List<OperatorResult> updateResults) {
        this.updateResults = updateResults;
    }

    public List<OperatorResult> getAddResults() {
        return addResults;
    }

    public void setAddResults(List<OperatorResult> addResults) {
        this.addResults = addResults;
    }

    @Override
    public String toString() {
        return "AddFeatureRs{" +
                "addResults=" + addResults +
                '}';
    }
}
