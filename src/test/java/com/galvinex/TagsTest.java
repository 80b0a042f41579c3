/*
 * Robolectric tests of the tag list on MainActivity. Each test seeds three tags with distinct
 * creation dates, builds and resumes the activity, then drives it through the Ui helpers and
 * checks rows, dialogs, toasts and started intents. Rows are read from the RecyclerView's laid-out
 * children, so the helpers idle the main looper first to let adapter updates land. Tests seed tags
 * and check stored results through their own DatabaseAccess on the application context.
 */
package com.galvinex;

import static com.galvinex.Ui.click;
import static com.galvinex.Ui.idle;
import static com.galvinex.Ui.rows;
import static com.galvinex.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvinex.helper.DatabaseAccess;
import com.galvinex.views.activity.EnterPasswordActivity;
import com.galvinex.views.activity.MainActivity;
import com.galvinex.views.activity.TaggedImagesActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    private DatabaseAccess db;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        db = new DatabaseAccess(RuntimeEnvironment.getApplication());
        db.open();
        // The dates order the tags cats, Alps, Beach from newest to oldest, while by name the
        // order is Alps, Beach, cats, so the two sort orders give different rows.
        db.addNewTag("Beach", "2024-03-01 10:00:00");
        db.addNewTag("cats", "2024-05-02 09:30:00");
        db.addNewTag("Alps", "2024-04-15 18:00:00");
        // setup() drives the activity through create, start and resume, so the tags are added
        // first to be in its first load.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // All row positions below count the visible children of this list, not adapter data.
        list = activity.findViewById(R.id.rec_tags);
    }

    /**
     * Taps the checkbox in the visible row at this position and idles so the selection change
     * reaches the screen.
     */
    private void check(int row) {
        list.getChildAt(row).findViewById(R.id.chk_select_tag).performClick();
        idle();
    }

    /**
     * Finds the view showing the given string resource's text in the latest dialog's window and
     * clicks it; if no view shows that text, withText gives null and the click throws.
     */
    private void clickDialogButton(int text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(withText(dialog.getWindow().getDecorView(), activity.getString(text)));
    }

    @Test
    public void showsTagsNewestFirstWithCountAndDate() {
        // Default order is newest first: cats from 2024-05-02, then Alps from 2024-04-15, then
        // Beach from 2024-03-01.
        assertEquals(Arrays.asList("cats", "Alps", "Beach"), rows(list, R.id.txt_tag_name));
        assertEquals("0 images", rows(list, R.id.txt_total_images).get(0));
        // The stored "2024-05-02 09:30:00" is expected as day, short month name and year.
        assertEquals("02 May, 2024", rows(list, R.id.txt_created_date).get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_no_tags_found).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_search).getVisibility());
    }

    @Test
    public void createsTagAfterRejectingEmptyAndDuplicateNames() throws Exception {
        click(activity.findViewById(R.id.ll_add_new_tag));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CREATE_NEW_TAG");
        EditText name = dialog.getDialog().findViewById(R.id.edt_tag_name);
        View save = dialog.getDialog().findViewById(R.id.btn_save);

        // Saving with an empty field is expected to keep the dialog and put the error on the
        // field.
        click(save);
        assertEquals(activity.getString(R.string.err_enter_tag_name), name.getError().toString());

        // "cats" already exists, so the save is refused with an alert while the create dialog
        // stays open.
        name.setText("cats");
        click(save);
        assertEquals(activity.getString(R.string.err_tag_already_exists),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(dialog.getDialog().isShowing());

        // The surrounding spaces are expected to be dropped: the new row reads "Dogs" and, as the
        // newest tag, comes first.
        name.setText(" Dogs ");
        click(save);
        assertEquals(activity.getString(R.string.txt_tag_created_success), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CREATE_NEW_TAG"));
        assertEquals("Dogs", rows(list, R.id.txt_tag_name).get(0));
        // Three seeded tags plus Dogs gives four stored tags.
        assertEquals(4, db.getAllTags("date").size());
    }

    @Test
    public void searchFiltersIgnoringCaseAndClears() {
        EditText search = activity.findViewById(R.id.edt_search);
        // "AL" matches only Alps once case is ignored; Beach and cats contain no "al".
        search.setText("AL");
        assertEquals(Arrays.asList("Alps"), rows(list, R.id.txt_tag_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_clear_search).getVisibility());

        click(activity.findViewById(R.id.img_clear_search));
        assertEquals("", search.getText().toString());
        assertEquals(3, rows(list, R.id.txt_tag_name).size());
        assertEquals(View.GONE, activity.findViewById(R.id.img_clear_search).getVisibility());
    }

    @Test
    public void recreatedScreenKeepsSearchText() {
        ((EditText) activity.findViewById(R.id.edt_search)).setText("AL");
        // Recreating the activity goes through saved state, so the restored search text has to
        // filter the rebuilt list again.
        activity = controller.recreate().get();
        list = activity.findViewById(R.id.rec_tags);
        assertEquals(Arrays.asList("Alps"), rows(list, R.id.txt_tag_name));
    }

    @Test
    public void searchAndClearKeepTicksInStepWithSelection() {
        // Ticks cats; the search then hides it and the clear shows it again at row 0.
        check(0);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("AL");
        idle();
        click(activity.findViewById(R.id.img_clear_search));
        // Tapping cats again must untick it, which only hides the delete bar if the tick survived
        // the search and the clear.
        check(0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_delete).getVisibility());
    }

    @Test
    public void sortKeepsSearchAndClearsSelection() {
        check(0);
        ((EditText) activity.findViewById(R.id.edt_search)).setText("s");
        shadowOf(activity).clickMenuItem(R.id.navigation_sort_by_name);
        // Sorting by name orders the still-filtered rows as Alps, cats, and the earlier tick on
        // cats is expected to be dropped.
        assertEquals(Arrays.asList("Alps", "cats"), rows(list, R.id.txt_tag_name));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_delete).getVisibility());
    }

    @Test
    public void sortsByNameAndByDate() {
        shadowOf(activity).clickMenuItem(R.id.navigation_sort_by_name);
        assertEquals(Arrays.asList("Alps", "Beach", "cats"), rows(list, R.id.txt_tag_name));
        shadowOf(activity).clickMenuItem(R.id.navigation_sort_by_date);
        assertEquals(Arrays.asList("cats", "Alps", "Beach"), rows(list, R.id.txt_tag_name));
    }

    @Test
    public void deletesCheckedTagsOnlyWhenConfirmed() throws Exception {
        View delete = activity.findViewById(R.id.ll_delete);
        assertEquals(View.INVISIBLE, delete.getVisibility());
        check(0);
        // Rows 0 and 2 are cats and Beach, leaving Alps after the delete.
        check(2);
        assertEquals(View.VISIBLE, delete.getVisibility());

        click(delete);
        clickDialogButton(R.string.txt_cancel);
        // Cancelling leaves all three tags stored.
        assertEquals(3, db.getAllTags("date").size());

        click(delete);
        clickDialogButton(R.string.txt_yes_i_m_sure);
        // The success message is formatted with the number of deleted tags, here 2.
        assertEquals(activity.getString(R.string.txt_delete_tag_success, 2), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alps"), rows(list, R.id.txt_tag_name));
        assertEquals(View.INVISIBLE, delete.getVisibility());
    }

    @Test
    public void opensTagOrAsksForPinWhenProtected() throws Exception {
        // By name Alps comes first; in the default date order it is visible row 1.
        int alps = db.getAllTags("name").get(0).getId();
        idle();
        click(list.getChildAt(1).findViewById(R.id.cv_all_tags));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaggedImagesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(alps, opened.getIntExtra("TAG_ID", 0));
        assertEquals("Alps", opened.getStringExtra("TAG_NAME"));

        db.enablePasswordProtection(alps);
        // Re-sorting makes the list reload from the database so the row sees the protection just
        // stored, while Alps stays at row 1.
        shadowOf(activity).clickMenuItem(R.id.navigation_sort_by_date);
        idle();
        click(list.getChildAt(1).findViewById(R.id.cv_all_tags));
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterPasswordActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, opened.getIntExtra("STATE", 0));
        assertEquals(alps, opened.getIntExtra("TAG_ID", 0));
        // Only a non-zero flag is required, not a particular value.
        assertFalse(opened.getIntExtra("IS_PASSWORD_ENABLE", 0) == 0);
    }
}
