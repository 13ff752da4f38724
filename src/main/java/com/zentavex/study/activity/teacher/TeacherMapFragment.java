/*
 * Shows the teachers in the visible map area as markers on a Baidu map and tracks the user's
 * location on it. onCreateView finds the views, binds popup clicks, sets up the map and its
 * listeners, centers on the saved position and starts location updates. Map moves are debounced
 * through MapStatusChangeListener and mapHandler into loadTeachersInView, whose reply
 * MapAreaCallback stores in teacherDetails before calling addMarkers. A marker tap then looks up
 * detailsByPosition, sets selectedDetail and fills the popup. The first location fix saves the
 * user's coordinates and city to dataStore and recenters the map.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.TeacherDetail;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TeacherMapFragment extends BaseFragment{
	private View rootView;
	/**
	 * These non-private views are written by the package's listeners: MarkerClickListener fills
	 * the texts and shows popupLayout, and MapPopupHideListener hides it.
	 */
	LinearLayout popupLayout;
	private ImageView currentPositionImg;
	private ImageView currentPositionImg2;
	TextView usernameText;
	TextView subjectText;
	TextView idText;
	private TextView detailText;
	TextView seniorityText;
	TextView distanceText;
	TextView feeText;

	private MapView mapView ;
	BaiduMap baiduMap;
	private LocationClient locationClient ;// 定位SDK的核心类
	private MyLocationListener locationListener ;
	/**
	 * First-fix flag: while it is true, the next location fix is saved to dataStore and centered
	 * on, and then the flag is set to false.
	 */
	private Boolean locateOnce = true;
	private Marker selectedMarker;//选中的Marker

	/**
	 * Holds the latest teacher list; MapAreaCallback replaces its contents and addMarkers reads
	 * it. It is created in initViews, so it is null until onCreateView runs.
	 */
	ArrayList<TeacherDetail> teacherDetails= null;
	/**
	 * Keyed by "longitude,latitude" as built in addMarkers, and rebuilt by MarkerClickListener
	 * from a tapped marker.
	 */
	HashMap<String,TeacherDetail> detailsByPosition = null;
	TeacherDetail selectedDetail;//选中Marker对应的数据模型
	/**
	 * Raised on every map change start; each delayed reload message carries the value it had at
	 * that change's finish.
	 */
	int changeCount;//地图缩放或移动改变的次数
	/**
	 * Built with the no-argument Handler constructor, so its messages run on the looper of the
	 * thread that constructs the fragment.
	 */
	Handler mapHandler = new MapUpdateHandler(this);

	private View.OnClickListener clickListener = new MapPopupClickListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.teacher_map_fragment,
				container,false);
		// initViews must come first because bindListeners uses the views it finds. initMap must
		// come before moveToCurrentPosition and startLocation, because both use baiduMap.
		initViews();
		bindListeners();
		initMap();
		moveToCurrentPosition();
		startLocation();
		locateOnce = true;
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Baidu's MapView is driven by forwarding the fragment's lifecycle calls to it, here and
		// in onPause and onDestroy.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops updates and removes the listener when the view goes away; the map view itself is
		// released in onDestroy.
		if(locationClient!=null){
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationListener);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mapView!=null){
			mapView.onDestroy();
			// Setting mapView to null lets late location fixes and delayed reloads detect that the
			// map is gone, since both return early on it.
			mapView = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews() {
		popupLayout = UIUtil.find(rootView,
				R.id.teacher_map_popup);
		currentPositionImg = UIUtil.find(rootView,
				R.id.current_position_img);
		currentPositionImg2 = UIUtil.find(rootView,
				R.id.current_position_img);
		usernameText = UIUtil.find(rootView,
				R.id.teacher_pop_username_tv);
		subjectText = UIUtil.find(rootView,
				R.id.teacher_pop_subject_tv);
		idText = UIUtil.find(rootView, R.id.teacher_pop_id_tv);
		detailText = UIUtil.find(rootView,
				R.id.teacher_pop_detail_tv);
		seniorityText = UIUtil.find(rootView,
				R.id.teacher_pop_sniority_tv);
		distanceText = UIUtil.find(rootView,
				R.id.teacher_pop_distance_tv);
		feeText = UIUtil.find(rootView, R.id.teacher_pop_fee_tv);
		teacherDetails = new ArrayList<TeacherDetail>();
		detailsByPosition = new HashMap<String,TeacherDetail>();
	}

	private void bindListeners() {
		currentPositionImg.setOnClickListener(clickListener);
		currentPositionImg2.setOnClickListener(clickListener);
		detailText.setOnClickListener(clickListener);
		popupLayout.setOnClickListener(clickListener);
	}

	/**
	 * 地图上添加标记
	 */
	final void addMarkers(){
		if(baiduMap!=null){
			// Clearing removes every overlay, so markers from earlier loads are not left behind.
			// detailsByPosition, however, is only ever added to, so old keys stay and a repeated
			// key is overwritten.
			baiduMap.clear();//删除所有标记
			TeacherDetail detail = new TeacherDetail();
			Position position;
			BitmapDescriptor descriptor= BitmapDescriptorFactory.fromResource(R.drawable.teacher_icon);//加载的本地图标
			for (int i = 0; i < teacherDetails.size(); i++) {
				detail = teacherDetails.get(i);//获取Marker所对应的数据模型
				position = detail.getPosition();
				// Coordinates arrive as strings: a non-numeric value makes Float.parseFloat throw
				// NumberFormatException, and a null one throws NullPointerException.
				LatLng latLng = new LatLng(Float.parseFloat(position.getLatitude()), Float.parseFloat(position.getLongitude()));
				// The key puts longitude first, although the LatLng constructor takes latitude
				// first; for longitude L and latitude B it is "L,B". It must match the key
				// MarkerClickListener builds.
				detailsByPosition.put(latLng.longitude+","+latLng.latitude,detail);
				MarkerOptions markerOptions = new MarkerOptions()
						.position(latLng).icon(descriptor);
				baiduMap.addOverlay(markerOptions);// 加载Marker标记，这里可以在OverlayOptions里加入图标
			}
		}
	}

	/**
	 * Centers on the coordinates saved by an earlier first location fix, so the map opens near the
	 * last known position before a new fix arrives.
	 */
	private void moveToCurrentPosition() {
		// 移动到当前位置
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(new LatLng(dataStore.getShareFloatValues(
						ApiKeys.LATITUDE), dataStore.getShareFloatValues(
						ApiKeys.LONGITUDE)));
		
		baiduMap.animateMapStatus(mapStatusUpdate);
	}

	private void initMap() {
		// A re-created view brings a new map view; the one it replaces is released first.
		if(mapView!=null){
			mapView.onDestroy();
		}
		mapView = UIUtil.find(rootView,
				R.id.teacher_bmapsView);
		mapView.showZoomControls(false);

		baiduMap = mapView.getMap();
		// Starts at zoom level 14; the center comes later from moveToCurrentPosition and the first
		// location fix.
		MapStatus mapStatus = new MapStatus.Builder().zoom(14).build();
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mapStatus);
		baiduMap.setMapStatus(mapStatusUpdate);
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		baiduMap.setOnMapClickListener(new MapPopupHideListener(this));
		// 地图缩放、移动监听
		baiduMap.setOnMapStatusChangeListener(new MapStatusChangeListener(this));

	}

	/**
	 * 加载可视范围内老师
	 */
	final void loadTeachersInView() {
		if(mapView==null)return;
		Map<String, String> params = new HashMap<String, String>();
		Rect visibleRect = new Rect();
		// The visible part of the map view, in its own pixel coordinates, where y grows downward.
		mapView.getLocalVisibleRect(visibleRect);
		LogUtil.d(String.format("%s,%s,%s,%s", visibleRect.left,visibleRect.top,visibleRect.right,visibleRect.bottom));
		// The top-right and bottom-left pixels map to the north-east and south-west corners. For a
		// rect (0,0,1080,1500) the points are (1080,0) and (0,1500), giving the max and min of
		// latitude and longitude below.
		Point rightTop = new Point(visibleRect.right,visibleRect.top);
		Point leftBottom = new Point(visibleRect.left,visibleRect.bottom);
		Projection projection = baiduMap.getProjection();//获取Projection对象
		// A null projection or corner skips the request; the next map change schedules another
		// attempt.
		if(projection==null){
			LogUtil.d("mBaiduMap Projection == null");
			return;
		}
		LatLng rtLatLng = projection.fromScreenLocation(rightTop);//将Point转换为地理坐标
		LatLng lbLatLng = projection.fromScreenLocation(leftBottom);//将Point转换为地理坐标
		if(rtLatLng==null||lbLatLng==null)return;
		params.put(ParamKeys.ACTION, ApiUrls.MAP_TEACHERS);//获取可视范围内的所有老师
		params.put(ParamKeys.GRADE_ID, BaseApplication.getApplication().getGrade().getId()+"");
		params.put(ParamKeys.SUBJECT_ID, BaseApplication.getApplication().getSubject().getId()+"");
		params.put("long_min", lbLatLng.longitude+"");
		params.put("lat_min", lbLatLng.latitude+"");
		params.put("long_max", rtLatLng.longitude+"");
		params.put("lat_max", rtLatLng.latitude+"");
		params.put("my_long", dataStore.getShareFloatValues(ApiKeys.LONGITUDE)+"");//传入用户经纬度，返回距离信息
		params.put("my_lat", dataStore.getShareFloatValues(ApiKeys.LATITUDE)+"");
		// The reply goes to MapAreaCallback and is parsed as ArrayList<TeacherDetail> through
		// TeacherListTypeReference.
		RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_URL,
				new MapAreaCallback(this),
				new TeacherListTypeReference(this).getType(), params);
	}

	/**
	 * 开启地图定位
	 */
	private void startLocation(){
		baiduMap.setMyLocationEnabled(true);
		//定位初始化  
		locationClient =new LocationClient(getActivity().getApplicationContext());  
		LocationClientOption option =new LocationClientOption();
		locationListener =  new MyLocationListener();
		locationClient.registerLocationListener(locationListener);
		option.setOpenGps(true);
		// "bd09ll" requests Baidu's own latitude/longitude system, matching the map's coordinates,
		// so fixes are shown and saved without conversion.
		option.setCoorType("bd09ll");//设置坐标类型
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	/**
	 * Receives location fixes every 1000 ms. Every fix updates the my-location marker, and only
	 * the first fix after locateOnce is set saves the position and centers the map.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null)
				return;
			MyLocationData locationData = new MyLocationData.Builder()
			.accuracy(location.getRadius()).direction(100).latitude( 
					location.getLatitude())
			.longitude( location.getLongitude()).build();
			baiduMap.setMyLocationData(locationData);
			if (TeacherMapFragment.this.locateOnce) {
				// 设置用户经纬度，方便计算距离
				dataStore.setShareValues(ApiKeys.LATITUDE, (float)location.getLatitude());
				dataStore.setShareValues(ApiKeys.LONGITUDE, (float)location.getLongitude());
				dataStore.setShareValues(ApiKeys.CITY, location.getCity());
				
				StringBuffer sb = new StringBuffer(256);
				sb.append("time : ");
				sb.append(location.getTime());
				sb.append("\nerror code : ");
				sb.append(location.getLocType());
				sb.append("\nlatitude : ");
				sb.append(location.getLatitude());
				sb.append("\nlontitude : ");
				sb.append(location.getLongitude());
				sb.append("\nradius : ");
				sb.append(location.getRadius());

				sb.append("\ncity : ");
				sb.append(location.getCity());
				sb.append("\nProvince : ");
				sb.append(location.getProvince());
				LogUtil.d("---MyLocationListener- ///-----"
						+ location.getLatitude() + "  "
						+ location.getLongitude() + " " + sb.toString());
				TeacherMapFragment.this.locateOnce = false;
				// 移动到当前位置
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
				baiduMap.animateMapStatus(mapStatusUpdate);
				return;
			}
		}
	}
	
}
