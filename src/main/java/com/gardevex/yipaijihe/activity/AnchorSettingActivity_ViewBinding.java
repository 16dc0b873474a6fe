/*
 * Connects AnchorSettingActivity's view fields to the views of its layout and routes the clickable
 * ones to its onViewClicked. The constructor looks up each view by id under a source view, casts
 * it to the field's type and assigns it. For the eight clickable views it also keeps the view in a
 * field of its own and attaches a DebouncingOnClickListener. unbind reverses this by dropping the
 * target's view references and detaching each stored listener, and it can succeed only once per
 * instance.
 */
package com.gardevex.yipaijihe.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardevex.yipaijihe.R;

public class AnchorSettingActivity_ViewBinding implements Unbinder {
  /**
   * The Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AnchorSettingActivity target;

  /**
   * This and the following View fields hold the clickable views found in the constructor, kept so
   * unbind can remove their listeners without another lookup.
   */
  private View view2131296530;

  private View view2131297739;

  private View view2131297221;

  private View view2131296645;

  private View view2131297429;

  private View view2131298647;

  private View view2131297034;

  private View view2131298651;

  public AnchorSettingActivity_ViewBinding(AnchorSettingActivity target) {
    // Uses the Activity window's decor view as the root for all lookups, so the content view must
    // already be set. AnchorSettingActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AnchorSettingActivity_ViewBinding(final AnchorSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method given in this text, when the id is
    // absent under the source view. Every id below must therefore exist in the layout, or binding
    // stops at the first missing one.
    view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
    view2131296530 = view;
    // After one handled click, DebouncingOnClickListener ignores further clicks until the main
    // thread's next pass, so a double tap starts only one screen. Every listener here forwards the
    // tapped view to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_tv, "field 'prompt_tv' and method 'onViewClicked'");
    target.prompt_tv = Utils.castView(view, R.id.prompt_tv, "field 'prompt_tv'", TextView.class);
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemOpenAnchor, "field 'itemOpenAnchor' and method 'onViewClicked'");
    target.itemOpenAnchor = Utils.castView(view, R.id.itemOpenAnchor, "field 'itemOpenAnchor'", LinearLayout.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_video_img, "field 'change_video_img' and method 'onViewClicked'");
    target.change_video_img = Utils.castView(view, R.id.change_video_img, "field 'change_video_img'", LinearLayout.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meiyan_setting, "field 'meiyan_setting' and method 'onViewClicked'");
    target.meiyan_setting = Utils.castView(view, R.id.meiyan_setting, "field 'meiyan_setting'", LinearLayout.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_call_list, "field 'video_call_list' and method 'onViewClicked'");
    target.video_call_list = Utils.castView(view, R.id.video_call_list, "field 'video_call_list'", LinearLayout.class);
    view2131298647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_gift_list, "field 'get_gift_list' and method 'onViewClicked'");
    target.get_gift_list = Utils.castView(view, R.id.get_gift_list, "field 'get_gift_list'", LinearLayout.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_comment_list, "field 'video_comment_list' and method 'onViewClicked'");
    target.video_comment_list = Utils.castView(view, R.id.video_comment_list, "field 'video_comment_list'", LinearLayout.class);
    view2131298651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views need references but no listeners, so findRequiredViewAsType does the
    // lookup and the cast in one step.
    target.open_anchor_type = Utils.findRequiredViewAsType(source, R.id.open_anchor_type, "field 'open_anchor_type'", TextView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", ConstraintLayout.class);
    target.change_cover_type = Utils.findRequiredViewAsType(source, R.id.change_cover_type, "field 'change_cover_type'", TextView.class);
  }

  @Override
  public void unbind() {
    AnchorSettingActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.prompt_tv = null;
    target.itemOpenAnchor = null;
    target.change_video_img = null;
    target.meiyan_setting = null;
    target.video_call_list = null;
    target.get_gift_list = null;
    target.video_comment_list = null;
    target.open_anchor_type = null;
    target.title_bar = null;
    target.change_cover_type = null;

    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
    view2131298647.setOnClickListener(null);
    view2131298647 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131298651.setOnClickListener(null);
    view2131298651 = null;
  }
}
