/*
 * Shows the member's avatar and nickname, taken from a serialized "member" extra or else from
 * App.currentUser, and lets the user change both. A nickname is typed into a text dialog whose
 * confirm listener receives this activity. An avatar comes from the camera (request 1) or a picker
 * (request 2), is edited in EditPhotoActivity (request 3), and the returned path is uploaded in
 * the background through NetUtils.runInBackground. updateMember sends the resulting name or logo
 * to MemberApi.updateMember under a loading dialog.
 */
package com.landeza.car.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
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
import com.landeza.car.entitys.PersonalCenter.Member;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalIconActivity extends BaseActivity {

	private View rootView;
	Handler loadHandler = new IconHandler(this);
	Map<String, String> params = new HashMap<String, String>();
	Handler resultHandler = new UploadHandler(this);
	
	ImageView avatarView;
	TextView nameView;
	/** 修改成功后的昵称 */
	String cropPath;

	@Override
	protected void initView() {
		NetUtils.logPoint("184-26");
		rootView = View.inflate(this, R.layout.activity_personal_icon, null);
		mContext = this;
		setContentView(rootView);
		findViewById(R.id.avatar_layout).setOnClickListener(this);
		findViewById(R.id.username_layout).setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		nameView = (TextView) findViewById(R.id.nickname_view);
		
		// A passed Member takes priority, and its logo is displayed as is, without prefixing any
		// host.
		member = (Member) getIntent().getSerializableExtra("member");
		if(member != null){
			nameView.setText(member.name);
			ImageLoader.getInstance().displayImage(member.logo,
					avatarView, ImageLoaderHelper.getRoundedDisplayOptions(0), new MemberAvatarLoadListener(this));
		} else if(App.currentUser != null){
			// Without a passed member, a logo lacking a scheme is appended to Constant.imageHost:
			// "/a.png" becomes imageHost + "/a.png".
			if (!TextUtils.isEmpty(App.currentUser.logo)
					&& (App.currentUser.logo.contains("http://") || App.currentUser.logo.contains("https://")))
				logoUrl = App.currentUser.logo;
			else
				logoUrl = Constant.imageHost + App.currentUser.logo;
			ImageLoader.getInstance().displayImage(logoUrl,
					avatarView, ImageLoaderHelper.getRoundedDisplayOptions(0), new MemberAvatarLoadListener(this));
			if(App.currentUser != null && !TextUtils.isEmpty(App.currentUser.name))
				nameView.setText(App.currentUser.name);
		}
		
		// Called after the content view is set, because it looks up title views from this layout.
		initTitleBar();
	}
	private String logoUrl;
	private Member member;

	private void initTitleBar() {
		titleView = (TextView) findViewById(R.id.common_title_view);
		backButton = (ImageView) findViewById(R.id.common_title_back_btn);
		backButton.setOnClickListener(this);
		findViewById(R.id.title_layout).setBackgroundColor(getResources().getColor(R.color.personal_title_bg));
		titleView.setText("个人资料");
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.common_title_back_btn:
			NetUtils.logPoint("142-1");
			onBackPressed();
			break;
		case R.id.avatar_layout:
			NetUtils.logPoint("50-1");
			NetUtils.logPoint("142-2");
			Logger.logInfo("HttpRequest", ImageLoader.getInstance()
					.getDiskCache().getDirectory().getAbsolutePath());
			showPhotoPopup();
			break;
		case R.id.username_layout:
			NetUtils.logPoint("50-2");
			NetUtils.logPoint("142-3");
			if (App.currentUser != null
					&& !TextUtils.isEmpty(App.currentUser.name)) {
				// The tag "1" is passed as from; the current nickname is prefilled only when it is
				// non-empty.
				showInputDialog("用户昵称", App.currentUser.name, "1");
			} else {
				showInputDialog("用户昵称", null, "1");
			}
			break;
		default:
			break;
		}
	}

	Dialog dialog;
	private TextView dialogTitle;
	private RelativeLayout cancelLayout;
	private RelativeLayout confirmLayout;
	private View dialogView;
	EditText inputEdit;

	void showInputDialog(final String title, final String value,
			final String from) {
		dialogView = View.inflate(this, R.layout.dialog_text_view, null);
		dialog = new Dialog(this, R.style.NoTitleDialog);
		dialog.setContentView(dialogView);
		dialog.show();
		// The dismiss listener is attached to each new dialog, so it fires however that dialog is
		// closed.
		dialog.setOnDismissListener(new IconDialogDismissListener(this));
		cancelLayout = (RelativeLayout) dialogView.findViewById(R.id.cancel_btn);
		confirmLayout = (RelativeLayout) dialogView
				.findViewById(R.id.confirm_btn);
		inputEdit = (EditText) dialogView.findViewById(R.id.username_view);
		inputEdit.setMaxWidth(15);
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		inputEdit.requestFocus();
		// Posted 100 ms later, so the runnable runs after the dialog has been shown and the field
		// has requested focus.
		inputEdit.postDelayed(new SoftKeyboardShower(this), 100);
		dialogTitle = (TextView) dialogView.findViewById(R.id.company_name_view);
		dialogTitle.setText(title);

		if (!TextUtils.isEmpty(value)) {
			inputEdit.setText(value);
			inputEdit.requestFocus();
		}
		cancelLayout.setOnClickListener(new HideKeyboardClickListener(this));
		confirmLayout.setOnClickListener(new SubmitTextClickListener(this));
	}

	/**
	 * PersonalActivity listens for "com.landeza.car.Personal", not for this action.
	 */
	final void sendAccountRefresh() {
		Intent intent = new Intent();
		intent.setAction("com.landeza.car.account.refresh");
		sendBroadcast(intent);
	}

	/** 拍照和从相册选取结果回调处理 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2) {
			// The picker returns a list under "picker_result"; only its first path is passed on to
			// the editor with request code 3.
			if (data != null && resultCode == RESULT_OK) {
				ArrayList<String> select = data
						.getStringArrayListExtra("picker_result");
				if (select != null && select.size() > 0) {
					Intent intent = new Intent(this, EditPhotoActivity.class);
					intent.putExtra("path", select.get(0));
					startActivityForResult(intent, 3);
				}
			}
		} else if (requestCode == 1) {
			if (!TextUtils.isEmpty(photoPath)) {
				File pico = new File(photoPath);
				// A camera file shorter than 10000 bytes is skipped without a message, so no
				// editor opens for it.
				if (pico != null && pico.length() >= 10000) {
					Intent intent = new Intent(this, EditPhotoActivity.class);
					intent.putExtra("path", photoPath);
					startActivityForResult(intent, 3);
				}
			} else {
				Toast.makeText(this, "修改头像失败", Toast.LENGTH_SHORT).show();
			}
		} else if(requestCode == 3 && data != null){
			// The edited image path comes back in the "path" extra and replaces photoPath before
			// the upload.
			photoPath = data.getStringExtra("path");
			if(!TextUtils.isEmpty(photoPath)){
				Logger.logInfo("HttpRequest", photoPath);
				uploadAvatar();
			}else{
				Toast.makeText(this, "修改头像失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	PhotoPickerPopup photoPopup;

	private void showPhotoPopup() {
		photoPopup = new PhotoPickerPopup(this, new PhotoSourceClickListener2(
				this));
		photoPopup.showAtLocation(rootView, Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	Uri photoUri;
	String photoPath;
	String avatarUrl;
	TextView titleView;
	ImageView backButton;

	/**
	 * Appends the current HH:mm:ss time to value, so "X" at 14:03:09 logs "X14:03:09".
	 */
	final void logTime(String value) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		String end = format.format(new Date(System.currentTimeMillis()));
		Logger.logHttp(value + end);
	}

	private void uploadAvatar() {
		List<String> list = new ArrayList<String>();
		list.add(photoPath);
		logTime("开始时间:" + DateUtils.nowDateTime());
		// A one-element list of photoPath is handed to the background runner together with a
		// callback that receives this activity.
		NetUtils.runInBackground(list, new IconListCallback(this));
	}

	/**
	 * Only non-empty arguments become parameters, and the callback keeps fullName and logo for use
	 * when the response arrives.
	 */
	final void updateMember(String fullName, String birthDay, String logo) {
		RequestParams params = new RequestParams();
		if (!TextUtils.isEmpty(fullName))
			params.put("member.name", fullName);
		if (!TextUtils.isEmpty(birthDay))
			params.put("car.purchase", birthDay);
		if (!TextUtils.isEmpty(logo))
			params.put("member.logo", logo);
		NameUpdateCallback callback = new NameUpdateCallback(this, fullName,
				logo);
		new MemberApi(callback).updateMember(params);
		showLoadingDialog("请稍后");
	}
}
