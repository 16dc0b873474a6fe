/*
 * Declares an empty class; it has only the implicit no-argument constructor.
 */
package com.gardevex.yipaijihe.bean;

public class RongMessageTempBean2 {

}
