/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.gardevex.yipaijihe.new_ui.bean;

public class HomeTipsBean {

}
