/*
 * Declares an empty class with no fields or methods.
 */
package com.gardevex.yipaijihe.bean;

public class NewVersionBean {

}
