/*
 * A fragment with no behaviour of its own: building its view is handed unchanged to BaseFragment.
 */
package com.gardevex.yipaijihe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevex.yipaijihe.utils.BaseFragment;

public class MineDynamic extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the parent's view as is, with no extra setup or state.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
