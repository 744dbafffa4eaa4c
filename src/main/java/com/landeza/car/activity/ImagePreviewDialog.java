/*
 * Shows a comma-separated list of image URLs as a swipeable, zoomable full-screen gallery in a
 * Dialog, with one dot indicator per image. setupPager builds one PhotoView per URL and starts
 * loading its image. The listener classes reach back into the package-private dialog, urls and
 * photoViews fields to dismiss the dialog, reload pages and move the dots. A single loading
 * overlay, added to the activity's decor view, is shown and hidden by the image-loading listeners.
 */
package com.landeza.car.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.widget.ViewPagerFixed;
import com.landeza.car.widget.pic.PhotoView;
import com.landeza.car.widget.pic.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示大图片dialog
 */
public class ImagePreviewDialog {
    private ViewPagerFixed viewPager;
    private LinearLayout indicatorLayout;
    private ImageView[] indicators;
    Dialog dialog;
    /**
     * Indexed in step with urls, so page i shows urls[i].
     */
    List<ImageView> photoViews = new ArrayList<ImageView>();
    String[] urls;
    private View loadingView;

    public Dialog showDialog(Activity activity, String url, int position) {
        View view = View.inflate(activity, R.layout.view_show_image, null);
        this.dialog = new Dialog(activity, R.style.image_dialog);
        dialog.setContentView(view);
        setupPager(view, activity, url, position);
        // The dialog is created but not shown; the caller must call show() on it.
        return dialog;
    }

    /**
     * 设置图片viewpager
     *
     * @param view
     * @param activity
     * @param url
     */
    private void setupPager(View view, Activity activity, String url, int position) {
        viewPager = (ViewPagerFixed) view.findViewById(R.id.vp_photo_show);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_picture);
        // "a.jpg,b.jpg" becomes two pages; an empty string still yields one page with an empty
        // URL.
        urls = url.split(",");
        for (String pageUrl : urls) {
            PhotoView photoView = new PhotoView(activity);
            PhotoViewAttacher attacher = photoView
                    .getIPhotoViewImplementation();

            photoView.setMinimumScale(1.0f);
            photoView.setBackgroundColor(activity.getResources().getColor(R.color.black_transparent_77));

            photoView.setOnDoubleTapListener(new PreviewDoubleTapListener(this, attacher));
            photoViews.add(photoView);
            Logger.logHttp(pageUrl);
            Logger.logHttp("--------" + CommonUtils.getFullUrl(pageUrl));
            ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(pageUrl), photoView, ImageLoaderHelper.getDisplayOptions(0), new PreviewLoadingListener(this, activity));
            photoView.setOnClickListener(new PreviewCloseClickListener(this));
        }
        ShowImagePageAdapter adapter = new ShowImagePageAdapter(photoViews);
        viewPager.setOnClickListener(new PreviewBackClickListener(this));
        viewPager.setAdapter(adapter);
        // The start page is set before the page-change listener is attached, so that listener does
        // not reload the first image, which the loop above has already requested.
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this, activity));
        // Creates one dot per URL, matching the page count.
        indicators = new ImageView[urls.length];
        // Clears dots from any earlier setup before adding the new ones.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < indicators.length; i++) {
            View image = LayoutInflater.from(activity).inflate(
                    R.layout.listview_image_item, null);
            ImageView img = (ImageView) image.findViewById(R.id.image);
            indicators[i] = img;
            indicatorLayout.addView(image);
        }
        updateIndicators(position);
    }

    /**
     * 更新指示器
     *
     * @param position
     */
    void updateIndicators(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(R.drawable.ad_flag_default);
        }
        // A position past the last dot leaves every dot in the default state, for example three
        // dots with position 5.
        if (indicators.length > position) {
            indicators[position]
                    .setBackgroundResource(R.drawable.ad_flag_checked);
        }
    }
    /**
     * 显示客户端发送处理中对话框
     */
    public void showLoading(Activity activity) {
        // The overlay is inflated, attached and given its rotation only on the first call; later
        // calls only change its visibility. The linear interpolator keeps the spin at a constant
        // speed.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(activity).inflate(R.layout.view_loading, null);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(loadingView);
            ImageView dialogImage = (ImageView) loadingView.findViewById(R.id.dialog_image);
            Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.rotate);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            dialogImage.setAnimation(operatingAnim);
        }
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭客户端处理中对话框
     */
    public void hideLoading() {
        try {
            if (loadingView != null) {
                if (View.GONE != loadingView.getVisibility()) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            // Failures while hiding are reported through CommonUtils.uploadException instead of
            // reaching the caller.
            CommonUtils.uploadException("关闭菊花车轮异常", ex);
        }
    }
}
