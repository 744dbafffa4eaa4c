/*
 * Shows one store on an AMap 2D map and hands navigation off to an installed map app. onCreate
 * reads the lat and lon extras and centres the map on them with a marker. It then scans launcher
 * activities for the AMap and Baidu map packages and wires the navigation button. navigateToStore
 * prefers AMap, passing the coordinates as given. It falls back to Baidu after converting them
 * with gcjToBaidu, and otherwise shows a toast. The activity's lifecycle calls are forwarded to
 * the MapView.
 */
package com.landeza.car.activity.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.landeza.car.R;
import com.landeza.car.activity.BaseActivity;
import com.landeza.car.util.Logger;
import com.landeza.car.util.NetUtils;

import java.net.URISyntaxException;
import java.util.List;

public class ShowStoreOnMapActivity extends BaseActivity {

	private MapView mapView;
	// 地图控制器，对应地图的一些属性，比如中心位置，缩放级别等
	private AMap map;

	// 判断是否安装高德/百度地图
	private boolean hasAmap = false;
	private boolean hasBaidu = false;

	// 得到安装的软件包
	private PackageManager packageManager;
	private List<ResolveInfo> mapApps;

	private double latitude;
	private double longitude;

	@Override
	protected void initView() {  

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NetUtils.logPoint("184-91");
		setContentView(R.layout.show_store_on_map);
		this.mapView = (MapView) this.findViewById(R.id.map);
		// The MapView gets onCreate with the saved state before initMap calls getMap on it.
		this.mapView.onCreate(savedInstanceState);
		// 获取纬度、经度
		latitude = this.getIntent().getDoubleExtra("lat", 00000);
		longitude = this.getIntent().getDoubleExtra("lon", 00000);
		this.initMap();

		// 获取手机已安装的地图软件
		Intent it = new Intent(Intent.ACTION_MAIN, null);
		it.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager = getPackageManager();
		mapApps = packageManager.queryIntentActivities(it, 0);
		// Every launcher activity is checked. An app with several launcher entries simply sets its
		// flag more than once.
		for (ResolveInfo resolveInfo : mapApps) {
			String appName = resolveInfo.loadLabel(getPackageManager())
					.toString();
			String pkProcessName = resolveInfo.activityInfo.packageName;
			String PackageName = resolveInfo.activityInfo.name;
			if (pkProcessName.equals("com.autonavi.minimap")) {
				hasAmap = true;
			}
			if (pkProcessName.equals("com.baidu.BaiduMap")) {
				hasBaidu = true;
			}
		}

		// The activity is the listener, and onClickId maps this id to navigateToStore.
		this.findViewById(R.id.moudle_navigation_id).setOnClickListener(this);

		this.initBackButton();
	}

	void initBackButton() {
		((TextView) findViewById(R.id.title_text)).setText("店铺位置");
		this.findViewById(R.id.back).setOnClickListener(
				new MapBackClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时必须调用mMapView. onResume ()
		mapView.onResume(); 
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时必须调用mMapView. onPause ()
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState
		// (outState)；
		mapView.onSaveInstanceState(outState);
	}

	// 导航
	void navigateToStore() {
		NetUtils.logPoint("217-1"); 
		if (hasAmap) { 
			Intent intent = new Intent();
			intent.setPackage("com.autonavi.minimap");
			intent.addCategory(Intent.CATEGORY_DEFAULT);

			intent.setAction(Intent.ACTION_VIEW);
			// AMap receives the raw lat and lon; only the Baidu path converts the coordinates.
			intent.setData(Uri
					.parse("androidamap://navi?sourceApplication=DefineTest&poiname=&lat="
							+ latitude + "&lon=" + longitude + "&dev=0&style=0"));
			Logger.logHttp("调用高德地图：androidamap://navi?sourceApplication=DefineTest&poiname=&lat="
					+ latitude + "&lon=" + longitude + "&dev=0&style=0");
			startActivity(intent);

		} else if (hasBaidu) {
			gcjToBaidu(latitude, longitude);
		} else {
			Toast.makeText(this, "未检测到高德、百度地图，无法进行导航。",Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * π × 3000 / 180, the scale applied inside the sine and cosine correction terms of gcjToBaidu.
	 */
	double PI_VALUE = Math.PI * 3000.0 / 180.0;

	/**
	 * Converts GCJ-02 coordinates, as used by AMap, to Baidu's BD-09 by perturbing the point's
	 * radius and angle and then adding fixed offsets. Example: for 0, 0 the radius z is 0 and
	 * theta is 0.000003, so the result is bd_lon 0.0065 and bd_lat 0.006.
	 */
	void gcjToBaidu(double gg_lat, double gg_lon) {
		double x = gg_lon, y = gg_lat;

		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI_VALUE);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI_VALUE);

		// 根据公式一转换关系可以表达成如下
		double bd_lon = z * Math.cos(theta) + 0.0065;
		double bd_lat = z * Math.sin(theta) + 0.006;

		Logger.logHttp("火星坐标转百度坐标：gg_lat=" + gg_lat + "___gg_lon=" + gg_lon
				+ "___bd_lat=" + bd_lat + "___bd_lon=" + bd_lon);

		// hasBaidu is checked again because this package-visible method can also be called on its
		// own.
		if (hasBaidu) {
			Intent intent = null;
			try {
				// Intent.parseUri with flag 0 reads an intent: URI, taking the bdapp scheme and
				// the target package from its #Intent fragment.
				intent = Intent
						.parseUri(
								"intent://map/direction?"
										+ "origin="
										+ ""
										+ "&destination="
										+ "latlng:"
										+ bd_lat
										+ ","
										+ bd_lon
										+ "|name"
										+ "&mode=driving&"
										+ "region="
										+ "&src=yourCompanyName|yourAppName"
										+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
								0);
				Logger.logHttp("调用百度地图：intent://map/direction?"
						+ "origin="
						+ ""
						+ "&destination="
						+ "latlng:"
						+ bd_lat
						+ ","
						+ bd_lon
						+ "|name"
						+ "&mode=driving&"
						+ "region="
						+ "&src=yourCompanyName|yourAppName"
						+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(intent);
			} catch (URISyntaxException e) {
				// A malformed URI only prints a stack trace, and no activity is started.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The MapView's onDestroy is forwarded after the activity's own onDestroy.
		mapView.onDestroy();
	}

	@Override
	public void onClickId(int id) {
		switch (id) {
		case R.id.moudle_navigation_id:
			this.navigateToStore();
			break;
		}
	}

	private void initMap() {
		this.map = this.mapView.getMap();
		this.map.setMyLocationEnabled(true); 

		LatLng markerLatLng = new LatLng(latitude, longitude);

		// Zoom 15 with tilt and bearing both 0 points the camera straight down at the store.
		CameraPosition cameraPosition = new CameraPosition(markerLatLng,
				15.0f, 0f, 0f);
		map.getUiSettings().setZoomControlsEnabled(true);
		this.map.setMyLocationEnabled(true);
		// 设置地图格式
		this.map.setMapType(AMap.MAP_TYPE_NORMAL); 
		// 设置更新地图视图方式
		CameraUpdate cameraUpdate = CameraUpdateFactory
				.newCameraPosition(cameraPosition);
		this.map.moveCamera(cameraUpdate);

		// Anchor 0.5, 0.5 places the centre of the icon, rather than its bottom edge, on the store
		// position.
		MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).position(
				markerLatLng).icon(BitmapDescriptorFactory
				.fromResource(R.drawable.wk_map_image_locate_store_position)).draggable(true);
		map.addMarker(markerOptions);
	}
}
