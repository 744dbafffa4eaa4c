/*
 * Builds a full-screen, transparent popup that shows the first ActiveData entry's image at its dip
 * width and height, with a close area and a confirm area placed by padding inside that image. The
 * constructor does all of the work. It inflates the layout, loads the image through the shared
 * ImageLoader, converts each dip offset to pixels and attaches the click and touch listeners.
 * Confirm clicks go to PopupConfirmClickListener with the ClickCallback. Close clicks go to
 * AdvertPopupClickListener with the StringPairCallback.
 */
package com.landeza.car.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.landeza.car.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.callback.StringPairCallback;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.ActiveData;

import java.util.List;

@SuppressWarnings("deprecation")
/**
 * 广告弹窗
 */
public class AdPopupWindow extends PopupWindow {

	private List<ActiveData> activeDataList;
	private View cancelButton,confirmButton;
    private Activity activity;
    View popupView ;
    ActiveData popupData;

	@SuppressLint("ClickableViewAccessibility")
	public AdPopupWindow(final Activity activity,List<ActiveData> activeDataList,
			SharedPreferences preferences,ClickCallback callback,StringPairCallback callback2)
	{
        super(activity);
        this.activity = activity;
        this.activeDataList=activeDataList;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.pop_advt_window2, null);
        
        // Only the first entry is shown; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        popupData=this.activeDataList.get(0);
		// A null entry or a non-positive image width or height skips all layout and listener setup
		// below.
		if(popupData==null || popupData.popupImgH<=0.0||popupData.popupImgW<=0.0){
			dismiss();
		
	    }
		else{
		
        	ImageView image = (ImageView)popupView.findViewById(R.id.popupImageView);
			ImageLoader.getInstance().displayImage(popupData.popupUrl, image, ImageLoaderHelper.getDisplayOptions(0));
		
		
		
		RelativeLayout backLayout = (RelativeLayout)popupView.findViewById(R.id.view_bg);
    	backLayout.setLayoutParams(
    				new RelativeLayout.LayoutParams(DensityUtil.dip2px(popupData.popupImgW), DensityUtil.dip2px(popupData.popupImgH)));
    	backLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    	//关闭按钮设置
    	RelativeLayout closeLayout = (RelativeLayout)popupView.findViewById(R.id.view_cancel);
    	closeLayout.setGravity(Gravity.TOP|Gravity.RIGHT);
    	//确认按钮设置
    	RelativeLayout confirmLayout = (RelativeLayout)popupView.findViewById(R.id.groundView);
    	
    	Logger.logHttp(popupData.popupBtnH+"__"+popupData.popupBtnW+"__"+popupData.popupBtnX+"__"+popupData.popupBtnY+"__"
        +popupData.popupCloseH+"__"+popupData.popupCloseW+"__"+popupData.popupCloseX+"__"+popupData.popupCloseY+"__"
        +popupData.popupImgH+"__"+popupData.popupImgW);
    	//设置关闭按钮边距
        int left=DensityUtil.dip2px(popupData.popupCloseX);
        // setPadding takes left, top, right, bottom, so popupCloseY becomes the top padding and
        // this remainder becomes the bottom padding. For example, image height 300, close Y 20 and
        // close height 30 leave about 250 dip below the close area.
        int top=DensityUtil.dip2px(popupData.popupImgH)-DensityUtil.dip2px(popupData.popupCloseY)
        		-DensityUtil.dip2px(popupData.popupCloseH);
    	// Right padding is the width left after the close area's offset and width, e.g. 280 - 230
    	// - 30 = 20 dip, converted once.
    	int right=DensityUtil.dip2px(popupData.popupImgW-popupData.popupCloseX-
		   popupData.popupCloseW);
        int bottom=DensityUtil.dip2px(popupData.popupCloseY);
		closeLayout.setPadding(left,bottom, right, top);
		//设置确定按钮边距
		int left2=DensityUtil.dip2px(popupData.popupBtnX);
		int bottom2=DensityUtil.dip2px(popupData.popupBtnY);
    	int right2=DensityUtil.dip2px(popupData.popupBtnX);
        int top2=DensityUtil.dip2px(popupData.popupImgH)-DensityUtil.dip2px(popupData.popupBtnY)
        		-DensityUtil.dip2px(popupData.popupBtnH);
		// The confirm area gets popupBtnY as its top padding, equal popupBtnX padding on both
		// sides and no bottom padding.
		confirmLayout.setPadding(left2,bottom2, right2, 0);
		cancelButton=popupView.findViewById(R.id.popback2);
		confirmButton=popupView.findViewById(R.id.popConfirm);
		
		// Both listeners receive this popup so they can read popupData and dismiss it.
		confirmButton.setOnClickListener(new PopupConfirmClickListener(this,preferences,callback));
		cancelButton.setOnClickListener(new AdvertPopupClickListener(this,preferences,callback2));
		
		setContentView(popupView);
		// Matching the parent in both directions lets the transparent window cover the screen,
		// with the ad layout inside it.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.mypopwindow_anim_style);
		setBackgroundDrawable(activity.getResources().getDrawable(
				android.R.color.transparent));
		
		setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Touches anywhere on the content view go to PopupTouchListener2, which is given this
		// popup.
		popupView.setOnTouchListener(new PopupTouchListener2(this));
	}

	}
	
	
}
