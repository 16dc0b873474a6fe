// Stand-in for Huawei HMS push's com.huawei.hms.push.HmsMessaging; HMS Core is not rebuilt, so turning push on fails.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {
    private static HmsMessaging instance;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> turnOnPush() {
        return new Task<>(new ApiException("HMS Core is not available on this device"));
    }
}
