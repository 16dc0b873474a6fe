// Stand-in for the verification SDK's WindVane android.taobao.windvane.config.GlobalConfig: holds the application context that RPVerify.init(Context) is given.
package android.taobao.windvane.config;

import android.content.Context;

public class GlobalConfig {
    public static Context context;
}
