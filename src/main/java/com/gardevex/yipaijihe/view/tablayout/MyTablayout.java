/*
 * An empty class with no fields or methods.
 */
package com.gardevex.yipaijihe.view.tablayout;

public class MyTablayout {
}
