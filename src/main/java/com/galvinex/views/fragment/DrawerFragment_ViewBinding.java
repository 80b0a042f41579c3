/*
 * Connects six items in DrawerFragment's layout, from settings to the privacy policy, to the
 * fragment's single onClick. No view is stored in a fragment field; each view is kept here only so
 * that unbind can later remove its listener. A lookup throws when the layout lacks one of the ids,
 * so the layout must contain all six. unbind may run once; a second call throws.
 */
package com.galvinex.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class DrawerFragment_ViewBinding implements Unbinder {
  private DrawerFragment target;

  private View viewSettings;

  private View viewAboutUs;

  private View viewRateApp;

  private View viewShareApp;

  private View viewTermsConditions;

  private View viewPrivacyPolicy;

  @UiThread
  public DrawerFragment_ViewBinding(DrawerFragment target, View source) {
    this.target = target;

    View view;
    // The message text names the method that needed the view, which helps when a layout change
    // drops this id.
    view = Utils.findRequiredView(source, R.id.txt_settings, "method 'onClick'");
    viewSettings = view;
    // Every anonymous listener uses the constructor parameter target, not the field, so nulling
    // the field in unbind would not detach them by itself.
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
    view = Utils.findRequiredView(source, R.id.txt_terms_conditions, "method 'onClick'");
    viewTermsConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy_policy, "method 'onClick'");
    viewPrivacyPolicy = view;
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
    // No fragment fields were assigned, so the field is cleared directly, without the local copy
    // other bindings keep for nulling fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener drops the reference to the fragment that the anonymous class holds.
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewRateApp.setOnClickListener(null);
    viewRateApp = null;
    viewShareApp.setOnClickListener(null);
    viewShareApp = null;
    viewTermsConditions.setOnClickListener(null);
    viewTermsConditions = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
