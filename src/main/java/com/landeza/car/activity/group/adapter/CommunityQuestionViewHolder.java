/*
 * Holds the views of one community question row and fills them from a Question in bind. Every
 * visibility flag is set on both branches and each text view is rewritten, so a recycled row shows
 * nothing left over from its previous question. The adapter creates the holder, wires its views by
 * id and calls bind once per getView.
 */
package com.landeza.car.activity.group.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeza.car.R;
import com.landeza.car.app.App;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.Question;

class CommunityQuestionViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView contentView;
    TextView timeView;
    TextView countView;
    TextView statusView;
    ImageView carLogoView;
    TextView distanceView;
    ImageView statusIcon;
    TextView tagView;
    TextView essenceView;
    TextView maintainView;
    LinearLayout tagLayout;
    View footer;
    View divider;

    public CommunityQuestionViewHolder() {
    }

    public void bind(Question question) {
        ImageLoaderHelper.displayCarImage(question.getQuestionerImg(),
                avatarView);
        nameView.setText(question.getQuestionerName());
        String carLogo = question.getCarLogo();
        // The logo is hidden when its URL is empty or contains the fixed marker text tested here;
        // otherwise it is shown and loaded.
        if (TextUtils.isEmpty(carLogo) || carLogo.contains("准车主")) {
            carLogoView.setVisibility(View.GONE);
        } else {
            carLogoView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayCarImage(carLogo, carLogoView);
        }
        distanceView.setText(question.getDistance());

        // Only the exact value 1 marks essence; 0 or any other number hides the flag.
        if (question.getIsEssence() == 1) {
            essenceView.setVisibility(View.VISIBLE);
        } else {
            essenceView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(question.getSpacedTag())) {
            tagLayout.setVisibility(View.GONE);
        } else {
            tagLayout.setVisibility(View.VISIBLE);
            tagView.setText(question.getSpacedTag());
        }

        if (TextUtils.isEmpty(question.getInviterName())) {
            contentView.setText(question.getQuestionCtx());
        } else {
            // The question part is coloured font_gray_light and the inviter part bg_gray_normal,
            // whatever the variable names say.
            int colorBlack = App.getAppContext().getResources()
                    .getColor(R.color.font_gray_light);
            int colorGray = App.getAppContext().getResources()
                    .getColor(R.color.bg_gray_normal);
            // For question text "abc" and inviter "xy", text is "abc xy" (6 chars). The first span
            // covers 0 to 3 and the second 3 to 6, so the separating space takes the inviter
            // colour.
            String text = question.getQuestionCtx() + " "
                    + question.getInviterName();
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(colorBlack);
            ss.setSpan(span, 0, question.getQuestionCtx().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span = new ForegroundColorSpan(colorGray);
            ss.setSpan(span, question.getQuestionCtx().length(), text.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(ss);
        }

        if (question.isHasMaintance == 1) {
            maintainView.setVisibility(View.VISIBLE);
        } else {
            maintainView.setVisibility(View.GONE);
        }
        // An empty create time clears the field instead of leaving the time of the question bound
        // before.
        if (!TextUtils.isEmpty(question.getCreateTime())){
            timeView.setText(DateUtils.relativeTime(question.getCreateTime()));
        } else {
            timeView.setText("");
        }

        // Adopted is tested before closed, so a question that is both shows the solved state; the
        // solved text uses RGB 102, 188, 162.
        if (question.getIsAdoptedAnswer() == 1) {
            statusIcon.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.mipmap.icon_question_solved);
            statusView.setText("已解决");
            statusView.setTextColor(Color.rgb(0x66, 0xbc, 0xa2));
        } else if (question.getIsClosed() == 1) {
            statusIcon.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.mipmap.icon_question_closed);
            statusView.setText("已结束");
            statusView.setTextColor(App.getAppContext().getResources()
                    .getColor(R.color.gray_normal));
        } else {
            // INVISIBLE rather than GONE keeps the status slot's space for open questions. The
            // colour is reset, but the icon image stays as it was while hidden.
            statusIcon.setVisibility(View.INVISIBLE);
            statusView.setVisibility(View.INVISIBLE);
            statusView.setTextColor(App.getAppContext().getResources()
                    .getColor(R.color.gray_normal));
        }

        // Appending an empty string turns the count into text for setText.
        countView.setText(question.getAnswerNum() + "");

    }

}
