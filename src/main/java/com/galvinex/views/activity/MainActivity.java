/*
 * Hosts the toolbar, the navigation drawer and the one container that screens replace each other
 * in. Drawer and More items come through openNavigationItem. That method swaps screens with
 * showFragment, starts a web page screen, the store or a share chooser, and always closes the
 * drawer. No back stack is used; dispatchKeyEvent takes Back only while the drawer is open.
 */
package com.galvinex.views.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.galvinex.R;
import com.galvinex.app.Constants;
import com.galvinex.views.fragment.DrawerFragment;
import com.galvinex.views.fragment.MoreFragment;
import com.galvinex.views.fragment.SettingsFragment;
import com.galvinex.views.fragment.TagsFragment;

/**
 * The launcher: a toolbar, the navigation drawer and a container that shows the tag list first.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Used by showFragment, openNavigationItem and dispatchKeyEvent to close the drawer or check
     * whether it is open.
     */
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.txt_open_drawer, R.string.txt_close_drawer);
        mDrawerLayout.addDrawerListener(toggle);
        // Draws the toolbar's drawer icon to match the drawer's current state.
        toggle.syncState();

        // Only runs on a fresh start. After a recreation the fragment manager restores the
        // fragments it had, so the screen that was shown stays instead of being reset to the tag
        // list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_drawer, new DrawerFragment())
                    .replace(R.id.container, new TagsFragment())
                    .commit();
        }
    }

    /**
     * Shows the fragment in the container under the app's title (a fragment may set its own)
     * and closes the drawer.
     */
    public void showFragment(Fragment fragment) {
        // The commit below runs asynchronously, so the new fragment's onCreateView runs after this
        // line and any title it sets replaces this one, as MoreFragment does.
        setTitle(R.string.app_name);
        // Nothing is added to the back stack, so a screen replaced here cannot be popped back.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * An item of the drawer or of the More screen: shows its screen, opens its page, rates or
     * shares the app, then closes the drawer.
     */
    public void openNavigationItem(int id) {
        // An id that matches no case falls through and only closes the drawer.
        switch (id) {
            case R.id.txt_settings:
                showFragment(new SettingsFragment());
                break;
            case R.id.txt_about_us:
                openPage("about_us.html", R.string.txt_about_us);
                break;
            case R.id.txt_contact_us:
                openPage("contact_us.html", R.string.txt_contact_us);
                break;
            case R.id.txt_terms_conditions:
                openPage("terms_conditions.html", R.string.txt_terms_conditions);
                break;
            case R.id.txt_privacy_policy:
                openPage("privacy_policy.html", R.string.txt_privacy_policy);
                break;
            case R.id.txt_rate_app:
                // Opens the store page through the market scheme. Without an app that handles it,
                // the exception is only printed.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.txt_share_app:
                // Shares a text that puts the store web link for this package into the
                // txt_share_app_message string.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.txt_share_app_message,
                                "https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(Intent.createChooser(intent, getString(R.string.txt_share_app)));
                break;
        }
        // Runs for every item, including ones that leave for another activity.
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Opens one of the app's web pages, under Constants.SERVER_URL, with the given title.
     */
    private void openPage(String page, int title) {
        // For example, "about_us.html" becomes Constants.SERVER_URL followed by "about_us.html",
        // under the translated About Us title.
        startActivity(new Intent(this, TermsConditionsAcivity.class)
                .putExtra("URL", Constants.SERVER_URL + page).putExtra("TITLE", getString(title)));
    }

    /**
     * Back with the drawer open closes the drawer, before the shown screen takes the key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the drawer is open, both the down and up Back events are consumed, so the shown
        // screen's key listener never sees them. The drawer closes on the up event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The More item swaps screens the same way as a drawer item, through showFragment.
        if (item.getItemId() == R.id.navigation_more) {
            showFragment(new MoreFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
