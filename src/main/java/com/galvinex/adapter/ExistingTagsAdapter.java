/*
 * Lists tag names in a dialog and reports the id of the tapped tag to that dialog. The dialog must
 * implement CallbackInterface, or the constructor's cast throws ClassCastException. Rows show only
 * the name, and the adapter keeps no selection state: each tap sends one id.
 */
package com.galvinex.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinex.R;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.model.ImageTags;

import java.util.List;

public class ExistingTagsAdapter extends RecyclerView.Adapter<ExistingTagsAdapter.MyViewHolder> {

    /**
     * The caller's list is held as is, not copied, so later changes by the caller show after a
     * notify.
     */
    private List<ImageTags> imageTags;
    private DialogFragment fragment;
    private DatabaseAccess mDatabase;
    private CallbackInterface mCallback;

    // Creating callback interface
    public interface CallbackInterface {
        /**
         * Called once per tapped row, with that tag's id.
         */
        void onHandleSelection(int tagID);
    }

    public ExistingTagsAdapter(DialogFragment fragment, List<ImageTags> imageTagsList) {

        this.fragment = fragment;
        imageTags = imageTagsList;

        // Initiate listener for communication
        mCallback = (CallbackInterface) fragment;

        // Access database
        mDatabase = new DatabaseAccess(fragment.getActivity());
        mDatabase.open();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tags, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.mTagNameTxt.setText(imageTags.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return imageTags.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTagNameTxt;

        MyViewHolder(View view) {
            super(view);

            mTagNameTxt = view.findViewById(R.id.txt_tag_name);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        // Send data by calling callback interface
                        mCallback.onHandleSelection(imageTags.get(getAdapterPosition()).getId());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

}
