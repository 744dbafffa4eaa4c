/*
 * Lets the user write a comment on a post and optionally attach one photo. initView reads the post
 * id and other extras from the launching Intent, wires the photo area and clear button, and sets
 * up the header, whose send button gets its own listener. A photo comes back through
 * onActivityResult from the gallery or camera; it is displayed with ImageLoader and its file path
 * is left in imagePath. submitPhoto uploads that file, while submitComment posts the text with an
 * optional image URL through MemberApi. Clearing the photo resets imagePath, so a later upload
 * finds no file.
 */
package com.landeza.car.activity.mine;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;

public class EvaluateActivity extends BaseActivity{
	private ImageView photoView;
	ImageView clearImageButton;
	private EditText commentInput;
	TextView addPhotoHint,titleText;
	ImageView backButton;
	/**
	 * imagePath holds the local file path of the attached photo and is null or empty when none is
	 * attached; submitPhoto and the camera branch of onActivityResult both depend on it.
	 */
	String postId,imagePath,messageText;
	Uri imageUri;
	Bitmap bitmap;
	private View rootView;
	private String addInfo;
	PhotoPickerPopup photoPopup;
	/**
	 * After a picked or captured photo has been handed to ImageLoader, message 0 is sent to this
	 * handler.
	 */
	private Handler handler = new EvaluateHandler(this);

	@Override
	protected void initView() {
		rootView = View.inflate(this, R.layout.activity_evaluate, null);
		setContentView(rootView);
		photoView = (ImageView) findViewById(R.id.eva_photo);
		clearImageButton = (ImageView) findViewById(R.id.eva_clear_img);
		addPhotoHint=(TextView)findViewById(R.id.eva_upload_photo_hint);
		commentInput=(EditText)findViewById(R.id.eva_content);
		photoView.setOnClickListener(this);
		clearImageButton.setOnClickListener(this);
		// postId comes from the "id" extra; submitComment refuses to send when it is empty.
		postId = getIntent().getStringExtra("id");
		messageText = getIntent().getStringExtra("msg");
		addInfo=getIntent().getStringExtra("add");
		initHeader();
	}
	private void initHeader(){
		titleText=(TextView)findViewById(R.id.main_head_title);
		backButton=(ImageView)findViewById(R.id.main_head_back_img);
		backButton.setOnClickListener(this);

		// A non-empty "add" extra leaves the title blank; otherwise the title reads as posting a
		// comment.
		if(!TextUtils.isEmpty(addInfo))
			titleText.setText("");
		else
			titleText.setText("发评论");

		TextView submitButton=(TextView)findViewById(R.id.main_head_right_txt);
		submitButton.setText("发送");
		submitButton.setOnClickListener(new EvaluateClickListener(this));
	}

	/**
	 * Validates in order: a missing post id, then empty trimmed text, each ending with a toast and
	 * no request. url is sent as comment.path only when non-empty, so passing null or "" posts a
	 * text-only comment.
	 */
	final void submitComment(String url) {
		if (TextUtils.isEmpty(postId)) {
			Toast.makeText(this, "评论失败了，稍后再试一次吧！", Toast.LENGTH_SHORT).show();
		} else {
			String content = commentInput.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(this, "大哥大姐，您还没有输入您的评论呢！", Toast.LENGTH_SHORT).show();
			} else {
				RequestParams params = new RequestParams();
				params.put("post.id", postId);
				params.put("comment.content", content);
				if (!TextUtils.isEmpty(url))
					params.put("comment.path", url);
				MemberApi api = new MemberApi(new EvaluateCallback(this));
				api.savePostComment(params);
			}
		}
	}

	@Override
	public void onClickId(int resId) {
		switch (resId) {
		case R.id.main_head_back_img:
			onBackPressed();
			break;
		case R.id.eva_photo:
			showPhotoPopup();
			break;
		case R.id.eva_clear_img:
			// Clearing undoes what a successful pick set up: the image, the hint, the bitmap and
			// the path, so submitPhoto will no longer find a file.
			photoView.setImageResource(R.color.transparent);
			addPhotoHint.setVisibility(View.VISIBLE);
			// The bitmap is recycled only if it is not already recycled, and the reference is
			// dropped so it cannot be drawn after recycling.
			if(bitmap!=null&&!bitmap.isRecycled()){
				bitmap.recycle();
				bitmap = null;
			}
			clearImageButton.setVisibility(View.GONE);
			imagePath = null;
			break;
		default:
			break;
		}
	}

	private void showPhotoPopup() {
		photoPopup = new PhotoPickerPopup(this, new PhotoPickerClickListener(this));
		photoPopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2: picked from the gallery, 1: taken with the camera
		if (requestCode == 2) {
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
						int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
						cursor.moveToFirst();
						imagePath = cursor.getString(columnIndex);
						Logger.logInfo("HttpRequest", imagePath + "");
						// The DATA column can come back null for some URIs, which ends in a toast
						// instead of a display.
						if (imagePath == null) {
							Toast.makeText(this, "亲，没有读取到照片,在来一次吧", Toast.LENGTH_SHORT).show();
						} else {
							ImageLoader.getInstance().displayImage("file://" + imagePath, photoView, ImageLoaderHelper.getDisplayOptions(0));
							handler.sendEmptyMessage(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "亲，没有读取到照片,在来一次吧", Toast.LENGTH_SHORT).show();
						onBackPressed();
					}
				}
			}
		} else if (requestCode == 1) {
			if (TextUtils.isEmpty(imagePath))
				return;
			
			ImageLoader.getInstance().displayImage("file://" + imagePath, photoView, ImageLoaderHelper.getDisplayOptions(0));
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Requires non-empty text before anything else, then a photo path. The upload carries type 1,
	 * the file name and the File itself, and the loading dialog appears only once the upload
	 * request has gone out.
	 */
	final void submitPhoto() {
		String content = commentInput.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, "大哥大姐，您还没有输入您的评论呢！", Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			MemberApi api = new MemberApi(new EvaluateUploadCallback(this));
			params.put("type", "1");
			// 上传图片
			boolean isUpLoadPhoto = false;
			if (TextUtils.isEmpty(imagePath)) {
				Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
			} else {
				// The file name is everything after the last slash, e.g. /sdcard/DCIM/a.jpg gives
				// a.jpg; a path with no slash yields the whole path because lastIndexOf returns
				// -1.
				String fileName = imagePath.substring(imagePath.lastIndexOf("/")+1, imagePath.length());
				params.put("filedataFileName", fileName);
				try {
					// RequestParams throws FileNotFoundException when the file is missing; the
					// method then returns before uploadPhoto, so no loading dialog appears.
					params.put("filedata", new File(imagePath));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					Toast.makeText(this, "亲，没有读取到照片,在来一次吧", Toast.LENGTH_SHORT).show();
					return;
				}
				api.uploadPhoto(params);
				isUpLoadPhoto = true;
			}
			if (isUpLoadPhoto) {
				showLoadingDialog("请稍后");
			}
		}
	}

}
