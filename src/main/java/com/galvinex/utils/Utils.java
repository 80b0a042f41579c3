/*
 * Static helpers for reading EditText values, showing a one-button alert and hiding the soft
 * keyboard.
 */
package com.galvinex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    public static String getEditTextValue(EditText editText) {
        // Trims surrounding whitespace, so "  beach " reads as "beach".
        return editText.getText().toString().trim();
    }

    public static boolean isEditTextEmpty(EditText editText) {
        // Because the value is trimmed, a field that holds only spaces counts as empty.
        return getEditTextValue(editText).isEmpty();
    }

    /**
     * A plain alert with one button that closes it.
     */
    public static void showAlertDialog(Context context, String message, String button) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only dismisses the dialog; no other action is attached to the button.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static void hideSoftKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input service is unavailable or no view is given, since the
        // keyboard is hidden through the view's window token.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
