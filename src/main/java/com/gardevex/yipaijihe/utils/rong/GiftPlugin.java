/*
 * Adds an entry to the chat extension's plugin panel, with the launcher icon and a fixed title,
 * and forwards taps to a listener the caller registers through setOnClickListener.
 */
package com.gardevex.yipaijihe.utils.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.gardevex.yipaijihe.R;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class GiftPlugin  implements IPluginModule {
    /**
     * Single-method callback run on each tap of the plugin.
     */
    public interface click {
        void click();
    }
    private click clickListener;
    @Override
    public Drawable obtainDrawable(Context context) {
        return  context.getResources().getDrawable(R.mipmap.ic_launcher);
    }

    @Override
    public String obtainTitle(Context context) {
        return "送礼物";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // With no listener registered, a tap does nothing.
        if (null !=clickListener){
            clickListener.click();
        }
    }

    /**
     * Activity results are ignored; the plugin itself starts no activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
    public void setOnClickListener(click clickListener){
        this.clickListener =clickListener;
    }
}
