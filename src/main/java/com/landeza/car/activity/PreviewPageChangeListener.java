/*
 * On each page selection, requests the page's image again and moves the indicator dot. It also
 * swaps the page's double-tap handler for one that reaches the dialog through this listener.
 */
package com.landeza.car.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.action.Constant;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.widget.pic.PhotoView;
import com.landeza.car.widget.pic.PhotoViewAttacher;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePreviewDialog owner;
    final Activity activity;

    PreviewPageChangeListener(ImagePreviewDialog imagePreviewDialog, Activity activity) {
        this.owner = imagePreviewDialog;
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        String imageUrl = "";
        if (!TextUtils.isEmpty(owner.urls[position])) {
            if (owner.urls[position].contains("http://")) {
                imageUrl = owner.urls[position];
            } else if (owner.urls[position].contains("https://")) {
                imageUrl = owner.urls[position];
            } else if (owner.urls[position].contains("file://")) {
                imageUrl = owner.urls[position];
            } else {
                imageUrl = Constant.imageHost + owner.urls[position];
            }
        }
        ImageLoader.getInstance().displayImage(imageUrl, owner.photoViews.get(position), ImageLoaderHelper.getDisplayOptions(0), new PreviewPageLoadingListener(this));

        owner.updateIndicators(position);
        // The cast holds because setupPager puts only PhotoView instances into photoViews.
        final PhotoView photoView = (PhotoView) owner.photoViews.get(position);
        final PhotoViewAttacher attacher = photoView.getIPhotoViewImplementation();
        // Replaces the PreviewDoubleTapListener that setupPager installed; the tap and zoom
        // behaviour stay the same.
        photoView.setOnDoubleTapListener(new PreviewPageDoubleTapListener(this, attacher));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
