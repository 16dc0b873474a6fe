/*
 * Binds each photo-wall entry to an item_photo_see row. The row shown depends on the entry's
 * ephemeral flag ("0" to "3") and its type ("1" for a photo, anything else for a video): a plain
 * photo, an autoplaying video, blurred one-time content, or a burned placeholder. convert first
 * resets the views a recycled row may have changed, then one branch sets visibility, images and
 * listeners. Video completion and one-time viewing call notifyItemChanged, which runs convert
 * again for that position, and they fire the OnListener callbacks registered with
 * setOnDownTouchListener. The fields mPositon, isPlay, startX, startY and timer are shared by
 * every row this adapter binds.
 */
package com.gardevex.yipaijihe.new_ui.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.yipaijihe.R;
import com.gardevex.yipaijihe.new_ui.bean.MinePageBean;
import com.gardevex.yipaijihe.utils.BaseRyAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class SeePhotoListAdapter extends BaseRyAdapter<MinePageBean.PhotoWallBean> {
    private static boolean isLongClickModule;
    /**
     * Must be set through setOnDownTouchListener before a one-time entry is pressed or its video
     * icon tapped, because those handlers call it directly.
     */
    private OnListener onListener;
    /**
     * Recomputed on each bind of a flag "0" video as whether that row equals mPositon; true means
     * show the poster with a play icon instead of autoplaying.
     */
    private boolean isPlay = false;
    /**
     * Position of the last flag "0" video that played to the end, or -1 when none has. Only one
     * position is kept, so when another video finishes, the earlier row autoplays again on its
     * next bind.
     */
    private int mPositon = -1;
    /**
     * Touch-down coordinates of the current press, used to measure how far the finger has moved
     * since.
     */
    float startX = 0.0f;
    float startY = 0.0f;
    /**
     * One long-press timer for all rows, null when no press is pending. It is created on
     * touch-down only when null, and set back to null on a large move, on release or on any other
     * action.
     */
    CountDownTimer timer = null;

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final MinePageBean.PhotoWallBean photoWallBean, final int position) {
        final ImageView bigPhotoImg = baseViewHolder.getView(R.id.big_photo_img);
        final LinearLayout seeDetailLayout = baseViewHolder.getView(R.id.see_detail_ll);
        ImageView videoIcon = baseViewHolder.getView(R.id.video_icon);
        ImageView photoTypeImg = baseViewHolder.getView(R.id.photo_type_img);
        final TextView photoTypeText = baseViewHolder.getView(R.id.photo_type_tv);
        TextView promptText = baseViewHolder.getView(R.id.detailed_prompt_tv);
        TextView becomeVipText = baseViewHolder.getView(R.id.become_vip_tv);
        final TextView loadingText = baseViewHolder.getView(R.id.loading_video_text);
        final VideoView videoView = baseViewHolder.getView(R.id.photo_wall_video);
        // Rows are recycled, so undo what an earlier binding may have changed: show the image,
        // hide the loading text and remove any long-press listener left by a one-time photo row.
        bigPhotoImg.setVisibility(0);
        loadingText.setVisibility(8);
        bigPhotoImg.setOnTouchListener(null);
        // Flag "0" shows the content unblurred with the overlay hidden, and the method returns
        // after loading the image, so the later flag checks never run for it.
        if (photoWallBean.getEphemeralFlag().equals("0")) {
            seeDetailLayout.setVisibility(8);
            if (photoWallBean.getType().equals("1")) {
                videoIcon.setVisibility(8);
                videoView.setVisibility(8);
            } else {
                // Example: with mPositon at -1 every video row autoplays; when row 3 finishes,
                // onCompletion stores 3 and rebinds it, so isPlay becomes true and row 3 shows its
                // poster and play icon.
                this.isPlay = this.mPositon == position;
                if (!this.isPlay) {
                    loadingText.setVisibility(0);
                    videoView.setVisibility(0);
                    seeDetailLayout.setVisibility(8);
                    bigPhotoImg.setVisibility(8);
                    videoView.setVideoURI(Uri.parse(photoWallBean.getImgUrl()));
                    // The loading text stays visible until the player reports it is prepared.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public final void onPrepared(MediaPlayer mediaPlayer) {
                            loadingText.setVisibility(8);
                        }
                    });
                    videoView.start();
                    // Playing to the end records this row as finished and rebinds it, which moves
                    // it into the poster branch below.
                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            SeePhotoListAdapter.this.mPositon = position;
                            SeePhotoListAdapter.this.isPlay = true;
                            SeePhotoListAdapter.this.notifyItemChanged(position);
                        }
                    });
                } else {
                    videoView.setVisibility(8);
                    videoView.pause();
                    seeDetailLayout.setVisibility(0);
                    bigPhotoImg.setVisibility(0);
                    // Hides the one-time labels and prompts that a recycled row may still show,
                    // leaving only the play icon over the image.
                    photoTypeImg.setVisibility(8);
                    photoTypeText.setVisibility(8);
                    promptText.setVisibility(8);
                    becomeVipText.setVisibility(8);
                    videoIcon.setVisibility(0);
                    // A tap replays the video inline. Its completion handler rebinds without
                    // changing mPositon, so the row still equals mPositon and goes back to the
                    // poster state.
                    videoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadingText.setVisibility(0);
                            videoView.setVisibility(0);
                            seeDetailLayout.setVisibility(8);
                            bigPhotoImg.setVisibility(8);
                            videoView.setVideoURI(Uri.parse(photoWallBean.getImgUrl()));
                            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public final void onPrepared(MediaPlayer mediaPlayer) {
                                    loadingText.setVisibility(8);
                                }
                            });
                            videoView.start();
                            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    SeePhotoListAdapter.this.notifyItemChanged(position);
                                }
                            });
                        }
                    });
                }
                // In both branches, tapping the video view pauses playback if it is playing and
                // resumes it otherwise.
                videoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        } else {
                            videoView.start();
                        }
                    }
                });
            }
            ((RequestBuilder) Glide.with(getContext()).load(photoWallBean.getImgUrl()).error(R.mipmap.n_photo_wall_detailed_bg)).into(bigPhotoImg);
            return;
        }
        // Every nonzero flag uses a blurred preview: a blur with radius 25 and sampling 2, then a
        // center crop, applied by Glide as one bitmap transformation. A flag other than "1", "2"
        // or "3" only makes the overlay views visible and loads no image.
        MultiTransformation multiTransformation = new MultiTransformation(new BlurTransformation(25, 2), new CenterCrop());
        seeDetailLayout.setVisibility(0);
        photoTypeImg.setVisibility(0);
        photoTypeText.setVisibility(0);
        promptText.setVisibility(0);
        becomeVipText.setVisibility(0);
        // Returning false leaves each touch unconsumed. The listener replaces any earlier one on
        // the prompt without intercepting its events.
        promptText.setOnTouchListener((view, motionEvent) -> false);
        if (photoWallBean.getEphemeralFlag().equals("1")) {
            photoTypeImg.setImageResource(R.mipmap.see_hot_icon);
            photoTypeText.setText("阅后即焚");
            photoTypeText.setTextColor(Color.parseColor("#FF4D4D"));
            // The membership prompt is hidden while the content can still be viewed once.
            becomeVipText.setVisibility(8);
            promptText.setVisibility(0);
            ((RequestBuilder) Glide.with(getContext()).load(photoWallBean.getImgUrl()).apply(RequestOptions.bitmapTransform(multiTransformation)).error(R.mipmap.n_photo_wall_detailed_bg)).into(bigPhotoImg);
            videoView.setVisibility(8);
            videoView.pause();
            // One-time video: the blurred image stays up with the play icon until the icon is
            // tapped.
            if (!photoWallBean.getType().equals("1")) {
                videoIcon.setVisibility(0);
                promptText.setVisibility(0);
                promptText.setText("点击即可播放");
                videoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadingText.setVisibility(0);
                        videoView.setVisibility(0);
                        seeDetailLayout.setVisibility(8);
                        bigPhotoImg.setVisibility(8);
                        videoView.setVideoURI(Uri.parse(photoWallBean.getImgUrl()));
                        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public final void onPrepared(MediaPlayer mediaPlayer) {
                                loadingText.setVisibility(8);
                            }
                        });
                        videoView.start();
                        // The listener learns that one-time playback has begun, right after start
                        // is called.
                        SeePhotoListAdapter.this.onListener.onVideoIcon(position);
                        // When playback ends, the video is hidden and the row is rebound, so what
                        // it then shows depends on the flag the entry holds at that moment.
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                videoView.setVisibility(8);
                                SeePhotoListAdapter.this.notifyItemChanged(position);
                                bigPhotoImg.setVisibility(0);
                            }
                        });
                    }
                });
            } else {
                // One-time photo: it is viewed by a long press on the image, handled by the
                // listener below.
                videoIcon.setVisibility(8);
                videoView.pause();
                promptText.setText("长按任意位置查看，松开焚毁");
                // Holding for a second reveals the photo; moving too far or releasing cancels.
                bigPhotoImg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Action 0 is ACTION_DOWN: record the start point and arm the timer only
                        // if none is pending, so a repeated down reuses the pending timer.
                        if (motionEvent.getAction() == 0) {
                            SeePhotoListAdapter.this.startX = motionEvent.getX();
                            SeePhotoListAdapter.this.startY = motionEvent.getY();
                            if (SeePhotoListAdapter.this.timer == null) {
                                // With a 1000 ms total and a 900 ms interval, onFinish runs about
                                // one second after the press; onTick does nothing.
                                SeePhotoListAdapter.this.timer = new CountDownTimer(1000L, 900L) {
                                    @Override
                                    public void onFinish() {
                                        // Reveals the photo by hiding the overlay and reloading
                                        // the same URL without the blur, then tells the listener.
                                        // The timer stays non-null after this until a large move,
                                        // a release or another action clears it, so no second
                                        // timer starts during the same press.
                                        seeDetailLayout.setVisibility(8);
                                        ((RequestBuilder) Glide.with(getContext()).load(photoWallBean.getImgUrl()).error(R.mipmap.n_photo_wall_detailed_bg)).into(bigPhotoImg);
                                        SeePhotoListAdapter.this.onListener.onDownTouchDown(position);
                                        SeePhotoListAdapter.this.timer.cancel();
                                    }

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }
                                };
                                SeePhotoListAdapter.this.timer.start();
                            }
                        } else if (motionEvent.getAction() == 2) {
                            float deltaX = motionEvent.getX() - SeePhotoListAdapter.this.startX;
                            float deltaY = motionEvent.getY() - SeePhotoListAdapter.this.startY;
                            if (Math.sqrt(deltaX * deltaX + deltaY * deltaY) > 80.0
                                    && SeePhotoListAdapter.this.timer != null) {
                                SeePhotoListAdapter.this.timer.cancel();
                                SeePhotoListAdapter.this.timer = null;
                            }
                        } else if (motionEvent.getAction() == 1) {
                            SeePhotoListAdapter.this.onListener.onDownTouchUP(position);
                            if (SeePhotoListAdapter.this.timer != null) {
                                SeePhotoListAdapter.this.timer.cancel();
                                SeePhotoListAdapter.this.timer = null;
                            }
                        } else if (SeePhotoListAdapter.this.timer != null) {
                            SeePhotoListAdapter.this.timer.cancel();
                            SeePhotoListAdapter.this.timer = null;
                        }
                        // Consuming every event, including the down, is what lets the view receive
                        // the move and up events that follow.
                        return true;
                    }
                });
            }
        }
        // Flag "2" is burned content with the membership prompt visible; the label and prompt text
        // depend on the type.
        if (photoWallBean.getEphemeralFlag().equals("2")) {
            bigPhotoImg.setVisibility(0);
            ((RequestBuilder) Glide.with(getContext()).load(photoWallBean.getImgUrl()).apply(RequestOptions.bitmapTransform(multiTransformation)).error(R.mipmap.n_photo_wall_detailed_bg)).into(bigPhotoImg);
            photoTypeImg.setImageResource(R.mipmap.see_hot_icon2);
            photoTypeText.setTextColor(Color.parseColor("#BFBFBF"));
            becomeVipText.setVisibility(0);
            promptText.setVisibility(0);
            videoIcon.setVisibility(8);
            videoView.setVisibility(8);
            videoView.pause();
            if (photoWallBean.getType().equals("1")) {
                photoTypeText.setText("照片已焚毁");
                promptText.setText("开通会员可再次查看焚毁的照片6秒");
            } else {
                photoTypeText.setText("视频已焚毁");
                promptText.setText("开通会员可再次查看焚毁的视频");
            }
        }
        // Flag "3" is burned content with both prompts hidden, leaving only the blurred image and
        // the type label.
        if (photoWallBean.getEphemeralFlag().equals("3")) {
            bigPhotoImg.setVisibility(0);
            ((RequestBuilder) Glide.with(getContext()).load(photoWallBean.getImgUrl()).apply(RequestOptions.bitmapTransform(multiTransformation)).error(R.mipmap.n_photo_wall_detailed_bg)).into(bigPhotoImg);
            photoTypeImg.setImageResource(R.mipmap.see_hot_icon2);
            photoTypeText.setTextColor(Color.parseColor("#BFBFBF"));
            videoView.setVisibility(8);
            videoView.pause();
            promptText.setVisibility(8);
            becomeVipText.setVisibility(8);
            videoIcon.setVisibility(8);
            if (photoWallBean.getType().equals("1")) {
                photoTypeText.setText("照片已焚毁");
            } else {
                photoTypeText.setText("视频已焚毁");
            }
        }
    }

    public SeePhotoListAdapter(List<MinePageBean.PhotoWallBean> list, long extra) {
        super(R.layout.item_photo_see, list);
    }

    public void setOnDownTouchListener(OnListener onListener) {
        this.onListener = onListener;
    }

    /**
     * onDownTouchDown fires when a held press reveals a one-time photo, onDownTouchUP on every
     * release of a one-time photo, and onVideoIcon when a one-time video starts.
     */
    public interface OnListener {
        void onDownTouchDown(int position);

        void onDownTouchUP(int position);

        void onVideoIcon(int position);
    }
}
