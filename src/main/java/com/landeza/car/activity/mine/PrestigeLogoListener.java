/*
 * Keeps a PrestigeActivity reference but overrides no callback, so every load event gets
 * SimpleImageLoadingListener's empty default handling.
 */
package com.landeza.car.activity.mine;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 排名展示时头像加载的监听，加载结果由 ImageLoader 直接显示在 logoImage 上。
 */
class PrestigeLogoListener extends SimpleImageLoadingListener {

	final PrestigeActivity activity;

	PrestigeLogoListener(PrestigeActivity activity) {
		this.activity = activity;
	}
}
