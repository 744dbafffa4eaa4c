/*
 * Shows a full-screen popup listing up to three of the user's cars. Each row has a rounded brand
 * logo and plate text, with the current car's plate in the accent color. The four-argument
 * constructor renders the given list as is and wires the Car click listeners to that list. The
 * five-argument one copies the cars into its own field with the current car first, shows an add
 * entry when fewer than three cars exist, and wires the Member listeners to that field.
 * Construction dims the host window to 0.4 alpha, and dismiss brings it back to 1.
 */
package com.landeza.car.activity.car;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.callback.DismissCallback;
import com.landeza.car.callback.MemberCarUpdateCallback;
import com.landeza.car.util.CommonUtils;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.entitys.MemberCar;

import java.util.ArrayList;
import java.util.List;

public class PlatePopup extends PopupWindow{

	/**
	 * Root of the inflated popup_plate layout; package-visible so the touch listeners can look up
	 * pop_layout inside it.
	 */
	View popupView;
	
	private LinearLayout firstItemLayout;
	
	private LinearLayout secondItemLayout;
	
	private LinearLayout thirdItemLayout;
	
	private ImageView addIcon;
	
	private TextView addText;
	
	private TextView firstPlate;
	
	private TextView secondPlate;
	
	private TextView thirdPlate;
	
	private ImageView firstLogo;
	
	private ImageView secondLogo;
	
	private ImageView thirdLogo;
	
	private ImageView firstBadge;
	
	private ImageView secondBadge;
	
	/**
	 * Host context. setWindowAlpha casts it to BaseActivity, so both constructors need a
	 * BaseActivity here or they throw ClassCastException.
	 */
	private Context context;
	
	/**
	 * Ordered list the Member click listeners index into by row position. Only the five-argument
	 * constructor fills it, so after the four-argument one it stays empty.
	 */
	List<MemberCar> cars = new ArrayList<MemberCar>();
	
	/**
	 * Renders the caller's list in its own order. The accent color goes to whichever row's carId
	 * equals currentMember's. With two or three cars, currentMember and the compared carIds are
	 * dereferenced, so they must be non-null then.
	 */
	public PlatePopup(Context context, List<MemberCar> cars, MemberCar currentMember, MemberCarUpdateCallback listener){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);    
		popupView = inflater.inflate(R.layout.popup_plate, null);
		this.context = context;
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A non-null background is what lets a PopupWindow react to outside touches and the back
		// key on older platform versions.
		setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
		setFocusable(true);
		setOutsideTouchable(true);
		setWindowAlpha(0.4f);
		
		firstItemLayout = (LinearLayout) popupView.findViewById(R.id.first_item_layout);
		secondItemLayout = (LinearLayout) popupView.findViewById(R.id.second_item_layout);
		thirdItemLayout = (LinearLayout) popupView.findViewById(R.id.third_item_layout);
		
		firstLogo = (ImageView) popupView.findViewById(R.id.first_brand_logo);
		secondLogo = (ImageView) popupView.findViewById(R.id.second_brand_logo);
		thirdLogo = (ImageView) popupView.findViewById(R.id.third_brand_logo);
		
		firstBadge = (ImageView) popupView.findViewById(R.id.first_logo_badge);
		secondBadge = (ImageView) popupView.findViewById(R.id.second_logo_badge);
		
		firstPlate = (TextView) popupView.findViewById(R.id.first_car_plate);
		secondPlate = (TextView) popupView.findViewById(R.id.second_car_plate);
		thirdPlate = (TextView) popupView.findViewById(R.id.third_car_plate);
		
