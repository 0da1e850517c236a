/*
 * Two scene modes, each returning its integer code 2 or 3 from value().
 */
package cn.syvotia.yc.bean;

public enum MapSceneMode {
    MODE_2D(2), MODE_3D(3);

    private final int value;

    MapSceneMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
