// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.SmartRefreshLayout (pull-to-refresh and load-more container).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds its content below a header and above a footer. Pulling the content down past the header's
 * height (or autoRefresh()) calls the refresh listener; pulling up past the footer, or scrolling a
 * RecyclerView in the content to its end, calls the load-more listener (once one is set).
 * finishRefresh()/finishLoadMore() put the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private ClassicsHeader header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private float downY;
    private float startY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private View scrollTarget;
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only a ClassicsHeader child is taken as the header here, and every other child is
        // treated as content, while the library also recognises other header kinds and footer
        // views among its children.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                header = (ClassicsHeader) getChildAt(i);
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(header.getMinHeight());
        footer.setTextColor(0xFF666666);
        footer.setText("上拉加载更多");
        addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        RecyclerView list = findRecyclerView(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Shows the header and calls the refresh listener, as a pull would. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setText("刷新完成");
            // The header starts sliding back at once, while the library first leaves the finished
            // header state on screen for a short moment before the layout rebounds.
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            animateTo(0);
        }
        return this;
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        animateTo(header.getMeasuredHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (refreshing || loading || loadMoreListener == null) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        animateTo(-footer.getMeasuredHeight());
        loadMoreListener.onLoadMore(this);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    /**
     * Pulls are noticed only by intercepting touch events here, while the library also implements
     * NestedScrollingParent and follows the nested scrolls of its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                scrollTarget = findScrollTarget(this, ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !scrollTarget.canScrollVertically(-1)) {
                    dragging = 1;
                } else if (dy < -touchSlop && loadMoreListener != null && !scrollTarget.canScrollVertically(1)) {
                    dragging = -1;
                }
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                break;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = startY = ev.getY();
                scrollTarget = findScrollTarget(this, ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    onInterceptTouchEvent(ev);
                    return true;
                }
                float pulled = (ev.getY() - startY) * DRAG_RATE;
                if (dragging == -1) {
                    footer.setText(-pulled >= footer.getMeasuredHeight() ? "释放立即加载" : "上拉加载更多");
                    setOffset(Math.min(0, pulled));
                } else {
                    header.setText(pulled >= header.getMeasuredHeight() ? "释放立即刷新" : "下拉可以刷新");
                    setOffset(Math.max(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int was = dragging;
                dragging = 0;
                if (was == 1 && offset >= header.getMeasuredHeight() && offset > 0) {
                    startRefresh();
                } else if (was == -1 && -offset >= footer.getMeasuredHeight() && offset < 0) {
                    startLoadMore();
                } else {
                    animateTo(0);
                }
                return true;
        }
        return false;
    }

    /** The scrollable view under the touch point, or this layout's content. */
    private View findScrollTarget(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child == header || child == footer || child.getVisibility() != VISIBLE
                    || x < child.getLeft() || x >= child.getRight() || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child instanceof ScrollingView || child instanceof AbsListView
                    || child instanceof ScrollView || child instanceof WebView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollTarget((ViewGroup) child,
                        x - child.getLeft() + child.getScrollX(), y - child.getTop() + child.getScrollY());
                if (found != null) {
                    return found;
                }
            }
        }
        return group == this ? getContent() : null;
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child != header && child != footer) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int childLeft = left + lp.leftMargin;
            if (child == header) {
                child.layout(childLeft, top - h, childLeft + w, top);
            } else if (child == footer) {
                child.layout(childLeft, bottom, childLeft + w, bottom + h);
            } else {
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + w, childTop + h);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
