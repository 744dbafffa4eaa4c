/*
 * Lets the user pick one of the member's cars from up to three fixed slots and confirm or edit its
 * mileage. initView takes the car from the "memberCar" intent extra or falls back to the default
 * car. It fills slots 0 to 2 from the member car list in order and highlights the slot whose carId
 * matches. Tapping a slot switches selectedCar and reloads the mileage field. Save accepts only a
 * positive integer: an unchanged value returns the car as the result at once, while a changed one
 * goes to updateMileage and MileageUpdateCallback with a loading dialog shown.
 */
package com.landeza.car.activity.question;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.api.MemberApi;
import com.landeza.car.util.DialogFactory;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

public class SelectCarAskActivity extends BaseActivity {

    private RelativeLayout slot0Layout;
    private ImageView slot0Logo;
    private TextView slot0Plate;
    /**
     * Wrappers for slots 1 and 2, made visible only when the list has a second or third car; slot
     * 0 has no wrapper toggled.
     */
    private RelativeLayout slot1Wrapper;
    private RelativeLayout slot2Wrapper;
    private RelativeLayout slot1Layout;
    private ImageView slot1Logo;
    private TextView slot1Plate;
    private RelativeLayout slot2Layout;
    private ImageView slot2Logo;
    private TextView slot2Plate;
    private EditText mileageInput;

    Handler handler = new SelectCarAskHandler(this);

