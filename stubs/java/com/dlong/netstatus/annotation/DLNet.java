// Stand-in for NetStatusManager's com.dlong.netstatus.annotation.DLNet (marks the method that hears network changes).
package com.dlong.netstatus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The method takes one String: "WIFI", "MOBILE", "OTHER" or "NONE". */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DLNet {
}
