// Stand-in for Matisse's MimeType: the image types the picker lists, known by file extension.
package com.zhihu.matisse;

import java.io.File;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Image types only, matched by file extension; Matisse's enum also lists videos.
 */
public enum MimeType {
    JPEG("jpg", "jpeg"), PNG("png"), GIF("gif"), BMP("bmp"), WEBP("webp");

    private final List<String> mExtensions;

    MimeType(String... extensions) {
        mExtensions = Arrays.asList(extensions);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public boolean matches(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return mExtensions.contains(name.substring(name.lastIndexOf('.') + 1));
    }
}
