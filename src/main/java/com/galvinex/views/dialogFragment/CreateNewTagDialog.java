/*
 * Runs a dialog that takes a tag name from the user and saves it as a new tag. Saving first
 * requires a non-empty name, then asks the database whether the name already exists, and only then
 * inserts the tag with the current time. The database connection is opened in onCreateView and
 * closed in onDestroyView, so every database call in between uses the same open mDatabase. When
 * the dialog is dismissed, after a save or a cancel, onDismiss passes the event to any listener a
 * caller registered; ExistingTagsDialog uses this to show the tag list again.
 */
package com.galvinex.views.dialogFragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinex.R;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.utils.Utils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CreateNewTagDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Shared by the duplicate check and the insert, and usable only between onCreateView and
     * onDestroyView.
     */
    private DatabaseAccess mDatabase;

    @BindView(R.id.edt_tag_name) EditText mTagNameEdt;

    /**
     * Optional and set by the caller; when it is null, a dismissal reaches no one outside this
     * fragment.
     */
    private DialogInterface.OnDismissListener onDismissListener;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_create_new, container, false);

        // The transparent window background lets the inflated layout supply the dialog's visible
        // background instead of the platform's default frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Binding must run before any click, because isValid and addNewTag read mTagNameEdt and
        // the binding class is what routes both buttons to onClick.
        ButterKnife.bind(this, view);

        /** open database connection **/
        mDatabase = new DatabaseAccess(getActivity());
        mDatabase.open();

        return view;
    }

    /**
     * Utils.isEditTextEmpty decides what counts as empty; on failure the error is shown on the
     * field itself and focus moves there so the user can type at once.
     */
    private boolean isValid(){
        if (Utils.isEditTextEmpty(mTagNameEdt)){
            mTagNameEdt.setError(getString(R.string.err_enter_tag_name));
            mTagNameEdt.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Returns the id the database reports for the new row, or 0 when the insert throws, because
     * insertId starts at 0 and the exception is only logged.
     */
    @SuppressLint("SimpleDateFormat") private int addNewTag()
    {
        int insertId = 0;

        try{
            // Pattern gives a four-digit year, then month and day, then 24-hour time to the
            // second, using the device's default time zone.
            String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            /** add new tag to the database **/
            insertId = mDatabase.addNewTag(Utils.getEditTextValue(mTagNameEdt), dateTime);

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return insertId;
    }


    /**
     * Cancel closes without saving. Save checks for an empty name, then a duplicate, and inserts
     * and closes only for a new name that is saved. A duplicate keeps this dialog open behind an
     * alert.
     */
    @SuppressLint("SimpleDateFormat")
    @OnClick({R.id.btn_cancel, R.id.btn_save}) public void onClick(View v) {
        // When the name is empty, isValid returns false and nothing else runs, so the dialog stays
        // open showing the field error.
        switch (v.getId())
        {
            case R.id.btn_cancel:
                getDialog().dismiss();
                break;

            case R.id.btn_save:
                try {
                    if (isValid()) {
                        /* Check whether the tag already exists */
                        boolean tagExists = mDatabase.isTagExist(Utils.getEditTextValue(mTagNameEdt));

                        if (!tagExists) {
                            // 0 means the tag was not saved: the dialog stays open and says so.
                            if (addNewTag() == 0) {
                                Toasty.error(getActivity(), R.string.err_tag_not_saved, Toast.LENGTH_SHORT).show();
                                // Leaves the switch before the success toast and the dismiss, so
                                // the user can try again with the same text.
                                break;
                            }

                            Toasty.success(getActivity(), getString(R.string.txt_tag_created_success),
                                    Toast.LENGTH_SHORT, true).show();
                            // Dismissing here runs onDismiss below, which notifies the caller's
                            // listener.
                            getDialog().dismiss();

                        } else {
                            // The alert opens over this dialog, and the typed name stays in the
                            // field so it can be edited.
                            Utils.showAlertDialog(getActivity(), getString(R.string.err_tag_already_exists),
                                    "Ok");
                        }
                    }
                }
                catch (Exception e){
                    // An exception from the duplicate check or the save path is only logged, and
                    // the dialog remains open.
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Closes the connection opened in onCreateView.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        mDatabase.close();
    }


    @Override public void onDismiss(DialogInterface dialog) {
        // The superclass handles its own dismissal first; the listener is called afterwards.
        super.onDismiss(dialog);

        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * Call before the dialog is shown; a later call replaces the earlier listener, and passing
     * null stops forwarding.
     */
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }
}
