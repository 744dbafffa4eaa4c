/*
 * Publishes a topic post with pictures. A picked picture reaches onActivityResult, is recorded in
 * pictureMap under the next grid slot, and message 0 then goes to PictureListHandler. release()
 * starts one MemberApi upload per entry of pictureList, each reply going to its own
 * UploadCallback. onUploadsFinished then posts type "1" with the uploaded paths. uploadCount and
 * uploadedPaths are the state shared between the upload replies and the final post.
 */
package com.landeza.car.activity.model.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.adapter.PhotoGridAdapter;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.api.MemberApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布话题：标题、内容和最多三张图片。图片先逐张上传，全部返回后再发帖。
 */
public class TalkFragment extends Fragment {

	Context context;
	EditText titleEdit, contentEdit;
	/** 已选图片，按格子位置 */
	HashMap<Integer, String> pictureMap = new HashMap<Integer, String>();
	/**
	 * The list the grid adapter shows, and the list of files release() uploads.
	 */
	List<String> pictureList = new ArrayList<String>();
	/**
	 * Paths returned by finished uploads, in the order the replies arrive; cleared at the start of
	 * each release().
	 */
	List<String> uploadedPaths = new ArrayList<String>();
	/**
	 * Set to the number of pictures when release() runs.
	 */
	int uploadCount = 0;
	/**
	 * The grid position last clicked; handleItemClick compares it with the picture count. It is -1
	 * before any click.
	 */
	int selectedPosition = -1;
	PhotoGridAdapter pictureAdapter;
	Dialog photoDialog;
	/**
	 * The file the camera is asked to write; it is read back for request code 1.
	 */
	String photoPath;
	Uri photoUri;
	Handler handler = new PictureListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_talk, container, false);
		titleEdit = (EditText) view.findViewById(R.id.et_talk_title);
		contentEdit = (EditText) view.findViewById(R.id.et_talk_content);
		GridView pictureGrid = (GridView) view.findViewById(R.id.gv_talk_pictures);
		pictureAdapter = new PhotoGridAdapter(context, pictureList, new PictureRemoveCallback(this));
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid.setOnItemClickListener(new ItemSelectListener(this));
		return view;
	}

	/** 点的是"添加"格时弹出拍照/相册选择 */
	void handleItemClick() {
		// Positions below the picture count are existing pictures. Only the add cell past them
		// opens the chooser; with 2 pictures, that is position 2.
		if (selectedPosition < pictureList.size()) {
			return;
		}
		photoDialog = new Dialog(context, R.style.popup_dialog);
		photoDialog.setContentView(R.layout.dialog_photo_chooser);
		PhotoChooserClickListener listener = new PhotoChooserClickListener(this);
		photoDialog.findViewById(R.id.photo1).setOnClickListener(listener);
		photoDialog.findViewById(R.id.photo2).setOnClickListener(listener);
		photoDialog.findViewById(R.id.photo3).setOnClickListener(listener);
		photoDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String path = null;
		// For code 1 (camera) the result intent holds no path, so the saved photoPath is used. For
		// code 2 (gallery) the path comes from the returned URI.
		if (requestCode == 1) {
			path = photoPath;
		} else if (requestCode == 2 && data != null && data.getData() != null) {
			path = getPicturePath(data.getData());
		}
		if (!TextUtils.isEmpty(path)) {
			// The key is the slot the new picture will take; with one picture already shown it
			// goes under 1.
			pictureMap.put(pictureList.size(), path);
			handler.sendEmptyMessage(0);
		}
	}

	/** 发布：内容必填；有图片时先上传图片 */
	public void release() {
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			Toast.makeText(context, "请输入话题内容", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cleared so that paths from an earlier attempt are not posted again.
		uploadedPaths.clear();
		uploadCount = pictureList.size();
		// With no pictures the post goes out at once, and no loading dialog is shown.
		if (uploadCount == 0) {
			onUploadsFinished();
			return;
		}
		((BaseActivity) getActivity()).showLoadingDialog("请稍后");
		// All uploads start together without waiting, so their replies can arrive in any order.
		for (String picture : pictureList) {
			RequestParams params = new RequestParams();
			params.put("type", "1");
			// The file name is the text after the last "/"; for example ".../1700000000000.jpeg"
			// gives "1700000000000.jpeg".
			params.put("filedataFileName", picture.substring(picture.lastIndexOf("/") + 1));
			try {
				params.put("filedata", new File(picture));
			} catch (FileNotFoundException e) {
				// If the file is missing, the request still goes out without filedata, and it
				// still counts in uploadCount.
				e.printStackTrace();
			}
			new MemberApi(new UploadCallback(this)).uploadPhoto(params);
		}
	}

	/**
	 * For the upload callbacks to use; the host activity must be a BaseActivity, or the cast
	 * fails.
	 */
	void closeLoadingDialog() {
		((BaseActivity) getActivity()).closeLoadingDialog();
	}

	private String getPicturePath(Uri uri) {
		// Non-content URIs, such as file ones, give their path directly. Content URIs are looked
		// up in MediaStore's DATA column, and null comes back when there is no cursor or no row,
		// which onActivityResult then skips.
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			// The finally block closes the cursor on either return.
			cursor.close();
		}
	}

	/** 图片都已上传（或失败已扣除），发帖 */
	void onUploadsFinished() {
		RequestParams params = new RequestParams();
		params.put("post.type", "1");
		params.put("post.title", titleEdit.getText().toString().trim());
		params.put("post.content", contentEdit.getText().toString().trim());
		// Paths are joined with commas; for example "a" and "b" give "a,b", and no pictures give
		// "".
		params.put("post.pictures", TextUtils.join(",", uploadedPaths));
		new CarInfoApi(new PublishResultCallback(this)).savePost(params);
	}
}
