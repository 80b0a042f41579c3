/*
 * Wraps the photo tag database: tbl_tags rows become ImageTags and tbl_images rows become Images,
 * and each tag carries the images whose files still exist on disk. open() must run before any
 * query, since every method uses the database field it sets. Tag reads call getImagesFromTagId
 * once per tag, and that method also fills in missing image dates from file modification times and
 * writes them back. Writes insert or update rows directly, and assignImagesToTag skips paths a tag
 * already holds and then returns the tag's image list read again.
 */
package com.galvinex.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvinex.model.ImageTags;
import com.galvinex.model.Images;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Shared by getInstance; it keeps the context of the first caller.
     */
    private static DatabaseAccess instance;
    private Context context;

    public DatabaseAccess(Context context) {
        this.context = context;
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DatabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // Later calls return the first instance and ignore the context they pass.
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Sets the field that every query uses; until this runs, any query fails on a null
        // database.
        this.database = openHelper.getWritableDatabase();
    }

    /**
     * Close the database connection.
     */
    public void close() {
        // Allows close before open; the field still holds the closed handle, so open() must run
        // again before further queries.
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Read all tags from the database.
     *
     * @return a List of tags
     */
    public List<ImageTags> getAllTags(String order) throws Exception {
        List<ImageTags> list = new ArrayList<>();
        String queryRecentFirst = "SELECT * FROM tbl_tags ORDER BY created_at DESC";
        String querySorted = "SELECT * FROM tbl_tags ORDER BY name ASC";
        // Any order other than "date", e.g. "name", sorts by name from A to Z; order must not be
        // null, since equals is called on it.
        Cursor cursor = database.rawQuery(order.equals("date") ? queryRecentFirst : querySorted, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ImageTags tag = new ImageTags();
            tag.setId(cursor.getInt(cursor.getColumnIndex("id")));
            tag.setName(cursor.getString(cursor.getColumnIndex("name")));
            tag.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
            tag.setIsPasswordEnable(cursor.getInt(cursor.getColumnIndex("is_password_enable")));
            // Each tag costs one more query for its images, so N tags mean N+1 queries.
            List<Images> imgList = getImagesFromTagId(tag.getId());
            tag.setImages(imgList);
            list.add(tag);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    @SuppressLint("SimpleDateFormat")
    public List<Images> getImagesFromTagId(int tagId) throws Exception {
        List<Images> list = new ArrayList<>();
        // Newest first: dates stored as yyyy-MM-dd HH:mm:ss text sort in time order.
        Cursor cursor = database.rawQuery("SELECT * FROM tbl_images WHERE tag_id =? ORDER BY real_date_time DESC", new String[]{String.valueOf(tagId)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Images img = new Images();
            img.setId(cursor.getInt(cursor.getColumnIndex("id")));
            img.setTagId(cursor.getInt(cursor.getColumnIndex("tag_id")));
            img.setImagePath(cursor.getString(cursor.getColumnIndex("image_path")));
            img.setRealDateTime(cursor.getString(cursor.getColumnIndex("real_date_time")));
            System.out.println("Creation Date " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new File(img.getImagePath()).lastModified())));
            // Rows whose file is gone stay in the table but are not returned.
            if (new File(img.getImagePath()).exists()) {
                // A null or empty date is taken from the file's last-modified time, formatted as
                // yyyy-MM-dd HH:mm:ss, written back to the row and set on the object, so later
                // reads of this row skip this step.
                if (img.getRealDateTime() == null || img.getRealDateTime().equals("")) {
                    ContentValues values = new ContentValues();
                    values.put("real_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new File(img.getImagePath()).lastModified())));
                    database.update("tbl_images", values, "id=?", new String[]{String.valueOf(img.getId())});
                    img.setRealDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new File(img.getImagePath()).lastModified())));
                }
                list.add(img);
            }
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public boolean isTagExist(String name) {
        Cursor cursor = database.rawQuery("SELECT * FROM tbl_tags WHERE name =?", new String[]{String.valueOf(name)});
        // Exact name match; true for one or more rows.
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public int addNewTag(String name, String currentDate) throws Exception {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("created_at", currentDate);
        database.insert("tbl_tags", null, contentValues);
        // The id is read back by a second query, not taken from insert's return value.
        return getLastInsertedId("tbl_tags");
    }

    private int getLastInsertedId(String tagsTable) {
        int lastId = 0;
        Cursor cursor = database.rawQuery("SELECT * FROM tbl_tags", null);
        // Takes the id of the last row this query yields, or 0 when tbl_tags has no rows.
        if (cursor.moveToLast()) {
            lastId = cursor.getInt(cursor.getColumnIndex("id"));
        }
        cursor.close();
        return lastId;
    }

    public List<Images> assignImagesToTag(int id, List<String> list) throws Exception {
        // One ContentValues serves every insert: tag_id is set once, and image_path and
        // real_date_time are overwritten on each pass.
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag_id", id);
        for (String img : list) {
            // A path already in the tag is not stored again.
            if (checkExistingImage(id, img)) continue;
            System.out.println("image_path " + img);
            System.out.println("Creation Date " + new File(img).lastModified());
            contentValues.put("image_path", img);
            contentValues.put("real_date_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new File(img).lastModified())));
            // A path listed twice is stored once, since the check on the second pass sees the row
            // just inserted.
            database.insert("tbl_images", null, contentValues);

        }
        // Reads the tag again, so the result includes earlier images and leaves out paths whose
        // files do not exist.
        return getImagesFromTagId(id);
    }

    public boolean checkExistingImage(int mTagId, String image) {
        Cursor cursor = database.rawQuery("SELECT * FROM tbl_images WHERE tag_id = ? AND image_path = ?", new String[]{String.valueOf(mTagId), String.valueOf(image)});
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public void deleteTag(String tagId) {
        database.delete("tbl_tags", "id=?", new String[]{tagId});
    }

    public void deleteImage(int imgId) {
        database.delete("tbl_images", "id=?", new String[]{String.valueOf(imgId)});
    }

    public void enablePasswordProtection(int tagId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_password_enable", 1);
        database.update("tbl_tags", contentValues, "id=?", new String[]{String.valueOf(tagId)});
    }

    public void disablePasswordProtection(int tagId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_password_enable", 0);
        // Sets the flag to 0, the value enablePasswordProtection sets to 1.
        database.update("tbl_tags", contentValues, "id=?", new String[]{String.valueOf(tagId)});
    }

    public void disableAllPasswordProtection() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_password_enable", 0);
        // A null where clause updates every row in tbl_tags.
        database.update("tbl_tags", contentValues, null, null);
    }
}
