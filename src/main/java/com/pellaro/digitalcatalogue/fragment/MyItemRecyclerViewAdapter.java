package com.pellaro.digitalcatalogue.fragment;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.CircleButton;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The holders are inner, non-static classes so that their constructors can use this adapter's mWs
 * to apply fonts. The adapter is typed on RecyclerView.ViewHolder because one instance hands out
 * ViewHolder1, ViewHolder2, ViewHolder3 or ViewHolder5, depending on the layout preference.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only getItemCount reads this list. Rows are bound from Constants.productsToDisplay by
     * position, so that list needs at least as many entries as this one, or the get in
     * onBindViewHolder fails for the last positions.
     */
    private final List<Product> mValues;
    /**
     * Shared by all holders. Their constructors pass it a layout root and a typeface, and the
     * remove-stock handlers use it to show the removal message.
     */
    private final WebServices mWs = new WebServices();
    /**
     * Process-wide loader singleton. Every image request in this adapter goes through it, using
     * the options built in the constructor.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in the constructor and reused for every image request, so caching and placeholder
     * behaviour are the same in all layouts.
     */
    private final DisplayImageOptions options;
    /**
     * Receives nearly every tap from the rows as (view, position). The adapter itself changes cart
     * state only in the remove-stock handlers.
     */
    private RecyclerListner mRecyclerListner;
    /**
     * Zero lets cart controls appear; any other value hides the quick-cart row and, in layout 2,
     * the out-of-stock label. onBindViewHolder recomputes it from AppProperty.selCat on each bind,
     * and the new value stays in the field.
     */
    private int mStoreOption = 0;
    /**
     * Holds product ids in the order they were checked. getSelectedIds hands out this same list,
     * so callers see later changes and can also change it.
     */
    private ArrayList<Integer> mSelectedProductIds = new ArrayList<>();

    /**
     * Both reads of the store preference happen before the category check. A cart-restricted
     * AppProperty.selCat therefore always ends with mStoreOption set to 1, whatever value is
     * stored.
     */
    public MyItemRecyclerViewAdapter(List<Product> items, RecyclerListner listner) {
        mRecyclerListner = listner;
        mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");
        mValues = items;
        // Loading, an empty URI and failure all show the same error drawable. Images are cached in
        // memory and on disk, follow EXIF orientation and fade in over 300 ms. They decode as
        // RGB_565, which uses two bytes per pixel instead of four and has no alpha channel.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_error) // resource or drawable
                .showImageOnFail(R.drawable.ic_error) // resource or drawable
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Reads the same preference again. The category check below can still overrule it.
        mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");

        // An empty selected category skips the restriction test and keeps the stored preference.
        // onBindViewHolder repeats this test on every bind, so the value follows later changes to
        // AppProperty.selCat.
        if (!AppProperty.selCat.equalsIgnoreCase("")) {
            if (Util.isCartRestricted(AppProperty.selCat)) {
                mStoreOption = 1;
            }
        }

    }

    private int lastPosition = -1;

    /**
     * Empties the id list first. It then walks the whole Constants.productsToDisplay list and
     * clears the flag only on products that have it, notifying just those positions so only rows
     * that change are rebound.
     */
    public void removeSelection() {
        mSelectedProductIds.clear();
        // Walks Constants.productsToDisplay rather than mValues, because that is the list
        // onBindViewHolder reads the selected flag from.
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.isSelected()) {
                product.setSelected(false);
                // The same object is written back, so the list content stays the same. The notify
                // is what makes the row redraw without its checkmark.
                Constants.productsToDisplay.set(i, product);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Toggles one product in the multi-selection. The product's selected flag and the id list
     * change together, so onBindViewHolder (which reads the flag) and getSelectedCount (which
     * reads the list) agree. Ids are Integer objects, so contains and remove compare by value
     * rather than treating the id as an index.
     */
    public void addSelection(int position, boolean isChecked) {
        Product product = Constants.productsToDisplay.get(position);
        // Example: id 42 already held, with isChecked true, is removed and appended again, which
        // moves it to the end of the selection order. With isChecked false it is removed and its
        // flag is cleared.
        if (mSelectedProductIds.contains(product.getProductId())) {
            if (isChecked) {
                // ArrayList.remove(Object) is chosen because the argument is boxed. It deletes the
                // value 42, not the element at index 42.
                mSelectedProductIds.remove(product.getProductId());
                mSelectedProductIds.add(product.getProductId());
                product.setSelected(true);
            } else {
                mSelectedProductIds.remove(product.getProductId());
                product.setSelected(false);
            }
            Constants.productsToDisplay.set(position, product);
        } else {
            // An id not yet held is added and flagged, whatever isChecked says.
            mSelectedProductIds.add(product.getProductId());
            product.setSelected(true);
            Constants.productsToDisplay.set(position, product);
        }

        // Unchecking the last item leaves multi-select. Every flag is cleared, the whole list is
        // redrawn, and both fragments have their static multi-list flags and default menus reset.
        if (getSelectedCount() == 0) {

            removeSelection();
            // removeSelection notifies only rows whose flag was still set. The row just unchecked
            // had its flag cleared above, so only this full refresh redraws it without the
            // checkmark.
            notifyDataSetChanged();

            // These static flags are shared with the two fragments, so both leave multi-list mode
            // together. hideDefaultMenu(false) is then called on each of them.
            ProductViewPagerFragment.MULTILISTMODE = false;
            ImageSearchGridFragment.MULTILISTMODE = false;

            ProductViewPagerFragment.hideDefaultMenu(false);
            ImageSearchGridFragment.hideDefaultMenu(false);

        } else {
            // While items remain selected, only the toggled row needs rebinding to show or hide
            // its checkmark.
            notifyItemChanged(position);
        }
    }

    /**
     * Counts the id list, not the product flags. The two agree only while selection changes go
     * through addSelection and removeSelection.
     */
    public int getSelectedCount() {
        return mSelectedProductIds.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Integer> getSelectedIds() {
        return mSelectedProductIds;
    }

    /**
     * Fills one recycled holder for the product at this position. The layout branch comes from
     * re-reading the preference that getItemViewType used, so the holder casts hold only while
     * that preference does not change between creation and binding. Many views get both their
     * shown and hidden states set, because a recycled holder still carries the previous product's
     * state. Click listeners keep the position from bind time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The product comes from Constants.productsToDisplay, not mValues. Changes made elsewhere
        // to that list, including the ones calculatePriceSlab makes below, are what this method
        // displays.
        Product p = Constants.productsToDisplay.get(position);

        // Recomputed on every bind. A cart-restricted selected category forces 1, any other
        // non-empty category restores the stored preference, and an empty category leaves the
        // field as it was.
        if (!AppProperty.selCat.equalsIgnoreCase("")) {
            if (Util.isCartRestricted(AppProperty.selCat)) {
                mStoreOption = 1;
            } else {
                mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");
            }
        }

        // A null entry leaves the holder untouched, so it keeps whatever the previously bound
        // product put there.
        if (p != null) {
            // HTML fragment appended after the first variant's colour or size when a product has
            // several variants. Html.fromHtml turns it into a green "More" span.
            String more = "<font color='#32CD32'>More</font>";
            // layout types: 1 image grid, 2 detail, 3 staggered, 4 list, 5 gradient
            int type = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt");
            // Types 4 (list) and 1 (image grid) share ViewHolder1 and all the binding below. They
            // differ only in the layout onCreateViewHolder inflates.
            if (type == 4 || type == 1) {

                // The quick-cart row needs all three: mStoreOption at 0, the cart-options feature,
                // and a product category that is not cart-restricted.
                if (mStoreOption == 0 && UILApplication.getAppFeatures().isShow_cart_options() && !Util.isCartRestricted(p.getCategory())) {
                    ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.VISIBLE);
                } else {

                    // With cart controls off, the image grid uses INVISIBLE, which keeps the row's
                    // space so cells keep the same height. The list uses GONE, which removes the
                    // space.
                    if (PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt") == 1) {
                        ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.INVISIBLE);
                    } else {
                        ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.GONE);
                    }
                }

                // The checkmark follows the product's selected flag, which addSelection and
                // removeSelection maintain.
                if (!p.isSelected()) {
                    ((ViewHolder1) holder).checkbox.setVisibility(View.GONE);
                } else {
                    ((ViewHolder1) holder).checkbox.setVisibility(View.VISIBLE);
                }

                // Reads the first variant's stock from Constants.productData. A missing entry or
                // an empty variant list throws inside the try, which only prints the error, so the
                // control colours stay as the previous product left them.
                if (ClientConfig.enablestockModule) {

                    try {
                        double stock = Constants.productData.get(p.getProductId()).get(0).getAvailableStock();
                        // In thumbnail mode stock is shown as the colour of the add and quantity
                        // controls rather than as text; setStockColor holds the thresholds.
                        if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
                            setStockColor(stock, ((ViewHolder1) holder).moreInfo, ((ViewHolder1) holder).mAddButtonDirectSingle, ((ViewHolder1) holder).multi, ((ViewHolder1) holder).add, ((ViewHolder1) holder).sub, ((ViewHolder1) holder).mChangeQuantityLyt);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The price-slab button appears only when the slab feature is on and the first
                // variant has at least one slab. Its tap is passed on with this position.
                if (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0) {
                    if (p.getProductDataList().get(0) != null) {
                        ((ViewHolder1) holder).mPriceSlabLyt.setVisibility(View.VISIBLE);

                        ((ViewHolder1) holder).mPriceSlabIb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reports the bind-time position, not the adapter position at the
                                // moment of the tap.
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        });
                    }
                } else {
                    ((ViewHolder1) holder).mPriceSlabLyt.setVisibility(View.GONE);
                }

                // The description icon follows the description-on-grid feature. Its tap is passed
                // on further down.
                if (UILApplication.getAppFeatures().isDescription_on_grid()) {
                    ((ViewHolder1) holder).mDescriptionInfo.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder1) holder).mDescriptionInfo.setVisibility(View.GONE);
                }

                if (Util.isAdmin()) {
                    ((ViewHolder1) holder).nfc_lyt.setVisibility(View.GONE);
                } else {
                    ((ViewHolder1) holder).nfc_lyt.setVisibility(View.GONE);
                }

                // Stock text needs all three: AppProperty.buyerStockVisibility equal to "true" in
                // any case, the stock-on-grid feature, and a non-null variant list.
                if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true") && UILApplication.getAppFeatures().isShow_stock_on_grid() && p.getProductDataList() != null) {

                    if (ClientConfig.enablestockModule) {


                        // Only the first variant's stock is shown, even for products with several
                        // variants.
                        double stock = p.getProductDataList().get(0).getAvailableStock();

                        // In thumbnail mode setStockColor already shows stock through colours, so
                        // the text layout is hidden. Otherwise it starts visible, and the warning
                        // test below may hide it.
                        if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
                            ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder1) holder).mStockLyt.setVisibility(View.VISIBLE);
                        }

                        try {

                            // With the below-warning option, stock at or under the first variant's
                            // warning limit shows the text: limit 10 with stock 8 shows it, while
                            // stock 15 hides the whole stock layout.
                            if (p.isShowStockOnlyBelowWarning()) {
                                if (stock <= p.getProductDataList().get(0).getStockLimitWarning()) {
                                    ((ViewHolder1) holder).mStockTv.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolder1) holder).mStockLyt.setVisibility(View.VISIBLE);
                            }


                            ((ViewHolder1) holder).mStockTv.setText(Util.mergeStockWithUnit(p));
                        } catch (Exception e) {
                            ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                            // A failure while reading the warning limit or building the text hides
                            // the stock layout rather than showing the previous product's figure.
                            e.printStackTrace();
                        }

                    } else {
                        // Without the stock module the layout is shown whenever the outer
                        // conditions hold, with the text built by Util.mergeStockWithUnit.
                        p.getProductDataList().get(0).getAvailableStock();
                        ((ViewHolder1) holder).mStockTv.setText(Util.mergeStockWithUnit(p));
                        if (UILApplication.getAppFeatures().isDivide_quantity_formula()) {
                            ((ViewHolder1) holder).mStockTv.setText(Util.mergeStockWithUnit(p));
                        }

                        ((ViewHolder1) holder).mStockLyt.setVisibility(View.VISIBLE);

                    }

                } else {
                    ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                }

                // The seven-slot price table is shown only to admins. It also needs the
                // show-all-price feature, AppProperty.showPrice, non-empty additional details and
                // a Constants.productData entry for this product.
                if (UILApplication.getAppFeatures().isShow_all_price() && Util.isAdmin() && AppProperty.showPrice && p.getAdditionalDetails() != null && !p.getAdditionalDetails().isEmpty()) {

                    if (Constants.productData.get(p.getProductId()) != null) {
                        ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_multi_lyt1.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt2.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt3.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt4.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt5.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt6.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt7.setVisibility(View.GONE);

                        // Every variant writes into the same seven text views, so the amounts left
                        // on screen belong to the last variant that has a prices object. A slot
                        // revealed by any variant stays visible.
                        for (int i = 0; i < Constants.productData.get(p.getProductId()).size(); i++) {
                            ProductData productData = Constants.productData.get(p.getProductId()).get(i);

                            // Variants whose prices element is JSON null or not an object are
                            // skipped and change no slot.
                            if (productData.getPrices().isJsonNull() || !productData.getPrices().isJsonObject()) {
                                continue;
                            }

                            JsonObject pricesObj = productData.getPrices();

                            // Only positive amounts are kept. A missing key, 0, or a negative
                            // value such as -5 stays 0.0, which leaves the slot hidden but still
                            // writes a zero amount into its text.
                            double price1 = 0.0;
                            if (pricesObj.has("price1") && pricesObj.get("price1").getAsDouble() > 0) {
                                price1 = pricesObj.get("price1").getAsDouble();
                            }

                            double price2 = 0.0;
                            if (pricesObj.has("price2") && pricesObj.get("price2").getAsDouble() > 0) {
                                price2 = pricesObj.get("price2").getAsDouble();
                            }

                            double price3 = 0.0;
                            if (pricesObj.has("price3") && pricesObj.get("price3").getAsDouble() > 0) {
                                price3 = pricesObj.get("price3").getAsDouble();
                            }

                            double price4 = 0.0;
                            if (pricesObj.has("price4") && pricesObj.get("price4").getAsDouble() > 0) {
                                price4 = pricesObj.get("price4").getAsDouble();
                            }

                            double price5 = 0.0;
                            if (pricesObj.has("price5") && pricesObj.get("price5").getAsDouble() > 0) {
                                price5 = pricesObj.get("price5").getAsDouble();
                            }

                            double price6 = 0.0;
                            if (pricesObj.has("price6") && pricesObj.get("price6").getAsDouble() > 0) {
                                price6 = pricesObj.get("price6").getAsDouble();
                            }

                            double price7 = 0.0;
                            if (pricesObj.has("price7") && pricesObj.get("price7").getAsDouble() > 0) {
                                price7 = pricesObj.get("price7").getAsDouble();
                            }

                            // All seven slots were hidden just before the loop. Each one is shown
                            // again only for a positive amount.
                            if (price1 > 0) {
                                ((ViewHolder1) holder).price_multi_lyt1.setVisibility(View.VISIBLE);
                            }

                            // Slot 2 carries the RCP title below. In RCP mode it stays hidden even
                            // for a positive amount.
                            if (price2 > 0) {
                                ((ViewHolder1) holder).price_multi_lyt2.setVisibility(View.VISIBLE);

                                if (AppProperty.PriceToShow.equalsIgnoreCase("RCP")) {
                                    ((ViewHolder1) holder).price_multi_lyt2.setVisibility(View.GONE);
                                }
                            }

                            if (price3 > 0) {
                                ((ViewHolder1) holder).price_multi_lyt3.setVisibility(View.VISIBLE);
                            }

                            if (price4 > 0) {
                                ((ViewHolder1) holder).price_multi_lyt4.setVisibility(View.VISIBLE);
                            }

                            if (price5 > 0) {
                                ((ViewHolder1) holder).price_multi_lyt5.setVisibility(View.VISIBLE);
                            }

                            if (price6 > 0) {
                                ((ViewHolder1) holder).price_multi_lyt6.setVisibility(View.VISIBLE);
                            }

                            if (price7 > 0) {
                                ((ViewHolder1) holder).price_multi_lyt7.setVisibility(View.VISIBLE);
                            }

                            ((ViewHolder1) holder).price_multi_tv_1.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(price1)));
                            ((ViewHolder1) holder).price_title1.setText("MRP");

                            ((ViewHolder1) holder).price_multi_tv_2.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(price2)));
                            ((ViewHolder1) holder).price_title2.setText("RCP");

                            ((ViewHolder1) holder).price_multi_tv_3.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(price3)));
                            ((ViewHolder1) holder).price_title3.setText("DBP");

                            ((ViewHolder1) holder).price_multi_tv_4.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(price4)));
                            ((ViewHolder1) holder).price_title4.setText("NET");

                            ((ViewHolder1) holder).price_multi_tv_5.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(price5)));
                            ((ViewHolder1) holder).price_title5.setText("Price5");

                            ((ViewHolder1) holder).price_multi_tv_6.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(price6)));
                            ((ViewHolder1) holder).price_title6.setText("Price6");

                            ((ViewHolder1) holder).price_multi_tv_7.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(price7)));
                            ((ViewHolder1) holder).price_title7.setText("Price7");
                        }
                    } else {
                        ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.GONE);
                    }

                } else {
                    ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.GONE);
                }

                // The additional price block is built from the product's additional-details JSON.
                // The strings "null" and "anyType{}" count as absent, just like null and empty.
                // Unlike the seven-slot table, it does not require admin rights.
                if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.showPrice && Constants.productsToDisplay.get(position).getAdditionalDetails() != null && !Constants.productsToDisplay.get(position).getAdditionalDetails().isEmpty() && !Constants.productsToDisplay.get(position).getAdditionalDetails().equalsIgnoreCase("null") && !Constants.productsToDisplay.get(position).getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
                    ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setVisibility(View.VISIBLE);

                    // Parsed with Gson into a JsonObject. Each key names a price kind and each
                    // value is read as text below.
                    JsonObject prices = new Gson().fromJson(Constants.productsToDisplay.get(position).getAdditionalDetails(), JsonObject.class);

                    ((ViewHolder1) holder).price_multi_tv_1_additional.setText("");
                    ((ViewHolder1) holder).price_title1_additional.setText("");
                    ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.GONE);

                    ((ViewHolder1) holder).price_multi_tv_2_additional.setText("");
                    ((ViewHolder1) holder).price_title2_additional.setText("");
                    ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.GONE);

                    ((ViewHolder1) holder).price_multi_tv_3_additional.setText("");
                    ((ViewHolder1) holder).price_title3_additional.setText("");
                    ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);

                    ((ViewHolder1) holder).price_multi_tv_4_additional.setText("");
                    ((ViewHolder1) holder).price_title4_additional.setText("");
                    ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);

                    ((ViewHolder1) holder).price_multi_tv_5_additional.setText("");
                    ((ViewHolder1) holder).price_title5_additional.setText("");
                    ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.GONE);


                    // Slots 1 to 5 were blanked and hidden just above, so a recycled row never
                    // shows the previous product's amounts. The loop reveals only the amounts this
                    // product has.
                    if (!prices.isJsonNull() && prices.isJsonObject()) {
                        try {
                        // Each key maps to one slot: SBP to 1, DBP to 2, PRICE WITH TAX to 3
                        // (titled PWT), RCP to 4 and MRP to 5. Keys match in any case, and other
                        // non-empty keys are ignored.
                        for (Map.Entry<String, JsonElement> entryVal : prices.entrySet()) {
                            String price = entryVal.getKey();
                            // getAsString throws on a nested object or array. The surrounding try
                            // then abandons the remaining keys and keeps whatever slots were
                            // already filled.
                            String price_tag = entryVal.getValue().getAsString();
                            // The contains test below is a case-sensitive substring check against
                            // the joined names. An empty "RCP" or "TAX" stops there, while an
                            // empty lowercase "rcp" misses it and reaches the case-insensitive
                            // checks that follow.
                            if (price_tag.isEmpty()) {
                                // empty values of known price keys stay hidden
                                if ("SBPDBPPRICE WITH TAXRCPMRP".contains(price)) {
                                    continue;
                                }

                                if (price.equalsIgnoreCase("SBP")) {
                                    ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.GONE);
                                    continue;
                                }

                                if (price.equalsIgnoreCase("DBP")) {
                                    ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.GONE);
                                    continue;
                                }

                                if (price.equalsIgnoreCase("PRICE WITH TAX")) {
                                    ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                                    continue;
                                }

                                if (price.equalsIgnoreCase("RCP")) {
                                    ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                    continue;
                                }

                                if (price.equalsIgnoreCase("MRP")) {
                                    ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.GONE);
                                    continue;
                                }

                                ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.GONE);
                                ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.GONE);
                                ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                                ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.GONE);
                                // An unrecognised key with an empty value hides slots 1 to 5,
                                // including any that earlier keys had revealed.
                                continue;
                            }

                            // Thousands separators are removed before parsing, so "1,250.50"
                            // becomes 1250.5. Any other non-numeric text throws
                            // NumberFormatException, and the catch below ends the loop.
                            String new_tag_price = price_tag.replaceAll(",", "");
                            // Each branch writes the amount with the currency symbol in front,
                            // sets the slot title, and reveals the slot only for an amount above
                            // zero.
                            if (price.equalsIgnoreCase("SBP")) {
                                double sbp = Double.parseDouble(new_tag_price);

                                ((ViewHolder1) holder).price_multi_tv_1_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(sbp)));
                                ((ViewHolder1) holder).price_title1_additional.setText("SBP");

                                // A zero SBP is written into the text, but its slot stays hidden.
                                if (sbp > 0) {
                                    ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.VISIBLE);
                                }
                            } else if (price.equalsIgnoreCase("DBP")) {
                                double dbp = Double.parseDouble(new_tag_price);
                                ((ViewHolder1) holder).price_multi_tv_2_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(dbp)));
                                ((ViewHolder1) holder).price_title2_additional.setText("DBP");

                                if (dbp > 0) {
                                    ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.VISIBLE);
                                }
                            } else if (price.equalsIgnoreCase("PRICE WITH TAX")) {
                                double pwt = Double.parseDouble(new_tag_price);
                                ((ViewHolder1) holder).price_multi_tv_3_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(pwt)));
                                ((ViewHolder1) holder).price_title3_additional.setText("PWT");

                                if (pwt > 0) {
                                    ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.VISIBLE);
                                }

                                // In PWT mode this slot stays hidden even for a positive amount.
                                // The slot-8 row set up below shows the product's price titled PWT
                                // instead.
                                if (AppProperty.PriceToShow.equalsIgnoreCase("PWT")) {
                                    ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                                }

                            } else if (price.equalsIgnoreCase("RCP")) {
                                double rcp = Double.parseDouble(new_tag_price);
                                ((ViewHolder1) holder).price_multi_tv_4_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(rcp)));
                                ((ViewHolder1) holder).price_title4_additional.setText("RCP");

                                if (rcp > 0) {
                                    ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.VISIBLE);
                                }

                                // In RCP mode slot 4 likewise stays hidden, whatever the amount.
                                if (AppProperty.PriceToShow.equalsIgnoreCase("RCP")) {
                                    ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                }

                            } else if (price.equalsIgnoreCase("MRP")) {
                                double mrp = Double.parseDouble(new_tag_price);
                                ((ViewHolder1) holder).price_multi_tv_5_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(mrp)));
                                ((ViewHolder1) holder).price_title5_additional.setText("MRP");

                                // A zero MRP keeps slot 5 hidden, as the other keys do.
                                if (mrp > 0) {
                                    ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        } catch (Exception e) {
                            // Only prints. Slots filled before the failure stay as they are.
                            e.printStackTrace();
                        }
                    }

                    // Slot 8 and the rebate price row take their amount from the product's
                    // priceToShow, not from the parsed JSON.
                    String priceToShow;
                    // An empty priceToShow is shown as 0.00 in slot 8.
                    if (Constants.productsToDisplay.get(position).getPriceToShow().isEmpty()) {
                        priceToShow = "0.00";
                    } else {
                        priceToShow = p.getPriceToShow();
                    }

                    // In PWT mode, slot 3 and the plain price row make way for slot 8 titled PWT.
                    // In every other mode, slot 4 is hidden and slot 8 is titled RCP.
                    if (AppProperty.PriceToShow.equalsIgnoreCase("PWT")) {
                        ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_multi_tv_8_additional.setText(Util.addCurrencySymbol() + priceToShow);
                        ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + priceToShow);
                        ((ViewHolder1) holder).price_title8_additional.setText("PWT");
                        ((ViewHolder1) holder).mPriceRebateTitleTv.setText("PWT");
                        // Loads the typeface named by AppProperty.fontStyle from the app assets on
                        // each bind and applies it in bold to slot 8 and the rebate price views.
                        Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                        ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(font, Typeface.BOLD);
                        ((ViewHolder1) holder).price_title8_additional.setTypeface(font, Typeface.BOLD);
                        ((ViewHolder1) holder).price_title8_additional.setText("PWT");
                        ((ViewHolder1) holder).mPriceRebateTitleTv.setText("PWT");
                        ((ViewHolder1) holder).mPriceRebateTitleTv.setTypeface(font, Typeface.BOLD);
                        ((ViewHolder1) holder).mPriceRebateTv.setTypeface(font, Typeface.BOLD);
                    } else {
                        ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                        ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), priceToShow));
                        ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + priceToShow);
                        ((ViewHolder1) holder).price_title8_additional.setText("RCP");
                        ((ViewHolder1) holder).mPriceRebateTitleTv.setText("RCP");
                        // The same bold font goes on slot 8 in the non-PWT case. Here the rebate
                        // price views keep their current typeface.
                        Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                        ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(font, Typeface.BOLD);
                        ((ViewHolder1) holder).price_title8_additional.setTypeface(font, Typeface.BOLD);
                        ((ViewHolder1) holder).price_title8_additional.setText("RCP");
                        ((ViewHolder1) holder).mPriceRebateTitleTv.setText("RCP");
                    }

                } else {
                    ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setVisibility(View.INVISIBLE);
                }

                // For this merchant path the watermark shows the first non-empty value of buyer
                // name, buyer company and buyer phone. If all three are empty, the text is left as
                // it was.
                if (ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")) {
                    ((ViewHolder1) holder).watermark.setVisibility(View.VISIBLE);
                    try {
                        if (AppProperty.buyerName != null && !AppProperty.buyerName.equalsIgnoreCase("")) {
                            ((ViewHolder1) holder).watermark.setText(AppProperty.buyerName);
                        } else if (AppProperty.buyercompanyName != null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                            ((ViewHolder1) holder).watermark.setText(AppProperty.buyercompanyName);
                        } else if (AppProperty.buyerphone != null && !AppProperty.buyerphone.equalsIgnoreCase("")) {
                            ((ViewHolder1) holder).watermark.setText(AppProperty.buyerphone);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Another merchant path shows a fixed string resource. bringToFront moves the
                // watermark to the top of its parent's drawing order so it draws above its
                // siblings.
                if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
                    ((ViewHolder1) holder).watermark.setVisibility(View.VISIBLE);
                    ((ViewHolder1) holder).watermark.bringToFront();
                    try {

                        ((ViewHolder1) holder).watermark.setText(R.string.watermark_text);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Colours appear only when the product has a colour string and the colour-on-grid
                // feature is on.
                String colors = p.getAvlColors();
                if (colors != null && UILApplication.getAppFeatures().isShow_color_on_grid()) {
                    ((ViewHolder1) holder).colorLyt.setVisibility(View.VISIBLE);

                    // Spaces and pipe separators are removed, so "Red | Blue" shows as "RedBlue"
                    // and "| |" becomes empty, which hides the colour row.
                    String modiifedColors = colors.trim().replaceAll(" ", "").trim().replaceAll("\\|", "");
                    if (modiifedColors.trim().isEmpty()) {
                        ((ViewHolder1) holder).colorLyt.setVisibility(View.GONE);
                    } else {

                        ((ViewHolder1) holder).colorTv.setVisibility(View.VISIBLE);
                        // With more than one variant, the first variant's colour is shown followed
                        // by the green More marker, instead of the joined list.
                        if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {


                            ((ViewHolder1) holder).colorTv.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getColor(), more)));
                        } else {
                            ((ViewHolder1) holder).colorTv.setText(modiifedColors);
                        }
                    }


                } else {
                    ((ViewHolder1) holder).colorLyt.setVisibility(View.GONE);
                }

                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {

                    AdditionalDetails additionalDetails = new Gson().fromJson(p.getAdditionalDetails(), AdditionalDetails.class);
                    if (additionalDetails != null) {
                        if (!additionalDetails.getPe_customizable().equalsIgnoreCase("true")) {
                            ((ViewHolder1) holder).isCustomizeIv.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder1) holder).isCustomizeIv.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).isCustomizeIv.setVisibility(View.GONE);
                    }
                }

                // These are adapter fields, not locals. Each bind overwrites them with this
                // product's values, and the add and remove stock handlers set them again because
                // another row may have been bound before the tap.
                selectedProductId = p.getProductId();
                addAll = true;

                // addAll is true when the product has no variant entry or only one, which gives
                // the +/- stepper. Three variants give false and the multi-size button.
                if (Constants.productData.get(selectedProductId) == null) {
                    addAll = true;
                } else {
                    if (Constants.productData.get(selectedProductId).size() <= 1) {
                        addAll = true;
                    } else {
                        addAll = false;
                    }
                }

                // Seller views depend on the sellers map, which is keyed by product name. A
                // product missing from it hides all three seller views.
                if (AppProperty.sellersForProduct.get(p.getName()) != null) {

                    if (ClientConfig.hideSellerInfo) {
                        ((ViewHolder1) holder).tvSeller.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtSeller.setVisibility(View.GONE);
                        ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                    } else {
                        // A null seller name throws on trim here, and the catch hides all three
                        // seller views.
                        try {
                            ((ViewHolder1) holder).tvSeller.setText(p.getSellerName().trim());
                            ((ViewHolder1) holder).tvSeller.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).txtSeller.setVisibility(View.VISIBLE);

                            // The change-seller button appears only when more than one seller is
                            // listed under this product name.
                            if (AppProperty.sellersForProduct.get(p.getName()).size() > 1) {
                                ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.VISIBLE);
                            } else {
                                ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ((ViewHolder1) holder).tvSeller.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtSeller.setVisibility(View.GONE);
                            ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                        }
                    }

                } else {
                    ((ViewHolder1) holder).tvSeller.setVisibility(View.GONE);
                    ((ViewHolder1) holder).txtSeller.setVisibility(View.GONE);
                    ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                }

                // Runs after the seller block. When the seller-name feature is on and a company
                // name exists, it replaces the seller text and shows both seller views, even if
                // hideSellerInfo hid them above.
                if (UILApplication.getAppFeatures().isShow_seller_name() && p.getSellerCompanyName() != null && !p.getSellerCompanyName().isEmpty()) {
                    ((ViewHolder1) holder).tvSeller.setText(p.getSellerCompanyName().trim());
                    ((ViewHolder1) holder).tvSeller.setVisibility(View.VISIBLE);
                    ((ViewHolder1) holder).txtSeller.setVisibility(View.VISIBLE);
                }


                try {

                    // Style reuses the vehicle-name views. A Finish value in the additional
                    // details, handled later, overwrites this text when present.
                    if (p.getStyle() != null && !p.getStyle().isEmpty()) {
                        ((ViewHolder1) holder).txtVehicleName.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).tvVehicleName.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).tvVehicleName.setText(p.getStyle());
                    } else {
                        ((ViewHolder1) holder).txtVehicleName.setVisibility(View.GONE);
                        ((ViewHolder1) holder).tvVehicleName.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Sizes are stripped the same way as colours, so "S | M | L" shows as "SML". With
                // several variants, the first variant's size unit value plus More is shown
                // instead.
                if (UILApplication.getAppFeatures().isShow_size_on_grid()) {

                    String sizes = p.getAvlSizes().trim();
                    sizes = sizes.replaceAll(" ", "").replaceAll("\\|", "");
                    String finalSizes = sizes;


                    try {

                        // An empty size string hides both size views. A failure while setting them
                        // is only printed.
                        if (finalSizes.equalsIgnoreCase("") || finalSizes.equalsIgnoreCase("\\|")) {
                            ((ViewHolder1) holder).txtSizes.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvSizes.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder1) holder).txtSizes.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).tvSizes.setVisibility(View.VISIBLE);


                            if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {


                                ((ViewHolder1) holder).tvSizes.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getSizeUnitValue(), more)));
                            } else {
                                ((ViewHolder1) holder).tvSizes.setText(finalSizes);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // The additional details are parsed again here to pick up Packing, MRP and Finish.
                // Any parse or value error is caught, and the remaining keys are skipped.
                try {

                    if (p.getAdditionalDetails() != null && !p.getAdditionalDetails().equalsIgnoreCase("") && !p.getAdditionalDetails().equalsIgnoreCase("null") && !p.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
                        JsonObject task = new Gson().fromJson(p.getAdditionalDetails(), JsonObject.class);

                        for (Map.Entry<String, JsonElement> entryVal : task.entrySet()) {
                            String key = entryVal.getKey();
                            String value = entryVal.getValue().getAsString();
                            // An empty Packing value hides the packing views. The packing feature
                            // further down runs later and can override this.
                            if (key.equalsIgnoreCase("Packing")) {
                                if (!value.isEmpty()) {


                                    ((ViewHolder1) holder).txtPacking.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).tvPacking.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).tvPacking.setText(value);
                                } else {
                                    ((ViewHolder1) holder).txtPacking.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).tvPacking.setVisibility(View.GONE);
                                }
                            }

                            // MRP shows the raw JSON value after the currency symbol and uses the
                            // key, as the JSON spells it, for its label.
                            if (key.equalsIgnoreCase("MRP")) {
                                if (!value.isEmpty()) {
                                    ((ViewHolder1) holder).txtMrp.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).tvMrp.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).tvMrp.setText(String.format("%s%s", Util.addCurrencySymbol(), value));
                                    ((ViewHolder1) holder).txtMrp.setText(key);
                                } else {
                                    ((ViewHolder1) holder).txtMrp.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).tvMrp.setVisibility(View.GONE);
                                }

                                // With a "$" currency symbol the MRP views are hidden even when
                                // the value is non-empty.
                                if (Util.addCurrencySymbol().equalsIgnoreCase("$")) {
                                    ((ViewHolder1) holder).txtMrp.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).tvMrp.setVisibility(View.GONE);
                                }
                            }

                            // Finish overwrites the style text set earlier in the same
                            // vehicle-name views.
                            if (key.equalsIgnoreCase("Finish")) {
                                if (!value.isEmpty()) {
                                    ((ViewHolder1) holder).txtVehicleName.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).tvVehicleName.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).tvVehicleName.setText(value);
                                } else {
                                    ((ViewHolder1) holder).txtVehicleName.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).tvVehicleName.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With the packing feature on, the product's own packing field decides last,
                // replacing any Packing value taken from the additional details.
                if (UILApplication.getAppFeatures().isShow_packing_in_grid()) {
                    if (!p.getPacking().isEmpty()) {
                        ((ViewHolder1) holder).txtPacking.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).tvPacking.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).tvPacking.setText(p.getPacking());
                    } else {
                        ((ViewHolder1) holder).txtPacking.setVisibility(View.GONE);
                        ((ViewHolder1) holder).tvPacking.setVisibility(View.GONE);
                    }
                }

                // Shows the godown icon when the godown column is on. The stock layout's tap is
                // also passed on only in that mode.
                if (AppProperty.showGodownColumn) {
                    ((ViewHolder1) holder).mStockManagerIv.setVisibility(View.VISIBLE);
                }


                ((ViewHolder1) holder).btnChangeSeller.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Change-seller taps go to the listener with this position. The button is
                        // visible only for products with several sellers.
                        mRecyclerListner.OnClickItem(v, position);
                    }
                });

                ((ViewHolder1) holder).mStockManagerIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Godown icon taps are passed on directly. The icon is made visible above
                        // only when showGodownColumn is set.
                        mRecyclerListner.OnClickItem(v, position);
                    }
                });

                ((ViewHolder1) holder).mStockLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The stock layout passes taps on only while the godown column is on, and
                        // it checks the flag at tap time.
                        if (AppProperty.showGodownColumn) {
                            mRecyclerListner.OnClickItem(v, position);
                        }
                    }
                });

                ((ViewHolder1) holder).nfc_imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecyclerListner.OnClickItem(v, position);
                    }
                });

                ((ViewHolder1) holder).mDescriptionInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The description icon reports its tap with the bind-time position.
                        mRecyclerListner.OnClickItem(v, position);
                    }
                });

                // In quote-stock-request mode, the stepper and multi button give way to add and
                // remove buttons. Which of the two shows depends on whether the product is already
                // in AppProperty.orderedCart.
                if (ClientConfig.createQuoteStockRequest) {


                    ((ViewHolder1) holder).multi.setVisibility(View.GONE);
                    ((ViewHolder1) holder).add.setVisibility(View.GONE);
                    ((ViewHolder1) holder).edtQty.setVisibility(View.GONE);
                    ((ViewHolder1) holder).sub.setVisibility(View.GONE);

                    // selectedProductId was set to this product's id above, so this looks up the
                    // current product's cart entry.
                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        ((ViewHolder1) holder).addStock.setVisibility(View.GONE);
                        ((ViewHolder1) holder).removeStock.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).addStock.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).removeStock.setVisibility(View.GONE);
                    }


                } else {
                    ((ViewHolder1) holder).addStock.setVisibility(View.GONE);
                    ((ViewHolder1) holder).removeStock.setVisibility(View.GONE);
                    // Products with at most one variant get the stepper. When priceToShow is
                    // "Multiple", neither the direct add button nor the quantity changer is shown.
                    if (addAll) {

                        ((ViewHolder1) holder).multi.setVisibility(View.GONE);
                        ((ViewHolder1) holder).add.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).edtQty.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).sub.setVisibility(View.VISIBLE);


                        if (!p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                            // A cart entry with a non-null cart list swaps the direct add button
                            // for the quantity changer. A missing entry or a null list brings the
                            // add button back.
                            if (AppProperty.orderedCart.get(p.getProductId()) != null) {
                                if (AppProperty.orderedCart.get(p.getProductId()).getCarts() != null) {
                                    ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                            }
                        } else {
                            ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                            ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                        }


                    } else {
                        ((ViewHolder1) holder).multi.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.GONE);

                        ((ViewHolder1) holder).add.setVisibility(View.GONE);
                        ((ViewHolder1) holder).edtQty.setVisibility(View.GONE);
                        ((ViewHolder1) holder).sub.setVisibility(View.GONE);
                    }
                }

                // With exclusive images enabled, products whose scope is "Private" in any case
                // show the new badge.
                if (ClientConfig.showExclusiveImage) {
                    if (p.getScope().equalsIgnoreCase("Private")) {
                        ((ViewHolder1) holder).newBadge.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).newBadge.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder1) holder).newBadge.setVisibility(View.GONE);
                }

                // The quantity comes from the first cart entry of the product's cart record. A
                // null or empty cart list throws, and the catch shows 0, the same as for a product
                // not in the cart.
                try {
                    if (AppProperty.orderedCart.get(p.getProductId()) != null) {
                        ((ViewHolder1) holder).edtQty.setText(AppProperty.orderedCart.get(p.getProductId()).getCarts().get(0).getCartTotQty());
                        ((ViewHolder1) holder).mQuantitySwitcher.setText(AppProperty.orderedCart.get(p.getProductId()).getCarts().get(0).getCartTotQty());

                    } else {
                        ((ViewHolder1) holder).edtQty.setText("0");
                        ((ViewHolder1) holder).mQuantitySwitcher.setText("0");
                    }

                } catch (Exception e) {
                    ((ViewHolder1) holder).edtQty.setText("0");
                    ((ViewHolder1) holder).mQuantitySwitcher.setText("0");
                }

                ((ViewHolder1) holder).infoLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The feature flag is read at tap time, so switching it affects rows
                        // already on screen.
                        if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                            mRecyclerListner.OnClickItem(view, position);

                        }
                    }
                });

                ((ViewHolder1) holder).content_lyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                // Taps on the content area are reported only while the grid-click
                                // feature is on. Any exception thrown while reporting is only
                                // printed.
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The header of the horizontal item gets a tap handler only when the horizontal
                // grid feature is on.
                if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                    ((ViewHolder1) holder).header_item_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(v, position);
                            }

                        }
                    });
                }


                ((ViewHolder1) holder).addStock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before reporting, the shared fields are pointed back at this product,
                        // because binds of other rows may have overwritten them since this one.
                        selectedProductId = p.getProductId();
                        addAll = true;
                        // The listener receives mAddButtonDirectSingle as the view, not the
                        // add-stock button itself, along with this row's position.
                        mRecyclerListner.OnClickItem(((ViewHolder1) holder).mAddButtonDirectSingle, position);
                        // A full refresh makes every row choose its add or remove button again
                        // from AppProperty.orderedCart.
                        notifyDataSetChanged();

                    }

                });
                ((ViewHolder1) holder).removeStock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedProductId = p.getProductId();
                        // Finds the first query-cart item whose id equals this product's id, then
                        // removes it from AppProperty.orderedCart and from
                        // QueryCartFragment.itemData. The loop stops after that match, since
                        // removing shifts the later indices.
                        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                            if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                AppProperty.orderedCart.remove(selectedProductId);
                                QueryCartFragment.itemData.remove(i);

                                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.is_pos))) {

                                    // In POS mode the restaurant cart list is trimmed at the same
                                    // index i, so it must stay in the same order as
                                    // QueryCartFragment.itemData.
                                    AppProperty.nextaurantCartData.remove(i);
                                }
                                // The menu refresh is skipped when no MainActivity instance is
                                // registered.
                                if (MainActivity.mainActivity != null)
                                    MainActivity.mainActivity.refreshMenu();

                                // Shows the removal message through WebServices with no context
                                // argument.
                                mWs.displayMessage(null, "Item Removed", 2);
                                // Redraws all rows, so this product shows its add-stock button
                                // again.
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });

                ((ViewHolder1) holder).multi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The multi-size button only reports the tap. It is visible only for
                        // products with more than one variant.
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder1) holder).sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The stepper buttons only report the tap with the position. The adapter
                        // does not change the quantity itself.
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });
                ((ViewHolder1) holder).add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder1) holder).mAddButtonDirectSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The direct add button reports its own view, so the listener can tell it
                        // apart from the stepper buttons.
                        mRecyclerListner.OnClickItem(v, position);
                    }
                });

                ((ViewHolder1) holder).moreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder1) holder).edtQty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the quantity field reports the tap. The field shows the cart
                        // total set in the quantity block above.
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder1) holder).mQuantitySwitcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The animated quantity view reports its taps the same way as the plain
                        // quantity field.
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });


                // Name, item code and brand are read together. A null value throws on trim, and
                // the catch skips the rest of this block, including the price views.
                try {
                    String itemName = p.getName();
                    String itemCode = p.getItemCode();
                    String brand = p.getBrand();
                    // A blank name hides both the name and its label.
                    if (!itemName.trim().isEmpty()) {
                        ((ViewHolder1) holder).tvName.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).txtName.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).tvName.setText(itemName);
                    } else {
                        ((ViewHolder1) holder).tvName.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtName.setVisibility(View.GONE);
                    }

                    // The item code shows when enabled and non-empty. For one merchant path the
                    // views are left as the recycled holder had them.
                    if (ClientConfig.showItemcode) {
                        if (!itemCode.trim().isEmpty()) {

                            if (!ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
                                ((ViewHolder1) holder).tvItemCode.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).txtItemCode.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).tvItemCode.setText(itemCode);
                            }
                        } else {
                            ((ViewHolder1) holder).tvItemCode.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtItemCode.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).tvItemCode.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtItemCode.setVisibility(View.GONE);
                    }

                    // The brand follows the showBrand flag and is hidden when blank.
                    if (ClientConfig.showBrand) {
                        if (!brand.trim().isEmpty()) {
                            ((ViewHolder1) holder).tvBrand.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).txtBrand.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).tvBrand.setText(brand);
                        } else {
                            ((ViewHolder1) holder).tvBrand.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtBrand.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).tvBrand.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtBrand.setVisibility(View.GONE);
                    }

                    ((ViewHolder1) holder).tvPrice.setText("");

                    // Products priced as "Multiple" take their size text and unit from the first
                    // variant in Constants.productData. That entry must exist here, or the catch
                    // below ends the block.
                    if (p.getPriceToShow().equalsIgnoreCase("Multiple")) {


                        // The first variant's size unit value, trimmed, becomes the size argument
                        // for Util.showSizeUnitWithPrice.
                        String modifiedPrice = Constants.productData.get(p.getProductId()).get(0).getSizeUnitValue().trim();

                        String sizeUnit = Constants.productData.get(p.getProductId()).get(0).getSizeUnit();
                        // With the ordering-unit feature, a unit such as "kg" becomes " / kg"
                        // before being passed on.
                        if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !sizeUnit.trim().isEmpty()) {
                            sizeUnit = String.format(" / %s", sizeUnit);
                        }


                        // With prices hidden, the size text is still written into tvPrice, which
                        // the rebate code below reads back. All the price views are hidden.
                        if (!AppProperty.showPrice) {
                            ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));

                            // In the horizontal item the label shows AppProperty.PriceToShow
                            // instead of the generic price string.
                            if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                            }

                            ((ViewHolder1) holder).tvPrice.setText(Util.showSizeUnitWithPrice(p.getProductId().intValue(), "", modifiedPrice, sizeUnit, true));
                            ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);
                            ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                        } else {
                            // A price1 that renders as "", "0.0" or "0" counts as no price, and
                            // the else branch passes an empty price to the helper.
                            if (!String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("") && !String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("0.0") && !String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("0")) {

                                ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));

                                if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                    ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                                }
                                // The first variant's price1, trimmed, goes to the helper together
                                // with the size text and unit. The final true marks the
                                // multiple-price case.
                                Spanned spannedPrice = Util.showSizeUnitWithPrice(p.getProductId(), String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim(), modifiedPrice, sizeUnit, true);
                                // The price row is shown only if the helper returned non-blank
                                // text.
                                if (!spannedPrice.toString().trim().isEmpty()) {
                                    ((ViewHolder1) holder).priceLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                }
                                ((ViewHolder1) holder).tvPrice.setText(spannedPrice);
                                ((ViewHolder1) holder).tvPrice.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).txtPrice.setVisibility(View.VISIBLE);
                            } else {
                                ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));

                                if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                    ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                                }

                                // With no price1, the helper gets an empty price, so only size and
                                // unit can appear. The discount text is hidden.
                                Spanned spannedPrice = Util.showSizeUnitWithPrice(p.getProductId(), "", modifiedPrice, sizeUnit, true);

                                if (!spannedPrice.toString().trim().isEmpty()) {
                                    ((ViewHolder1) holder).priceLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                }
                                ((ViewHolder1) holder).tvPrice.setText(spannedPrice);
                                ((ViewHolder1) holder).tvPrice.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).txtPrice.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);
                            }
                        }
                    } else {

                        // Single-price products use their available sizes and the first variant's
                        // unit. sizeUnit stays null when the product has no variant entry.
                        String modifiedPrice = null;
                        String sizeUnit = null;
                        try {
                            modifiedPrice = p.getAvlSizes();
                            if (Constants.productData.get(p.getProductId()) != null) {
                                sizeUnit = Constants.productData.get(p.getProductId()).get(0).getSizeUnit();
                            }
                            // With no variant entry and the ordering-unit feature on, trim on the
                            // null unit throws and is caught. The helper then receives a null
                            // unit.
                            if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !sizeUnit.trim().isEmpty()) {
                                sizeUnit = String.format(" / %s", sizeUnit);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With prices hidden, every price view is blanked and hidden, so tvPrice
                        // is empty for the rebate code below.
                        if (!AppProperty.showPrice) {

                            ((ViewHolder1) holder).txtPrice.setText("");
                            ((ViewHolder1) holder).tvPrice.setText("");

                            ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);
                        } else {
                            // priceToShow is trimmed before the zero check, so " 0 " also counts
                            // as zero.
                            String apiPrice = p.getPriceToShow().trim();
                            // Any of the four zero spellings blanks and hides every price view.
                            if (apiPrice.equals("") || apiPrice.equals("0") || apiPrice.equals("0.0") || apiPrice.equals("0.00")) {
                                ((ViewHolder1) holder).txtPrice.setText("");
                                ((ViewHolder1) holder).tvPrice.setText("");
                                ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                                ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                                ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);
                            } else {
                                ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));

                                if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                    ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                                }
                                // The last argument is false here and true in the "Multiple"
                                // branches. The row is shown only when the helper returns
                                // non-blank text.
                                Spanned spannedPrice = Util.showSizeUnitWithPrice(p.getProductId(), p.getPriceToShow(), modifiedPrice, sizeUnit, false);
                                ((ViewHolder1) holder).tvPrice.setText(spannedPrice);
                                ((ViewHolder1) holder).tvPrice.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).txtPrice.setVisibility(View.VISIBLE);
                                if (!spannedPrice.toString().trim().isEmpty()) {
                                    ((ViewHolder1) holder).priceLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((ViewHolder1) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                            // Image taps follow the same grid-click feature as the other content
                            // areas, and the flag is checked at tap time.
                            mRecyclerListner.OnClickItem(view, position);
                        }

                    }
                });

                // With grid images on, loading shows the progress bar from 0 and hides it on
                // success or failure. With grid images off, both the image and its frame are
                // removed.
                if (ClientConfig.showGridImage) {
                    ((ViewHolder1) holder).imageView.setVisibility(View.VISIBLE);
                    ((ViewHolder1) holder).imageParent.setVisibility(View.VISIBLE);
                    // An empty image URL makes the loader show the error drawable set in the
                    // options.
                    imageLoader.displayImage(p.getImageURL(), ((ViewHolder1) holder).imageView, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            ((ViewHolder1) holder).progressBar.setProgress(0);
                            ((ViewHolder1) holder).progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ((ViewHolder1) holder).progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ((ViewHolder1) holder).progressBar.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        // Progress is a percentage of the download: current 512 of total 2048
                        // gives Math.round(25.0), which is 25.
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            ((ViewHolder1) holder).progressBar.setProgress(Math.round(100.0f * current / total));
                        }
                    });
                } else {
                    ((ViewHolder1) holder).imageView.setVisibility(View.GONE);
                    ((ViewHolder1) holder).imageParent.setVisibility(View.GONE);
                }

                // In RCP and PWT modes the plain price row is always hidden, after all the
                // branches above have set it.
                if (AppProperty.PriceToShow.equalsIgnoreCase("RCP") || AppProperty.PriceToShow.equalsIgnoreCase("PWT")) {
                    ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                    ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                    ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                }


                // The price used for rebate and discount is read back from the text just written
                // to tvPrice, with the currency symbol removed.
                String displayedPrice = Util.removeCurrencySymbol((((ViewHolder1) holder).tvPrice.getText().toString().trim()));


                // Only all-digit text is used. "250" is taken as it is, while "250.00" or "250 /
                // kg" fail the pattern, and the product's priceToShow is used instead.
                String modifiedPrice = displayedPrice.matches("[0-9]+") ? Util.removeCurrencySymbol((((ViewHolder1) holder).tvPrice.getText().toString().trim())) : p.getPriceToShow();

                // An empty price becomes "0", so the parse below yields 0.
                if (modifiedPrice.isEmpty()) {
                    modifiedPrice = "0";
                }

                // With price slabs, the quantity in the stepper selects a slab price, which
                // replaces modifiedPrice. calculatePriceSlab also writes that price back into the
                // product.
                modifiedPrice = calculatePriceSlab(p, ((ViewHolder1) holder).edtQty.getText().toString().trim(), position, modifiedPrice);

                // hsnTax is the base amount for the rebate and discount arithmetic. It stays 0
                // when the price is "Multiple" or is not a number.
                double rebateValue = 0, discountValue = 0, hsnTax = 0;

                try {
                    if (!modifiedPrice.equalsIgnoreCase("Multiple")) {

                        // When tax applies and GST is deducted while creating orders, the base
                        // comes from CommonUtils.deductGSTOnPriceDiscount with the product's GST.
                        // In every other case it is the parsed price.
                        if (ClientConfig.applyTax) {
                            if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                hsnTax = CommonUtils.deductGSTOnPriceDiscount(Double.parseDouble(modifiedPrice), p.getGST());
                            } else {
                                hsnTax = Double.parseDouble(modifiedPrice);
                            }
                        } else {
                            hsnTax = Double.parseDouble(modifiedPrice);
                        }
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric price, such as a priceToShow holding text, leaves hsnTax at 0
                    // instead of ending the bind.
                    e.printStackTrace();
                }

                // A rebate is considered only when the first variant has a non-empty rebate
                // string.
                if (Constants.productData.get(p.getProductId()) != null && !Constants.productData.get(p.getProductId()).get(0).getRebate().isEmpty()) {
                    String rebate = Constants.productData.get(p.getProductId()).get(0).getRebate().replace("%", "");

                    // The % sign is removed only for this test. A rebate that still is not a
                    // number throws NumberFormatException out of the bind.
                    if (!rebate.trim().isEmpty() && Double.parseDouble(rebate) > 0) {
                        // A price containing "More" gets no rebate arithmetic, though the rebate
                        // layout is still shown below.
                        if (Constants.productData.get(p.getProductId()) != null && !modifiedPrice.isEmpty() && !modifiedPrice.contains("More")) {
                            // Percentage rebate: "10%" on a base of 200 gives 20, and the label
                            // shows the original text "10%".
                            if (Constants.productData.get(p.getProductId()).get(0).getRebate().contains("%")) {
                                rebate = Constants.productData.get(p.getProductId()).get(0).getRebate();
                                ((ViewHolder1) holder).mRebateTv.setText(rebate);
                                rebateValue = Double.parseDouble(rebate.replace("%", "")) * hsnTax / 100;
                            } else {
                                // Flat rebate: the value is passed through Util.formater and
                                // parsed back, so "15" gives 15, and the label shows it after the
                                // currency symbol.
                                rebateValue = Double.parseDouble(Util.formater.format(Double.parseDouble(Constants.productData.get(p.getProductId()).get(0).getRebate())));
                                ((ViewHolder1) holder).mRebateTv.setText(String.format("%s%s", Util.addCurrencySymbol(), rebateValue));
                            }

                            ((ViewHolder1) holder).mRebateLyt.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);

                            // The sale price is the base minus the rebate, floored at 0. 200 − 20
                            // = 180, while a flat rebate of 250 on 200 shows 0.
                            double salePrice = hsnTax - rebateValue;
                            if (salePrice < 0) {
                                salePrice = 0.0;
                            }
                            ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).discountPriceTv.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(salePrice)));
                        }
                        ((ViewHolder1) holder).mRebateLyt.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).mRebateLyt.setVisibility(View.GONE);
                    }
                }


                // Discount handling runs when the first variant has a discount, or when price
                // slabs apply to this product. Either way it needs a Constants.productData entry.
                if (Constants.productData.get(p.getProductId()) != null && (!Constants.productData.get(p.getProductId()).get(0).getDiscount().isEmpty() || (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0))) {

                    // The % is removed for the numeric test, while slabFinalDiscount keeps the
                    // original text to decide between percentage and flat.
                    String slabDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount().replace("%", "");
                    String slabFinalDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount();
                    // A discount changes anything only when it is above zero and the
                    // change-price-type feature is on.
                    if (!slabDiscount.trim().isEmpty() && Double.parseDouble(slabDiscount) > 0) {
                        if (UILApplication.getAppFeatures().getChange_price_type()) {
                            if (Constants.productData.get(p.getProductId()) != null && !modifiedPrice.isEmpty() && !modifiedPrice.contains("More")) {
                                if (slabFinalDiscount.contains("%")) {
                                    slabFinalDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount();
                                    ((ViewHolder1) holder).discountTv.setText(slabFinalDiscount);
                                    // A percentage discount is taken on the price after the
                                    // rebate: "5%" with base 200 and rebate 20 gives 5 × 180 / 100
                                    // = 9.
                                    discountValue = Double.parseDouble(slabFinalDiscount.replace("%", "")) * (hsnTax - rebateValue) / 100;
                                } else {
                                    // Flat discount: the number is formatted and parsed back, as
                                    // for the rebate, and shown after the currency symbol.
                                    discountValue = Double.parseDouble(Util.formater.format(Double.parseDouble(slabDiscount)));
                                    ((ViewHolder1) holder).discountTv.setText(String.format("%s%s", Util.addCurrencySymbol(), discountValue));
                                }

                                // The final price is base minus rebate minus discount. In the
                                // deduct-GST tax mode, GST is added back on that result, so 171
                                // with GST "18%" becomes 171 + 30.78 = 201.78.
                                double finalPrice;
                                if (ClientConfig.applyTax) {
                                    if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                        finalPrice = hsnTax - rebateValue - discountValue;
                                        String gstValue = p.getGST().replace("%", "");
                                        if (!gstValue.isEmpty()) {
                                            double gst = Double.parseDouble(gstValue) * finalPrice / 100;
                                            finalPrice = finalPrice + gst;
                                        }
                                    } else {
                                        finalPrice = hsnTax - rebateValue - discountValue;
                                    }
                                } else {
                                    finalPrice = hsnTax - rebateValue - discountValue;
                                }
                                // Floored at 0, so a large flat discount never shows a negative
                                // price.
                                if (finalPrice < 0) {
                                    finalPrice = 0.0;
                                }

                                // The discount rows appear only with the discount-on-grid feature,
                                // but slot 8 is hidden in any case once a discount is computed.
                                if (UILApplication.getAppFeatures().isShow_discount_on_grid()) {
                                    ((ViewHolder1) holder).discountLyt.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.VISIBLE);
                                }
                                ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);

                                ((ViewHolder1) holder).discountPriceTv.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(finalPrice)));

                                // With price slabs, the plain price text is replaced by the slab
                                // price that the quantity selected.
                                if (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0) {
                                    ((ViewHolder1) holder).tvPrice.setText(String.format("%s%s", Util.addCurrencySymbol(), modifiedPrice));
                                }

                            }
                        } else {
                            ((ViewHolder1) holder).discountLyt.setVisibility(View.GONE);
                            ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).discountLyt.setVisibility(View.GONE);
                        ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.GONE);
                    }
                }

                // The rebate parent layout is hidden unless a rebate or a discount amount was
                // actually computed.
                if (rebateValue == 0 && discountValue == 0) {
                    ((ViewHolder1) holder).mRebate_Parent_Lyt.setVisibility(View.GONE);
                } else {
                    ((ViewHolder1) holder).mRebate_Parent_Lyt.setVisibility(View.VISIBLE);
                }


                // The list layout with grid titles turned off hides the five label views and keeps
                // only the values.
                if (!UILApplication.getAppFeatures().isShow_grid_title() && PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt") == 4) {
                    ((ViewHolder1) holder).txtColor.setVisibility(View.GONE);
                    ((ViewHolder1) holder).txtDesc.setVisibility(View.GONE);
                    ((ViewHolder1) holder).txtName.setVisibility(View.GONE);
                    ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                    ((ViewHolder1) holder).txtSizes.setVisibility(View.GONE);
                }

                // When cart controls are off and the horizontal item is in use, stock, rebate and
                // both price tables are hidden, after everything above has set them.
                if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options() || Util.isCartRestricted(p.getCategory())) {
                    if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                        ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mRebateLyt.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setVisibility(View.GONE);
                    }
                }

            } else if (type == 2) {

                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {

                    AdditionalDetails additionalDetails = new Gson().fromJson(p.getAdditionalDetails(), AdditionalDetails.class);
                    if (additionalDetails != null) {
                        if (additionalDetails.getPe_customizable().equalsIgnoreCase("true")) {
                            ((ViewHolder2) holder).isCustomizeIv.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder2) holder).isCustomizeIv.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder2) holder).isCustomizeIv.setVisibility(View.GONE);
                    }
                }

                // Grid-title labels are only ever switched on here, so a recycled holder keeps
                // them visible.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_grid_title))) {
                    ((ViewHolder2) holder).colorTitle.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).itemcodeTitle.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).mNameTitle.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).mPriceTitle.setVisibility(View.VISIBLE);
                }


                // Same watermark rule as layout 1 for this merchant path. Here the item-code row
                // is shown and the name row is hidden.
                if (ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")) {
                    ((ViewHolder2) holder).watermark.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).itemcodeLyt.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).nameLyt.setVisibility(View.GONE);
                    try {
                        if (AppProperty.buyerName != null && !AppProperty.buyerName.equalsIgnoreCase("")) {
                            ((ViewHolder2) holder).watermark.setText(AppProperty.buyerName);
                        } else if (AppProperty.buyercompanyName != null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                            ((ViewHolder2) holder).watermark.setText(AppProperty.buyercompanyName);
                        } else if (AppProperty.buyerphone != null && !AppProperty.buyerphone.equalsIgnoreCase("")) {
                            ((ViewHolder2) holder).watermark.setText(AppProperty.buyerphone);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Shows the fixed watermark string, drawn above its siblings as in layout 1.
                if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
                    ((ViewHolder2) holder).watermark.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).watermark.bringToFront();
                    try {
                        ((ViewHolder2) holder).watermark.setText(R.string.watermark_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // The quick-cart row follows the quick-cart feature, and the next check hides it
                // again when mStoreOption is non-zero or cart options are off. Unlike layout 1,
                // the product's category restriction is not checked.
                if (Util.hasFeature(UILApplication.getAppContext().getString(R.string.show_product_quick_cart))
                ) {
                    ((ViewHolder2) holder).singleSizeLayout.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder2) holder).singleSizeLayout.setVisibility(View.GONE);
                }


                if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
                    ((ViewHolder2) holder).singleSizeLayout.setVisibility(View.GONE);
                }

                // The checkmark follows the product's selected flag.
                if (!p.isSelected()) {
                    ((ViewHolder2) holder).checkbox.setVisibility(View.GONE);
                } else {
                    ((ViewHolder2) holder).checkbox.setVisibility(View.VISIBLE);
                }

                ((ViewHolder2) holder).itemcodeTv.setText(p.getItemCode());


                // addAll is worked out in the shared fields as in layout 1: at most one variant
                // means the stepper.
                selectedProductId = p.getProductId();
                addAll = true;

                if (Constants.productData.get(selectedProductId) == null) {
                    addAll = true;
                } else {
                    if (Constants.productData.get(selectedProductId).size() <= 1) {
                        addAll = true;
                    } else {
                        addAll = false;
                    }
                }

                // Name, colour and price are bound inside one try. Any exception clears both price
                // texts and hides the price and MRP rows.
                try {
                    ((ViewHolder2) holder).mNameTv.setText(p.getName());

                    // Colours use the same stripping and multi-variant More rule as layout 1.
                    String colors = p.getAvlColors();
                    if (colors != null && UILApplication.getAppFeatures().isShow_color_on_grid()) {
                        ((ViewHolder2) holder).colorLyt.setVisibility(View.VISIBLE);

                        String modiifedColors = colors.trim().replaceAll(" ", "").trim().replaceAll("\\|", "");

                        if (modiifedColors.trim().isEmpty()) {
                            ((ViewHolder2) holder).colorLyt.setVisibility(View.GONE);
                        } else {

                            ((ViewHolder2) holder).colorLyt.setVisibility(View.VISIBLE);
                            if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {


                                ((ViewHolder2) holder).colorTv.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getColor(), more)));
                            } else {
                                ((ViewHolder2) holder).colorTv.setText(modiifedColors);
                            }

                        }


                    } else {
                        ((ViewHolder2) holder).colorLyt.setVisibility(View.GONE);
                    }


                    UILApplication.getAppContext().getString(R.string.more_multi_price);

                    // Multiple-price products read size and unit from the first variant, as in
                    // layout 1.
                    if (p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                        String modifiedPrice = Constants.productData.get(p.getProductId()).get(0).getSizeUnitValue().trim();

                        String sizeUnit = Constants.productData.get(p.getProductId()).get(0).getSizeUnit();
                        if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !sizeUnit.trim().isEmpty()) {
                            sizeUnit = String.format(" / %s", sizeUnit);
                        }

                        // With prices hidden, the size text is still written into mPriceTv for the
                        // rebate arithmetic below, while the price and MRP rows are hidden.
                        if (!AppProperty.showPrice) {
                            ((ViewHolder2) holder).mPriceTv.setText(Util.showSizeUnitWithPrice(p.getProductId().intValue(), "", modifiedPrice, sizeUnit, true));
                            ((ViewHolder2) holder).mPriceMrp.setText("");
                            ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                            ((ViewHolder2) holder).mMrpLayout.setVisibility(View.GONE);
                        } else {
                            // Same zero rule for price1 as in layout 1: "", "0.0" and "0" pass an
                            // empty price to the helper.
                            if (!String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("") && !String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("0.0") && !String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("0")) {

                                Spanned text = Util.showSizeUnitWithPrice(p.getProductId(), String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim(), modifiedPrice, sizeUnit, true);

                                if (!text.toString().trim().isEmpty()) {
                                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                }
                                ((ViewHolder2) holder).mPriceTv.setText(text);
                                // Shows the struck-through MRP from the additional details, with
                                // the More marker because the product has several prices.
                                setMrpPrice(p, ((ViewHolder2) holder).mMrpLayout, ((ViewHolder2) holder).mPriceMrp, true);
                            } else {
                                Spanned text = Util.showSizeUnitWithPrice(p.getProductId(), "", modifiedPrice, sizeUnit, true);
                                ((ViewHolder2) holder).mPriceTv.setText(text);

                                if (!text.toString().trim().isEmpty()) {
                                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                }

                                setMrpPrice(p, ((ViewHolder2) holder).mMrpLayout, ((ViewHolder2) holder).mPriceMrp, true);
                            }
                        }
                    } else {
                        if (!AppProperty.showPrice) {
                            ((ViewHolder2) holder).mPriceTv.setText("");
                            ((ViewHolder2) holder).mPriceMrp.setText("");
                            ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                        } else {
                            // The first variant is read without a null check. A product missing
                            // from Constants.productData throws, and the catch clears the price
                            // views.
                            String modifiedPrice = p.getAvlSizes();
                            String apiPrice = p.getPriceToShow().trim();
                            String sizeUnit = Constants.productData.get(p.getProductId()).get(0).getSizeUnit();

                            if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !sizeUnit.trim().isEmpty()) {
                                sizeUnit = String.format(" / %s", sizeUnit);
                            }


                            // Any of the four zero spellings clears the price text and hides the
                            // price row.
                            if (apiPrice.equals("") || apiPrice.equals("0") || apiPrice.equals("0.0") || apiPrice.equals("0.00")) {
                                ((ViewHolder2) holder).mPriceTv.setText("");
                                ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                            } else {
                                Spanned text = Util.showSizeUnitWithPrice(p.getProductId(), p.getPriceToShow(), modifiedPrice, sizeUnit, false);

                                if (!text.toString().trim().isEmpty()) {
                                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                }
                                ((ViewHolder2) holder).mPriceTv.setText(text);
                                // MRP row without the More marker, since this is a single-price
                                // product.
                                setMrpPrice(p, ((ViewHolder2) holder).mMrpLayout, ((ViewHolder2) holder).mPriceMrp, false);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ((ViewHolder2) holder).mPriceTv.setText("");
                    ((ViewHolder2) holder).mPriceMrp.setText("");
                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                    ((ViewHolder2) holder).mMrpLayout.setVisibility(View.GONE);
                }

                // Stock colours and the out-of-stock label need the stock module and a variant
                // entry. Without them, the label is hidden.
                if (ClientConfig.enablestockModule && Constants.productData.get(p.getProductId()) != null) {
                    double stock = Constants.productData.get(p.getProductId()).get(0).getAvailableStock();

                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
                        setStockColor(stock, ((ViewHolder2) holder).moreInfo, ((ViewHolder2) holder).mAddButtonDirectSingle, ((ViewHolder2) holder).multi, ((ViewHolder2) holder).add, ((ViewHolder2) holder).sub, ((ViewHolder2) holder).mChangeQuantityLyt);
                    }


                    // Zero or negative stock shows the out-of-stock label, but only while
                    // mStoreOption is 0.
                    if (stock <= 0.0) {
                        ((ViewHolder2) holder).mOutOffStockTv.setText(UILApplication.getAppContext().getString(R.string.out_of_stock));
                        ((ViewHolder2) holder).mOutOffStockTv.setVisibility(mStoreOption == 0 ? View.VISIBLE : View.GONE);
                    } else {
                        ((ViewHolder2) holder).mOutOffStockTv.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder2) holder).mOutOffStockTv.setVisibility(View.GONE);
                }

                ((ViewHolder2) holder).edtQty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder2) holder).mQuantitySwitcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });


                ((ViewHolder2) holder).mAddButtonDirectSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecyclerListner.OnClickItem(v, position);
                    }
                });


                // Same quote-stock-request switch as layout 1: the add or remove button depends on
                // whether the product is in AppProperty.orderedCart.
                if (ClientConfig.createQuoteStockRequest) {


                    ((ViewHolder2) holder).multi.setVisibility(View.GONE);
                    ((ViewHolder2) holder).add.setVisibility(View.GONE);
                    ((ViewHolder2) holder).edtQty.setVisibility(View.GONE);
                    ((ViewHolder2) holder).sub.setVisibility(View.GONE);

                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        ((ViewHolder2) holder).addStock.setVisibility(View.GONE);
                        ((ViewHolder2) holder).removeStock.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder2) holder).addStock.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).removeStock.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder2) holder).addStock.setVisibility(View.GONE);
                    ((ViewHolder2) holder).removeStock.setVisibility(View.GONE);
                    // Single-variant products get the stepper. Products with several variants get
                    // the multi button, and the quantity changer is hidden.
                    if (addAll) {

                        ((ViewHolder2) holder).multi.setVisibility(View.GONE);
                        ((ViewHolder2) holder).add.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).edtQty.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).sub.setVisibility(View.VISIBLE);


                        // For a "Multiple" price, only the quantity changer is hidden in this
                        // layout.
                        if (!p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                            if (AppProperty.orderedCart.get(p.getProductId()) != null) {
                                if (AppProperty.orderedCart.get(p.getProductId()).getCarts() != null) {
                                    ((ViewHolder2) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                                    ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder2) holder).mAddButtonDirectSingle.setVisibility(View.VISIBLE);
                                    ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolder2) holder).mAddButtonDirectSingle.setVisibility(View.VISIBLE);
                                ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                            }
                        } else {
                            ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                        }


                    } else {
                        ((ViewHolder2) holder).multi.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).add.setVisibility(View.GONE);
                        ((ViewHolder2) holder).edtQty.setVisibility(View.GONE);
                        ((ViewHolder2) holder).sub.setVisibility(View.GONE);
                        ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                    }
                }

                // The quantity comes from the first cart entry of the product's cart record. Any
                // exception, such as an empty cart list, shows 0.
                try {
                    if (AppProperty.orderedCart.get(p.getProductId()) != null) {
                        ((ViewHolder2) holder).edtQty.setText(AppProperty.orderedCart.get(p.getProductId()).getCarts().get(0).getCartTotQty());
                        ((ViewHolder2) holder).mQuantitySwitcher.setText(AppProperty.orderedCart.get(p.getProductId()).getCarts().get(0).getCartTotQty());
                    } else {
                        ((ViewHolder2) holder).edtQty.setText("0");
                        ((ViewHolder2) holder).mQuantitySwitcher.setText("0");
                    }

                    if (AppProperty.orderedCart.get(selectedProductId) != null) {
                        ((ViewHolder2) holder).edtQty.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty());
                        ((ViewHolder2) holder).mQuantitySwitcher.setText(AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartTotQty());
                    } else {
                        ((ViewHolder2) holder).mQuantitySwitcher.setText("0");
                        ((ViewHolder2) holder).edtQty.setText("0");
                    }
                } catch (Exception e) {
                    ((ViewHolder2) holder).edtQty.setText("0");
                    ((ViewHolder2) holder).mQuantitySwitcher.setText("0");
                }


                ((ViewHolder2) holder).addStock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedProductId = p.getProductId();
                    }

                });

                ((ViewHolder2) holder).removeStock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same removal as in layout 1: the first matching query-cart item goes,
                        // the POS list is trimmed at the same index, and every row is refreshed.
                        selectedProductId = p.getProductId();
                        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                            if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                AppProperty.orderedCart.remove(selectedProductId);
                                QueryCartFragment.itemData.remove(i);

                                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.is_pos))) {

                                    AppProperty.nextaurantCartData.remove(i);
                                }
                                if (MainActivity.mainActivity != null)
                                    MainActivity.mainActivity.refreshMenu();
                                mWs.displayMessage(null, "Item Removed", 2);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                });

                ((ViewHolder2) holder).multi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder2) holder).sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });
                ((ViewHolder2) holder).add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder2) holder).moreInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });
                ((ViewHolder2) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                            mRecyclerListner.OnClickItem(view, position);
                        }

                    }
                });
                // Image loading matches layout 1: the progress bar is reset at start and hidden on
                // success or failure.
                if (ClientConfig.showGridImage) {
                    ((ViewHolder2) holder).imageView.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).imageParent.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(p.getImageURL(), ((ViewHolder2) holder).imageView, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            ((ViewHolder2) holder).progressBar.setProgress(0);
                            ((ViewHolder2) holder).progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ((ViewHolder2) holder).progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ((ViewHolder2) holder).progressBar.setVisibility(View.GONE);
                        }
                    }, new ImageLoadingProgressListener() {
                        // Percentage progress, computed as in layout 1.
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            ((ViewHolder2) holder).progressBar.setProgress(Math.round(100.0f * current / total));
                        }
                    });
                } else {
                    ((ViewHolder2) holder).imageView.setVisibility(View.GONE);
                    ((ViewHolder2) holder).imageParent.setVisibility(View.GONE);
                }


                // The price for the rebate arithmetic is read back from mPriceTv as in layout 1.
                // All-digit text is used, and anything else falls back to priceToShow.
                String displayedPriceText = Util.removeCurrencySymbol((((ViewHolder2) holder).mPriceTv.getText().toString().trim()));
                String modifiedPrice = displayedPriceText.matches("[0-9]+") ? Util.removeCurrencySymbol((((ViewHolder2) holder).mPriceTv.getText().toString().trim())) : p.getPriceToShow();

                if (modifiedPrice.isEmpty()) {
                    modifiedPrice = "0";
                }

                // Price slabs can replace the price here too, with the same write-back into the
                // product.
                modifiedPrice = calculatePriceSlab(p, ((ViewHolder2) holder).edtQty.getText().toString().trim(), position, modifiedPrice);

                // The base amount and the reductions start at 0 for each bind.
                double rebateValue = 0, discountValue = 0, hsnTax = 0;

                try {
                    if (!modifiedPrice.equalsIgnoreCase("Multiple")) {

                        if (ClientConfig.applyTax) {
                            if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                hsnTax = CommonUtils.deductGSTOnPriceDiscount(Double.parseDouble(modifiedPrice), p.getGST());
                            } else {
                                hsnTax = Double.parseDouble(modifiedPrice);
                            }
                        } else {
                            hsnTax = Double.parseDouble(modifiedPrice);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // A rebate needs a variant entry with a non-empty rebate string.
                if (Constants.productData.get(p.getProductId()) != null && !Constants.productData.get(p.getProductId()).get(0).getRebate().isEmpty()) {
                    String rebate = Constants.productData.get(p.getProductId()).get(0).getRebate().replace("%", "");

                    // The layout 1 conditions are folded into one test here, and the sale price
                    // goes into the discount text view.
                    if (!rebate.trim().isEmpty() && Double.parseDouble(rebate) > 0 && Constants.productData.get(p.getProductId()) != null && !modifiedPrice.isEmpty() && !modifiedPrice.contains("More")) {
                        if (Constants.productData.get(p.getProductId()).get(0).getRebate().contains("%")) {
                            rebate = Constants.productData.get(p.getProductId()).get(0).getRebate();
                            // Percentage rebate: "10%" on 200 gives 20.
                            rebateValue = Double.parseDouble(rebate.replace("%", "")) * hsnTax / 100;
                        } else {
                            rebateValue = Double.parseDouble(Util.formater.format(Double.parseDouble(Constants.productData.get(p.getProductId()).get(0).getRebate())));
                        }

                        // The sale price is base minus rebate, floored at 0, so 200 − 20 shows
                        // 180.
                        double salePrice = hsnTax - rebateValue;
                        if (salePrice < 0) {
                            salePrice = 0.0;
                        }
                        ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(salePrice)));
                    }
                }


                // Discount in this layout does not depend on the change-price-type feature.
                if (Constants.productData.get(p.getProductId()) != null && (!Constants.productData.get(p.getProductId()).get(0).getDiscount().isEmpty() || (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0))) {

                    String slabDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount().replace("%", "");

                    if (!slabDiscount.trim().isEmpty() && Double.parseDouble(slabDiscount) > 0) {
                        if (Constants.productData.get(p.getProductId()) != null && !modifiedPrice.isEmpty() && !modifiedPrice.contains("More")) {

                            String slabFinalDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount();
                            if (slabFinalDiscount.contains("%")) {
                                // A percentage discount applies to the price after the rebate, so
                                // "5%" on 180 gives 9.
                                discountValue = Double.parseDouble(slabFinalDiscount.replace("%", "")) * (hsnTax - rebateValue) / 100;
                            } else {
                                discountValue = Double.parseDouble(Util.formater.format(Double.parseDouble(slabFinalDiscount)));
                            }

                            // Base minus rebate minus discount, with GST added back only when tax
                            // applies and GST is deducted at order creation. The result replaces
                            // the sale price written by the rebate step.
                            double finalPrice = hsnTax - rebateValue - discountValue;
                            if (ClientConfig.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                String gstValue = p.getGST().replace("%", "");
                                if (!gstValue.isEmpty()) {
                                    finalPrice = finalPrice + Double.parseDouble(gstValue) * finalPrice / 100;
                                }
                            }

                            // Floored at 0, as in layout 1.
                            if (finalPrice < 0) {
                                finalPrice = 0.0;
                            }

                            ((ViewHolder2) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(finalPrice)));
                        }
                    } else {
                        ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.GONE);
                    }
                }

                // With no rebate or discount, the original price is black and not struck through.
                // Otherwise it turns red and is struck through beside the reduced price. The flag
                // is cleared explicitly because a recycled view may still carry it from a
                // discounted product.
                if (rebateValue == 0 && discountValue == 0) {
                    ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.GONE);
                    ((ViewHolder2) holder).mPriceTv.setTextColor(Color.BLACK);
                    if ((((ViewHolder2) holder).mPriceTv.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                        ((ViewHolder2) holder).mPriceTv.setPaintFlags(((ViewHolder2) holder).mPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                    ((ViewHolder2) holder).mPriceTv.setTextColor(Color.RED);
                    ((ViewHolder2) holder).mPriceTv.setPaintFlags(((ViewHolder2) holder).mPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

            } else if (type == 3) {


                // The checkmark follows the product's selected flag, as in the other layouts.
                if (!p.isSelected()) {
                    ((ViewHolder3) holder).checkbox.setVisibility(View.GONE);
                } else {
                    ((ViewHolder3) holder).checkbox.setVisibility(View.VISIBLE);
                }

                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {

                    AdditionalDetails additionalDetails = new Gson().fromJson(p.getAdditionalDetails(), AdditionalDetails.class);
                    if (additionalDetails != null) {
                        if (additionalDetails.getPe_customizable().equalsIgnoreCase("true")) {
                            ((ViewHolder3) holder).isCustomizeIv.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder3) holder).isCustomizeIv.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder3) holder).isCustomizeIv.setVisibility(View.GONE);
                    }
                }

                // Grid-title labels are turned on here when the feature is present.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_grid_title))) {
                    ((ViewHolder3) holder).color_title.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).dnoText.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).name_title.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).priceTitle.setVisibility(View.VISIBLE);
                }

                ((ViewHolder3) holder).imageWishlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                ((ViewHolder3) holder).infoLyt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                            // Taps on the info area are reported only while the grid-click feature
                            // is on.
                            mRecyclerListner.OnClickItem(view, position);
                        }

                    }
                });

                ((ViewHolder3) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                            mRecyclerListner.OnClickItem(view, position);
                        }

                    }
                });

                // The add and pick buttons sit inside buttonLay, which is hidden when quick pick
                // is off.
                if (!AppProperty.showQuickPick) {
                    ((ViewHolder3) holder).buttonLay.setVisibility(View.GONE);
                }

                // Same watermark rule as layout 1 for this merchant path. This layout also hides
                // the product name.
                if (ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")) {
                    ((ViewHolder3) holder).watermark.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).name.setVisibility(View.GONE);
                    try {
                        if (AppProperty.buyerName != null && !AppProperty.buyerName.equalsIgnoreCase("")) {
                            ((ViewHolder3) holder).watermark.setText(AppProperty.buyerName);
                        } else if (AppProperty.buyercompanyName != null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                            ((ViewHolder3) holder).watermark.setText(AppProperty.buyercompanyName);
                        } else if (AppProperty.buyerphone != null && !AppProperty.buyerphone.equalsIgnoreCase("")) {
                            ((ViewHolder3) holder).watermark.setText(AppProperty.buyerphone);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
                    ((ViewHolder3) holder).watermark.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).watermark.bringToFront();
                    try {
                        ((ViewHolder3) holder).watermark.setText(R.string.watermark_text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String colors = p.getAvlColors();
                // In this layout colours appear only for one merchant path, which also hides the
                // item-code views. Spaces and pipes are removed as elsewhere.
                if (colors != null && ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
                    ((ViewHolder3) holder).dno.setVisibility(View.GONE);
                    ((ViewHolder3) holder).dnoText.setVisibility(View.GONE);

                    ((ViewHolder3) holder).color_layout.setVisibility(View.VISIBLE);

                    String modiifedColors = colors.trim().replaceAll(" ", "").trim().replaceAll("\\|", "");

                    if (modiifedColors.trim().isEmpty()) {
                        ((ViewHolder3) holder).color_layout.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder3) holder).colorTv.setText(modiifedColors);
                        ((ViewHolder3) holder).color_layout.setVisibility(View.VISIBLE);
                    }


                } else {
                    ((ViewHolder3) holder).color_layout.setVisibility(View.GONE);
                }

                // Shows the badge for products with "Private" scope when exclusive images are
                // enabled.
                if (ClientConfig.showExclusiveImage) {
                    if (p.getScope().equalsIgnoreCase("Private")) {
                        ((ViewHolder3) holder).newBadge.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder3) holder).newBadge.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder3) holder).newBadge.setVisibility(View.GONE);
                }


                ((ViewHolder3) holder).add.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Pressing swaps the button's background and text colours, and releasing
                        // swaps them back, giving a pressed look.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            ((ViewHolder3) holder).add.setBackgroundColor(UILApplication.getAppContext().getResources().getColor(R.color.button_background));
                            ((ViewHolder3) holder).add.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            ((ViewHolder3) holder).add.setBackgroundColor(UILApplication.getAppContext().getResources().getColor(R.color.button_text));
                            ((ViewHolder3) holder).add.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));

                        }
                        // Returning false leaves the event unconsumed, so the click listener set
                        // below still fires.
                        return false;
                    }
                });

                ((ViewHolder3) holder).pick.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            ((ViewHolder3) holder).pick.setBackgroundColor(UILApplication.getAppContext().getResources().getColor(R.color.button_background));
                            ((ViewHolder3) holder).pick.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            ((ViewHolder3) holder).pick.setBackgroundColor(UILApplication.getAppContext().getResources().getColor(R.color.button_text));
                            ((ViewHolder3) holder).pick.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
                        }
                        return false;
                    }
                });

                ((ViewHolder3) holder).pick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pick button reports its tap with the bind-time position.
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                ((ViewHolder3) holder).add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mRecyclerListner.OnClickItem(view, position);
                    }
                });

                // Name, price and item code are bound inside one try. A failure clears the price
                // texts and writes the item code again.
                try {

                    ((ViewHolder3) holder).name.setText(p.getName());

                    UILApplication.getAppContext().getString(R.string.more_multi_price);
                    // Multiple-price products read size and unit from the first variant, as in the
                    // other layouts.
                    if (p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                        String modifiedPrice = Constants.productData.get(p.getProductId()).get(0).getSizeUnitValue().trim();

                        String sizeUnit = Constants.productData.get(p.getProductId()).get(0).getSizeUnit();
                        if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !sizeUnit.trim().isEmpty()) {
                            sizeUnit = String.format(" / %s", sizeUnit);
                        }


                        // With prices hidden, all three price texts are emptied. This layout only
                        // clears text and does not change visibility.
                        if (!AppProperty.showPrice) {
                            ((ViewHolder3) holder).priceTitle.setText("");
                            ((ViewHolder3) holder).price.setText("");
                            ((ViewHolder3) holder).discount_price.setText("");

                        } else {
                            if (!String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("") && !String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("0.0") && !String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim().equals("0")) {

                                Spanned text = Util.showSizeUnitWithPrice(p.getProductId(), String.valueOf(Constants.productData.get(p.getProductId()).get(0).getPrice1()).trim(), modifiedPrice, sizeUnit, true);
                                ((ViewHolder3) holder).priceTitle.setText(UILApplication.getAppContext().getString(R.string.price));
                                ((ViewHolder3) holder).price.setText(text);


                                // Blank helper output clears the title too, so no bare price label
                                // is left.
                                if (text.toString().trim().isEmpty()) {
                                    ((ViewHolder3) holder).priceTitle.setText("");
                                    ((ViewHolder3) holder).price.setText("");


                                }


                            } else {
                                ((ViewHolder3) holder).priceTitle.setText("");
                                ((ViewHolder3) holder).price.setText(Util.showSizeUnitWithPrice(p.getProductId().intValue(), "", modifiedPrice, sizeUnit, true));


                            }
                        }

                    } else {
                        // The first variant is read without a null check, so a missing entry jumps
                        // to the catch.
                        String modifiedPrice = p.getAvlSizes();
                        String sizeUnit = Constants.productData.get(p.getProductId()).get(0).getSizeUnit();
                        if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !sizeUnit.trim().isEmpty()) {
                            sizeUnit = String.format(" / %s", sizeUnit);
                        }


                        if (!AppProperty.showPrice) {
                            ((ViewHolder3) holder).priceTitle.setText("");
                            ((ViewHolder3) holder).price.setText("");
                            ((ViewHolder3) holder).discount_price.setText("");


                        } else {
                            // Any of the four zero spellings empties the title and the price.
                            String apiPrice = p.getPriceToShow().trim();
                            if (apiPrice.equals("") || apiPrice.equals("0") || apiPrice.equals("0.0") || apiPrice.equals("0.00")) {
                                ((ViewHolder3) holder).priceTitle.setText("");
                                ((ViewHolder3) holder).price.setText("");

                            } else {
                                Spanned text = Util.showSizeUnitWithPrice(p.getProductId(), p.getPriceToShow(), modifiedPrice, sizeUnit, false);
                                if (text.toString().trim().isEmpty()) {
                                    ((ViewHolder3) holder).priceTitle.setText("");
                                    ((ViewHolder3) holder).price.setText("");

                                } else {
                                    ((ViewHolder3) holder).priceTitle.setText(UILApplication.getAppContext().getString(R.string.price));
                                    ((ViewHolder3) holder).price.setText(text);

                                }
                            }
                        }

                    }
                    // An empty item code hides both item-code views. Otherwise the code is written
                    // and their visibility is left as it was.
                    if (p.getItemCode().isEmpty()) {
                        ((ViewHolder3) holder).dnoText.setVisibility(View.GONE);
                        ((ViewHolder3) holder).dno.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder3) holder).dno.setText(p.getItemCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((ViewHolder3) holder).priceTitle.setText("");
                    ((ViewHolder3) holder).price.setText("");
                    ((ViewHolder3) holder).dno.setText(p.getItemCode());
                }

                ((ViewHolder3) holder).imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    }
                });

                // Image loading matches the other layouts.
                if (ClientConfig.showGridImage) {
                    ((ViewHolder3) holder).imageView.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).imageParent.setVisibility(View.VISIBLE);

                    imageLoader.displayImage(p.getImageURL(), ((ViewHolder3) holder).imageView, options, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            ((ViewHolder3) holder).progressBar.setProgress(0);
                            ((ViewHolder3) holder).progressBar.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            ((ViewHolder3) holder).progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            ((ViewHolder3) holder).progressBar.setVisibility(View.GONE);

                        }
                    }, new ImageLoadingProgressListener() {
                        @Override
                        public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            ((ViewHolder3) holder).progressBar.setProgress(Math.round(100.0f * current / total));
                        }
                    });
                } else {
                    ((ViewHolder3) holder).imageView.setVisibility(View.GONE);
                    ((ViewHolder3) holder).imageParent.setVisibility(View.GONE);
                }


                // The price is read back from the displayed text as in the other layouts. This
                // layout does not apply price slabs.
                String displayedPriceText = Util.removeCurrencySymbol((((ViewHolder3) holder).price.getText().toString().trim()));
                String modifiedPrice = displayedPriceText.matches("[0-9]+") ? Util.removeCurrencySymbol((((ViewHolder3) holder).price.getText().toString().trim())) : p.getPriceToShow();

                if (modifiedPrice.isEmpty()) {
                    modifiedPrice = "0";
                }

                // Reductions start at 0, so a product without rebate or discount ends up in the
                // plain-price state below.
                double rebateValue = 0, discountValue = 0, hsnTax = 0;

                try {
                    if (!modifiedPrice.equalsIgnoreCase("Multiple")) {

                        if (ClientConfig.applyTax) {
                            if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                hsnTax = CommonUtils.deductGSTOnPriceDiscount(Double.parseDouble(modifiedPrice), p.getGST());
                            } else {
                                hsnTax = Double.parseDouble(modifiedPrice);
                            }
                        } else {
                            hsnTax = Double.parseDouble(modifiedPrice);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (Constants.productData.get(p.getProductId()) != null && !Constants.productData.get(p.getProductId()).get(0).getRebate().isEmpty()) {
                    String rebate = Constants.productData.get(p.getProductId()).get(0).getRebate().replace("%", "");

                    // The rebate test matches layout 2: a positive rebate, a variant entry, and a
                    // price that is non-empty and free of "More".
                    if (!rebate.trim().isEmpty() && Double.parseDouble(rebate) > 0 && Constants.productData.get(p.getProductId()) != null && !modifiedPrice.isEmpty() && !modifiedPrice.contains("More")) {
                        if (Constants.productData.get(p.getProductId()).get(0).getRebate().contains("%")) {
                            rebate = Constants.productData.get(p.getProductId()).get(0).getRebate();
                            rebateValue = Double.parseDouble(rebate.replace("%", "")) * hsnTax / 100;
                        } else {
                            rebateValue = Double.parseDouble(Util.formater.format(Double.parseDouble(Constants.productData.get(p.getProductId()).get(0).getRebate())));
                        }

                        double salePrice = hsnTax - rebateValue;
                        if (salePrice < 0) {
                            salePrice = 0.0;
                        }
                        ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                        ((ViewHolder3) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(salePrice)));
                    }
                }


                // && binds more tightly than ||, so this block runs when the product has a variant
                // entry with a non-empty discount, or when the slab condition in parentheses holds
                // on its own.
                if (Constants.productData.get(p.getProductId()) != null && !Constants.productData.get(p.getProductId()).get(0).getDiscount().isEmpty() || (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0)) {

                    String slabDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount().replace("%", "");
                    String slabFinalDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount();

                    // Only a positive discount is applied. Otherwise the reduced price view is
                    // hidden.
                    if (!slabDiscount.trim().isEmpty() && Double.parseDouble(slabDiscount) > 0) {
                        if (Constants.productData.get(p.getProductId()) != null && !modifiedPrice.isEmpty() && !modifiedPrice.contains("More")) {

                            if (slabFinalDiscount.contains("%")) {
                                slabFinalDiscount = Constants.productData.get(p.getProductId()).get(0).getDiscount();
                                // Percentage discount on the price after the rebate, as in layout
                                // 1.
                                discountValue = Double.parseDouble(slabFinalDiscount.replace("%", "")) * (hsnTax - rebateValue) / 100;
                            } else {
                                discountValue = Double.parseDouble(Util.formater.format(Double.parseDouble(slabDiscount)));
                            }

                            // Same final price as in layout 1, including the GST added back in the
                            // deduct-GST tax mode.
                            double finalPrice;
                            if (ClientConfig.applyTax) {
                                if (AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                    finalPrice = hsnTax - rebateValue - discountValue;
                                    String gstValue = p.getGST().replace("%", "");
                                    if (!gstValue.isEmpty()) {
                                        double gst = Double.parseDouble(gstValue) * finalPrice / 100;
                                        finalPrice = finalPrice + gst;
                                    }
                                } else {
                                    finalPrice = hsnTax - rebateValue - discountValue;
                                }
                            } else {
                                finalPrice = hsnTax - rebateValue - discountValue;
                            }

                            if (finalPrice < 0) {
                                finalPrice = 0.0;
                            }

                            ((ViewHolder3) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(finalPrice)));
                        }
                    } else {
                        ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.GONE);
                    }
                }

                // The red, struck-through original price appears only when a rebate or discount
                // was computed. Otherwise the flag is cleared on the recycled view.
                if (rebateValue == 0 && discountValue == 0) {
                    ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.GONE);
                    ((ViewHolder3) holder).price.setTextColor(Color.BLACK);
                    if ((((ViewHolder3) holder).price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                        ((ViewHolder3) holder).price.setPaintFlags(((ViewHolder3) holder).price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                    ((ViewHolder3) holder).price.setTextColor(Color.RED);
                    ((ViewHolder3) holder).price.setPaintFlags(((ViewHolder3) holder).price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else if (type == 5) {
                ((ViewHolder5) holder).mNameTv.setText(p.getName());

                ((ViewHolder5) holder).mParent.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(),
                        Util.generateRandomStaggeredView(position)));
                ((ViewHolder5) holder).mNameTv.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(),
                        Util.generateRandomGradients(position)));

                ((ViewHolder5) holder).mNameTv.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, position));
                ((ViewHolder5) holder).mParent.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, position));

                // The item code shows only for one merchant path and only when it is non-empty.
                // The two backgrounds above come from Util helpers, given the position.
                if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                    if (!p.getItemCode().isEmpty()) {
                        ((ViewHolder5) holder).mItemCodeTv.setText(p.getItemCode());
                        ((ViewHolder5) holder).mItemCodeLyt.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder5) holder).mItemCodeLyt.setVisibility(View.GONE);
                    }
                } else {
                    ((ViewHolder5) holder).mItemCodeLyt.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Picks the price slab whose [min, max] quantity range contains the quantity and returns its
     * price. If slabs are off, the quantity is empty or no slab matches, modifiedPrice comes back
     * unchanged. A match also writes the slab price into the product's priceToShow and, when a
     * variant entry exists, into the first variant's price1 and discount, so later binds see the
     * slab values.
     */
    private String calculatePriceSlab(Product p, String quantity, int position, String modifiedPrice) {

        // The same slab condition the display code uses. Only the first variant's slab list is
        // considered.
        if (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0) {
            // Slabs are tried in list order and the first match wins, so with overlapping ranges
            // the earlier slab applies.
            for (PriceSlab priceSlab : p.getProductDataList().get(0).getPriceSlabList()) {
                // Each slab's bounds are parsed as integers. A non-integer bound throws
                // NumberFormatException, which nothing here catches.
                int min = Integer.parseInt(priceSlab.getMin());
                int max = Integer.parseInt(priceSlab.getMax());

                if (!quantity.isEmpty()) {
                    // The quantity must be an integer as well; "2.5" would throw.
                    int qty = Integer.parseInt(quantity);
                    // Example: with slabs 1–9 at 100 and 10–49 at 90, quantity "12" returns "90".
                    // Quantity "0" matches the slab whose min is 1, so a stepper at 0 shows the
                    // first-tier price.
                    if ((qty >= min && qty <= max) || (min == 1 && qty == 0)) {
                        priceSlab.getDiscount().replace("%", "");
                        double pricee1 = Double.parseDouble(priceSlab.getPrice());
                        // String.valueOf on the parsed double turns "90" into "90.0" in
                        // priceToShow, while the return value keeps the slab's own text.
                        Constants.productsToDisplay.get(position).setPriceToShow(String.valueOf(pricee1));
                        if (Constants.productData.get(p.getProductId()) != null) {
                            Constants.productData.get(p.getProductId()).get(0).setPrice1(pricee1);
                            Constants.productData.get(p.getProductId()).get(0).setDiscount(priceSlab.getDiscount());
                        }
                        // The slab's price text is returned unparsed, so the caller's later parse
                        // decides whether it is usable.
                        return priceSlab.getPrice();
                    }
                }
            }
        }
        // Reached when nothing matched. The product's stored prices are left as they were.
        return modifiedPrice;
    }

    /**
     * The row count comes from the constructor's list, while rows are bound from
     * Constants.productsToDisplay.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Shows a struck-through MRP taken from the product's additional details. Details that are
     * absent, empty, "null", "anyType{}" or "{}" leave the row untouched. With isMultiPrice, the
     * amount is followed by the green More marker.
     */
    private void setMrpPrice(Product p, LinearLayout mrpLayout, TextView mrpText, boolean isMultiPrice) {
        if (p.getAdditionalDetails() != null && !p.getAdditionalDetails().equalsIgnoreCase("") && !p.getAdditionalDetails().equalsIgnoreCase("null") && !p.getAdditionalDetails().equalsIgnoreCase("anyType{}") && !p.getAdditionalDetails().equalsIgnoreCase("{}")) {

            try {
                // Parsed with org.json. Malformed JSON and non-numeric MRP values are caught below
                // and only printed.
                JSONObject additionalDetailsJson = new JSONObject(p.getAdditionalDetails());
                String mrp = "0";

                // A missing MRP key counts as "0", which shows nothing.
                if (additionalDetailsJson.has("MRP")) {
                    mrp = additionalDetailsJson.getString("MRP");
                }

                // Example: an MRP of "1200" shows the currency symbol followed by 1200, formatted
                // by Util.formater.
                if (!mrp.equalsIgnoreCase("0") && !mrp.equalsIgnoreCase("")) {
                    mrpLayout.setVisibility(View.VISIBLE);

                    if (isMultiPrice) {
                        mrpText.setText(Html.fromHtml(Util.addCurrencySymbol() + Util.formater.format(Double.parseDouble(mrp.trim())) + "<font color='#32CD32'>More</font>"));
                    } else {
                        mrpText.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.formater.format(Double.parseDouble(mrp.trim()))));
                    }

                    // The strike-through is added to the existing paint flags, so other flags on
                    // the view are kept.
                    mrpText.setPaintFlags(mrpText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // A "$" currency symbol hides the MRP row, even if it was shown just above.
                if(Util.addCurrencySymbol().equalsIgnoreCase("$")) {
                    mrpLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the layout for the view type that getItemViewType returned. Types 1 and 4 both
     * produce ViewHolder1, so every view ViewHolder1 binds must exist in all four layouts those
     * types can inflate.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case 1: {
                // Type 1 picks one of three layouts by feature: the horizontal item, the plain
                // item or the card item.
                if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_horozontal, parent, false);
                } else {
                    if (!UILApplication.getAppFeatures().isShow_product_card_layout()) {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_layout_item, parent, false);
                    }else {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_layout_item1, parent, false);
                    }
                }


                // All three type-1 layouts are wrapped by the same holder.
                return new ViewHolder1(view);
            }

            case 2: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_product_1, parent, false);
                return new ViewHolder2(view);
            }
            case 3: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image1, parent, false);
                return new ViewHolder3(view);
            }
            // Type 4 inflates a different layout but uses the same holder class as type 1.
            case 4: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_image_layout_item, parent, false);
                return new ViewHolder1(view);
            }
            case 5: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_gradient, parent, false);
                return new ViewHolder5(view);
            }
        }
        // getItemViewType returns only 1 to 5, so this is reached only for a type passed in some
        // other way.
        return null;
    }

    /**
     * Every row gets the same type, taken from the layout preference; the position is not used.
     * Values outside 1 to 5 fall back to 1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt");
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 1;
    }

    private void setStockTextColor(double stock, ImageView infoIV) {
        if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
            infoIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));
        }
    }

    private void setAddTextColor(double stock, Button mAddButtonDirect) {
        if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
            mAddButtonDirect.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));

            if (stock >= 5.0) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            } else if (stock > 0 && stock <= 4) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
            } else {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
            }
        }
    }

    /**
     * Colours the add, multi and quantity controls by stock level and makes their text and icons
     * white so they stay readable on the coloured backgrounds. Most merchant paths use three
     * bands; one merchant path uses six.
     */
    private void setStockColor(double stock, ImageView infoIV, Button mAddButtonDirect, Button multi, ImageView add, ImageView sub, LinearLayout addLyt) {
        if (!ClientConfig.merchantPath.equalsIgnoreCase("RYDERAUTO")) {
            infoIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));

            mAddButtonDirect.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            multi.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            add.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            sub.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));

            // Default bands: 5 or more is green, above 0 up to 4 is yellow, and anything else,
            // such as 0 or a negative value, is red. For example, 7 is green, 2 is yellow and 0 is
            // red.
            if (stock >= 5.0) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            } else if (stock > 0 && stock <= 4) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
            } else {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
            }
        } else {

            infoIV.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));

            mAddButtonDirect.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            multi.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            add.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            sub.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));


            // Six bands, checked from the ends inward: 0 or less is red, 12 or more green, 9 or
            // more blue, 6 or more purple, 3 or more yellow, and anything between 0 and 3 gray.
            // For example, 10 is blue and 2 is gray.
            if (stock <= 0.0) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
            } else if (stock >= 12.0) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            } else if (stock >= 9.0) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_blue));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_blue));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_blue));
            } else if (stock >= 6.0) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_purple));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_purple));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_purple));
            } else if (stock >= 3.0) {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
            } else {
                mAddButtonDirect.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_gray));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_gray));
                addLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_gray));
            }
        }
    }

    /**
     * Adapter-wide scratch value, written by each bind and by the add and remove stock handlers.
     * It describes the product handled last, not any particular visible row.
     */
    private int selectedProductId = 0;
    /**
     * True when the product handled last has at most one variant, which chooses the stepper over
     * the multi button.
     */
    private boolean addAll = false;

    /**
     * Holder for layout types 1 and 4. ButterKnife fills its fields from the inflated layout, so
     * every id listed must exist in each layout this holder wraps.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {

        @BindView(R.id.more_info)
        public ImageView moreInfo;

        @BindView(R.id.name)
        public TextView tvName;

        @BindView(R.id.name_lyt)
        public LinearLayout nameLyt;

        @BindView(R.id.itemcode)
        public TextView tvItemCode;

        @BindView(R.id.itembrand)
        public TextView tvBrand;

        @BindView(R.id.price)
        public TextView tvPrice;

        @BindView(R.id.price_multi_tv_1)
        public TextView price_multi_tv_1;

        @BindView(R.id.price_multi_lyt1)
        public LinearLayout price_multi_lyt1;

        @BindView(R.id.price_multi_tv_2)
        public TextView price_multi_tv_2;

        @BindView(R.id.price_multi_lyt2)
        public LinearLayout price_multi_lyt2;

        @BindView(R.id.price_multi_tv_3)
        public TextView price_multi_tv_3;

        @BindView(R.id.price_multi_lyt3)
        public LinearLayout price_multi_lyt3;

        @BindView(R.id.price_multi_tv_4)
        public TextView price_multi_tv_4;

        @BindView(R.id.price_multi_lyt4)
        public LinearLayout price_multi_lyt4;

        @BindView(R.id.price_multi_tv_5)
        public TextView price_multi_tv_5;

        @BindView(R.id.price_multi_lyt5)
        public LinearLayout price_multi_lyt5;

        @BindView(R.id.price_multi_tv_6)
        public TextView price_multi_tv_6;

        @BindView(R.id.price_multi_lyt6)
        public LinearLayout price_multi_lyt6;

        @BindView(R.id.price_multi_tv_7)
        public TextView price_multi_tv_7;

        @BindView(R.id.price_multi_lyt7)
        public LinearLayout price_multi_lyt7;

        @BindView(R.id.price_title1)
        public TextView price_title1;

        @BindView(R.id.price_title2)
        public TextView price_title2;

        @BindView(R.id.price_title3)
        public TextView price_title3;

        @BindView(R.id.price_title4)
        public TextView price_title4;

        @BindView(R.id.price_title5)
        public TextView price_title5;

        @BindView(R.id.price_title6)
        public TextView price_title6;

        @BindView(R.id.price_title7)
        public TextView price_title7;

        @BindView(R.id.multi_price_lyt)
        public LinearLayout mPriceMultiLayout;

        @BindView(R.id.multi_price_lyt_additional)
        public LinearLayout mPriceMultiLayoutAddtional;

        @BindView(R.id.price_discount)
        public TextView tvDiscount;

        @BindView(R.id.price_lyt)
        public LinearLayout priceLyt;

        @BindView(R.id.sizes)
        public TextView tvSizes;

        @BindView(R.id.color_tv)
        public TextView colorTv;

        @BindView(R.id.color_lyt)
        public LinearLayout colorLyt;

        @BindView(R.id.image)
        public ImageView imageView;

        @BindView(R.id.color_title_tv)
        public TextView txtColor;

        @BindView(R.id.txtSizes)
        public TextView txtSizes;

        @BindView(R.id.txtPrice)
        public TextView txtPrice;

        @BindView(R.id.progress)
        public ProgressBar progressBar;

        /**
         * Shown only while the product's selected flag is set.
         */
        @BindView(R.id.checkbox)
        public CircleButton checkbox;

        @BindView(R.id.watermark_tv)
        public TextView watermark;

        @BindView(R.id.rebate_parent_lyt)
        LinearLayout mRebate_Parent_Lyt;

        @BindView(R.id.rebate_tv)
        TextView mRebateTv;

        @BindView(R.id.rebate_lyt)
        LinearLayout mRebateLyt;

        @BindView(R.id.sale_price_tv)
        public TextView discountPriceTv;

        @BindView(R.id.discount_price_lyt)
        public LinearLayout discountPriceLyt;

        @BindView(R.id.discount_lyt)
        public LinearLayout discountLyt;

        @BindView(R.id.discount_tv)
        public TextView discountTv;

        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;

        @BindView(R.id.addStock)
        public FloatingActionButton addStock;

        @BindView(R.id.addMulti)
        public Button multi;

        @BindView(R.id.add)
        public ImageView add;

        @BindView(R.id.edtQty)
        public EditText edtQty;

        @BindView(R.id.sub)
        public ImageView sub;

        /**
         * Quick-cart row. The adapter shows or hides it from mStoreOption, the cart-options
         * feature and the category restriction.
         */
        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;

        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;

        @BindView(R.id.packing)
        public TextView tvPacking;

        @BindView(R.id.mrp)
        public TextView tvMrp;

        @BindView(R.id.txtPacking)
        public TextView txtPacking;

        @BindView(R.id.txtMrp)
        public TextView txtMrp;

        @BindView(R.id.desc)
        public TextView tvDesc;

        @BindView(R.id.txtItemCode)
        public TextView txtItemCode;

        @BindView(R.id.txtBrand)
        public TextView txtBrand;

        @BindView(R.id.txtDesc)
        public TextView txtDesc;

        @BindView(R.id.txtName)
        public TextView txtName;

        @BindView(R.id.vehicleName)
        public TextView tvVehicleName;

        @BindView(R.id.seller)
        public TextView tvSeller;

        @BindView(R.id.txtSeller)
        public TextView txtSeller;

        @BindView(R.id.txtVehicleName)
        public TextView txtVehicleName;

        @BindView(R.id.imageNew)
        public ImageView newBadge;

        /**
         * TextSwitcher whose two child views come from the factory set in the constructor. It
         * shows the same quantity as edtQty.
         */
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;

        @BindView(R.id.stock_tv)
        TextView mStockTv;

        @BindView(R.id.stock_title)
        TextView mStockTitle;

        @BindView(R.id.stock_lyt)
        LinearLayout mStockLyt;

        @BindView(R.id.customize_iv)
        public ImageView isCustomizeIv;

        @BindView(R.id.price_multi_tv_1_additional)
        public TextView price_multi_tv_1_additional;

        @BindView(R.id.price_multi_lyt1_additional)
        public LinearLayout price_multi_lyt1_additional;

        @BindView(R.id.price_title1_additional)
        public TextView price_title1_additional;

        @BindView(R.id.price_multi_tv_2_additional)
        public TextView price_multi_tv_2_additional;

        @BindView(R.id.price_multi_lyt2_additional)
        public LinearLayout price_multi_lyt2_additional;

        @BindView(R.id.price_title2_additional)
        public TextView price_title2_additional;


        @BindView(R.id.price_multi_tv_3_additional)
        public TextView price_multi_tv_3_additional;

        @BindView(R.id.price_multi_lyt3_additional)
        public LinearLayout price_multi_lyt3_additional;

        @BindView(R.id.price_title3_additional)
        public TextView price_title3_additional;

        @BindView(R.id.price_multi_tv_4_additional)
        public TextView price_multi_tv_4_additional;

        @BindView(R.id.price_multi_lyt4_additional)
        public LinearLayout price_multi_lyt4_additional;

        @BindView(R.id.price_title4_additional)
        public TextView price_title4_additional;

        @BindView(R.id.price_multi_tv_5_additional)
        public TextView price_multi_tv_5_additional;

        @BindView(R.id.price_multi_lyt5_additional)
        public LinearLayout price_multi_lyt5_additional;

        @BindView(R.id.price_title5_additional)
        public TextView price_title5_additional;


        @BindView(R.id.price_multi_tv_8_additional)
        public TextView price_multi_tv_8_additional;

        @BindView(R.id.price_multi_lyt8_additional)
        public LinearLayout price_multi_lyt8_additional;

        @BindView(R.id.price_title8_additional)
        public TextView price_title8_additional;

        @BindView(R.id.nfc_imageview)
        ImageView nfc_imageview;

        @BindView(R.id.nfc_lyt)
        LinearLayout nfc_lyt;

        @BindView(R.id.stock_image)
        ImageButton mStockManagerIv;

        @BindView(R.id.content_lyt)
        public LinearLayout content_lyt;

        @BindView(R.id.btnChangeSeller)
        public Button btnChangeSeller;

        @BindView(R.id.price_slab_lyt)
        LinearLayout mPriceSlabLyt;
        @BindView(R.id.price_slab)
        ImageButton mPriceSlabIb;

        @BindView(R.id.description_info)
        ImageView mDescriptionInfo;

        @BindView(R.id.price_rebate_lyt)
        LinearLayout mPriceRebateLyt;

        @BindView(R.id.price_rebate_tv)
        TextView mPriceRebateTv;

        @BindView(R.id.price_rebate_title_tv)
        TextView mPriceRebateTitleTv;

        @BindView(R.id.infoLyt)
        public LinearLayout infoLyt;

        @BindView(R.id.image_parent)
        public FrameLayout imageParent;

        @BindView(R.id.header_item_parent)
        public LinearLayout header_item_parent;

        /**
         * Quantity-change row. It replaces the direct add button once the product has cart
         * entries.
         */
        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;

        /**
         * Binds the views, sets the product image scale type from the app features, applies the
         * app font and prepares the quantity switcher.
         */
        public ViewHolder1(View view) {
            super(view);

            // Binding has to happen first, since every field used below is null until ButterKnife
            // fills it.
            ButterKnife.bind(this, view);
            this.imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());
            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            // The font is applied through mWs to the subtree under R.id.mylayout, so each layout
            // for this holder needs that id.
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.mylayout);
            mWs.setFont(viewGroup, font);

            // The more-info icon starts hidden, and onBindViewHolder never shows it.
            moreInfo.setVisibility(View.GONE);

            // ViewSwitcher calls the factory twice, once for each child. Both children start at
            // "0", centred, at size 16 in the app font.
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                public View makeView() {
                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(font);
                    // White text matches the coloured backgrounds setStockColor uses when both the
                    // stock thumbnail and the stock module are on. Otherwise the normal app text
                    // colour is used.
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModule) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    myText.setTextSize(16);
                    return myText;
                }

            });
        }
    }

    /**
     * Holder for layout type 5, which shows the name on a gradient background.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name_iv)
        public TextView mNameTv;

        @BindView(R.id.mylayout)
        public LinearLayout mParent;

        @BindView(R.id.itemcode_tv)
        public TextView mItemCodeTv;

        @BindView(R.id.itemcode_lyt)
        public LinearLayout mItemCodeLyt;

        /**
         * Binds the views and applies the app font to the subtree under R.id.mylayout.
         */
        public ViewHolder5(View view) {
            super(view);
            ButterKnife.bind(this, view);
            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.mylayout);
            mWs.setFont(viewGroup, font);
        }
    }

    /**
     * Holder for layout type 2. It is the only holder with an MRP row and an out-of-stock label.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.product_name_title)
        public TextView mNameTitle;

        @BindView(R.id.itemcode_title)
        public TextView itemcodeTitle;

        @BindView(R.id.itemcode_tv)
        public TextView itemcodeTv;

        @BindView(R.id.itemcode_lyt)
        public LinearLayout itemcodeLyt;

        @BindView(R.id.more_info)
        public ImageView moreInfo;

        @BindView(R.id.product_name_iv)
        public TextView mNameTv;

        @BindView(R.id.price_title)
        public TextView mPriceTitle;

        @BindView(R.id.product_price_iv)
        public TextView mPriceTv;

        @BindView(R.id.product_price_mrp_tv)
        public TextView mPriceMrp;

        /**
         * Shows the reduced price beside the struck-through original whenever a rebate or discount
         * was computed.
         */
        @BindView(R.id.product_price_iv_discount)
        public TextView mPriceTvDiscount;

        @BindView(R.id.color_title)
        public TextView colorTitle;

        @BindView(R.id.color_tv)
        public TextView colorTv;

        @BindView(R.id.color_lyt)
        public LinearLayout colorLyt;

        @BindView(R.id.product_iv)
        public ImageView imageView;

        @BindView(R.id.wishlist_iv)
        public ImageView imageWishlist;

        @BindView(R.id.name_lyt)
        public LinearLayout nameLyt;

        @BindView(R.id.progress)
        public ProgressBar progressBar;

        @BindView(R.id.checkbox)
        CircleButton checkbox;

        @BindView(R.id.price_layout)
        public LinearLayout mPriceLayout;

        @BindView(R.id.mrp_layout)
        public LinearLayout mMrpLayout;

        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;

        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;

        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;

        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;

        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;

        @BindView(R.id.addStock)
        public FloatingActionButton addStock;

        @BindView(R.id.addMulti)
        public Button multi;

        @BindView(R.id.add)
        public ImageView add;

        @BindView(R.id.edtQty)
        public EditText edtQty;

        @BindView(R.id.sub)
        public ImageView sub;

        @BindView(R.id.watermark_tv)
        public TextView watermark;

        @BindView(R.id.outofstock_iv)
        public TextView mOutOffStockTv;

        @BindView(R.id.customize_iv)
        ImageView isCustomizeIv;

        @BindView(R.id.image_parent)
        public FrameLayout imageParent;

        /**
         * Binds the views, then sets the image scale type, hides more-info, applies the font and
         * builds the quantity switcher, as ViewHolder1 does.
         */
        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.mylayout);

            this.imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());
            moreInfo.setVisibility(View.GONE);

            mWs.setFont(viewGroup, font);

            // Same two-child factory as in ViewHolder1, with white text in stock-thumbnail mode.
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                public View makeView() {
                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(font);
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModule) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    myText.setTextSize(16);
                    return myText;
                }
            });

        }
    }

    /**
     * Holder for layout type 3. Its add and pick buttons get press colours from touch listeners in
     * onBindViewHolder.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {

        @BindView(R.id.image_parent)
        public FrameLayout imageParent;

        @BindView(R.id.progress)
        public ProgressBar progressBar;

        @BindView(R.id.imageNew)
        public ImageView newBadge;

        /**
         * Bound to R.id.desc. onBindViewHolder writes the item code into it.
         */
        @BindView(R.id.desc)
        public TextView dno;

        /**
         * Bound to R.id.dno. It is shown and hidden together with dno as its label.
         */
        @BindView(R.id.dno)
        public TextView dnoText;

        @BindView(R.id.watermark_tv)
        public TextView watermark;

        @BindView(R.id.name)
        public TextView name;

        @BindView(R.id.name_title)
        public TextView name_title;

        @BindView(R.id.color_title)
        public TextView color_title;

        @BindView(R.id.priceTitle)
        public TextView priceTitle;

        @BindView(R.id.price_layout)
        public LinearLayout priceLayout;

        @BindView(R.id.price)
        public TextView price;

        @BindView(R.id.discount_price)
        public TextView discount_price;

        @BindView(R.id.image)
        public ImageView imageView;

        @BindView(R.id.checkbox)
        public CircleButton checkbox;

        /**
         * A Button here, unlike the ImageView add in the other holders, so the touch listener can
         * change its text colour.
         */
        @BindView(R.id.add)
        public Button add;

        @BindView(R.id.color_tv)
        public TextView colorTv;

        @BindView(R.id.color_layout)
        public LinearLayout color_layout;

        @BindView(R.id.buttonLay)
        public LinearLayout buttonLay;

        @BindView(R.id.pick)
        public Button pick;

        @BindView(R.id.wishlist_iv)
        public ImageView imageWishlist;

        @BindView(R.id.customize_iv)
        public ImageView isCustomizeIv;

        @BindView(R.id.product_price_iv_discount)
        public TextView mPriceTvDiscount;

        @BindView(R.id.infoLyt)
        public LinearLayout infoLyt;

        /**
         * Binds the views and applies the app font, both to the subtree under R.id.mylayout and,
         * below, directly to the main text views.
         */
        public ViewHolder3(View view) {
            super(view);
            ButterKnife.bind(this, view);

            Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.mylayout);
            mWs.setFont(viewGroup, font);

            imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());
            // The listed text views get the typeface set directly. A failure loading it here is
            // caught and only printed.
            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                name.setTypeface(typeface);
                dno.setTypeface(typeface);
                dnoText.setTypeface(typeface);
                priceTitle.setTypeface(typeface);
                price.setTypeface(typeface);
                discount_price.setTypeface(typeface);
                watermark.setTypeface(typeface);
                colorTv.setTypeface(typeface);


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
