// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.picture;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Picks pictures and videos through the device's own gallery and camera apps. */
public class PictureSelector {
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    public SelectionModel openGallery(int mimeType) {
        return new SelectionModel(fragment, mimeType, false);
    }

    public SelectionModel openCamera(int mimeType) {
        return new SelectionModel(fragment, mimeType, true);
    }

    /** The items the gallery or camera handed back. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = IMCenter.getInstance().getContext();
        for (Uri uri : uris) {
            String mimeType = context == null ? null : context.getContentResolver().getType(uri);
            if (mimeType == null) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            long duration = 0;
            if (context != null && mimeType != null && mimeType.startsWith("video")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(context, uri);
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    duration = value == null ? 0 : Long.parseLong(value);
                } catch (RuntimeException e) {
                    duration = 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // nothing more to free
                    }
                }
            }
            result.add(new LocalMedia(uri.toString(), mimeType == null ? "" : mimeType, duration, false));
        }
        return result;
    }

    public static class SelectionModel {
        private final Fragment fragment;
        private final int mimeType;
        private final boolean camera;
        private int maxSelectNum = 1;
        private int videoDurationLimit;

        SelectionModel(Fragment fragment, int mimeType, boolean camera) {
            this.fragment = fragment;
            this.mimeType = mimeType;
            this.camera = camera;
        }

        /** The device's picker draws its own thumbnails, grid and orientation, and shows GIFs. */
        public SelectionModel loadImageEngine(ImageEngine engine) {
            return this;
        }

        public SelectionModel setRequestedOrientation(int orientation) {
            return this;
        }

        public SelectionModel videoDurationLimit(int seconds) {
            videoDurationLimit = seconds;
            return this;
        }

        public SelectionModel maxSelectNum(int count) {
            maxSelectNum = count;
            return this;
        }

        public SelectionModel imageSpanCount(int count) {
            return this;
        }

        public SelectionModel isGif(boolean enable) {
            return this;
        }

        @SuppressWarnings("deprecation")
        public void forResult(int requestCode) {
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                if (mimeType == PictureMimeType.IMAGE) {
                    intent.setType("image/*");
                } else {
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                }
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
            }
            if (videoDurationLimit > 0) {
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoDurationLimit);
            }
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
