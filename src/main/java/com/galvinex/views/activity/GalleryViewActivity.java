/*
 * Pages through a tag's image files full screen. The pager adapter makes one ImageView for each
 * visible page and lets Picasso load the file into it through a FileProvider Uri. It removes each
 * page's view when the pager drops that page.
 */
package com.galvinex.views.activity;

import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galvinex.R;
import com.galvinex.model.Images;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Shows a tag's images full screen, one per page, starting at the extra "POSITION" of the list
 * in "IMAGES".
 */
public class GalleryViewActivity extends AppCompatActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before setContentView so the layout is drawn without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery_view);

        // The list comes back from the serialized extra, so it is a copy. The extra must be
        // present, because getCount reads its size.
        final List<Images> imagesList = (List<Images>) getIntent().getSerializableExtra("IMAGES");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagesList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the page and
                // its view are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is made for every page the pager asks for; the pager keeps only pages
                // near the current one and hands the others to destroyItem.
                ImageView imageView = new ImageView(GalleryViewActivity.this);
                // getUriForFile throws IllegalArgumentException when the path is not under a
                // directory the provider shares. fit and centerInside scale the image down to the
                // view and keep its aspect ratio.
                Picasso.get()
                        .load(FileProvider.getUriForFile(GalleryViewActivity.this, "com.galvinex.fileprovider", new File(imagesList.get(position).getImagePath())))
                        .fit()
                        .centerInside()
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start page defaults to 0 when there is no POSITION extra. ViewPager clamps an index
        // that is out of range to the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("POSITION", 0));
    }
}
