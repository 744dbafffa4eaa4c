/*
 * Binds a question's answers into RecyclerView rows built from item_question, deciding on each
 * bind which parts of a reused QuestionHolder are visible and which click listeners it gets.
 * bindQuestionHolder combines the QuestionAnswer at the position with shared adapter state: the
 * question, userRole, viewMode, the expanded positions and the logged-in user from App. Clicks go
 * to listener objects that receive this adapter and the answer, and the adapter offers them
 * requestMaintanceInfo, showDeleteDialog and showPromptDialog. A null entry in answers still
 * counts as an item but is rendered as a hidden row.
 */
package com.landeza.car.activity.group.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.api.ApiRequest;
import com.landeza.car.app.App;
import com.landeza.car.common.util.DialogUtils;
import com.landeza.car.common.util.ImageOptions;
import com.landeza.car.common.util.Logger;
import com.landeza.car.common.util.SpannableUtils;
import com.landeza.car.common.util.TimeUtils;
import com.landeza.car.common.util.UrlUtils;
import com.landeza.car.entitys.MasterIndex;
import com.landeza.car.entitys.Question;
import com.landeza.car.entitys.QuestionAnswer;
import com.landeza.car.entitys.UserIndex;
import com.landeza.car.helper.CacheHelper;
import com.landeza.car.helper.ServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionInfoAdapter extends RecyclerView.Adapter<QuestionHolder> {
    /**
     * May hold null entries; each is counted by getItemCount and bound as a hidden row.
     */
    private List<QuestionAnswer> answers;
    Context context;
    Question question;
    /**
     * 0 makes adopted or closed questions offer an add-to-plan button; any other value shows the
     * already-added state for answers whose isEvaluation is "1".
     */
    int viewMode;
    /**
     * 1 shows the ownerActions panel, and while it is visible most other click listeners are not
     * attached in bindQuestionHolder.
     */
    private int userRole;
    MasterIndex masterIndex;
    UserIndex userIndex;
    Handler handler;

    Dialog deleteDialog;
    Dialog infoDialog;

    /**
     * While false, binding a row of an adopted or closed question that has maintenance items calls
     * requestMaintanceInfo.
     */
    public boolean dataLoaded;
    ServiceHelper serviceHelper;
    CacheHelper cacheHelper;
    /**
     * Positions whose full maintenance list is shown; other rows show at most five items.
     */
    List<Integer> expandedPositions;

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createQuestionHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(QuestionHolder questionHolder, int i) {
        bindQuestionHolder(questionHolder, i);
    }

    /**
     * Inflating with a null parent means the row root's layout_ attributes are not resolved
     * against the RecyclerView; the viewType argument is ignored, so all rows share one layout.
     */
    public QuestionHolder createQuestionHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(context, R.layout.item_question, null);
        return new QuestionHolder(view);
    }

    public void bindQuestionHolder(QuestionHolder holder, final int position) {

        final QuestionAnswer answer = answers.get(position);
        // Reset first because a recycled holder may still be hidden from a previous null answer.
        holder.itemContainer.setVisibility(View.VISIBLE);
        if (answer != null) {
            // Both sections are re-shown here and may be hidden again further down when the answer
            // has no maintenance items or no replies.
            holder.maintanceSection.setVisibility(View.VISIBLE);
            holder.actionBar.setVisibility(View.VISIBLE);

            holder.timeView.setText(TimeUtils.formatTime(answer.createTime));
            holder.contentView.setText(answer.answerCtx);
            holder.nameView.setText(answer.answerName);
            holder.distanceView.setText(answer.distance);

            ImageLoader.getInstance().displayImage(UrlUtils.getImageUrl(answer.answerImg), holder.avatarView,
                    ImageOptions.forAvatar(R.mipmap.default_avatar));

            // The visibility of ownerActions set here gates the rest of the method: the avatar,
            // image, edit, delete, reply, expand and collapse listeners are attached only when it
            // is not visible, while the listener on ownerActions itself is always set.
            if (userRole == 1) {
                holder.ownerActions.setVisibility(View.VISIBLE);
            } else {
                holder.ownerActions.setVisibility(View.GONE);
            }
            holder.ownerActions.setOnClickListener(new DeleteAnswerClickListener(this, answer));

            if (holder.ownerActions.getVisibility() != View.VISIBLE) {
                holder.avatarView.setOnClickListener(new AvatarClickListener(this, answer));
            }
            // Both rows start hidden so a reused row with no images shows none. Example: "a,b,c,d"
            // shows both rows, loads views 1 to 4 and hides 5 and 6; "a,b" shows row 1 only, with
            // views 1 and 2.
            holder.imageRow1.setVisibility(View.GONE);
            holder.imageRow2.setVisibility(View.GONE);
            List<ImageView> imageViews = new ArrayList<>();
            if (!TextUtils.isEmpty(answer.images)) {
                imageViews.add(holder.imageView1);
                imageViews.add(holder.imageView2);
                imageViews.add(holder.imageView3);
                imageViews.add(holder.imageView4);
                imageViews.add(holder.imageView5);
                imageViews.add(holder.imageView6);

                String[] images = answer.images.split(",");
                if (images.length <= 3) {
                    holder.imageRow1.setVisibility(View.VISIBLE);
                } else {
                    holder.imageRow1.setVisibility(View.VISIBLE);
                    holder.imageRow2.setVisibility(View.VISIBLE);
                }
                // imageViews holds the six views in row order, so index i pairs the i-th path with
                // the i-th slot.
                for (int i = 0; i < images.length; i++) {
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    if (holder.ownerActions.getVisibility() != View.VISIBLE) {
                        imageViews.get(i).setOnClickListener(new AnswerImageClickListener(this, answer));
                    }
                    Logger.log(images[i]);
                    ImageLoader.getInstance().displayImage(UrlUtils.getImageUrl(images[i]), imageViews.get(i),
                            ImageOptions.forImage(R.mipmap.default_avatar));
                }
                for (int i = images.length; i < imageViews.size(); i++) {
                    imageViews.get(i).setVisibility(View.GONE);
                }
            }

            // 是否可以进行编辑和删除操作
            holder.editButton.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the buttons' space in the layout; they become visible only when the
            // answer's author id equals the logged-in user's memberId.
            holder.deleteButton.setVisibility(View.INVISIBLE);
            if (answer.answerMemberId.equals(App.userInfo.memberId)) {
                holder.editButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                if (holder.ownerActions.getVisibility() != View.VISIBLE) {
                    holder.editButton.setOnClickListener(new EditAnswerListener(this, answer));
                    holder.deleteButton.setOnClickListener(new RemoveAnswerListener(this, answer));
                }

            }

            // 回复部分
            if (holder.ownerActions.getVisibility() != View.VISIBLE) {
                // actionBar is hidden further down when the answer has no replies, and its
                // visibility also decides which plan button placement is used below.
                holder.actionBar.setOnClickListener(new ReplyClickListener(this, answer));
            }

            // 养车记录
            holder.maintanceContainer.removeAllViews();
            // Items are added to a container emptied just before, since a recycled holder would
            // otherwise keep the TextViews of its previous answer.
            if (answer.maintance != null && answer.maintance.size() > 0) {
                // Expanded rows list every item and the button reads 收起 with a CollapseListener;
                // collapsed rows with more than five items show the first five and 查看更多 with an
                // ExpandListener; five or fewer are all listed and the button is hidden. Example:
                // seven items, collapsed, show entries 1 to 5.
                if (expandedPositions.contains(position)) {
                    for (int i = 0; i < answer.maintance.size(); i++) {
                        TextView textView = new TextView(context);
                        // Concatenation runs left to right, so i + 1 is added as a number before
                        // joining the text: for i = 0 the label starts "1." rather than "01.".
                        textView.setText(i + 1 + "." + answer.maintance.get(i).partName);
                        textView.setTextColor(context.getResources().getColor(R.color.text_gray));
                        textView.setTextSize(15);
                        holder.maintanceContainer.addView(textView);
                    }

                    if (holder.ownerActions.getVisibility() != View.VISIBLE) {
                        holder.expandButton.setOnClickListener(new CollapseListener(this, position));
                    }
                    holder.expandButton.setVisibility(View.VISIBLE);
                    holder.expandText.setText("收起");
                } else {
                    holder.expandButton.setVisibility(View.VISIBLE);
                    if (answer.maintance.size() > 5) {
                        for (int i = 0; i < 5; i++) {
                            TextView textView = new TextView(context);
                            textView.setText(i + 1 + "." + answer.maintance.get(i).partName);
                            textView.setTextColor(context.getResources().getColor(R.color.text_gray));
                            textView.setTextSize(15);
                            holder.maintanceContainer.addView(textView);
                        }
                        holder.expandText.setText("查看更多");
                        if (holder.ownerActions.getVisibility() != View.VISIBLE) {
                            holder.expandButton.setOnClickListener(new ExpandListener(this, position));
                        }
                    } else {
                        for (int i = 0; i < answer.maintance.size(); i++) {
                            TextView textView = new TextView(context);
                            textView.setText(i + 1 + "." + answer.maintance.get(i).partName);
                            textView.setTextColor(context.getResources().getColor(R.color.text_gray));
                            textView.setTextSize(15);
                            holder.maintanceContainer.addView(textView);
                        }
                        holder.expandButton.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.maintanceSection.setVisibility(View.GONE);
            }

            String prefix = context.getResources().getString(R.string.discuss_prefix);
            int prefixColor = context.getResources().getColor(R.color.first_color);
            int nameColor = context.getResources().getColor(R.color.green_text1);
            // Up to two replies are previewed, each as a colored prefix, the replier's name with a
            // colon, then the text; an empty text or the literal string "null" shows [图片] instead.
            // One reply hides the second line and its container; none hides the whole action bar.
            if (answer.answerAsk != null && answer.answerAsk.size() > 0) {
                if (answer.answerAsk.size() >= 2) {
                    holder.askView2.setVisibility(View.VISIBLE);
                    holder.askContainer2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(answer.answerAsk.get(0).askCtx) || "null".equals(answer.answerAsk.get(0).askCtx)) {
                        holder.askView1.setText(SpannableUtils.buildColoredText(prefix, prefixColor, nameColor,
                                answer.answerAsk.get(0).askName + ":", "[图片]"));
                    } else {
                        holder.askView1.setText(SpannableUtils.buildColoredText(prefix, prefixColor, nameColor,
                                answer.answerAsk.get(0).askName + ":", answer.answerAsk.get(0).askCtx));
                    }
                    if (TextUtils.isEmpty(answer.answerAsk.get(1).askCtx) || "null".equals(answer.answerAsk.get(1).askCtx)) {
                        holder.askView2.setText(SpannableUtils.buildColoredText(prefix, prefixColor, nameColor,
                                answer.answerAsk.get(1).askName + ":", "[图片]"));
                    } else {
                        holder.askView2.setText(SpannableUtils.buildColoredText(prefix, prefixColor, nameColor,
                                answer.answerAsk.get(1).askName + ":", answer.answerAsk.get(1).askCtx));
                    }
                } else {
                    if (TextUtils.isEmpty(answer.answerAsk.get(0).askCtx) || "null".equals(answer.answerAsk.get(0).askCtx)) {
                        holder.askView1.setText(SpannableUtils.buildColoredText(prefix, prefixColor, nameColor,
                                answer.answerAsk.get(0).askName + ":", "[图片]"));
                    } else {
                        holder.askView1.setText(SpannableUtils.buildColoredText(prefix, prefixColor, nameColor,
                                answer.answerAsk.get(0).askName + ":", answer.answerAsk.get(0).askCtx));
                    }
                    holder.askView2.setVisibility(View.GONE);
                    holder.askContainer2.setVisibility(View.GONE);
                }
            } else {
                holder.actionBar.setVisibility(View.GONE);
            }

            // Setting resource 0 clears the adopted background so a recycled row does not keep it.
            if (answer.isAdopted == 1) {
                holder.adoptedBadge.setVisibility(View.VISIBLE);
                holder.itemContainer.setBackgroundResource(R.color.adopted_item);
            } else {
                holder.adoptedBadge.setVisibility(View.GONE);
                holder.itemContainer.setBackgroundResource(0);
            }
        }

        // 是否显示已+养车计划
        holder.planButtonB.setVisibility(View.GONE);
        // Both plan buttons start hidden; at most one is shown, and only for a question that has
        // an adopted answer or is closed.
        holder.planButtonA.setVisibility(View.GONE);
        if (question.getIsAdoptedAnswer() == 1 || question.getIsClosed() == 1) {
            // Once a question is adopted or closed, edit and delete stay hidden even for the
            // answer's own author.
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.editButton.setVisibility(View.INVISIBLE);
            // 有参谋记录
            if (answer != null && answer.maintance != null && answer.maintance.size() > 0) {
                // Requested only while dataLoaded is false, which bindQuestionHolder itself never
                // changes.
                if (!dataLoaded) {
                    requestMaintanceInfo();
                }
                if (viewMode == 0) {
                    // B sits with the action bar when replies are shown; otherwise A is used, so
                    // exactly one placement appears, each with its own listener class.
                    if (holder.actionBar.getVisibility() == View.VISIBLE) {
                        holder.planButtonA.setVisibility(View.GONE);
                        holder.planButtonB.setVisibility(View.VISIBLE);
                        holder.planTextB.setBackgroundResource(R.drawable.add_plan_btn);
                        holder.planButtonB.setOnClickListener(new PlanAddListener(this, answer));
                    } else {
                        holder.planButtonA.setVisibility(View.VISIBLE);
                        holder.planButtonB.setVisibility(View.GONE);
                        holder.planTextA.setBackgroundResource(R.drawable.add_plan_btn);
                        holder.planButtonA.setOnClickListener(new PlanClickListener(this, answer));
                    }
                } else {

                    // Only answers marked "1" show the added state; other answers leave both
                    // buttons hidden in this mode.
                    if ("1".equals(answer.isEvaluation)) {
                        if (holder.actionBar.getVisibility() == View.VISIBLE) {
                            holder.planButtonA.setVisibility(View.GONE);
                            holder.planButtonB.setVisibility(View.VISIBLE);
                            holder.planTextB.setText("已+养车计划");
                            holder.planTextB.setTextColor(Color.parseColor("#ffffff"));
                            holder.planTextB.setBackgroundResource(R.drawable.added_plan_btn);
                            // Example: maintanceCount 3 gives "3人已添加"; placement B blanks the
                            // count at 0, while placement A always prints it.
                            if(answer.maintanceCount>0){
                                holder.planCountB.setText(answer.maintanceCount + "人已添加");
                            } else {
                                holder.planCountB.setText("");
                            }

                        } else {
                            holder.planButtonA.setVisibility(View.VISIBLE);
                            holder.planButtonB.setVisibility(View.GONE);
                            holder.planTextA.setText("已+养车计划");
                            holder.planTextA.setTextColor(Color.parseColor("#ffffff"));
                            holder.planTextA.setBackgroundResource(R.drawable.added_plan_btn);
                            holder.planCountA.setText(answer.maintanceCount + "人已添加");
                        }
                    }
                }
            }
        }
        // Checked last because the question-level block above also runs for null answers; the null
        // row ends up hidden.
        if (answer == null) {
            holder.itemContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    /**
     * Sends questionId and a memberId taken from App.currentUser.id when a current user exists,
     * else from App.userInfo.memberId; with neither, the request goes without memberId. The
     * response is handled by a MaintanceRequestCallback holding this adapter.
     */
    void requestMaintanceInfo() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.a("questionId", question.getId());
        if (App.currentUser != null) {
            params.a("memberId", App.currentUser.id);
        } else if (App.userInfo != null) {
            params.a("memberId", App.userInfo.memberId);
        }
        new ApiRequest(new MaintanceRequestCallback(this)).queryMaintanceInfo(params);
    }

    void showDeleteDialog(QuestionAnswer answer) {
        // The dialog is kept in deleteDialog, replaced on each call, and confirming passes the
        // chosen answer to DeleteConfirmListener.
        deleteDialog = DialogUtils.createConfirmDialog("确定删除回答？", context, new DeleteConfirmListener(this, answer));
        deleteDialog.show();
    }

    void showPromptDialog(String content, QuestionAnswer answer) {
        // Builds a CommonDialog from dialog_with_cancel with its tips panel hidden and the given
        // message; OK hands the answer to DialogConfirmListener and cancel goes to
        // DialogCancelListener. The dialog is kept in infoDialog.
        infoDialog = new Dialog(context, R.style.CommonDialog);
        infoDialog.setContentView(R.layout.dialog_with_cancel);
        infoDialog.show();

        RelativeLayout okButton = (RelativeLayout) infoDialog.findViewById(R.id.ok);
        RelativeLayout cancelButton = (RelativeLayout) infoDialog.findViewById(R.id.cancel);
        View tipsPanel = infoDialog.findViewById(R.id.tips_panel);
        tipsPanel.setVisibility(View.GONE);
        TextView textView = (TextView) infoDialog.findViewById(R.id.text);
        textView.setText(content);
        okButton.setOnClickListener(new DialogConfirmListener(this, answer));
        cancelButton.setOnClickListener(new DialogCancelListener(this));
    }
}
