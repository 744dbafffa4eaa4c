/*
 * Shows a swipeable gallery of images passed in one comma-separated intent extra, opening at a
 * requested page. initView splits the string and builds one PhotoView per path. It loads each
 * image through the shared ImageLoader, hands the views to a pager adapter, and adds one dot per
 * image to the indicator row. highlightIndicator paints every dot gray and then the dot at the
 * given position orange, so it can be called again whenever the visible page changes.
 */
package com.landeza.car.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.common.util.ImageOptions;
import com.landeza.car.common.util.Logger;
import com.landeza.car.common.util.UrlUtils;
import com.landeza.car.widget.ViewPagerFixed;
import com.landeza.car.widget.pic.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ShowPicActivity extends BaseActivity {

    /**
     * Filled in path order, so pager page i shows imagePaths[i].
     */
    List<ImageView> pageViews = new ArrayList<>();
    String[] imagePaths;

    private LinearLayout indicatorLayout;
    private ImageView[] indicators;
    private ViewPagerFixed viewPager;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_show_pic);

        mContext = this;

        viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
        indicatorLayout=(LinearLayout) findViewById(R.id.indicator_layout);
        // 以逗号分隔的图片路径
        String imagePath = getIntent().getStringExtra("imagePath");
        int currentPage = getIntent().getIntExtra("currentPage", 0);
        Logger.log("currentPage ==" + currentPage);
        imagePaths = imagePath.split(",");

        for (String p : imagePaths) {

            PhotoView photoView = new PhotoView(this);
            photoView.setMinimumScale(1f);

            pageViews.add(photoView);

            Logger.log(p);
            Logger.log("--------" + UrlUtils.getImageUrl(p));
            ImageLoader.getInstance().displayImage(UrlUtils.getImageUrl(p), photoView, ImageOptions.forImage(0),
                    new ImageLoadCallback(this));

            photoView.setOnClickListener(new PhotoClickListener(this));
        }

        ShowImagePageAdapter showImagePageAdapter = new ShowImagePageAdapter(pageViews);
        viewPager.setAdapter(showImagePageAdapter);
        viewPager.setCurrentItem(currentPage);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // One indicator per path, so the dot index matches the pager page index; removeAllViews
        // clears any dots already in the layout before these are added.
        indicators = new ImageView[imagePaths.length];
        indicatorLayout.removeAllViews();

        for(int i=0;i<indicators.length;i++){   //对指示小圆点进行初始化
            View view = LayoutInflater.from(this).inflate(R.layout.view_indicator,null);
            indicators[i]=(ImageView)view.findViewById(R.id.indicator_image);
            indicatorLayout.addView(view);
        }

        highlightIndicator(currentPage);


    }

    @Override
    public void onClickId(int resID) {

    }

    void highlightIndicator(int position){
        for(int i=0;i<indicators.length;i++){
            indicators[i].setBackgroundResource(R.mipmap.dot_gray);  //对所有的指示小圆点设置原图
        }
        // Positions past the last dot leave every dot gray rather than throwing; e.g. with 3 dots,
        // position 1 turns only dot 1 orange and position 5 turns none.
        if(indicators.length>position){
            indicators[position].setBackgroundResource(R.mipmap.dot_orange);  //将代表当前Viewpager页面的指示小圆点设置被选中后的样式
        }
    }

}
