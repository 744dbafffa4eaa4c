/*
 * Caches the views of one list row, looked up once by the adapter, and fills the question part in
 * bind. The header views (carousel, indicators, raiders slots, car entry) are filled by the
 * adapter for row 0 only. bind sets each toggled view both ways on every call, so a recycled row
 * doesn't keep an earlier question's state.
 */
package com.landeza.car.activity.question.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.Question;
import com.landeza.car.widget.RecyclerViewPager;

class QuestionViewHolder {
    ImageView avatar;
    TextView questionerName;
    ImageView carLogo;
    TextView distance;
    TextView essenceTag;
    TextView questionContent;
    ImageView solvedIcon;
    TextView spacedTag;
    TextView createTime;
    TextView solvedText;
    TextView answerCount;
    TextView maintenanceTag;
    View headerDivider;
    View footerDivider;
    LinearLayout carouselContainer;
    LinearLayout indicatorContainer;
    LinearLayout tagContainer;
    RelativeLayout carouselWrapper;

    RecyclerViewPager carouselPager;

    LinearLayout articleEntry;

    FrameLayout raidersFirstContainer;
    FrameLayout raidersSecondContainer;
    FrameLayout raidersThirdContainer;
    FrameLayout raidersFourthContainer;

    TextView raidersFirstName;
    TextView raidersSecondName;
    TextView raidersThirdName;
    TextView raidersFourthName;

    ImageView raidersFirstImage;
    ImageView raidersSecondImage;
    ImageView raidersThirdImage;
    ImageView raidersFourthImage;

    LinearLayout carEntry;
    View carDivider;

    public void bind(Question question) {
        ImageLoaderHelper.displayCarImage(question.getQuestionerImg(), avatar);
        questionerName.setText(question.getQuestionerName());
        String carLogoUrl = question.getCarLogo();

        // An empty logo value, or one containing "准车主", hides the logo, and that value is never
        // passed to the image loader.
        if (TextUtils.isEmpty(carLogoUrl) || carLogoUrl.contains("准车主")) {
            carLogo.setVisibility(View.GONE);
        } else {
            carLogo.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayCarImage(carLogoUrl, carLogo);
        }

        distance.setText(question.getDistance());

        // Only a value of exactly 1 shows the tag; any other value hides it.
        if (question.getIsEssence() == 1) {
            essenceTag.setVisibility(View.VISIBLE);
        } else {
            essenceTag.setVisibility(View.GONE);
        }

        // An empty or null tag hides its container. The text is set again right after in either
        // case, so the hidden container still gets the empty value.
        if (TextUtils.isEmpty(question.getSpacedTag())) {
            tagContainer.setVisibility(View.GONE);
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            spacedTag.setText(question.getSpacedTag());
        }

        spacedTag.setText(question.getSpacedTag());

        // With an inviter, the question text and inviter name are joined by a space and coloured
        // in two spans. YColor4 covers the question text, and YColor5 runs from its end to the end
        // of the string, so it covers the space and the name. For example, "abc" and "xy" give
        // "abc xy" with spans [0,3) and [3,6).
        if (TextUtils.isEmpty(question.getInviterName())) {
            questionContent.setText(question.getQuestionCtx());
        } else {
            int color = App.getAppContext().getResources().getColor(R.color.YColor4);
            int inviterColor = App.getAppContext().getResources().getColor(R.color.YColor5);
            String content = question.getQuestionCtx() + " " + question.getInviterName();
            SpannableString span = new SpannableString(content);
            span.setSpan(new ForegroundColorSpan(color), 0, question.getQuestionCtx().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(inviterColor), question.getQuestionCtx().length(),content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            questionContent.setText(span);
        }

        if (question.isHasMaintance == 1) {
            maintenanceTag.setVisibility(View.VISIBLE);
        } else {
            maintenanceTag.setVisibility(View.GONE);
        }

        // When the create time is empty, the view is cleared.
        if (!TextUtils.isEmpty(question.getCreateTime())) {
            createTime.setText(DateUtils.relativeTime(question.getCreateTime()));
        } else {
            createTime.setText("");
        }

        // Status precedence runs as follows. An adopted answer, or a closed question with
        // isRecommend 1, shows the solved state. Otherwise isClosed 1 or -1 shows the ended state.
        // Anything else hides both views as INVISIBLE, which keeps their space so the row layout
        // doesn't shift.
        if (question.getIsAdoptedAnswer() == 1) {
            solvedIcon.setVisibility(View.VISIBLE);
            solvedText.setVisibility(View.VISIBLE);
            solvedIcon.setImageResource(R.drawable.icon_has_solved);
            solvedText.setText("已解决");
            solvedText.setTextColor(Color.rgb(102, 188, 162));
        } else if (question.getIsClosed() == 1 && question.isRecommend == 1) {
            solvedIcon.setVisibility(View.VISIBLE);
            solvedText.setVisibility(View.VISIBLE);
            solvedIcon.setImageResource(R.drawable.icon_has_solved);
            solvedText.setText("已解决");
            solvedText.setTextColor(Color.rgb(102, 188, 162));
        } else if ( question.getIsClosed() == 1 || question.getIsClosed() == -1 ) {
            solvedIcon.setVisibility(View.VISIBLE);
            solvedText.setVisibility(View.VISIBLE);
            solvedIcon.setImageResource(R.drawable.ended);
            solvedText.setText("已结束");
            solvedText.setTextColor(App.getAppContext().getResources().getColor(R.color.YColor9));
        } else {
            solvedIcon.setVisibility(View.INVISIBLE);
            solvedText.setVisibility(View.INVISIBLE);
            solvedText.setTextColor(App.getAppContext().getResources().getColor(R.color.YColor9));

        }
        // Concatenating with "" makes a String whatever the count's type, so setText treats it as
        // text.
        answerCount.setText("" + question.getAnswerNum());
    }
}
