/*
 * Callback for a Drive file: it receives a contents result and the file's metadata, and answers
 * openModeWriteable with a boolean.
 */
package com.galvinex.ddbs.drivelayer;

import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.Metadata;

public interface FileResultsReadyCallback
{
    void onFileResultsReady(DriveApi.DriveContentsResult result);
    boolean openModeWriteable();
    void onMetaDataReceived(Metadata metadata);
}
