/*
 * Shows and edits the signed-in member's profile and first car: avatar, purchase date, plate
 * number, model label and mileage, all read from App.userInfo. initView binds the rows, fills them
 * through refreshCarInfo, registers accountReceiver and starts loadMemberInfo, and onDestroy
 * undoes the receiver and activity-stack registration. Row taps in onClickId open dialogs or
 * popups that share the dialog, inputEdit and calendar fields. Each edit is sent through a
 * MemberApi built with a callback object that receives this activity. Avatar changes come back
 * through onActivityResult, which resolves a file path and hands it to uploadAvatar.
 */
package com.landeza.car.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.app.App;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.StoragePaths;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.KeyWordPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PersonalActivity extends BaseActivity {

	private View rootView;
	Handler refreshHandler = new PersonalHandler(this);
	Handler saveHandler = new PlateMessageHandler2(this);

	ImageView avatarView;
	TextView mileageView;
	private TextView memberNameView, logoLabelView, carTypeLabelView,
			carModelView, purchaseTimeView, plateNoView;

	@Override
	protected void initView() {
		rootView = View.inflate(this, R.layout.activity_personal, null);
		setContentView(rootView);
		mContext = this;
		// Added here and removed in onDestroy, so App.activityStack holds this activity only
		// between those two calls.
		App.activityStack.add(this);

		findViewById(R.id.avatar_layout).setOnClickListener(this);
		findViewById(R.id.purchase_date_layout).setOnClickListener(this);
		findViewById(R.id.car_brand_layout).setOnClickListener(this);
		findViewById(R.id.plate_number_layout).setOnClickListener(this);
		findViewById(R.id.car_action_layout).setOnClickListener(this);
		findViewById(R.id.username_layout).setOnClickListener(this);
		findViewById(R.id.member_name_layout).setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		// The bundled default avatar is shown first, so the row is not blank while refreshCarInfo
		// loads the remote image.
		avatarView.setImageBitmap(StoragePaths.readBitmap(this,
				R.drawable.default_small_logo));
		memberNameView = (TextView) findViewById(R.id.member_logo_view);
		logoLabelView = (TextView) findViewById(R.id.member_name_view);
		carTypeLabelView = (TextView) findViewById(R.id.nickname_view);
		mileageView = (TextView) findViewById(R.id.mileage);
		carModelView = (TextView) findViewById(R.id.car_brand_view);
		purchaseTimeView = (TextView) findViewById(R.id.purchase_date_view);
		plateNoView = (TextView) findViewById(R.id.plate_number_view);

		initTitleBar();
		// Fills the rows from whatever App.userInfo already holds; loadMemberInfo below requests
		// fresh data afterwards.
		refreshCarInfo();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.landeza.car.Personal");
		// The receiver is registered only for the "com.landeza.car.Personal" action and must be
		// unregistered in onDestroy.
		registerReceiver(accountReceiver, filter);

		loadMemberInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initView; Android throws IllegalArgumentException when
		// unregistering a receiver that is not registered.
		unregisterReceiver(accountReceiver);
		App.activityStack.remove(this);
	}

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.common_title_view);
		backButton = (ImageView) findViewById(R.id.common_title_back_btn);
		backButton.setOnClickListener(this);
		titleView.setText("个人资料");
	}

	/**
	 * Does nothing when App.userInfo is null, and only the first entry of cars is shown. A row is
	 * written only when its value is non-empty, so text from an earlier refresh stays when a field
	 * comes back empty.
	 */
	public void refreshCarInfo() {
		if (App.userInfo != null) {
			String logoUrl;
			// A logo that already contains a scheme is used as is; any other value, including an
			// empty one, is appended to Constant.apiHost. For example, "/img/a.png" becomes
			// apiHost + "/img/a.png".
			if (!TextUtils.isEmpty(App.userInfo.logo)
					&& (App.userInfo.logo.contains("http://") || App.userInfo.logo.contains("https://")))
				logoUrl = App.userInfo.logo;
			else
				logoUrl = Constant.apiHost + App.userInfo.logo;
			ImageLoader.getInstance().displayImage(logoUrl, avatarView,
					ImageLoaderHelper.getRoundedDisplayOptions(0),
					new AvatarLoadListener(this));

			if (App.userInfo.cars != null && App.userInfo.cars.size() > 0) {
				if (!TextUtils.isEmpty(App.userInfo.cars.get(0).purchase.time)) {
					// The purchase time is parsed as epoch milliseconds and formatted as
					// yyyy-MM-dd; Long.parseLong throws NumberFormatException on a non-numeric
					// string.
					long time = Long
							.parseLong(App.userInfo.cars.get(0).purchase.time);
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
					purchaseTimeView.setText("" + format.format(time));
				}
				if (!TextUtils.isEmpty(App.userInfo.cars.get(0).plateNo))
					plateNoView.setText(""
							+ App.userInfo.cars.get(0).plateNo);
				// The label joins category name and model name with a space: category "A" and
				// model "B" give "A B". With only a model it begins with a space, and with neither
				// it stays empty and the row is left unchanged.
				String labelValue = "";
				if (App.userInfo.cars.get(0).category != null
						&& !TextUtils
								.isEmpty(App.userInfo.cars.get(0).category.name))
					labelValue += App.userInfo.cars.get(0).category.name;
				if (App.userInfo.cars.get(0).model != null
						&& !TextUtils
								.isEmpty(App.userInfo.cars.get(0).model.name))
					labelValue += " " + App.userInfo.cars.get(0).model.name;

				if (!TextUtils.isEmpty(labelValue))
					carModelView.setText(labelValue);
			}
			if (App.userInfo.cars != null && App.userInfo.cars.size() > 0
					&& !TextUtils.isEmpty(App.userInfo.cars.get(0).mileage))
				mileageView.setText(App.userInfo.cars.get(0).mileage);
		}
	}

	@Override
	public void onClickId(int id) {
		Intent intent = new Intent();
		switch (id) {
		case R.id.common_title_back_btn:
			onBackPressed();
			break;
		case R.id.avatar_layout:
			NetUtils.logPoint("50-1");
			Logger.logInfo("HttpRequest", ImageLoader.getInstance()
					.getDiskCache().getDirectory().getAbsolutePath());
			showPhotoPopup();
			break;
		case R.id.username_layout:
			NetUtils.logPoint("50-2");
			break;
		case R.id.car_action_layout:
			NetUtils.logPoint("50-3");
			if (App.userInfo != null && App.userInfo.cars != null
					&& App.userInfo.cars.size() > 0) {// 有数据
				if (!TextUtils.isEmpty(App.userInfo.cars.get(0).mileage)) {
					showInputDialog("当前行驶里程",
							App.userInfo.cars.get(0).mileage, "");
				} else {
					showInputDialog("当前行驶里程", null, "");
				}
			} else {
				showInputDialog("当前行驶里程", null, "");
			}
			// This must come after showInputDialog, because that call creates the inputEdit it
			// restricts to digits.
			inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		case R.id.car_brand_layout:
			// When the first car has a carID the tap does nothing. The tap is only logged when at
			// least one car exists, but the model screen also opens when there are no cars.
			if (App.userInfo != null && App.userInfo.cars != null
					&& App.userInfo.cars.size() > 0) {
				NetUtils.logPoint("50-4");
				if (!TextUtils.isEmpty(App.userInfo.cars.get(0).carID))
					break;
			}
			intent.setClass(this, CarBandPActivity.class);
			// CarBandPActivity reads its mode from the extras: the first car's model is edited.
			intent.putExtra("mode", "EDIT_CAR");
			startActivity(intent);
			break;
		case R.id.purchase_date_layout:
			NetUtils.logPoint("50-5");
			showPurchaseDateDialog();
			break;
		case R.id.plate_number_layout:
			// The empty branch makes the tap a no-op for a car with a carID; only cars without one
			// reach unbindCar.
			if (App.userInfo != null
					&& App.userInfo.cars != null
					&& App.userInfo.cars.size() > 0
					&& !TextUtils.isEmpty(App.userInfo.cars.get(0).carID)) {

			} else {
				NetUtils.logPoint("50-6");
				unbindCar();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Each call inflates a new dialog and overwrites the shared dialog and inputEdit fields, so
	 * only the latest dialog is reachable through them. The from value is handed to the confirm
	 * listener unchanged.
	 */
	void showInputDialog(final String title, final String value,
			final String from) {
		dialogView = View.inflate(this, R.layout.dialog_text_view, null);
		dialog = new Dialog(this, R.style.NoTitleDialog);
		dialog.setContentView(dialogView);
		dialog.show();
		cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.cancel_btn);
		confirmLayout = (RelativeLayout) dialogView
				.findViewById(R.id.confirm_btn);
		inputEdit = (EditText) dialogView.findViewById(R.id.username_view);
		dialogTitle = (TextView) dialogView.findViewById(R.id.company_name_view);
		dialogTitle.setText(title);

		if (!TextUtils.isEmpty(value)) {
			inputEdit.setText(value);
		}
		cancelLayout.setOnClickListener(new DialogDismissListener(this));
		confirmLayout.setOnClickListener(new SubmitInputClickListener(this,
				from));
	}

	/**
	 * Only car.mileage is sent; the callback is given the new mileage value.
	 */
	final void updateMileage(String mileage) {
		MemberApi memberApi = new MemberApi(new NicknameUpdateCallback(this,
				mileage));
		RequestParams params = new RequestParams();
		params.put("car.mileage", mileage);
		memberApi.updateCarInfo(params);
	}

	Dialog dialog;
	private TextView dialogTitle;
	private RelativeLayout cancelLayout;
	private RelativeLayout confirmLayout;
	private View dialogView;
	EditText inputEdit;

	private Calendar calendar;
	private View pickerView;
	WheelDatePicker wheelView;

	private void showPurchaseDateDialog() {
		dialog = new Dialog(this, R.style.NoTitleDialog);
		// calendar is reset to the current time each time the dialog opens.
		calendar = Calendar.getInstance();
		dialog.setContentView(R.layout.dialog_date_picker);
		dialog.show();
		pickerView = dialog.findViewById(R.id.picker_view);
		wheelView = new WheelDatePicker(pickerView);
		// Years offered run from 1990 up to and including the current year.
		wheelView.setStartYear(1990);
		wheelView.setEndYear(Calendar.getInstance().get(Calendar.YEAR));
		wheelView.setMode(2);
		RelativeLayout confirm = (RelativeLayout) dialog
				.findViewById(R.id.dialog_confirm_btn);// 确认key
		RelativeLayout cancel = (RelativeLayout) dialog
				.findViewById(R.id.dialog_cancel_btn);// 取消key
		confirm.setOnClickListener(new DateConfirmClickListener(this));
		cancel.setOnClickListener(new DialogCancelListener(this));
	}

	private View cityPickerView;
	private ImageView popupAnchor;
	KeyWordPopup keyWordPopup;
	TextView provinceView, cityView;

	/**
	 * App.userInfo is read without a null check, so it must be set before this is called.
	 */
	final void showPlateDialog() {
		dialog = new Dialog(this, R.style.NoTitleDialog2);
		calendar = Calendar.getInstance();
		cityPickerView = View.inflate(this, R.layout.dialog_city_picker, null);
		dialog.setContentView(cityPickerView);
		dialog.show();
		Display display = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		android.view.WindowManager.LayoutParams p = dialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// Stretches the dialog window to the full display width.
		p.width = display.getWidth(); // 宽度设置为屏幕
		dialog.getWindow().setAttributes(p); // 设置生效
		RelativeLayout confirm = (RelativeLayout) dialog
				.findViewById(R.id.dialog_confirm_btn);// 确认key
		RelativeLayout cancel = (RelativeLayout) dialog
				.findViewById(R.id.dialog_cancel_btn);// 取消key
		popupAnchor = (ImageView) dialog.findViewById(R.id.popup_anchor_view);
		provinceView = (TextView) dialog.findViewById(R.id.province_view);
		cityView = (TextView) dialog.findViewById(R.id.city_view);
		if (App.userInfo.cars != null && App.userInfo.cars.size() > 0) {
			if (!TextUtils.isEmpty(App.userInfo.cars.get(0).plateNo)) {
				// A stored plate "A-B" fills province with "A" and city with "B". A plate without
				// "-" yields one element and leaves both views empty. This split mirrors the join
				// in savePlateNo.
				String[] tmp = App.userInfo.cars.get(0).plateNo.split("-");
				if (tmp.length > 1) {
					if (!TextUtils.isEmpty(tmp[0]))
						provinceView.setText(tmp[0]);
					if (!TextUtils.isEmpty(tmp[1]))
						cityView.setText(tmp[1]);
				}
			} else {
				// With no saved plate, an already known province and city are used; otherwise a
				// location lookup is started whose callback receives this activity.
				if (!TextUtils.isEmpty(mProvince) && !TextUtils.isEmpty(mCity)) {
					updateProvinceCity(mProvince, mCity);
				} else {
					startLocation(new PersonalCityCallback(this));
				}
			}
		}
		provinceView.setOnClickListener(new PlateNumberSaveClickListener(this));
		cityView.setOnClickListener(new PlateNumberConfirmClickListener(this));
		provinceView.addTextChangedListener(new PlateProvinceTextWatcher(this));
		confirm.setOnClickListener(new PersonalDialogConfirmClickListener(this));// 确认按钮监听
		cancel.setOnClickListener(new PersonalDialogDismissClickListener(this));
	}

	/**
	 * The popup is anchored at the bottom of popupAnchor, which is only set in showPlateDialog, so
	 * that dialog must be open first.
	 */
	public void showKeyWordPopup(int type) {
		keyWordPopup = new KeyWordPopup(this, new PlateKeypadCallback(this),
				type);
		keyWordPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
	}

	void updateProvinceCity(String province, String city) {
		// Drops the final character when "省" appears anywhere: "广东省" becomes "广东". province must
		// not be null.
		if (province.contains("省"))
			province = province.substring(0, province.length() - 1);
		MemberApi memberApi = new MemberApi(new PlateQueryCallback(this));
		RequestParams params = new RequestParams();
		params.put("province", province);
		params.put("city", city);
		memberApi.getPlateNo(params);
	}

	private String province, city;

	/**
	 * Empty province or city each show the same incomplete-plate toast and send nothing. Otherwise
	 * the plate is sent as province + "-" + city, the format showPlateDialog splits.
	 */
	final void savePlateNo() {
		province = provinceView.getText().toString().trim();
		city = cityView.getText().toString().trim();
		if (TextUtils.isEmpty(province)) {
			Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(city)) {
			Toast.makeText(mContext, "车牌号码输入不完整，请重新录入", Toast.LENGTH_SHORT)
					.show();
		} else {
			RequestParams params = new RequestParams();
			params.put("car.plateNo", province + "-" + city);
			PlateModifyCallback callback = new PlateModifyCallback(this);
			new MemberApi(callback).updatePlateNo(params);
		}
	}

	public void unbindCar() {
		RequestParams params = new RequestParams();
		// App.currentUser must be non-null; only its memberId is sent.
		params.put("member.id", App.currentUser.memberId);
		new MemberApi(new PlateUpdateLimitCallback(this))
				.residualUpdatePlateNo(params);
	}

	/**
	 * Reuses the city-picker layout with the province row hidden, turning it into a message
	 * dialog; from is passed on to the confirm listener.
	 */
	void showConfirmDialog(String content, int from) {
		dialog = new Dialog(this, R.style.NoTitleDialog);
		dialog.setContentView(R.layout.dialog_city_picker);
		dialog.show();
		RelativeLayout confirm = (RelativeLayout) dialog
				.findViewById(R.id.dialog_confirm_btn);
		RelativeLayout cancel = (RelativeLayout) dialog
				.findViewById(R.id.dialog_cancel_btn);
		dialog.findViewById(R.id.province_layout).setVisibility(View.GONE);
		TextView title = (TextView) dialog.findViewById(R.id.message_view);
		title.setText(content);
		confirm.setOnClickListener(new PersonalOptionClickListener(this, from));
		cancel.setOnClickListener(new PersonalDismissClickListener(this));
	}

	/** 拍照和从相册选取结果回调处理 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 is checked only for non-null data, not resultCode. The content URI is
		// resolved to a file path through the MediaStore DATA column before uploading.
		if (requestCode == 2) {
			if (data != null) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					try {
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(selectedImage,
								filePathColumn, null, null, null);
						int columnIndex = cursor
								.getColumnIndexOrThrow(filePathColumn[0]);
						// Any failure in the lookup, such as a cursor without the column, shows a
						// toast and then finishes the activity through onBackPressed.
						cursor.moveToFirst();
						photoPath = cursor.getString(columnIndex);
						Logger.logInfo("HttpRequest", photoPath);
						uploadAvatar();
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "亲，没有读取到照片,在来一次吧",
								Toast.LENGTH_SHORT).show();
						onBackPressed();
					}
				}
			}
		} else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (!TextUtils.isEmpty(photoPath)) {
				uploadAvatar();
			} else {
				Toast.makeText(this, "修改头像失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	PhotoPickerPopup photoPopup;

	private void showPhotoPopup() {
		photoPopup = new PhotoPickerPopup(this, new PhotoPickerClickListener2(
				this));
		photoPopup.showAtLocation(rootView, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onBackPressed() {
		// Overridden to finish directly; the back button in onClickId also routes here.
		finish();
	}

	Bitmap photoBitmap;
	Uri photoUri;
	String photoPath;
	TextView titleView;
	ImageView backButton;

	/**
	 * The upload is sent only when photoPath is set, and the loading dialog appears after the
	 * request has been started.
	 */
	private void uploadAvatar() {
		RequestParams params = new RequestParams();
		MemberApi memberApi = new MemberApi(new AvatarUploadCallback(this));
		params.put("type", "1");
		if (TextUtils.isEmpty(photoPath)) {
			Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
		} else {
			// The file name is the part after the last "/": "/sdcard/a/b.jpg" gives "b.jpg".
			params.put(
					"filedataFileName",
					photoPath.substring(photoPath.lastIndexOf("/") + 1,
							photoPath.length()));
			try {
				// RequestParams.put with a File throws FileNotFoundException when the file does
				// not exist; in that case the upload is abandoned after the toast.
				params.put("filedata", new File(photoPath));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
				return;
			}
			memberApi.uploadPhoto(params);
			showLoadingDialog("请稍后");
		}
	}

	final void loadMemberInfo() {
		MemberApi memberApi = new MemberApi(new UserInfoLoadCallback(this));
		RequestParams params = new RequestParams();
		memberApi.loadMember();
	}

	BroadcastReceiver accountReceiver = new ModifyResultReceiver(this);

	/**
	 * Only non-empty arguments are added, so an all-empty call still sends the updateCar request,
	 * with no fields. birthDay is sent under car.purchase.
	 */
	final void updateMember(String fullName, String birthDay, String logo) {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(fullName))
			params.put("member.name", fullName);
		if (!TextUtils.isEmpty(birthDay))
			params.put("car.purchase", birthDay);
		if (!TextUtils.isEmpty(logo))
			params.put("member.logo", logo);
		new MemberApi(new LoginResultCallback(this)).updateCar(params);
		showLoadingDialog("请稍后");
	}

	final void markNeedRefresh(String value) {
		// value must not be null; App.initialized is set to true whatever the value contains.
		String[] array = value.split(";");
		if (array != null) {
		}
		App.initialized = true;
	}

	final void refreshInfo() {
		refreshCarInfo();
	}

}
