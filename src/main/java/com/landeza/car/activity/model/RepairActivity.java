/*
 * Lets the user book a repair by collecting phone, time, shop, master, repair type, coupon and
 * remark, then posting them as one reservation request through CarInfoApi. The shop comes back
 * from MaintenanceAddActivity through onActivityResult, and that choice triggers a coupon query
 * for the shop. refreshInfo redraws the time, shop and master views from the current fields. The
 * date and type popups share the handler field, and the broadcast receiver registered in initView
 * is unregistered in onDestroy. submitOrder uses catalogIndex and couponIndex as positions in
 * catalogs and vouchers.couponDraw, so each index must stay inside the list it points into.
 */
package com.landeza.car.activity.model;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.landeza.car.R;
import com.landeza.car.action.Constant;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.activity.MainActivity;
import com.landeza.car.api.CarInfoApi;
import com.landeza.car.app.App;
import com.landeza.car.util.ImageLoaderHelper;
import com.landeza.car.util.NetUtils;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.LastData;
import com.landeza.car.entitys.MasterInfo;
import com.landeza.car.entitys.ShopInfo;
import com.landeza.car.entitys.StoreList;
import com.landeza.car.entitys.Vouchers;
import com.landeza.car.entitys.Vouchers.CouponDraw;
import com.landeza.car.wheelview.WheelDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 维修预约
 */
public class RepairActivity extends BaseActivity{
	LinearLayout contentLayout;
	TextView timeButton,titleView;
	ImageView backButton;
	Dialog wheelDialog;
	List<KeyValue> catalogs = new ArrayList<KeyValue>();
	LastData lastData;
	MasterInfo masterInfo;
	WheelPopupWindow datePopup,typePopup;
    TextView timeView,plateView,carView,orderTypeView;
    private TextView shopNameView,masterNameView,addressView;
    private EditText remarkEdit,phoneEdit;
    private ImageView masterLogo;
    private ShopInfo shopInfo;
    private Calendar calendar;
    Vouchers vouchers;
    /**
     * Both indices start at 0, so if nothing else changes them the first catalog entry and the
     * first coupon draw are the ones submitted.
     */
    int couponIndex = 0,catalogIndex = 0;
	WheelDatePicker wheelPicker;
	private View wheelView,rootView;
	List<String> typeNames = new ArrayList<String>();
	/**
	 * The same handler is handed to both WheelPopupWindow instances built in initView, with 2 and
	 * 3 as their last argument.
	 */
	Handler handler = new RepairMessageHandler(this);
	List<String> couponNames = new ArrayList<String>();
	/**
	 * Registered in initView and unregistered in onDestroy; the two calls must stay paired,
	 * because unregisterReceiver throws for a receiver that is not registered.
	 */
	BroadcastReceiver receiver = new MasterInfoReceiver(this);
	

	@Override
	protected void initView() {
		rootView = View.inflate(this, R.layout.repair_confirm, null);
		setContentView(rootView);
		mContext = this;
        phoneEdit = (EditText)findViewById(R.id.et_repair_phone);
        timeView = (TextView)findViewById(R.id.tv_repair_time);
        addressView = (TextView)findViewById(R.id.tv_repair_address);
        shopNameView = (TextView)findViewById(R.id.tv_repair_point_name);
        masterNameView = (TextView)findViewById(R.id.tv_repair_name);
        remarkEdit = (EditText)findViewById(R.id.et_repair_remark);
        carView = (TextView)findViewById(R.id.tv_repair_car);
        plateView = (TextView)findViewById(R.id.tv_repair_plate);
        contentLayout = (LinearLayout)findViewById(R.id.ll_repair_add_content);
        timeButton = (TextView) findViewById(R.id.tv_repair_time_action);
        masterLogo = (ImageView) findViewById(R.id.iv_repair_logo);
        orderTypeView = (TextView)findViewById(R.id.tv_repair_order_type);
        orderTypeView.setOnClickListener(this);
        timeButton.setOnClickListener(this);
		addressView.setOnClickListener(this);
		findViewById(R.id.rl_repair_master).setOnClickListener(this);
		timeView.setOnClickListener(this);
		//数据更新广播
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying this exact action string reach the receiver.
        intentFilter.addAction("com.landeza.car.repair");
        registerReceiver(receiver, intentFilter);
		
        // Two default type names; buildCatalogNames clears them and refills the list in place when
        // it is called.
        typeNames.add("事故");
        typeNames.add("一般维修");
		// refreshInfo runs before any request is sent, so the time view already shows the current
		// time when the screen opens.
		refreshInfo();
		initTitleBar();
        loadCatalogs();//维修类型列表
        // Both popups anchor to rootView when shown, so rootView must be inflated first, as it is
        // at the top of initView.
        datePopup = new WheelPopupWindow(this, handler, 2);
        typePopup = new WheelPopupWindow(this, handler, 3);
        loadVouchers();//优惠券列表请求
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	final void refreshInfo(){
		if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())){
			if (App.currentUser != null) {
				
			}
		}
		// The time is filled only while the view is empty, so a time already chosen survives later
		// refreshInfo calls, such as the one after a shop change.
		if(TextUtils.isEmpty(timeView.getText().toString().trim())){
			Long mill = System.currentTimeMillis();
			// The pattern keeps minutes only; submitOrder later appends ":00", so a time ending
			// "14:05" is sent ending "14:05:00".
			String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(mill);
			if(!TextUtils.isEmpty(timeStr))timeView.setText(timeStr);
		}
		
