/*
 * Decodes the picture at a power-of-two sample size, scales it so the long side is at most 1280 px
 * and writes it as JPEG quality 80 to a new cache file. A picture that fails to decode is
 * byte-copied to that file instead, and a write error returns the input file itself.
 */
package com.gardevex.yipaijihe.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Shrinks a picture for upload: at most 1280 px on its long side, JPEG quality 80, written to
 * the cache folder. The caller deletes the result after upload, so a picture that cannot be
 * decoded is copied there unchanged.
 */
public class CompressorUtils {
    private static final int MAX_SIDE = 1280;

    public static File compress(Context context, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        // Doubles the sample while the decoded long side would stay above 2560 px; e.g. 6000 px
        // gives sample 4 and about 1500 px, left for the exact scaling below. A failed bounds
        // decode leaves sizes of -1, so the sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE * 2) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + file.getName());
        if (bitmap == null) {
            try (FileInputStream in = new FileInputStream(file); FileOutputStream copy = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    copy.write(buffer, 0, n);
                }
                return out;
            } catch (Exception e) {
                e.printStackTrace();
                return file;
            }
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide > MAX_SIDE) {
            // E.g. 1500x1000 gives scale 0.853 and 1280x853; the unscaled bitmap is recycled once
            // replaced.
            float scale = (float) MAX_SIDE / longSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return file;
        } finally {
            // Runs after compress has written the stream, freeing the pixels whether or not
            // writing succeeded.
            bitmap.recycle();
        }
    }
}
