/*
 * Lets the user pick a city by moving a map. On each resume it gets the device position through
 * BaseModle, stores it in firstLa/firstLo and animates the camera there. Every finished camera
 * move reverse-geocodes the map centre with GeocodeSearch, and onRegeocodeSearched writes province
 * and city to cityTextView and the city alone to locationString. Commit passes locationString to
 * OpenConstruction.city and opens DataFillingActivity05, unless the label shows the
 * unsupported-location text. The activity's onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy are forwarded to the MapView, which the AMap SDK requires.
 */
package com.gardevex.yipaijihe.new_ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.util.DialogUtil
import com.gardevex.yipaijihe.utils.BaseActivity
import com.gardevex.yipaijihe.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_data_filling04.*

class DataFillingActivity04 : BaseActivity(), AMap.OnCameraChangeListener,
    GeocodeSearch.OnGeocodeSearchListener {

    lateinit var aMap: MapView
    lateinit var cityTextView: TextView
    lateinit var geocodeSearch: GeocodeSearch

    // These stay 0.0 until a location fix succeeds; the back-location button animates to whatever
    // they hold.
    var firstLa = 0.0
    var firstLo = 0.0

    lateinit var model: BaseModle

    // Stays empty until a lookup returns a non-empty province, and keeps the last good city when a
    // later lookup fails.
    var locationString = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_filling04)
        model = BaseModle()
        initView(savedInstanceState)
    }

    private fun initView(savedInstanceState: Bundle?) {
        cityTextView = findViewById(R.id.cityText)
        //显示地图
        aMap = findViewById<MapView>(R.id.map)
        aMap.onCreate(savedInstanceState)
        var myLocationStyle: MyLocationStyle
        myLocationStyle = MyLocationStyle() //初始化定位蓝点样式类
        myLocationStyle.myLocationType(1) //定位蓝点的定位模式

        aMap.map.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
// 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#00FFFFFF"))
        myLocationStyle.strokeColor(Color.parseColor("#00FFFFFF")) //设置圆形的边框颜色
        val mUiSettings = aMap.map.uiSettings
        mUiSettings.isZoomControlsEnabled = false
        mUiSettings.isMyLocationButtonEnabled = true
        aMap.map.isMyLocationEnabled = true
        // Starts at the same 15.85 zoom that the back-location button returns to.
        aMap.map.moveCamera(CameraUpdateFactory.zoomTo(15.85f))
        aMap.map.myLocationStyle = myLocationStyle
        // This listener drives onCameraChangeFinish, which triggers every reverse-geocode lookup.
        aMap.map.setOnCameraChangeListener(this)

        geocodeSearch = GeocodeSearch(this)
        // 设置监听
        geocodeSearch.setOnGeocodeSearchListener(this)

        commit.setOnClickListener {
            // Each button on this screen acts only when clickNext() returns true.
            if (clickNext()) {
                // Compares the label against the failure text set in onRegeocodeSearched, so a
                // failed lookup blocks moving on.
                if ("暂不支持该位置" == cityTextView.text.toString()) {
                    ToastUtils.toast(this, "请选择你的位置")
                } else {
                    OpenConstruction.city = locationString
                    startActivity(Intent(this, DataFillingActivity05::class.java))
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }

        }

        backLocation.setOnClickListener {
            if (clickNext()) {
                Log.d("abggefssd-back", "" + firstLa + "," + firstLo)

                val position = LatLng(firstLa, firstLo)
                aMap.map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15.85f))
            }

        }

        back.setOnClickListener {
            if (clickNext())
                removeActivity()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        aMap.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        aMap.onResume()

        // This runs on every resume, so coming back from the next screen locates the device and
        // moves the camera again, which also starts a new lookup.
        model.getLaAndLo(this, "", object : BaseModle.LocationCallBack {
            override fun success(la: Double, lo: Double) {
                val position = LatLng(la, lo)
                firstLa = la
                firstLo = lo
                aMap.map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 50f))
            }

            override fun fail() {
                // On failure firstLa/firstLo keep their previous values.
                DialogUtil(this@DataFillingActivity04).showGetLocationDialog()
            }

        })

    }

    override fun onPause() {
        super.onPause()
        aMap.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        aMap.onSaveInstanceState(outState)
    }

    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
        // Uses the centre of the finished camera position; the result is delivered asynchronously
        // to onRegeocodeSearched.
        val latLonPoint = LatLonPoint(
            cameraPosition?.target?.latitude!!,
            cameraPosition.target?.longitude!!
        )
        val query = RegeocodeQuery(
            latLonPoint, 200F,
            GeocodeSearch.AMAP
        ) // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个 GeocodeSearch.AMAP表示是国测局坐标系还是GPS原生坐标系

        geocodeSearch.getFromLocationAsyn(query)
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
    }

    // Forward geocoding is never requested here, so this callback has nothing to handle.
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }

    @SuppressLint("SetTextI18n")
    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
        // Example: the map is moved over open sea and the lookup returns no address, so the label
        // shows the failure text and commit is blocked, while locationString keeps the last good
        // city.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult?.regeocodeAddress == null) {
            cityTextView.text = "暂不支持该位置"
            return
        }
        if (TextUtils.isEmpty(regeocodeResult?.regeocodeAddress?.province!!)) {
            cityTextView.text = "暂不支持该位置"
        } else {
            // Example: province 浙江省 and city 杭州市 show "浙江省 杭州市" on the label, and locationString
            // becomes 杭州市.
            cityTextView.text =
                regeocodeResult!!.regeocodeAddress?.province!! + " " + regeocodeResult.regeocodeAddress?.city!!
            locationString = regeocodeResult.regeocodeAddress?.city!!
        }
    }

}
