package cn.syvotia.yc.data;

/**
 * One entry of the add/update results of a feature edit.
 */
public class OperatorResult {
}
