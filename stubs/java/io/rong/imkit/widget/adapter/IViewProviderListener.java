// Stand-in for RongCloud IMKit (not served): chat screens over the messages kept on this device.
package io.rong.imkit.widget.adapter;

/** Lets an item view hand a click on it back to the list that shows it. */
public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);
}
