/*
 * Connects TermsConditionsAcivity to its layout: the two-argument constructor finds the WebView
 * with id webview under the given root and stores it in mPrivacyPolicyWebview, and unbind clears
 * that field again. The one-argument constructor searches the window's decor view, so the content
 * view must already be set.
 */
package com.galvinex.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvinex.R;

public class TermsConditionsAcivity_ViewBinding implements Unbinder {

    private TermsConditionsAcivity target;

    @UiThread
    public TermsConditionsAcivity_ViewBinding(TermsConditionsAcivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TermsConditionsAcivity_ViewBinding(TermsConditionsAcivity target, View source) {
        this.target = target;

        target.mPrivacyPolicyWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mPrivacyPolicyWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TermsConditionsAcivity target = this.target;
        // Because target is nulled below, a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPrivacyPolicyWebview = null;
    }
}
