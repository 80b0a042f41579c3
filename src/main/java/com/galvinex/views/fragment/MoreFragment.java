/*
 * Shows the app's version and four items, each passed to MainActivity.openNavigationItem. The Back
 * key on this screen returns to the tag list through App.onBackKeyPressed.
 */
package com.galvinex.views.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinex.R;
import com.galvinex.app.App;
import com.galvinex.views.activity.MainActivity;

/**
 * The toolbar menu's "More" screen: the app's version, its pages, rating and sharing.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.txt_app_version) TextView mAppVersionTxt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);

        ((App) getActivity().getApplication()).onBackKeyPressed(this, view, new TagsFragment());
        // This runs after showFragment has reset the title, so this title is the one shown.
        getActivity().setTitle(getString(R.string.txt_more));
        try {
            // Reads versionName from the package manager. If the lookup fails, the exception is
            // only printed and the label keeps its layout text.
            mAppVersionTxt.setText("Version " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Settings, terms and privacy are not reachable from here, only from the drawer.
     */
    @OnClick({R.id.txt_contact_us, R.id.txt_about_us, R.id.txt_rate_app, R.id.txt_share_app})
    @Override
    public void onClick(View v) {
        ((MainActivity) getActivity()).openNavigationItem(v.getId());
    }
}
