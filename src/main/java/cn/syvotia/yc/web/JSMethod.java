/*
 * Lists the instructions the map page and the app exchange, each constant holding the page-side
 * name that value() returns.
 */
package cn.syvotia.yc.web;

public enum JSMethod {

    /**
     * 地图初始化完毕的回调函数
     * */
    METHOD_MAP_INIT_COMPLETE("initComplete"),
    /**
     * 显示Toast消息
     * */
    METHOD_SHOW_TOAST("showToast"),
    /**
     * 显示字段属性表格
     * */
    METHOD_SHOW_TABLE_PROPERTIES("showTableProperties"),
    /**
     * 激活iLayer标记的数据
     * */
    METHOD_ACTIVE_LAYER("activeLayer"),
    /**
     * 标绘数据操作
     * */
    METHOD_PLOT_OPERATOR("plotOperator"),
    /**
     * 地图中心移动到指定位置
     * */
    METHOD_MOVE_CENTER("moveMapCenter"),
    /**
     * 查询指定区域内的标绘图斑数据
     * */
    METHOD_SHOW_PLOTS("showPlots"),
    /**
     * 显示柱状图窗口
     * */
    METHOD_SHOW_CHARTS("showCharts"),
    /**
     * 更新图形的状态
     * */
    METHOD_UPDATE_GEOMETRY_STATE("updateGeometryState"),

    /**
     * The page function callWeb runs as web.invokeWeb(...); incoming messages are matched by their
     * method field against value(), not the constant name.
     */
    METHOD_INVOKE_WEB("invokeWeb");

    private String name;

    JSMethod(String name) {
        this.name = name;
    }

    public String value() {
        return this.name;
    }
}
