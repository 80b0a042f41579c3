/*
 * Binds SettingsFragment to its layout by sending clicks from all three items to the fragment's
 * onClick. The password protection view is also stored in the fragment's field. unbind nulls that
 * field and removes all three listeners, and a second call throws because target is already
 * cleared. A lookup throws when the layout lacks one of the ids.
 */
package com.galvinex.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View viewPasswordProtection;

  private View viewBackup;

  private View viewRestoreBackup;

  @UiThread
  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    this.target = target;

    View view;
    // One view acts as both the field and a click source, so it is looked up only once, and the
    // error message names both uses.
    view = Utils.findRequiredView(source, R.id.txt_enable_password_protection, "field 'mPasswordProtectionTxt' and method 'onClick'");
    // The cast throws if the view with this id is not a TextView.
    target.mPasswordProtectionTxt = Utils.castView(view, R.id.txt_enable_password_protection, "field 'mPasswordProtectionTxt'", TextView.class);
    viewPasswordProtection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_backup_with_googledrive, "method 'onClick'");
    viewBackup = view;
    // The backup and restore items are not stored in the fragment; they are kept here only so that
    // unbind can remove their listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_restore_backup, "method 'onClick'");
    viewRestoreBackup = view;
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
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the fragment from holding on to a view from a layout that has been
    // destroyed.
    target.mPasswordProtectionTxt = null;

    viewPasswordProtection.setOnClickListener(null);
    viewPasswordProtection = null;
    viewBackup.setOnClickListener(null);
    viewBackup = null;
    viewRestoreBackup.setOnClickListener(null);
    viewRestoreBackup = null;
  }
}
