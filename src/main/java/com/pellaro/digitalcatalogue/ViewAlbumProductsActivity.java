/*
 * Shows the products of an album in a list, with a spinner of albums above it. The list adapter is
 * built over the shared Constants.productsToDisplay list. When the launching intent carries a
 * "PRODUCTIDS" extra and the device is online, the code resets AppProperty.currentCounter, clears
 * Constants.productData and runs GetAllBlogProducts. That task fetches through WebServices on a
 * background thread, then refreshes the adapter and closes the progress dialog on the main thread.
 * Tapping a row opens an ImagePagerFragment at that position in the frame container, and the
 * fragment is stored in MainActivity's static field.
 */
package com.pellaro.digitalcatalogue;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.adapter.AlbumProductListAdapter;
import com.pellaro.digitalcatalogue.adapter.AlbumSpinnerAdapter;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.listner.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class ViewAlbumProductsActivity extends BaseActivity {

    /**
     * Used twice: for the online check in init and for the fetch inside GetAllBlogProducts.
     */
    private WebServices wsobj = new WebServices();
    private RecyclerView mRvProducts;
    /**
     * Built over Constants.productsToDisplay; rows change only when onPostExecute calls
     * notifyDataSetChanged after the fetch.
     */
    private AlbumProductListAdapter mAlbumProducts;
    private LinearLayoutManager mLayoutManager;
    private Context mContext;
    /**
     * At most one dialog is held here; null means none, which isProgressShowing and
     * dissmissProgressDialog both test.
     */
    private ProgressDialog mProgressDialog;
    private Spinner mSpnAlbum;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_album_products);
        // Must be set before init, which passes mContext to the layout manager, both adapters and
        // the touch listener.
        mContext = this;
        init();
    }

    private void init() {
        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Album Products");
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        this.mRvProducts = (RecyclerView) findViewById(R.id.product_recycler);
        this.mSpnAlbum = (Spinner) findViewById(R.id.album_spn);
        this.mLayoutManager = new LinearLayoutManager(mContext);
        this.mRvProducts.setLayoutManager(this.mLayoutManager);
        // False because the number of rows changes once the fetch finishes.
        this.mRvProducts.setHasFixedSize(false);
        this.mAlbumProducts = new AlbumProductListAdapter(this.mContext, false, Constants.productsToDisplay, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

            }
        });
        this.mRvProducts.setAdapter(this.mAlbumProducts);
        // Row taps are handled here rather than by the adapter's listener; the tapped adapter
        // position goes straight to startImagePagerActivity.
        this.mRvProducts.addOnItemTouchListener(new RecyclerTouchListener(this.mContext, this.mRvProducts, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                startImagePagerActivity(position);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Without the extra, or when offline, no fetch or dialog happens and the list shows
        // whatever productsToDisplay already holds.
        if (getIntent().hasExtra("PRODUCTIDS")) {
            String productid = getIntent().getStringExtra("PRODUCTIDS");
            if (this.wsobj.isOnline()) {
                // The new load starts from a zero counter and an empty productData, so entries
                // from an earlier load are not kept.
                AppProperty.currentCounter = 0;
                Constants.productData.clear();
                // The whole extra string is passed as one argument; doInBackground reads only
                // params[0].
                new GetAllBlogProducts().execute(new String[]{productid});
            }
        }
        // The spinner gets a fixed list of eight albums with ids 1 to 8. Each album uses
        // album_item_spinner when closed and the platform's simple drop-down item when open.
        List<Album> albumsList = new ArrayList<>();
        albumsList.add(new Album(1, "Album1", "", "http://media1.santabanta.com/full1/Nature/Flowers/flowers-165a.jpg"));
        albumsList.add(new Album(2, "Album2", "", "https://static.pexels.com/photos/4825/red-love-romantic-flowers.jpg"));
        albumsList.add(new Album(3, "Album3", "", "http://plusquotes.com/images/quotes-img/flowers-482575_960_720.jpg"));
        albumsList.add(new Album(4, "Album4", "", "https://thumbs.dreamstime.com/z/beautiful-pink-rose-flowers-vase-66771875.jpg"));
        albumsList.add(new Album(5, "Album5", "", "http://media1.santabanta.com/full1/Nature/Flowers/flowers-165a.jpg"));
        albumsList.add(new Album(6, "Album6", "", "https://static.pexels.com/photos/4825/red-love-romantic-flowers.jpg"));
        albumsList.add(new Album(7, "Album7", "", "http://plusquotes.com/images/quotes-img/flowers-482575_960_720.jpg"));
        albumsList.add(new Album(8, "Album8", "", "https://thumbs.dreamstime.com/z/beautiful-pink-rose-flowers-vase-66771875.jpg"));
        AlbumSpinnerAdapter dataAdapter = new AlbumSpinnerAdapter(this.mContext, R.layout.album_item_spinner, albumsList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.mSpnAlbum.setAdapter(dataAdapter);
    }

    /**
     * Takes a View so it can serve as a click handler; it only closes the activity.
     */
    public void onClickOk(View v) {
        finish();
    }

    private void startImagePagerActivity(int position) {
        // Marks that the pager was opened from this list and not from search.
        AppProperty.clickedFromSearch = false;
        // Kept in a static field on MainActivity, so it is reachable from outside this activity.
        MainActivity.imagePagerFragment = new ImagePagerFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        // The tapped position travels in the fragment's arguments under this exact key, so the key
        // must match the one the fragment reads.
        args.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        MainActivity.imagePagerFragment.setArguments(args);
        ft.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        ft.addToBackStack("IMAGEPAGER");
        // commitAllowingStateLoss lets the replace go through even after the activity state is
        // saved; the cost is that the transaction may be lost on restore.
        ft.replace(R.id.frame, MainActivity.imagePagerFragment).commitAllowingStateLoss();
    }

    /**
     * Uses the caller's message. Each call creates a new dialog and overwrites the field, so
     * callers check isProgressShowing first, as onPreExecute does.
     */
    public void showProgressDialogs(String message) {
        this.mProgressDialog = new ProgressDialog(this.mContext);
        // The window feature has to be requested before show.
        this.mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.mProgressDialog.setMessage(message);
        this.mProgressDialog.setCancelable(false);
        this.mProgressDialog.show();
    }

    public void showProgressDialog() {
        this.mProgressDialog = new ProgressDialog(this.mContext);
        this.mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.mProgressDialog.setMessage("Please wait...");
        this.mProgressDialog.setCancelable(false);
        this.mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog is held. Nulling the field makes isProgressShowing report false
     * afterwards.
     */
    public void dissmissProgressDialog() {
        if (this.mProgressDialog != null) {
            this.mProgressDialog.dismiss();
            this.mProgressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (this.mProgressDialog != null) {
            return this.mProgressDialog.isShowing();
        }
        return false;
    }

    /**
     * Does not call super, so Back closes the whole activity even when the image pager is on the
     * back stack.
     */
    public void onBackPressed() {
        finish();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the activity; the call still falls through to super for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void grandPermission(int requestCode, boolean isGranted) {

    }

    /**
     * The input is the product id string; progress is unused and the result is always null.
     */
    public class GetAllBlogProducts extends AsyncTask<String, String, String> {
        protected void onPreExecute() {
            // Prevents a second dialog from stacking over one that is already showing.
            if (!ViewAlbumProductsActivity.this.isProgressShowing()) {
                ViewAlbumProductsActivity.this.showProgressDialog();
            }
            super.onPreExecute();
        }

        protected String doInBackground(String... params) {
            // Runs off the main thread. The fetched data is left in shared state, so the return
            // value is not needed.
            ViewAlbumProductsActivity.this.wsobj.getAllProductsByIds(params[0]);
            return null;
        }

        protected void onPostExecute(String result) {
            // Back on the main thread: the rows are refreshed first and then the dialog is closed.
            ViewAlbumProductsActivity.this.mAlbumProducts.notifyDataSetChanged();
            ViewAlbumProductsActivity.this.dissmissProgressDialog();
            super.onPostExecute(result);
        }
    }
}