    /**
     * Car whose mileage is edited; the save path compares against it and updateMileage sends its
     * carId.
     */
    MemberCar selectedCar;
    private MemberCar currentCar;
    private List<MemberCar> memberCars;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_select_car_ask);

        selectedCar = (MemberCar) getIntent().getSerializableExtra("memberCar");

        mContext = this;

        initTitleBar();

        slot1Wrapper = (RelativeLayout) findViewById(R.id.slot1_wrapper);
        slot2Wrapper = (RelativeLayout) findViewById(R.id.slot2_wrapper);

        slot0Layout = (RelativeLayout) findViewById(R.id.slot0_layout);
        slot0Logo = (ImageView) findViewById(R.id.slot0_logo);
        slot0Plate = (TextView)  findViewById(R.id.slot0_plate);

        slot1Layout = (RelativeLayout) findViewById(R.id.slot1_layout);
        slot1Logo = (ImageView) findViewById(R.id.slot1_logo);
        slot1Plate = (TextView)  findViewById(R.id.slot1_plate);

        slot2Layout = (RelativeLayout) findViewById(R.id.slot2_layout);
        slot2Logo = (ImageView) findViewById(R.id.slot2_logo);
        slot2Plate = (TextView)  findViewById(R.id.slot2_plate);

        mileageInput = (EditText) findViewById(R.id.mileage_input);

        slot0Layout.setOnClickListener(this);
        slot1Layout.setOnClickListener(this);
        slot2Layout.setOnClickListener(this);

        memberCars = MemberCarHelper.getMemberCarList();
        currentCar = MemberCarHelper.getDefaultMemberCar();
        // Without an extra, the default car becomes the selection and its mileage fills the field.
        if (selectedCar != null) {
            mileageInput.setText("" + selectedCar.getMileage());
        } else {
            selectedCar = currentCar;
            mileageInput.setText("" + currentCar.getMileage());
        }

        // Cars past index 2 get no slot. selectSlot with such an index clears all three highlights
        // and sets none.
        for (int i = 0; i < memberCars.size(); i++) {
            MemberCar memberCar = memberCars.get(i);

            if (selectedCar != null) {
                if (TextUtils.equals(memberCar.getCarId(), selectedCar.getCarId())) {
                    selectSlot(i);
                }
            }else{
                if (TextUtils.equals(memberCar.getCarId(), currentCar.getCarId())) {
                    selectSlot(i);
                }
            }

            // Each slot shows the brand logo with rounded display options and the plate of the car
            // at that index.
            if (i == 0) {
                ImageLoader.getInstance().displayImage(memberCar.getBrandLogo(), slot0Logo,
                        ImageLoaderHelper.getRoundedDisplayOptions(0));
                slot0Plate.setText(memberCar.getPlate());
            }
            if (i == 1) {
                slot1Wrapper.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(memberCar.getBrandLogo(), slot1Logo,
                        ImageLoaderHelper.getRoundedDisplayOptions(0));
                slot1Plate.setText(memberCar.getPlate());
            }
            if (i == 2) {
                slot2Wrapper.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(memberCar.getBrandLogo(), slot2Logo,
                        ImageLoaderHelper.getRoundedDisplayOptions(0));
                slot2Plate.setText(memberCar.getPlate());
            }
        }
    }

    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("车辆信息选择");

        ImageView leftIcon = (ImageView) findViewById(R.id.btn_back);
        findViewById(R.id.title_bar).setBackgroundColor(getResources().getColor(R.color.car_grey_bh));
        leftIcon.setOnClickListener(this);

        TextView rightBtn = (TextView) findViewById(R.id.tv_right);
        rightBtn.setText("保存");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    /**
     * Resets all three backgrounds to white first, so at most one slot carries the corner_bg
     * highlight. The log point is sent on every call, including those made from initView.
     */
    public void selectSlot(int slot) {
        NetUtils.logPoint("234-2");
        slot0Layout.setBackgroundColor(getResources().getColor(R.color.white));
        slot1Layout.setBackgroundColor(getResources().getColor(R.color.white));
        slot2Layout.setBackgroundColor(getResources().getColor(R.color.white));

        switch (slot) {
            case 0:
                slot0Layout.setBackgroundResource(R.drawable.corner_bg);
                break;
            case 1:
                slot1Layout.setBackgroundResource(R.drawable.corner_bg);
                break;
            case 2:
                slot2Layout.setBackgroundResource(R.drawable.corner_bg);
                break;
        }
    }

    @Override
    public void onClickId(int id) {
        switch (id) {
            case R.id.btn_back:
                DialogFactory.hideKeyboard(this);
                onBackPressed();
                break;
            // Indices are fixed per slot. Slots 1 and 2 are visible only when the list has that
            // many cars, which keeps these get calls in range.
            case R.id.slot0_layout:
                selectSlot(0);
                selectedCar = memberCars.get(0);
                mileageInput.setText("" + memberCars.get(0).getMileage());
                break;
            case R.id.slot1_layout:
                selectSlot(1);
                selectedCar = memberCars.get(1);
                mileageInput.setText("" + memberCars.get(1).getMileage());
                break;
            case R.id.slot2_layout:
                selectSlot(2);
                selectedCar = memberCars.get(2);
                mileageInput.setText("" + memberCars.get(2).getMileage());
                break;
            case R.id.tv_right:
                // Empty input shows a toast and stays on the screen. Input that is not an int,
                // such as "12a" or "3000000000", fails parseInt, shows a toast and returns. A
                // value of 0 or less shows another toast.
                String milageStr = mileageInput.getText().toString().trim();
                if (TextUtils.isEmpty(milageStr)) {
                    Toast.makeText(this, "请输入车辆里程", Toast.LENGTH_SHORT).show();
                } else {
                    int mileage;
                    try {
                        mileage = Integer.parseInt(milageStr);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入正确的当前里程!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (mileage <= 0) {
                        Toast.makeText(this, "当前里程必须大于0km", Toast.LENGTH_SHORT).show();
                    } else {
                        // Example: selected car at 5000 km. Input "5000" returns the car
                        // unchanged; "5200" calls updateMileage(5200) and the screen stays open.
                        if (mileage != selectedCar.getMileage()) {
                            NetUtils.logPoint("234-1");
                            updateMileage(mileage);
                        } else {
                            setResult(RESULT_OK, new Intent().putExtra("memberCar", selectedCar));
                            finish();
                        }

                    }
                }
                break;
        }
    }


    /**
     * Posts car.mileage and car.id for selectedCar. The callback is given the new mileage, and the
     * loading dialog is shown once the request is dispatched.
     */
    public void updateMileage(int mileage) {
        MemberApi api = new MemberApi(new MileageUpdateCallback(this, mileage));
        RequestParams params = new RequestParams();
        params.put("car.mileage", mileage);
        params.put("car.id", selectedCar.getCarId());
        api.updateCarSettings(params);
        showLoadingDialog("");
    }

    /**
     * Hides the soft keyboard before leaving, so every exit through back drops it. The btn_back
     * case hides it once more before calling this.
     */
    @Override
    public void onBackPressed() {
        DialogFactory.hideKeyboard(this);
        super.onBackPressed();
    }
}
