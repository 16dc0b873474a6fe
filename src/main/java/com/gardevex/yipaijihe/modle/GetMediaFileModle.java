/*
 * Declares GetMediaFileModle, a class with no fields or methods.
 */
package com.gardevex.yipaijihe.modle;

public class GetMediaFileModle {
}
