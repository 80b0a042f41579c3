package com.galvinex.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

/**
 * Binds two fields and routes clicks on three views to onClick. The views are kept so unbind() can
 * detach their listeners.
 */
public class TaggedImagesActivity_ViewBinding implements Unbinder {
  private TaggedImagesActivity target;

  private View view2131296408;

  private View view2131296411;

  private View view2131296365;

  @UiThread
  public TaggedImagesActivity_ViewBinding(TaggedImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaggedImagesActivity_ViewBinding(final TaggedImagesActivity target, View source) {
    this.target = target;

    View view;
    target.mTaggedImgRec = Utils.findRequiredViewAsType(source, R.id.rec_tagged_images, "field 'mTaggedImgRec'", RecyclerView.class);
    target.nNoImagesFoundTxt = Utils.findRequiredViewAsType(source, R.id.txt_no_images_found, "field 'nNoImagesFoundTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_new_image, "method 'onClick'");
    view2131296408 = view;
    // A debouncing listener, so a second click arriving right after the first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_share_images, "method 'onClick'");
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaggedImagesActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaggedImgRec = null;
    target.nNoImagesFoundTxt = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which capture
    // the activity.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
