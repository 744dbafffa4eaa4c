/*
 * Adapts questions to rows that show the question, the parts suggested in its answer, and how many
 * users used that suggestion. getView reuses rows through a QuestionMaintenanceViewHolder tag.
 * bindView fills them from question.answer and clears both text views when there is no answer. The
 * part names are joined and handed to SpanUtils.highlightTwoColors with a resource template and
 * two colours.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.Question;

import java.util.List;

public class QuestionMaintenanceAdapter extends BaseAdapter {
    private Context context;
    private List<Question> questions;

    public QuestionMaintenanceAdapter(Context context, List<Question> questions) {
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
        QuestionMaintenanceViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new QuestionMaintenanceViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_question_maintenance, null);
            viewHolder.questionView = (TextView) convertView.findViewById(R.id.question_content);
            viewHolder.maintainView = (TextView) convertView.findViewById(R.id.answer_content);
            // usersView holds the view with the publish_time id, which in this layout shows the
            // user count.
            viewHolder.usersView = (TextView) convertView.findViewById(R.id.publish_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionMaintenanceViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    private void bindView(QuestionMaintenanceViewHolder viewHolder, int position) {
        Question question = questions.get(position);
        viewHolder.questionView.setText(question.getQuestionCtx());
        if (question.answer != null) {
            // A count of 0 or less clears the text; e.g. 12 shows as 12 followed by the fixed
            // suffix.
            if (question.answer.maintanceUserNum > 0) {
                viewHolder.usersView.setText(question.answer.maintanceUserNum + "人使用了该建议");
            } else {
                viewHolder.usersView.setText("");
            }
            if (question.answer.maintance.size() > 0) {
                StringBuffer sb = new StringBuffer();
                // Null entries and empty part names are skipped, and each kept name gets a
                // trailing comma. So parts A and B give "A,B,", and a list where every entry is
                // skipped gives an empty string.
                for (Question.Maintance mt : question.answer.maintance) {
                    if (mt != null && !TextUtils.isEmpty(mt.partName)) {
                        sb.append(mt.partName);
                        sb.append(",");
                    }
                }
                // The template, the brown and gray colours, the fixed label and the joined names
                // all go to highlightTwoColors, and its result becomes the suggestion text.
                String desc = context.getResources().getString(R.string.question_maintenance);
                int colorLitteBrown = context.getResources().getColor(R.color.text_color_brown);
                int colorGray = context.getResources().getColor(R.color.bg_gray_normal);
                viewHolder.maintainView.setText(SpanUtils.highlightTwoColors(desc, colorLitteBrown,  colorGray, "建议保养:", sb.toString()));
            } else {
                viewHolder.maintainView.setText("");
            }
        } else {
            // Without an answer both views are cleared, so a recycled row shows nothing from the
            // question bound before.
            viewHolder.usersView.setText("");
            viewHolder.maintainView.setText("");
        }
    }
}
