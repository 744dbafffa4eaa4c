/*
 * Builds a full-screen popup that lists up to three of the member's cars, each in a fixed row of
 * the inflated layout. The constructor hides all three rows, then walks the list and fills and
 * reveals one row per index. Each row gets the series text, the brand logo loaded through the
 * universal image loader, and a checked or unchecked mark. Each row is handed a click listener
 * holding the same list; on a tap that listener reports the car at its fixed index to the callback
 * and dismisses the popup.
 */
package com.landeza.car.activity.mine;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.callback.MemberCarCallback;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;

import java.util.List;

public class CarSelectPopup extends PopupWindow {
    private MemberCarCallback selectListener;

    private View contentView;

    private Handler handler = new CarSelectHandler(CarSelectPopup.this);

    private RelativeLayout firstItemLayout;

    private TextView firstSeryText;

    private ImageView firstLogoImage;

    private ImageView firstCheckImage;

    private RelativeLayout secondItemLayout;

    private TextView secondSeryText;

    private ImageView secondLogoImage;

    private ImageView secondCheckImage;

    private RelativeLayout thirdItemLayout;

    private TextView thirdSeryText;

    private ImageView thirdLogoImage;

    private ImageView thirdCheckImage;

    /**
     * car is the currently chosen car, or null when none is chosen; cars supplies the rows in
     * order, and a null list would throw at cars.size() in the loop below.
     */
    public CarSelectPopup(Context context, MemberCarCallback selectListener,
                          MemberCar car, List<MemberCar> cars) {
        super(context);

        this.selectListener = selectListener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied; the width and height set below decide the popup's size.
        contentView = inflater.inflate(R.layout.popup_car_select, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.popwindow_address_anim_style);
        // A transparent background, so only the inflated layout is visible over the screen
        // beneath.
        setBackgroundDrawable(context.getResources().getDrawable(
                android.R.color.transparent));
        // Focusable, so the popup receives key events, including back, while it is shown.
        setFocusable(true);

        firstItemLayout = (RelativeLayout) contentView
                .findViewById(R.id.first_item_layout);
        firstSeryText = (TextView) contentView.findViewById(R.id.first_sery);
        firstLogoImage = (ImageView) contentView.findViewById(R.id.first_logo);
        firstCheckImage = (ImageView) contentView
                .findViewById(R.id.first_check);

        secondItemLayout = (RelativeLayout) contentView
                .findViewById(R.id.second_item_layout);
        secondSeryText = (TextView) contentView.findViewById(R.id.second_sery);
        secondLogoImage = (ImageView) contentView
                .findViewById(R.id.second_logo);
        secondCheckImage = (ImageView) contentView
                .findViewById(R.id.second_check);

        thirdItemLayout = (RelativeLayout) contentView
                .findViewById(R.id.third_item_layout);
        thirdSeryText = (TextView) contentView.findViewById(R.id.third_sery);
        thirdLogoImage = (ImageView) contentView.findViewById(R.id.third_logo);
        thirdCheckImage = (ImageView) contentView
                .findViewById(R.id.third_check);

        // All rows start hidden, so a list of one or two cars leaves the unused rows out of view,
        // and an empty list shows none.
        firstItemLayout.setVisibility(View.GONE);
        secondItemLayout.setVisibility(View.GONE);
        thirdItemLayout.setVisibility(View.GONE);

        // Only indices 0, 1 and 2 match a case, so later cars are skipped and at most three rows
        // appear. For example, a list of four cars shows rows for the first three and ignores the
        // last.
        for (int i = 0; i < cars.size(); i++) {
            final MemberCar memberCar = cars.get(i);

            switch (i) {
                case 0:
                    firstItemLayout.setVisibility(View.VISIBLE);
                    firstSeryText.setText(memberCar.getSery());

                    // The logo path is passed through getFullUrl before loading, and the rounded
                    // display options are built from the brand_icon drawable.
                    ImageLoader.getInstance().displayImage(
                            CommonUtils.getFullUrl(memberCar.getBrandLogo()),
                            firstLogoImage,
                            ImageLoaderHelper
                                    .getRoundedDisplayOptions(R.drawable.brand_icon));

                    // With no chosen car, a row is checked when its isDefault equals 1; otherwise
                    // it is checked when its carId equals the chosen car's carId. For example, car
                    // null and isDefault 0 give the unchecked icon.
                    if (car == null) {
                        if (1 == memberCar.getIsDefault()) {
                            firstCheckImage
                                    .setImageResource(R.drawable.checked_icon);
                        } else {
                            firstCheckImage
                                    .setImageResource(R.drawable.uncheck_icon);
                        }
                    } else {
                        // equals is called on the chosen car's id, so a null carId there would
                        // throw; a null id on the listed car only yields unchecked.
                        if (car.getCarId().equals(memberCar.getCarId())) {
                            firstCheckImage
                                    .setImageResource(R.drawable.checked_icon);
                        } else {
                            firstCheckImage
                                    .setImageResource(R.drawable.uncheck_icon);
                        }
                    }

                    // The listener receives the whole list and reads index 0 itself when tapped,
                    // so the list must not shrink while the popup is open.
                    firstItemLayout.setOnClickListener(new FirstCarClickListener(CarSelectPopup.this, selectListener, cars));
                    break;
                case 1:
                    secondItemLayout.setVisibility(View.VISIBLE);
                    secondSeryText.setText(memberCar.getSery());

                    ImageLoader.getInstance().displayImage(
                            CommonUtils.getFullUrl(memberCar.getBrandLogo()),
                            secondLogoImage,
                            ImageLoaderHelper
                                    .getRoundedDisplayOptions(R.drawable.brand_icon));

                    // Same check rule as the first row, applied to the second car.
                    if (car == null) {
                        if (1 == memberCar.getIsDefault()) {
                            secondCheckImage
                                    .setImageResource(R.drawable.checked_icon);
                        } else {
                            secondCheckImage
                                    .setImageResource(R.drawable.uncheck_icon);
                        }
                    } else {
                        if (car.getCarId().equals(memberCar.getCarId())) {
                            secondCheckImage
                                    .setImageResource(R.drawable.checked_icon);
                        } else {
                            secondCheckImage
                                    .setImageResource(R.drawable.uncheck_icon);
                        }
                    }

                    // Reports index 1 of the same list on a tap.
                    secondItemLayout.setOnClickListener(new SecondCarClickListener(CarSelectPopup.this, selectListener, cars));
                    break;
                case 2:
                    thirdItemLayout.setVisibility(View.VISIBLE);
                    thirdSeryText.setText(memberCar.getSery());

                    ImageLoader.getInstance().displayImage(
                            CommonUtils.getFullUrl(memberCar.getBrandLogo()),
                            thirdLogoImage,
                            ImageLoaderHelper
                                    .getRoundedDisplayOptions(R.drawable.brand_icon));

                    // Same check rule for the third car.
                    if (car == null) {
                        if (1 == memberCar.getIsDefault()) {
                            thirdCheckImage
                                    .setImageResource(R.drawable.checked_icon);
                        } else {
                            thirdCheckImage
                                    .setImageResource(R.drawable.uncheck_icon);
                        }
                    } else {
                        if (car.getCarId().equals(memberCar.getCarId())) {
                            thirdCheckImage
                                    .setImageResource(R.drawable.checked_icon);
                        } else {
                            thirdCheckImage
                                    .setImageResource(R.drawable.uncheck_icon);
                        }
                    }

                    // Reports index 2 of the list on a tap; this is the last row the popup can
                    // show.
                    thirdItemLayout.setOnClickListener(new ThirdCarClickListener(CarSelectPopup.this, selectListener, cars));
                    break;
            }
        }
    }
}
