/*
 * Binds ExistingTagsDialog to its layout by assigning the tag list and the empty-list message to
 * the dialog's fields and sending clicks from the create and cancel buttons to its onClick. That
 * method tells the two buttons apart by view id. unbind nulls both fields and removes both
 * listeners, and a second call throws because target has already been cleared.
 */
package com.galvinex.views.dialogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class ExistingTagsDialog_ViewBinding implements Unbinder {
  private ExistingTagsDialog target;

  private View viewCreateNew;

  private View viewCancel;

  @UiThread
  public ExistingTagsDialog_ViewBinding(ExistingTagsDialog target, View source) {
    this.target = target;

    View view;
    target.mTagsRec = Utils.findRequiredViewAsType(source, R.id.rec_existing_tags, "field 'mTagsRec'", RecyclerView.class);
    // Throws if the layout has no view with this id or the view is not a TextView, so the id here
    // must match the layout exactly as spelled.
    target.mNoTagsFoundTxt = Utils.findRequiredViewAsType(source, R.id.txt_no_tags_dound, "field 'mNoTagsFoundTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_new, "method 'onClick'");
    viewCreateNew = view;
    // The listeners use the constructor's target parameter rather than the field, which is why
    // unbind must also remove them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExistingTagsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsRec = null;
    target.mNoTagsFoundTxt = null;

    viewCreateNew.setOnClickListener(null);
    viewCreateNew = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
