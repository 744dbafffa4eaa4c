/*
 * Shows a full-width keyboard popup for entering a plate. The grid first lists province names, and
 * picking one reports it through the callback and swaps in a 10-column character grid for the rest
 * of the input. In the second grid the last cell clears the entry and every other cell reports its
 * text. A touch released above the non_popup_layout area dismisses the popup.
 */
package com.landeza.car.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.callback.TextChangeCallback;

public class KeyWordFirstPopup extends PopupWindow {

	KeyWord_Adapter mAdapter;
	KeyWordAdapter mAdapter_car_card;
	private TextChangeCallback mCallBack;
	View mDialogView;
	GridView mGv;

	Context mContext;
	public KeyWordFirstPopup(final Activity context,final TextChangeCallback callback) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService( context.LAYOUT_INFLATER_SERVICE );
		mDialogView = inflater.inflate(R.layout.dialog_key_word, null);
		mGv = (GridView) mDialogView.findViewById(R.id.gv_keyword1);
		mAdapter_car_card = new KeyWordAdapter(context);
		mGv.setAdapter(mAdapter_car_card);
		
		mGv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				callback.onTextChanged((String)mAdapter_car_card.getItem(position));
				
				// after the first pick, switch the grid to the character keyboard
				if(mAdapter==null){
					mGv.setNumColumns(10);
					mAdapter =new KeyWord_Adapter(context);
					mGv.setAdapter(mAdapter);
					mGv.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Index plateChars.length - 1 is taken as the clear key, which assumes
							// the character grid lists items in the same order and count as
							// Constant.plateChars.
							if (position==Constant.plateChars.length-1) {
								callback.onClear();
							}else{
								callback.onTextChanged((String)mAdapter.getItem(position));
							}
						}
					});
				}
				
			}
		});
	
		
		

		this.setContentView(mDialogView);
		// 设置弹出窗体的宽和高
		this.setFocusable(true);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.ExitPopupAnimation);
		
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setBackgroundDrawable(context.getResources().getDrawable(
				R.color.blank_bg));
		
		
		mDialogView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The top of non_popup_layout marks where the keys begin: with it at 120 px,
				// releasing at y 80 dismisses and y 200 does not.
				int height = mDialogView.findViewById(R.id.non_popup_layout)
						.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y<height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

}
