/*
 * Fills and clears the four view fields of MinePhotoWallActivity marked with @BindView. Each view
 * is looked up by id in a source view and cast to the field's type. The constructor assigns the
 * fields. unbind() nulls them along with the stored activity, and a second unbind() throws.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class MinePhotoWallActivity_ViewBinding implements Unbinder {
    private MinePhotoWallActivity target;

    @UiThread
    public MinePhotoWallActivity_ViewBinding(MinePhotoWallActivity target) {
        // Searches the window's decor view, so it must run after setContentView has inflated the
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MinePhotoWallActivity_ViewBinding(MinePhotoWallActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has
        // another type; the string names the field in that error.
        target.worldRecyclerView = Utils.findRequiredViewAsType(source, R.id.worldRecyclerView, "field 'worldRecyclerView'", RecyclerView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
        target.title_bar_tv = Utils.findRequiredViewAsType(source, R.id.title_bar_tv, "field 'title_bar_tv'", TextView.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MinePhotoWallActivity target = this.target;
        // A null target means unbind() already ran, so a repeat call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.worldRecyclerView = null;
        target.backButton = null;
        target.title_bar_tv = null;
        target.title_bar = null;
    }
}
