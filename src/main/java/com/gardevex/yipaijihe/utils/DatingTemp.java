package com.gardevex.yipaijihe.utils;

/**
 * The dating entry the user chose to sign up for, handed from the list to the sign-up step.
 */
public class DatingTemp {
    public static String tempTimelineId;
    public static int tempId;
}
