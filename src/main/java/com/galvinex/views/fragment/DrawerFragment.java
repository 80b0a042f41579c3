/*
 * Inflates the drawer layout and sends each of its six item clicks to
 * MainActivity.openNavigationItem, which decides what the item does.
 */
package com.galvinex.views.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvinex.R;
import com.galvinex.views.activity.MainActivity;

/**
 * MainActivity's navigation drawer. Each item closes the drawer after it is chosen.
 */
public class DrawerFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        // Binding wires the @OnClick ids below to onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The contact page is not in this list, so the drawer cannot open it; the More screen can.
     */
    @OnClick({R.id.txt_settings, R.id.txt_about_us, R.id.txt_terms_conditions, R.id.txt_privacy_policy, R.id.txt_rate_app, R.id.txt_share_app})
    @Override
    public void onClick(View v) {
        ((MainActivity) getActivity()).openNavigationItem(v.getId());
    }
}
