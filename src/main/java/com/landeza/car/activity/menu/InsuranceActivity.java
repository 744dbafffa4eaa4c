/*
 * Shows one insurance expense record as a read-only form and lets the user edit, save or delete
 * it. initView reads the record id from the "data" intent extra, sends CarCostApi requests for the
 * insurer and type options and for the record itself, and locks every field. fillData and
 * fillOptionNames read insuranceInfo and options, which nothing in this class assigns, so those
 * fields must be set before either method runs. After bindListeners, the title-bar button calls
 * saveInsurance, which checks the dates and the expense before sending an update. The bottom
 * button opens a confirmation that leads to deleteInsurance.
 */
package com.landeza.car.activity.menu;

import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.model.WheelPopupWindow;
import com.landeza.car.api.CarCostApi;
import com.landeza.car.util.DateUtils;
import com.landeza.car.entitys.Instance;
import com.landeza.car.entitys.InstanceInfo;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InsuranceActivity extends BaseActivity {

    private View rootView;
    private TextView titleView;
    private ImageView backButton;
    private Button submitButton;
    /**
     * Title-bar right button. fillData shows it only for records whose first row has dataType "2",
     * and bindListeners replaces its listener.
     */
    TextView editView;

    TextView createdView;
    TextView beginView;
    TextView endView;
    TextView insurerView;
    TextView typeView;
    EditText expenseView;

    /**
     * The date pickers and the delete confirmation both use this field. Each show method
     * overwrites it, and the click listeners dismiss whatever dialog it holds at that moment.
     */
    Dialog dialog;
    private View wheelContainer;
    List<String> insurerNames = new ArrayList<>(); //投保厂商
    List<String> typeNames = new ArrayList<>();    //保险类型

    Instance.Info insurer;//投保厂商
    Instance.Info type;   //保险类型

    private RelativeLayout confirmLayout;
    private RelativeLayout cancelLayout;
    private TextView messageView;
    private View deleteDialogView;

    WheelDatePicker wheelPicker;
    private Calendar calendar;
    WheelPopupWindow typeDialog;
    WheelPopupWindow insurerDialog;

    /**
     * fillOptionNames puts the names from its type list into typeNames and the names from its rows
     * list into insurerNames, so it must be non-null before that runs.
     */
    Instance options;
    /**
     * Only rows.get(0) is used, by fillData and bindListeners.
     */
    InstanceInfo insuranceInfo;
    private String insuranceId;

    @Override
    protected void initView() {
        mContext = this;
        rootView = View.inflate(mContext, R.layout.activity_insurance, null);
        setContentView(rootView);

        rootView.findViewById(R.id.iv_prompt).setVisibility(View.VISIBLE);
        createdView = (TextView) rootView.findViewById(R.id.et_insurance_created);
        beginView = (TextView) rootView.findViewById(R.id.et_insurance_begin);
        endView = (TextView) rootView.findViewById(R.id.et_insurance_end);
        insurerView = (TextView) rootView.findViewById(R.id.et_insurance_insurer);
        typeView = (TextView) rootView.findViewById(R.id.et_insurance_type);
        expenseView = (EditText) rootView.findViewById(R.id.et_insurance_expense);
        submitButton = (Button) rootView.findViewById(R.id.reset_btn);

        submitButton.setOnClickListener(this);
        createdView.setOnClickListener(this);
        beginView.setOnClickListener(this);
        endView.setOnClickListener(this);
        insurerView.setOnClickListener(this);

        // The third argument tells the two popups apart: the type popup gets 1 and the insurer
        // popup gets 2. Both report through handler. Field initializers run before any method, so
        // handler already exists here.
        typeDialog = new WheelPopupWindow(InsuranceActivity.this, handler, 1);
        insurerDialog = new WheelPopupWindow(InsuranceActivity.this, handler, 2);

        typeView.setOnClickListener(this);
        insurerView.setOnClickListener(this);

        loadOptions();
        initTitleBar();
        // The form starts read-only. This must come after the setOnClickListener calls above,
        // because setting a click listener makes a view clickable again. bindListeners turns these
        // views back on.
        createdView.setClickable(false);
        beginView.setClickable(false);
        endView.setClickable(false);
        insurerView.setClickable(false);
        typeView.setClickable(false);
        expenseView.setFocusable(false);

        // The id is kept for the update and delete requests.
        insuranceId = getIntent().getStringExtra("data");
        loadInsurance(insuranceId);
    }

    /**
     * Requests the single record by id. InstanceInfoCallback receives the response.
     */
    private void loadInsurance(String insuranceId) {
        RequestParams params = new RequestParams();
        params.put("insurance.id", insuranceId);
        new CarCostApi(new InstanceInfoCallback(InsuranceActivity.this)).findInsurance(params);
    }

    /**
     * The edit button first gets InsuranceSaveClickListener. bindListeners later swaps it for
     * InsuranceSubmitClickListener, so the same button then saves.
     */
    void initTitleBar() {
        backButton = (ImageView) rootView.findViewById(R.id.iv_titlebar_back);
        backButton.setOnClickListener(new InsuranceBackClickListener());
        titleView = (TextView) rootView.findViewById(R.id.titlebar_maintitle);
        titleView.setText("保险");

        editView = (TextView) rootView.findViewById(R.id.btn_titlebar_right);
        editView.setText("编辑");
        editView.setOnClickListener(new InsuranceSaveClickListener(InsuranceActivity.this));
    }

    class InsuranceBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Copies the first row of insuranceInfo into the form. Timestamps arrive as epoch-millisecond
     * strings: Long.parseLong throws NumberFormatException on anything else, and a missing or
     * empty time leaves that view unchanged. Insurer and type are copied into new Instance.Info
     * objects so saveInsurance can send their ids. When either is absent, its label and row are
     * hidden instead.
     */
    final void fillData() {
        // SimpleDateFormat uses the device's default time zone, so the same timestamp can show as
        // a different day in different zones.
        SimpleDateFormat format  = new SimpleDateFormat("yyyy-MM-dd");
        // Hidden by default and shown only for dataType "2". With no rows, the edit button stays
        // hidden.
        editView.setVisibility(View.GONE);
        if(insuranceInfo != null && insuranceInfo.rows != null && insuranceInfo.rows.size() > 0 && insuranceInfo.rows.get(0) != null && "2".equals(insuranceInfo.rows.get(0).dataType)) {
            editView.setVisibility(View.VISIBLE);
        }

        if(insuranceInfo != null && insuranceInfo.rows != null && insuranceInfo.rows.size() > 0) {
            InstanceInfo.Info instance = insuranceInfo.rows.get(0);
            expenseView.setText(instance.expense + "");
            if(instance.created !=null && !TextUtils.isEmpty(instance.created.time)) {
                String date = format.format(Long.parseLong(instance.created.time));
                createdView.setText(date);
            }

            if(instance.begin != null && !TextUtils.isEmpty(instance.begin.time)) {
                String date = format.format(Long.parseLong(instance.begin.time));
                beginView.setText(date);
            }
            if(instance.end != null && !TextUtils.isEmpty(instance.end.time)) {
                String date = format.format(Long.parseLong(instance.end.time));
                endView.setText(date);
            }
            if(instance.insurer != null) {
                // Info is an inner class, so it needs an enclosing Instance to be created.
                insurer = new Instance().new Info();
                insurer.id = instance.insurer.id;
                insurer.name = instance.insurer.name;
                insurerView.setText(instance.insurer.name);
            } else {
                rootView.findViewById(R.id.tv_insurance_insurer).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_insurace_insurer).setVisibility(View.GONE);
            }

            if(instance.type != null) {
                type = new Instance().new Info();
                type.id = instance.type.id;
                type.name = instance.type.name;
                typeView.setText(instance.type.name);
            } else {
                rootView.findViewById(R.id.tv_insurance_type).setVisibility(View.GONE);
                rootView.findViewById(R.id.rl_insurance_type).setVisibility(View.GONE);
            }
        }
    }
    /**
     * Switches the form to edit mode. It unlocks the pickers and the expense field, adds the
     * amount watcher, shows the delete button for dataType "2" records, and points the title-bar
     * button at saveInsurance.
     */
    final void bindListeners() {
        createdView.setClickable(true);
        beginView.setClickable(true);
        endView.setClickable(true);
        insurerView.setClickable(true);
        typeView.setClickable(true);
        expenseView.setFocusable(true);
        expenseView.setFocusableInTouchMode(true);
        expenseView.addTextChangedListener(new InsuranceAmountWatcher());
        if(insuranceInfo != null && insuranceInfo.rows != null && insuranceInfo.rows.size() > 0  && "2".equals(insuranceInfo.rows.get(0).dataType)) {
            submitButton.setVisibility(View.VISIBLE);
        }
        editView.setOnClickListener(new InsuranceSubmitClickListener());
    }

    class InsuranceSubmitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            saveInsurance();
        }
    }


    /**
     * Fixes an amount typed with a leading dot: ".5" becomes "0.5" and the cursor moves to the
     * end.
     */
    class InsuranceAmountWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String amount = s.toString().trim();
            if (amount.startsWith(".")) {
                amount = "0" + amount;
                // The watcher removes itself around setText so that its own change does not call
                // onTextChanged again.
                expenseView.removeTextChangedListener(this);
                expenseView.setText(amount);
                expenseView.setSelection(amount.length());
                expenseView.addTextChangedListener(this);
            }
        }

        public void afterTextChanged(Editable s) {
            expenseView.removeTextChangedListener(this);
            expenseView.addTextChangedListener(this);
        }
    }
    /**
     * Routes clicks from the views registered with this activity. The three date fields open the
     * picker with 0, 1 or 2 (created, begin, end), and the bottom button asks to delete. The
     * insurer and type fields open their popups at the bottom centre of the root view.
     */
    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.et_insurance_created:
                showDatePicker(0);
                break;
            case R.id.et_insurance_begin:
                showDatePicker(1);
                break;
            case R.id.et_insurance_end:
                showDatePicker(2);
                break;
            case R.id.reset_btn:
                showDeleteDialog();
                break;
            case R.id.et_insurance_insurer:
                insurerDialog.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.et_insurance_type:
                typeDialog.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    /**
     * Fetches the insurer and type options. InsuranceInstanceCallback handles the reply.
     */
    private void loadOptions() {
        new CarCostApi(new InsuranceInstanceCallback(InsuranceActivity.this)).getInsuranceAgent();
    }

    /**
     * Copies the option names into the lists the popups show, then posts message 0 to handler.
     * Names are appended without clearing, so a second call adds every name again. A null options,
     * or a null list inside it, throws NullPointerException.
     */
    final void fillOptionNames() {
        for(Instance.Info info : options.type ) {
            typeNames.add(info.name);
        }
        for(Instance.Info info : options.rows) {
            insurerNames.add(info.name);
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Created during construction, so the popups built in initView receive this handler.
     */
    Handler handler = new InsuranceHandler(InsuranceActivity.this);

    /**
     * Checks the form, then sends the edited record. The checks stop at the first failure and show
     * a toast: all three dates must be present, created must be strictly before begin, end must be
     * strictly after begin, and the expense must be present and above zero. For example, a created
     * date equal to begin fails the first order check, and "0.00" parses to 0 and is refused.
     */
    public  void saveInsurance() {
        String created = createdView.getText().toString().trim();
        String begin = beginView.getText().toString().trim();
        String end = endView.getText().toString().trim();

        if(TextUtils.isEmpty(created)) {
            Toast.makeText(mContext,  "请输入投保日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(begin)) {
            Toast.makeText(mContext,  "请输入保险生效日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(end)) {
            Toast.makeText(mContext,  "请输入保险失效日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(end)) {
            Toast.makeText(mContext,  "请输入保险失效日期", Toast.LENGTH_SHORT).show();
            return;
        }

        // DateUtils.parseDay reads the yyyy-MM-dd text, the same pattern fillData writes into
        // these views.
        Date createdDate = DateUtils.parseDay(created);
        Date beginDate = DateUtils.parseDay(begin);
        Date endDate = DateUtils.parseDay(end);

        if (!createdDate.before(beginDate)) {
            Toast.makeText(mContext,  "保险生效日期必须大于投保日期", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!endDate.after(beginDate)) {
            Toast.makeText(mContext,  "保险失效日期必须大于生效日期", Toast.LENGTH_SHORT).show();
            return;
        }


        String expense = expenseView.getText().toString().trim();

        if (TextUtils.isEmpty(expense)) {
            Toast.makeText(mContext,  "请输入投保费用", Toast.LENGTH_SHORT).show();
            return;
        }

        // Float.parseFloat throws NumberFormatException on text that is not a number, and nothing
        // here catches it.
        if (Float.parseFloat(expense) <= 0) {
            Toast.makeText(mContext,  "投保金额必须大于0", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        // Type and insurer ids are sent only when their views show text. This relies on type and
        // insurer being set whenever that text is present, as fillData does.
        if (!TextUtils.isEmpty(typeView.getText().toString().trim())) {
            params.put("insurance.type.id", type.id);
        }

        if (!TextUtils.isEmpty(insurerView.getText().toString().trim())) {
            params.put("insurance.insurer.id", insurer.id);
        }

        // Dates are sent as the displayed yyyy-MM-dd strings and the expense as typed.
        params.put("insurance.id", insuranceId);
        params.put("insurance.created", created);
        params.put("insurance.begin", begin);
        params.put("insurance.end", end);
        params.put("insurance.expense", expense);

        new CarCostApi(new InsuranceSaveCallback(InsuranceActivity.this)).updateInsurance(params);
    }

    /**
     * Builds a new date wheel in a new dialog on each call. Years run from one before the current
     * year to three after it. Counting from the start year, default index 1 is the current year,
     * and for the end date (type 2) index 2, the next year, is preselected. The parameter type
     * hides the field of the same name inside this method.
     */
    private void showDatePicker(int type) {
        dialog = new Dialog(mContext, R.style.custom_dialog);
        calendar = Calendar.getInstance();
        dialog.setContentView(R.layout.dialog_wheel);
        dialog.show();
        wheelContainer = dialog.findViewById(R.id.ll_dialog);
        wheelPicker = new WheelDatePicker(wheelContainer);
        wheelPicker.setEndYear(calendar.get(Calendar.YEAR) + 3);
        wheelPicker.setStartYear(calendar.get(Calendar.YEAR) - 1);
        wheelPicker.setPickerMode(2);
        wheelPicker.setDefaultYearIndex(1);
        TextView title = (TextView) dialog.findViewById(R.id.tv_wheel_title);
        title.setVisibility(View.GONE);
        if(type == 2) {
            wheelPicker.setDefaultYearIndex(2);
        }

        RelativeLayout confirm = (RelativeLayout) dialog.findViewById(R.id.rl_wheel_confirm);
        RelativeLayout cancel = (RelativeLayout) dialog.findViewById(R.id.rl_wheel_cancel);

        // The confirm listener receives type, the 0, 1 or 2 passed in from onClickId.
        confirm.setOnClickListener(new InsuranceOptionClickListener(InsuranceActivity.this, type));
        cancel.setOnClickListener(new DismissInsuranceClickListener(InsuranceActivity.this));
    }

    /**
     * Asks for confirmation before deleting. The new dialog replaces the shared dialog field that
     * both listeners dismiss.
     */
    void showDeleteDialog() {
        deleteDialogView = View.inflate(InsuranceActivity.this, R.layout.dialog_confirm, null);
        dialog = new Dialog(InsuranceActivity.this, R.style.custom_dialog);
        dialog.setContentView(deleteDialogView);
        dialog.show();
        messageView = (TextView) deleteDialogView.findViewById(R.id.tv_dialog_title);
        confirmLayout = (RelativeLayout) deleteDialogView.findViewById(R.id.rl_dialog_confirm);
        cancelLayout = (RelativeLayout) deleteDialogView.findViewById(R.id.rl_dialog_cancel);

        deleteDialogView.findViewById(R.id.dialog_title_divider).setVisibility(View.VISIBLE);
        messageView.setText("确定删除此条消费记录");

        confirmLayout.setOnClickListener(new ResetInsuranceClickListener());
        cancelLayout.setOnClickListener(new CloseInsuranceClickListener());
    }

    class ResetInsuranceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The request is sent before the dialog closes. deleteInsurance also opens a loading
            // dialog.
            deleteInsurance();
            dialog.dismiss();
        }
    }
    class CloseInsuranceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the record id to removeNot4SInsurance and shows a loading dialog.
     * DeleteInsuranceCallback receives the reply.
     */
    final void deleteInsurance() {
        CarCostApi api = new CarCostApi(new DeleteInsuranceCallback(InsuranceActivity.this));
        RequestParams params = new RequestParams();
        params.put("insurance.id", insuranceId);
        api.removeNot4SInsurance(params);
        showLoadingDialog("请稍后");
    }
}
