/*
 * Full-screen image pager. intoData() reads a list of image URLs and a start index from the
 * intent, builds one PhotoView per URL loaded with Glide, and hands the list to MyAdapter, which
 * serves those same views by position. Tapping an image closes the screen. Long-pressing one opens
 * a BoxDialog whose save button stores that image through SaveNetPhotoUtils and whose cancel
 * button closes the dialog.
 */
package com.gardevex.yipaijihe.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.utils.BaseActivity;
import com.gardevex.yipaijihe.utils.SaveNetPhotoUtils;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewPagerActivity extends BaseActivity {


    @BindView(R.id.photoViewPager)
    ViewPager photoViewPager;
    /**
     * Built once in intoData() with one entry per URL, in the same order as arrayList; MyAdapter
     * reuses these views instead of creating new ones.
     */
    private List<View> views = new ArrayList<>();

    private ArrayList<String> arrayList;

    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(R.color.color_000000));
        setContentView(R.layout.activity_photo_view_pager);
        ButterKnife.bind(this);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Adds the fullscreen flag to the existing window attributes rather than replacing them.
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);
        intoData();
    }

    private void intoData() {
        // Requires an "imgList" extra; "index" defaults to 0, the first image.
        arrayList = getIntent().getStringArrayListExtra("imgList");
        index = getIntent().getIntExtra("index", 0);
        for (int i = 0; i < arrayList.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            Glide.with(this).asBitmap().load(arrayList.get(i)).into(photoView);
            photoView.setOnClickListener(v -> removeActivity());
            views.add(photoView);
        }
        MyAdapter adapter = new MyAdapter();
        photoViewPager.setAdapter(adapter);
        photoViewPager.setCurrentItem(index);
    }

    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return arrayList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The long-click listener is reattached each time the page is instantiated; returning
            // false leaves the event unconsumed.
            View view = views.get(position);
            view.setOnLongClickListener(v -> {
                shareDialog(PhotoViewPagerActivity.this, position);
                return false;
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The stored view must be removed because a view can have only one parent, and the
            // same object is added again when the page comes back.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself, so comparing identity is enough.
            return view == object;
        }

    }



    /**
     * Holds the most recent dialog so that saveImg() and the cance button can dismiss it.
     */
    private BoxDialog boxDialog;

    public void shareDialog(Context context, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_save_img, null, false);
        TextView save = v.findViewById(R.id.save);
        TextView cance = v.findViewById(R.id.cance);
        save.setOnClickListener(v1 -> {
            if (clickNext()){
                // Saves the image at the position captured when the long press opened this dialog.
                saveImg(position);
            }
        });
        cance.setOnClickListener(v12 -> {
            if (clickNext()){
                boxDialog.dismiss();
            }
        });
        boxDialog = new BoxDialog(context, v, true, true);
        boxDialog.show();
    }

    private void saveImg(int position) {
        // The dialog is dismissed only after the save call returns.
        SaveNetPhotoUtils.savePhoto(this, arrayList.get(position));
        if (boxDialog != null) {
            boxDialog.dismiss();
        }
    }

}
