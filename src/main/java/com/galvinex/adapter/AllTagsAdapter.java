/*
 * Shows tags as cards with name, image count and creation date, and lets the user tick several
 * tags, narrow the list by name and open a tag. Two lists are kept: imageTags is the full list as
 * passed in, and mDatas is the shown subset that filter rebuilds. All binding and clicks index
 * mDatas. Ticking a box updates the tag's checked flag and mSelectedTagIds, then hands that list
 * to the host fragment. Tapping a card starts an activity, and it goes through a PIN screen when
 * the tag's password flag is 1.
 */
package com.galvinex.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvinex.R;
import com.galvinex.app.Constants;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.model.ImageTags;
import com.galvinex.views.activity.EnterPasswordActivity;
import com.galvinex.views.activity.TaggedImagesActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AllTagsAdapter extends RecyclerView.Adapter<AllTagsAdapter.MyViewHolder> {

    /**
     * mDatas holds the same ImageTags objects as imageTags, so checked flags set on shown rows
     * remain after the filter changes.
     */
    private List<ImageTags> mDatas, imageTags;
    private Fragment fragment;
    private DatabaseAccess mDatabase;
    /**
     * Ids of ticked tags in the order they were ticked; this one list object is passed on every
     * callback.
     */
    private ArrayList<Integer> mSelectedTagIds;
    private CallbackInterface mCallback;

    // Creating callback interface
    public interface CallbackInterface {
        /**
         * Gets the adapter's own list, not a copy, so later ticks change what the receiver holds.
         */
        void onHandleSelection(ArrayList<Integer> selectedTagIds);
    }

    /**
     * The fragment must implement CallbackInterface, or the cast throws ClassCastException. The
     * given list is copied into mDatas, so filtering never changes the caller's list.
     */
    public AllTagsAdapter(Fragment fragment, List<ImageTags> imageTagsList) {

        this.fragment = fragment;
        imageTags = imageTagsList;
        mDatas = new ArrayList<>();
        mDatas.addAll(imageTags);

        mSelectedTagIds = new ArrayList<>();

        // Initiate listener for communication
        mCallback = (CallbackInterface) fragment;

        // Access database
        mDatabase = new DatabaseAccess(fragment.getActivity());
        mDatabase.open();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_tags, parent, false);
        return new MyViewHolder(v); // pass the view to View Holder
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.mTagNameTxt.setText(mDatas.get(position).getName());
        // The image count is the size of the tag's image list, e.g. 3 gives "3 images".
        holder.totalImagesTxt.setText(mDatas.get(position).getImages().size() + " images");

        try {
            SimpleDateFormat storedFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat shownFormat = new SimpleDateFormat("dd MMM, yyyy");
            // Converts the stored "yyyy-MM-dd HH:mm:ss" text to day, short month name and year. If
            // parsing fails, the exception is printed and the row keeps whatever date text it had
            // before.
            holder.createdDateTxt.setText(shownFormat.format(storedFormat.parse(mDatas.get(position).getCreatedAt())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A reused row still holds the listener of the item it showed before: it is dropped, so
        // that the state set here reaches neither that item nor mSelectedTagIds.
        holder.selectTagChk.setOnCheckedChangeListener(null);
        if(mDatas.get(position).isChecked()) {
            holder.selectTagChk.setChecked(true);
            holder.allTagsCv.setCardBackgroundColor(Color.parseColor("#fcda48"));
        } else {
            holder.selectTagChk.setChecked(false);
            holder.allTagsCv.setCardBackgroundColor(Color.WHITE);
        }

        // Keeps the model's checked flag and mSelectedTagIds in step with the user's taps on the
        // checkbox, then hands the whole id list to the host on every change.
        holder.selectTagChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked) {
                    holder.allTagsCv.setCardBackgroundColor(Color.parseColor("#fcda48"));
                    mDatas.get(position).setChecked(true);
                    // Ids are appended in tick order.
                    mSelectedTagIds.add(mDatas.get(position).getId());
                } else {
                    holder.allTagsCv.setCardBackgroundColor(Color.WHITE);
                    mDatas.get(position).setChecked(false);
                    // Unticking drops the id by value through removeSelectedTag, not by list
                    // position.
                    removeSelectedTag(mDatas.get(position).getId());
                }

                // Send data by calling callback interface
                mCallback.onHandleSelection(mSelectedTagIds);

            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the row's views. The card's click handler reads the holder's current adapter
     * position, so it follows the row after filtering.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView mTagNameTxt, totalImagesTxt, createdDateTxt;
        CheckBox selectTagChk;
        CardView allTagsCv;

        MyViewHolder(View view) {
            super(view);

            mTagNameTxt = view.findViewById(R.id.txt_tag_name);
            totalImagesTxt = view.findViewById(R.id.txt_total_images);
            createdDateTxt = view.findViewById(R.id.txt_created_date);
            selectTagChk = view.findViewById(R.id.chk_select_tag);
            allTagsCv = view.findViewById(R.id.cv_all_tags);

            allTagsCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags with a password flag of 1 go through EnterPasswordActivity with STATE
                    // ENTER_PIN and the same extras. Other tags open TaggedImagesActivity
                    // directly. The position indexes mDatas, so it matches the filtered row.
                    if(mDatas.get(getAdapterPosition()).getIsPasswordEnable() == 1) {
                        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), EnterPasswordActivity.class)
                                .putExtra("STATE", Constants.ENTER_PIN).putExtra("TAG_ID", mDatas.get(getAdapterPosition()).getId())
                                .putExtra("IS_PASSWORD_ENABLE", mDatas.get(getAdapterPosition()).getIsPasswordEnable())
                                .putExtra("TAG_NAME", mDatas.get(getAdapterPosition()).getName()));
                    } else {
                        fragment.getActivity().startActivity(new Intent(fragment.getActivity(), TaggedImagesActivity.class)
                                .putExtra("TAG_ID", mDatas.get(getAdapterPosition()).getId())
                                .putExtra("IS_PASSWORD_ENABLE", mDatas.get(getAdapterPosition()).getIsPasswordEnable())
                                .putExtra("TAG_NAME", mDatas.get(getAdapterPosition()).getName()));
                    }
                }
            });

        }
    }

    // Filter tags by name
    public void filter(String charText) {
        // Case is folded with the default locale on both sides, so the match ignores case. An
        // empty query restores the full list. Otherwise any tag whose name contains the query is
        // kept: for example, "Tr" becomes "tr" and matches both "Travel" and "Street".
        charText = charText.toLowerCase(Locale.getDefault());
        mDatas.clear();
        if (charText.length() == 0) {
            mDatas.addAll(imageTags);
        } else {
            System.out.println("---> " + imageTags.size());
            for (ImageTags tag : imageTags) {
                if (tag.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mDatas.add(tag);
                }
            }
        }
        // A full refresh is needed because a filter can remove some rows and add others at the
        // same time.
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry equal to tagId; an id that is not in the list leaves it
     * unchanged.
     */
    private void removeSelectedTag(int tagId) {
        for(int i = 0; i < mSelectedTagIds.size(); i++) {
            // The Integer is unboxed against the int, so this compares values, not object
            // identity.
            if(mSelectedTagIds.get(i) == tagId) {
                // remove(int) removes by index here, not by value.
                mSelectedTagIds.remove(i);
                break;
            }
        }
    }

}
