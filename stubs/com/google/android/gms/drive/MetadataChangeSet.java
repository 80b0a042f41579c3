// Stand-in for com.google.android.gms.drive.MetadataChangeSet (Google Drive): only the title.
package com.google.android.gms.drive;

/**
 * Holds only a title, unlike Drive's, which also sets MIME type.
 */
public class MetadataChangeSet {
    private final String mTitle;

    private MetadataChangeSet(String title) {
        mTitle = title;
    }

    String getTitle() {
        return mTitle;
    }

    public static class Builder {
        private String mTitle;

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MetadataChangeSet build() {
            return new MetadataChangeSet(mTitle);
        }
    }
}
