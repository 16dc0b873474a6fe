// Stand-in for Aliyun real-person verification's com.alibaba.security.realidentity.RPEventListener.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    /** code: the result's code as text; msg: a short description. */
    public abstract void onFinish(RPResult result, String code, String msg);
}
