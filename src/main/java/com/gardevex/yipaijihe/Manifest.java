/*
 * Groups four permission-name string constants in a nested permission class, so code can refer to
 * the app's custom permissions by field instead of by literal.
 */
package com.gardevex.yipaijihe;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.gardevex.yipaijihe.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.gardevex.yipaijihe.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.gardevex.yipaijihe.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.gardevex.yipaijihe.permission.PUSH_WRITE_PROVIDER";
    }
}
