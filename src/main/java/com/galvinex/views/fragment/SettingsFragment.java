/*
 * Shows the settings screen and launches an activity for each of its three items: password
 * protection, backup and restore. For the password item, an extra tells the launched activity
 * whether to create a PIN or remove one, based on whether a password is currently set. Creating
 * the view sets the title and hands the fragment, its root view and a new TagsFragment to the
 * application's back-key handling.
 */
package com.galvinex.views.fragment;

import android.content.Intent;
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
import com.galvinex.app.Constants;
import com.galvinex.app.SessionManager;
import com.galvinex.helper.DatabaseOpenHelper;
import com.galvinex.views.activity.BackupActivity;
import com.galvinex.views.activity.EnterPasswordActivity;
import com.galvinex.views.activity.RestoreBackupActivity;

public class SettingsFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.txt_enable_password_protection) TextView mPasswordProtectionTxt;

    /**
     * Created in onCreateView and read only when the password item is tapped.
     */
    private SessionManager mSessionManager;
    private DatabaseOpenHelper mDdbHelper;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        // Clicks reach onClick only through this binding, so it must happen before the view is
        // shown.
        ButterKnife.bind(this, view);

        /* Set action bar title */
        getActivity().setTitle(getString(R.string.txt_settings));


        /* Initialize session manager */
        mSessionManager = new SessionManager(getContext());

        /* Initialize dataBase */
        mDdbHelper = new DatabaseOpenHelper(getActivity());


        /* Capture backKey pressed event */
        ((App) getActivity().getApplication()).onBackKeyPressed(this, view, new TagsFragment());


        return view;
    }


    /**
     * These ids have to match the ones wired in SettingsFragment_ViewBinding; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({ R.id.txt_enable_password_protection, R.id.txt_backup_with_googledrive, R.id.txt_restore_backup })
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.txt_enable_password_protection:
                Intent intent = new Intent(getActivity(), EnterPasswordActivity.class);
                // The choice is made on each tap, so after a PIN is created and the user returns,
                // the next tap sends REMOVE_PIN instead of CREATE_PIN.
                intent.putExtra("STATE", mSessionManager.isPasswordSet() ? Constants.REMOVE_PIN : Constants.CREATE_PIN);
                startActivity(intent);
                break;

            case R.id.txt_backup_with_googledrive:
                // These two items start their activities with no extras.
                startActivity(new Intent(getActivity(), BackupActivity.class));
                break;

            case R.id.txt_restore_backup:
                startActivity(new Intent(getActivity(), RestoreBackupActivity.class));
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
