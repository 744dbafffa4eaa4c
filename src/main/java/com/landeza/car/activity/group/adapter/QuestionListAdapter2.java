/*
 * Adapter for the question list: it holds a list of Question, inflates item_question rows, caches
 * each row's views in a QuestionViewHolder2 stored as the row's tag, and lets the holder's bind
 * fill the row. setQuestions swaps the whole list and triggers a redraw.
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
import com.landeza.car.entitys.Question;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter2 extends BaseAdapter
{
    /**
     * The default empty list is overwritten by the constructor, so the list passed in must not be
     * null for getCount to work.
     */
    private List<Question> questions = new ArrayList<Question>();
    private Context context;


    public QuestionListAdapter2(Context context,List<Question> questions)
    {
        this.questions= questions;
        this.context = context;
    }

    public void setQuestions(List<Question> questions)
    {
        // The reference is replaced, not copied; later changes to the caller's list appear after
        // the next notifyDataSetChanged.
        this.questions = questions;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position)
    {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionViewHolder2 holder = null;
        // A recycled view without a tag is treated as new, so the cast below only sees views
        // tagged by this branch.
        if(convertView == null || convertView.getTag() == null)
        {
           convertView = LayoutInflater.from(context).inflate(R.layout.item_question,null);
           holder = new QuestionViewHolder2();
            holder.avatar = (ImageView) convertView.findViewById(R.id.ivQuestionAuthorAvatar);
            holder.name = (TextView) convertView.findViewById(R.id.tvQuestionAuthorName);
            holder.carLogo = (ImageView) convertView.findViewById(R.id.ivQuestionCarLogo);
            holder.distance = (TextView) convertView.findViewById(R.id.tvQuestionAuthorDistance);
            holder.essenceBadge = (TextView) convertView.findViewById(R.id.tvEssenceBadge);
            holder.content = (TextView) convertView.findViewById(R.id.tvQuestionContent);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.ivQuestionStatusFlag);
            holder.tags = (TextView) convertView.findViewById(R.id.tvQuestionTags);
            holder.time = (TextView) convertView.findViewById(R.id.tvQuestionCreateTime);
            holder.statusText = (TextView) convertView.findViewById(R.id.tvQuestionStatusTxt);
            holder.answerCount = (TextView) convertView.findViewById(R.id.tvQuestionReplyCount);
            holder.maintenanceBadge = (TextView) convertView.findViewById(R.id.tvQuestionAuthorMaintenanceBadge);
            // Keeping the holder on the view lets later calls skip the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (QuestionViewHolder2) convertView.getTag();
        }

        // bind must set or reset every view, because a recycled row still shows the previous
        // question until it does.
        holder.bind(questions.get(position));
        return convertView;
    }
}
