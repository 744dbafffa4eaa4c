/*
 * Adapts questions to rows that show question text, relative publish time and the text of the
 * question's answer, plus a status label when that answer was adopted. getView creates or reuses a
 * row through a QuestionListViewHolder kept as the view tag. bindView resets the status and answer
 * views before it fills them. setQuestions replaces the backing list and redraws.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.DateUtils;
import com.landeza.car.entitys.Question;

import java.util.List;

public class QuestionListAdapter extends BaseAdapter {

    private Context context;
    private List<Question> questions;

    public QuestionListAdapter(Context context, List<Question> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionListViewHolder viewHolder = null;
        // A non-null convertView is assumed to come from this adapter with its holder tag already
        // set.
        if (convertView == null) {
            viewHolder = new QuestionListViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_question_list, null);
            viewHolder.questionView = (TextView) convertView.findViewById(R.id.question_content);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.publish_time);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.answer_count);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.status);
            viewHolder.answerView = (TextView) convertView.findViewById(R.id.answer_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionListViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }
    public void setQuestions(List<Question> questions){
        this.questions = questions;
        notifyDataSetChanged();
    }

    private void bindView(QuestionListViewHolder viewHolder, int position) {
        Question question = questions.get(position);
        viewHolder.questionView.setText(question.getQuestionCtx());
        // The count text is still set, but the view is hidden on every bind, so it never shows in
        // this list.
        viewHolder.countView.setVisibility(View.GONE);
        viewHolder.countView.setText("回答:" + question.getAnswerNum());
        viewHolder.timeView.setText(DateUtils.relativeTime(question.getCreateTime()));
        // Reset first so a recycled row keeps no status or answer from the question it showed
        // before.
        viewHolder.statusView.setVisibility(View.INVISIBLE);
        viewHolder.statusView.setText("");
        viewHolder.answerView.setText("");
        // Only a non-null answer fills the answer text. The label appears only when that answer's
        // isAdopted is 1; the question's own closed or adopted flags are not consulted.
        if (question.answer!=null){
            viewHolder.answerView.setText(question.answer.answerCtx);
            if (question.answer.isAdopted == 1){
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.statusView.setText("被采纳");
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_color_brown));
            }
        }
    }

}
