/*
 * Callback pair for showing and hiding a refresh indicator; each call receives an int current.
 */
package com.landeza.car.callback;

/**
 * 下拉刷新的显示和隐藏
 */
public interface PullCallBack {
    void showRefresh(int current);
    void hideRefresh(int current);
}
