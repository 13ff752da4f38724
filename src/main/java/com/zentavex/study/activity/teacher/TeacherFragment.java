/*
 * Shows teachers in two switchable modes, a pull-to-refresh list and a Baidu map, inside one
 * cached content view. On first creation it does five things in order: inflates the view, binds
 * listeners, sets up the map, starts location tracking and requests page pageIndex of the list.
 * Later onCreateView calls reuse that view. List replies go to TeacherSearchCallback, map-area
 * replies to TeacherMapCallback, and TeacherFragmentHandler reloads the visible map area on
 * message 2. Package-private fields are the shared state its helper classes read and write, such
 * as selectedTeacher, isMapMode and teachers.
 */
package com.zentavex.study.activity.teacher;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorgeography.R;
import com.zentavex.study.ApiKeys;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.request.RequestHelper;
import com.zentavex.study.model.Position;
import com.zentavex.study.model.TeacherDetail;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.zentavex.study.widget.TitleBarView;
import com.tools.util.LogUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教师Fragment
 */
public class TeacherFragment extends BaseFragment {

    /**
     * One of the two message codes TeacherFragmentHandler handles; the other, 2, triggers a reload
     * of the visible map area.
     */
    static final int MSG_NO_DATA         =   1;
    /**
     * Page number that loadTeachers sends unchanged; nothing in this class advances it.
     */
    int pageIndex = 1;
    int totalCount;
    /**
     * Gesture counter that TeacherFragmentHandler compares with a message's arg1 before it reloads
     * the map area.
     */
    int changeCount;
    /**
     * False selects list mode; TeacherFragmentClickListener flips it together with the title icon
     * and both layouts.
     */
    boolean isMapMode = false;
    NetWorkFrameLayout netFrameLayout;
    TitleBarView titleBar;
    LinearLayout listLayout;
    TextView popupDistanceTv;
    TextView popupUsernameTv;
    TextView popupSubjectTv;
    TextView popupIdTv;
    TextView popupFeeTv;
    LinearLayout mapLayout;
    PullToRefreshListView teacherListView;
    TeacherListAdapter teacherAdapter;
    /**
     * Passed to teacherAdapter at creation; TeacherItemClickListener reads its entries by list
     * position.
     */
    List<TeacherDetail> teachers;
    LinearLayout mapPopup;
    /**
     * Teacher shown in the map popup; tapping the popup opens a detail page only while this is
     * non-null.
     */
    TeacherDetail selectedTeacher;
    TextView popupSeniorityTv;
    BaiduMap baiduMap;
    private ImageView positionImage;
    private ImageView positionIcon;

