/*
 * Displays one maintenance record fetched by id and lets the user edit, save or delete it.
 * initView starts every field read-only and requests the record with loadMaintenance. fillData
 * copies maintenanceInfo into the views and stores a snapshot of what is shown in beginValues.
 * onBackPressed compares the current fields with that snapshot to decide whether to ask about
 * saving. Saving goes through saveRecord, which validates the fields and then either uploads a
 * newly picked voucher photo first or calls submitMaintenance directly. The static partTypes map
 * holds the selected parts and is re-read into the parts text on every onResume.
 */
package com.landeza.car.activity.menu;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.landeza.car.util.DateUtils;
import com.landeza.car.util.DensityUtil;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;
import com.landeza.car.util.SpanUtils;
import com.landeza.car.entitys.MaintenanceInfo;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.ProjectItem;
import com.landeza.car.wheelview.WheelDatePicker;
import com.landeza.car.widget.BottomButton;
import com.landeza.car.widget.RoundRectImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 维保记录
 */
public class MaintenanceActivity extends BaseNoTitleStatusActivity {

    /**
     * Request codes that onActivityResult tells apart: camera capture versus picking from the
     * photo list.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_LOAD_PHOTO = 2;
    /**
     * Delay in milliseconds before MaintenanceLoadingRunnable is posted in onRestoreInstanceState.
     */
    private static final int LOAD_INTERVAL = 2000;

    /**
     * Static, so every instance and any other screen using these share the same collections;
     * partTypes maps a part id (sent in details) to the type name shown in partsText.
     */
    public static List<ProjectItem> projectItems = new ArrayList<>();
    public static Map<String, String> partTypes = new HashMap<>();
    TextView dateText;
    private EditText mileageEdit;
    private TextView partsText;
    EditText expenseEdit;
    private EditText remarkEdit;
    private LinearLayout addVoucherLayout;
    private RoundRectImageView voucherImage;
    private ImageView deleteImageButton;
    private RelativeLayout voucherLayout;
    private TextView titleText;
    private ImageView backButton;
    private TextView editButton;

    /**
     * Screen width in pixels, used by showVoucherImage to size the voucher preview; it is also
     * saved and restored with the instance state.
     */
    private int screenWidth = 0;

    private View rootView;

    private String maintenanceId;
    MaintenanceInfo maintenanceInfo;
    /**
     * Six slots filled by fillData in a fixed order: date, mileage without "km", parts text,
     * expense, remark, voucherUrl. onBackPressed compares the fields against them by index.
     */
    private String[] beginValues = new String[6];
    MemberCar memberCar;
    String voucherUrl;
    BottomButton deleteButton;
    LinearLayout contentLayout;

    boolean editMode = false;
    /**
     * A yyyy-MM-dd string; it is sent as maintenance.outDate and rendered through
     * DateUtils.formatChineseDay.
     */
    String outDate;
    /**
     * Cleared once saveRecord's checks pass, which blocks a second save and makes onBackPressed do
     * nothing; resetSaveState sets it back.
     */
    boolean canSave = true;
    boolean isUpdated = true;
    List<String> pathList = null;
    /**
     * Local path of the chosen or captured photo; uploadImage uploads this path, not voucherUrl.
     */
    String capturePath;
    private ArrayList<String> uploadPaths = new ArrayList<>();
    Uri imageUri;
    /**
     * Sent unchanged as isUpdateMileage; it starts at 0.
     */
    int updateMileageFlag = 0;
    Dialog confirmDialog;
    Handler mainHandler = new MaintenanceImageHandler(this);
    PhotoPickerPopup photoPopup;
    Handler reloadHandler = new MaintenanceHandler(this);
    Dialog dateDialog;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Calendar calendar;

