/*
 * Adapts a list of questions to rows that show question text, an essence flag, relative publish
 * time, answer count and a solved or ended status. getView inflates a row once and caches its
 * views in a QuestionEssenceViewHolder stored as the row tag. It then calls bindView for new and
 * recycled rows alike. setQuestions swaps the backing list and requests a redraw.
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

public class QuestionEssenceAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, held by reference. getCount, getItem and bindView all read it, so it must
     * not be null.
     */
    private List<Question> questions;

    public QuestionEssenceAdapter(Context context, List<Question> questions) {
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
        QuestionEssenceViewHolder viewHolder = null;
        // Reuse depends only on convertView being non-null, and a recycled view is assumed to
        // carry the holder tag set below.
        if (convertView == null) {
            viewHolder = new QuestionEssenceViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_question_essence, null);
            viewHolder.questionView = (TextView) convertView.findViewById(R.id.question_content);
            viewHolder.essenceView = (TextView) convertView.findViewById(R.id.essence_flag);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.publish_time);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.answer_count);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.essence_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionEssenceViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    public void setQuestions(List<Question> questions){
        this.questions = questions;
        notifyDataSetChanged();
    }

    private void bindView(QuestionEssenceViewHolder viewHolder, int position) {
        Question question = questions.get(position);
        viewHolder.questionView.setText(question.getQuestionCtx());
        viewHolder.countView.setText("回答:" + question.getAnswerNum());
        // Matches only when the value's string form is exactly "1", the same rule the community
        // rows express with == 1.
        if ("1".equals(String.valueOf(question.getIsEssence()))) {
            viewHolder.essenceView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.essenceView.setVisibility(View.GONE);
        }
        // There is no empty check here, so the create time goes straight to relativeTime.
        viewHolder.timeView.setText(DateUtils.relativeTime(question.getCreateTime()));
        // Adopted outranks closed. When neither holds, the status stays hidden but keeps its
        // space, and its text is cleared so a recycled row shows none.
        if (question.getIsAdoptedAnswer() == 1) {
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setText("已解决");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_color_brown));
        } else if (question.getIsClosed() == 1) {
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.statusView.setText("已结束");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.gray_normal));
        } else {
            viewHolder.statusView.setVisibility(View.INVISIBLE);
            viewHolder.statusView.setText("");
        }
    }

}
