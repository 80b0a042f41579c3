/*
 * Shows a tag's images as square thumbnails with checkboxes, and opens a gallery view when a
 * thumbnail is tapped. Files are turned into content Uris through the "com.galvinex.fileprovider"
 * authority. Ticking keeps two parallel selection lists, ids and Uris, and passes both to the host
 * activity. The checked state is stored on each Images object, so it survives rebinding.
 */
package com.galvinex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galvinex.R;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.model.Images;
import com.galvinex.views.activity.GalleryViewActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import libs.squareImageView.SquareImageView;

public class TaggedImagesAdapter extends RecyclerView.Adapter<TaggedImagesAdapter.MyViewHolder> {

    private List<Images> mDatas;
    private Activity activity;
    private DatabaseAccess mDatabase;
    private ArrayList<Integer> mSelectedImageIds;
    /**
     * Holds the content Uri of each ticked image, in the same order as mSelectedImageIds.
     */
    private ArrayList<Uri> mSelectedImageUris;
    private CallbackInterface mCallback;

    // Creating callback interface
    public interface CallbackInterface {
        /**
         * Both lists are the adapter's own objects, not copies.
         */
        void onHandleSelection(ArrayList<Integer> selectedImageIDs, ArrayList<Uri> selectedImageUris);
    }

    /**
     * The activity must implement CallbackInterface, or the cast throws ClassCastException. The
     * image list is held as passed in, not copied.
     */
    public TaggedImagesAdapter(Activity activity, List<Images> imageList) {

        this.activity = activity;
        mDatas = imageList;

        mSelectedImageIds = new ArrayList<>();
        mSelectedImageUris = new ArrayList<>();

        // Initiate listener for communication
        mCallback = (CallbackInterface) this.activity;

        // Access database
        mDatabase = new DatabaseAccess(activity);
        mDatabase.open();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_images_preview, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        File imgFile = new File(mDatas.get(position).getImagePath());

        // Only files that exist are loaded; otherwise the image view is left as it is.
        if(imgFile.exists()) {

            System.out.println("imgFile -- " + imgFile.getAbsolutePath());
            Uri imageUri = FileProvider.getUriForFile(activity, "com.galvinex.fileprovider", imgFile);

            // The image is scaled to fill 500x500 and the overflow is cropped from the centre.
            // Loading into the view also cancels any earlier Picasso request for that same view.
            Picasso.get()
                    .load(imageUri)
                    .resize(500, 500)
                    .centerCrop()
                    .into(holder.imagePreview);

        }


        // The listener of the item a reused row showed before must not run for the state set here.
        holder.selectImagesChk.setOnCheckedChangeListener(null);
        if(mDatas.get(position).isChecked()) {
            holder.selectImagesChk.setChecked(true);
        } else {
            holder.selectImagesChk.setChecked(false);
        }

        holder.selectImagesChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {

                mDatas.get(position).setChecked(isChecked);
                // The Uri is rebuilt on each toggle; the same path gives an equal Uri, so remove()
                // below finds the entry added when the box was ticked.
                Uri fileUri = FileProvider.getUriForFile(activity, "com.galvinex.fileprovider", new File(mDatas.get(position).getImagePath()));

                if(isChecked) {

                    mSelectedImageIds.add(mDatas.get(position).getId());
                    mSelectedImageUris.add(fileUri);

                } else {

                    // The id is removed by value through the helper, while the Uri is removed
                    // through remove(Object) using equals.
                    removeSelectedImage(mDatas.get(position).getId());
                    mSelectedImageUris.remove(fileUri);

                }

                // Send data by calling callback interface
                mCallback.onHandleSelection(mSelectedImageIds, mSelectedImageUris);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SquareImageView imagePreview;
        CheckBox selectImagesChk;

        MyViewHolder(View view) {
            super(view);

            imagePreview = view.findViewById(R.id.img_preview);
            selectImagesChk = view.findViewById(R.id.chk_select_image);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends the whole list plus the tapped position. The cast needs the list
                    // object to be Serializable, and sending it needs its Images elements to be
                    // Serializable too.
                    activity.startActivity(new Intent(activity, GalleryViewActivity.class)
                            .putExtra("IMAGES", (Serializable) mDatas).putExtra("POSITION", getAdapterPosition()));

                }
            });

        }
    }

    /**
     * Removes the first id equal to imageId; the Integer is unboxed, so values are compared, and
     * remove(i) removes by index.
     */
    private void removeSelectedImage(int imageId) {
        for(int i = 0; i < mSelectedImageIds.size(); i++) {
            if(mSelectedImageIds.get(i) == imageId) {
                mSelectedImageIds.remove(i);
                break;
            }
        }
    }

}
