/*
 * Shows the images of one tag in a two-column grid and lets the user add images through a picker,
 * delete or share the ticked images, and switch the tag's password lock. onCreate reads the tag
 * id, lock flag and name from the intent, loads the tag's images from mDatabase and builds the
 * grid. The adapter reports each change of ticks through onHandleSelection, which stores the
 * selected ids and URIs and shows or hides the delete and share buttons. Adding runs through a
 * storage permission request, the picker and onActivityResult, and deleting through a confirmation
 * dialog; both then rebuild the grid, which empties the selection.
 */
package com.galvinex.views.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.galvinex.R;
import com.galvinex.adapter.TaggedImagesAdapter;
import com.galvinex.app.Constants;
import com.galvinex.model.Images;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import libs.matisse.GifSizeFilter;
import libs.matisse.Glide4Engine;

/**
 * Overview: this class is used for display selected tag's images and give interface to add new images, share images etc...
 */

public class TaggedImagesActivity extends BaseActivity implements View.OnClickListener, TaggedImagesAdapter.CallbackInterface {

    /**
     * Links the picker launched in onClick to its result in onActivityResult; the two must use the
     * same value.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * mTagId selects whose images are loaded, added, deleted and locked; mIsPasswordEnable holds 1
     * for a locked tag and any other value for an unlocked one.
     */
    private int mTagId, mIsPasswordEnable;
    /**
     * Both lists are replaced by the adapter's own lists in onHandleSelection, and by empty ones
     * whenever the grid is rebuilt.
     */
    private ArrayList<Integer> mSelectedIds = new ArrayList<>();
    private ArrayList<Uri> mSelectedUris = new ArrayList<>();

