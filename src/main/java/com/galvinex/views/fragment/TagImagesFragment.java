/*
 * Shows the images linked to one tag in a two-column grid and lets the user add more. onCreateView
 * reads the tag id and name from the arguments, opens the database and fills the grid. A click on
 * the add view asks for storage write permission through RxPermissions and, when it is granted,
 * opens the Matisse picker. The picker's result arrives in onActivityResult, which assigns the
 * chosen file paths to the same tag and rebuilds the grid from the list the database returns.
 * mDatabase and mTagId are the state these steps share, so both must be set in onCreateView before
 * any picker result comes back.
 */
package com.galvinex.views.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinex.R;
import com.galvinex.adapter.TaggedImagesAdapter;
import com.galvinex.helper.DatabaseAccess;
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

import java.util.List;

import libs.matisse.GifSizeFilter;
import libs.matisse.Glide4Engine;

/**
 * Implements View.OnClickListener so the view binding can forward clicks on the add-image view to
 * onClick.
 */
public class TagImagesFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.rec_tagged_images)
    RecyclerView mTaggedImgRec;

    /**
     * Only results carrying this request code are handled in onActivityResult; results for any
     * other code pass through untouched.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    private DatabaseAccess mDatabase;
    /**
     * Tag whose images are shown, read from the "TAG_ID" argument and reused when picked images
     * are assigned. It stays 0 when the fragment has no arguments.
     */
    private int mTagId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.activity_tag_images, container, false);
        // Binding must come before setTaggedImagesAdapter, which writes to mTaggedImgRec.
        ButterKnife.bind(this, currentView);

        mDatabase = new DatabaseAccess(getActivity());
        // Opened once here and kept open until onDestroyView, because onActivityResult uses the
        // same connection to assign the images.
        mDatabase.open();

        if (getArguments() != null) {
            try {
                // A missing "TAG_ID" key yields 0.
                mTagId = getArguments().getInt("TAG_ID", 0);
                getActivity().setTitle(getArguments().getString("TAG_NAME"));
                setTaggedImagesAdapter(mDatabase.getImagesFromTagId(mTagId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return currentView;
    }

    /**
     * Replaces the grid's adapter, layout manager and animator on every call instead of updating
     * the old adapter, so each refresh starts from the given list. GridLayoutManager extends
     * LinearLayoutManager, which is why the declared type works, and the 2 sets two columns.
     */
    private void setTaggedImagesAdapter(List<Images> pImagesList) {
        TaggedImagesAdapter taggedImagesAdapter = new TaggedImagesAdapter(getActivity(), pImagesList);
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mTaggedImgRec.setLayoutManager(mLayoutManager);
        mTaggedImgRec.setItemAnimator(new DefaultItemAnimator());
        mTaggedImgRec.setAdapter(taggedImagesAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView, so the connection lives exactly as long as the
        // fragment's view.
        mDatabase.close();
    }

    @OnClick(R.id.ll_add_new_image)
    @Override
    public void onClick(View pView) {
        // The permission prompt is asynchronous. onNext receives a Boolean that is true only if
        // the permission was granted, and the picker is opened from inside that callback.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // pView is the clicked view captured from onClick; the picker starts
                            // only for the add-image id.
                            switch (pView.getId()) {
                                case R.id.ll_add_new_image:
                                    // Starting the picker from the fragment delivers the result to
                                    // this fragment's onActivityResult. It allows up to 9 images.
                                    // GIFs must pass GifSizeFilter(320, 320, 5 * 1024 * 1024),
                                    // where the size limit is 5,242,880 bytes. Camera captures go
                                    // to DCIM through the "com.galvinex.fileprovider" authority,
                                    // which must match the app's FileProvider.
                                    Matisse.from(TagImagesFragment.this)
                                            .choose(MimeType.ofImage(), false)
                                            .countable(true)
                                            .capture(true)
                                            .captureStrategy(
                                                    new CaptureStrategy(true, "com.galvinex.fileprovider", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()))
                                            .maxSelectable(9)
                                            .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                            .gridExpectedSize(
                                                    getResources().getDimensionPixelSize(R.dimen._100sdp))
                                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                            .thumbnailScale(0.85f)
                                            .imageEngine(new Glide4Engine())    // for glide-V4
                                            .setOnSelectedListener(new OnSelectedListener() {
                                                // Runs as the selection changes inside the picker
                                                // and only logs the paths. The final selection still
                                                // arrives through onActivityResult.
                                                @Override
                                                public void onSelected(
                                                        @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                                                    Log.e("onSelected", "onSelected: pathList=" + pathList);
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
                                    break;
                            }


                        } else {
                            // On denial the user sees an error toast and the picker is not opened.
                            Toasty.error(getActivity(), R.string.permission_request_denied, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Toast.makeText(getActivity(), "call", Toast.LENGTH_LONG).show();
        // A cancelled pick or a different request code leaves the grid unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            // NOTE : out-put of images selection can be found here
            List<String> mSelected = Matisse.obtainPathResult(data);
            // obtainPathResult gives file-system paths rather than URIs, and these paths are what
            // gets assigned to the tag.
            System.out.println("SELECTED - " + mSelected.size());
            try {
                // The returned list becomes the grid's new content. For example, picking 3 images
                // while mTagId is 5 assigns those 3 paths to tag 5, and whatever list comes back
                // is shown.
                List<Images> mImages = mDatabase.assignImagesToTag(mTagId, mSelected);
                setTaggedImagesAdapter(mImages);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
