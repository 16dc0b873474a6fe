package com.gardevex.yipaijihe;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's answer to whether a host name is a numeric address. Robolectric's own says yes to
 * names such as the OSS endpoint's, so the OSS SDK would send no Host header; a device says no.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return com.google.common.net.InetAddresses.isInetAddress(address);
    }
}