		// Layout follows list size. With 1, rows two and three and both badges are hidden; with 2,
		// row three and the second badge are hidden; with 3, all are shown. Any other size, such
		// as 0 or 4, hits default and leaves the rows as inflated, with no logo, plate text or
		// color set.
		switch (cars.size()) {
			case 1:
				secondItemLayout.setVisibility(View.GONE);
				thirdItemLayout.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(cars.get(0).getBrandLogo()), firstLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				
				firstBadge.setVisibility(View.GONE);
				secondBadge.setVisibility(View.GONE);
				
				// With one car there is only one row to highlight, so no carId comparison is made.
				firstPlate.setText(cars.get(0).getPlateOrSery());
				firstPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
				break;
			case 2:
				thirdItemLayout.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(cars.get(0).getBrandLogo()), firstLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(cars.get(1).getBrandLogo()), secondLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				
				secondBadge.setVisibility(View.GONE);
				
				firstPlate.setText(cars.get(0).getPlateOrSery());
				secondPlate.setText(cars.get(1).getPlateOrSery());
				
				// Example: cars = [A, B] with current B. A's id differs, so the else branch gives
				// row two the accent and row one the dark color.
				if(cars.get(0).getCarId().equals(currentMember.getCarId())){
					firstPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
					secondPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
				}else{
					firstPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					secondPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
				}
				break;
			case 3:
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(cars.get(0).getBrandLogo()), firstLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(cars.get(1).getBrandLogo()), secondLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(cars.get(2).getBrandLogo()), thirdLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				
				firstPlate.setText(cars.get(0).getPlateOrSery());
				secondPlate.setText(cars.get(1).getPlateOrSery());
				thirdPlate.setText(cars.get(2).getPlateOrSery());
				
				// Rows one and two are checked in turn. If neither matches, row three gets the
				// accent even when currentMember is not in the list.
				if(currentMember.getCarId().equals(cars.get(0).getCarId())){
					firstPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
					secondPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					thirdPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
				}else if(currentMember.getCarId().equals(cars.get(1).getCarId())){
					firstPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					secondPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
					thirdPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
				}else{
					firstPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					secondPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					thirdPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
				}
				break;
			default:
				break;
		}
        
        // These listeners hold the caller's list rather than this.cars and read positions 0, 1 and
        // 2 from it.
        firstItemLayout.setOnClickListener(new FirstCarClickListener(this, listener, cars));
        
        secondItemLayout.setOnClickListener(new SecondCarClickListener(this, listener, cars));
        
        thirdItemLayout.setOnClickListener(new ThirdCarClickListener(this, listener, cars));
        
