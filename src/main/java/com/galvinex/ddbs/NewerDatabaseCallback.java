/*
 * Callback interface whose implementer is told which copy is newer: local or drive.
 */
package com.galvinex.ddbs;

public interface NewerDatabaseCallback {
    void localNewer();
    void driveNewer();

}
