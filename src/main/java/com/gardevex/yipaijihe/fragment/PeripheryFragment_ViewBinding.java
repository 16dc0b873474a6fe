/*
 * Implements the Unbinder that ButterKnife.bind returns for PeripheryFragment. The constructor
 * finds each annotated view in the inflated layout and assigns it to the fragment's field, and
 * unbind sets those fields back to null. The binding keeps a reference to the fragment until
 * unbind, which can succeed only once.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;
import com.youth.banner.Banner;

public class PeripheryFragment_ViewBinding implements Unbinder {
    private PeripheryFragment target;

    @UiThread
    public PeripheryFragment_ViewBinding(PeripheryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch fails at bind time.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.addressImg = Utils.findRequiredViewAsType(source, R.id.addressImg, "field 'addressImg'", ImageView.class);
        target.barRecyclerView = Utils.findRequiredViewAsType(source, R.id.barRecyclerView, "field 'barRecyclerView'", RecyclerView.class);
        target.specialRecyclerView = Utils.findRequiredViewAsType(source, R.id.specialRecyclerView, "field 'specialRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PeripheryFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.addressImg = null;
        target.barRecyclerView = null;
        target.specialRecyclerView = null;
    }
}
