/*
 * Connects EnterPasswordActivity's four view fields to the layout and sends the PIN field's editor
 * actions and text changes and the Next button's clicks to the activity's handlers. The
 * constructor looks views up from the window, so it must run after the content view is set. unbind
 * undoes each step and may be called once.
 */
package com.galvinex.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class EnterPasswordActivity_ViewBinding implements Unbinder {
    private EnterPasswordActivity target;

    private View viewPin;
    private TextWatcher viewPinTextWatcher;
    private View viewNext;

    @UiThread
    public EnterPasswordActivity_ViewBinding(EnterPasswordActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterPasswordActivity_ViewBinding(final EnterPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.mScreenTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_screen_title, "field 'mScreenTitleTxt'", TextView.class);
        target.mMessageTxt = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mMessageTxt'", TextView.class);
        // One lookup of edt_pin serves the field, the editor action and the text watcher; if the
        // view is missing, the error names all three.
        view = Utils.findRequiredView(source, R.id.edt_pin, "field 'mPinEdt', method 'onEditorAction', and method 'onTextChanged'");
        target.mPinEdt = Utils.castView(view, R.id.edt_pin, "field 'mPinEdt'", EditText.class);
        viewPin = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // The activity's return value is passed back, so its true marks the action as
                // handled.
                return target.onEditorAction(p0, p1, p2);
            }
        });
        // Only onTextChanged is passed on to the activity; the watcher is kept in a field because
        // removing it later needs the same object.
        viewPinTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(viewPinTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onClick'");
        target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
        viewNext = view;
        // Repeated taps in quick succession reach onClick once.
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
        EnterPasswordActivity target = this.target;
        // A second unbind throws instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScreenTitleTxt = null;
        target.mMessageTxt = null;
        target.mPinEdt = null;
        target.mNextBtn = null;

        ((TextView) viewPin).setOnEditorActionListener(null);
        ((TextView) viewPin).removeTextChangedListener(viewPinTextWatcher);
        // The watcher is dropped only after being removed with the saved reference, since removal
        // needs that exact instance.
        viewPinTextWatcher = null;
        viewPin = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
