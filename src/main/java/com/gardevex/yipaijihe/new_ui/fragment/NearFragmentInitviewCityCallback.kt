/*
 * Handles the result of the province and city lookup, ignoring the province. Success fills the
 * city and address labels, stores the city in OpenConstruction.nearOnlineCity and reloads
 * nearPeopleFragment1 when it exists. Success and failure both end with showPage, so the page
 * appears either way.
 */
package com.gardevex.yipaijihe.new_ui.fragment

import android.widget.TextView
import com.gardevex.yipaijihe.R
import com.gardevex.yipaijihe.modle.BaseModle
import com.gardevex.yipaijihe.new_ui.OpenConstruction

class NearFragmentInitviewCityCallback(private val outer: NearFragmentInitviewRequestCallback) :
    BaseModle.LocationCityCallBack {
    override fun success(provice: String?, city: String?) {
        outer.fragment.inflate.findViewById<TextView>(R.id.select_city_tv).setText(city.toString())
        outer.fragment.inflate.findViewById<TextView>(R.id.select_address_tv)
            .setText(OpenConstruction.nearLocation)
        OpenConstruction.nearOnlineCity = city.toString()
        outer.fragment.nearPeopleFragment1?.getNearData()
        outer.fragment.showPage()
    }

    override fun fail() {
        outer.fragment.showPage()
    }

}
