/*
 * Shows a list of local image files full-screen, one zoomable page per path, starting at the
 * position passed in the launching intent. initView reads the intent extras first, then builds the
 * top bar and the pager, because both use picPaths and currentPosition. The page-change listener
 * keeps the "n/total" counter in step through updateIndicator. Back, the left icon and the close
 * button all leave through onBackPressed, which returns the path list as the result. A menu button
 * opens a popup at the bottom, and a loading overlay is added to the window on first use and
 * afterwards only shown or hidden.
 */
package com.landeza.car.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.question.PhotoSourcePopup;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.widget.ViewPagerFixed;
import com.landeza.car.widget.pic.PhotoView;
import com.landeza.car.widget.pic.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public class ShowQuestionPicDialog extends BaseActivity {

    ViewPagerFixed viewPager;
    ShowImagePageAdapter adapter;
    int currentPosition;
    private List<ImageView> imageViews = new ArrayList<ImageView>();
    ArrayList<String> picPaths = new ArrayList<String>();
    TextView pageCounter;
    PhotoSourcePopup popup;
    private TextView headerText;
    private TextView closeButton;
    private View loadingView2;

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_image_dialog);

        // The caller must supply "picPathList": if it is absent the list becomes null, yet both
        // the counter in initTopBar and the loop in createPhotoViews use it.
        picPaths = (ArrayList) getIntent().getSerializableExtra("picPathList");
        // A missing position opens the first image.
        currentPosition = getIntent().getIntExtra("currentPosition", 0);

        initTopBar();

        viewPager = (ViewPagerFixed) findViewById(R.id.show_image_viewpager);
        headerText = (TextView) findViewById(R.id.show_pic_header_text);
        closeButton = (TextView) findViewById(R.id.show_image_close);
        closeButton.setOnClickListener(this);

        setupViewPager();
    }

    private void setupViewPager() {
        adapter = new ShowImagePageAdapter(createPhotoViews());
        viewPager.setAdapter(adapter);
        // The item is set before the listener is attached, so no page-change event reports the
        // starting page; the explicit updateIndicator call below covers it.
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(new QuestionPicPageChangeListener(this));

        updateIndicator(currentPosition);
    }

    /**
     * Builds one view per path in list order, so a pager index is also an index into picPaths.
     * Each image is loaded asynchronously from its file path, and the list is returned while those
     * loads may still be running.
     */
    public List<ImageView> createPhotoViews() {
        List<ImageView> views = new ArrayList<ImageView>();

        for (String path : picPaths) {
            PhotoView photoView = new PhotoView(this);
            final PhotoViewAttacher attacher = photoView.getIPhotoViewImplementation();
            // A minimum scale of 1 keeps the user from zooming out below the initial size.
            photoView.setMinimumScale(1f);
            photoView.setBackgroundColor(getResources().getColor(R.color.base_black));
            photoView.setOnDoubleTapListener(new QuestionPicDoubleTapListener(this, attacher));
            views.add(photoView);
            ImageLoader.getInstance().displayImage("file:///" + path, photoView, ImageLoaderHelper.getDisplayOptions(0), new QuestionPicLoadingListener(this));
        }
        return views;
    }

    private void initTopBar() {
        pageCounter = (TextView) findViewById(R.id.topbar_two_text);
        // Positions are zero-based, so position 0 with three paths reads "1/3".
        pageCounter.setText((currentPosition + 1) + "/" + picPaths.size());

        ImageView leftIcon = (ImageView) findViewById(R.id.topbar_left_icon);

        findViewById(R.id.topbar_two_bg).setBackgroundColor(getResources().getColor(R.color.wjt_color_orange));
        leftIcon.setOnClickListener(this);
        ImageView moreBtn = (ImageView) findViewById(R.id.topbar_textView);
        moreBtn.setImageResource(R.drawable.icon_menu);
        moreBtn.setVisibility(View.VISIBLE);
        moreBtn.setOnClickListener(this);
    }

    @Override
    public void onClickId(int id) {
        // Both back-style buttons call onBackPressed rather than finish, so they return the list
        // exactly like the system back key.
        switch (id) {
            case R.id.topbar_textView:
                showPopup();
                break;
            case R.id.topbar_left_icon:
                onBackPressed();
                break;
            case R.id.show_image_close:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("picker_result", picPaths);
        // The list goes back under "picker_result" on every exit, whether or not it changed.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void showPopup() {
        // A new popup is built each time the menu button is pressed, replacing the one held in
        // popup.
        popup = new PhotoSourcePopup(this, new QuestionPicClickListener(this));
        // The popup sits at the bottom centre.
        popup.showAtLocation(viewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Called with the zero-based page, e.g. page 2 of five paths shows "3/5".
     */
    void updateIndicator(int currentPage) {
        pageCounter.setText((currentPage + 1) + "/" + picPaths.size());
    }

    /**
     * The overlay is inflated only on the first call and added to the decor view, so it covers the
     * whole window including the top bar; later calls just make it visible again. The activity
     * argument supplies the inflater and the window, while the overlay itself is kept in this
     * instance's field.
     */
    public void showLoadingView(Activity activity) {
        if (loadingView2 == null) {
            LayoutInflater from = LayoutInflater.from(activity);
            loadingView2 = from.inflate(R.layout.base_loading_view, null);
            ViewGroup v = (ViewGroup) activity.getWindow().getDecorView();
            v.addView(loadingView2);
            ImageView imageView = (ImageView) loadingView2.findViewById(R.id.base_loading_image);
            Animation annotation = AnimationUtils.loadAnimation(activity, R.anim.loading_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            annotation.setInterpolator(lin);
            imageView.setAnimation(annotation);
        }
        if (loadingView2.getVisibility() != View.VISIBLE) {
            loadingView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭加载框
     */
    @Override
    public void closeLoadingDialog() {
        try {
            // Nothing happens if the overlay was never created or is already gone; any exception
            // here is reported through uploadException instead of being thrown.
            if (loadingView2 != null && View.GONE != loadingView2.getVisibility()) {
                loadingView2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.uploadException("关闭菊花车轮异常", e);
        }
    }
}
