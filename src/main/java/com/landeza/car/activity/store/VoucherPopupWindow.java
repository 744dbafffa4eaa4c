/*
 * Shows a popup that lists vouchers.couponDraw with one selectable row, plus confirm and cancel
 * buttons that share ActionClickListener. The constructor binds the views, wires the buttons, and
 * sets the size, focus, animation and translucent background. It then fills the list and
 * preselects selectPo, and tapping a row moves the selection in VoucherSelectAdapter.
 */
package com.landeza.car.activity.store;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.landeza.car.R;
import com.landeza.car.activity.store.adapter.VoucherSelectAdapter;
import com.landeza.car.callback.ItemCountCallback;
import com.landeza.car.entitys.Vouchers;

public class VoucherPopupWindow extends PopupWindow {

	View contentView;
	ListView listView;
	private Button confirmButton;
	private Button cancelButton;

	ItemCountCallback callback;
	Vouchers vouchers2;

	@SuppressWarnings("deprecation")
	public VoucherPopupWindow(Activity activity, ItemCountCallback callback, Vouchers vouchers, int selectPo) {
		super(activity);
		this.context2 = activity;
		this.vouchers2 = vouchers;
		this.callback = callback;
		final LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.voucher_popup_window, null);
		// Binds listView and both buttons and reads no selection; it must run before the lines
		// that use them.
		getSelectedIndex();

		// clickListener is already set here, because field initializers run after super(activity)
		// and before this body.
		confirmButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		// 设置PopupWindow的View
		this.setContentView(contentView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.FILL_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置PopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupWindow_Animation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置PopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		contentView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// An ACTION_UP whose y lies below contentView's bottom dismisses the popup, and
				// returning true consumes every touch on contentView.
				int height = contentView.getBottom();
				int y = (int) event.getY();
				int action = event.getAction();
				if (action == MotionEvent.ACTION_UP) {
					if (y > height) {
						dismiss();
					}
				}
				return true;
			}
		});
		// With null vouchers or a null couponDraw, no adapter is set and couponAdapter stays null.
		if (vouchers != null) {
			if(vouchers.couponDraw != null) {
				couponAdapter = new VoucherSelectAdapter(context2, vouchers.couponDraw);
				listView.setAdapter(couponAdapter);
				listView.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
						couponAdapter.setSelectedIndex(i);
						couponAdapter.notifyDataSetChanged();
					}
				});
				// Preselects the row at the selectPo index given by the caller.
				couponAdapter.setSelectedIndex(selectPo);
			}
		}
	}

	private void getSelectedIndex() {
		listView = (ListView) contentView.findViewById(R.id.listview);
		confirmButton = (Button) contentView.findViewById(R.id.btn_ok);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancle);
	}

	/**
	 * Set from the constructor's activity and used to build the adapter.
	 */
	Context context2;

	private Handler handler = new CouponListHandler(this);
	VoucherSelectAdapter couponAdapter;
	/**
	 * 页面按钮监听事件
	 */
	private OnClickListener clickListener = new ActionClickListener(this);
}
