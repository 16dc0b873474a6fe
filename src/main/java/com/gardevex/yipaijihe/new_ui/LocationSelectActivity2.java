/*
 * Shows a map and a list of nearby places so the user can pick a location. The map starts from a
 * stored coordinate and refreshes the list whenever the user lifts a finger from the map. The
 * latitude and longitude fields are shared state: intoData seeds them, the camera listener
 * overwrites them with the map centre, and getPOI reads them for both the search circle and every
 * result. Picking a list entry posts it as JSON on EventBus and closes the screen. The MapView
 * gets each lifecycle call, which AMap's MapView needs in order to work.
 */
package com.gardevex.yipaijihe.new_ui;

import android.graphics.Color;
import android.graphics.Point;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.CreateLocationBean;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.modle.LocationSelectActivityModle;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.TimeetPublic;
import com.thirdgoddess.tnt.input.EditTextListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationSelectActivity2 extends BaseActivity implements LocationSource, AMapLocationListener {

    @BindView(R.id.close)
    TextView close;
    //搜索输入框
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MapView mapView;

    /**
     * Read by getPOI when the search is built and again when results arrive, so entries carry
     * whatever centre is current at callback time.
     */
    private double longitude = 0;
    private double latitude = 0;
    //声明AMapLocationClient类对象
    AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption;
    //声明 OnLocationChangedListener对象
    OnLocationChangedListener mListener;

    //自定义位置服务列表
    private LocationSelectActivityModle locationSelectActivityModle;


    /**
     * One query with empty keyword, type and city is reused by every search; getPOI sets its page
     * size and page number each time.
     */
    PoiSearch.Query query = new PoiSearch.Query("", "", "");
    private PoiSearch poiSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_location_select);

        ButterKnife.bind(this);

        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);

        locationSelectActivityModle = new LocationSelectActivityModle(this);
        locationSelectActivityModle.setDefault(true);


        //设置地图样式
        setStyle();
        // Runs after setStyle, so the list's layout manager exists before the first search result
        // sets an adapter.
        intoData();
    }

    /**
     * 设置地图样式
     */
    private void setStyle() {
        AMap map = mapView.getMap();

        // The android.icu SimpleDateFormat only exists from API 24, so older devices skip this
        // block.
        if (Build.VERSION.SDK_INT >= 24) {
            SimpleDateFormat sdf = new SimpleDateFormat("H");
            // The "H" pattern yields the 24-hour hour without padding, e.g. 20:15 gives 20.
            int data = Integer.parseInt(sdf.format(new Date()));
            if (data >= 19) {
                map.setMapType(AMap.MAP_TYPE_NORMAL);
            } else {
                map.setMapType(AMap.MAP_TYPE_NORMAL);
            }
        }


        //展示位置列表
        locationSelectActivityModle.setRecyclerViewManager(recyclerView);

        MyLocationStyle myLocationStyle2 = new MyLocationStyle();//初始化定位蓝点样式类
        // Locates once and moves the camera to that point, rather than following the user.
        myLocationStyle2.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle2.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // A fully transparent colour with zero width hides the accuracy circle's border.
        myLocationStyle2.strokeColor(Color.parseColor("#00000000"));// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle2.strokeWidth(0);
        map.setMyLocationStyle(myLocationStyle2);//设置定位蓝点的Style
        //设置默认定位按钮是否显示
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。


        //改变缩放等级
        map.moveCamera(CameraUpdateFactory.zoomTo(15));
        // 隐藏缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);

        //触摸地图监听事件
        map.setOnMapTouchListener(event -> {
            // Action 1 is MotionEvent.ACTION_UP, so one search runs per finger release, centred on
            // the latest camera position.
            if (event.getAction() == 1) {
                getPOI();
            }
        });

        //地图移动监听事件
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // These are the view's bounds. The centre is half the width and height in the
                // view's own coordinates, e.g. left 0, right 1080 gives x = 540.
                int windowCenterX = mapView.getLeft();
                int windowCenterY = mapView.getTop();
                int windowCenterX2 = mapView.getRight();
                int windowCenterY2 = mapView.getBottom();
                int distanceX = (windowCenterX2 - windowCenterX) / 2;
                int distanceY = (windowCenterY2 - windowCenterY) / 2;
                // Maps the view's centre pixel to a coordinate, e.g. a 1080 by 1920 view gives
                // Point(540, 960).
                LatLng latLng = map.getProjection().fromScreenLocation(new Point(distanceX, distanceY));

                longitude = latLng.longitude;
                latitude = latLng.latitude;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
    }

    //获取地图POI的列表
    private void getPOI() {

        query.setPageSize(20);// 设置每页最多返回多少条poiitem

        query.setPageNum(0);// 设置查第一页
        // A new PoiSearch replaces the field on every call; only the shared query object carries
        // over.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {


                // On a null result the method returns before touching the list, so the previous
                // results stay on screen; the result code i is not checked.
                if (poiResult == null || poiResult.getPois() == null) {
                    return;
                }
                List<CreateLocationBean> list = new ArrayList<>();
                ArrayList<PoiItem> poiItems = poiResult.getPois();

                for (int n = 0; n < poiItems.size(); n++) {

                    String title = poiResult.getPois().get(n).getTitle();
                    String typeCode = poiResult.getPois().get(n).getTypeCode();
                    // Each place keeps its title, city name, city code and district name, but
                    // takes its coordinates from the shared centre fields, not from the PoiItem.
                    list.add(new CreateLocationBean(title, poiResult.getPois().get(n).getCityName()
                            , poiResult.getPois().get(n).getCityCode(), poiResult.getPois().get(n).getAdName()
                            , latitude, longitude));
                }

                locationSelectActivityModle.setRecyclerViewAdapter(list);


            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });

        //设置搜索范围
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));

        poiSearch.searchPOIAsyn();// 异步搜索 
    }

    private void intoData() {


        //搜索
        new EditTextListener(input).change((s, i) -> {
            // Each text change hands the current text to the model, which handles the typed
            // search.
            locationSelectActivityModle.setInputSearch(s, "100000");
        });

        //定位点选中监听事件
        locationSelectActivityModle.setItemOnclick(createLocationBean -> {
            // Serialisation, posting and closing run on a new worker thread; with EventBus's
            // default posting-thread mode, subscribers run on that thread too.
            new Thread(() -> {
                String msg = new Gson().toJson(createLocationBean);
                EventBus.getDefault().post(new EventMessage(822, msg));
                removeActivity();
            }).start();
        });

        // Seeds the centre before the first search, so the initial list surrounds the stored
        // location instead of 0,0.
        latitude = TimeetPublic.getLatitude();
        longitude = TimeetPublic.getLongitude();
        //获取列表
        getPOI();

    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        // Closes only when clickNext() returns true.
        if (clickNext())
            removeActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client exists only if activate ran, so it is released only in that case.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        mListener = onLocationChangedListener;
        // The client is built and started once; later calls only replace the listener that
        // receives fixes.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }


    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {

            // Error code 0 means a good fix; only then is it passed to the map to draw the
            // location dot.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();

            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
