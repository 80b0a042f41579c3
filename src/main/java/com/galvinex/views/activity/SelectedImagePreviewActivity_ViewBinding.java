/*
 * Connects SelectedImagePreviewActivity to its layout: the two-argument constructor finds the
 * RecyclerView with id rec_selected under the given root and stores it in mSelectedRec. unbind
 * clears that field. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package com.galvinex.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvinex.R;

public class SelectedImagePreviewActivity_ViewBinding implements Unbinder {

    private SelectedImagePreviewActivity target;

    @UiThread
    public SelectedImagePreviewActivity_ViewBinding(SelectedImagePreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedImagePreviewActivity_ViewBinding(SelectedImagePreviewActivity target, View source) {
        this.target = target;

        target.mSelectedRec = Utils.findRequiredViewAsType(source, R.id.rec_selected, "field 'mSelectedRec'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedImagePreviewActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSelectedRec = null;
    }
}
