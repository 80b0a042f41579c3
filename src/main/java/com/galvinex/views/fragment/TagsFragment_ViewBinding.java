/*
 * Connects TagsFragment to its layout. ButterKnife.bind in the fragment builds this object, which
 * fills the fragment's five view fields and attaches listeners to four views. The search EditText
 * forwards editor actions to onEditorAction and text changes to onTextChanged. The clear-search
 * image, the add-tag view and the delete view forward clicks to onClick. unbind clears the fields
 * and detaches every listener attached here, and a second call throws.
 */
package com.galvinex.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvinex.R;

public class TagsFragment_ViewBinding implements Unbinder {
  private TagsFragment target;

  private View searchEdtView;

  /**
   * Kept so that unbind can remove this same watcher instance. removeTextChangedListener matches
   * by object, so removing a new watcher would leave this one attached.
   */
  private TextWatcher searchTextWatcher;

  private View clearSearchView;

  private View addNewTagView;

  private View deleteView;

  @UiThread
  public TagsFragment_ViewBinding(final TagsFragment target, View source) {
    this.target = target;

    View view;
    target.mTagsRec = Utils.findRequiredViewAsType(source, R.id.rec_tags, "field 'mTagsRec'", RecyclerView.class);
    target.mNoTagsTxt = Utils.findRequiredViewAsType(source, R.id.txt_no_tags_found, "field 'mNoTagsTxt'", TextView.class);
    // One lookup serves the field and both listeners. The message names all three uses, so a
    // missing view is reported with each of them.
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'mSearchEdt', method 'onEditorAction', and method 'onTextChanged'");
    target.mSearchEdt = Utils.castView(view, R.id.edt_search, "field 'mSearchEdt'", EditText.class);
    searchEdtView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded; the fragment's empty beforeTextChanged and afterTextChanged
    // are never reached through this watcher.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    // The clear-search image is both a field and a click source, so it is found once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.img_clear_search, "field 'mClearSearchImg' and method 'onClick'");
    target.mClearSearchImg = Utils.castView(view, R.id.img_clear_search, "field 'mClearSearchImg'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchCV = Utils.findRequiredViewAsType(source, R.id.cv_search, "field 'mSearchCV'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_new_tag, "method 'onClick'");
    addNewTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    deleteView = view;
    // Clicks here reach onClick, which opens the delete confirmation. The debouncing listener
    // ignores rapid repeat taps, so a double tap does not open it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsFragment target = this.target;
    // Reading target into a local first lets the cleared check run and the field be emptied before
    // any view reference is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagsRec = null;
    target.mNoTagsTxt = null;
    target.mSearchEdt = null;
    target.mClearSearchImg = null;
    target.mSearchCV = null;

    ((TextView) searchEdtView).setOnEditorActionListener(null);
    ((TextView) searchEdtView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEdtView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    addNewTagView.setOnClickListener(null);
    addNewTagView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
