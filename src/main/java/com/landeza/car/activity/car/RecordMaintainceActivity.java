/*
 * Collects one maintenance record: date, current mileage, the checked parts, expense, remark and
 * an optional voucher photo. The Intent's "type" extra picks what saving does. Type 1 prefills the
 * form from a passed record bean and, after validation, returns the values to the caller in a
 * result Intent. Type 2 posts them to the server through CarCostApi. initialValues holds a
 * snapshot of the filled form, and onBackPressed and both validators compare against it. A voucher
 * that differs from the snapshot is uploaded in the background from capturePath first, while
 * canSubmit, once cleared, makes back presses and further submits do nothing.
 */
package com.landeza.car.activity.car;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseNoTitleStatusActivity;
import com.landeza.car.activity.ImagePreviewDialog;
import com.landeza.car.activity.mine.PhotoPickerPopup;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.app.App;
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.Omit;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.RoundRectImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新增保养记录
 */
public class RecordMaintainceActivity extends BaseNoTitleStatusActivity {

    /**
     * Title-bar right-hand text; initTitleBar sets it to "编辑" only for type 3, otherwise it keeps
     * the layout's text.
     */
    private TextView editText;
    BottomButton submitButton;
    /**
     * Shows maintainDate through formatMaintainDate; the change check compares this displayed
     * text, not maintainDate itself.
     */
    TextView dateText;
    /**
     * 日期选择控件的dialog
     */
    Dialog dateDialog;
    /**
     * A blank value is rewritten to "0" in the field itself before the expense is parsed, so only
     * negative amounts are rejected.
     */
    EditText expenseEdit;
    /**
     * Displays mileage with a "km" suffix; every reader goes through getMileageText, which strips
     * it.
     */
    private EditText mileageEdit;
    private EditText remarkEdit;
    /**
     * Comma-joined names of the chosen parts; validation only checks that it is not empty.
     */
    private TextView projectText;

    LinearLayout rootLayout;
    /**
     * Sized by showVoucherImage to screen width minus 15dp with a 3:2 aspect.
     */
    private RoundRectImageView voucherImage;
    /**
     * Visible exactly when a voucher is shown; addPhotoLayout takes the opposite visibility in
     * every branch that changes either.
     */
    private RelativeLayout photoContainer;
    /**
     * 从本地选择照片的弹出框
     */
    PhotoPickerPopup cameraPopup;
    private LinearLayout addPhotoLayout;
    private LinearLayout extraLayout;
    /**
     * 要上传到服务器的图片的URL
     */
    String imageUrl;
    /**
     * 选择或拍摄得到的图片在本地的路径
     */
    String capturePath;
    /**
     * 信息变更后询问是否保存的dialog
     */
    Dialog confirmDialog;
    private View datePickerView;
    WheelDatePicker wheelPicker;
    /**
     * 日期选择
     */
    private Calendar calendar;
    Uri photoUri;

    // 1：新增保养记录，完成后直接返回
    // 2：提交保养记录到服务器，成功后返回
    // 3：编辑
    // 4：删除
    private int type;
    /**
     * Read only for type 1 and put back unchanged into the result Intent.
     */
    private int position; // 项目在列表中的位置
    private Omit.OmitListBean bean; // 已经存在的保养记录，type = 1 时有效
    /**
     * Holds the full part list, checked and unchecked; filterCheckedParts and joinCheckedIds pick
     * out the checked ones. It is replaced by the picker result and by restored state.
     */
    private List<Omit.OmitListBean.NextPartsBean> parts = new ArrayList<>(); // 保养的项目

    /**
     * Slots 0–5 are date text, mileage without "km", project text, expense, remark and imageUrl.
     * snapshotInitialValues, onBackPressed and onSaveInstanceState all rely on this order.
     */
    private String[] initialValues = new String[6];
    /**
     * Same slot order as initialValues, filled from the live views in onSaveInstanceState and used
     * to refill them on restore.
     */
    private String[] savedValues = new String[6];

    /**
     * 当前的保养时间
     */
    String maintainDate;
    /**
     * Used only to size the voucher image; it is saved and restored so the size survives
     * recreation.
     */
    private int screenWidth = 0; // 手机屏幕的宽度

