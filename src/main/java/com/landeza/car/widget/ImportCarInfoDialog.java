/*
 * Plays a simulated import progress from 1 to 100 percent in a modal that closes itself. onCreate
 * posts updateThread once. Each run bumps its counter and sends it to mHandler, which updates the
 * bar and label and reposts the runnable 40 ms later while the value is below 100. At 100 it shows
 * the completion views, hides the labels after 400 ms and dismisses after 1000 ms.
 */
package com.landeza.car.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.landeza.car.R;

public class ImportCarInfoDialog extends Dialog{
	
	public ImportCarInfoDialog(Context context) {
		super(context, R.style.Dialog);
		// The context must be an Activity or this cast throws; the owner is later used to load the
		// animations.
		setOwnerActivity((Activity) context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_import_car_info);

		assignViews();
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		setCanceledOnTouchOutside(false);
		// The first message carries 1, so at one step per 40 ms the bar reaches 100 after about 4
		// seconds.
		mHandler.post(updateThread);
		
	}

	/**
	 * Empty so the back key cannot close the dialog mid-import.
	 */
	@Override
	public void onBackPressed() {
	}
	
	private void assignViews(){
		pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
		tvProgress = (TextView) findViewById(R.id.tv_progress);
		ivProgress = (ImageView) findViewById(R.id.iv_progress);
		line = findViewById(R.id.line);
		tvComplete = (TextView) findViewById(R.id.tv_complete);
		tvContent = (TextView) findViewById(R.id.tv_content);
	}
	
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.arg1==100){
				pbLoading.setProgress(msg.arg1);
				tvProgress.setText(msg.arg1+" %");
				tvComplete.setVisibility(View.VISIBLE);
				line.setVisibility(View.VISIBLE);
				pbLoading.setVisibility(View.GONE);
				ivProgress.setVisibility(View.VISIBLE);
				ivProgress.setAnimation(AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.zoom_in));
				tvComplete.setAnimation(AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.zoom_in));
				tvProgress.setAnimation(AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.anim_half_alpha));
				tvContent.setAnimation(AnimationUtils.loadAnimation(getOwnerActivity(), R.anim.anim_half_alpha));
				
				postDelayed(new Runnable() {
					@Override
					public void run() {
						tvProgress.setVisibility(View.GONE);
						tvContent.setVisibility(View.GONE);
					}
				}, 400);
				postDelayed(new Runnable() {
					
					@Override
					public void run() {
						dismiss();
					}
				}, 1000);
					
			}else{
				// Only values below 100 schedule another step, so the chain ends once 100 is
				// delivered.
				mHandler.postDelayed(updateThread, 40);
				pbLoading.setProgress(msg.arg1);
				tvProgress.setText(msg.arg1+" %");
			}
		}
		
	};
	
	ProgressBar pbLoading;
	TextView tvProgress;
	ImageView ivProgress;
	View line;
	TextView tvComplete;
	TextView tvContent;
	
	Runnable updateThread = new Runnable() {
		
		// Kept across runs as the single source of the progress value; the shown code never resets
		// it.
		int i=0;
		
		@Override
		public void run() {
			Message msg = mHandler.obtainMessage();
			i++;
			
			msg.arg1 = i;
			mHandler.sendMessage(msg);
			if(i==100){
				mHandler.removeCallbacks(updateThread);
			}
			
		}
	}; 
}
