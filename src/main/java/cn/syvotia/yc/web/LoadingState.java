/*
 * Load phases of the map page, published by WebJsClient.
 */
package cn.syvotia.yc.web;

public enum LoadingState {
    START,
    COMPLETE,
    ERROR
}
