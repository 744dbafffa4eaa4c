/*
 * A fragment for the member's car page. onCreateView inflates the page and a one-page banner
 * ViewPager, and onActivityCreated loads the member's car list. From that list it picks a default
 * car, fills the banner slot and fetches that car's details into pageData. checkReserveConditions
 * then walks an ordered chain of missing details (band, model, purchase date, mileage) using the
 * shared pageData flags. Each dialog or screen that fills one detail either marks the flag and
 * re-runs the chain, or reloads the car info. View fields are bound in onCreateView, so the
 * network callbacks that write to them expect that to have run first.
 */
package com.landeza.car.activity.car;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.landeza.car.R;
import com.landeza.car.activity.BaseFragment;
import com.landeza.car.activity.menu.AcountInfoAdapter;
import com.landeza.car.activity.mine.AddCarPlateActivity;
import com.landeza.car.activity.mine.MaintenanActivity;
import com.landeza.car.activity.store.StoreReserveActivity;
import com.landeza.car.api.CarInfoRequest;
import com.landeza.car.api.CarRequest;
import com.landeza.car.api.MemberRequest;
import com.landeza.car.app.App;
import com.landeza.car.entitys.Car;
import com.landeza.car.entitys.MainPageData;
import com.landeza.car.entitys.Member;
import com.landeza.car.entitys.MemberCar;
import com.landeza.car.entitys.MemberCars;
import com.landeza.car.listener.OnCarRefreshListener;
import com.landeza.car.listener.OnCarStatusListener;
import com.landeza.car.stats.event.EventTracker;
import com.landeza.car.util.DateUtils;
import com.landeza.car.wheelview.DateWheel;

import net.tsz.afinal.http.AjaxCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the car status and car refresh listener: refreshCarList reloads the list, and
 * onCarStatus forwards the status to messageHandler.
 */
public class NewCarFragment extends BaseFragment implements OnCarStatusListener, OnCarRefreshListener {

