/*
 * Publishes a vote post. Each entry of options stands for one option row, and the typed texts are
 * kept in optionTexts by OptionTextWatcher. The add button appends a row and refreshes
 * OptionAdapter. release() checks the input and sends type "2" through CarInfoApi.savePost, and
 * TicketPublishCallback handles the reply.
 */
package com.landeza.car.activity.model.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.api.CarInfoApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发起投票：标题和至少两个选项。选项的文字按位置（"0"、"1"...）记在 optionTexts 里。
 */
public class TicketFragment extends Fragment {

	Context context;
	EditText titleEdit;
	/**
	 * Only the size is read here; the entries are empty placeholders, one per row.
	 */
	List<String> options = new ArrayList<String>();
	/**
	 * Keys are row positions as strings ("0", "1", ...); rows never typed into have no key.
	 */
	Map<String, String> optionTexts = new HashMap<String, String>();
	OptionAdapter optionAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_ticket, container, false);
		titleEdit = (EditText) view.findViewById(R.id.et_ticket_title);
		// 默认两个选项
		options.add("");
		options.add("");
		optionAdapter = new OptionAdapter(this);
		((ListView) view.findViewById(R.id.lv_ticket_options)).setAdapter(optionAdapter);
		view.findViewById(R.id.tv_ticket_add_option).setOnClickListener(new TicketClickListener(this));
		return view;
	}

	/**
	 * TicketClickListener calls this with the clicked view's id; other ids are ignored.
	 */
	void handleClick(int id) {
		switch (id) {
		case R.id.tv_ticket_add_option:
			options.add("");
			optionAdapter.notifyDataSetChanged();
			break;
		}
	}

	/** 发布：标题必填，至少两个填了的选项 */
	public void release() {
		String title = titleEdit.getText().toString().trim();
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(context, "请输入投票标题", Toast.LENGTH_SHORT).show();
			return;
		}
		List<String> filled = new ArrayList<String>();
		for (int i = 0; i < options.size(); i++) {
			// With 3 rows and texts {"0": " A ", "2": "B"}, row 1 gives null and is skipped, so
			// filled becomes [A, B] and the check passes.
			String text = optionTexts.get(i + "");
			// isEmpty guards against null, and the trimmed check drops options that are only
			// spaces.
			if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
				filled.add(text.trim());
			}
		}
		if (filled.size() < 2) {
			Toast.makeText(context, "请至少填写两个选项", Toast.LENGTH_SHORT).show();
			return;
		}
		RequestParams params = new RequestParams();
		params.put("post.type", "2");
		params.put("post.title", title);
		// Options are joined with "|", so [A, B] is sent as "A|B".
		params.put("post.options", TextUtils.join("|", filled));
		new CarInfoApi(new TicketPublishCallback(this)).savePost(params);
	}
}
