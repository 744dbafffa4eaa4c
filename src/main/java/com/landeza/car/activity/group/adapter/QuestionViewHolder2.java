/*
 * Caches the views of one question row and fills them from a Question in bind. Each badge and
 * status view has its visibility set on every branch, so a recycled row does not keep the previous
 * question's badges or status.
 */
package com.landeza.car.activity.group.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Question;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.ImageLoaderHelper;

class QuestionViewHolder2
{
    ImageView avatar;
    TextView name;
    ImageView carLogo;
    TextView distance;
    TextView essenceBadge;
    TextView content;
    TextView tags;
    TextView time;
    ImageView statusIcon;
    TextView statusText;
    TextView answerCount;
    TextView maintenanceBadge;

    public void bind(Question question)
    {
        //头像
        ImageLoaderHelper.displayCarImage(question.getQuestionerImg(),avatar);
        name.setText(question.getQuestionerName());
        //车标
        ImageLoaderHelper.displayCarImage(question.getCarLogo(),carLogo);
        distance.setText(question.getDistance());
        //精华
        if(question.getIsEssence() == 1)
        {
            essenceBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            // Any value other than 1, including zero, hides the essence badge.
            essenceBadge.setVisibility(View.GONE);
        }
        //问题内容
        if(TextUtils.isEmpty(question.getInviterName()))
        {
            content.setText(question.getQuestionCtx());
        }
        else
        {
            // With an inviter name, the text becomes the content, a space, then the name; for
            // content "abc" and name "xy" the span 0 to 3 gets metal_gray_bg and 3 to 6, the space
            // and name, gets orange_bg.
            int color = App.getAppContext().getResources().getColor(R.color.metal_gray_bg);
            int orangeColor = App.getAppContext().getResources().getColor(R.color.orange_bg);
            String labelTxt = question.getQuestionCtx() + " "+ question.getInviterName();
            SpannableString builder = new SpannableString(labelTxt);
            // Both spans split at the content length, so the space belongs to the second,
            // orange_bg span.
            builder.setSpan(new ForegroundColorSpan(color), 0, question.getQuestionCtx().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(orangeColor), question.getQuestionCtx().length(), labelTxt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setText(builder);
        }
        //问题标签
        tags.setText(question.getSpacedTag());
        //已提交维修
        if(question.isHasMaintance ==1)
        {
            maintenanceBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            // As with the essence flag, any value other than 1 hides the maintenance badge.
            maintenanceBadge.setVisibility(View.GONE);
        }
        //提问时间
        if(!TextUtils.isEmpty(question.getCreateTime()))
        {
            // An empty or null createTime shows an empty string instead of calling
            // DateUtils.relativeTime.
            time.setText(DateUtils.relativeTime(question.getCreateTime()));
        }
        else
        {
            time.setText("");
        }
        //问题状态
        if(question.getIsAdoptedAnswer() == 1)
        {
            // Adopted takes precedence over closed: a question with both flags set shows the
            // resolved icon and text.
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.question_group_resolved);
            statusText.setText("已解决");
            statusText.setTextColor(Color.rgb(102,188,162));
        }
        else if(question.getIsClosed() == 1)
        {
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.question_group_closed);
            statusText.setText("已结束");
            statusText.setTextColor(Color.rgb(125,125,125));
        }
        else
        {
            // INVISIBLE rather than GONE keeps the status area's space in the row for open
            // questions.
            statusIcon.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.INVISIBLE);
            // The text colour is still set on this hidden branch, so every branch leaves the
            // status text with a defined colour.
            statusText.setTextColor(Color.rgb(102,125,125));
        }
        //回复数量
        answerCount.setText(question.getAnswerNum()+"");
    }
}
