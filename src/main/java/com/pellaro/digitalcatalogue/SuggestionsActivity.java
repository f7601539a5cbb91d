/*
 * Builds a swipeable pager whose first page is the tapped product, and appends the suggested
 * products once a background load returns. The screen is shown at once with that single page.
 * LoadSuggestions then adds the results to the same mProducts list and refreshes the adapter. The
 * title follows the selected page, and the suggestion label shows only on pages after the first.
 * The requested start page can only be reached after the load, because until then only page 0
 * exists.
 */
package com.pellaro.digitalcatalogue;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.milalor.util.Util;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;

import java.util.ArrayList;

import butterknife.ButterKnife;

/*
 * Opened from the product grids and the multi-filter rows when suggested products are on: shows the
 * tapped product (extra "suggestions", its id) and then the products the server suggests for it
 * (the ids in its productSuggestion, loaded through ProdSrvcs getProductsByIdsWithInfo), one page
 * each, starting at the IMAGE_POSITION extra.
 */
public class SuggestionsActivity extends BaseActivity {

    public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";

    public Toolbar mToolbar;
    public ViewPager mImageViewPager;

    private final ArrayList<Product> mProducts = new ArrayList<>();
    private ImagePagerFragment.ImagePagerAdapter mAdapter;
    private int mProductId;
    private int mStartPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestions);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.actionbar_text));

        // An id of 0 is the default when the extra is missing; findProduct then usually finds
        // nothing and the screen closes.
        mProductId = getIntent().getIntExtra("suggestions", 0);
        mStartPosition = getIntent().getIntExtra(IMAGE_POSITION, 0);

        // If the product cannot be resolved the activity finishes before the pager is set up, so
        // nothing below may assume a product when that happens.
        Product product = findProduct(mProductId);
        if (product == null) {
            showToast("Product not found");
            finish();
            return;
        }
        mProducts.add(product);
        mAdapter = new ImagePagerFragment.ImagePagerAdapter(this, mProducts, false);
        mImageViewPager.setAdapter(mAdapter);
        mImageViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        showTitle(0);

        String suggestionIds = product.getProductSuggestion();
        // Blank or missing suggestion text skips the load entirely, leaving a one-page pager with
        // no toast.
        if (suggestionIds != null && !suggestionIds.trim().isEmpty()) {
            if (webServices.isOnline()) {
                new LoadSuggestions().execute(suggestionIds.trim());
            } else {
                showToast(com.pellaro.dclist.MessageList.msgNoInternetConn);
            }
        }
    }

    /**
     * Tries ProductManager first and scans Constants.productsToDisplay only when that returns
     * null, so a product held by both comes from ProductManager.
     */
    private Product findProduct(int productId) {
        Product product = ProductManager.getInstance().getProductById(productId);
        if (product == null) {
            for (Product p : Constants.productsToDisplay) {
                if (p.getProductId() == productId) {
                    return p;
                }
            }
        }
        return product;
    }

    /**
     * The bounds check guards against a page index beyond the list. Page 0 is the tapped product
     * and hides the suggestion label; any later page shows it.
     */
    private void showTitle(int position) {
        if (position < mProducts.size()) {
            setTitle(mProducts.get(position).getName());
        }
        findViewById(R.id.suggestion_title_tv).setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }

    private class LoadSuggestions extends AsyncTask<String, Void, ArrayList<Product>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(SuggestionsActivity.this);
        }

        @Override
        protected ArrayList<Product> doInBackground(String... ids) {
            // Passes the tapped product's id along with its suggestion id string.
            return webServices.getAllProductsSuggestion(0, ids[0], false, mProductId);
        }

        @Override
        protected void onPostExecute(ArrayList<Product> suggestions) {
            super.onPostExecute(suggestions);
            Util.removeProgressDialog();
            if (suggestions != null) {
                for (Product p : suggestions) {
                    // Leaves out the tapped product if the server lists it among its own
                    // suggestions, so it is not shown twice.
                    if (p.getProductId() != mProductId) {
                        mProducts.add(p);
                    }
                }
            }
            // Refreshes the adapter even when the load failed and returned null, so the pager
            // stays valid with just the first page.
            mAdapter.notifyDataSetChanged();
            // The start page is applied only if it exists after loading: with IMAGE_POSITION 3 and
            // two suggestions, mProducts has 3 entries, 3 is not below 3, and the pager stays on
            // page 0.
            if (mStartPosition > 0 && mStartPosition < mProducts.size()) {
                mImageViewPager.setCurrentItem(mStartPosition, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {
    }
}
