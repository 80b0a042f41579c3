/*
 * Keeps login and backup settings in one SharedPreferences file, reading through pref and writing
 * through a single shared editor whose changes each setter commits at once. The password is stored
 * as the given string, and a separate flag records whether one has been set.
 */
package com.galvinex.app;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {


    public static final String ASK_FOR_RESTORE ="ask_for_restore";
    private static final String PREF_NAME = "GalviNex";
    public static final String LAST_BACKUP_DATE = "last_backup_date";
    public static final String PASSWORD = "password";

    private static final String IS_PASSWORD_SET = "is_password_set";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context context;


    public SessionManager(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file private to this app. One editor serves every setter.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();

    }

    /**
     * Writes the flag and the value in one commit, so isPasswordSet and getPassword agree once
     * this returns.
     */
    public void setPassword(String password) {
        editor.putBoolean(IS_PASSWORD_SET, true);
        editor.putString(PASSWORD, password);
        editor.commit();
    }

    public String getPassword() {
        // Returns null if no password was ever saved or after clearPassword.
        return pref.getString(PASSWORD, null);
    }

    public void setLastBackupDate(String date) {
        editor.putString(LAST_BACKUP_DATE, date);
        editor.commit();
    }

    public String getLastBackupDate() {
        // Null until setLastBackupDate runs; the date comes back in whatever string form the
        // caller passed.
        return pref.getString(LAST_BACKUP_DATE, null);
    }

    public void setAskForRestore(boolean askForRestore) {
        editor.putBoolean(ASK_FOR_RESTORE,askForRestore);
        editor.commit();
    }

    public boolean isAskForRestore(){
        // Defaults to false when the flag has never been written.
        return pref.getBoolean(ASK_FOR_RESTORE, false);
    }

    /**
     * Clears the password and its flag only; the backup date and restore flag stay.
     */
    public void clearPassword() {
        editor.remove(IS_PASSWORD_SET);
        editor.remove(PASSWORD);
        editor.commit();
    }

    public boolean isPasswordSet() {
        return pref.getBoolean(IS_PASSWORD_SET, false);
    }
}