        // Touches on the root that no row consumes reach this listener and end in dismissal.
        popupView.setOnTouchListener(new PopupTouchListener(this));
	}
	
	/**
	 * Renders like the other constructor but builds this.cars itself. It also wires the add entry
	 * so that a click on it runs the DismissCallback.
	 */
	public PlatePopup(Context context, List<MemberCar> cars, MemberCar currentMember, MemberCarUpdateCallback listener, DismissCallback callback){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);    
		popupView = inflater.inflate(R.layout.popup_plate, null);
		this.context = context;
		setContentView(popupView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
		setFocusable(true);
		
		setWindowAlpha(0.4f);
		
		// current car first, then the remaining ones
		this.cars.add(currentMember);
		
		// Any entry whose carId matches the current one is skipped, compared null-safely by
		// TextUtils.equals, so the current car is not listed twice. Example: cars = [A, B, C] with
		// current B gives this.cars = [B, A, C].
		for (MemberCar car : cars) {
			if(!TextUtils.equals(car.getCarId(), currentMember.getCarId())){
				this.cars.add(car);
			}
		}
		
		firstItemLayout = (LinearLayout) popupView.findViewById(R.id.first_item_layout);
		secondItemLayout = (LinearLayout) popupView.findViewById(R.id.second_item_layout);
		thirdItemLayout = (LinearLayout) popupView.findViewById(R.id.third_item_layout);
		
		firstLogo = (ImageView) popupView.findViewById(R.id.first_brand_logo);
		secondLogo = (ImageView) popupView.findViewById(R.id.second_brand_logo);
		thirdLogo = (ImageView) popupView.findViewById(R.id.third_brand_logo);
		
		firstBadge = (ImageView) popupView.findViewById(R.id.first_logo_badge);
		secondBadge = (ImageView) popupView.findViewById(R.id.second_logo_badge);
		
		addIcon = (ImageView) popupView.findViewById(R.id.member_car_add_icon);
		
		firstPlate = (TextView) popupView.findViewById(R.id.first_car_plate);
		secondPlate = (TextView) popupView.findViewById(R.id.second_car_plate);
		thirdPlate = (TextView) popupView.findViewById(R.id.third_car_plate);
		
		addText = (TextView) popupView.findViewById(R.id.member_car_add_text);
		
		// Sizes come from this.cars, which holds at least currentMember. A current car plus three
		// others gives 4 and falls to default, leaving the rows as inflated.
		switch (this.cars.size()) {
			case 1:
				secondItemLayout.setVisibility(View.GONE);
				thirdItemLayout.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(this.cars.get(0).getBrandLogo()), firstLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				
				firstBadge.setVisibility(View.GONE);
				secondBadge.setVisibility(View.GONE);
				
				firstPlate.setText(this.cars.get(0).getPlateOrSery());
				firstPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
				
				// With one or two cars the add text and icon are made visible; the three-car case
				// hides them instead.
				addText.setVisibility(View.VISIBLE);
				addIcon.setVisibility(View.VISIBLE);
				addIcon.setVisibility(View.VISIBLE);
				break;
			case 2:
				thirdItemLayout.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(this.cars.get(0).getBrandLogo()), firstLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(this.cars.get(1).getBrandLogo()), secondLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				
				secondBadge.setVisibility(View.GONE);
				
				firstPlate.setText(this.cars.get(0).getPlateOrSery());
				secondPlate.setText(this.cars.get(1).getPlateOrSery());
				
				if(this.cars.get(0).getCarId().equals(currentMember.getCarId())){
					firstPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
					secondPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
				}else{
					firstPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					secondPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
				}
				
				addText.setVisibility(View.VISIBLE);
				addIcon.setVisibility(View.VISIBLE);
				addIcon.setVisibility(View.VISIBLE);
				break;
			case 3:
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(this.cars.get(0).getBrandLogo()), firstLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(this.cars.get(1).getBrandLogo()), secondLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				ImageLoader.getInstance().displayImage(CommonUtils.getFullUrl(this.cars.get(2).getBrandLogo()), thirdLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.mipmap.car_logo_round));
				
				firstPlate.setText(this.cars.get(0).getPlateOrSery());
				secondPlate.setText(this.cars.get(1).getPlateOrSery());
				thirdPlate.setText(this.cars.get(2).getPlateOrSery());
				
				if(currentMember.getCarId().equals(this.cars.get(0).getCarId())){
					firstPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
					secondPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					thirdPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
				}else if(currentMember.getCarId().equals(this.cars.get(1).getCarId())){
					firstPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					secondPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
					thirdPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
				}else{
					firstPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					secondPlate.setTextColor(context.getResources().getColor(R.color.text_normal_dark));
					thirdPlate.setTextColor(context.getResources().getColor(R.color.theme_accent));
				}
				addText.setVisibility(View.GONE);
				addIcon.setVisibility(View.GONE);
				break;
			default:
				break;
		}
        
        // Member listeners read popup.cars, the reordered list, so row one reports the current
        // car.
        firstItemLayout.setOnClickListener(new FirstMemberClickListener(this, listener));
        
        secondItemLayout.setOnClickListener(new SecondMemberClickListener(this, listener));
        
        thirdItemLayout.setOnClickListener(new ThirdMemberClickListener(this, listener));
       
        // Only the add text is clickable for this action; the add icon has no listener.
        addText.setOnClickListener(new ActionClickListener(this, callback));
        
        popupView.setOnTouchListener(new PopupTouchDismissListener(this));
	}
	
	/**
	 * Changes the alpha attribute of the host activity's window. The attributes must be written
	 * back through setAttributes for the change to take effect.
	 */
	public void setWindowAlpha(float value){
		WindowManager.LayoutParams wlBackground = ((BaseActivity)context).getWindow().getAttributes();  
		wlBackground.alpha = value;  
		((BaseActivity)context).getWindow().setAttributes(wlBackground); 
	}
	
	@Override
	public void dismiss() {
		// The platform dismiss runs first, then full window alpha is restored. Every click and
		// touch listener here closes the popup through this override, so their closes also undo
		// the dimming.
		super.dismiss();
		setWindowAlpha(1f);
	}
}