		// shopInfo.address is read without a null check; the only code in this class that sets
		// shopInfo also creates its address.
		if(shopInfo != null){
			shopNameView.setText(shopInfo.name);
			shopNameView.setVisibility(View.VISIBLE);
			addressView.setText(shopInfo.address.address);
		}
		
		if(masterInfo != null){
			masterNameView.setText(masterInfo.name);
			// The logo URL joins apiHost and the stored logo path with a slash, and img_no_master
			// is passed to the rounded display options, the same image shown when no master is
			// set.
			ImageLoader.getInstance().displayImage(Constant.apiHost + "/" + masterInfo.logo, masterLogo, ImageLoaderHelper.getRoundedDisplayOptions(R.drawable.img_no_master));
		}else{
			masterNameView.setText("");
			masterLogo.setImageResource(R.drawable.img_no_master);
		}
	}
	
	private void initTitleBar(){
		titleView = (TextView) findViewById(R.id.tv_tb_title);
		backButton = (ImageView) findViewById(R.id.iv_tb_back);
		backButton.setOnClickListener(this);
		titleView.setText("维修预约");
		
		TextView confirmButton = (TextView)findViewById(R.id.tv_tb_action);
		confirmButton.setText("马上预约");
		confirmButton.setOnClickListener(new RepairSubmitListener(this));
	}
	
	@Override
	public void onClickId(int id) {
		// One Intent is built for every click, but only the address and master branches use it.
		Intent intent = new Intent();
		switch (id) {
		case R.id.iv_tb_back:// 返回
			onBackPressed(); break;
        case R.id.tv_repair_time:// 添加时间
        	showDatePicker(); break;
		case R.id.tv_repair_address:// 添加地址
			NetUtils.logPoint("17-1");
			intent.setClass(this, MaintenanceAddActivity.class);
			// Request code 10 is sent here, while onActivityResult reads the result code, not the
			// request code, to handle the reply.
			startActivityForResult(intent, 10);
			break;
		case R.id.tv_repair_time_action://时间选择
			datePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.tv_repair_order_type:
			typePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.rl_repair_master://添加师傅
			// The master screen needs a shop, so this branch shows a toast and opens nothing until
			// an address has been chosen.
			if(shopInfo == null){
				Toast.makeText(this, "请选择预约地址", Toast.LENGTH_SHORT).show();
				break;
			}
			NetUtils.logPoint("17-2");
			intent.setClass(this, MasterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("shopinfo", shopInfo);
			intent.putExtras(bundle);
			// The time is passed as the displayed "yyyy-MM-dd HH:mm" text, without the ":00" that
			// submitOrder adds.
			intent.putExtra("time", timeView.getText().toString().trim());
			startActivityForResult(intent, 20);
			
			break;
		default:
			break;
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, so a reply reaches the shop branch only when the other
		// screen sets result code 10; any other code is ignored.
		switch (resultCode) {
		case 10:
			if(data != null){
				// 门店页（MaintenanceAddActivity）回传的是 StoreList
				StoreList store = (StoreList) data.getSerializableExtra("data");
				// A fresh ShopInfo is built holding only the id, name and address text, which are
				// the fields that refreshInfo, submitOrder and loadMasters read.
				this.shopInfo = new ShopInfo();
				shopInfo.id = store.id;
				shopInfo.name = store.name;
				shopInfo.address = new ShopInfo.Address();
				shopInfo.address.address = store.address;
				// The master chosen for the previous shop is dropped. refreshInfo then clears the
				// master view, and the new shop's coupons load (only here, so a master or time
				// chosen later keeps the coupon picked).
				this.masterInfo = null;
				refreshInfo();
				loadMasters();//调用师傅
			}
			break;
		default:
			break;
		}
	}
	
	private void loadCatalogs(){
		RequestParams params = new RequestParams();
		params.put("typeId", "2");
		// The maintenance request sends typeId "2", and its reply goes to LastDataCallback2, which
		// is given this activity.
		new CarInfoApi((new LastDataCallback2(this))).managerGetLastMaintenance(params);
	}
	/**
	 * 获取师傅列表
	 */
	private void loadMasters(){
		RequestParams params = new RequestParams();
		
		// shopInfo must be non-null here; the only caller, onActivityResult, sets it just before
		// the call.
		params.put("shopId", shopInfo.id);
		// The shop id goes to queryMemberShopCoupons, and the reply is handled by
		// VouchersCallback2.
		new CarInfoApi(new VouchersCallback2(this)).queryMemberShopCoupons(params);
	}
	
	/**
	 * Clears and refills the shared couponNames field and returns that same list, not a copy, with
	 * one name per draw in the same order, so entry i names couponDraw.get(i).
	 */
	final List<String> buildCouponNames(List<CouponDraw> couponDraw){
		if(couponNames.size() > 0)couponNames.clear();
		
		for (CouponDraw draw : couponDraw) {
			StringBuilder sb = new StringBuilder();
			// A draw without salePerson still adds an empty string, which keeps positions aligned;
			// for example, shop name "A" and price 50 give "A50元代金券".
			if (draw.salePerson != null) {
				if (draw.salePerson.shop != null) {
					sb.append(draw.salePerson.shop.name);
				}
				if (draw.coupon != null) {
					sb.append(draw.coupon.price + "元代金券");
				}
			}
			couponNames.add(sb.toString());
		}
		return couponNames;
	}
	
	private void showDatePicker(){
		// Every call builds a new dialog, calendar and picker and overwrites these fields, so the
		// fields always refer to the most recent picker.
		wheelDialog = new Dialog(this,R.style.TransparentDialog);
		calendar = Calendar.getInstance();

		wheelDialog.setContentView(R.layout.wheel_date_picker);
		wheelDialog.show();
		
		wheelView = wheelDialog.findViewById(R.id.post_date_picker);
		wheelPicker = new WheelDatePicker(wheelView);
		wheelPicker.setMode(1);
		
		RelativeLayout confirmLayout = (RelativeLayout) wheelDialog.findViewById(R.id.rl_post_date_confirm);//确定
		RelativeLayout dismissLayout = (RelativeLayout) wheelDialog.findViewById(R.id.rl_post_date_dismiss);//取消

		// Both listeners receive this activity rather than the dialog itself.
		confirmLayout.setOnClickListener(new RepairConfirmClickListener(this));
		dismissLayout.setOnClickListener(new RepairDismissClickListener(this));
	}

	/** 
	 * 提交订单
	 */ 
	final void submitOrder() {
		// Fields are checked in a fixed order: phone, then shop, then master. Checking stops at
		// the first missing one with a single toast, and no request is sent until all three are
		// present.
		RequestParams params = new RequestParams();

		String phone = phoneEdit.getText().toString().trim();
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		}else{
			params.put("maintenance.mobile", phone);//手机
			
			params.put("maintenance.planDate", timeView.getText().toString().trim() + ":00");//时间
			// The catalog id is optional: it is left out when no catalogs are loaded, and
			// otherwise catalogIndex must be smaller than catalogs.size().
			if(catalogs.size() > 0)params.put("maintenance.catalog.id",catalogs.get(catalogIndex).id);//维修类型
			
			if(shopInfo == null){
				Toast.makeText(this, "请选择预约地址", Toast.LENGTH_SHORT).show();
			}else{
				params.put("maintenance.shop.id", shopInfo.id);//门店
				if(masterInfo == null){
					Toast.makeText(this, "请选择师傅", Toast.LENGTH_SHORT).show();
				}else{
					NetUtils.logPoint("17-3");
					params.put("maintenance.engineer.id",masterInfo.id);//师傅
					// A coupon is sent only when vouchers has rows, the draw at couponIndex is
					// non-null and its id is non-empty; couponIndex must still be inside
					// couponDraw or get throws.
					if(vouchers != null && vouchers.rowNum > 0 && vouchers.couponDraw.get(couponIndex) != null){
						if(!TextUtils.isEmpty(vouchers.couponDraw.get(couponIndex).id))
							params.put("maintenance.couponDraw.id",vouchers.couponDraw.get(couponIndex).id);
					}
					if(!TextUtils.isEmpty(remarkEdit.getText().toString().trim()))
						params.put("maintenance.remark", remarkEdit.getText().toString().trim());//备注
					
					// Type and status are sent as the fixed values "2" and "1" for every booking.
					params.put("maintenance.type", "2");//类型
					params.put("maintenance.status", "1");//状态
					// The request goes out only on the fully validated path, and its reply goes to
					// BookingResultCallback with this activity.
					new CarInfoApi(new BookingResultCallback(this)).addRepairReservation(params);
				}
				
			}
		}
	}
	
	private void loadVouchers(){
		// getRepairType takes no parameters, and its reply is handled by RepairListCallback.
		new CarInfoApi(new RepairListCallback(this)).getRepairType();
	}
	
	/**
	 * Discards the current entries, including the two defaults, and refills typeNames in place
	 * with one name per entry, in input order, returning that same list.
	 */
	final List<String> buildCatalogNames(List<KeyValue> maintenances){
		if(typeNames.size() > 0)typeNames.clear();
		for (KeyValue maintenance : maintenances) {
			typeNames.add(maintenance.name);
		}
		return typeNames;
	}
	/**
	 * 返回
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		NetUtils.logPoint("17-4");
	}
	/**
	 * 回首页
	 */
	final void goToMain(){
		// MainActivity is started first, then the broadcast is sent carrying "TAG_MINE" under the
		// key "TAG".
		startActivity(new Intent(this, MainActivity.class));
		/** 广播通知MainActivity底部 **/
		Intent intent = new Intent();
		intent.setAction("netcat.android.cloudshop.main");
		intent.putExtra("TAG", "TAG_MINE");
		sendBroadcast(intent);
	}
}
