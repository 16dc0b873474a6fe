// Stand-in for RongCloud CallKit (not served): audio and video calls are a device feature and are not available here.
package io.rong.callkit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class RongCallKit {
    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Log.i("RongCallKit", mediaType + " call to " + targetId + " is not available on this device");
        Toast.makeText(context, "通话功能暂不可用", Toast.LENGTH_SHORT).show();
    }
}
