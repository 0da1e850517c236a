package cn.syvotia.yc.bean;

import java.util.List;

/**
 * Content of assets/collect_config.json: the tables that can be collected.
 */
public class CollectConfig {
    private List<PropertyTable<?>> tables;

    public List<PropertyTable<?>> getTables() {
        return tables;
    }
}