	AcountInfoAdapter pagerAdapter;
	ViewPager viewPager;
	/**
	 * These pages are handed to the pager adapter, and bindCarSlot reads the page at currentPage
	 * from this list.
	 */
	List<View> pageViews = new ArrayList<View>();
	/**
	 * Kept in step with the pager by the page-change listener in initViewPager.
	 */
	int currentPage = 0;
	/** 车辆层 */
	RelativeLayout carLayout;
	/** 无车层 */
	RelativeLayout emptyLayout;
	/** 车辆图片 */
	ImageView carImage;
	/** 车辆标题 */
	TextView carTitle;
	/** 车牌号 */
	TextView carNameText;
	/**
	 * The three status views live in rootView, not in the banner page, and are bound in
	 * onCreateView; bindCarSlot and loadCarInfo write to them, so they rely on that binding.
	 */
	TextView carStatusText1;
	TextView carStatusText2;
	TextView carStatusText3;
	TextView carInfoText1;
	TextView carInfoText2;
	TextView carInfoText3;
	RelativeLayout carLayout1;
	RelativeLayout carLayout2;
	/** 添加车辆 */
	private ImageView addCarIcon;
	TextView titleText;
	Button reserveButton;
	Button secondaryButton;
	Button addCarButton;
	private boolean initialized = true;
	/** 初始化车辆页视图 */
	void bindCarSlot(int position) {
		// pageViews holds a single page, so this reads that one banner.
		View view = pageViews.get(currentPage);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.layout_empty);
		carLayout = (RelativeLayout) view.findViewById(R.id.layout_car);
		carImage = (ImageView) view.findViewById(R.id.icon_car);
		carTitle = (TextView) view.findViewById(R.id.text_car_name);
		carNameText = (TextView) view.findViewById(R.id.car_name);
		carInfoText1 = (TextView) view.findViewById(R.id.car_info_text_left);
		carInfoText2 = (TextView) view.findViewById(R.id.car_info_text_middle);
		carInfoText3 = (TextView) view.findViewById(R.id.car_info_text_right);
		carLayout1 = (RelativeLayout) view.findViewById(R.id.car_info_layout_1);
		carLayout2 = (RelativeLayout) view.findViewById(R.id.car_info_layout_2);
		addCarIcon = (ImageView) view.findViewById(R.id.car_add_info_icon);
		emptyLayout.setVisibility(View.GONE);
		carLayout.setVisibility(View.VISIBLE);
		addCarIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openAddCarPlate();
			}
		});
		// These placeholders are partly overwritten right after by loadMemberCars, and the
		// certification text is replaced once loadCarInfo succeeds.
		carStatusText3.setText("未添加车辆");
		carStatusText1.setText("未添加车辆");
		carStatusText2.setText("未添加车辆");
		addCarButton.setText("添加车辆");
		secondaryButton.setVisibility(View.GONE);
		addCarButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				openAddCarPlate();
			}
		});
	}
	/** 添加车牌号 */
	final void openAddCarPlate() {
		Intent intent = new Intent(getActivity(), AddCarPlateActivity.class);
		startActivity(intent);
		EventTracker.onEvent(108.3);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	ScrollView scrollView;
	RelativeLayout carListLayout;
	Context context;
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.layout_new_car_page,null);
        context = getActivity();
        carListLayout = (RelativeLayout) rootView.findViewById(R.id.layout_car_list);
        reserveButton = (Button) rootView.findViewById(R.id.button_reserve);
        scrollView = (ScrollView) rootView.findViewById(R.id.page_scroll);
        titleText = (TextView) rootView.findViewById(R.id.title_text_view);
        viewPager = (ViewPager) rootView.findViewById(R.id.page_new_car);
        // Cleared because the list is a field that outlives each inflated view; without this,
        // every new onCreateView would append another banner page.
        pageViews.clear();
        // The loop body runs once, so the pager holds exactly one banner page.
        for(int i = 0;i<1;i++){
        	View pageView = View.inflate(getActivity(), R.layout.layout_new_car_banner, null);
        	pageViews.add(pageView);
        }
		// Must follow the inflation loop, since the adapter is built over pageViews as it stands
		// here.
		initViewPager();
		// The numbering does not follow screen position: text 1 is the middle view, text 2 the
		// left and text 3 the right.
		carStatusText1 = (TextView) rootView.findViewById(R.id.car_status_text_middle);
		carStatusText2 = (TextView) rootView.findViewById(R.id.car_status_text_left);
		carStatusText3 = (TextView) rootView.findViewById(R.id.car_status_text_right);
		addCarButton = (Button) rootView.findViewById(R.id.button_add_car);
		secondaryButton = (Button) rootView.findViewById(R.id.button_secondary);
		rootView.findViewById(R.id.button_check_status).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					startActivity(new Intent(getActivity(), CheckCarActivity.class));
			}
		});
		rootView.findViewById(R.id.button_order_list).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MaintenanActivity.class));
			}
		});
		rootView.findViewById(R.id.layout_reserve_entry).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Runs the reservation chain, which does nothing while pageData is still null,
				// that is, before car info has loaded.
				checkReserveConditions();
			}
		});
        
        
        return rootView;
    }
	/** 初始化viewpager */
	final void initViewPager() {
		pagerAdapter = new AcountInfoAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentPage);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				currentPage = index;
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	SharedPreferences preferences;
	List<MemberCar> memberCars = new ArrayList<MemberCar>();
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The preferences file is named after the user id, so it is opened only when a user with
		// an id is present; otherwise preferences stays null.
		if (App.currentUser!=null&&App.currentUser.id!=null) {
			preferences = getActivity().getSharedPreferences(App.currentUser.id, Context.MODE_PRIVATE);

		}
		//加载车辆列表
		loadMemberCars();
	}
	boolean pendingRefresh = false;
	/** 认证，绑定，默认车型，购入日期，公里数 */
	void loadCarInfo(String carId,final int position){
		RequestParams app = new RequestParams();
		if (!TextUtils.isEmpty(carId)) {
				app.put("carId", carId);
		}
		
		new CarRequest(new AjaxCallBack<MainPageData>() {
			@Override
			public void onSuccess(MainPageData t) {
				closeLoadingDialog();
				if (t!=null) {
					pageData = t;
					if (pageData.car!=null) {
						if (pageData.car.model!=null&&pageData.car.model.brand!=null&&!TextUtils.isEmpty(pageData.car.model.brand.name)) {
							carInfoText2.setText(pageData.car.model.brand.name +" "+pageData.car.model.name);
						}else{
							carInfoText2.setText("");
						}
						if (pageData.car.purchase!=null&&!TextUtils.isEmpty(pageData.car.purchase.time)) {
							// purchase.time must be a decimal millisecond count; a non-numeric
							// string makes Long.parseLong throw NumberFormatException.
							carInfoText1.setText(DateUtils.formatDayMillis(Long.parseLong(pageData.car.purchase.time)));
						}else{
							carInfoText1.setText("未填写");
						}
						if (!TextUtils.isEmpty(pageData.car.mileage)) {
							carInfoText3.setText(pageData.car.mileage+"KM");
						}else {
							carInfoText3.setText("未填写");
						}
						if (1==pageData.ispass) {
							carStatusText2.setText("已认证");
						}else{
							carStatusText2.setText("未认证");
						}
					}else {
						showAddCarHint();
					}
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				closeLoadingDialog();
			}
		}).loadCarData(app);
		// Shown after the request is issued and closed by whichever callback runs.
		showLoadingDialog("请稍后");
	}
	/** 加载车辆列表 */
	void loadMemberCars(){
		RequestParams app = new RequestParams();
		new CarRequest(new AjaxCallBack<MemberCars>() {
			@Override
			public void onSuccess(MemberCars t) {
				if (t.cars!=null) {
					if (t.cars.size()>0) {
						defaultCar = findDefaultCar(t.cars);
						if (defaultCar==null) {//没默认车辆
							defaultCar = t.cars.get(0);
						}
						bindCarSlot(0);
						// The certification text is set back to its placeholder until loadCarInfo
						// replaces it, while the middle text shows the plate.
						carStatusText2.setText("未添加车辆");
						carStatusText1.setText(defaultCar.getPlate());
						loadCarInfo(defaultCar.getId(),0);
					}
				}
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				carStatusText2.setText("");
			}
		}).loadCarData(app);
	}
	MainPageData pageData;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, including the one from the model screen started with request code 10,
		// reloads car info without a carId, whatever the request or result code.
		loadCarInfo("", 0);
	}
	/** 选择购入日期 */
	private void showDatePicker() {
		dialog = new Dialog(getActivity(),R.style.choosedialog);
		calendar = Calendar.getInstance();
		dialog.setContentView(R.layout.guide_choose_date_dialog);
		dialog.show();
   	 	wheelContainer = dialog.findViewById(R.id.dialog_set_date_wheel);
   	 	wheelPicker = new DateWheel(wheelContainer);
		wheelPicker.init(0);
		RelativeLayout cancelLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_set_date_cancel);
		RelativeLayout confirmLayout = (RelativeLayout) dialog.findViewById(R.id.dialog_set_date_confirm);
		cancelLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirmLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.onEvent(108.4);
				dialog.dismiss();
				//保存购入时间
				updateMemberCar(App.currentUser.name,wheelPicker.getTime(),null);
			}
		});
	}
	/** 保存会员及车辆信息 */
	final void updateMemberCar(final String name,final String purchase,String logo){
		RequestParams app = new RequestParams();
		if (!TextUtils.isEmpty(name)) {
			app.put("member.name", name);
		}
		if (!TextUtils.isEmpty(purchase)) {
			app.put("car.purchase", purchase);
		}
		if (!TextUtils.isEmpty(logo)) {
			app.put("member.logo", logo);
		}
		app.put("car.id", pageData.car.id);
		new CarInfoRequest(new AjaxCallBack<Car>() {
			
			@Override
			public void onSuccess(Car t) {
				closeLoadingDialog();
				pageData.isHasPurchase = "1";
				checkReserveConditions();
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				closeLoadingDialog();
			}
		}).updateMember(app);
		showLoadingDialog("请稍后");
	}
	/** 检查预约条件 */
	void checkReserveConditions(){
		EventTracker.onEvent(108.13);
		if (pageData!=null) {
			if ("1".equals(pageData.isZhunCheZhu)) {
				startActivity(new Intent(getActivity(), CarBandActivity.class));
			}else if (!"1".equals(pageData.isHasModel)) {
				Intent intent = new Intent(getActivity(), CarModleOActivity.class);
				Bundle bundle = new Bundle();
				// putSerializable requires MainPageData to be Serializable.
				bundle.putSerializable("data",pageData);
				intent.putExtras(bundle);
				startActivityForResult(intent,10);
			}else if (!"1".equals(pageData.isHasPurchase)) {
				showDatePicker();
			}else if (!"1".equals(pageData.isHasMileage)) {//填写里程
				showMileageDialog("当前行驶里程",null,"");
			}
		}
	}
	/**
	 * Shared by the date and mileage dialogs; each show replaces this reference, so the listeners
	 * dismiss the dialog opened last.
	 */
	Dialog dialog;
	private RelativeLayout mileageCancelLayout;
	private RelativeLayout mileageConfirmLayout;
	EditText mileageEdit;
	private TextView mileageTitle;
	private View mileageDialogView;
	private Calendar calendar;
	DateWheel wheelPicker;
	private View wheelContainer;
	/** 填写行驶里程 */
	void showMileageDialog(String title,final String purchase,final String logo){
		mileageDialogView = View.inflate(getActivity(), R.layout.dialog_main_page_set_car_mileage, null);
		dialog = new Dialog(getActivity(),R.style.choosedialog);
		dialog.setContentView(mileageDialogView);
		dialog.show();
		mileageCancelLayout = (RelativeLayout) mileageDialogView.findViewById(R.id.car_mileage_cancel);
		mileageConfirmLayout = (RelativeLayout) mileageDialogView.findViewById(R.id.car_mileage_confirm);
		mileageEdit= (EditText) mileageDialogView.findViewById(R.id.car_mileage_edit);
		// The first prefill comes from pageData's car and may be overwritten below.
		if (pageData!=null) {
			if (pageData.car!=null&&!TextUtils.isEmpty(pageData.car.mileage)) {
				mileageEdit.setText(pageData.car.mileage);
			}
		}
		mileageTitle = (TextView) mileageDialogView.findViewById(R.id.car_mileage_dialog_title);
		mileageTitle.setText(title);
		//默认取第一辆车的里程
		if (App.userInfo != null&&
				App.userInfo.cars!=null&&App.userInfo.cars.size()>0&&
				!TextUtils.isEmpty(App.userInfo.cars.get(0).mileage)) {
			// When the user info holds a first car with a mileage, it replaces the pageData
			// prefill.
			mileageEdit.setText(App.userInfo.cars.get(0).mileage);
		}
		mileageCancelLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		mileageConfirmLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EventTracker.onEvent(109.6);
				updateCarMileage(mileageEdit.getText().toString());
				dialog.dismiss();
				//保存行驶里程
				saveMileage(mileageEdit.getText().toString(),logo);
			}
		});
	}
	/** 保存行驶里程 */
	private void saveMileage(String mileage,final String logo) {
		CarInfoRequest request = new CarInfoRequest(new AjaxCallBack<Car>() {
			@Override
			public void onSuccess(Car t) {
				closeLoadingDialog();
				if (logo==null) {
					pageData.isHasMileage = "1";
					checkReserveConditions();
				}else {
					loadCarInfo("", 0);
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				showNetErrorToast(strMsg);
				closeLoadingDialog();
			}
		});
		RequestParams p = new RequestParams();
		p.put("car.mileage", mileage);
		p.put("car.id", pageData.car.id);
		request.updateCar(p);
		showLoadingDialog("请稍后...");
	}
	/** 填写行驶里程 */
	void showMileageInput(String title){
		mileageDialogView = View.inflate(getActivity(), R.layout.dialog_main_page_set_car_mileage, null);
		dialog = new Dialog(getActivity(),R.style.choosedialog);
		dialog.setContentView(mileageDialogView);
		dialog.show();
		mileageCancelLayout = (RelativeLayout) mileageDialogView.findViewById(R.id.car_mileage_cancel);
		mileageConfirmLayout = (RelativeLayout) mileageDialogView.findViewById(R.id.car_mileage_confirm);
		mileageEdit= (EditText) mileageDialogView.findViewById(R.id.car_mileage_edit);
		mileageTitle = (TextView) mileageDialogView.findViewById(R.id.car_mileage_dialog_title);
		mileageTitle.setText(title);
		//默认取第一辆车的里程
		if (App.userInfo != null&&
				App.userInfo.cars!=null&&App.userInfo.cars.size()>0&&
				!TextUtils.isEmpty(App.userInfo.cars.get(0).mileage)) {
			mileageEdit.setText(App.userInfo.cars.get(0).mileage);
		}
		mileageCancelLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		mileageConfirmLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EventTracker.onEvent(109.1);
				updateCarMileage(mileageEdit.getText().toString());
				dialog.dismiss();
			}
		});
	}
	/** 更新行驶里程 */
	private void updateCarMileage(String mileage) {
		CarInfoRequest request = new CarInfoRequest(new AjaxCallBack<Car>() {
			@Override
			public void onSuccess(Car t) {
				// Reloads the car list so the shown data follows the change. Failures show a toast.
				loadMemberCars();
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				showNetErrorToast(strMsg);
			}
		});
		RequestParams p = new RequestParams();
		p.put("car.mileage", mileage);
		p.put("car.id", App.currentUser.car_id);
		request.updateCar(p);
	}
	@Override
	public void onCarStatus(int status) {
		// The status is autoboxed to an Integer in obj. The no-argument Handler is bound to the
		// looper of the thread that constructs the fragment.
		Message m = new Message();
		m.obj = status;
		m.what = 2;
		messageHandler.sendMessage(m);
	}
	
	Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	public void refreshCarList() {
		loadMemberCars();
	}
	/**
	 * Uses the context field set in onCreateView. The positive button opens plate entry, and the
	 * neutral button only dismisses.
	 */
	final void showAddCarHint() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("需添加车辆才可预约服务");
        builder.setPositiveButton("添加", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
            	EventTracker.onEvent(108.1);
				openAddCarPlate();//添加车牌号
            }
        }); 
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
            	EventTracker.onEvent(108.2);
                dialog.dismiss();
            } 
        });
        builder.show();
	}
	/** 查找默认车辆 */
	private MemberCar findDefaultCar(List<MemberCar> memberCars) {
		for (MemberCar car : memberCars) {
			if (car.getIsDefault()==1) {
				return car;
			}
		}
		return null;
	}
	/** 默认车辆 */
	MemberCar defaultCar;
	/** 弹出补全资料对话框 */
	final void showCompleteInfoHint() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setTitle("需补全资料才可预约");
        builder.setPositiveButton("去补全", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) { 
            	EventTracker.onEvent(108.1);
				openStoreReserve();
            }
        }); 
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() { 
            public void onClick(DialogInterface dialog, int which) { 
            	EventTracker.onEvent(108.2);
                dialog.dismiss();
            } 
        });
        builder.show();
	}
	/** 加载会员信息 */
	final void loadMemberInfo(){
		MemberRequest requestBill = new MemberRequest(new AjaxCallBack<Member>() {
			
				@Override
				public void onSuccess(Member t) {
					closeLoadingDialog();
					if (t!=null) {
						if (t.getMessage()!=null) {
							showNetErrorToast(t.getMessage());
						}else {
							if (t.site!=null) {
								openStoreReserve();
							}
						}
					}
				}
				
				
				@Override
				public void onFailure(Throwable arg0, int arg1, String arg2) {
					closeLoadingDialog();
				}
			});
		if (App.currentUser!=null&&App.currentUser.id!=null) {
			RequestParams app = new RequestParams();
			app.put("memberId", App.currentUser.id);
			requestBill.getMemberInfo(app);
			showLoadingDialog("请稍候");
		}
	}
	/** 打开门店预约界面 */
	final void openStoreReserve() {
		Intent intent = new Intent(context, StoreReserveActivity.class);
		intent.putExtra("mode", 4);
		startActivity(intent);
	}
}
