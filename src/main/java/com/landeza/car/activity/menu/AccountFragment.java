/*
 * Shows a yearly cost summary: eighteen amount fields, a header, a year label and a popup with
 * five year rows. loadData records the requested year in the static field year and sends it as
 * dataYear to CarCostApi.getAllTotal, with an AccountJsonCallback holding this fragment as the
 * receiver of the result. Views and the popup are built in onCreateView. onActivityCreated then
 * loads 2015 and registers a receiver for the com.landeza.car.accountFragment action, which
 * onDestroy unregisters.
 */
package com.landeza.car.activity.menu;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.callback.ClickCallback;
import com.landeza.car.entitys.Accounting;

public class AccountFragment extends BaseFragment implements ClickCallback {

	private View rootView; // Fragment的根视图
	private TextView amount1, amount2, amount3, amount4, amount5, amount6,
			amount7, amount8, amount9, amount10, amount11, amount12, amount13,
			amount14, amount15, amount16, amount17, amount18;
	TextView yearLabel;
	ImageView headerImage;
	RelativeLayout headerLayout;
	PopupWindow popupWindow;

	// 用以传递年份
	public static String year;
	// 接收消息
	Handler handler = new YearPickerHandler(this);

	/**
	 * Created per fragment instance and given this fragment; the same object is registered and
	 * later unregistered, so the two calls match.
	 */
	BroadcastReceiver receiver = new AccountBroadcastReceiver(this);
	/**
	 * One listener instance is shared by the nine summary rows and the year label.
	 */
	View.OnClickListener clickListener = new AccountMenuClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false; the container attaches the returned view.
		rootView = inflater.inflate(R.layout.fragment_account, container, false);
		yearLabel = (TextView) rootView.findViewById(R.id.yearLabel);
		headerImage = (ImageView) rootView.findViewById(R.id.titleImage);
		// The header listener goes on the view with id headerImage, while the field headerImage
		// holds the view with id titleImage.
		rootView.findViewById(R.id.headerImage).setOnClickListener(
				new AccountActivityOpenListener(this));

		headerLayout = (RelativeLayout) rootView.findViewById(R.id.headerLayout);
		amount1 = (TextView) rootView.findViewById(R.id.amount1);
		amount2 = (TextView) rootView.findViewById(R.id.amount2);
		amount3 = (TextView) rootView.findViewById(R.id.amount3);
		amount4 = (TextView) rootView.findViewById(R.id.amount4);
		amount5 = (TextView) rootView.findViewById(R.id.amount5);
		amount6 = (TextView) rootView.findViewById(R.id.amount6);
		amount7 = (TextView) rootView.findViewById(R.id.amount7);
		amount8 = (TextView) rootView.findViewById(R.id.amount8);
		amount9 = (TextView) rootView.findViewById(R.id.amount9);
		amount10 = (TextView) rootView.findViewById(R.id.amount10);
		amount11 = (TextView) rootView.findViewById(R.id.amount11);
		amount12 = (TextView) rootView.findViewById(R.id.amount12);
		amount13 = (TextView) rootView.findViewById(R.id.amount13);
		amount14 = (TextView) rootView.findViewById(R.id.amount14);
		amount15 = (TextView) rootView.findViewById(R.id.amount15);
		amount16 = (TextView) rootView.findViewById(R.id.amount16);
		amount17 = (TextView) rootView.findViewById(R.id.amount17);
		amount18 = (TextView) rootView.findViewById(R.id.amount18);
		// initPopup calls getActivity(), which returns the host here because onCreateView runs
		// after the fragment is attached.
		initPopup();
		bindClickListeners(rootView, clickListener); // 绑定点击事件
		
		return rootView;
	}

	// 绑定点击事件
	private static void bindClickListeners(View rootView, View.OnClickListener clickListener) {
		// Every row gets the same listener; a layout id missing from fragment_account would make
		// findViewById return null and throw here.
		rootView.findViewById(R.id.allTotalLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.weixiuLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.baoyangLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.youhaoLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.weizhangLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.baoxianLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.chuxianLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.tingcheLayout).setOnClickListener(clickListener);
		rootView.findViewById(R.id.guoluLayout).setOnClickListener(clickListener);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The year label is wired here, not in bindClickListeners, but with the same listener.
		yearLabel.setOnClickListener(clickListener);
		// The first load always asks for 2015, whichever year was chosen before.
		loadData("2015");

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.accountFragment");
		// Registered on the host activity, so broadcasts with this action reach the fragment until
		// onDestroy unregisters the same receiver.
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so getActivity() must still return the host for the
		// unregister.
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * 初始化弹窗
	 */
	private void initPopup() {
		popupWindow = new PopupWindow(getActivity());
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The background is set together with focusable and outside-touchable so the window can
		// close on touches outside it; AccountPopupDismissListener receives the dismiss.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new AccountPopupDismissListener(this));

		View popupView = View.inflate(getActivity(), R.layout.popup_account,
				null);
		// Each of the five year rows has its own listener class, and every one of them holds this
		// fragment.
		popupView.findViewById(R.id.yearOne).setOnClickListener(
				new PopupItemOneClickListener(this));
		popupView.findViewById(R.id.yearTwo).setOnClickListener(
				new PopupItemTwoClickListener(this));
		popupView.findViewById(R.id.yearThree).setOnClickListener(
				new PopupItemThreeClickListener(this));
		popupView.findViewById(R.id.yearFour).setOnClickListener(
				new PopupItemFourClickListener(this));
		popupView.findViewById(R.id.yearFive).setOnClickListener(
				new PopupItemFiveClickListener(this));
		popupWindow.setContentView(popupView);
	}

	final void loadData(String year) {
		RequestParams params = new RequestParams();
		// Written before the request goes out, so year names the year most recently asked for;
		// being static, it is shared by every instance.
		AccountFragment.year = year;
		params.put("dataYear", year);
		new CarCostApi(new AccountJsonCallback(this))
				.getAllTotal(params);
	}

	/**
	 * From ClickCallback; reloads the summary for 2015, the same year as the first load.
	 */
	@Override
	public void onClick2() {
		loadData("2015");
	}

	Accounting accounting;
}
