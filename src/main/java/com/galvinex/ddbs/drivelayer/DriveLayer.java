package com.galvinex.ddbs.drivelayer;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;

/**
 * Finds the file with the given title in Drive's app folder, creates it when it is missing and the
 * callback writes, and opens its contents for the callback. When the callback reads and there is
 * no such file, it gets onMetaDataReceived(null) and nothing more.
 */
public class DriveLayer implements QuerierResultCallback, DriveFioResultsCallback {
    private final FileResultsReadyCallback mCallback;
    // Drive's stand-in connects at once in place of sign-in, so there is no client to build.
    private final GoogleApiClient mClient = null;
    private String mTitle;

    public DriveLayer(FileResultsReadyCallback callback) {
        mCallback = callback;
    }

    public GoogleApiClient getClient() {
        return mClient;
    }

    public void openFile(String title) {
        mTitle = title;
        Drive.DriveApi.getAppFolder(mClient).listChildren(mClient).setResultCallback(this::onChildren);
    }

    private void onChildren(DriveApi.MetadataBufferResult result) {
        Metadata found = null;
        MetadataBuffer buffer = result.getMetadataBuffer();
        for (Metadata metadata : buffer) {
            if (mTitle.equals(metadata.getTitle())) found = metadata;
        }
        if (found != null) onQuerierResult(found);
        else onNoQuerierResult();
        buffer.release();
    }

    @Override
    public void onQuerierResult(Metadata result) {
        mCallback.onMetaDataReceived(result);
        open(result.getDriveId().asDriveFile());
    }

    @Override
    public void onNoQuerierResult() {
        if (!mCallback.openModeWriteable()) {
            mCallback.onMetaDataReceived(null);
            return;
        }
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle(mTitle).build();
        Drive.DriveApi.getAppFolder(mClient).createFile(mClient, changeSet, null).setResultCallback(this::onFileCreatedResult);
    }

    @Override
    public void onFileCreatedResult(DriveFolder.DriveFileResult result) {
        open(result.getDriveFile());
    }

    private void open(DriveFile file) {
        int mode = mCallback.openModeWriteable() ? DriveFile.MODE_WRITE_ONLY : DriveFile.MODE_READ_ONLY;
        file.open(mClient, mode, null).setResultCallback(this::onFioResult);
    }

    @Override
    public void onFioResult(DriveApi.DriveContentsResult result) {
        mCallback.onFileResultsReady(result);
    }
}
