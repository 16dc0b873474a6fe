/*
 * Inflates a layout with a banner, an address image and two recycler views. ButterKnife binds them
 * to the annotated fields when the view is created and releases them when the view is destroyed,
 * and intoData runs after binding.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gardevex.yipaijihe.R;
import com.youth.banner.Banner;

public class PeripheryFragment extends Fragment {

    private Unbinder bind;
    @BindView(R.id.banner)
    Banner       banner;
    @BindView(R.id.addressImg)
    ImageView    addressImg;
    @BindView(R.id.barRecyclerView)
    RecyclerView barRecyclerView;
    @BindView(R.id.specialRecyclerView)
    RecyclerView specialRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_periphery, container, false);
        // Binding must come before intoData so the annotated fields are set before anything reads
        // them.
        bind = ButterKnife.bind(this, inflate);
        intoData();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields so the fragment no longer holds the destroyed views.
        // Nulling bind prevents a second unbind, which would throw.
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    private void intoData() {
    }
}
