// Stand-in for Aliyun real-person verification's com.alibaba.security.realidentity.RPResult (outcome of a verification).
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS(1),
    AUDIT_FAIL(2),
    /** The verification was not done, e.g. cancelled. */
    AUDIT_NOT(-1);

    public final int code;

    RPResult(int code) {
        this.code = code;
    }
}
