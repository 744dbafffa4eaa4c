/*
 * Full-screen popup that shows one coupon: the master's rounded logo, the price and the coupon
 * text, with a close button and a reserve button. Reserve picks one of the member's cars. It then
 * opens the add-car screen, asks the user to complete that car's details, or dismisses the popup
 * and opens the store reservation screen. The reservation screen gets shop, advisor and car data
 * taken from the coupon. The coupon passed to the constructor is kept in a field and read again by
 * the click paths.
 */
package com.landeza.car.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.car.AddCarActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.app.App;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.MemberCarHelper;
import com.landeza.car.entitys.Master;
import com.landeza.car.entitys.MasterCoupon;
import com.landeza.car.entitys.MemberCar;

import java.util.List;

/**
 * context holds the Activity passed to the constructor and is used to start activities and to
 * build the dialog.
 */
public class CouponPopupWindow extends PopupWindow {
    View contentView;
    ImageView masterLogoView;
    Context context;
    private TextView couponPriceText;
    private TextView couponContextText;
    private View closeView;
    private View reserveView;
    private MasterCoupon coupon;

    @SuppressWarnings("deprecation")
    public CouponPopupWindow(Activity context, MasterCoupon coupon) {
        super(context);
        this.context = context;
        this.coupon = coupon;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_coupon, null);

        closeView = contentView.findViewById(R.id.closeButton);
        reserveView = contentView.findViewById(R.id.reserveButton);
        masterLogoView = (ImageView) contentView.findViewById(R.id.masterLogoImage);
        couponContextText = (TextView) contentView.findViewById(R.id.couponContextText);
        couponPriceText = (TextView) contentView.findViewById(R.id.couponPriceText);
        // A failed load or a null bitmap shows the profile_default drawable in the logo view.
        ImageLoader.getInstance()
                   .displayImage(coupon.masterLogo, masterLogoView, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.profile_default),
                                 new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    masterLogoView.setImageResource(R.drawable.profile_default);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        masterLogoView.setImageBitmap(loadedImage);
                    } else {
                        masterLogoView.setImageResource(R.drawable.profile_default);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

        // The price is shown after a yen sign; for example, a couponPrice of 50 gives ￥50.
        couponPriceText.setText("￥" + coupon.couponPrice);
        couponContextText.setText(coupon.context);

        reserveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没有车型，提示没有车型
                List<MemberCar> memberCars = MemberCarHelper.getMemberCarList();
                // Car choice works as follows. No cars opens the add-car screen, and one car is
                // used as is. With several cars, the first one marked isDefault == 1 is used, or
                // else the last in the list. For example, three cars with none marked default
                // picks the third.
                if (memberCars == null || memberCars.size() == 0) {
                    startAddCarActivity();
                } else if (memberCars.size() == 1) {
                    MemberCar memberCar = memberCars.get(0);
                    // A car whose carType is null or negative is not sent to reservation; the user
                    // is asked to complete its details instead.
                    if (memberCar.carType == null || memberCar.carType < 0) {
                        showCompleteInfoDialog(memberCar);
                    } else {
                        goToReserve(memberCar);
                    }
                } else {
                    MemberCar defaultCar = findDefaultCar(memberCars);
                    if (defaultCar != null) {
                        if (defaultCar.carType == null || defaultCar.carType < 0) {
                            showCompleteInfoDialog(defaultCar);
                        } else {
                            goToReserve(defaultCar);
                        }
                    } else {
                        defaultCar = memberCars.get(memberCars.size() - 1);
                        if (defaultCar.carType == null || defaultCar.carType < 0) {
                            showCompleteInfoDialog(defaultCar);
                        } else {
                            goToReserve(defaultCar);
                        }
                    }
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.FILL_PARENT);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.popwindows_anim);
        // The transparent drawable is set as the window background so only the layout's own
        // content is drawn.
        Drawable dw = context.getResources().getDrawable(android.R.color.transparent);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //设置键盘弹出方式
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Returning true consumes touches that reach the content view and that no child button has
        // handled, so taps on the backdrop do nothing.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Returns the first car with isDefault equal to 1, or null when none is marked; null sends the
     * caller to the last car in the list.
     */
    MemberCar findDefaultCar(List<MemberCar> memberCars) {
        for (MemberCar memberCar : memberCars) {
            if (memberCar.getIsDefault() == 1) {
                return memberCar;
            }
        }
        return null;
    }

    /**
     * Opens the add-car screen with the coupon attached under "masterCoupon" and afterCreate set
     * to 12; the popup itself is left showing.
     */
    final void startAddCarActivity() {
        context.startActivity(new Intent(context, AddCarActivity.class).putExtra("afterCreate", 12).putExtra("masterCoupon", coupon));
    }

    /**
     * Offers to edit the given car in AddCarActivity's modify mode, passing its id, its carType
     * and whether it is the default car. Cancel only closes the dialog, and the popup stays open.
     */
    void showCompleteInfoDialog(final MemberCar memberCar) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setIcon(R.drawable.ic_dialog_alert_holo_light);
        dialogBuilder.setTitle("需补全资料才可预约");
        dialogBuilder.setPositiveButton("去补全", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, AddCarActivity.class);
                intent.putExtra("modify", true);
                intent.putExtra("carId", memberCar.getCarId());
                intent.putExtra("carType", memberCar.carType);
                intent.putExtra("setDefault", (memberCar.getIsDefault() == 1));
                context.startActivity(intent);
            }
        });
        dialogBuilder.setNeutralButton("取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialogBuilder.show();
    }

    /**
     * Dismisses the popup first, then starts the reservation screen in mode 1. It passes the
     * coupon's shop, a Master built from the coupon's master fields under "sa", and the chosen
     * car.
     */
    final void goToReserve(MemberCar memberCar) {
        dismiss();
        Intent mIntent = new Intent(context, StoreReserveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("shopName", coupon.shopName);
        bundle.putString("shopId", coupon.shopId);

        Master suggestedAdvisor = new Master(coupon.masterId, coupon.masterLogo, coupon.masterName, coupon.masterLogo, 1);

        bundle.putSerializable("sa", suggestedAdvisor);
        bundle.putSerializable("memberCar", memberCar);
        mIntent.putExtra("mode", 1);
        // The shared static Constant.loginState is set to 5 before the screen starts, so code that
        // reads it afterwards sees this value.
        Constant.loginState = 5;
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }
}
