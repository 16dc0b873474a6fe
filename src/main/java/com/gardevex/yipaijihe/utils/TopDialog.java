/*
 * Shows a pop-up inviting the user to a flash date with another user, but only when the hosting
 * activity is a BaseActivity; otherwise nothing happens. While the pop-up is up, the avatar
 * pulses, the device vibrates in a loop and the notification sound plays once. Tapping the avatar
 * runs BaseActivity's isPowerBlock check before opening that user's OtherHome page. The close icon
 * dismisses the pop-up. The main button dismisses it, posts to the saveShanYueInfo endpoint and,
 * on a response, opens a private chat. The dialog is kept in a field so that showDialog and
 * dismiss can tell whether one is already showing.
 */
package com.gardevex.yipaijihe.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.OpenConstruction;
import com.gardevex.yipaijihe.new_ui.OtherHome;
import com.gardevex.yipaijihe.new_ui.bean.BlockBean;
import com.gardevex.yipaijihe.new_ui.bean.PaymentBean;
import com.gardevex.yipaijihe.view.dialog.BoxDialog;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class TopDialog {
    private BoxDialog topDialog;

    private ObjectAnimator objectAnimator;

    Activity activity;

    public TopDialog(Activity activity) {

        this.activity = activity;
    }

    public void showFlashDateDialog(String avatar, String distance, String targer_name, String targer_id) {
        //闪约
        if (activity instanceof BaseActivity) {
            View root = LayoutInflater.from(activity).inflate(R.layout.n_dialog_flash_date, null, false);

            ImageView imageView = root.findViewById(R.id.faceImage);

            // Both scale animators run the 1.0 to 1.3 pulse twice per 1200 ms cycle and repeat
            // without end, so they must be cancelled explicitly.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 1.3f, 1.0f, 1.3f, 1.0f);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setDuration(1200);
            scaleXAnimator.start();
            objectAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 1.3f, 1.0f, 1.3f, 1.0f);
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setDuration(1200);
            objectAnimator.start();
            // A local copy pins this call's Y animator for the listener, since the field is
            // overwritten by any later call.
            ObjectAnimator scaleYAnimator = objectAnimator;
            imageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                // Cancelling on detach stops the endless animators once the dialog's view leaves
                // the window.
                @Override
                public void onViewDetachedFromWindow(View v) {
                    scaleXAnimator.cancel();
                    scaleYAnimator.cancel();
                }
            });
            // Repeat index 0 restarts the pattern from its first entry, so vibration continues
            // until cancel() is called; each way out of the dialog cancels it.
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // 震动格式：停500ms，震300ms
            long[] pattern = {500, 300};
            // 循环震动，直到取消
            vibrator.vibrate(pattern, 0);

            imageView.setOnClickListener((v) -> {
                // The avatar tap stops vibration but leaves the dialog open; both success
                // callbacks open the same profile page, and an intercepted check does nothing
                // here.
                if (((BaseActivity) activity).clickNext()) {
                    vibrator.cancel();

                    ((BaseActivity)activity).isPowerBlock(targer_id, "18", "", new BaseActivity.BlockCallBack() {
                        @Override
                        public void pass(BlockBean blockBean) {
                            Intent intent = new Intent(TopDialog.this.activity, OtherHome.class);
                            intent.putExtra("userId", targer_id);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void paySuccessful(PaymentBean paymentBean) {
                            Intent intent = new Intent(TopDialog.this.activity, OtherHome.class);
                            intent.putExtra("userId", targer_id);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void intercept(String s) {

                        }
                    });
                }
            });

            Glide.with(activity.getApplicationContext()).load(avatar).into(imageView);

            // The distance argument must hold at least two comma-separated numbers; without a
            // comma this throws ArrayIndexOutOfBoundsException, and non-numeric text throws
            // NumberFormatException, before the dialog is shown.
            String[] split = distance.split(",");
            double lastDistance = GpsUtil.calculateDistance(OpenConstruction.Companion.getLa(), OpenConstruction.Companion.getLo(), Double.parseDouble(split[0]), Double.parseDouble(split[1]));

            String distanceText = "";
            // The result is treated as metres: 850.6 becomes "850m" by truncation, and 2345
            // becomes "2.3km" with one decimal in the default locale's number format.
            if (lastDistance < 1000) {
                distanceText = ((int) lastDistance) + "m";
            } else if (lastDistance > 1000) {
                distanceText = String.format("%.1f", lastDistance / 1000) + "km";
            }

            ((TextView) root.findViewById(R.id.shanYueName)).setText(targer_name + "·" + "距你" + distanceText);

            ImageView close = root.findViewById(R.id.closeFlashDate);

            close.setOnClickListener((v) -> {
                if (((BaseActivity) activity).clickNext()) {
                    topDialog.dismiss();
                    vibrator.cancel();
                }
            });

            TextView button = root.findViewById(R.id.shanYueButton);
            //和TA闪约
            button.setOnClickListener((v) -> {
                if (((BaseActivity) activity).clickNext()) {
                    // Vibration stops and the dialog closes before the request, so the chat opens
                    // only after the server answers; the request body is an empty map.
                    vibrator.cancel();
                    topDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    new Http(activity, BaseUrl.saveShanYueInfo(), map)
                            .post(new Http.onResponse() {
                                @Override
                                public void OnResponse(String response) {

                                    Conversation.ConversationType conversationType_p2p = Conversation.ConversationType.PRIVATE;

                                    Bundle bundle = new Bundle();

                                    bundle.putString("title", targer_name);

                                    bundle.putString("targetId", targer_id);

                                    bundle.putString("im_type", "1");
                                    RouteUtils.routeToConversationActivity(activity.getApplicationContext(), conversationType_p2p, targer_id, bundle);
                                }

                                @Override
                                public void successAndAbnormal(String error) {

                                    try {
                                        // Errors are expected as JSON with a message field, which
                                        // is shown as a toast; anything unparseable is only
                                        // logged.
                                        JSONObject jsonObject = new JSONObject(error);
                                        ToastUtils.toast(activity.getApplicationContext(), jsonObject.getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                }
            });

            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone rt = RingtoneManager.getRingtone(activity, uri);
            rt.play();

            showDialog(activity, root);
        }
    }

    private void showDialog(Activity activity, View view) {
        // Returns without showing when this instance's dialog is still up, so each TopDialog has
        // at most one dialog visible.
        if (topDialog != null && topDialog.isShowing()) {

            return;
        }

        topDialog = new BoxDialog(activity, view, false, false, BoxDialog.LocationView.CENTER);
        topDialog.show();

    }

    /**
     * Does nothing unless a dialog is showing; otherwise closes it and cancels vibration through a
     * fresh service lookup.
     */
    public void dismiss() {
        if (topDialog != null && topDialog.isShowing()) {
            topDialog.dismiss();
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
        }
    }

    public void showCancelVipPayDialog() {

    }
}
