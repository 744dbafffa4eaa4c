/*
 * Feeds a ListView with community question rows. getView inflates or reuses a row, has
 * CommunityQuestionViewHolder fill it from the question at that position, and puts a fresh
 * FollowClickListener on the avatar. A tap on that avatar requests the member's question index.
 * HomepageResponseCallback then reaches back through the listener into this adapter: it reads
 * context and stores the parsed userIndex or masterIndex before it opens a homepage. The row count
 * comes from questions alone, and answers plays no part in what getView draws.
 */
package com.landeza.car.activity.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.activity.group.QuestionBaseFragment;
import com.landeza.car.callback.MarkerCallback;
import com.landeza.car.util.Logger;
import com.landeza.car.entitys.Article;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.RaidersInfo;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.widget.HTPullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CommunityQuestionAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, not a copy, so changes the caller makes in place
     * appear after refresh().
     */
    private List<Question> questions = new ArrayList<>();
    private List<Question> answers = new ArrayList<>();
    Context context;
    private MarkerCallback requestHelper;
    private ListView listView;
    private HTPullToRefreshView refreshView;
    /**
     * page is read only by the hasMore test in setQuestions, and nothing in this class moves it
     * from 0.
     */
    private int page = 0;
    private boolean hasMore = false;

    private List<View> views = new ArrayList<>();

    private List<RaidersInfo> raiders = new ArrayList<>();
    private List<Article> articles = new ArrayList<>();
    private boolean showFooter = true;
    private int refreshCount = 0;

    /**
     * HomepageResponseCallback writes the last parsed homepage data here and reads context to
     * start the homepage activity, which is why these fields are package-private.
     */
    UserIndex userIndex;
    MasterIndex masterIndex;

    public CommunityQuestionAdapter(View contentView, ListView listView, HTPullToRefreshView refreshView, Context context, List<Question> questions, MarkerCallback requestHelper) {
        this.listView = listView;
        this.questions = questions;
        this.context = context;
        this.requestHelper = requestHelper;
        this.refreshView = refreshView;
    }

    /**
     * This form keeps an answers list but leaves listView and refreshView null.
     */
    public CommunityQuestionAdapter(Context context, List<Question> questions, MarkerCallback requestHelper, List<Question> answers) {
        this.questions = questions;
        this.answers = answers;
        this.context = context;
        this.requestHelper = requestHelper;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
        // While page is 0, any non-empty list passes, e.g. 0 * pageSize = 0 < 3. An empty list
        // leaves hasMore as it was, because the flag is only ever set to true here.
        if (page * QuestionBaseFragment.pageSize < questions.size()) {
            hasMore = true;
        }
        notifyDataSetChanged();
    }

    public void setAnswers(List<Question> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    /**
     * Redraws the rows after the caller has changed the shared list in place.
     */
    public void refresh() {
        notifyDataSetChanged();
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
        Logger.logInfo("getView", position + "");
        Logger.logInfo("position", position + "");
        CommunityQuestionViewHolder holder;
        // A recycled view without a tag is treated like a missing view and inflated again, so the
        // cast below only sees views this method has tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_community_question, null);
            holder = new CommunityQuestionViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.nick_name);
            holder.carLogoView = (ImageView) convertView.findViewById(R.id.car_logo);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.essenceView = (TextView) convertView.findViewById(R.id.essence_flag);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_question);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
            holder.tagView = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_answer_count);
            holder.maintainView = (TextView) convertView.findViewById(R.id.tv_maintenance);
            holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.tag_layout);
            holder.divider = convertView.findViewById(R.id.rl_divider);
            holder.footer = convertView.findViewById(R.id.m_list_footer);
            convertView.setTag(holder);
        } else {
            holder = (CommunityQuestionViewHolder) convertView.getTag();
        }
        // Both are reset on every bind, for new and recycled rows alike, so the divider is always
        // hidden and the footer always shown.
        holder.divider.setVisibility(View.GONE);
        holder.footer.setVisibility(View.VISIBLE);
        holder.bind(questions.get(position));
        // Each bind puts a new listener in place of the one left on a recycled avatar, so a tap
        // always targets the member of the question now shown.
        setFollowListener(questions.get(position).getMemberId(), holder.avatarView);
        holder.avatarView.setTag(position);
        return convertView;
    }

    private void setFollowListener(String targetId, View view) {
        view.setOnClickListener(new FollowClickListener(this, targetId));
    }

}
