/*
 * Shows the given image Uris as a list of square image views, with no click or selection handling.
 * The list is held as passed in, so changes by the caller show after a notify.
 */
package com.galvinex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvinex.R;

import java.util.ArrayList;

import libs.squareImageView.SquareImageView;

public class ImagesPreviewAdapter extends RecyclerView.Adapter<ImagesPreviewAdapter.MyViewHolder> {

    private Activity activity;
    private ArrayList<Uri> images;

    public ImagesPreviewAdapter(Activity activity, ArrayList<Uri> images) {

        this.activity = activity;
        this.images = images;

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

        // The image is set straight from the Uri each time the row is bound, without any loading
        // library or resizing.
        holder.imagePreview.setImageURI(images.get(position));

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        SquareImageView imagePreview;

        MyViewHolder(View view) {
            super(view);

            imagePreview = view.findViewById(R.id.img_preview);

        }
    }

}
