/*
 * Shows an AMap map with the user's location dot and lists nearby points of interest. The
 * location-change listener keeps latitude and longitude current. Each finger lift on the map
 * starts an asynchronous POI search within 1000 m of that point. Each result is turned into a
 * CreateLocationBean and handed to LocationSelectActivityModle, which fills the RecyclerView. The
 * MapView receives every lifecycle callback, which the map SDK needs.
 */
package com.gardevex.yipaijihe.new_ui

import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.bean.CreateLocationBean
import com.gardevex.yipaijihe.modle.LocationSelectActivityModle
import com.gardevex.yipaijihe.utils.BaseActivity
import kotlinx.android.synthetic.main.activity_select_location.*

class SelectLocationActivity : BaseActivity(),LocationSource, AMapLocationListener {

    lateinit var locationSelectActivityModle: LocationSelectActivityModle
    private var poiSearch: PoiSearch? = null
    // One Query instance is reused for every search, and getPOI resets its page fields each time.
    var query: PoiSearch.Query = PoiSearch.Query("","","")
    // Starts at 0.0 and stays there until the first location callback, so a touch before any fix
    // searches around 0,0.
    private var latitude = 0.0
    private var longitude = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_location)

        locationSelectActivityModle = LocationSelectActivityModle(this)

        initView(savedInstanceState);

        initData()
    }

    private fun initView(savedInstanceState: Bundle?) {

        //获取地图控件引用
        mapViewUI.onCreate(savedInstanceState)
        // The map is read only after the MapView has received onCreate with the saved state.
        var aMap: AMap = mapViewUI.map
        // 实时交通状况
        aMap.setTrafficEnabled(true)
        // 地图类型
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // This is the only place the search centre is updated. Null locations are ignored, so the
        // last known point is kept.
        aMap.setOnMyLocationChangeListener { location ->
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        }

        //自定义蓝点样式
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        // Location updates every 2000 ms, and each update reaches the listener above.
        myLocationStyle.interval(2000)
        // A fully transparent colour with zero width hides the outline of the accuracy circle.
        myLocationStyle.strokeColor(Color.parseColor("#00000000"))
        myLocationStyle.strokeWidth(0f)
        aMap.setMyLocationStyle(myLocationStyle)//设置定位蓝点的Style

        val settings = aMap.uiSettings
        settings.isMyLocationButtonEnabled = true
        // 显示定位蓝点
        aMap.isMyLocationEnabled = true
        // 设置缩放比
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        // 隐藏缩放按钮
        val uiSettings = aMap.uiSettings
        uiSettings.isZoomControlsEnabled = false

        aMap.setOnMapTouchListener(object : AMap.OnMapTouchListener{
            override fun onTouch(motionEvent: MotionEvent?) {
                // Only ACTION_UP triggers a search, so a pan or zoom gesture searches once at
                // release, not on every move.
                if (motionEvent!!.action == MotionEvent.ACTION_UP) {
                    getPOI()
                }
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)
    }

    private fun getPOI(){

        // 查询第一页，每页20条数据

        query.pageSize=20
        // Always requests the first page of up to 20 items, so a new search never continues
        // earlier results.
        query.pageNum=0

        // A new PoiSearch is built for each touch and replaces the previous reference.
        poiSearch = PoiSearch(this, query)
        poiSearch?.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
                var locationList = arrayListOf<CreateLocationBean>()
                // A null result returns early, leaving the previously shown list unchanged.
                if (poiResult == null) return
                for (i in 0 until poiResult.pois.size) {
                    // Every row gets the coordinates of its own POI.
                    locationList?.add(CreateLocationBean(poiResult.pois[i].title,poiResult.pois[i].cityName,poiResult.pois[i].cityCode,poiResult.pois[i].adName,poiResult.pois[i].latLonPoint.latitude,poiResult.pois[i].latLonPoint.longitude))
                }

                // Gets an empty list when the result has no POIs, which clears the rows.
                locationSelectActivityModle.setRecyclerViewAdapter(locationList)
            }
            override fun onPoiItemSearched(p0: PoiItem, p1: Int) {
            }
        })

        // Reads latitude and longitude at the moment of the touch, so the search is centred on the
        // latest location dot, not on where the user touched.
        poiSearch?.setBound(PoiSearch.SearchBound(LatLonPoint(latitude,longitude),1000))
        // Returns immediately, and results arrive later in onPoiSearched.
        poiSearch?.searchPOIAsyn()
    }

    private fun initData() {

    }

    override fun activate(onLocationChangedListener: LocationSource.OnLocationChangedListener?) {

    }


    override fun deactivate() {

    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {

    }

    override fun onResume() {
        super.onResume()
        // The MapView does not follow the activity lifecycle on its own, so resume, pause, save
        // and destroy are each forwarded to it.
        mapViewUI.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapViewUI.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapViewUI.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapViewUI.onDestroy()
    }
}
