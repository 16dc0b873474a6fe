/*
 * Lets the user pick an address on an AMap map and hand it back to the rest of the app. On start
 * it asks for one high-accuracy location fix and centers the camera there. Each time the camera
 * settles, the center is reverse-geocoded, and its neighborhood (or township) becomes the keyword
 * of a POI search in the located city. Up to ten results fill the list, and the first becomes the
 * chosen address. Tapping a row or returning from the search screen moves the camera instead. The
 * confirm button publishes the chosen coordinates and text for VIP users. The callbacks share
 * data, query, city, mLat/mLng and the isMoveMap flag.
 */
package com.gardevex.yipaijihe.new_ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.bean.LocationAddressInfo;
import com.gardevex.yipaijihe.message.EventMessage;
import com.gardevex.yipaijihe.new_ui.adapter.MapLocationListAdapter;
import com.gardevex.yipaijihe.new_ui.util.DialogUtil;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.StatusBarUtil;
import com.gardevex.yipaijihe.utils.ToastUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MapSelectAddressActivity extends BaseActivity implements AMap.OnCameraChangeListener, View.OnClickListener ,PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener{
    @BindView(R.id.map_title)
    RelativeLayout map_title;
    @BindView(R.id.search_address_ll)
    LinearLayout search_address_ll;
    @BindView(R.id.map_address_tv)
    TextView map_address_tv;
    @BindView(R.id.address_list)
    RecyclerView address_list;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.go_map_address_ll)
    LinearLayout go_map_address_ll;
    @BindView(R.id.map_go_back_img)
    ImageView map_go_back_img;
    private MyLocationStyle myLocationStyle;
    /**
     * Taken from mapView once in init; every camera move goes through it.
     */
    private AMap aMap;
    private MapView mapView;
    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private Marker mMarkerD;
    /**
     * The most recent POI query; onPoiSearched compares each result's query with it to drop
     * answers to older searches.
     */
    private PoiSearch.Query query;
    private MapLocationListAdapter mapLocationListAdapter;
    /**
     * City of the last successful fix, passed to every POI query; it stays null until a fix
     * arrives.
     */
    private String city;
    /**
     * Backing list for the adapter, cleared and rebuilt on each POI result.
     */
    ArrayList<LocationAddressInfo> data = new ArrayList<>();
    /**
     * True by default. A row tap sets it false so the next camera settle skips the reverse
     * geocode, and onCameraChangeFinish sets it back to true after every settle, so exactly one
     * settle is skipped.
     */
    private boolean isMoveMap=true;
    /**
     * Selected coordinates as decimal strings, parsed with Double.parseDouble when confirming or
     * moving the camera.
     */
    private String mLat,mLng;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setContentView(R.layout.activity_map_address);
        // Must run before StatusBarUtil uses map_title, which stays null until binding.
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, map_title);
        init(savedInstanceState);
    }

    private void init(Bundle savedInstanceState) {
        mapView = findViewById(R.id.map_view);
        // The MapView needs lifecycle forwarding; the matching mapView.onDestroy call is in
        // onDestroy.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnCameraChangeListener(this);
        search_address_ll.setOnClickListener(this);
        back.setOnClickListener(this);
        map_go_back_img.setOnClickListener(this);
        go_map_address_ll.setOnClickListener(this);
        getCurrentLocationLatLng();
        // The adapter is built on the same data list that onPoiSearched fills.
        mapLocationListAdapter = new MapLocationListAdapter(data);
        address_list.setLayoutManager(new LinearLayoutManager(this));
        address_list.setAdapter(mapLocationListAdapter);
        // Only taps on the adress child view reach the listener below.
        mapLocationListAdapter.addChildClickViewIds(R.id.adress);
        mapLocationListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter's own list, which onPoiSearched fills from the same
                // POI items as data.
                LocationAddressInfo locationAddressInfo = (LocationAddressInfo) mapLocationListAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.adress:
                        // Moves the highlight to the tapped row; notifyDataSetChanged below
                        // redraws it.
                        mapLocationListAdapter.setPosition(position);
                        mLat=locationAddressInfo.getLatitude();
                        mLng=locationAddressInfo.getLongitude();
                        map_address_tv.setText(locationAddressInfo.getDetailAddress());
                        mapLocationListAdapter.notifyDataSetChanged();
                        // The strings came from String.valueOf(double) in onPoiSearched, so they
                        // parse back to the same values.
                        LatLng mapLocation = new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng));
                        //镜头移到所选位置
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLocation, 20));
                        // Set after moveCamera so the resulting settle does not start a new
                        // search. Without it, the list would be replaced by POIs around the tapped
                        // place and the selection reset to row 0.
                        isMoveMap=false;
                        break;
                }
            }
        });
    }

    /**
     * @param context 上下文
     * @Description 判断GPS是否开启
     */
    static private boolean isGpsEnabled(final Context context) {
        // Returns false when the location service is absent or the GPS provider is off. A device
        // using network location only still counts as off.
        final LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onClick(View v) {
        // Every branch runs only when the BaseActivity check clickNext() returns true.
        if (clickNext()){
            if (v.getId()==R.id.search_address_ll){
                Intent intent=new Intent(this,AddressActivity.class);
                // Request code 10003 is matched in onActivityResult, which also requires result
                // code 10003.
                startActivityForResult(intent, 10003);
            }
            if (v.getId()==R.id.back){
                finish();
            }
            if (v.getId()==R.id.go_map_address_ll){
               // Only the flag value "1" may confirm; any other value shows the VIP dialog and
               // keeps this screen open.
               if( getUserInformation().getVipFlag().equals("1")){
                   // Each coordinate is pushed only when it has been set, otherwise
                   // OpenConstruction keeps its earlier value.
                   if (!TextUtils.isEmpty(mLat)){
                       OpenConstruction.Companion.setLa(Double.parseDouble(mLat));
                   }
                   if (!TextUtils.isEmpty(mLng)){
                       OpenConstruction.Companion.setLo(Double.parseDouble(mLng));
                   }
                   OpenConstruction.Companion.setNearLocation(map_address_tv.getText().toString());
                   // Subscribers receive the same address text that was just stored in
                   // OpenConstruction.
                   EventBus.getDefault().post(new EventMessage(OpenConstruction.EVENT_NEAR_LOCATION,map_address_tv.getText().toString()));
                   finish();
               }else{
                   DialogUtil dialogUtil=new DialogUtil(this);
                   dialogUtil.showMapVip();
               }
            }
            if (v.getId()==R.id.map_go_back_img){
                // Requests a fresh one-shot fix; its callback recenters the camera.
                getCurrentLocationLatLng();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10003; any other result leaves the screen unchanged.
        if (requestCode==10003&&resultCode==10003){
            String address=data.getStringExtra("address");
            map_address_tv.setText(address);
            String lng=data.getStringExtra("lng");
            String lat=data.getStringExtra("lat");
            // The text is set even when coordinates are missing. The camera moves only when both
            // are present. Because isMoveMap is not cleared here, that move's settle runs a new
            // lookup whose first result replaces this text.
            if (!TextUtils.isEmpty(lng)&&!TextUtils.isEmpty(lat)){
                LatLng mapLocation = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                //镜头移到所选位置
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLocation, 20));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        // Null only if creating the client in getCurrentLocationLatLng threw.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventMessage msg){
    }
    /**
     * Destroys any previous client before creating a new one, so repeated taps on map_go_back_img
     * leave only one client. Each call sets one-shot, uncached, high-accuracy options and starts
     * locating.
     */
    private void getCurrentLocationLatLng() {
        try {
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //声明定位回调监听器
        mLocationClient.setLocationListener(mLocationListener);
        //声明mLocationOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 设置定位模式为高精度模式
        // One fix means one callback per call.
        mLocationOption.setOnceLocation(true);//是否只定位一次
        // Network timeout in milliseconds: 20000 ms is 20 s.
        mLocationOption.setHttpTimeOut(20000); //设置网络请求超时时间
        // With caching off, each request returns a new fix rather than a stored one.
        mLocationOption.setLocationCacheEnable(false); //设置是否使用缓存定位
        mLocationClient.setLocationOption(mLocationOption);  // 给定位客户端对象设置定位参数
        mLocationClient.startLocation();  // 启动定位
    }
    //定位监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The GPS check runs in the callback, so even a valid network fix is discarded and a
            // toast shown when GPS is off.
            if (isGpsEnabled(getApplicationContext())) {//已打开
                if (null != location) {
                    // An error code of 0 means a successful fix; other codes are only logged.
                    if (location.getErrorCode() == 0) {
                        // 定位类型，可能为GPS WIFI等，具体可以参考类AMapLocation的getLocationType()方法的注释
                        int locationType = location.getLocationType();
                        // 获取纬度
                        double latitude = location.getLatitude();
                        // 获取经度
                        double longitude = location.getLongitude();
                        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                        // 获取精度信息
                        float accuracy = location.getAccuracy();
                        // 定位时间
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date = new Date(location.getTime());
                        String mLocationTime = df.format(date);
                        // Stored for doSearchQuery, which restricts the POI search to this city.
                        city = location.getCity();
                        // Stopping does not destroy the client; that happens in onDestroy or the
                        // next getCurrentLocationLatLng call.
                        if (mLocationClient != null ){
                            //停止定位后，本地定位服务并不会被销毁
                            mLocationClient.stopLocation();
                        }
                        LatLng cM=new LatLng(location.getLatitude(),location.getLongitude());
                        // The settle after this move starts the reverse geocode and POI search
                        // that fill the list.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cM, 20));
                    } else {
                        //定位失败,显示错误信息
                        Log.e("AmapError","location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
            }else{
                //未打开
                Toast toast=Toast.makeText(getApplicationContext(),"未开启GPS",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }

        }
    };
    @Override
    public void onCameraChange(CameraPosition position) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        LatLng centerLatLng = position.target;
        mCenterlatLng=centerLatLng;
        // Skipped for exactly one settle after a row tap, so the tapped row stays selected.
        if (isMoveMap){
            GeocodeSearch geocodeSearch = null;
            try {
                geocodeSearch = new GeocodeSearch(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            geocodeSearch.setOnGeocodeSearchListener(this);
            LatLonPoint latLonPoint = new LatLonPoint(mCenterlatLng.latitude, mCenterlatLng.longitude);
            // Looks up the address within 200 m of the center, in AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
        // Reset unconditionally so only the settle right after a row tap is skipped.
        isMoveMap=true;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult deResult, int code) {
        // 1000 is AMap's success code; on failure or an empty result the list keeps its previous
        // contents.
        if (code != 1000 || deResult == null || deResult.getRegeocodeAddress() == null) {
            return;
        }
        // Neighborhood is preferred and township is the fallback. With an empty neighborhood and
        // township "X", the POI keyword is "X".
        if (TextUtils.isEmpty(deResult.getRegeocodeAddress().getNeighborhood())){
            doSearchQuery(deResult.getRegeocodeAddress().getTownship());
        }else{
            doSearchQuery(deResult.getRegeocodeAddress().getNeighborhood());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint latLonPoint = geocodeAddress.getLatLonPoint();
    }
    /**
     * Stores the new query in the field before sending, so onPoiSearched can tell this search's
     * answer from older ones. The type is empty and results are limited to page 0 with 10 items,
     * in the last located city.
     */
    protected void doSearchQuery(final String s) {
        query = new PoiSearch.Query(s, "", city);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // A stale result is ignored. Otherwise the list is cleared before the result code is
        // checked, so a failed search leaves it empty. The selection goes back to the first row.
        if (poiResult != null && poiResult.getQuery() != null && !poiResult.getQuery().equals(query)) {
            return;
        }
        data.clear();
        mapLocationListAdapter.getData().clear();
        mapLocationListAdapter.setPosition(0);
        if (code == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    List<String> suggestionKeyWords = poiResult.getSearchSuggestionKeywords();
                    // mLat/mLng are overwritten with each item's coordinates in turn; the block
                    // after the loop sets them to row 0.
                    for (PoiItem poiItem : poiItems) {
                        LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                        double lon = latLonPoint.getLongitude();
                        double lat = latLonPoint.getLatitude();
                        mLng=latLonPoint.getLongitude()+"";
                        mLat=latLonPoint.getLatitude()+"";
                        String title = poiItem.getTitle();
                        String text = poiItem.getSnippet();
                        data.add(new LocationAddressInfo(String.valueOf(lon),String.valueOf(lat),title,text));
                        // Re-set on every item so the adapter shows the list as it grows.
                        mapLocationListAdapter.setDatas(data);
                        mapLocationListAdapter.notifyDataSetChanged();
                    }
                }
                // Example: with three results, the text and coordinates come from row 0, matching
                // the highlight set by setPosition(0) above.
                if (!data.isEmpty()) {
                    map_address_tv.setText(data.get(0).getDetailAddress());
                    mLat = data.get(0).getLatitude();
                    mLng = data.get(0).getLongitude();
                }
            } else {
                // Reached when code is 1000 but the result or its query is null.
                ToastUtils.toast(this, "无搜索结果");
            }
        } else {
            // Any code other than 1000 shows this toast, after the list has already been cleared.
            ToastUtils.toast(this, "错误码");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Center of the last settled camera position, used for the reverse geocode query.
     */
    private LatLng mCenterlatLng;
}
