/*
 * Collects the image Uris from a share intent, shows them in a three-column preview grid and opens
 * ExistingTagsDialog with the same Uris. The dialog cannot be cancelled, so the user has to pick a
 * tag through it.
 */
package com.galvinex.views.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvinex.R;
import com.galvinex.adapter.ImagesPreviewAdapter;
import com.galvinex.views.dialogFragment.ExistingTagsDialog;

import java.util.ArrayList;

/**
 * Receives images shared from another app, previews them and asks which tag gets them.
 */
public class SelectedImagePreviewActivity extends AppCompatActivity {

    @BindView(R.id.rec_selected) RecyclerView mSelectedRec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_image_preview);
        ButterKnife.bind(this);

        // SEND carries one Uri, SEND_MULTIPLE a list.
        ArrayList<Uri> imageUris = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())) {
            // A multiple share replaces the empty list with the extra's list.
            imageUris = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        } else if (getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            // A single share adds its one Uri. An intent with neither kind of extra leaves the
            // list empty, and the dialog still opens.
            imageUris.add(getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
        }

        mSelectedRec.setLayoutManager(new GridLayoutManager(this, 3));
        mSelectedRec.setAdapter(new ImagesPreviewAdapter(this, imageUris));

        // The dialog is shown only on a fresh start, since after a recreation the fragment manager
        // restores the one already shown.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The dialog gets the same Uris that the grid shows.
            args.putParcelableArrayList("IMAGE_URIS", imageUris);
            ExistingTagsDialog dialog = new ExistingTagsDialog();
            dialog.setArguments(args);
            // Back presses and touches outside the dialog do not close it.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "EXISTING_TAGS");
        }
    }
}
