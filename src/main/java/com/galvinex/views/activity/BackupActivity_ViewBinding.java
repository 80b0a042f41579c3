/*
 * Binds BackupActivity's last-backup text view and sends clicks on the backup button to its
 * onClick; unbind undoes both.
 */
package com.galvinex.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class BackupActivity_ViewBinding implements Unbinder {
    private BackupActivity target;

    private View viewBackup;

    @UiThread
    public BackupActivity_ViewBinding(BackupActivity target) {
        // Uses the window's decor view as the root for the lookups, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackupActivity_ViewBinding(final BackupActivity target, View source) {
        this.target = target;

        View view;
        target.mLastBackupTxt = Utils.findRequiredViewAsType(source, R.id.txt_last_backup, "field 'mLastBackupTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_backup, "method 'onClick'");
        viewBackup = view;
        // Repeated clicks in quick succession reach onClick once.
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
        BackupActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLastBackupTxt = null;

        viewBackup.setOnClickListener(null);
        viewBackup = null;
    }
}
