/*
 * Builds the app's dialogs, either from inflated layouts or from the DialogStyle widgets, and
 * wires each control to a small listener class that passes the click on to a callback the caller
 * supplies. The message dialogs built by the two show methods display themselves at once; every
 * other builder returns its Dialog unshown, so the caller decides when to show it. The question
 * dialogs read the first one or two entries of a QuestionDialog list and pass a type flag to their
 * listeners, which use it to choose log points. Two static helpers hide the soft keyboard.
 */
package com.landeza.car.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.callback.TextSelectCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.QuestionDialog;
import com.landeza.car.widget.DialogStyle1;
import com.landeza.car.widget.DialogStyle2;
import com.landeza.car.widget.DialogStyle3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogFactory {

    public static Dialog createVersionDialog(Context context,int type,DialogActionCallback callback, List<String> versioninfo) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update,null);
        TextView versionView = (TextView)view.findViewById(R.id.dialog_updatebutton_notes);
        TextView versionNameView = (TextView)view.findViewById(R.id.dialog_updatebutton_version);
        if(versioninfo.size() >1){Logger.logHttp("versioninfo-----------"+versioninfo.get(1));}
        if(versioninfo.size() >0){versionNameView.setText(versioninfo.get(0));}
        if(versioninfo.size() >1){versionView.setText(versioninfo.get(1).replaceAll("@rn", "\n"));}

        Dialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton("下次提醒", new CancelClickListener2(callback))
                .setPositiveButton("立即更新", new UpdateConfirmListener(callback))
                .create();
        dialog.setTitle("版本更新");
        return dialog;
    }

    /**
     * Passes the title in as the message argument of createStyle2DefaultDialog and wraps the
     * action callback in DialogChoiceAdapter, which serves as the DialogChoiceCallback.
     */
    public static Dialog createConfirmDialog(String title, Context context, DialogActionCallback callback) {
        return createStyle2DefaultDialog(context, title, new DialogChoiceAdapter(callback));
    }
    /**
     * Uses the ok string as the button label and the content as the message;
     * DialogChoiceAdapterAlt adapts the action callback to the choice callback type.
     */
    public static Dialog createTitledDialog(String title, String content, Context context, DialogActionCallback callback) {
        return createStyle2Dialog(context, title, context.getResources().getString(R.string.ok), content, new DialogChoiceAdapterAlt(callback));
    }
    /**
     * 可点击的positive按钮 提示框
     */
    public static void showMessageDialog(String message, Context context) {
        View contentView = View.inflate(context, R.layout.layout_message_dialog, null);
        final Dialog d = new Dialog(context, R.style.dialog_no_bar);
        d.setContentView(contentView);
        TextView messageTextView = (TextView) contentView.findViewById(R.id.tv_msg);
        messageTextView.setText(message);

        // button_negative is the only control given a listener, and DismissDialogOnClick is handed
        // this dialog instance.
        contentView.findViewById(R.id.button_negative).setOnClickListener(new DismissDialogOnClick(d));

        // The dialog is shown here and never returned, so the caller holds no reference to close
        // it.
        d.show();
    }


    /**
     * Follows the same steps as showMessageDialog and adds a subtitle made visible. Its button
     * uses CloseDialogOnClick instead of DismissDialogOnClick.
     */
    public static void showMessageWithSubtitleDialog(String message, Context context, String subtitle) {
        View contentView = View.inflate(context, R.layout.layout_message_dialog, null);
        final Dialog d = new Dialog(context, R.style.dialog_no_bar);
        d.setContentView(contentView);
        TextView messageTextView = (TextView) contentView.findViewById(R.id.tv_msg);
        messageTextView.setText(message);
        TextView tvSubtitle = (TextView) contentView.findViewById(R.id.dialog_subtitle);
        tvSubtitle.setText(subtitle);
        tvSubtitle.setVisibility(View.VISIBLE);

        contentView.findViewById(R.id.button_negative).setOnClickListener(new CloseDialogOnClick(d));

        d.show();
    }

    /**
     * Fills the dialog1 layout. tv_hint shows the positiveButton argument in grey #AEAEAE, and
     * tv_msg shows the message in #212121. A non-empty title replaces the titledialog_cancle text;
     * a null or empty title keeps the layout's text. Type 1 hides button_positive and its divider,
     * which leaves one button.
     */
    public static Dialog createDialogWithButtons(int type,String title, String positiveButton, Context context, String message, DialogActionCallback callback) {
        View contentView = View.inflate(context, R.layout.dialog1, null);
        final Dialog dialog = new Dialog(context, R.style.dialog_no_bar);
        dialog.setContentView(contentView);

        TextView messageTextView = (TextView) contentView.findViewById(R.id.tv_hint);
        messageTextView.setText(positiveButton);
        messageTextView.setVisibility(View.VISIBLE);

        TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_msg);
        contentTextView.setText(message);
        contentTextView.setVisibility(View.VISIBLE);

        contentTextView.setTextColor(Color.parseColor("#212121"));


        messageTextView.setTextColor(Color.parseColor("#AEAEAE"));

        TextView title_cancle = (TextView) contentView.findViewById(R.id.titledialog_cancle);

        if(type == 1){
            contentView.findViewById(R.id.button_positive).setVisibility(View.GONE);
            contentView.findViewById(R.id.button_divider).setVisibility(View.GONE);
        }

        // This listener is attached even when type 1 has hidden the button, so it only takes
        // effect for other types.
        contentView.findViewById(R.id.button_positive).setOnClickListener(new CancelClickListener(callback));

        if(!TextUtils.isEmpty(title)){
            title_cancle.setText(title);
        }

        // The button that stays visible for type 1 is the one that gets ConfirmClickListener.
        contentView.findViewById(R.id.button_negative).setOnClickListener(new ConfirmClickListener(callback));

        return dialog;
    }


    /**
     * 用于 选择会员车 时使用的dialog
     */
    public static Dialog createCarSelectDialog(Context context, MemberCarCallback callback, List<MemberCar> cars) {
        View contentView = View.inflate(context, R.layout.layout_select_car_dialog, null);
        // Holds the current choice, at most one car. The submit listener and every row listener
        // share this one list, so a tap on a row is seen on submit.
        List<MemberCar> selectedCar = new ArrayList<>();
        final Dialog d = new Dialog(context, R.style.dialog_no_bar);
        d.setContentView(contentView);
        ((ImageView) contentView.findViewById(R.id.titlebar_left)).setOnClickListener(new MemberCarClickListener(callback));

        LinearLayout carsLayout = (LinearLayout) contentView.findViewById(R.id.car_select_content);
        TextView submitText = (TextView) contentView.findViewById(R.id.btn_submit);
        submitText.setOnClickListener(new CarSelectListener(callback, selectedCar));

        // Both maps are keyed by car id and are shared by every row listener. They are filled
        // completely before the dialog is returned, so each row is present by the time any tap
        // happens. With duplicate ids, the later car replaces the earlier one in both maps.
        Map<String, View> carViews = new HashMap<>();
        Map<String, MemberCar> ids = new HashMap<>();
        for (MemberCar memberCar : cars) {
            View v = View.inflate(context, R.layout.layout_car_item, null);
            RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.layout_car);
            ImageView selectedImageView = (ImageView) v.findViewById(R.id.iv_car_selected);

            ImageView carPic = (ImageView) v.findViewById(R.id.iv_car_pic);
            TextView carText = (TextView) v.findViewById(R.id.tv_car_text);

            carViews.put(memberCar.getCarId(), v);
            v.setTag(memberCar.getCarId());
            // A car with isDefault 0 starts unselected, with a white background and no tick. Any
            // other value keeps the layout's selected look and makes that car the initial choice.
            // If cars 1 and 3 of three are both marked, car 3 ends up in the list, while both rows
            // still look selected.
            if (memberCar.getIsDefault() == 0) {
                relativeLayout.setBackgroundColor(Color.WHITE);
                selectedImageView.setVisibility(View.GONE);
            } else {
                selectedCar.clear();
                selectedCar.add(memberCar);
            }
            ids.put(memberCar.getCarId(), memberCar);

            ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(memberCar.getBrandLogo()), carPic, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.logo_empty));
            carText.setText(memberCar.getPlate());
            carsLayout.addView(v);

            // Each row gets its own listener object, but all of them share the same maps and list,
            // so one tap updates the look of every row.
            v.setOnClickListener(new CarTagClickListener(carViews, selectedCar, ids));
        }
        // With an empty cars list no rows are added and the selection list stays empty.
        return d;
    }

    /**
     * 提示dialog
     */
    public static Dialog createPromptDialog(Context context, DialogActionCallback callback) {
        View contentView = View.inflate(context, R.layout.fragment_prompt, null);
        List<MemberCar> selectedCar = new ArrayList<>();
        final Dialog d = new Dialog(context, R.style.dialog_no_bar);
        // The close icon reports onConfirm while the back arrow reports onCancel, so the caller
        // can tell the two exits apart.
        d.setContentView(contentView);
        ((ImageView) contentView.findViewById(R.id.prompt_close)).setOnClickListener(new CloseClickListener(callback));
        ((ImageView) contentView.findViewById(R.id.titlebar_left)).setOnClickListener(new BackClickListener(callback));
        return d;
    }

    public static Dialog createSingleActionDialog(String message, Context activity, DialogActionCallback callback) {
        View contentView = View.inflate(activity, R.layout.fragment_dialog_negitive, null);
        final Dialog d = new Dialog(activity, R.style.dialog_no_bar);
        d.setContentView(contentView);
        ((TextView) contentView.findViewById(R.id.tv_msg)).setText(message);
        // Here button_positive reports onCancel and button_negative reports onConfirm, so callers
        // should rely on the callback method, not on the view id names.
        contentView.findViewById(R.id.button_positive).setOnClickListener(new NegativeClickListener(callback));
        contentView.findViewById(R.id.button_negative).setOnClickListener(new ConfirmClickListener2(callback));
        return d;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // 得到当前界面的视图对象
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new View is created so that getWindowToken has an object to be
        // called on; that view is not attached to any window.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);// 隐藏键盘
    }

    /**
     * Hides the keyboard using the window token of the given view, so v has to be attached to a
     * window for its token to be non-null.
     */
    public static void hideKeyboardFromView(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);// 隐藏键盘

    }

    /**
     * 返回带两个按钮和关闭按钮的提问框
     */
    public static Dialog createQuestionDialog(final int type,Context context, final ThreeActionCallback onListener, final QuestionDialog dialog, String text1, String text2, final TextSelectCallback deleteListener, final TextSelectCallback cancelListener) {
        Dialog myDialog = new Dialog(context, R.style.dialog_no_bar);
        // Touches outside the dialog do not cancel it, while the default cancelable setting is
        // left unchanged.
        myDialog.setCanceledOnTouchOutside(false);
        View contentView = View.inflate(context, R.layout.dialog_question, null);
        myDialog.setContentView(contentView);
        final Button button1 = (Button) contentView.findViewById(R.id.dialog_button_1);
        final Button button2 = (Button) contentView.findViewById(R.id.dialog_button_2);
        button1.setText(text1);
        button2.setText(text2);
        TextView title = (TextView) contentView.findViewById(R.id.question_title);
        TextView data = (TextView) contentView.findViewById(R.id.question_first_data);
        TextView question = (TextView) contentView.findViewById(R.id.question_first_question);
        TextView answer = (TextView) contentView.findViewById(R.id.question_first_answer);
        LinearLayout layout_second = (LinearLayout) contentView.findViewById(R.id.layout_second);
        TextView question_second = (TextView) contentView.findViewById(R.id.question_second_question);
        TextView data_second = (TextView) contentView.findViewById(R.id.question_second_data);
        TextView answer_second = (TextView) contentView.findViewById(R.id.question_second_answer);
        // dialog.list must hold at least one question, because get(0) is read without a check.
        // createTime is split on spaces and only the first piece is shown, so "A B" shows "A". A
        // leading space gives an empty first piece, and then the date keeps its layout text.
        String[] first = dialog.list.get(0).getCreateTime().split(" ");
        title.setText(dialog.title);
        //显示第一个提问
        if(first!=null&&first.length>=1&&!TextUtils.isEmpty(first[0]))
            data.setText(first[0]);
        // The answer count is followed by the 个回答 suffix, so 3 shows as "3个回答".
        answer.setText(dialog.list.get(0).getAnswerNum()+"个回答");
        question.setText(dialog.list.get(0).getQuestionCtx());
        //只有多个消息时显示第二个消息
        if (dialog.list.size() >= 2) {
            // The second block appears only with two or more questions. The first question then
            // becomes single-line so that both entries fit.
            layout_second.setVisibility(View.VISIBLE);
            question_second.setText(dialog.list.get(1).getQuestionCtx());
            String[] second = dialog.list.get(1).getCreateTime().split(" ");
            if(second!=null&&second.length>=1&&!TextUtils.isEmpty(second[0]))
                data_second.setText(second[0]);
            answer_second.setText(dialog.list.get(1).getAnswerNum()+"个回答");
            //当显示两条消息时,设置question只显示一行
            question.setSingleLine(true);
        }
        // With more than two questions only the dots row is added; entries after index 1 are never
        // displayed.
        if (dialog.list.size() > 2) {//当消息大于2时,显示圆点
            contentView.findViewById(R.id.point_ll).setVisibility(View.VISIBLE);
        }
        title.getPaint().setFakeBoldText(true);

        // QuestionConfirmListener receives the type, the QuestionDialog and cancelListener so it
        // can log by type and cancel a question when only one is listed.
        button2.setOnClickListener(new QuestionConfirmListener(onListener,type,dialog,cancelListener));


        // button1 deletes the question only when exactly one question is listed.
        button1.setOnClickListener(new QuestionActionListener(dialog,type,deleteListener,onListener));


        // The close icon reports onThirdAction, so one ThreeActionCallback receives all three
        // controls.
        contentView.findViewById(R.id.question_close).setOnClickListener(new QuestionCloseListener(type, onListener));

        return myDialog;
    }


    /**
     * 返回单确定按钮的提问框
     */
    public static Dialog createQuestionDetailDialog(int type,Context context, final DialogActionCallback onlistener, final QuestionDialog dialog) {
        Dialog myDialog = new Dialog(context, R.style.dialog_no_bar);
        myDialog.setCanceledOnTouchOutside(false);
        View contentView = View.inflate(context, R.layout.dialog_question_detail, null);
        TextView title = (TextView) contentView.findViewById(R.id.detail_title);
        TextView question = (TextView) contentView.findViewById(R.id.layout_first_question);
        TextView data = (TextView) contentView.findViewById(R.id.layout_first_data);
        TextView answer = (TextView) contentView.findViewById(R.id.layout_first_answer);

        // layout_sssss is the container of the second question block in this layout.
        LinearLayout layout_sssss = (LinearLayout) contentView.findViewById(R.id.layout_sssss);
        TextView question_two = (TextView) contentView.findViewById(R.id.layout_second_question);
        TextView data2 = (TextView) contentView.findViewById(R.id.layout_second_data);
        TextView answer2 = (TextView) contentView.findViewById(R.id.layout_second_answer);
        Button viewConfirmed = (Button) contentView.findViewById(R.id.btn_view_confirmed);
        viewConfirmed.setText(dialog.btnText);
        // The content view is set after the lookups; that is harmless because findViewById runs on
        // the inflated view itself.
        myDialog.setContentView(contentView);
        title.setText(dialog.title);
        question.setText(dialog.list.get(0).getQuestionCtx());
        // Reads list entry 0 unconditionally and shows only the first space-separated piece of
        // createTime, the same as in createQuestionDialog.
        String[] first = dialog.list.get(0).getCreateTime().split(" ");
        //显示第一个提问

        if (first != null && first.length >= 1 && !TextUtils.isEmpty(first[0]))
            data.setText(first[0]);
        answer.setText(dialog.list.get(0).getAnswerNum() + "个回答");
        //只有多个消息时显示第二个消息
        if (dialog.list.size() >= 2) {
            // Follows the same rules as createQuestionDialog: two or more questions show the
            // second block and make the first single-line, and more than two add the dots.
            layout_sssss.setVisibility(View.VISIBLE);
            question_two.setText(dialog.list.get(1).getQuestionCtx());
            String[] second = dialog.list.get(1).getCreateTime().split(" ");

            if (second != null && second.length >= 1 && !TextUtils.isEmpty(second[0]))
                data2.setText(second[0]);
            answer2.setText(dialog.list.get(1).getAnswerNum() + "个回答");
            //当显示两条消息时,设置question只显示一行
            question.setSingleLine(true);
        }
        if (dialog.list.size() > 2) {//当消息大于2时,显示圆点
            contentView.findViewById(R.id.point_ll).setVisibility(View.VISIBLE);
        }
        title.getPaint().setFakeBoldText(true);

        // The close icon logs by type through ActionClickListener and then reports onCancel, so
        // this dialog needs only a DialogActionCallback.
        contentView.findViewById(R.id.question_close).setOnClickListener(new ActionClickListener(type, onlistener));

        // btn_view_confirmed is the same view as viewConfirmed above, so it is the button labelled
        // from dialog.btnText.
        contentView.findViewById(R.id.btn_view_confirmed).setOnClickListener(new OkClickListener(onlistener));


        return myDialog;
    }


    /**
     * The listener receives the dialog so it can dismiss it whenever the callback's choice method
     * returns false.
     */
    public static Dialog createStyle1Dialog(Context context,String title,String message, String positiveButton, String negativeButton, DialogChoiceCallback callback) {
        DialogStyle1 dialog = new DialogStyle1(context);
        dialog.setClickListener(new Style1ClickListener(callback,dialog));
        dialog.setText(title,message,positiveButton,negativeButton);
        return dialog;
    }
    /**
     * Fills in the ok and cancel resource strings as the positive and negative labels.
     */
    public static Dialog createStyle1DefaultDialog(Context context,String title, String message,  DialogChoiceCallback callback) {
        String p = context.getResources().getString(R.string.ok);
        String n = context.getResources().getString(R.string.cancel);
        return DialogFactory.createStyle1Dialog(context,title,message,p,n,callback);
    }

    /**
     * Passes title, positiveButton and message to DialogStyle2.setText in that order, after the
     * click listener is attached.
     */
    public static Dialog createStyle2Dialog(Context context,String title,String positiveButton, String message,  DialogChoiceCallback callback) {
        DialogStyle2 dialog = new DialogStyle2(context);
        dialog.setClickListener(new Style2DialogClickListener(callback,dialog));
        dialog.setText(title,positiveButton,message);
        return dialog;
    }

    /**
     * Fills createStyle2Dialog by position. message becomes its title argument, the ok string
     * becomes positiveButton, and the cancel string becomes its message argument.
     */
    public static Dialog createStyle2DefaultDialog(Context context,String message,  DialogChoiceCallback callback) {
        String p = context.getResources().getString(R.string.ok);
        String n = context.getResources().getString(R.string.cancel);
        return DialogFactory.createStyle2Dialog(context,message,p,n,callback);
    }

    /**
     * Style3DialogClickListener receives both the callback and the dialog, and setText receives
     * the button label and the message.
     */
    public static Dialog createStyle3Dialog(Context context, String positiveButton, String message, ChoiceCallback callback) {
        DialogStyle3 dialog = new DialogStyle3(context);
        dialog.setClickListener(new Style3DialogClickListener(callback,dialog));
        dialog.setText(positiveButton,message);
        return dialog;
    }

    /**
     * Gives one cancel-labelled button and passes NoActionChoice as the callback.
     */
    public static Dialog createStyle3DefaultDialog(Context context,String message) {
        String p = context.getResources().getString(R.string.cancel);
        return DialogFactory.createStyle3Dialog(context,message,p,new NoActionChoice());
    }
}
