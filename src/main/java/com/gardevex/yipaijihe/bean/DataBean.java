/*
 * Declares an empty class; BannerBean's data list holds elements of this type.
 */
package com.gardevex.yipaijihe.bean;

public class DataBean {

}
