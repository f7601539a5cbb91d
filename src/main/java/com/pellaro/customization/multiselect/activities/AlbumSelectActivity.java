/*
 * Lets the user pick several photos from the device's media store. onCreate reads the limit,
 * builds the grid and loads every image row, newest first, into mImages. Each tap flips that
 * Image's isSelected flag. mSelectedCount keeps the running total, which caps further picks and
 * drives both the title and the Done button. Done gathers the flagged images in grid order and
 * finishes the screen.
 */
package com.pellaro.customization.multiselect.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dcthukraloptics.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the pictures of the device's media store in a grid and lets the user pick up to "limit"
 * of them. Done returns RESULT_OK with the picks as an ArrayList of Image under "images"; an
 * incoming "pdid" extra is handed back unchanged so the caller can tie the picks to its item.
 */
public class AlbumSelectActivity extends AppCompatActivity {
    private static final String TAG = "AlbumSelectActivity";
    /**
     * Used when the caller sends no "limit" extra.
     */
    private static final int DEFAULT_LIMIT = 10;

    private ArrayList<Image> mImages = new ArrayList<>();
    private int mLimit = DEFAULT_LIMIT;
    /**
     * Must equal the number of Images with isSelected set. Images start unselected, and
     * toggleSelection changes the flag and the count together.
     */
    private int mSelectedCount = 0;
    private ImagesAdapter mAdapter;
    private TextView mTvEmpty;
    private Button mBtnDone;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private DisplayImageOptions mImageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_select);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Select Images");
        }
        // A limit of 0 or less blocks every pick, because the check in toggleSelection already
        // fails for the first image.
        mLimit = getIntent().getIntExtra("limit", DEFAULT_LIMIT);

        // considerExifParams rotates camera photos by their EXIF orientation, so thumbnails appear
        // upright.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        GridView gridView = findViewById(R.id.album_grid);
        mTvEmpty = findViewById(R.id.album_empty);
        mBtnDone = findViewById(R.id.album_done);
        mAdapter = new ImagesAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleSelection(position);
            }
        });
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendIntent();
            }
        });

        // Must run after the adapter, the empty text and the Done button are set up, because
        // loadImages uses all three.
        loadImages();
    }

    private void loadImages() {
        mImages.clear();
        // DATA supplies the file path that the thumbnails and the returned Images carry.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // No selection means every image row. Sorting by DATE_ADDED descending puts the newest
            // pictures first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // Rows with no path, or whose file is gone, are skipped, so each listed Image
                    // pointed at an existing file when it was loaded.
                    if (path != null && new File(path).exists()) {
                        mImages.add(new Image(id, name, path, false));
                    }
                }
            }
        } catch (Exception e) {
            // A failure is only logged. The grid then shows the rows read before it, or the empty
            // text if there were none.
            Log.e(TAG, "Could not read the media store", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mTvEmpty.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
        updateTitle();
        mAdapter.notifyDataSetChanged();
    }

    private void toggleSelection(int position) {
        Image image = mImages.get(position);
        // Only adding is blocked at the limit, and deselecting always works. With limit 3 and 3
        // picked, tapping a fourth image shows the toast, while tapping a picked one lowers the
        // count to 2.
        if (!image.isSelected && mSelectedCount >= mLimit) {
            Toast.makeText(this, "You can select only " + mLimit + " images", Toast.LENGTH_SHORT).show();
            return;
        }
        image.isSelected = !image.isSelected;
        mSelectedCount += image.isSelected ? 1 : -1;
        updateTitle();
        // Redraws all visible cells, because only getView applies the highlight.
        mAdapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mSelectedCount == 0 ? "Select Images" : mSelectedCount + " selected");
        }
        // Done is enabled only with at least one pick, so the returned list is never empty.
        mBtnDone.setEnabled(mSelectedCount > 0);
    }

    private void sendIntent() {
        ArrayList<Image> selected = new ArrayList<>();
        // Walking mImages returns the picks in grid order (newest first), not in the order they
        // were tapped.
        for (Image image : mImages) {
            if (image.isSelected) {
                selected.add(image);
            }
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("images", selected);
        // The hasExtra check means the 0 default is never used. The caller's value is copied
        // across as it came in.
        if (getIntent().hasExtra("pdid")) {
            intent.putExtra("pdid", getIntent().getIntExtra("pdid", 0));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up only finishes, so the caller receives RESULT_CANCELED with no data.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ImagesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The media-store _ID serves as the item id.
            return mImages.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused. Every call resets the progress bar, picture, alpha and background,
            // so nothing from the cell's previous image carries over.
            if (convertView == null) {
                convertView = LayoutInflater.from(AlbumSelectActivity.this).inflate(R.layout.options_item, parent, false);
            }
            ImageView imageView = convertView.findViewById(R.id.imageView1);
            ProgressBar progressBar = convertView.findViewById(R.id.progress);
            progressBar.setVisibility(View.GONE);
            Image image = mImages.get(position);
            mImageLoader.displayImage("file://" + image.path, imageView, mImageOptions);
            // Selected cells are dimmed to half alpha over a theme-coloured background.
            imageView.setAlpha(image.isSelected ? 0.5f : 1f);
            convertView.setBackgroundColor(image.isSelected
                    ? ContextCompat.getColor(AlbumSelectActivity.this, R.color.app_theme)
                    : ContextCompat.getColor(AlbumSelectActivity.this, android.R.color.transparent));
            return convertView;
        }
    }
}
