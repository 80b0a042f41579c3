/*
 * Binds CreateNewTagDialog to its inflated layout by looking up the tag name field and both
 * buttons and sending every button click to the dialog's single onClick. unbind reverses this by
 * clearing the field and removing both listeners. A required lookup throws when the layout lacks
 * the id, and its message names the field or method that needed it.
 */
package com.galvinex.views.dialogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class CreateNewTagDialog_ViewBinding implements Unbinder {
  private CreateNewTagDialog target;

  private View viewCancel;

  private View viewSave;

  @UiThread
  public CreateNewTagDialog_ViewBinding(CreateNewTagDialog target, View source) {
    this.target = target;

    View view;
    target.mTagNameEdt = Utils.findRequiredViewAsType(source, R.id.edt_tag_name, "field 'mTagNameEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    // A debouncing listener lets a fast double tap reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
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
    CreateNewTagDialog target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagNameEdt = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
