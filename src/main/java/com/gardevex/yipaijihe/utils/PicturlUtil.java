/*
 * Static helpers that open the PictureSelector gallery or camera screen with a fixed set of
 * options and start it for a result. Each method builds one chain from the given Activity or
 * Fragment and passes the caller's current list back in as preselected media. It then ends with
 * forResult(PictureConfig.CHOOSE_REQUEST), so picked items come back to the host's
 * onActivityResult under that one request code. Because every helper uses the same code, the host
 * cannot tell from the code alone which helper opened the picker.
 */
package com.gardevex.yipaijihe.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicturlUtil {
    /**
     * 图片选择控件
     */
    public static void selectPicter(Activity activity, List<LocalMedia> selectList, int num) {
        // Image-only gallery where the user picks between 1 and num items, shown four thumbnails
        // per row; with num of 9 up to nine images can be chosen. Crop and compression are both
        // off here.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片选择控件
     */
    public static void selectPicter(Fragment activity, List<LocalMedia> selectList, int num) {
        // Same options as the Activity overload, but the picker is created from the Fragment so
        // the Fragment is the one that starts it for a result.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片/视频选择控件
     */
    public static void selectPicterAndVideo(Activity activity, List<LocalMedia> selectList, int num) {
        // ofAll lists images and videos together, so num caps the combined count of both kinds
        // rather than each kind separately.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 视频选择控件
     */
    public static void selectVideo(Fragment activity, List<LocalMedia> selectList) {
        // Minimum and maximum are both fixed at 1, so there is no count parameter and a confirmed
        // pick yields exactly one video.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片选择控件 裁剪
     */
    public static void selectPicterCute(Activity activity, List<LocalMedia> selectList, int num) {
        // Cropping is on with a fixed 5:1 ratio, so a crop 1000 pixels wide comes out 200 pixels
        // tall.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                // 是否裁剪
                .enableCrop(true)
                .withAspectRatio(5, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片选择控件 裁剪
     */
    public static void selectPicterCute(Activity activity, List<LocalMedia> selectList, int num, int a, int b) {
        // Same as the three-argument crop helper, but the ratio is a wide to b high; a = 1, b = 1
        // gives a square and a = 16, b = 9 a widescreen crop. No check is made on a or b.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                // 是否裁剪
                .enableCrop(true)
                .withAspectRatio(a, b)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 相机
     */
    public static void selectCameraCute(Activity activity, List<LocalMedia> selectList, int num, int a, int b) {
        // openCamera goes straight to capture instead of the gallery grid, and the shot is then
        // cropped at the a:b ratio.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                // 是否裁剪
                .enableCrop(true)
                .withAspectRatio(a, b)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Camera capture with cropping on but no withAspectRatio call, so the crop ratio is left to
     * the library's default setting.
     */
    public static void selectCamera(Activity activity, List<LocalMedia> selectList, int num) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                // 是否裁剪
                .enableCrop(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 图片选择控件 裁剪
     */
    public static void selectPicterHtml(Activity activity, List<LocalMedia> selectList, int num) {
        // Crop size is set by cropWH(340, 1000) instead of by a ratio.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .compress(false)
                .isCamera(true)
                .minimumCompressSize(100)
                .selectionMedia(selectList)
                // 是否裁剪
                .enableCrop(true)
                .cropWH(340, 1000)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
