// Stand-in for RongCloud push (not served): vendor push channels are not used on this device.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public static void setPushConfig(PushConfig config) {
    }
}
