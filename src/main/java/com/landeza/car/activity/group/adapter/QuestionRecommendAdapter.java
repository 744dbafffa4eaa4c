/*
 * Adapts questions to rows that show question text, answer count, relative time, the answer's text
 * when present, and a status label with an icon. getView reuses rows through a
 * QuestionRecommendViewHolder tag. bindView decides the status from isAdoptedAnswer, isClosed,
 * isRecommend and whether the asker is the signed-in user. A separate tip view appears only for an
 * open, recommended question asked by the signed-in user whose isRed is "1". setQuestions swaps
 * the list and redraws.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.util.DateUtils;
import com.landeza.car.entitys.Question;

import java.util.List;

public class QuestionRecommendAdapter extends BaseAdapter {

    private Context context;
    private List<Question> questions;

    public QuestionRecommendAdapter(Context context, List<Question> questions) {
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
        QuestionRecommendViewHolder viewHolder = null;
        // Reuse assumes any non-null convertView carries the holder tag set below.
        if (convertView == null) {
            viewHolder = new QuestionRecommendViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_question_recommend, null);
            viewHolder.questionView = (TextView) convertView.findViewById(R.id.question_content);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.publish_time);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.answer_count);
            viewHolder.answerView = (TextView) convertView.findViewById(R.id.answer_content);
            viewHolder.recommendView = (TextView) convertView.findViewById(R.id.tv_tip);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.status_icon);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.recommend_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QuestionRecommendViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    public void setQuestions(List<Question> questions){
        this.questions = questions;
        notifyDataSetChanged();
    }

    private void bindView(QuestionRecommendViewHolder viewHolder, int position) {
        Question question = questions.get(position);
        viewHolder.questionView.setText(question.getQuestionCtx());
        viewHolder.countView.setVisibility(View.VISIBLE);
        viewHolder.countView.setText(question.getAnswerNum()+"");
        viewHolder.timeView.setText(DateUtils.relativeTime(question.getCreateTime()));
        // The tip is hidden on every bind, and only the open-question branch can show it again, so
        // recycled rows never keep it.
        viewHolder.recommendView.setVisibility(View.INVISIBLE);
        // Without an answer the view is removed from the layout; its old text remains but is not
        // seen.
        if (question.answer!=null){
            viewHolder.answerView.setText(question.answer.answerCtx);
            viewHolder.answerView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.answerView.setVisibility(View.GONE);
        }
        // Decision order: an adopted answer comes first, then isClosed 1, then isClosed -1, and
        // everything else counts as open.
        if (question.getIsAdoptedAnswer() == 1){
            viewHolder.statusView.setText("已解决");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_color_brown));
            viewHolder.iconView.setImageResource(R.mipmap.icon_question_solved);
            viewHolder.statusView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }else{
            if (question.getIsClosed() == 1){
                // A closed, recommended question counts as solved for its own asker. E.g. isClosed
                // 1, isRecommend 1 and a memberId equal to the signed-in user's gives the solved
                // label, while the same question seen by another user gives ended. With no current
                // user, the ended branch is taken.
                if(question.isRecommend == 1 && App.currentUser != null && TextUtils.equals(question.getMemberId(), App.currentUser.memberId)) {
                    viewHolder.statusView.setText("已解决");
                    viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.text_color_brown));
                    viewHolder.iconView.setImageResource(R.mipmap.icon_question_solved);
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.statusView.setText("已结束");
                    viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.gray_normal));
                    viewHolder.iconView.setImageResource(R.mipmap.icon_question_closed);
                    viewHolder.statusView.setVisibility(View.VISIBLE);
                    viewHolder.iconView.setVisibility(View.VISIBLE);
                }
            }else if(question.getIsClosed() == -1){
                // isClosed -1 shows ended like a closed question, but without the recommend
                // exception that could turn it into solved.
                viewHolder.statusView.setText("已结束");
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.gray_normal));
                viewHolder.iconView.setImageResource(R.mipmap.icon_question_closed);
                viewHolder.statusView.setVisibility(View.VISIBLE);
                viewHolder.iconView.setVisibility(View.VISIBLE);
            }else{
                // The tip needs the recommend and asker conditions plus isRed equal to the string
                // "1"; TextUtils.equals accepts null values without throwing.
                if(question.isRecommend == 1 && App.currentUser != null && TextUtils.equals(question.getMemberId(), App.currentUser.memberId) && TextUtils.equals("1", question.isRed)) {
                    viewHolder.recommendView.setVisibility(View.VISIBLE);
                }
                // Open questions remove both the status text and the icon from the layout, while
                // the other adapters here hide the status with INVISIBLE.
                viewHolder.statusView.setVisibility(View.GONE);
                viewHolder.iconView.setVisibility(View.GONE);
            }
        }
    }

}
