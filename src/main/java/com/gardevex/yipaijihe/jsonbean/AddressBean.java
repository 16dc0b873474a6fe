/*
 * Models a three-level place tree: a province name with a list of CityListBean entries, each
 * holding a city name and a list of CountyListBean entries with a county name.
 */
package com.gardevex.yipaijihe.jsonbean;

import java.util.List;

public class AddressBean {

    private String provinceName;
    /**
     * Null until setCityList runs; getCityList returns the stored list itself.
     */
    private List<CityListBean> cityList;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {

        private String cityName;
        /**
         * Null until setCountyList runs, so walking from province to county needs a null check at
         * each list level.
         */
        private List<CountyListBean> countyList;

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<CountyListBean> getCountyList() {
            return countyList;
        }

        public void setCountyList(List<CountyListBean> countyList) {
            this.countyList = countyList;
        }

        public static class CountyListBean {

            private String countyName;

            public String getCountyName() {
                return countyName;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }
        }
    }
}
