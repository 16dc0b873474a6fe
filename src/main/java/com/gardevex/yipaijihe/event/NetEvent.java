/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.gardevex.yipaijihe.event;

public class NetEvent {

}
