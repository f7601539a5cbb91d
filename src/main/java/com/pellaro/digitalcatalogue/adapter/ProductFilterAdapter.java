/*
 * Shows a list of products as RecyclerView rows, filling in the name, price, item code, quantity
 * and image, and choosing which add-to-cart controls are visible. Every clickable control in a row
 * calls the single OnClickProduct listener with the clicked view, the product and its position, so
 * the listener can only tell actions apart by the view. Cart state is read from
 * AppProperty.orderedCart and price visibility from AppProperty.showPrice while a row is bound, so
 * changes there appear only after a rebind through setType or setData. The product list passed in
 * is stored as the same object, not a copy.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.OnClickProduct;
import com.milalor.util.Util;

import java.util.ArrayList;

public class ProductFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used only by the holder constructor to apply the app font to a row's views.
     */
    private WebServices webServices = new WebServices();
    private Context mContext;
    private ArrayList<Product> mCategoryFilters;

    private int mResourceId;
    /**
     * Built once in the constructor and shared by every row's image request.
     */
    private final DisplayImageOptions mImageOptions;
    /**
     * Receives every click from every row.
     */
    private OnClickProduct mRecyclerListner;
    /**
     * Default constructor with args
     *
     * @param context
     * @param categories
     * @param resourceId
     * @param listner
     */
    public ProductFilterAdapter(Context context, ArrayList<Product> categories, int resourceId, OnClickProduct listner) {
        this.mContext = context;
        this.mResourceId = resourceId;
        this.mRecyclerListner = listner;
        // The list must be non-null, because getItemCount and onBindViewHolder read it without a
        // check.
        this.mCategoryFilters = categories;

        // Loading, empty-URI and failure states all show the same error drawable. Bitmaps are
        // cached in memory and on disk and decoded as RGB_565 (two bytes per pixel instead of
        // four). They fade in over 500 ms whether they come from the network, the disk or memory.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error) // resource or drawable
                .showImageForEmptyUri(R.drawable.ic_error) // resource or drawable
                .showImageOnFail(R.drawable.ic_error) // resource or drawable
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row is a CategoryHolder, which the cast in
        // onBindViewHolder relies on.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggested_products, parent, false);
        return new CategoryHolder(view);
    }

    /**
     * Refreshes the list; the type is ignored.
     *
     * @param type
     */
    public void setType(int type) {
        // The rebind re-reads the AppProperty cart and price settings for every visible row.
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //set values to views
        final Product product = mCategoryFilters.get(position);
        // A null entry is skipped and the row's views are not touched.
        if (product != null) {
            CategoryHolder viewHolder = (CategoryHolder) holder;
            // priceHide is true when the product has no variant list or at most one entry. For
            // example, a list of three variants gives false, which shows the multi button in place
            // of the plus/minus controls.
            boolean priceHide = product.getProductDataList() == null || product.getProductDataList().size() <= 1 ? true : false;
            if (priceHide) {
                viewHolder.multi.setVisibility(View.GONE);
                viewHolder.add.setVisibility(View.VISIBLE);
                viewHolder.edtQty.setVisibility(View.VISIBLE);
                viewHolder.sub.setVisibility(View.VISIBLE);
                // For a single-variant product whose price text is not "Multiple", the direct add
                // button shows only until orderedCart holds an entry with carts for this product
                // id. After that, the change-quantity layout replaces it.
                if(!product.getPriceToShow().equalsIgnoreCase("Multiple")){
                    if(AppProperty.orderedCart.get(product.getProductId())!=null && AppProperty.orderedCart.get(product.getProductId()).getCarts()!=null) {
                        viewHolder.mAddButtonDirectSingle.setVisibility(View.GONE);
                        viewHolder.mChangeQuantityLyt.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.mAddButtonDirectSingle.setVisibility(View.VISIBLE);
                        viewHolder.mChangeQuantityLyt.setVisibility(View.GONE);
                    }
                }else{
                    // A price text of "Multiple" (in any letter case) hides both the direct add
                    // button and the change-quantity layout, leaving only the plus/minus icons and
                    // the quantity field.
                    viewHolder.mChangeQuantityLyt.setVisibility(View.GONE);
                    viewHolder.mAddButtonDirectSingle.setVisibility(View.GONE);
                }
            } else {
                // With several variants, the multi button is the only add control left visible.
                viewHolder.multi.setVisibility(View.VISIBLE);
                viewHolder.mAddButtonDirectSingle.setVisibility(View.GONE);
                viewHolder.mChangeQuantityLyt.setVisibility(View.GONE);
                viewHolder.add.setVisibility(View.GONE);
                viewHolder.edtQty.setVisibility(View.GONE);
                viewHolder.sub.setVisibility(View.GONE);
            }
            viewHolder.name.setText(product.getName());
            // Visibility is only ever set to visible here. With showPrice false, the price view
            // keeps whatever visibility it already had.
            if (AppProperty.showPrice) {
                viewHolder.price.setVisibility(View.VISIBLE);
                // The currency symbol is put directly before the raw price text. For example, "$"
                // and "12.50" display as "$12.50".
                viewHolder.price.setText(String.format("%s%s", Util.addCurrencySymbol(), product.getPriceToShow()));
            }
            // The item code is trimmed only for the emptiness test; the untrimmed value is what
            // gets displayed.
            if (!product.getItemCode().trim().isEmpty()) {
                viewHolder.itemcode.setVisibility(View.VISIBLE);
                viewHolder.itemcode.setText(product.getItemCode());
            } else {
                viewHolder.itemcode.setVisibility(View.GONE);
            }
            // The editable field and the switcher get the same quantity text. TextSwitcher.setText
            // writes to its hidden view and then shows it, so each change swaps the two factory
            // views.
            viewHolder.edtQty.setText(product.getProductQty());
            viewHolder.mQuantitySwitcher.setText(product.getProductQty());
            // For "Multiple" prices, the currency text set above is replaced by a size/unit label
            // built from the first variant's price1. Any exception, such as an empty variant list,
            // is printed and the earlier text stays.
            try {
                if (product.getPriceToShow().equalsIgnoreCase("Multiple")) {
                    viewHolder.price.setText(Util.showSizeUnitWithPrice(product.getProductId(), String.valueOf(product.getProductDataList().get(0).getPrice1()).trim(), "", "", true));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            imageLoader.displayImage(product.getImageURL(), viewHolder.imageUrl, mImageOptions);

            // All eight listeners below make the same call; only the view argument differs.
            // position is the value captured when this row was bound.
            viewHolder.imageUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
            viewHolder.multi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
            viewHolder.sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
            viewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
            viewHolder.mAddButtonDirectSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
            viewHolder.more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
            viewHolder.edtQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
            viewHolder.mQuantitySwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v,product,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which setData may have replaced.
        return mCategoryFilters.size();
    }

    /**
     * Method to refresh data
     *
     * @param categories
     */
    public void setData(ArrayList<Product> categories) {
        // A null argument is ignored. If a different list is passed, the old list is emptied
        // first, which also empties it for any other code holding that same object. Passing the
        // current list again just refreshes the rows.
        if(categories!=null) {
            if (mCategoryFilters != categories) {
                mCategoryFilters.clear();
            }
            this.mCategoryFilters = categories;
            notifyDataSetChanged();
        }
    }

    /**
     * The class is inner (non-static) so its constructor can reach the adapter's webServices. Its
     * annotated fields are filled by ButterKnife.bind through
     * ProductFilterAdapter$CategoryHolder_ViewBinding.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        public TextView name;
        @BindView(R.id.itemcode)
        public TextView itemcode;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.image)
        public ImageView imageUrl;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.more_info)
        public ImageView more_info;
        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        /**
         * Left package-private, which still lets the binding class in the same package assign it.
         */
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.add_to_cart_layout)
        public LinearLayout mCartLayout;
        @BindView(R.id.chnage_quantity_lyt)
        public LinearLayout mChangeQuantityLyt;
        @BindView(R.id.addMulti)
        public Button multi;
        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;


        public CategoryHolder(View itemView) {
            super(itemView);
            // Must run first, because the font and factory code below use the bound views.
            ButterKnife.bind(this, itemView);
            // The font is loaded outside the try blocks, so a missing font asset throws out of the
            // constructor.
            final Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            // If applying the font fails, the error is printed and the row keeps its layout
            // typeface.
            try {
                ViewGroup container = itemView.findViewById(R.id.parent);
                try {
                    webServices.setFont(container, tf);
                    price.setTypeface(tf);
                    name.setTypeface(tf);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The factory builds the two TextViews that the switcher alternates between. Each
            // starts at "0", centred, in the row font and app text colour, at 16 sp.
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView myView = new TextView(UILApplication.getAppContext());
                    myView.setText("0");
                    myView.setGravity(Gravity.CENTER);
                    myView.setTypeface(tf);
                    myView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    myView.setTextSize(16);
                    return myView;
                }
            });
        }
    }


}
