/*
 * Publishes an activity post in two steps. release() checks the title and content, then opens a
 * dialog for the sign-up info, with InputConfirmListener on its confirm button. submitInfo() sends
 * type "3" with title, content and inputInfo through CarInfoApi.savePost, and
 * ActivePublishCallback handles the reply.
 */
package com.landeza.car.activity.model.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.CarInfoApi;

/**
 * 发起活动：标题、内容；发布前在对话框里填写报名时要录入的信息。
 */
public class ActiveFragment extends Fragment {

	Context context;
	EditText titleEdit, contentEdit;
	/**
	 * A new dialog is built on each release() call, and this field then refers to the newest one.
	 */
	Dialog inputDialog;
	TextView inputEdit;
	/**
	 * Sent by submitInfo() as it stands, so it has to be set before that call.
	 */
	String inputInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_active, container, false);
		titleEdit = (EditText) view.findViewById(R.id.et_active_title);
		contentEdit = (EditText) view.findViewById(R.id.et_active_content);
		return view;
	}

	/** 发布：标题和内容必填，再录入报名信息 */
	public void release() {
		// Text is trimmed first, so a title or content made only of spaces counts as missing.
		if (TextUtils.isEmpty(titleEdit.getText().toString().trim())
				|| TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			Toast.makeText(context, "请输入活动标题和内容", Toast.LENGTH_SHORT).show();
			return;
		}
		inputDialog = new Dialog(context, R.style.popup_dialog);
		inputDialog.setContentView(R.layout.dialog_active_input);
		inputEdit = (TextView) inputDialog.findViewById(R.id.et_active_input);
		// The listener gets this fragment, so it can reach inputDialog, inputEdit, inputInfo and
		// submitInfo through package access.
		inputDialog.findViewById(R.id.tv_active_input_confirm).setOnClickListener(new InputConfirmListener(this));
		inputDialog.show();
	}

	void submitInfo() {
		RequestParams params = new RequestParams();
		// Type "3" marks an activity; TalkFragment sends "1" and TicketFragment "2" to the same
		// savePost.
		params.put("post.type", "3");
		params.put("post.title", titleEdit.getText().toString().trim());
		params.put("post.content", contentEdit.getText().toString().trim());
		params.put("post.inputInfo", inputInfo);
		new CarInfoApi(new ActivePublishCallback(this)).savePost(params);
	}
}