    /**
     * Teachers that addMarkers turns into map markers, one marker each.
     */
    ArrayList<TeacherDetail> loadedTeachers = null;
    /**
     * Keys are the marker's longitude and latitude joined by a comma, built from the LatLng made
     * of float-parsed strings, so any lookup must build its key from the same LatLng values.
     */
    HashMap<String, TeacherDetail> markerTeachers = null;
    private View rootView;
    private Marker                           marker;
    private MapView                          mapView;
    private LocationClient                   mLocClient;
    /**
     * Cleared after the first location fix, so only that fix is saved and recentres the map.
     */
    private Boolean                          firstLocate = true;
    private TextView popupDetailTv;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logged on every onCreateView, including returns of the cached view.
        AnalyticsUtil.onEvent(getActivity(), "event_teacher_tab");
        // contentView outlives each onCreateView call, so setup, location start and the first load
        // run once per fragment instance, not once per view creation.
        if(contentView == null) {
            contentView = inflater.inflate(R.layout.teacher_fragment, container, false);
            rootView = contentView;
            initViews();
            bindListeners();
            initMap();
            startLocation();
            loadTeachers();
        }
        // A cached view still attached to its old parent must be detached before it is returned;
        // otherwise adding it again throws IllegalStateException.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if(parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    /** The view, map and location client live as long as the fragment, so they end here. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are made with the view, which a restored fragment that was never shown lacks.
        if (mapView != null) {
            mLocClient.stop();
            mapView.onDestroy();
        }
    }

    private void initViews() {
        titleBar = UIUtil.find(rootView, R.id.titlebar);
        titleBar.setCenterText(R.string.search_teacher);
        // The right image uses the shared clickListener, which toggles list and map modes when it
        // sees the titlebar_right_image id.
        titleBar.setRightImg(R.drawable.teacher_map, clickListener);
        titleBar.disableLeftImageView();

        listLayout = UIUtil.find(rootView, R.id.teacher_list_layout);
        mapLayout = UIUtil.find(rootView, R.id.teacher_map_layout);
        netFrameLayout = UIUtil.find(rootView, R.id.net_framelayout);
        teacherListView = UIUtil.find(rootView, R.id.teacher_listview);

        // ---------------------------------增加视图（dividing line）--------------------------------- //
        View listDividerView = new View(getActivity());
        // getDimension returns the divider height in pixels as a float, and the cast truncates it.
        AbsListView.LayoutParams listDividerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.app_divider_height));
        listDividerView.setLayoutParams(listDividerParams);
        listDividerView.setBackgroundColor(getActivity().getResources().getColor(R.color.common_divider_linecolor));
        // Added as a non-selectable header, which shifts adapter positions for item clicks.
        teacherListView.getRefreshableView().addHeaderView(listDividerView, null, false);

        // ---------------------------------create teacher adapter--------------------------------- //
        teachers = new ArrayList<TeacherDetail>();
        teacherAdapter = new TeacherListAdapter(getActivity(), teachers);
        teacherListView.setAdapter(teacherAdapter);
        teacherListView.setOnItemClickListener(new TeacherItemClickListener(this));

        // ---------------------------------set pull refresh mode--------------------------------- //
        teacherListView.setMode(PullToRefreshBase.Mode.BOTH);
        // Refresh events from either end, enabled by the BOTH mode set just above, go to
        // TeacherRefreshListener with this fragment.
        teacherListView.setOnRefreshListener(new TeacherRefreshListener(this));

        mapPopup = UIUtil.find(rootView, R.id.teacher_map_popup);

        positionImage = UIUtil.find(rootView,R.id.current_position_img);
        positionIcon = UIUtil.find(rootView,R.id.current_position_img);

        popupUsernameTv = UIUtil.find(rootView, R.id.teacher_pop_username_tv);
        popupSubjectTv  = UIUtil.find(rootView, R.id.teacher_pop_subject_tv);
        popupIdTv       = UIUtil.find(rootView, R.id.teacher_pop_id_tv);
        popupDetailTv   = UIUtil.find(rootView, R.id.teacher_pop_detail_tv);
        popupSeniorityTv= UIUtil.find(rootView,R.id.teacher_pop_sniority_tv);
        popupDistanceTv = UIUtil.find(rootView, R.id.teacher_pop_distance_tv);
        popupFeeTv      = UIUtil.find(rootView, R.id.teacher_pop_fee_tv);

        // Created here rather than at declaration, so they exist only once the view is built;
        // addMarkers uses both.
        loadedTeachers = new ArrayList<TeacherDetail>();
        markerTeachers = new HashMap<String, TeacherDetail>();
    }

    private void bindListeners() {
        positionImage.setOnClickListener(clickListener);
        positionIcon.setOnClickListener(clickListener);
        popupDetailTv.setOnClickListener(clickListener);
        mapPopup.setOnClickListener(clickListener);
    }

    /**
     * Requests page pageIndex of the teacher list by type only, without map bounds.
     */
    final void loadTeachers() {
        // Only type and page are sent; the reply is parsed with TeacherDetailListType and handled
        // by TeacherSearchCallback.
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParamKeys.TYPE, ApiUrls.TEACHER_TYPE);
        params.put(ParamKeys.PAGE_INDEX, String.valueOf(pageIndex));
        RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_LIST_URL, new TeacherSearchCallback(this), new TeacherDetailListType(this).getType(), params);
    }

    final void addMarkers() {
        TeacherDetail teacherDetail = new TeacherDetail();
        // One icon descriptor is built once and shared by every marker.
        BitmapDescriptor teacherIcon = BitmapDescriptorFactory.fromResource(R.drawable.teacher_icon);

        for (int i = 0; i < loadedTeachers.size(); i++) {
            teacherDetail = loadedTeachers.get(i);
            Position position = teacherDetail.getPosition();
            // Positions hold coordinates as strings; Float.parseFloat throws on null or
            // non-numeric text, which stops the loop at that teacher.
            LatLng latLng = new LatLng(Float.parseFloat(position.getLatitude()),Float.parseFloat(position.getLongitude()));
            markerTeachers.put(latLng.longitude + "," + latLng.latitude, teacherDetail);
            MarkerOptions options = new MarkerOptions().position(latLng).icon(teacherIcon);
            // Each marker is added on top of those already on the map; this method removes none.
            baiduMap.addOverlay(options);
        }
    }



    /**
     * 初始化地图
     */
    private void initMap() {
        mapView = UIUtil.find(rootView, R.id.teacher_bmapsView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        // Zoom 14 is the starting level; the first location fix later moves the centre but keeps
        // this zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build());
        baiduMap.setMapStatus(mapStatusUpdate);

        /** 点击标记点事件处理*/
        baiduMap.setOnMarkerClickListener(new TeacherMarkerClickListener(this));

        /** 地图点击事件处理*/
        baiduMap.setOnMapClickListener(new MapClickListener(this));

        /** 地图移动监听*/
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    }

    /**
     * 加载指定范围内的老师
     */
    final void loadTeachersInBounds() {
        Map<String, String> params = new HashMap<String, String>();
        // 计算左下角和右上角的真实坐标
        Rect visibleRect = new Rect();
        // The rect is in the map view's own pixels with y growing downwards, so top-right is
        // (right, top) and bottom-left is (left, bottom). Example: a fully visible 1080 by 1600
        // map gives (1080, 0) and (0, 1600).
        mapView.getLocalVisibleRect(visibleRect);
        LogUtil.d(String.format("%s,%s,%s,%s", visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom));
        Point ptTopRight = new Point(visibleRect.right, visibleRect.top);
        Point ptBottomLeft = new Point(visibleRect.left, visibleRect.bottom);
        Projection projection = baiduMap.getProjection();
        // With no projection, or with either corner failing to convert, the method returns without
        // sending a request.
        if (projection == null) {
            LogUtil.d("mBaiduMap Projection == null" );
            return;
        }
        LatLng llTopRight = projection.fromScreenLocation(ptTopRight);
        LatLng llBottomLeft = projection.fromScreenLocation(ptBottomLeft);

        if (llTopRight == null || llBottomLeft == null) {
            return;
        }

        params.put(ParamKeys.TYPE, ApiUrls.TEACHER_TYPE);
        // The bottom-left corner supplies the minimum longitude and latitude, and the top-right
        // corner the maximum.
        params.put("long_min", String.valueOf(llBottomLeft.longitude)); // 左下角
        params.put("lat_min",  String.valueOf(llBottomLeft.latitude));
        params.put("long_max", String.valueOf(llTopRight.longitude)); // 右上角
        params.put("lat_max",  String.valueOf(llTopRight.latitude));
        // The user's own position comes from the floats saved at the first location fix.
        params.put("my_long",  String.valueOf(appDataStore.getShareFloatValues(ApiKeys.LONGITUDE)));
        params.put("my_lat",   String.valueOf(appDataStore.getShareFloatValues(ApiKeys.LATITUDE)));

        // The reply is parsed through TeacherListTypeRef and handed to TeacherMapCallback.
        RequestHelper.sendRequest(getActivity(), ApiUrls.TEACHER_BOUNDS_URL, new TeacherMapCallback(this), new TeacherListTypeRef(this).getType(), params);
    }

    /**
     * 定位实现
     */
    private void startLocation() {
        // The my-location layer must be on for setMyLocationData below to draw the user's
        // position.
        baiduMap.setMyLocationEnabled(true);
        // 声明LocationClient类
        mLocClient = new LocationClient(getActivity().getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // 注册监听函数
        mLocClient.registerLocationListener(new MyLocationListener());
        option.setOpenGps(true);
        // bd09ll asks for coordinates in Baidu's own system, the one the map draws in, so fixes go
        // to the map without conversion.
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        // Requests a fix every 1000 ms, so onReceiveLocation keeps firing until onDestroy stops
        // the client.
        option.setScanSpan(1000);// 设置发起定位请求的间隔
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mapView != null) {
                // Direction is fixed at 100 rather than taken from the fix, so the location arrow
                // always points the same way.
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                // Only the first fix is written to appDataStore; TeacherFragmentClickListener and
                // loadTeachersInBounds read these saved values later.
                if (firstLocate) {
                    appDataStore.setShareValues(ApiKeys.LATITUDE, (float) location.getLatitude());
                    appDataStore.setShareValues(ApiKeys.LONGITUDE, (float) location.getLongitude());
                    appDataStore.setShareValues(ApiKeys.CITY, location.getCity());

                    // The buffer only builds the debug log line below; nothing else reads it.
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
                    LogUtil.d("---MyLocationListener- ///-----" + location.getLatitude() + "  "
                            + location.getLongitude()  + " " + sb.toString());
                    firstLocate = false;
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                            location.getLongitude()));
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }
            }
        }
    }

    /**
     * Receives MSG_NO_DATA and map-reload messages; TeacherFragmentHandler reads this fragment's
     * changeCount and list view.
     */
    Handler handler = new TeacherFragmentHandler(this);

    /**
     * One listener instance serves the title bar, the position button, the popup and its detail
     * text, and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new TeacherFragmentClickListener(this);


}
