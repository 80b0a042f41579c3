/*
 * Connects TaggedImagesActivity to its layout: the constructor finds the grid and the empty-state
 * text and stores them in the activity's fields. It also attaches to the add, delete and share
 * views one click listener each, which forwards the click to the activity's onClick, where the
 * view id picks the action. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind clears the fields and detaches the three listeners, and
 * it may be called only once.
 */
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

public class TaggedImagesActivity_ViewBinding implements Unbinder {
  private TaggedImagesActivity target;

  /**
   * The three views are kept so unbind can remove the listeners it attached.
   */
  private View viewAddNewImage;

  private View viewDelete;

  private View viewShareImages;

  @UiThread
  public TaggedImagesActivity_ViewBinding(TaggedImagesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaggedImagesActivity_ViewBinding(final TaggedImagesActivity target, View source) {
    this.target = target;

    View view;
    target.mTaggedImgRec = Utils.findRequiredViewAsType(source, R.id.rec_tagged_images, "field 'mTaggedImgRec'", RecyclerView.class);
    target.mNoImagesFoundTxt = Utils.findRequiredViewAsType(source, R.id.txt_no_images_found, "field 'mNoImagesFoundTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_new_image, "method 'onClick'");
    viewAddNewImage = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so a double
    // tap should not open two pickers or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_share_images, "method 'onClick'");
    viewShareImages = view;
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
    // A second unbind throws instead of dereferencing the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaggedImgRec = null;
    target.mNoImagesFoundTxt = null;

    // Removing the listeners stops them from holding the activity after unbinding.
    viewAddNewImage.setOnClickListener(null);
    viewAddNewImage = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShareImages.setOnClickListener(null);
    viewShareImages = null;
  }
}
