/*
 * Simulates another app sharing images into SelectedImagePreviewActivity and checks which tag they
 * land in. FakeMediaStore is registered under MediaStore's authority and maps a content URI's last
 * path segment to an index in PATHS, which setUp fills with the paths of two real image files.
 * share() builds the screen with an image type, idles, and returns the EXISTING_TAGS dialog,
 * through which each test picks a tag, creates one or cancels. shownImages then counts the rows
 * TaggedImagesActivity lays out for the tag.
 */
package com.galvinex;

import static com.galvinex.Ui.click;
import static com.galvinex.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvinex.helper.DatabaseAccess;
import com.galvinex.views.activity.SelectedImagePreviewActivity;
import com.galvinex.views.activity.TaggedImagesActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareInTest {

    private DatabaseAccess db;
    private int tagId;
    /**
     * The files whose absolute paths the provider returns for ids 0 and 1.
     */
    private File first, second;

    /** MediaStore as far as the app asks it: the file path of image N. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. setUp clears and
         * refills it, so no test sees another test's paths.
         */
        static final List<String> PATHS = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and order and returns one row holding the DATA column. For
         * example, .../media/1 yields second's path. A segment that is not a number, or is out of
         * range, throws.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{PATHS.get(Integer.parseInt(uri.getLastPathSegment()))});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Ui.useExternalStorage();
        db = new DatabaseAccess(RuntimeEnvironment.getApplication());
        db.open();
        tagId = db.addNewTag("Shared", "2024-05-01 10:00:00");
        first = Ui.image("one.png");
        second = Ui.image("two.png");
        FakeMediaStore.PATHS.clear();
        FakeMediaStore.PATHS.addAll(Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()));
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Another app shares into this one; returns the tag dialog it opens. */
    private Dialog share(SelectedImagePreviewActivity[] screen, Intent intent) {
        // The one-element array hands the built screen back to the caller along with the returned
        // dialog.
        screen[0] = Robolectric.buildActivity(SelectedImagePreviewActivity.class, intent.setType("image/*")).setup().get();
        idle();
        return dialog(screen[0], "EXISTING_TAGS");
    }

    private int shownImages() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TaggedImagesActivity.class)
                .putExtra("TAG_ID", tagId).putExtra("TAG_NAME", "Shared");
        TaggedImagesActivity tag = Robolectric.buildActivity(TaggedImagesActivity.class, open).setup().get();
        idle();
        // getChildCount counts laid-out rows rather than adapter items, which is why the screen is
        // idled first.
        return ((RecyclerView) tag.findViewById(R.id.rec_tagged_images)).getChildCount();
    }

    @Test
    public void sharedImagesGoToTheChosenTag() throws Exception {
        SelectedImagePreviewActivity[] screen = new SelectedImagePreviewActivity[1];
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                new ArrayList<>(Arrays.asList(media(0), media(1))));
        Dialog dialog = share(screen, send);
        // Both URIs sent in EXTRA_STREAM are listed in the preview.
        assertEquals(2, ((RecyclerView) screen[0].findViewById(R.id.rec_selected)).getAdapter().getItemCount());

        // Tapping the first existing tag assigns every shared image to it, shows the success toast
        // and finishes the screen.
        click(((RecyclerView) dialog.findViewById(R.id.rec_existing_tags)).getChildAt(0));
        assertEquals(screen[0].getString(R.string.txt_tag_assign_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen[0].isFinishing());
        assertEquals(2, db.getImagesFromTagId(tagId).size());
        assertEquals(2, shownImages());
    }

    private static Uri media(int id) {
        return Uri.parse("content://media/external/images/media/" + id);
    }

    @Test
    public void oneImageGoesToTheChosenTag() throws Exception {
        SelectedImagePreviewActivity[] screen = new SelectedImagePreviewActivity[1];
        Intent send = new Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, media(0));
        click(((RecyclerView) share(screen, send).findViewById(R.id.rec_existing_tags)).getChildAt(0));
        // The stored path is the absolute path the provider returned for id 0.
        assertEquals(first.getAbsolutePath(), db.getImagesFromTagId(tagId).get(0).getImagePath());
        assertEquals(1, shownImages());
    }

    @Test
    public void createNewBringsTheChoiceBackWithTheNewTag() throws Exception {
        SelectedImagePreviewActivity[] screen = new SelectedImagePreviewActivity[1];
        Dialog dialog = share(screen, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, media(0)));
        // Create new opens a second dialog under CREATE_NEW_TAG. Saving brings the tag list back,
        // and the new tag appears in row 0.
        click(dialog.findViewById(R.id.btn_create_new));
        Dialog create = dialog(screen[0], "CREATE_NEW_TAG");
        ((EditText) create.findViewById(R.id.edt_tag_name)).setText("Azulejos");
        click(create.findViewById(R.id.btn_save));

        RecyclerView tags = dialog(screen[0], "EXISTING_TAGS").findViewById(R.id.rec_existing_tags);
        idle();
        assertEquals("Azulejos", ((TextView) tags.getChildAt(0).findViewById(R.id.txt_tag_name)).getText().toString());
        click(tags.getChildAt(0));
        // Tags are fetched in name order, and "Azulejos" sorts before "Shared", so element 0 is
        // the new tag.
        assertEquals(first.getAbsolutePath(), db.getImagesFromTagId(db.getAllTags("name").get(0).getId()).get(0).getImagePath());
    }

    private static Dialog dialog(SelectedImagePreviewActivity screen, String tag) {
        // Dialog fragments are looked up by the tag string they were shown with.
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void cancelStoresNothing() throws Exception {
        SelectedImagePreviewActivity[] screen = new SelectedImagePreviewActivity[1];
        Dialog dialog = share(screen, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, media(0)));
        // Cancel finishes the screen without assigning any image.
        click(dialog.findViewById(R.id.btn_cancel));
        assertTrue(screen[0].isFinishing());
        assertEquals(0, db.getImagesFromTagId(tagId).size());
    }
}
