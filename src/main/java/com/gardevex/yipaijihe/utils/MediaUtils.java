package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaUtils {


    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;
    /**
     * Holds the last File built by getOutputMediaFile and is overwritten on each call.
     */
    public static File file;

    /**
     * Create a file Uri for saving an image or video
     */
    public static Uri getOutputMediaFileUri(Context context, int type) {
        Uri uri = null;

        File mediaFile = getOutputMediaFile(type);
        if (mediaFile == null) {
            return null;
        }

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile((context),context.getApplicationContext().getPackageName() + ".provider", mediaFile);
        }else {
            uri = Uri.fromFile(mediaFile);
        }

        return uri;
    }

    /**
     * Create a File for saving an image or video
     */
    public static File getOutputMediaFile(int type){
        // Returns null if the public Pictures/image directory cannot be created or the type is
        // unknown. getOutputMediaFileUri then returns a null Uri as well.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "image");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // Names have one-second resolution (IMG_yyyyMMdd_HHmmss.jpg), so two calls within the same
        // second give the same file.
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        file = mediaFile;
        return mediaFile;
    }


    public interface OnLoadVideoImageListener {
        void onLoadImage(File file);
    }

    // 判断定位服务是否开启
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being on counts as enabled.
        if (gps || network) {
            return true;
        }
        return false;
    }

}
