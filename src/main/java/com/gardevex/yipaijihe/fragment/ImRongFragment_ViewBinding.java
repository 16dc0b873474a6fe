/*
 * Binds the views of an ImRongFragment layout into the fragment's fields with ButterKnife, and
 * sends clicks on five of them to the fragment's single onViewClicked handler. The constructor
 * looks up each view under the given source view and stops with an error if a required view is
 * missing or has the wrong type. It also keeps each clickable view in its own field so that unbind
 * can detach its listener later. unbind may succeed only once: it clears the fragment's fields and
 * the listeners, and any later call throws.
 */
package com.gardevex.yipaijihe.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.callkit.R;

public class ImRongFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the bound views; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private ImRongFragment target;

    /**
     * Clickable views kept only so unbind can remove their click listeners; each is stored in the
     * constructor right after its view is found.
     */
    private View view7f08065b;

    private View view7f08057a;

    private View view7f0804eb;

    private View view7f08045c;

    private View view7f080450;

    /**
     * source is the root view that is searched; a "required" lookup fails with an error naming the
     * quoted field instead of leaving the field null.
     */
    public ImRongFragment_ViewBinding(final ImRongFragment target, View source) {
        this.target = target;

        View view;
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        // Looking up the raw View and then casting it, instead of a single typed lookup, keeps the
        // plain View at hand for attaching the listener and storing it for unbind.
        view = Utils.findRequiredView(source, io.rong.imkit.R.id.message, "field 'message' and method 'onViewClicked'");
        target.message = Utils.castView(view, io.rong.imkit.R.id.message, "field 'message'", ImageView.class);
        view7f08065b = view;
        // The debouncing listener drops clicks that repeat in quick succession; all five listeners
        // call the same onViewClicked, so that method must tell the views apart by the id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gardevex.yipaijihe.R.id.friendList, "field 'friendList' and method 'onViewClicked'");
        target.friendList = Utils.castView(view, com.gardevex.yipaijihe.R.id.friendList, "field 'friendList'", ImageView.class);
        view7f08057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound as fields only and get no click listener.
        target.root = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.root, "field 'root'", LinearLayout.class);
        target.interactionMessage = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.interaction_message, "field 'interactionMessage'", TextView.class);
        target.message2count = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.message2count, "field 'message2count'", TextView.class);
        view = Utils.findRequiredView(source, com.gardevex.yipaijihe.R.id.item_interaction, "field 'itemInteraction' and method 'onViewClicked'");
        target.itemInteraction = Utils.castView(view, com.gardevex.yipaijihe.R.id.item_interaction, "field 'itemInteraction'", LinearLayout.class);
        view7f0804eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gardevex.yipaijihe.R.id.item_official, "field 'itemOfficial' and method 'onViewClicked'");
        target.itemOfficial = Utils.castView(view, com.gardevex.yipaijihe.R.id.item_official, "field 'itemOfficial'", LinearLayout.class);
        view7f08045c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.gardevex.yipaijihe.R.id.item_left, "field 'itemLeft' and method 'onViewClicked'");
        target.itemLeft = Utils.castView(view, com.gardevex.yipaijihe.R.id.item_left, "field 'itemLeft'", LinearLayout.class);
        view7f080450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.conversationLastMsg = Utils.findRequiredViewAsType(source, com.gardevex.yipaijihe.R.id.conversation_last_msg, "field 'conversationLastMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        ImRongFragment target = this.target;
        // Guards against a second unbind, which would otherwise call setOnClickListener on the
        // view fields already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.constraintLayout = null;
        target.message = null;
        target.friendList = null;
        target.root = null;
        target.interactionMessage = null;
        target.message2count = null;
        target.itemInteraction = null;
        target.itemOfficial = null;
        target.itemLeft = null;
        target.conversationLastMsg = null;

        // Clearing listeners drops the view's reference to the anonymous listener, which captures
        // target, so the views no longer keep the fragment reachable.
        view7f08065b.setOnClickListener(null);
        view7f08065b = null;
        view7f08057a.setOnClickListener(null);
        view7f08057a = null;
        view7f0804eb.setOnClickListener(null);
        view7f0804eb = null;
        view7f08045c.setOnClickListener(null);
        view7f08045c = null;
        view7f080450.setOnClickListener(null);
        view7f080450 = null;
    }
}