    @BindView(R.id.rec_tagged_images)
    RecyclerView mTaggedImgRec;
    @BindView(R.id.txt_no_images_found)
    TextView mNoImagesFoundTxt;

    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can swap the lock icon later.
     */
    private Menu mMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_images);
        ButterKnife.bind(this);

        setToolbar();

        //get extra for fetching tag's images
        if (getIntent().getExtras() != null) {
            // An exception in any step is printed and the later steps are skipped, so for example
            // a failed title leaves the grid unfilled.
            try {
                // A missing TAG_ID gives 0 and a missing IS_PASSWORD_ENABLE gives 0, which the
                // menu shows as unlocked.
                mTagId = getIntent().getIntExtra("TAG_ID", 0);
                mIsPasswordEnable = getIntent().getIntExtra("IS_PASSWORD_ENABLE", 0);
                getSupportActionBar().setTitle(getIntent().getStringExtra("TAG_NAME"));
                // This must follow ButterKnife.bind, because getTagImages sets the visibility of
                // mNoImagesFoundTxt and setTaggedImagesAdapter uses mTaggedImgRec.
                setTaggedImagesAdapter(getTagImages());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * set toolbar
     */

    private void setToolbar() {
        // getSupportActionBar below and in onCreate relies on this toolbar having been set first.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * this method is used for fetching tag's images
     */

    private List<Images> getTagImages() {
        // Starts empty so that, if the query throws, an empty list is returned and the no-images
        // text keeps its previous visibility.
        List<Images> imagesList = new ArrayList<>();
        try {
            imagesList = mDatabase.getImagesFromTagId(mTagId);
            // Also toggles the empty-state text, so each refresh keeps it in step with the list,
            // e.g. 0 images shows it and 3 images hide it.
            if (imagesList.size() == 0)
                mNoImagesFoundTxt.setVisibility(View.VISIBLE);
            else
                mNoImagesFoundTxt.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagesList;
    }

    /**
     * show tag's images in a two-column grid
     */

    private void setTaggedImagesAdapter(List<Images> imagesList) {
        // Each call builds a new adapter and layout manager, so ticks made in the previous adapter
        // are lost.
        TaggedImagesAdapter mAdapter = new TaggedImagesAdapter(this, imagesList);
        // GridLayoutManager extends LinearLayoutManager; the span count of 2 gives two columns.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mTaggedImgRec.setLayoutManager(mLayoutManager);
        mTaggedImgRec.setItemAnimator(new DefaultItemAnimator());
        mTaggedImgRec.setAdapter(mAdapter);
        // The new rows are unticked, so nothing is selected.
        onHandleSelection(new ArrayList<Integer>(), new ArrayList<Uri>());
    }

    /**
     * default dialog with 2 actions for deleting a image
     */


    private void askForDelete() {
        // Not cancelable, so only the two buttons close the dialog.
        new BottomDialog.Builder(TaggedImagesActivity.this)
                .setTitle(getString(R.string.title_please_confirm))
                .setContent(getString(R.string.msg_delete_img))
                .setCancelable(false)
                .setPositiveText(getString(R.string.txt_yes_i_m_sure))
                .setNegativeText(getString(R.string.txt_cancel))
                .setPositiveBackgroundColorResource(R.color.colorPrimary)
                .setNegativeTextColorResource(R.color.colorPrimary)
                .setPositiveTextColorResource(android.R.color.white)
                .onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        try {
                            // Ids are deleted one at a time; if one throws, earlier deletions stay
                            // and the dismiss, toast and refresh are skipped.
                            for (int id : mSelectedIds)//query to delete a selected Image
                                mDatabase.deleteImage(id);
                            dialog.dismiss();
                            // The count is read here, before setTaggedImagesAdapter empties the
                            // selection and hides delete and share.
                            Toasty.success(TaggedImagesActivity.this, getString(R.string.txt_delete_image_success, mSelectedIds.size()), Toast.LENGTH_LONG).show();
                            setTaggedImagesAdapter(getTagImages());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        // Cancelling only closes the dialog; the selection and buttons stay as
                        // they were.
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    @OnClick({R.id.ll_add_new_image, R.id.ll_delete, R.id.fab_share_images})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_add_new_image://click listener for adding a new images
                // The picker opens only once the permission result arrives in onNext with true.
                RxPermissions mRxPermission = new RxPermissions(this);
                mRxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE//sonar:off
                ).subscribe(new Observer<Boolean>() {//sonar:on
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // When permission is refused only an error toast is shown and nothing is
                        // opened.
                        if (granted) {
                            // Chosen images come back in onActivityResult under
                            // REQUEST_CODE_CHOOSE, with at most 50 picked in one pass.
                            Matisse.from(TaggedImagesActivity.this)
                                    .choose(MimeType.ofImage(), false)//sonar:off
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, "com.galvinex.fileprovider", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()))//sonar:on
                                    .maxSelectable(50)
                                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen._100sdp))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new Glide4Engine())    // for glide-V4
                                    .setOnSelectedListener(new OnSelectedListener() {
                                        @Override
                                        public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                            // Logging only; the result is not used here.
                                            Log.e("onSelected", "onSelected: pathList=" + pathList);
                                            // The database is opened before checkExistingImage
                                            // queries it.
                                            mDatabase.open();
                                            // The guard keeps get(size - 1) from reaching index -1
                                            // on an empty list; only the last path is checked, and
                                            // a duplicate only shows a toast without blocking the
                                            // pick.
                                            if(pathList.size() > 0) {
                                                if (mDatabase.checkExistingImage(mTagId, pathList.get(pathList.size() - 1)))//check for existing image
                                                    Toasty.error(TaggedImagesActivity.this, getString(R.string.err_duplicate_image), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    })
                                    .originalEnable(false)
                                    .maxOriginalSize(10)
                                    .autoHideToolbarOnSingleTap(true)
                                    .setOnCheckedListener(new OnCheckedListener() {
                                        @Override
                                        public void onCheck(boolean isChecked) {
                                            Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                                        }
                                    })
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            // Same refusal toast as for a false result; the picker is not started.
                            Toasty.error(TaggedImagesActivity.this, R.string.permission_request_denied, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed permission request is only printed; no picker and no toast
                        // follow.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


                break;
            case R.id.ll_delete://click lister for deleting a images

                // The delete itself runs from the dialog's positive button, using mSelectedIds as
                // it stands then.
                askForDelete();
                break;
            case R.id.fab_share_images:
                // All selected URIs are sent with the type image/*, as the picker takes any image
                // type. The button is visible only while the selection is non-empty.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
                sharingIntent.setType("image/*");
                // The list object last received from onHandleSelection is sent.
                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mSelectedUris);
                startActivity(Intent.createChooser(sharingIntent, "Share image(s) with"));//intent to share multiples images
                break;
        }
    }

    //handle intent result

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code is ignored, so the grid is not rebuilt.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> pathList = Matisse.obtainPathResult(data);
            // Console output only; the URIs are not stored.
            System.out.println("----" + Matisse.obtainResult(data));
            try {
                mDatabase.open();
                // Counted before assignImagesToTag writes, so paths already in the tag are
                // excluded. Example: 5 picked, 2 already present, so added = 3.
                int added = pathList.size();
                for (String path : pathList)
                    if (mDatabase.checkExistingImage(mTagId, path)) added--;
                // The full picked list is passed, including paths the check above found already
                // present.
                mDatabase.assignImagesToTag(mTagId, pathList);//add selected images to database
                // Rebuilding also clears the selection and hides delete and share.
                setTaggedImagesAdapter(getTagImages());

                // The count is the number of picked paths not yet in the tag.
                Toasty.success(TaggedImagesActivity.this, getString(R.string.msg_images_added_success, added), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * create options menu
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.tags, mMenu);

        // The icon reflects the flag from the intent or the latest toggle: 1 shows the closed
        // padlock, anything else the open one.
        if (mIsPasswordEnable == 1)
            mMenu.findItem(R.id.navigation_lock).setIcon(R.drawable.ic_padlock_white);
        else mMenu.findItem(R.id.navigation_lock).setIcon(R.drawable.ic_pad_unlock_white);

        return super.onCreateOptionsMenu(menu);
    }

    //handle options menu itemclick

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen.
                finish();
                break;
            case R.id.navigation_lock://password protection

                // With no password saved, the user is sent to EnterPasswordActivity with state
                // CREATE_PIN, and the tag's lock, icon and flag stay unchanged.
                if (mSessionManager.isPasswordSet()) {//check weather password is set or not
                    // Database, icon and mIsPasswordEnable are changed together, so the next tap
                    // reverses this one.
                    if (mIsPasswordEnable == 1) {
                        mDatabase.disablePasswordProtection(mTagId);//disable password protection
                        mMenu.findItem(R.id.navigation_lock).setIcon(R.drawable.ic_pad_unlock_white);
                        Toasty.success(TaggedImagesActivity.this, getString(R.string.msg_password_protection_disable), Toast.LENGTH_LONG).show();
                        mIsPasswordEnable = 0;
                    } else {
                        mDatabase.enablePasswordProtection(mTagId);//enable password protection
                        mMenu.findItem(R.id.navigation_lock).setIcon(R.drawable.ic_padlock_white);
                        Toasty.success(TaggedImagesActivity.this, getString(R.string.msg_password_protection_enable), Toast.LENGTH_LONG).show();
                        mIsPasswordEnable = 1;
                    }

                } else {
                    startActivity(new Intent(this, EnterPasswordActivity.class)
                            .putExtra("STATE", Constants.CREATE_PIN));
                }
                break;
        }
        // Both handled cases still return the result of super.onOptionsItemSelected.
        return super.onOptionsItemSelected(item);
    }

    //enable/disable delete and share button

    @Override
    public void onHandleSelection(ArrayList<Integer> selectedIds, ArrayList<Uri> selectedUris) {
        // The lists are stored as given, not copied, so later changes to them by the caller are
        // seen here.
        this.mSelectedIds = selectedIds;
        this.mSelectedUris = selectedUris;
        // INVISIBLE rather than GONE keeps the buttons' space in the layout when nothing is
        // ticked.
        if (mSelectedIds.size() != 0) {
            findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.fab_share_images).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_delete).setVisibility(View.INVISIBLE);
            findViewById(R.id.fab_share_images).setVisibility(View.INVISIBLE);
        }
    }
}
