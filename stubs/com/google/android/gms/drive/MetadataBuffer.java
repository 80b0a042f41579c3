// Stand-in for com.google.android.gms.drive.MetadataBuffer (Google Drive): the files of the
// stand-in's folder. It is also its own MetadataBufferResult.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MetadataBuffer implements Iterable<Metadata>, DriveApi.MetadataBufferResult {
    private final List<Metadata> mItems = new ArrayList<>();

    MetadataBuffer(File[] files) {
        for (File file : files) {
            mItems.add(new Metadata(file));
        }
    }

    @Override
    public Iterator<Metadata> iterator() {
        return mItems.iterator();
    }

    public void release() {
    }

    @Override
    public MetadataBuffer getMetadataBuffer() {
        return this;
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }
}