    /**
     * Supplies the default mileage and the "car.id" parameter; submitNewRecord dereferences it, so
     * type 2 needs it to be present.
     */
    MemberCar memberCar;
    /**
     * Carries the ReloadRunnable posted 2000 ms after state is restored.
     */
    Handler timerHandler = new RecordMaintainceHandler(this);
    Handler uiHandler = new MaintainceMessageHandler(this);

    /** 标记从点击保存到请求成功返回前的时间段，在该时间段内不允许发起新的保存请求 */
    boolean canSubmit = true;

    private boolean initialized = true;
    List<String> pathList = null;
    /**
     * 上传图片时使用的本地路径集合
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Sent as the string "isUpdateMileage", for example "0" while it keeps its initial value.
     */
    int updateMileage = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_car_record_maintaince);
        Logger.logHttp("initView");
        NetUtils.logPoint("184-65");
        // initTitleBar must run after readIntent because it reads type. bindListeners runs last
        // because it fills the views found here and takes the initialValues snapshot.
        initViews();
        // 判定type参数，决定界面显示不同的信息
        readIntent();

        initTitleBar();
        bindListeners();
    }

    /**
     * 初始化所有控件
     */
    private void initViews() {
        dateText = (TextView) findViewById(R.id.tv_new_record_maintaince_value);
        mileageEdit =  (EditText) findViewById(R.id.tv_new_maintaince_now_total_value);
        projectText = (TextView) findViewById(R.id.tv_new_maintaince_choice_project_value);
        expenseEdit = (EditText) findViewById(R.id.tv_new_maintaince_money_value);
        extraLayout = (LinearLayout) findViewById(R.id.ll_extra);
        remarkEdit = (EditText) findViewById(R.id.tv_new_maintaince_remark_value);
        addPhotoLayout = (LinearLayout) findViewById(R.id.ll_new_maintaince_photo);
        voucherImage = (RoundRectImageView) findViewById(R.id.rri_voucher_image);
        photoContainer = (RelativeLayout) findViewById(R.id.rl_photo_container);
        removePhotoButton = (ImageView) findViewById(R.id.iv_delete_photo);
        submitButton = (BottomButton) findViewById(R.id.vehicle_maintenance_record_save_btn);

        projectLayout = (RelativeLayout) findViewById(R.id.rl_project);

        rootLayout = (LinearLayout) findViewById(R.id.ll_root_container);
        // The listener is called on every global layout pass of the root container.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    /**
     * Built when the activity is constructed, so it already exists when bindListeners attaches it
     * to mileageEdit.
     */
    private View.OnFocusChangeListener mileageFocusListener = new FocusFilterListener(this);

    /**
     * 根据传值类型考虑标题栏右边的标题显示文字
     */
    private void initTitleBar() {
        findViewById(R.id.title_layout_back).setOnClickListener(this);
        findViewById(R.id.ll_title_bar_base).setBackgroundColor(this.getResources().getColor(R.color.appearence_toolbar_history));
        ((TextView) findViewById(R.id.tv_title_bar_title_base)).setText("维保");
        editText = (TextView) findViewById(R.id.tv_title_bar_right_text_base);
        editText.setOnClickListener(this);
        if (type == 3) {
            editText.setText("编辑");
        }
    }

    /**
     * Type 1 returns the form to the caller, type 2 posts it to the server; any other type does
     * nothing.
     */
    final void submitByType() {
        switch (type) {
            case 1: // 新增保养记录，完成后直接返回
                finishWithResult();
                break;
            case 2: // 提交保养记录到服务器，成功后返回
                submitNewRecord();
                break;
        }
    }

    /**
     * 从intent中读取type类型，然后填充其余数据
     */
    private void readIntent() {
        // activityContext is assigned here, so the toasts, dialogs and intents that use it depend
        // on readIntent having run.
        activityContext = this;
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 1) { //新增维保记录
            bean = (Omit.OmitListBean) intent.getSerializableExtra("bean");
            position = intent.getIntExtra("position", 0);
            // For type 1 the "bean" extra is dereferenced immediately, so it must be present, and
            // its next parts become the editable list.
            parts = bean.getNextParts();
        } else if (type == 2) {
        }

        memberCar = (MemberCar) intent.getSerializableExtra("memberCar");
        // Pixel width of the default display.
        screenWidth = this.getWindowManager().getDefaultDisplay()
                .getWidth(); // 获取屏幕的宽度
    }

    /**
     * 绑定所有控件的监听器
     */
    private void bindListeners() {
        projectText.setOnClickListener(this);
        dateText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        addPhotoLayout.setOnClickListener(this);
        removePhotoButton.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        voucherImage.setOnClickListener(this);

        expenseEdit.addTextChangedListener(expenseWatcher);//金额监听

        mileageEdit.setOnFocusChangeListener(mileageFocusListener); //里程焦点监听

        // Without a bean the form starts as a new record with today's date and the car's mileage,
        // for example 12000 becomes "12000km". The snapshot is taken after filling, so an
        // untouched form counts as unchanged.
        if (bean == null) {
            maintainDate = DateUtils.todayDate();
            dateText.setText(formatMaintainDate());
            if (memberCar != null) mileageEdit.setText(memberCar.getMileage() + "km");

            // 缓存原始数据
            snapshotInitialValues();
        } else {
            // 填充UI数据
            fillFromBean();
        }
    }

    /**
     * 保存数据初始值
     */
    private void snapshotInitialValues() {
        initialValues[0] = dateText.getText().toString().trim();
        initialValues[1] = getMileageText();
        initialValues[2] = projectText.getText().toString().trim();
        initialValues[3] = expenseEdit.getText().toString().trim();
        initialValues[4] = remarkEdit.getText().toString().trim();
        // imageUrl is null when there is no voucher; TextUtils.equals treats two nulls as equal,
        // so the form still counts as unchanged.
        initialValues[5] = imageUrl;
    }

    /**
     * 将保养时间按照指定格式输出
     */
    final String formatMaintainDate() {
        return DateUtils.formatChineseDay(maintainDate);
    }

    /**
     * 填充UI数据
     */
    private void fillFromBean() {
        if (bean != null) {
            // The bean's next maximum date and mileage become this record's date and mileage.
            maintainDate = bean.getNextMaxDate();
            dateText.setText(formatMaintainDate());
            projectText.setText(joinPartNames(parts));
            mileageEdit.setText(bean.getNextMaxMileage() + "km");
            if (!TextUtils.isEmpty(bean.getExpense())) expenseEdit.setText(bean.getExpense());
            if (!TextUtils.isEmpty(bean.getRemark())) remarkEdit.setText(bean.getRemark());
            // For a non-empty URL, showVoucherImage also sets imageUrl before the snapshot below.
            // An existing remote voucher therefore matches initialValues[5] and is not uploaded
            // again.
            showVoucherImage(bean.getVoucherUrl());
            // 缓存原始数据
            snapshotInitialValues();
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            // Goes through onBackPressed so that the unsaved-change check applies to the title-bar
            // back button too.
            case R.id.title_layout_back:
                NetUtils.logPointPair(111, 1);
                onBackPressed();
                break;
            case R.id.tv_title_bar_right_text_base:  //编辑
                switch (type) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4: // 删除
                        // For type 4 the save button is turned red and relabelled "删除".
                        submitButton.setBackgroundRed();
                        submitButton.setText("删除");
                        break;
                }
                break;
            case R.id.rl_project:
                // Tapping anywhere on the project row behaves like tapping its text.
                projectText.performClick();
                break;
            case R.id.tv_new_maintaince_choice_project_value:
                NetUtils.logPointPair(111, 3);
                Intent carBuyDate = new Intent(activityContext, MaintainceProjectActivity.class);
                // The whole list, checked flags included, goes to the picker; its answer arrives
                // in onActivityResult with request code 3.
                carBuyDate.putExtra("parts", (Serializable) parts);
                startActivityForResult(carBuyDate, 3);
                break;
            case R.id.tv_new_record_maintaince_value: // 点击日期弹出日期选择器
                showDatePicker();  //显示时间选择器
                break;
            case R.id.vehicle_maintenance_record_save_btn:
                NetUtils.logPointPair(111, 2);
                switch (type) {
                    case 1: // 新增保养记录，完成后直接返回
                        validateAndFinish();
                        break;
                    case 2: // 将新增保养记录提交到服务器，成功后返回
                        validateAndSubmit();
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                }
                break;
            case R.id.ll_new_maintaince_photo: // 添加凭证
                NetUtils.logPointPair(111, 4);
                // The keyboard is hidden first so the popup anchored at submitButton's window is
                // not covered.
                DialogFactory.hideKeyboard(this);
                showPhotoPopup();
                break;
            case R.id.iv_delete_photo: // 删除凭证
                // Clearing imageUrl makes it differ from initialValues[5] whenever a voucher
                // existed at snapshot time, so the removal counts as a change. capturePath is left
                // as it was.
                voucherImage.setImageDrawable(null);
                imageUrl = null;
                photoContainer.setVisibility(View.GONE);
                addPhotoLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rri_voucher_image: // 点击显示大图
                Dialog dialog = new ImagePreviewDialog().showDialog(this, !TextUtils.isEmpty(imageUrl) ? imageUrl : "file://" + capturePath, 0);
                dialog.show();
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                // The window attributes are changed after show() to stretch the preview to the
                // display width.
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                p.width = d.getWidth(); // 宽度设置为屏幕
                dialog.getWindow().setAttributes(p); // 设置生效
                break;
        }
    }

    /**
     * 新增保养记录，提交到服务器
     */
    private void validateAndSubmit() {
        if (canSubmit) {
            // Mileage checks, for example: "12000km" becomes 12000 and passes; "0" is rejected as
            // zero; "abc" fails parsing and gets the same prompt as an empty value.
            String mileage = getMileageText();

            if (TextUtils.isEmpty(mileage)) {
                Toast.makeText(activityContext, "请输入当前里程", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            int mi;
            try {
                mi = Integer.parseInt(mileage);
            } catch (NumberFormatException e) {
                Toast.makeText(activityContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
                return;
            }
            if(mi <= 0) {
                Toast.makeText(activityContext, "当前里程不能为0", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            if (TextUtils.isEmpty(projectText.getText().toString().trim())) {
                Toast.makeText(activityContext, "请输入保养项目", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            String pay = expenseEdit.getText().toString().trim();
            if (TextUtils.isEmpty(pay)) {
                expenseEdit.setText("0");
                pay = expenseEdit.getText().toString().trim();
            }
            Float cost = Float.parseFloat(pay);
            // A cost of 0, including a blank field turned into "0", passes; only negative values
            // stop the save.
            if (cost < 0) {
                Toast.makeText(activityContext, "花费金额必须大于0", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // Cleared before dispatch so repeated taps and back presses are ignored; in this
            // method only the type-1 branch below sets it back.
            canSubmit = false;
            // 图片有变化时先上传图片
            if (!TextUtils.equals(initialValues[5], imageUrl)) {
                // A voucher that differs from the snapshot is uploaded from capturePath first, and
                // the record is not submitted here on that path.
                uploadCapturedPhoto();
            } else {
                // 提交数据
                switch (type) {
                    case 1:
                        // Nothing is pending for type 1, so the flag is restored before the result
                        // is returned.
                        canSubmit = true;
                        finishWithResult();
                        break;
                    case 2:
                        submitNewRecord();
                        break;
                }
            }
        }
    }

    /**
     * 没有可上传的图片: the record is not sent and the user is told, so the next tap can retry.
     */
    final void onUploadSkipped() {
        Toast.makeText(activityContext, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交维保记录到服务器
     */
    private void submitNewRecord() {
        // The server's answer is delivered to SaveRecordCallback.
        CarCostApi carCostApi = new CarCostApi(new SaveRecordCallback(this));
        RequestParams params = new RequestParams();
        // maintainDate is sent as stored, coming from DateUtils.todayDate, the bean, or the date
        // picker.
        params.put("maintenance.outDate", maintainDate); // maintainDate
        params.put("maintenance.mileage", getMileageText());//
        // Checked part ids with a trailing comma, for example "3,7,".
        params.put("details", joinCheckedIds()); // ids
        params.put("maintenance.expense", expenseEdit.getText().toString()
                .trim()); // expense
        params.put("isUpdateMileage", "" + updateMileage);
        params.put("car.id", memberCar.getCarId());
        String remark = remarkEdit.getText().toString().trim();
        // Remark and voucher URL are left out of the request when empty.
        if (!TextUtils.isEmpty(remark)) params.put("maintenance.remark", remark);
        if (!TextUtils.isEmpty(imageUrl)) params.put("maintenance.voucherUrl", imageUrl);
        carCostApi.addMaintenanceMileageRecord(params);
        // The loading indicator is shown after the request has been started.
        showLoading("");
    }

    /**
     * 弹出拍照获取照片的框
     */
    private void showPhotoPopup() {
        // Camera and gallery results come back through onActivityResult with request codes 1 and
        // 2.
        cameraPopup = new PhotoPickerPopup(this, new PhotoChooserClickListener(this));
        cameraPopup.showAtLocation(submitButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * 校验输入，通过后将参数设置到intent的extra中并返回
     */
    final void validateAndFinish() {
        // 里程不能为空
        String mileage = getMileageText();

        // Same checks as validateAndSubmit, except that expense is checked before project and
        // canSubmit is neither read nor changed.
        if (TextUtils.isEmpty(mileage)) {
            Toast.makeText(activityContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
            return;
        }
        int mi;
        try {
            mi = Integer.parseInt(mileage);
        } catch (NumberFormatException e) {
            Toast.makeText(activityContext, "请输入当前里程", Toast.LENGTH_SHORT).show();
            return;
        }
        if(mi <= 0) {
            Toast.makeText(activityContext, "当前里程不能为0", Toast.LENGTH_SHORT).show();
            return;
        }
        // 花费
        String pay = expenseEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pay)) {
            expenseEdit.setText("0");
            pay = expenseEdit.getText().toString().trim();
        }

        Float cost = Float.parseFloat(pay);
        if (cost < 0) {
            Toast.makeText(activityContext, "花费金额必须大于0", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // 项目不能为空
        if (TextUtils.isEmpty(projectText.getText().toString().trim())) {
            Toast.makeText(activityContext, "请输入保养项目", Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!TextUtils.equals(initialValues[5], imageUrl)) {
            uploadCapturedPhoto();
        } else {
            finishWithResult();
        }
    }

    /**
     * 返回结果
     */
    private void finishWithResult() {
        // Hides any loading indicator before returning, since the same method serves both the
        // direct and the post-upload paths.
        hideLoading();
        Intent intent = new Intent();
        intent.putExtra("price", expenseEdit.getText().toString().trim()); // 花费
        intent.putExtra("remark", remarkEdit.getText().toString().trim()); // 备注
        intent.putExtra("time", maintainDate); // 时间
        intent.putExtra("parts", (Serializable) filterCheckedParts(parts)); // 最新下次项目
        intent.putExtra("url", imageUrl); // 凭证URL
        intent.putExtra("mileage", getMileageText()); // 里程
        intent.putExtra("position", position); // 位置
        // Result code 0 equals Activity.RESULT_CANCELED, so the caller has to read the extras
        // rather than test for RESULT_OK.
        setResult(0, intent);
        finish();
    }

    /**
     * 返回当前行驶里程
     */
    @NonNull
    private String getMileageText() {
        // Removes every "km" and trims, for example "12000km " becomes "12000"; an empty field
        // gives "".
        return mileageEdit.getText().toString().replace("km", "").trim();
    }

    /**
     * 上传需要保存到服务器的图片
     */
    private void uploadCapturedPhoto() {
        showLoading("请稍候");
        // The list is cleared and holds only capturePath, so each upload sends exactly one image.
        imagePaths.clear();
        imagePaths.add(capturePath);

        // The work runs off the UI thread, and its outcome is reported to PhotoPathCallback.
        NetUtils.runInBackground(imagePaths, new PhotoPathCallback(this));
    }

    /**
     * 显示选择日期的控件
     */
    private void showDatePicker() {
        // Each call builds a new dialog and a fresh Calendar set to now.
        dateDialog = new Dialog(activityContext,
                R.style.dialog_update_version);
        calendar = Calendar.getInstance();
        dateDialog.setContentView(R.layout.dialog_car_manager_date);
        dateDialog.show();
        datePickerView = dateDialog
                .findViewById(R.id.dialog_car_manager_wheelDatePicker);
        wheelPicker = new WheelDatePicker(datePickerView);
        wheelPicker.setMode(2);

        TextView pickerTitle = (TextView) dateDialog.findViewById(R.id.dialog_car_manager_date_text_title);
        // The dialog's title is hidden; confirm and cancel are handled by the listeners attached
        // below.
        pickerTitle.setVisibility(View.GONE);
        RelativeLayout btnconfirm = (RelativeLayout) dateDialog
                .findViewById(R.id.dialog_car_manager_date_btnconfirm);
        RelativeLayout btncancel = (RelativeLayout) dateDialog
                .findViewById(R.id.dialog_car_manager_date_btrcancel);
        btnconfirm.setOnClickListener(new DateConfirmClickListener2(this));
        btncancel.setOnClickListener(new DialogCancelClickListener(this));
    }


    private String tempRemark = "";

    /**
     * 用分隔符号连接所有小项目的名称
     */
    private String joinPartNames(List<Omit.OmitListBean.NextPartsBean> dataList) {
        // For example, parts named "机油" and "机滤" give "机油，机滤", joined with a full-width comma and
        // no trailing separator; a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (dataList == null) return "";
        if (dataList.size() == 0) return "";
        for (int i = 0; i < dataList.size(); i++) {
            sb.append(dataList.get(i).getName());
            if (i != dataList.size() - 1) sb.append("，");
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3: // 从选择项目画面返回
                if (data != null) { //选择项目画面返回来的值
                    // The returned list replaces parts completely, and only the checked names are
                    // shown.
                    parts = (List<Omit.OmitListBean.NextPartsBean>) data.getSerializableExtra("parts");
                    projectText.setText(joinPartNames(filterCheckedParts(parts))); //更新文本框内容
                }
                break;
            case 2: //接收选择界面返回的数据
                // Only the first picked path is used.
                if (data != null && resultCode == RESULT_OK) {
                    ArrayList<String> pickedPaths = data.getStringArrayListExtra("picker_result");
                    if (pickedPaths != null && pickedPaths.size() > 0) {
                        capturePath = pickedPaths.get(0);
                        showVoucherImage("file://" + capturePath);
                    }
                }
                break;
            case 1: //拍照页面返回
                // The result code is not read here. The capture file is shown only if it holds at
                // least 10000 bytes, so a missing file (length 0) leaves the form unchanged.
                if (!TextUtils.isEmpty(capturePath)) {
                    File f = new File(capturePath);
                    if (f != null && f.length() >= 10000) {
                        showVoucherImage("file://" + capturePath);
                    }
                }
                break;
            default:
                break;
        }
    }

    private RelativeLayout projectLayout;
    private ImageView removePhotoButton;

    /**
     * Returns a new list in the original order; the argument must not be null.
     */
    public List<Omit.OmitListBean.NextPartsBean> filterCheckedParts(List<Omit.OmitListBean.NextPartsBean> parts) {
        List<Omit.OmitListBean.NextPartsBean> result = new ArrayList<>();
        for (Omit.OmitListBean.NextPartsBean part : parts) {
            if (part.isChecked()) result.add(part);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // While canSubmit is false, back presses are ignored entirely.
        if (canSubmit) {
            // Leaves only when all six values match the snapshot; otherwise it asks whether to
            // save, and ActionCallback handles the answer.
            if (TextUtils.equals(initialValues[0], dateText.getText().toString()
                    .trim())
                    && TextUtils.equals(initialValues[1], getMileageText())
                    && TextUtils
                    .equals(initialValues[2], projectText.getText()
                            .toString().trim())
                    && TextUtils.equals(initialValues[3], expenseEdit.getText()
                    .toString().trim())
                    && TextUtils.equals(initialValues[4], remarkEdit.getText()
                    .toString().trim())
                    && TextUtils.equals(initialValues[5], imageUrl)) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                super.onBackPressed();
            } else {
                confirmDialog = DialogFactory.createConfirmDialog(
                        "信息已变更，是否保存", activityContext,
                        new ActionCallback(this));
                confirmDialog.show();
            }
        }
    }

    /**
     * 显示凭证图片并调整其大小
     */
    private void showVoucherImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voucherImage
                    .getLayoutParams();
            // For example, a 1080px screen with dip2px(15) equal to 45 gives width 1035 and height
            // 1035 * 2 / 3 = 690.
            params.width = screenWidth - DensityUtil.dip2px(15f);
            params.height = params.width * 2 / 3;
            voucherImage.setLayoutParams(params);
            photoContainer.setVisibility(View.VISIBLE);
            addPhotoLayout.setVisibility(View.GONE);
            imageUrl = url;
            Logger.logHttp("setPicToView url == " + url);
            ImageLoader.getInstance().displayImage(url, voucherImage,
                    ImageLoaderHelper.getDisplayOptions(R.drawable.icon_no_pic),
                    new VoucherImageListener(this));
        } else {
            photoContainer.setVisibility(View.GONE);
            addPhotoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For example, checked ids 3 and 7 give "3,7,"; no checked parts give "".
     */
    public String joinCheckedIds() {
        StringBuilder sb = new StringBuilder();
        for (Omit.OmitListBean.NextPartsBean part : parts) {
            if (part.isChecked()) {
                sb.append(part.getId()).append(",");
            }
        }
        return sb.toString();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.logHttp("onSaveInstanceState");
        outState.putString("imageUrl", imageUrl);
        outState.putString("capturePath", capturePath);
        outState.putString("maintenanceTime", maintainDate);
        outState.putStringArray("beginText", initialValues);
        outState.putSerializable("memberCar", memberCar);
        outState.putSerializable("bean", bean);
        outState.putSerializable("selectedParts", (Serializable) parts);
        outState.putParcelable("mUri", photoUri);
        outState.putInt("screenWidth", screenWidth);
        outState.putInt("type", type);
        outState.putInt("position", position);
        // App.serverUrl is stored under the key "App.token" and written back to App on restore.
        outState.putString("App.token", App.serverUrl);
        // The current view texts are captured in the same slot order as initialValues.
        savedValues[0] = dateText.getText().toString().trim();
        savedValues[1] = getMileageText();
        savedValues[2] = projectText.getText().toString().trim();
        savedValues[3] = expenseEdit.getText().toString().trim();
        savedValues[4] = remarkEdit.getText().toString().trim();
        savedValues[5] = imageUrl;
        outState.putStringArray("saveText", savedValues);
        super.onSaveInstanceState(outState);
    }

    /**
     * 金额输入变化的监听器
     */
    TextWatcher expenseWatcher = new MileageTextWatcher(this);

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // ReloadRunnable runs 2000 ms after the fields below are restored.
        timerHandler.postDelayed(new ReloadRunnable(this), 2000);
        imageUrl = savedInstanceState.getString("imageUrl");
        capturePath = savedInstanceState.getString("capturePath");
        maintainDate = savedInstanceState.getString("maintenanceTime");
        // Restoring the snapshot keeps the unsaved-change check relative to the original form, not
        // the restored one.
        initialValues = savedInstanceState.getStringArray("beginText");
        memberCar = (MemberCar) savedInstanceState.getSerializable("memberCar");
        bean = (Omit.OmitListBean) savedInstanceState.getSerializable("bean");
        parts = (List<Omit.OmitListBean.NextPartsBean>) savedInstanceState.getSerializable("selectedParts");
        photoUri = savedInstanceState.getParcelable("mUri");
        type = savedInstanceState.getInt("type");
        position = savedInstanceState.getInt("position");
        screenWidth = savedInstanceState.getInt("screenWidth");
        savedValues = savedInstanceState.getStringArray("saveText");
        // Views are refilled from savedValues; slot 5, the image URL, is restored through the
        // imageUrl key instead.
        dateText.setText(savedValues[0]);
        mileageEdit.setText(savedValues[1]);
        projectText.setText(savedValues[2]);
        expenseEdit.setText(savedValues[3]);
        remarkEdit.setText(savedValues[4]);
        App.serverUrl = savedInstanceState.getString("App.token");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
