/*
 * Exercises the tagged-images screen under Robolectric against a real database. setUp opens the
 * database and creates one tag. open() assigns image paths to that tag and then launches
 * TaggedImagesActivity for it, and each test drives the grid, the add button, the picker, sharing
 * and deletion from there. The images are real PNG files whose modification times image() sets,
 * and the ordering assertions depend on those times, newest first. The picker's result has to be
 * handed back through receiveResult and the looper idled before the screen shows new rows.
 */
package com.galvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.galvinex.helper.DatabaseAccess;
import com.galvinex.views.activity.GalleryViewActivity;
import com.galvinex.views.activity.TaggedImagesActivity;
import com.squareup.picasso.PicassoProvider;
import com.zhihu.matisse.ui.MatisseActivity;


import java.io.File;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    /**
     * The database helper, the intents and the expected strings all use this one application, so
     * assertions compare against the same resources the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private DatabaseAccess db;
    private int tagId;

    @Before
    public void setUp() throws Exception {
        // Robolectric does not create content providers on its own, so Picasso's provider is set
        // up explicitly before any screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Ui.useExternalStorage();
        db = new DatabaseAccess(app);
        db.open();
        // The id returned here is the one open() assigns images to and passes as TAG_ID.
        tagId = db.addNewTag("Trip", "2024-05-01 08:00:00");
    }

    // A PNG in Pictures, modified at hour:00 on 1 May 2024.
    private static String image(String name, int hour) throws Exception {
        File file = Ui.image(name);
        // GregorianCalendar counts months from zero, and only the hour differs between calls, so a
        // larger hour always means a newer file.
        file.setLastModified(new GregorianCalendar(2024, 4, 1, hour, 0).getTimeInMillis());
        return file.getPath();
    }

    /**
     * The paths are assigned before the activity is built, so its first load already finds them;
     * with no paths it opens the empty tag. IS_PASSWORD_ENABLE is 0 to match the unprotected tag
     * made in setUp.
     */
    private TaggedImagesActivity open(String... paths) throws Exception {
        db.assignImagesToTag(tagId, Arrays.asList(paths));
        Intent intent = new Intent(app, TaggedImagesActivity.class).putExtra("TAG_ID", tagId)
                .putExtra("TAG_NAME", "Trip").putExtra("IS_PASSWORD_ENABLE", 0);
        return Robolectric.buildActivity(TaggedImagesActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.rec_tagged_images);
    }

    /**
     * Returns the next activity the click started, or null if it started none, as the
     * permission-denied step checks.
     */
    private static Intent click(Activity activity, int id) {
        Ui.click(activity.findViewById(id));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * For each wanted path, scans every grid row and clicks the row whose item equals that File. A
     * path not in the grid is passed over without error, and the clicks follow the order of the
     * paths. The first assertion fails at once if the click opened something other than the
     * picker.
     */
    private static MatisseActivity pick(Intent started, String... paths) {
        assertEquals(MatisseActivity.class, shadowOf(started).getIntentClass());
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, started).setup().get();
        GridView grid = picker.findViewById(android.R.id.list);
        for (String path : paths)
            for (int i = 0; i < grid.getCount(); i++)
                if (new File(path).equals(grid.getItemAtPosition(i)))
                    grid.performItemClick(null, i, i);
        return picker;
    }

    @Test
    public void showsImagesNewestFirstAndOpensGallery() throws Exception {
        assertEquals(View.VISIBLE, open().findViewById(R.id.txt_no_images_found).getVisibility());

        String morning = image("morning.png", 9), afternoon = image("afternoon.png", 15);
        TaggedImagesActivity activity = open(morning, afternoon);
        // afternoon (hour 15) comes back before morning (hour 9) even though it was assigned
        // second, so the stored order follows file time, newest first.
        assertEquals(afternoon, db.getImagesFromTagId(tagId).get(0).getImagePath());
        assertEquals(morning, db.getImagesFromTagId(tagId).get(1).getImagePath());
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        // Clicking position 1 must open the gallery on that same image: the pager holds both
        // images and starts at index 1.
        grid(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPager pager = Robolectric.buildActivity(GalleryViewActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void addsPickedImages() throws Exception {
        String first = image("a.png", 9);
        TaggedImagesActivity activity = open();
        // Without the storage permission, the click asks for it instead of opening the picker.
        // Robolectric records the request as a started activity with this action, and the denial
        // shows a toast.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(activity, R.id.ll_add_new_image).getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.permission_request_denied), ShadowToast.getTextOfLatestToast());

        // Once the permission is granted, the same click opens the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent started = click(activity, R.id.ll_add_new_image);
        MatisseActivity picker = pick(started, first, image("b.png", 10));
        // Clicking this button finishes the picker with a result, which is then delivered to the
        // tagged-images screen as the system would deliver it.
        Ui.click(picker.findViewById(android.R.id.button1));
        shadowOf(activity).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.idle();
        assertEquals(2, db.getImagesFromTagId(tagId).size());
        assertEquals(2, grid(activity).getAdapter().getItemCount());

        // Ticking an image puts the screen into selection mode; the end of the test checks that
        // adding images leaves that mode.
        grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_select_image).performClick();
        started = click(activity, R.id.ll_add_new_image);
        // first is already in the tag, so picking it again raises the duplicate toast. Only c.png
        // is added, which gives the count of 1 in the success message and 3 rows.
        picker = pick(started, first, image("c.png", 11));
        assertEquals(app.getString(R.string.err_duplicate_image), ShadowToast.getTextOfLatestToast());
        Ui.click(picker.findViewById(android.R.id.button1));
        shadowOf(activity).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.idle();
        assertEquals(app.getString(R.string.msg_images_added_success, 1), ShadowToast.getTextOfLatestToast());
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        // After the add, the delete bar and the share button are hidden again even though an image
        // had been ticked.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fab_share_images).getVisibility());
    }

    @Test
    public void sharesAndDeletesTickedImages() throws Exception {
        // Hours 9, 10 and 8 put the grid in the order newer, older, oldest, so ticking positions 0
        // and 1 selects newer and older.
        String older = image("a.png", 9), newer = image("b.png", 10), oldest = image("c.png", 8);
        TaggedImagesActivity activity = open(older, newer, oldest);
        for (int i = 0; i < 2; i++)
            grid(activity).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.chk_select_image).performClick();
        View delete = activity.findViewById(R.id.ll_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        // Share wraps an ACTION_SEND_MULTIPLE in a chooser, and its streams are FileProvider URIs
        // listed in grid order.
        Intent chooser = click(activity, R.id.fab_share_images);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Arrays.asList(FileProvider.getUriForFile(app, "com.galvinex.fileprovider", new File(newer)),
                FileProvider.getUriForFile(app, "com.galvinex.fileprovider", new File(older))),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // Delete first asks for confirmation in a dialog. Only after the yes button are the two
        // ticked images removed, which leaves oldest.
        click(activity, R.id.ll_delete);
        Ui.click(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.txt_yes_i_m_sure)));
        assertEquals(oldest, db.getImagesFromTagId(tagId).get(0).getImagePath());
        assertEquals(1, grid(activity).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }
}