    @Override
    protected void initView() {
        NetUtils.logPoint("184-62");
        Logger.logHttp("initView");
        activityContext = this;
        // The inflated root is kept because every view lookup and the remark rows in enterEditMode
        // and fillData go through it.
        rootView = View.inflate(activityContext, R.layout.activity_maintenance, null);
        setContentView(rootView);
        deleteButton = (BottomButton) rootView.findViewById(R.id.bt_delete);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        memberCar = (MemberCar) getIntent().getSerializableExtra("memberCar");
        maintenanceId = getIntent().getStringExtra("data");

        dateText = (TextView) rootView.findViewById(R.id.record_date);
        mileageEdit = (EditText) rootView.findViewById(R.id.maintenance_mileage);
        partsText = (TextView) rootView.findViewById(R.id.part_text);
        expenseEdit = (EditText) rootView.findViewById(R.id.maintenance_expense);
        remarkEdit = (EditText) rootView.findViewById(R.id.maintenance_remark);
        addVoucherLayout = (LinearLayout) rootView.findViewById(R.id.add_voucher);
        voucherImage = (RoundRectImageView) rootView.findViewById(R.id.voucher_image);
        deleteImageButton = (ImageView) rootView.findViewById(R.id.delete_image);
        voucherLayout = (RelativeLayout) rootView.findViewById(R.id.layout_voucher_image);
        deleteButton.setOnClickListener(this);
        dateText.setOnClickListener(this);
        partsText.setOnClickListener(this);
        addVoucherLayout.setOnClickListener(this);
        deleteImageButton.setOnClickListener(this);
        voucherImage.setOnClickListener(this);
        // The add-voucher tile stays hidden until enterEditMode decides whether a voucher already
        // exists.
        addVoucherLayout.setVisibility(View.GONE);

        initTitleBar();
        // All inputs start read-only; enterEditMode is the only place in this class that makes
        // them editable.
        dateText.setClickable(false);
        mileageEdit.setFocusable(false);
        partsText.setClickable(false);
        expenseEdit.setFocusable(false);
        remarkEdit.setFocusable(false);
        mileageEdit.setOnFocusChangeListener(focusListener);
        // The request is sent before the delete button is configured; an empty id sends nothing
        // and leaves the fields blank.
        loadMaintenance(maintenanceId);
        deleteButton.setText("删除");
        deleteButton.setBackgroundRed();
        deleteButton.setVisibility(View.GONE);
        // Read here, after loading has been started, and used later when a voucher image is laid
        // out.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    void initTitleBar() {
        backButton = (ImageView) rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) rootView.findViewById(R.id.title);
        titleText.setText("维保");
        editButton = (TextView) rootView.findViewById(R.id.btn_edit);
        editButton.setText("编辑");
        editButton.setOnClickListener(this);
    }

    /**
     * Turns the read-only screen into a form. It makes the inputs editable, shows the remark row,
     * the delete button and the image delete icon, and re-wires the title button to save.
     */
    private void enterEditMode() {
        editMode = true;
        dateText.setClickable(true);
        mileageEdit.setFocusable(false);
        // Setting focusableInTouchMode to true also makes the view focusable, so mileage becomes
        // editable by touch despite the line above.
        mileageEdit.setFocusableInTouchMode(true);
        partsText.setClickable(true);
        expenseEdit.setFocusable(true);
        expenseEdit.setFocusableInTouchMode(true);
        expenseEdit.addTextChangedListener(new MaintenanceAmountWatcher(this));
        remarkEdit.setFocusable(true);
        remarkEdit.setFocusableInTouchMode(true);
        rootView.findViewById(R.id.add_remark).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.layout_maintenance_remark).setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        // From now on the title button runs MaintenanceSaveClickListener instead of onClickId, so
        // the btn_edit branch there runs only before the first switch.
        editButton.setOnClickListener(new MaintenanceSaveClickListener(this));
        deleteImageButton.setVisibility(View.VISIBLE);
        // The add tile appears only when no voucher is set, so at most one of tile and image is
        // offered.
        if (!TextUtils.isEmpty(voucherUrl)) {
            addVoucherLayout.setVisibility(View.GONE);
        } else {
            addVoucherLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btn_back:
                NetUtils.logPointPair(113, 1);
                NetUtils.logPoint("170-1");
                onBackPressed();
                break;
            case R.id.btn_edit:
                NetUtils.logPoint("184-65");
                editButton.setText("保存");
                enterEditMode();
                break;
            case R.id.record_date:
                showDateDialog();
                break;
            case R.id.part_text:
                NetUtils.logPointPair(111, 3);
                startActivity(new Intent(this, ProjectMaintenanceActivity.class));
                break;
            case R.id.add_voucher:
                NetUtils.logPointPair(111, 4);
                showPicturePopup();
                DialogFactory.hideKeyboard(this);
                break;
            case R.id.voucher_image:
                ImagePreviewDialog p = new ImagePreviewDialog();
                String url = "";
                // A remote URL is previewed without its query string, e.g. "a.jpg?w=1" becomes
                // "a.jpg". Without a URL, the local capturePath is used as a file URL.
                if (!TextUtils.isEmpty(voucherUrl)) {
                    url = voucherUrl;
                    if (voucherUrl.contains("?")) {
                        String[] urls = voucherUrl.split("\\?");
                        url = urls[0];
                    }
                } else {
                    url = "file://" + capturePath;
                }
                Dialog dialog = p.showDialog(this, url, 0);
                dialog.show();
                // The width is set after show() so the preview spans the full screen width.
                Display display = getWindowManager().getDefaultDisplay();  // 为获取屏幕宽、高
                android.view.WindowManager.LayoutParams p2 = dialog.getWindow().getAttributes();
                p2.width = display.getWidth();
                dialog.getWindow().setAttributes(p2);
                break;
            // Clearing voucherUrl makes saveRecord skip the upload and submit a null voucher. It
            // also makes onBackPressed see a change against beginValues[5].
            case R.id.delete_image:
                voucherImage.setImageDrawable(null);
                voucherUrl = null;
                voucherLayout.setVisibility(View.GONE);
                addVoucherLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_delete:
                confirmDelete();
                break;
            default:
                break;
        }
    }

    private void showPicturePopup() {
        photoPopup = new PhotoPickerPopup(this, new MaintenancePhotoClickListener(this));
        photoPopup.showAtLocation(deleteButton,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fills the views from maintenanceInfo and then records the starting snapshot. Edit is offered
     * only when the first row's dataType is "2"; otherwise the record stays view-only.
     */
    final void fillData() {
        editButton.setVisibility(View.GONE);
        // partTypes is rebuilt from the record's details, keyed by part id, so a part listed twice
        // appears once.
        partTypes.clear();
        if (maintenanceInfo != null && maintenanceInfo.rows != null && maintenanceInfo.rows.size() > 0) {
            String dataType = maintenanceInfo.rows.get(0).dataType;
            if ("2".equals(dataType)) {
                editButton.setVisibility(View.VISIBLE);
            }
        }

        if (maintenanceInfo != null) {
            if (maintenanceInfo.detail != null && maintenanceInfo.detail.size() > 0) {
                for (MaintenanceInfo.Detail detail : maintenanceInfo.detail) {
                    partTypes.put(detail.part.id, detail.part.type.name);
                }
            }
            updatePartsText();

            if (maintenanceInfo.rows != null && maintenanceInfo.rows.size() > 0) {
                MaintenanceInfo.Info info = maintenanceInfo.rows.get(0);
                if (info.outDate != null && !TextUtils.isEmpty(info.outDate.time)) {
                    // The time field is a millisecond count held as text; a non-numeric value
                    // makes Long.parseLong throw here.
                    outDate = dateFormat.format(Long.parseLong(info.outDate.time));
                    dateText.setText(formatDate());
                }
                // Mileage is shown with a "km" suffix that getMileageText strips again before
                // comparing or sending.
                mileageEdit.setText(info.mileage + "km");
                expenseEdit.setText(info.expense + "");
                if (!TextUtils.isEmpty(info.remark)) {
                    remarkEdit.setText(info.remark);
                } else {
                    rootView.findViewById(R.id.add_remark).setVisibility(View.GONE);
                    rootView.findViewById(R.id.layout_maintenance_remark).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.voucherUrl)) {
                    voucherUrl = info.voucherUrl;
                    showVoucherImage(voucherUrl);
                    // A loaded voucher cannot be removed until enterEditMode shows the delete
                    // icon.
                    deleteImageButton.setVisibility(View.GONE);
                }
            }
        }
        // The snapshot is taken after all fields are set, so it matches what the user first sees;
        // with no record it captures the empty views.
        int i = 0;
        beginValues[i++] = dateText.getText().toString().trim();
        beginValues[i++] = getMileageText();
        beginValues[i++] = partsText.getText().toString().trim();
        beginValues[i++] = expenseEdit.getText().toString().trim();
        beginValues[i++] = remarkEdit.getText().toString().trim();
        beginValues[i++] = voucherUrl;
    }

    final String formatDate() {
        return DateUtils.formatChineseDay(outDate);
    }

    void loadMaintenance(String id) {
        // The record is requested only for a non-empty id, and the loading indicator is shown only
        // in that case.
        boolean hasEmpty = SpanUtils.hasAnyEmpty(new CharSequence[]{id});
        if (!hasEmpty) {
            RequestParams params = new RequestParams();
            params.put("maintenance.id", id);
            new CarCostApi(new MaintenanceInfoCallback(this)).findMaintenance(params);
            showLoading("");
        }
    }

    /**
     * Joins the type names with a full-width comma and drops the last one, e.g. names A and B give
     * "A，B，" and then "A，B". The order follows HashMap iteration, not selection order. An empty
     * map shows a placeholder in a different color.
     */
    void updatePartsText() {
        Set<String> keySet = partTypes.keySet();
        StringBuffer sb = new StringBuffer();
        for (String key : keySet) {
            sb.append(partTypes.get(key));
            sb.append("，");
        }
        String text = sb.toString();
        if (!TextUtils.isEmpty(text)) {
            text = text.substring(0, text.length() - 1);
            partsText.setText(text);
            partsText.setTextColor(getResources().getColor(R.color.color_4fc0ff));
        } else {
            partsText.setText("无任何配件信息");
            partsText.setTextColor(getResources().getColor(R.color.color_fd5067));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the shared partTypes each time the screen returns to the foreground, e.g. after
        // the part_text branch opened ProjectMaintenanceActivity.
        updatePartsText();
    }

    /**
     * Lets saving be tried again after the save confirmation was cancelled.
     */
    void resetSaveState() {
        canSave = true;
    }

    /**
     * The checks run in order: mileage is present, parses as an int and is above 0; at least one
     * part is selected; expense is defaulted and not negative. The first failure shows a toast and
     * stops. Input such as "12,000" fails the int parse and gets the same toast as an empty field.
     */
    public void saveRecord() {
        NetUtils.logPointPair(113, 3);
        if (canSave) {
            String mileage = getMileageText();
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
            if (mi <= 0) {
                Toast.makeText(activityContext, "当前里程不能为0", Toast.LENGTH_SHORT).show();
                return;
            }

            String amount = expenseEdit.getText().toString().trim();
            partsText.getText().toString().trim();
            if (partTypes.size() <= 0) {
                Toast.makeText(activityContext, "请输入保养项目", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty expense, or a bare ".", is saved as "0" and also written back into the field.
            if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
                expenseEdit.setText("0");
                amount = "0";
            }
            if (Float.parseFloat(amount) < 0) {
                Toast.makeText(activityContext, "花费金额必须大于0", Toast.LENGTH_SHORT).show();
                return;
            }
            // From here the save is in progress; canSave stays false until resetSaveState runs.
            canSave = false;
            if (maintenanceInfo != null && maintenanceInfo.rows != null && maintenanceInfo.rows.size() > 0) {
                // An upload happens only for a loaded record whose voucher was replaced with a new
                // non-empty one; an unchanged or cleared voucher goes straight to
                // submitMaintenance.
                if (!TextUtils.isEmpty(voucherUrl) && !TextUtils.equals(maintenanceInfo.rows.get(0).voucherUrl, voucherUrl)) {
                    uploadImage();
                    return;
                }
            }
            submitMaintenance();
        }
    }

    /**
     * Uploads only capturePath through a reused list. The result goes to
     * MaintenanceImageListCallback in the background call.
     */
    private void uploadImage() {
        showLoading("请稍候");
        uploadPaths.clear();
        uploadPaths.add(capturePath);
        NetUtils.runInBackground(uploadPaths, new MaintenanceImageListCallback(this));
    }

    /**
     * Sends the whole form for this record id. details lists the part ids each followed by a
     * comma, e.g. "p1,p2,", and keeps the trailing comma. The remark is sent only when non-empty,
     * and voucherUrl is sent as it stands, which may be null.
     */
    final void submitMaintenance() {
        Set<String> keySet = partTypes.keySet();
        StringBuffer sb = new StringBuffer();
        for (String key : keySet) {
            sb.append(key).append(",");
        }
        CarCostApi api = new CarCostApi(new MaintenanceSaveCallback(this));
        RequestParams params = new RequestParams();
        params.put("maintenance.outDate", outDate);
        params.put("maintenance.mileage", getMileageText());
        params.put("maintenance.expense", expenseEdit.getText().toString().trim());
        String remark = remarkEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            params.put("maintenance.remark", remark);
        }
        params.put("maintenance.id", maintenanceId);
        params.put("details", sb.toString());
        params.put("isUpdateMileage", "" + updateMileageFlag);
        params.put("maintenance.voucherUrl", voucherUrl);
        api.updateMaintenanceMileageRecord(params);
    }

    private void showDateDialog() {

        // A new dialog and Calendar are created on every tap, and the picker is stored in fields.
        dateDialog = new Dialog(activityContext, R.style.MyDialog);
        calendar = Calendar.getInstance();
        dateDialog.setContentView(R.layout.wheel_date_picker);
        dateDialog.show();
        wheelView = dateDialog.findViewById(R.id.wheel_date_picker);
        datePicker = new WheelDatePicker(wheelView);
        datePicker.setMode(2);
        TextView time = (TextView) dateDialog.findViewById(R.id.tv_show_time);
        time.setVisibility(View.GONE);
        RelativeLayout cancelLayout = (RelativeLayout) dateDialog.findViewById(R.id.rl_cancel_date);
        RelativeLayout okLayout = (RelativeLayout) dateDialog.findViewById(R.id.rl_ok_date);
        // The two dialog buttons get separate listener objects holding this activity.
        cancelLayout.setOnClickListener(new MaintenanceDateClickListener(this));
        okLayout.setOnClickListener(new MaintenanceDismissClickListener(this));
    }

    /**
     * Only asks for confirmation; the request itself is sent by deleteMaintenance.
     */
    void confirmDelete() {
        Dialog dialog = DialogFactory.createStyle1DefaultDialog(this, "确定删除此条消费记录", "删除之后将无法恢复",
                new MaintenanceDialogCallback(this));
        dialog.show();
    }

    /**
     * Sends only the record id, then shows the loading indicator while the request runs.
     */
    final void deleteMaintenance() {
        NetUtils.logPointPair(113, 2);
        CarCostApi api = new CarCostApi(new MaintenanceDeleteCallback(this));
        RequestParams params = new RequestParams();
        params.put("maintenance.id", maintenanceId);
        api.removeNot4SMaintains(params);
        showLoading("请稍后");
    }

    @Override
    public void onBackPressed() {
        // While a save is in progress (canSave false), back is ignored entirely.
        if (canSave) {
            boolean allEmpty = true;
            // allEmpty stays true only if all six values equal the snapshot. For example, a record
            // loaded at "1200km" stores "1200"; typing 1300 makes index 1 differ and shows the
            // save prompt.
            if (!TextUtils.equals(beginValues[0], dateText.getText().toString().trim())) allEmpty = false;
            if (!TextUtils.equals(beginValues[1], getMileageText())) allEmpty = false;
            if (!TextUtils.equals(beginValues[2], partsText.getText().toString().trim())) allEmpty = false;
            if (!TextUtils.equals(beginValues[3], expenseEdit.getText().toString().trim())) allEmpty = false;
            if (!TextUtils.equals(beginValues[4], remarkEdit.getText().toString().trim())) allEmpty = false;
            if (!TextUtils.equals(beginValues[5], voucherUrl)) allEmpty = false;

            if (allEmpty) {
                // Dismisses a prompt left open from an earlier back press before leaving.
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                super.onBackPressed();
            } else {
                confirmDialog = DialogFactory.createStyle2DefaultDialog(activityContext, "信息已变更，是否保存",
                        new MaintenanceConfirmCallback(this));
                confirmDialog.show();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logHttp("onActivityResult");
        try {
            // The camera branch ignores resultCode and checks the file at capturePath instead.
            // Files under 10000 bytes, including empty or missing ones, are not shown.
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                Logger.logHttp("requestCode == TAKE_PICTURE");
                if (!TextUtils.isEmpty(capturePath)) {
                    Logger.logHttp("!TextUtils.isEmpty(capturePath)");
                    File file = new File(capturePath);
                    if (file != null && file.length() >= 10000) {
                        showVoucherImage("file://" + capturePath);
                    }
                }
            } else if (requestCode == REQUEST_CODE_LOAD_PHOTO) {
                // The picker branch needs RESULT_OK and uses only the first path in
                // "picker_result", which becomes the new capturePath.
                if (data != null && resultCode == RESULT_OK) {
                    ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
                    if (paths != null && paths.size() > 0) {
                        capturePath = paths.get(0);
                        showVoucherImage("file://" + capturePath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVoucherImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) voucherImage.getLayoutParams();
            params.width = (screenWidth - DensityUtil.dip2px(15.0F));
            params.height = params.width * 2 / 3;
            voucherImage.setLayoutParams(params);
            voucherLayout.setVisibility(View.VISIBLE);
            addVoucherLayout.setVisibility(View.GONE);
            voucherUrl = url;
            Logger.logHttp("setPicToView url == " + url);
            ImageLoader.getInstance().displayImage(url, voucherImage, ImageLoaderHelper.getDisplayOptions(R.drawable.test_image), new ImageLoadListener(this));
        } else {
            voucherLayout.setVisibility(View.GONE);
            addVoucherLayout.setVisibility(View.VISIBLE);
        }
    }

    private View.OnFocusChangeListener focusListener = new MileageFocusListener(this);

    @NonNull
    private String getMileageText() {
        // Removes every "km" and trims, so "1200km" and "1200 km" both give "1200".
        String mileage = mileageEdit.getText().toString().replace("km", "").trim();
        return mileage;
    }

    /**
     * The keys written here must match those read in onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.logHttp("onSaveInstanceState");
        outState.putString("imageUrl", voucherUrl);
        outState.putString("capturePath", capturePath);
        outState.putString("mBaoyang", maintenanceId);
        outState.putStringArray("beginText", beginValues);
        outState.putSerializable("mMember", memberCar);
        outState.putSerializable("mMi", maintenanceInfo);
        outState.putParcelable("mUri", imageUri);
        outState.putInt("screenWidth", screenWidth);
        outState.putString("maintenanceTime", outDate);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        // Posts MaintenanceLoadingRunnable to run LOAD_INTERVAL ms later, before any state is read
        // back.
        mainHandler.postDelayed(new MaintenanceLoadingRunnable(this), LOAD_INTERVAL);
        voucherUrl = outState.getString("imageUrl");
        capturePath = outState.getString("capturePath");
        maintenanceId = outState.getString("mBaoyang");
        outDate = outState.getString("maintenanceTime");
        beginValues = outState.getStringArray("beginText");
        memberCar = (MemberCar) outState.getSerializable("mMember");
        imageUri = (Uri) outState.getParcelable("mUri");
        maintenanceInfo = (MaintenanceInfo) outState.getSerializable("mMi");
        screenWidth = outState.getInt("screenWidth");

        // fillData runs on the restored maintenanceInfo. It replaces beginValues with a new
        // snapshot and may overwrite the restored voucherUrl with the record's own URL.
        fillData();

        editButton.setText("保存");
        // A restored screen always reopens in edit mode with the title button set to save,
        // whatever mode it had before.
        enterEditMode();

        super.onRestoreInstanceState(outState);
    }

    /**
     * Assigned in showDateDialog; not private, unlike wheelView, so classes in this package can
     * read it.
     */
    WheelDatePicker datePicker;
    private View wheelView;


}
