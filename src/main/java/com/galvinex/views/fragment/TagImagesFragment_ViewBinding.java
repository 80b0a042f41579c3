/*
 * Connects TagImagesFragment to its layout. ButterKnife.bind in the fragment builds this object,
 * which fills mTaggedImgRec and routes clicks on the add-image view to the fragment's onClick.
 * unbind undoes both steps and works only once.
 */
package com.galvinex.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class TagImagesFragment_ViewBinding implements Unbinder {
  private TagImagesFragment target;

  private View llAddNewImageView;

  @UiThread
  public TagImagesFragment_ViewBinding(final TagImagesFragment target, View source) {
    this.target = target;

    View view;
    target.mTaggedImgRec = Utils.findRequiredViewAsType(source, R.id.rec_tagged_images, "field 'mTaggedImgRec'", RecyclerView.class);
    // Throws if the layout lacks this id, with the message naming the onClick binding.
    view = Utils.findRequiredView(source, R.id.ll_add_new_image, "method 'onClick'");
    llAddNewImageView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts one permission
    // request.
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
    TagImagesFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaggedImgRec = null;

    llAddNewImageView.setOnClickListener(null);
    llAddNewImageView = null;
  }
}
