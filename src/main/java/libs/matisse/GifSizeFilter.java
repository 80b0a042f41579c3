package libs.matisse;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

import java.io.File;

/**
 * Refuses a GIF smaller than the given width or height, or larger than the given byte size. Other
 * images pass.
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth, mMinHeight, mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public String filter(Context context, File file) {
        if (!MimeType.GIF.matches(file))
            return null;
        // Reads only the GIF's size, not its pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || file.length() > mMaxSize)
            return "GIF must be at least " + mMinWidth + "x" + mMinHeight + " px and at most " + mMaxSize / (1024 * 1024) + " MB";
        return null;
    }
}
