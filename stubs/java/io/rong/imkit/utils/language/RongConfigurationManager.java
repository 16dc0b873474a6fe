// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.utils.language;

import android.content.Context;

/** The kit follows the system language here, so the context is used as it is. */
public class RongConfigurationManager {
    private static final RongConfigurationManager INSTANCE = new RongConfigurationManager();

    public static RongConfigurationManager getInstance() {
        return INSTANCE;
    }

    public Context getConfigurationContext(Context context) {
        return context;
    }
}
