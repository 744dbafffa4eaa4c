/*
 * One method per target on the share panel, plus one for copying the text.
 */
package com.landeza.car.callback;

/**
 * 分享面板上各个分享目标的点击
 */
public interface ShareCallback {
    void onWechatShare();
    void onWechatMomentsShare();
    void onQqShare();
    void onWeiboShare();
    void onQzoneShare();
    void onCopyText();
}
