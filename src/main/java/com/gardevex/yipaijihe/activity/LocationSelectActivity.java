/*
 * Lets the user pick a place, either from points of interest near the map center or from a typed
 * search, and returns the chosen place as JSON through EventBus with code 822. onCreate wires the
 * MapView into the activity lifecycle, creates the LocationSelectActivityModle that owns the list,
 * and sets up the map before loading data, so the list manager is installed before the first
 * search fills it. latitude and longitude are shared state: they start from TimeetPublic, are
 * overwritten by the map center while the camera moves, and are read by every getPOI search. As a
 * LocationSource, the activity starts an AMapLocationClient in activate and forwards successful
 * fixes to the listener.
 */
package com.gardevex.yipaijihe.activity;

import android.graphics.Color;
import android.graphics.Point;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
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
import com.amap.api.services.core.AMapException;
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

//选择用户定位的Location
public class LocationSelectActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //管理RecyclerView
    private LocationSelectActivityModle locationSelectActivityModle;
    /**
     * Not bound by ButterKnife; onCreate finds it by id, and the lifecycle overrides forward
     * onCreate, onResume, onPause, onSaveInstanceState and onDestroy to it.
     */
    MapView mapView;
    /**
     * Set by activate; onLocationChanged forwards fixes only while it is non-null.
     */
    OnLocationChangedListener mListener;
    /**
     * Created on the first activate call and destroyed in onDestroy if it exists.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    /**
     * Zero until intoData copies the stored position; after that, this pair is the center that
     * each getPOI search uses.
     */
    private double longitude = 0;//经度
    private double latitude = 0;//纬度

    //POI搜索需要用到的对象
    PoiSearch.Query query = new PoiSearch.Query("", "", "");
    /**
     * Replaced by a new instance on each getPOI call, and every instance shares the single query
     * object.
     */
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.mapView);
        // Forwarding onCreate here, before setStyle calls getMap, follows the MapView lifecycle
        // contract.
        mapView.onCreate(savedInstanceState);
        //初始化
        locationSelectActivityModle = new LocationSelectActivityModle(this);
        setStyle();
        intoData();
    }


    /**
     * 设置一些amap的属性
     */
    private void setStyle() {
        AMap map = mapView.getMap();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Integer.parseInt((new SimpleDateFormat("H")).format(new Date())) >= 19) {
                map.setMapType(1);
            } else {
                map.setMapType(1);
            }
        }
        locationSelectActivityModle.setRecyclerViewManager(recyclerView);


        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类

        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // A transparent stroke with width 0 draws no outline around the accuracy circle.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"));
        myLocationStyle.strokeWidth(0);
        map.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        map.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        map.moveCamera(CameraUpdateFactory.zoomTo(15));//设置默认缩放比例

        map.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮


        //移动地图结束,开启POI搜索
        map.setOnMapTouchListener(motionEvent -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                getPOI();
            }
        });

        //移动地图监听器
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                //获取地图中心位置经纬度
                int myLeft = mapView.getLeft();
                int myTop = mapView.getTop();
                int mRight = mapView.getRight();
                int mBottom = mapView.getBottom();
                float x = mapView.getX();
                float y = mapView.getY();
                int clientX = (mRight - myLeft) / 2;
                int clientY = (mBottom - myTop) / 2;
                //这个是getWidth()和getHeight() 之后的宽度
                Point point = new Point(clientX, clientY);
                //这里使用屏幕中心位置的坐标转换成实际的经纬度
                LatLng centerGeoCoord = map.getProjection().fromScreenLocation(point);
                //(centerGeoCoord) 获取锁定中心的地点位置
                longitude = centerGeoCoord.longitude;
                latitude = centerGeoCoord.latitude;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
    }


    //搜素指定地点附近的POI
    private void getPOI() {
        //keyWord表示搜索字符串
        //type 分类代码
        //cityCode 城市代码
        query.setPageSize(20);
        // With page 0 and a page size of 20, each search fetches only the first 20 results.
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A failed search or a missing result leaves the current list as it is.
                if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                    return;
                }
                List<CreateLocationBean> data = new ArrayList<>();
                ArrayList<PoiItem> pois = poiResult.getPois();
                // Each row gets the search center as its latitude and longitude, not the POI's own
                // position.
                for (int e = 0; e < pois.size(); e++) {
                    String num = poiResult.getPois().get(e).getTitle();
                    String typeCodes = pois.get(e).getTypeCode();
                    data.add(new CreateLocationBean(num, pois.get(e).getCityName(), pois.get(e).getCityCode(), pois.get(e).getAdName(),latitude,longitude));
                }
                locationSelectActivityModle.setRecyclerViewAdapter(data);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Limits results to a 1000 m radius around the current center; LatLonPoint takes latitude
        // first.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude,longitude),1000));
        // Results arrive later in onPoiSearched, and each finished search passes its rows to
        // setRecyclerViewAdapter in whatever order the searches complete.
        poiSearch.searchPOIAsyn();
    }


    //对页面数据进行填充,绑定监听器
    private void intoData() {
        //输入搜索内容进行匹配
        new EditTextListener(input).change((string, length) -> {
            // Each text change passes the full current text to setInputSearch, so typed search
            // goes through the helper rather than getPOI.
            locationSelectActivityModle.setInputSearch(string, "100000");
        });

        //在选中的地点上点击,返回地点数据
        locationSelectActivityModle.setItemOnclick(bean -> {
            // Serializes the tapped bean with Gson, posts it with code 822 and closes the screen,
            // all on a new thread.
            new Thread(() -> {
                String json = new Gson().toJson(bean);
                EventBus.getDefault().post(new EventMessage(822, json));
                removeActivity();
            }).start();
        });

        //尝试获取经纬度,进行地址选择
        latitude = TimeetPublic.getLatitude();
        longitude = TimeetPublic.getLongitude();

        getPOI();
    }


    //关闭界面点击处理方法
    @OnClick(R.id.close)
    public void onViewClicked() {
        // Closes the screen only when clickNext() returns true.
        if (clickNext())
            removeActivity();
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client exists only if activate has run, hence the null check.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The guard stops repeated activate calls from creating a second client, but the listener
        // above is still replaced each time.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped while no listener is set or the result is null; only fixes with error
        // code 0 reach the listener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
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
