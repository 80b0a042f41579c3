package com.galvinex.views.dialogFragment;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinex.R;
import com.galvinex.adapter.ExistingTagsAdapter;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.model.ImageTags;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored tags. Picking one assigns the shared images to it, reports success and closes
 * the hosting activity. "Create new" replaces this dialog with CreateNewTagDialog, and brings it
 * back when that closes.
 */
public class ExistingTagsDialog extends DialogFragment implements View.OnClickListener, ExistingTagsAdapter.CallbackInterface {

    @BindView(R.id.rec_existing_tags) RecyclerView mTagsRec;
    @BindView(R.id.txt_no_tags_dound) TextView mNoTagsFoundTxt;

    private DatabaseAccess mDatabase;
    private ArrayList<Uri> mImageUris;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_existing_tags, container, false);
        ButterKnife.bind(this, view);


        /* Open database connection */
        mDatabase = new DatabaseAccess(getActivity());
        // The connection must be open before setTagsAdapter runs, because that method queries it.
        // onResume opens it again.
        mDatabase.open();


        // IMAGE_URIS is optional. Without arguments, mImageUris stays null.
        if (getArguments() != null) {
            /* Get the image uri */
            mImageUris = getArguments().getParcelableArrayList("IMAGE_URIS");
        }

        /* Method to set the tags adapter */
        setTagsAdapter();

        return view;

    }


    /* Get all the tags from database */
    private List<ImageTags> getAllTags()
    {
        List<ImageTags> imageTags = new ArrayList<>();

        try{
            /* Get the all tags from database */
            imageTags = mDatabase.getAllTags("");

        }
        catch (Exception e){
            e.printStackTrace();
        }

        // If the query throws, the list stays empty, so the "no tags" text is shown in that case
        // too.
        if (imageTags.size() == 0){
            mNoTagsFoundTxt.setVisibility(View.VISIBLE);
        }
        else{
            mNoTagsFoundTxt.setVisibility(View.GONE);
        }

        return imageTags;
    }



    /* Method to set the tags adapter */
    private void setTagsAdapter()
    {
        ExistingTagsAdapter mTagsAdapter = new ExistingTagsAdapter(this, getAllTags());

        // A grid with a span count of 1 lays items out as a single column.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mTagsRec.setLayoutManager(mLayoutManager);
        mTagsRec.setItemAnimator(new DefaultItemAnimator());
        mTagsRec.setAdapter(mTagsAdapter);

    }


    /* Method to show the create new tag dialog fragment */
    private void showCreateNewTagDialog()
    {
        CreateNewTagDialog dialog = new CreateNewTagDialog();
        // The new dialog cannot be closed by tapping outside it or by pressing back, only by its
        // own buttons.
        dialog.setCancelable(false);
        // Once it closes, saved or cancelled, the tag choice is back for the same images, with the
        // new tag listed.
        final Bundle args = getArguments();
        final FragmentManager manager = getActivity().getSupportFragmentManager();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (manager.isStateSaved()) return;
                ExistingTagsDialog tags = new ExistingTagsDialog();
                tags.setArguments(args);
                tags.setCancelable(false);
                tags.show(manager, "EXISTING_TAGS");
            }
        });
        // The new dialog is shown through the activity's fragment manager, so it stays up after
        // this dialog is dismissed on the next line.
        dialog.show(getActivity().getSupportFragmentManager(), "CREATE_NEW_TAG");

        getDialog().dismiss(); // dismiss the dialog
    }



    @OnClick({ R.id.btn_cancel, R.id.btn_create_new }) @Override public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.btn_create_new:
                showCreateNewTagDialog(); // Method to show create new tag dialog
                break;

            case R.id.btn_cancel:
                // Cancel finishes the whole hosting activity, not only this dialog.
                getActivity().finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        /* Open database connection */
        mDatabase.open();
    }


    /**
     * The connection is closed once, when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        /* Close database connection */
        mDatabase.close();
    }


    /* On tag item click listener */
    @Override
    public void onHandleSelection(int tagID)
    {
        // The shared images' file paths are assigned to the chosen tag, then the activity finishes.
        try {
            List<String> paths = new ArrayList<>();
            for (Uri uri : mImageUris) {
                paths.add(getPath(uri));
            }
            mDatabase.assignImagesToTag(tagID, paths);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toasty.success(getActivity(), getString(R.string.txt_tag_assign_success), Toast.LENGTH_LONG).show();

        /* Dismiss the dialog fragment */
        getDialog().dismiss();

        getActivity().finish();
    }


    /* A file Uri holds the path itself; a MediaStore content Uri gives it in its DATA column */
    private String getPath(Uri uri)
    {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
