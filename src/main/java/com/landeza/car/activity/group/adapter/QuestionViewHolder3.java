/*
 * Fills one question-list row's cached views from a Question: avatar, car logo, name, distance,
 * content, tags, relative time, solved or closed status and answer count. Every field is set on
 * every call, and every branch sets visibility, so rebinding the same views to another question
 * leaves nothing from the previous one.
 */
package com.landeza.car.activity.group.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.entitys.Question;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.ImageLoaderHelper;

/**
 * 问题列表条目
 */
class QuestionViewHolder3 {

    TextView nameText, distanceText, contentText;
    TextView tagText, maintenanceText, timeText;
    TextView statusText, answerCountText, essenceText;
    ImageView avatar, carLogo, statusIcon;

    View footerView, dividerView;

    public void bind(Question question) {

        // Both the avatar and the car logo load through displayCarImage.
        ImageLoaderHelper.displayCarImage(question.getQuestionerImg(),
                avatar);

        nameText.setText(question.getQuestionerName());
        ImageLoaderHelper.displayCarImage(question.getCarLogo(), carLogo);
        distanceText.setText(question.getDistance());

        // Only a value of exactly 1 shows the essence marker; any other value hides it.
        if (question.getIsEssence() == 1)
            essenceText.setVisibility(View.VISIBLE);
        else
            essenceText.setVisibility(View.GONE);

        contentText.setText(question.getQuestionCtx());
        tagText.setText(question.getSpacedTag());

        // Read from the field directly rather than through a getter; again only 1 shows the label.
        if (question.isHasMaintance == 1)
            maintenanceText.setVisibility(View.VISIBLE);
        else
            maintenanceText.setVisibility(View.GONE);

        // An empty create time clears timeText.
        if (!TextUtils.isEmpty(question.getCreateTime())) {
            // For a create time that is present, the label shows a time relative to now rather
            // than the raw value.
            timeText.setText(DateUtils.relativeTime(question
                    .getCreateTime()));
        } else {
            timeText.setText("");
        }

        // Adopted is checked first, so a question that is both adopted and closed shows as solved.
        if (question.getIsAdoptedAnswer() == 1) {
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon
                    .setImageResource(R.drawable.common_icon_solve);
            statusText.setText("已解决");
            statusText.setTextColor(Color.rgb(102, 188, 162));
        } else if (question.getIsClosed() == 1) {
            statusIcon.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            statusIcon
                    .setImageResource(R.drawable.common_icon_over);
            statusText.setText("已结束");
            statusText.setTextColor(Color.rgb(125, 125, 125));
        } else {
            // INVISIBLE rather than GONE keeps the status space reserved, so the row layout
            // doesn't shift between questions.
            statusIcon.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.INVISIBLE);
            statusText.setTextColor(Color.rgb(102, 125, 125));
        }

        // Appending an empty string turns the count into text, so setText never takes a numeric
        // count as a string-resource id.
        answerCountText.setText(question.getAnswerNum() + "");
    }

}
