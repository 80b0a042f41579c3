/*
 * Builds a SessionManager and opens a DatabaseAccess in onCreate, then closes the database in
 * onDestroy. Subclasses can use both after they call super.onCreate.
 */
package com.galvinex.views.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvinex.app.SessionManager;
import com.galvinex.helper.DatabaseAccess;

/**
 * Gives its screens the session and an open database before their own onCreate runs.
 */
public class BaseActivity extends AppCompatActivity {

    protected SessionManager mSessionManager;
    protected DatabaseAccess mDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSessionManager = new SessionManager(this);
        mDatabase = new DatabaseAccess(this);
        // Subclasses call super.onCreate first, so the database is already open when their own
        // setup runs.
        mDatabase.open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with open() in onCreate, so each activity instance closes the connection it
        // opened.
        mDatabase.close();
    }
}
