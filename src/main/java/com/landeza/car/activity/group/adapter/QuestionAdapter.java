/*
 * Binds questions to list rows. getView reuses a row when it already carries a holder, otherwise
 * inflates the layout and wires a new QuestionViewHolder3 with all its views; either way it resets
 * the footer and divider, lets the holder bind the question, and gives the avatar a click listener
 * and the row position. The adapter keeps the caller's list, which setQuestions replaces before a
 * refresh.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.UserIndex;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

	private List<Question> questions = new ArrayList<Question>();
	Context context;
	public QuestionAdapter(Context context, List<Question> questions) {
		super();
		this.questions = questions;
		this.context = context;
	}

	public void setQuestions(List<Question> questions){
		this.questions = questions;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int i) {
		return questions.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	UserIndex  userIndex;
	MasterIndex masterIndex;
	@Override
	public View getView(final  int position, View view, ViewGroup viewGroup) {
		QuestionViewHolder3 viewHolder = null;
		// A view with no tag is not reused and is replaced by a fresh inflation.
		if(view!=null&&view.getTag()!=null){
			viewHolder =(QuestionViewHolder3) view.getTag();
		}else {
			view = LayoutInflater.from(context).inflate(R.layout.list_item_question_ask, null);
			viewHolder = new QuestionViewHolder3();
			viewHolder.avatar = (ImageView) view.findViewById(R.id.ask_user_icon);
			viewHolder.nameText = (TextView) view.findViewById(R.id.ask_username);
			viewHolder.carLogo = (ImageView) view.findViewById(R.id.ask_car_logo);
			viewHolder.distanceText = (TextView) view.findViewById(R.id.ask_distance);
			viewHolder.essenceText = (TextView) view.findViewById(R.id.ask_essence);
			viewHolder.contentText = (TextView) view.findViewById(R.id.ask_content);
			viewHolder.statusIcon = (ImageView) view.findViewById(R.id.question_status_icon);
	    	viewHolder.tagText = (TextView) view.findViewById(R.id.ask_tag);
	    	viewHolder.timeText = (TextView) view.findViewById(R.id.timeText);
	    	viewHolder.statusText = (TextView) view.findViewById(R.id.status_text);
	    	viewHolder.answerCountText = (TextView) view.findViewById(R.id.answer_count_text);
	    	viewHolder.maintenanceText = (TextView) view.findViewById(R.id.ask_car_maintenance);
			viewHolder.footerView = view.findViewById(R.id.list_item_question_footer);
			viewHolder.dividerView = view.findViewById(R.id.divider_v2);
			view.setTag(viewHolder);
		}
		//default
		viewHolder.footerView.setVisibility(View.GONE);
		// The footer is hidden and the divider set to the weak color on every call, because a
		// recycled row keeps whatever state it last had.
		viewHolder.dividerView.setBackgroundColor(App.getAppContext().getResources().getColor(R.color.divider_weak_color));
		viewHolder.bind(questions.get(position));
		// The avatar's listener is built from the question's member id.
		bindMemberClick(questions.get(position).getMemberId(), viewHolder.avatar);
		// Stores the row position on the avatar view.
		viewHolder.avatar.setTag(position);
		return view;
	}

	
	/**
	 * Despite the parameter name, the value received here is the question's member id, handed to
	 * AltFollowClickListener along with this adapter.
	 */
	private void bindMemberClick(final String questionId, View view){
		view.setOnClickListener(	new AltFollowClickListener(this, questionId));
	}
}
