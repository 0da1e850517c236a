/*
 * Passes district queries straight through to a DistrictDataSource, held by a lazily created
 * singleton.
 */
package cn.zenbeno.citypicker.data;

import cn.zenbeno.citypicker.bean.District;

import io.reactivex.Observable;

import java.util.List;

public class DistrictRepository {

    private static volatile DistrictRepository instance;

    private DistrictDataSource dataSource;

    private DistrictRepository(DistrictDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The first call's dataSource is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static DistrictRepository getInstance(DistrictDataSource dataSource) {
        if (instance == null) {
            instance = new DistrictRepository(dataSource);
        }
        return instance;
    }

    public Observable<Result<List<District>>> getDistrictChildren(int id) {
        return dataSource.getDistricts(id);
    }

    public Observable<List<District>> getDistrictsByCodes(List<String> codes) {
        return dataSource.getDistrictsByCodes(codes);
    }

}
