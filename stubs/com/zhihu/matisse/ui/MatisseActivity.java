// Stand-in for Matisse's picker screen: a grid, built in code, of the images in the shared
// Pictures and DCIM folders, newest first, and a Done button that returns the ticked ones.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a picker screen in code from the static SelectionSpec, which must be set before launch.
 * It walks the Pictures and DCIM folders recursively for files matching the spec's mime types and
 * sorts them newest first. It shows them in a grid with a checkbox per cell. Tapping a cell
 * toggles it, subject to maxSelectable and the filters, and passes a copy of the selection to the
 * listener. Done returns the parallel path and URI lists.
 */
public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final List<File> mFiles = new ArrayList<>();
    private final ArrayList<Uri> mUris = new ArrayList<>();
    private final ArrayList<String> mPaths = new ArrayList<>();
    private SelectionSpec mSpec;
    private ArrayAdapter<File> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSpec = SelectionSpec.current;
        setRequestedOrientation(mSpec.orientation);
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(mFiles, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        final int size = mSpec.gridExpectedSize > 0 ? mSpec.gridExpectedSize : 300;
        mAdapter = new ArrayAdapter<File>(this, 0, mFiles) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(MatisseActivity.this);
                    cell.addView(new ImageView(MatisseActivity.this), new FrameLayout.LayoutParams(size, size));
                    CheckBox check = new CheckBox(MatisseActivity.this);
                    check.setClickable(false);
                    check.setFocusable(false);
                    cell.addView(check);
                }
                File file = mFiles.get(position);
                mSpec.imageEngine.loadThumbnail(MatisseActivity.this, (int) (size * mSpec.thumbnailScale), (ImageView) cell.getChildAt(0), Uri.fromFile(file));
                ((CheckBox) cell.getChildAt(1)).setChecked(mPaths.contains(file.getAbsolutePath()));
                return cell;
            }
        };

        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(size);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(mFiles.get(position)));

        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("Done");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, mUris)
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, mPaths));
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void addImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file);
                continue;
            }
            for (MimeType type : mSpec.mimeTypes) {
                if (type.matches(file)) {
                    mFiles.add(file);
                    break;
                }
            }
        }
    }

    private void toggle(File file) {
        int index = mPaths.indexOf(file.getAbsolutePath());
        if (index >= 0) {
            mPaths.remove(index);
            mUris.remove(index);
        } else {
            if (mPaths.size() >= mSpec.maxSelectable) {
                Toast.makeText(this, "You can select up to " + mSpec.maxSelectable + " images", Toast.LENGTH_SHORT).show();
                return;
            }
            for (Filter filter : mSpec.filters) {
                String refusal = filter.filter(this, file);
                if (refusal != null) {
                    Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            mPaths.add(file.getAbsolutePath());
            // Selected items are file URIs built from paths in this stub, whereas Matisse returns
            // MediaStore content URIs.
            mUris.add(Uri.fromFile(file));
        }
        mAdapter.notifyDataSetChanged();
        if (mSpec.onSelectedListener != null)
            mSpec.onSelectedListener.onSelected(new ArrayList<>(mUris), new ArrayList<>(mPaths));
    }
}
