package com.gardevex.yipaijihe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * Saves a picture (from a URL or a bitmap) into the phone's gallery.
 */
public class SaveNetPhotoUtils {

    /** Downloads the picture at url on a background thread and saves it to the gallery. */
    public static void savePhoto(Context context, String url) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                boolean saved = saveFile(app, bitmap, "photo" + System.currentTimeMillis() + ".jpg");
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(app, saved ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, "保存失败", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /** true when the gallery took the picture. */
    public static boolean saveFile(Context context, Bitmap bitmap, String fileName) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, fileName) != null;
    }
}
