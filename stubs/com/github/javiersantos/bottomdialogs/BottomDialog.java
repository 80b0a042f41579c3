/*
 * Stand-in for the BottomDialogs library (com.github.javiersantos.bottomdialogs), which the
 * registry does not serve. Only the members the app calls: a platform Dialog at the bottom of the
 * screen with a title, a message and a positive and a negative button.
 */
package com.github.javiersantos.bottomdialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomDialog {

    public interface ButtonCallback {
        void onClick(BottomDialog dialog);
    }

    private final Dialog mDialog;

    private BottomDialog(Builder builder) {
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        title.setTextColor(0xFF212121);
        TextView content = new TextView(context);
        content.setText(builder.content);
        content.setPadding(0, padding / 2, 0, padding);
        layout.addView(title);
        layout.addView(content);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(context, builder.negativeText, 0, builder.negativeTextColor, builder.negativeCallback));
        buttons.addView(button(context, builder.positiveText, builder.positiveBackgroundColor, builder.positiveTextColor, builder.positiveCallback));
        layout.addView(buttons);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layout);
        mDialog.setCancelable(builder.cancelable);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Button button(Context context, CharSequence text, int background, int textColor, final ButtonCallback callback) {
        Button button = new Button(context);
        button.setText(text);
        if (background != 0) button.setBackgroundColor(background);
        if (textColor != 0) button.setTextColor(textColor);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a callback set, this stub leaves the dialog open unless the callback
                // dismisses it; the BottomDialogs library dismisses it after the callback by
                // default.
                if (callback != null) {
                    callback.onClick(BottomDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private int positiveBackgroundColor, positiveTextColor, negativeTextColor;
        private boolean cancelable = true;
        private ButtonCallback positiveCallback, negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder setPositiveBackgroundColorResource(int color) {
            positiveBackgroundColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setPositiveTextColorResource(int color) {
            positiveTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder setNegativeTextColorResource(int color) {
            negativeTextColor = ContextCompat.getColor(context, color);
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            positiveCallback = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            negativeCallback = callback;
            return this;
        }

        public BottomDialog show() {
            BottomDialog dialog = new BottomDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
