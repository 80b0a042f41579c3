/*
 * Lists all image tags in a two-column grid with a search box, sorting by name or date, tag
 * creation and multi-select deletion. onResume opens the database and builds the list through
 * setAllTagsAdapter, and sorting, creating a tag and deleting tags also call it; every rebuild
 * clears the selection. The fragment serves as the adapter's CallbackInterface: onHandleSelection
 * stores the selected tag ids in mSelectedTags and shows the delete button while any are selected,
 * and askForDelete deletes exactly those ids. Typing in the search box only passes the text to the
 * current adapter's filter, without querying the database.
 */
package com.galvinex.views.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.galvinex.R;
import com.galvinex.adapter.AllTagsAdapter;
import com.galvinex.app.App;
import com.galvinex.helper.DatabaseAccess;
import com.galvinex.model.ImageTags;
import com.galvinex.utils.Utils;
import com.galvinex.views.dialogFragment.CreateNewTagDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class TagsFragment extends Fragment implements View.OnClickListener, TextWatcher, TextView.OnEditorActionListener, AllTagsAdapter.CallbackInterface {
    @BindView(R.id.rec_tags)
    RecyclerView mTagsRec;

    @BindView(R.id.txt_no_tags_found)
    TextView mNoTagsTxt;

    @BindView(R.id.edt_search)
    EditText mSearchEdt;

    @BindView(R.id.img_clear_search)
    ImageView mClearSearchImg;

    @BindView(R.id.cv_search)
    CardView mSearchCV;

    /**
     * Ids of the ticked tags, replaced as a whole by onHandleSelection. It is null until
     * setAllTagsAdapter first runs.
     */
    private ArrayList<Integer> mSelectedTags;
    /**
     * Sort key passed to getAllTags. onOptionsItemSelected switches it between "date" and "name",
     * and it survives list rebuilds but not a new fragment instance.
     */
    private String mSortBy = "date";
    private DatabaseAccess mDatabase;
    private AllTagsAdapter mAllTagsAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.fragment_tags, container, false);
        ButterKnife.bind(this, currentView);

        mDatabase = new DatabaseAccess(getActivity());
        // Opened here and again in each onResume, while onPause closes it, so the connection is
        // open whenever the fragment is resumed.
        mDatabase.open();
        // Needed before onCreateOptionsMenu is called, which adds the sort menu.
        setHasOptionsMenu(true);
        ((App) getActivity().getApplication()).onBackKeyPressed(this, currentView, new TagsFragment());

        return currentView;
    }

    /**
     * Returns an empty list if the query throws, leaving the no-tags text and search card as they
     * were. Otherwise an empty result shows the no-tags text and hides the search card, and a
     * non-empty one does the reverse.
     */
    private List<ImageTags> getAllTags() {
        List<ImageTags> mTags = new ArrayList<>();
        try {
            mTags = mDatabase.getAllTags(mSortBy);

            if (mTags.size() == 0) {
                mNoTagsTxt.setVisibility(View.VISIBLE);
                mSearchCV.setVisibility(View.GONE);
            } else {
                mNoTagsTxt.setVisibility(View.GONE);
                mSearchCV.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mTags;
    }

    /**
     * Rebuilds the whole list from the database in the current mSortBy order.
     */
    private void setAllTagsAdapter() {
        mAllTagsAdapter = new AllTagsAdapter(this, getAllTags());
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mTagsRec.setLayoutManager(mLayoutManager);
        mTagsRec.setItemAnimator(new DefaultItemAnimator());
        mTagsRec.setAdapter(mAllTagsAdapter);
        // The new rows are unticked: they show what the search text filters, with no selection.
        mAllTagsAdapter.filter(mSearchEdt.getText().toString());
        onHandleSelection(new ArrayList<Integer>());
    }

    /**
     * With setCancelable(false), back or an outside tap does not close the dialog; only its two
     * buttons do.
     */
    private void askForDelete() {
        new BottomDialog.Builder(getActivity())
                .setTitle(getString(R.string.title_please_confirm))
                .setContent(getString(R.string.msg_delete_tag))
                .setCancelable(false)
                .setPositiveText(getString(R.string.txt_yes_i_m_sure))
                .setNegativeText(getString(R.string.txt_cancel))
                .setPositiveBackgroundColorResource(R.color.colorPrimary)
                .setNegativeTextColorResource(R.color.colorPrimary)
                .setPositiveTextColorResource(android.R.color.white)
                .onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        // Each id is passed to deleteTag as a string. With ids 3 and 7 ticked,
                        // deleteTag runs for "3" and then "7", and the toast reports 2.
                        for (int tagId : mSelectedTags) {
                            mDatabase.deleteTag(String.valueOf(tagId));
                        }
                        dialog.dismiss();
                        // The count is read before setAllTagsAdapter, which empties the selection
                        // and hides the delete button. Reversing the two would always report 0.
                        Toasty.success(getActivity(), getString(R.string.txt_delete_tag_success, mSelectedTags.size()), Toast.LENGTH_LONG).show();
                        setAllTagsAdapter();
                    }
                })
                .onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void openAddNewTagDialog() {
        CreateNewTagDialog dialog = new CreateNewTagDialog();
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), "CREATE_NEW_TAG");
        // Attached after show. On any dismissal the list is rebuilt from the database, so a newly
        // created tag appears and the selection clears.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                setAllTagsAdapter();
            }
        });
    }

    @OnTextChanged(R.id.edt_search)
    @Override
    public void onTextChanged(CharSequence pText, int pStart, int pBefore, int pCount) {
        // Non-empty text shows the clear button and removes the search icon. Empty text hides the
        // button and puts ic_search back on the right edge, where a resource id of 0 means no
        // drawable.
        if (pText.toString().length() != 0) {
            mClearSearchImg.setVisibility(View.VISIBLE);
            mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mClearSearchImg.setVisibility(View.GONE);
            mSearchEdt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search, 0);
        }

        // Runs on every change, including the empty string after clearing. Text restored with a
        // recreated view comes before onResume builds the adapter, which then filters by it.
        if (mAllTagsAdapter != null) mAllTagsAdapter.filter(pText.toString());
    }

    @OnEditorAction(R.id.edt_search)
    @Override
    public boolean onEditorAction(TextView pTextView, int pActionId, KeyEvent pKeyEvent) {
        // Only IME_ACTION_SEARCH is consumed: the keyboard is hidden and returning true stops
        // further handling. Every other action, including Enter from a hardware keyboard
        // (IME_NULL), returns false so the EditText's default handling runs.
        switch (pActionId) {
            case EditorInfo.IME_NULL:
                break;
            case EditorInfo.IME_ACTION_GO:
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                Utils.hideSoftKeyBoard(getView(), getActivity());
                return true;
            default:
                break;
        }
        return false;
    }

    @OnClick({R.id.ll_add_new_tag, R.id.ll_delete, R.id.img_clear_search})
    @Override
    public void onClick(View pView) {
        switch (pView.getId()) {
            case R.id.ll_add_new_tag:
                openAddNewTagDialog();
                break;
            case R.id.ll_delete:
                askForDelete();
                break;
            case R.id.img_clear_search:
                // Setting empty text fires onTextChanged, which hides this button, restores the
                // search icon and resets the filter.
                mSearchEdt.setText("");
                Utils.hideSoftKeyBoard(getView(), getActivity());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence pText, int pStart, int pCount, int pAfter) {

    }

    @Override
    public void afterTextChanged(Editable pEditable) {

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.sort, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both choices rebuild the list from the database, which also unticks every tag and hides
        // the delete button.
        switch (item.getItemId()) {
            case R.id.navigation_sort_by_name:
                mSortBy = "name";
                setAllTagsAdapter();
                break;
            case R.id.navigation_sort_by_date:
                mSortBy = "date";
                setAllTagsAdapter();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the connection closed in onPause before the list is rebuilt from it.
        mDatabase.open();
        setAllTagsAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDatabase.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDatabase.close();
    }

    @Override
    public void onHandleSelection(ArrayList<Integer> pSelectedTags) {
        mSelectedTags = pSelectedTags;
        // INVISIBLE rather than GONE keeps the delete button's space, so the layout does not shift
        // when the selection empties.
        if (pSelectedTags.size() != 0) {
            getView().findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.ll_delete).setVisibility(View.INVISIBLE);
        }
    }
}
