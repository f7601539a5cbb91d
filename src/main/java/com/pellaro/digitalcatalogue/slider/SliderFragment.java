/*
 * Shows the products of the shared Constants.productsToDisplay list one per ViewPager page and
 * keeps a details strip below the pager in step with the shown page. onCreateView binds the views,
 * builds the dialog, sets the adapter and then lets ImagePagerFragment.openAtPosition move to the
 * start page and attach the page listener. From then on each page selection runs showDetails,
 * which also writes the position to AppProperty.imagePosinPager and the product name to
 * MainActivity's title. The adapter and the detail strip both read the shared list at call time,
 * so they follow whatever that list holds at that moment.
 */
package com.pellaro.digitalcatalogue.slider;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.milalor.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.ProductInfoDialog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.ImagePagerFragment;

/*
 * Image slider of the products in Constants.productsToDisplay, opened by the product and search
 * grids (when the product page type is "slider") at the position given in the IMAGE_POSITION
 * argument. Each page is the product's image; below it the name, the price, "n / total" and a
 * button that opens the product info dialog for the shown product.
 */
public class SliderFragment extends Fragment {

    /**
     * Both the fragment that starts the slider and the code that reads the start position have to
     * use this same key; only the text has to match.
     */
    public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";

    /**
     * Used here only to apply the app font to the layout.
     */
    private WebServices wsObj = new WebServices();
    private ViewPager mPager;
    private TextView mNameTv;
    private TextView mPriceTv;
    private TextView mCountTv;
    private ProductInfoDialog mProductInfoDialog;
    private DisplayImageOptions mOptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slider, container, false);
        mPager = view.findViewById(R.id.pager);
        mNameTv = view.findViewById(R.id.name);
        mPriceTv = view.findViewById(R.id.price);
        mCountTv = view.findViewById(R.id.slider_count_tv);
        mOptions = ImagePagerFragment.pageImageOptions();
        // The dialog is built once per view and reused for every product; show takes a position in
        // Constants.productsToDisplay.
        mProductInfoDialog = new ProductInfoDialog(getActivity(), R.style.DialogTheme);

        view.findViewById(R.id.more_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is shared and static, so it can shrink after the pager was filled; the
                // check keeps show from getting an index past the end.
                if (mPager.getCurrentItem() < Constants.productsToDisplay.size()) {
                    mProductInfoDialog.show(mPager.getCurrentItem());
                }
            }
        });

        // The adapter has to be set before openAtPosition so that there are pages to move to.
        mPager.setAdapter(new SliderAdapter());
        // Page changes are the only trigger for showDetails, so the name, price and count strip is
        // filled when a page is selected.
        ImagePagerFragment.openAtPosition(this, mPager, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDetails(position);
            }
        });
        // Any failure to load AppProperty.fontStyle from assets only prints the stack trace; the
        // slider then keeps the default font.
        try {
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont((ViewGroup) view.findViewById(R.id.mylayout), typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void showDetails(int position) {
        Product product = Constants.productsToDisplay.get(position);
        // Records the shown page in shared state so other code can read which product is open.
        AppProperty.imagePosinPager = position;
        MainActivity.setTitle(product.getName());
        mNameTv.setText(product.getName());
        // The price line shows only when prices are enabled and the product has a non-empty price;
        // otherwise it is hidden with GONE so it takes no space.
        if (AppProperty.showPrice && product.getPriceToShow() != null && !product.getPriceToShow().isEmpty()) {
            mPriceTv.setVisibility(View.VISIBLE);
            mPriceTv.setText(String.format("%s%s", Util.addCurrencySymbol(), product.getPriceToShow()));
        } else {
            mPriceTv.setVisibility(View.GONE);
        }
        // Shows a 1-based position, for example position 0 of 12 products gives "1 / 12".
        mCountTv.setText(String.format("%d / %d", position + 1, Constants.productsToDisplay.size()));
    }

    /**
     * Builds one ImageView page per product, straight from the shared list, without caching pages.
     */
    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count is read from the shared list on each call.
            return Constants.productsToDisplay.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is enough
            // here.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = (ImageView) LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_slider_image, container, false);
            // The image loads asynchronously with the pager options taken from ImagePagerFragment.
            ImageLoader.getInstance().displayImage(Constants.productsToDisplay.get(position).getImageURL(), image, mOptions);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key is the page's ImageView, so removing it from the container frees the page.
            container.removeView((View) object);
        }
    }
}
