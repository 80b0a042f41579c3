// Stand-in for Matisse's Filter: decides whether an image may be ticked.
package com.zhihu.matisse.filter;

import android.content.Context;

import java.io.File;

public abstract class Filter {

    /**
     * Returns null to accept the image, or the refusal's message.
     */
    public abstract String filter(Context context, File file);
}
