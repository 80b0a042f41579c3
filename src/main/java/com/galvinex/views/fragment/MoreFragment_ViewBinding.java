/*
 * Binds MoreFragment to its layout by assigning the text view that shows the app version and
 * sending clicks from four items (contact, about, rate and share) to the fragment's single
 * onClick. Each clickable view is kept in a field so that unbind can remove its listener. unbind
 * also nulls mAppVersionTxt and may run only once.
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

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View viewContactUs;

  private View viewAboutUs;

  private View viewRateApp;

  private View viewShareApp;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view found is not a TextView.
    target.mAppVersionTxt = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'mAppVersionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_contact_us, "method 'onClick'");
    viewContactUs = view;
    // Debouncing means a quick double tap reaches onClick once, so a single tap never starts two
    // copies of a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_about_us, "method 'onClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rate_app, "method 'onClick'");
    viewRateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_share_app, "method 'onClick'");
    viewShareApp = view;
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
    // A local copy is kept so that the fragment's field can still be nulled after this.target is
    // cleared.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppVersionTxt = null;

    // Each listener holds the fragment through the constructor parameter, so it has to be removed
    // here to release that reference.
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
  }
}
