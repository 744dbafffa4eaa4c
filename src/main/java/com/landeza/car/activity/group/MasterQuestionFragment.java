/*
 * Shows a master's question-and-answer stats and tags, and opens answer or maintenance lists. The
 * root view is inflated in `onCreateView`. `onActivityCreated` then finds the child views, reads
 * the `MasterIndex` from the arguments and fills in the numbers. This order is needed because
 * `showStats` uses both the views and the index. Each tap logs a point and opens a list screen for
 * this master's id.
 */
package com.landeza.car.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.widget.AutoViewGroup;

/**
 * 师傅主页的问答界面
 */
public class MasterQuestionFragment extends BaseFragment implements View.OnClickListener {

	private MasterIndex masterIndex;
	private TextView answerCount;
	private TextView adoptCount;
	private TextView maintainCount;

	private View rootView;
	private AutoViewGroup tagGroup;
	private RelativeLayout tagContainer;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_master_question, container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();

		// `masterIndex` must be set before `showStats` reads it, and this relies on the
		// "masterIndex" argument being present.
		loadArguments();
		showStats();
	}

	private void initViews() {
		answerCount = (TextView) rootView.findViewById(R.id.master_answer_count);
		adoptCount = (TextView) rootView.findViewById(R.id.master_adopt_count);
		maintainCount = (TextView) rootView.findViewById(R.id.master_maintain_count);
		rootView.findViewById(R.id.answer_adopted).setOnClickListener(this);
		rootView.findViewById(R.id.ta_answer).setOnClickListener(this);
		rootView.findViewById(R.id.maintain_adopted).setOnClickListener(this);

		tagGroup = (AutoViewGroup) rootView.findViewById(R.id.master_tags);
		tagContainer = (RelativeLayout) rootView.findViewById(R.id.tag_container);
	}

	private void loadArguments() {
		masterIndex = (MasterIndex) getArguments().getSerializable("masterIndex");
	}

	private void showStats() {
		// Concatenating with "" turns each number into its text form.
		answerCount.setText("" + masterIndex.getAnswerNum());
		adoptCount.setText("" + masterIndex.getAdoptNum());
		maintainCount.setText("" + masterIndex.getMaintancePartCount());

		if (!TextUtils.isEmpty(masterIndex.getTags())) {
			// Each comma-separated tag becomes a view labelled "#tag" and tagged with its
			// position. For example, "engine,brakes" yields "#engine" (0) and "#brakes" (1).
			String[] tags = SpanUtils.splitComma(masterIndex.getTags());
			// Clearing first keeps a repeated call from appending duplicate tag views.
			tagGroup.removeAllViews();
			for (int i = 0; i < tags.length; i++) {

				TextView tagView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_car_impression, tagGroup, false);
				tagView.setText("#" + tags[i]);
				tagView.setTag(i);
				tagGroup.addView(tagView);
			}
		} else {
			// With no tags, the whole tag container is hidden rather than left empty.
			tagContainer.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		// Each case sends the master id as `targetId` with a list type and title. The maintenance
		// case opens a different activity from the two answer lists.
		switch (v.getId()) {
			case R.id.ta_answer:
				NetUtils.logPoint("146-6");
				Intent answerIntent = new Intent(getActivity(), QuestionAnswerListActivity.class);
				answerIntent.putExtra("type", "ANSWER");
				answerIntent.putExtra("targetId", masterIndex.getId());
				answerIntent.putExtra("title", "TA的回答");
				startActivity(answerIntent);
				break;
			case R.id.answer_adopted:
				NetUtils.logPoint("146-7");
				Intent adoptIntent = new Intent(getActivity(), QuestionAnswerListActivity.class);
				adoptIntent.putExtra("type", "ADOPT");
				adoptIntent.putExtra("targetId", masterIndex.getId());
				adoptIntent.putExtra("title", "被采纳");
				startActivity(adoptIntent);
				break;
			case R.id.maintain_adopted:				
				NetUtils.logPoint("176-10");
				Intent maintainIntent = new Intent(getActivity(), QuestionMaintenanceListActivity.class);
				maintainIntent.putExtra("type", "MAINTANCE");
				maintainIntent.putExtra("targetId", masterIndex.getId());
				maintainIntent.putExtra("title", "保养建议被使用");
				startActivity(maintainIntent);
				break;
		}
	}
}
