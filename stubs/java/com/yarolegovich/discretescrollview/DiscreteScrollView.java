// Stand-in for DiscreteScrollView's com.yarolegovich.discretescrollview.DiscreteScrollView (a horizontal RecyclerView that snaps items to its centre).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {
    private SnapHelper snapHelper;
    private ScaleTransformer transformer;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub lays items out with a plain horizontal LinearLayoutManager and does not
        // override setLayoutManager, so a caller can replace it. The library's view uses its own
        // layout manager and throws when setLayoutManager is called.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }
        });
    }

    /** true: a fling may pass several items; false: one item per fling. */
    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        transformItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
    }

    /** Gives each item its distance from the centre, -1 (one item width left) to 1. */
    private void transformItems() {
        if (transformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(child.getWidth(), 1);
            float position = ((child.getLeft() + child.getRight()) / 2f - center) / width;
            transformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }
}
