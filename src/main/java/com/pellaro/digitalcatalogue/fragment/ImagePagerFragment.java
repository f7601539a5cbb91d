/*
 * Shows the shared Constants.productsToDisplay list as pages and keeps the bottom cart bar
 * current. onCreateView builds an ImagePagerAdapter over that list and gives it the bar's views,
 * then openAtPosition jumps to the requested page; each shown page records
 * AppProperty.imagePosinPager and sets the activity title. A quantity tap goes through
 * changeQuantity to CommonUtils.addDirect, or to removeFromCart, which clears the product from
 * AppProperty.orderedCart, CartManager, QueryCartFragment.itemData and the local database. After
 * either path, countData refreshes the totals and notifyDataSetChanged rebuilds every page.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.milalor.util.CommonUtils;
import com.milalor.util.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;

/*
 * Product detail pager: one page per product of Constants.productsToDisplay (image, name, item code,
 * price, description and a -/+ quantity row that writes the cart), opened at the position given in
 * the IMAGE_POSITION argument by the product grid, the search grid, the album list and the home
 * screen. The bottom bar shows the cart totals and opens the cart.
 */
public class ImagePagerFragment extends Fragment {

    /**
     * Argument key whose int value is the page to open; a missing value means page 0.
     */
    public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";

    private WebServices wsObj = new WebServices();
    private ViewPager mPager;
    private ImagePagerAdapter mAdapter;
    private BadgeView badgeCart;
    private TextView mTVTotalCount;
    private TextView mTVTotalAmount;
    private TextView mTVDeliveryCharge;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_pager, container, false);
        mPager = view.findViewById(R.id.pager);
        badgeCart = view.findViewById(R.id.badge_cart);
        mTVTotalCount = view.findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = view.findViewById(R.id.total_amount_tv);
        mTVDeliveryCharge = view.findViewById(R.id.tv_deliveryCharge);
        ImageButton cart = view.findViewById(R.id.materialCart);
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToCart();
            }
        });

        // The adapter keeps this very list rather than a copy, and true turns on the -/+ controls.
        mAdapter = new ImagePagerAdapter(getActivity(), Constants.productsToDisplay, true);
        // The views have to be set before countData below, because countData updates only the
        // badge when the totals views are null.
        mAdapter.setCartViews(badgeCart, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge);
        mPager.setAdapter(mAdapter);
        openAtPosition(this, mPager, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        // The bottom cart bar is hidden when prices are off or the customization feature is on.
        if (!AppProperty.showPrice || UILApplication.getAppFeatures().isShow_customization()) {
            view.findViewById(R.id.bottom_layoyt).setVisibility(View.GONE);
        }
        mAdapter.countData();
        try {
            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont((ViewGroup) view.findViewById(R.id.mylayout), typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /*
     * Joins a product pager to its fragment (this pager and the slider): it opens at the page the
     * IMAGE_POSITION argument names, and shown runs for that page and for every page selected later.
     */
    public static void openAtPosition(Fragment fragment, ViewPager pager, ViewPager.SimpleOnPageChangeListener shown) {
        // The listener is added before the jump so later swipes reach it. It is also called
        // directly, because no page-change callback comes when the pager is already on that page,
        // as with position 0.
        pager.addOnPageChangeListener(shown);
        int position = fragment.getArguments() != null ? fragment.getArguments().getInt(IMAGE_POSITION, 0) : 0;
        // An out-of-range index, such as 5 with three products, leaves the pager on its first page
        // and shown is not called.
        if (position >= 0 && position < Constants.productsToDisplay.size()) {
            pager.setCurrentItem(position, false);
            shown.onPageSelected(position);
        }
    }

    /* Image options of the product pages, the pager's and the slider's. */
    public static DisplayImageOptions pageImageOptions() {
        // A missing or failing image shows ic_error; RGB_565 uses 2 bytes per pixel instead of the
        // 4 of ARGB_8888.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private void showPage(int position) {
        AppProperty.imagePosinPager = position;
        // Guards the title lookup, since the list can be shorter than the pager's last reported
        // page.
        if (position < Constants.productsToDisplay.size()) {
            MainActivity.setTitle(Constants.productsToDisplay.get(position).getName());
        }
    }

    private void moveToCart() {
        // With items in the cart, the shared MainActivity.queryCartFragment replaces the frame,
        // and the back stack entry lets Back return to the pager; commitAllowingStateLoss still
        // commits after the activity has saved its state.
        if (AppProperty.orderedCart.size() > 0) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack("QUERYCART");
            transaction.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
        } else {
            wsObj.displayMessage(mPager, "No Items added to Cart", 1);
        }
    }

    /*
     * Pages of products. With cart controls on, + adds the product's step (its multiplexer, at
     * least 1) to the ordered quantity through CommonUtils.addDirect, keeping the stock and
     * minimum-quantity rules; - takes the step off and removes the product from the cart at zero.
     * The cart code calls notifyDataSetChanged on this adapter after a change, which redraws the
     * pages.
     */
    public static class ImagePagerAdapter extends PagerAdapter {

        private final Activity mActivity;
        private final List<Product> mProducts;
        private final boolean mShowCart;
        private final LayoutInflater mInflater;
        private final DisplayImageOptions mOptions;
        /**
         * These stay null until setCartViews is called, and countData checks them before use.
         */
        private BadgeView badgeCart;
        private TextView mTVTotalCount;
        private TextView mTVTotalAmount;
        private TextView mTVDeliveryCharge;

        public ImagePagerAdapter(Activity activity, List<Product> products, boolean showCart) {
            mActivity = activity;
            mProducts = products;
            mShowCart = showCart;
            mInflater = LayoutInflater.from(activity);
            mOptions = pageImageOptions();
        }

        public void setCartViews(BadgeView badge, TextView totalCount, TextView totalAmount, TextView deliveryCharge) {
            badgeCart = badge;
            mTVTotalCount = totalCount;
            mTVTotalAmount = totalAmount;
            mTVDeliveryCharge = deliveryCharge;
        }

        @Override
        public int getCount() {
            return mProducts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, so each
            // quantity box re-reads orderedCart after a change.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = mInflater.inflate(R.layout.item_product_pager, container, false);
            final Product product = mProducts.get(position);
            ImageView image = page.findViewById(R.id.image);
            TextView name = page.findViewById(R.id.name);
            TextView itemCode = page.findViewById(R.id.itemcode);
            TextView price = page.findViewById(R.id.price);
            TextView description = page.findViewById(R.id.description);
            final TextView qty = page.findViewById(R.id.edtQty);

            ImageLoader.getInstance().displayImage(product.getImageURL(), image, mOptions);
            name.setText(product.getName());
            itemCode.setText(product.getItemCode());
            if (AppProperty.showPrice && product.getPriceToShow() != null && !product.getPriceToShow().isEmpty()) {
                price.setText(String.format("%s%s", Util.addCurrencySymbol(), product.getPriceToShow()));
            } else {
                price.setVisibility(View.GONE);
            }
            description.setText(product.getDescription());
            // The box shows the ordered quantity as it was when the page was built; pages are
            // rebuilt after each change.
            qty.setText(String.valueOf(orderedQty(product.getProductId())));

            // Controls are hidden when the adapter was made without the cart or the app feature is
            // off.
            if (!mShowCart || !UILApplication.getAppFeatures().isShow_cart_options()) {
                page.findViewById(R.id.add_to_cart_layout).setVisibility(View.GONE);
            } else {
                page.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With multiplexer 6 and 12 ordered, + asks for 18 and - asks for 6.
                        changeQuantity(position, orderedQty(product.getProductId()) + step(product));
                    }
                });
                page.findViewById(R.id.sub).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeQuantity(position, orderedQty(product.getProductId()) - step(product));
                    }
                });
            }
            container.addView(page);
            return page;
        }

        private int step(Product product) {
            // A multiplexer of 0 or 1 gives a step of 1.
            return product.getMultiplexer() > 1 ? product.getMultiplexer() : 1;
        }

        private int orderedQty(int productId) {
            // Reads the first cart line's total as a decimal string and truncates it, so "12.0"
            // gives 12; a missing entry, no lines or an unparsable value give 0.
            if (AppProperty.orderedCart.get(productId) == null || AppProperty.orderedCart.get(productId).getCarts().isEmpty()) {
                return 0;
            }
            try {
                return (int) Double.parseDouble(AppProperty.orderedCart.get(productId).getCarts().get(0).getCartTotQty());
            } catch (Exception e) {
                return 0;
            }
        }

        private void changeQuantity(int position, int qty) {
            Product product = mProducts.get(position);
            int productId = product.getProductId();
            // Removes the product when the new quantity is zero or less, or when stepping down
            // from at or below the minimum: with min 10 and 10 ordered, - gives 9 and removes it.
            // With 0 ordered, + gives 1, and since 1 < 0 is false it falls through.
            if (qty <= 0 || (qty < product.getMinQuantity() && qty < orderedQty(productId) && orderedQty(productId) <= product.getMinQuantity())) {
                removeFromCart(productId);
                return;
            }
            // That 1 is then raised to the minimum, 10.
            if (product.getMinQuantity() > 0 && qty < product.getMinQuantity()) {
                qty = product.getMinQuantity();
            }
            // Checked only with the stock module on, for products that refuse out-of-stock orders
            // and have exactly one stock record: 5 available and 6 asked shows the toast and
            // changes nothing.
            if (ClientConfig.enablestockModule && !product.isOutOfStockTakeOrder()
                    && Constants.productData.get(productId) != null && Constants.productData.get(productId).size() == 1
                    && qty > Constants.productData.get(productId).get(0).getAvailableStock()) {
                Toast.makeText(mActivity, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sale types "1", "All" and "Set", in any letter case, mark the product as sold in
            // sets.
            boolean isSet = product.getSaleType() != null && (product.getSaleType().equalsIgnoreCase("1")
                    || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set"));
            // The set size is the number of stock records for the product, or 1 when it has none.
            int setOf = Constants.productData.get(productId) != null ? Constants.productData.get(productId).size() : 1;
            CommonUtils.addDirect(qty, productId, badgeCart, mActivity, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                    AppProperty.orderedCart.get(productId) != null, position, isSet, setOf, AppProperty.selDepartment, this,
                    product.getSeller(), "0",
                    new CartParams(0, 0, false, false, 1, "", 0, 0.0, 0.0, 0.0, "", "0", product.getFoodType()));
            // The totals are refreshed first, then every page is rebuilt with the new quantity.
            countData();
            notifyDataSetChanged();
        }

        private void removeFromCart(int productId) {
            // A product that is not in the cart needs no removal.
            if (AppProperty.orderedCart.get(productId) == null) {
                return;
            }
            AppProperty.orderedCart.remove(productId);
            CartManager.getInstance().removeOrderedCartListById(productId);
            // Only the first row with this item id is removed.
            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (QueryCartFragment.itemData.get(i).getItemId() == productId) {
                    QueryCartFragment.itemData.remove(i);
                    break;
                }
            }
            try {
                // A database failure is logged, and the in-memory removals above stay done.
                new DatabaseHelper(mActivity).deleteSingleItem(productId + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (MainActivity.mainActivity != null) {
                // Refreshes the activity's menu so it reflects the cart after the removal.
                MainActivity.mainActivity.refreshMenu();
            }
            countData();
            notifyDataSetChanged();
        }

        public void countData() {
            if (badgeCart != null) {
                // The badge counts distinct products in orderedCart, not units: 3 products of 5
                // each show 3.
                badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
            }
            if (mTVTotalCount == null) {
                return;
            }
            // Fills AppProperty.total_count and total_amount, which the next two lines display.
            Util.countTotalQuantityAmount();
            mTVTotalCount.setText(String.valueOf(AppProperty.total_count));
            mTVTotalAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), AppProperty.total_amount));
            // The delivery charge row is shown and worked out only when the client config turns it
            // on.
            if (ClientConfig.calculateDeliveryCharge) {
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        }
    }
}
