/*
 * Shows the variants of one catalogue product, one row per ProductData, with image, item code,
 * color, size, price, stock, extra detail rows built from JSON, and a quantity field with plus and
 * minus buttons. setData records which items lack a web image URL, and onBindViewHolder uses that
 * record to hide or show all bound product images together. Quantities are stored on the
 * ProductData objects themselves: the buttons and each holder's TextWatcher write the selected
 * quantity back into the shared list, and taps are reported to the MultiSizeListner. Whether the
 * stock row appears depends on global AppProperty settings and on the Constants.productsToDisplay
 * entry at currentItem.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.MultiSizeListner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSizeAdapter extends RecyclerView.Adapter<MultiSizeAdapter.MyViewHolder> {
    /**
     * Shared with the caller; quantity changes are written into these same ProductData objects.
     */
    private List<ProductData> mMultiSizeList;
    private Context mContext;
    private DisplayImageOptions mDisplayImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private MultiSizeListner mRecyclerListner;
    private WebServices wsobj = new WebServices();
    private String mCurrency;
    /**
     * Every ImageView passed to onBindViewHolder, appended on each bind; used to switch the
     * visibility of all product images at once.
     */
    private ArrayList<ImageView> originalImageList;
    /**
     * Ids of items whose image URL is null, blank or lacks "http"; only its size is compared
     * against the list size.
     */
    private ArrayList<Integer> imageViewArrayList;
    /**
     * Index into Constants.productsToDisplay whose stock-warning setting governs the stock row.
     */
    private int currentItem;
    private int loadCount = 0;

    public MultiSizeAdapter(Context laCtx, List<ProductData> listData, int currentItem, MultiSizeListner recyclerListner) {
        this.mMultiSizeList = listData;
        this.mContext = laCtx;
        this.mRecyclerListner = recyclerListner;
        this.currentItem = currentItem;
        // The same placeholder covers an empty URL, loading and failure; RGB_565 uses 2 bytes per
        // pixel instead of 4, and images are cached in memory and on disk.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
        imageViewArrayList = new ArrayList<>();
        originalImageList = new ArrayList<>();
        // A null list is allowed here: setData is skipped and getItemCount reports 0.
        if (listData != null) {
            setData(listData);
        }
        // The currency label is picked from the buyer currency code: "INR" gives the Rs string, a
        // code matching code_hash gives code_sign, and any other code falls back to the USD
        // string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            mCurrency = mContext.getString(R.string.Rs);
        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(mContext.getString(R.string.code_hash))) {
            mCurrency = mContext.getString(R.string.code_sign);
        } else {
            mCurrency = mContext.getString(R.string.USD);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multi_product, viewGroup, false);
        // Each holder gets its own TextWatcher so the quantity field can be pointed at whichever
        // item is currently bound to it.
        MyViewHolder viewHolder = new MyViewHolder(mView, new MyCustomEditTextListener());
        return viewHolder;
    }

    public void setData(List<ProductData> listData) {
        imageViewArrayList.clear();
        originalImageList.clear();
        loadCount = 0;
        // Only the reference is compared; passing the same list again still rescans it and
        // refreshes the views.
        if (this.mMultiSizeList != listData) {
            this.mMultiSizeList = listData;
        }
        // Collect the items that have no web image URL
        for (ProductData productData : mMultiSizeList) {
            if ((productData.getImageUrl() == null || productData.getImageUrl().trim().isEmpty()) || (!productData.getImageUrl().contains("http"))) {
                imageViewArrayList.add(productData.getId());
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
        final ProductData multiSize = mMultiSizeList.get(position);
        // A null or non-web URL ends up showing the ic_error placeholder set in the options.
        imageLoader.displayImage(multiSize.getImageUrl(), viewHolder.ivProduct, mDisplayImageOptions);
        originalImageList.add(viewHolder.ivProduct);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerListner.onClickMultiSize(v);
            }
        });
        // Hide every product image when none of the items has a web image
        if (imageViewArrayList.size() == mMultiSizeList.size()) {
            // Only the counts decide: with 3 items and 3 recorded ids every image bound so far is
            // hidden, and with 3 items and 2 ids all of them are shown again.
            for (ImageView imageView : originalImageList) {
                imageView.setVisibility(View.GONE);

            }
        }
        else {
            for (ImageView imageView : originalImageList) {
                imageView.setVisibility(View.VISIBLE);

            }

        }
        // The position must be set before setText below, because setText fires onTextChanged,
        // which writes the parsed quantity into the item at that position.
        viewHolder.myCustomEditTextListener.updatePosition(viewHolder.getAdapterPosition());
        viewHolder.mQuantityEdt.setText(String.valueOf(multiSize.getSelectedQuantity()));
        String additionalDetail = multiSize.getAdditionalDetails();
        // Iterates backward so that removing a child does not shift the indices still to visit;
        // only rows tagged "additionalRow" are removed, so the layout's own children stay.
        for (int i = viewHolder.additionalLayout.getChildCount() - 1; i >= 0; i--) {
            if ("additionalRow".equals(viewHolder.additionalLayout.getChildAt(i).getTag())) {
                viewHolder.additionalLayout.removeViewAt(i);
            }
        }
        // additionalDetails is a JSON object string; an empty string or "{}" hides the section.
        if (additionalDetail != null && !additionalDetail.isEmpty() && !additionalDetail.equalsIgnoreCase("{}")) {
            viewHolder.additionalLayout.setVisibility(View.VISIBLE);
            try {
                JSONObject obj = new JSONObject(additionalDetail);
                // Each key becomes a row title and its value, via toString, the row value; for
                // example {"Finish":"Matte"} yields one row titled Finish that shows Matte.
                for (int i = 0; i < obj.names().length(); i++) {
                    final String key = obj.names().getString(i);
                    String value = obj.get(obj.names().getString(i)).toString();
                    if (!value.isEmpty() && !value.isEmpty()) {
                        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_product_data_raw, null);
                        TextView dynamicTvTitle = (TextView) view.findViewById(R.id.title_tv);
                        TextView dynamicTvValue = (TextView) view.findViewById(R.id.value_tv);
                        Typeface font = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
                        dynamicTvValue.setText(value);
                        dynamicTvValue.setTypeface(font);
                        dynamicTvTitle.setText(key);
                        dynamicTvTitle.setTypeface(font);
                        // A SellerDiscount row is built but never attached, so that key is not
                        // shown.
                        if (!key.equalsIgnoreCase("SellerDiscount")) {
                            view.setTag("additionalRow");
                            viewHolder.additionalLayout.addView(view);
                        }
                    }
                }
            } catch (JSONException e) {
                // On malformed JSON, rows added before the failure stay and the section remains
                // visible.
                e.printStackTrace();
            }
        } else {
            viewHolder.additionalLayout.setVisibility(View.GONE);
        }
        viewHolder.tvItemCode.setText(multiSize.getItemCode());
        viewHolder.tvColor.setText(multiSize.getColor());
        // Value and unit are joined without a space, so "10" and "ml" show as "10ml".
        viewHolder.tvSizeUnit.setText(multiSize.getSizeUnitValue() + multiSize.getSizeUnit());
        viewHolder.tvPrice.setText(String.valueOf(multiSize.getPrice1()));
        viewHolder.itemcodeLayout.setVisibility(multiSize.getItemCode().trim().isEmpty() ? View.GONE : View.VISIBLE);
        // A price of 0 hides the price row.
        viewHolder.priceLayout.setVisibility(multiSize.getPrice1() == 0 || multiSize.getPrice1() == 0 ? View.GONE : View.VISIBLE);
        // The cast truncates, so a stock of 4.7 is shown as 4.
        viewHolder.tvStock.setText(String.valueOf((int) multiSize.getAvailableStock()));
        // Stock is considered only when the buyer stock visibility flag equals "true", ignoring
        // case.
        if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
            double availableStock = multiSize.getAvailableStock();
            try {
                // With the below-warning option, a warning limit of 10 hides the row for stock 12
                // and shows it for 10 or 8; any exception here, such as an out-of-range
                // currentItem, hides the row.
                if (Constants.productsToDisplay.get(currentItem).isShowStockOnlyBelowWarning()) {
                    if (availableStock > multiSize.getStockLimitWarning()) {
                        viewHolder.stockLayout.setVisibility(View.GONE);
                    }
                    else {
                        viewHolder.stockLayout.setVisibility(View.VISIBLE);
                        viewHolder.tvStock.setText(String.valueOf((int) availableStock));
                    }
                }
                else {
                    viewHolder.tvStock.setText(String.valueOf((int) availableStock));

                    viewHolder.stockLayout.setVisibility(View.VISIBLE);


                }

            } catch (Exception e) {
                viewHolder.stockLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        else {
            viewHolder.stockLayout.setVisibility(View.GONE);
        }
        // A blank color or size value hides that row; getColor and getSizeUnitValue must not
        // return null because they are trimmed.
        viewHolder.colorLayout.setVisibility(multiSize.getColor().trim().isEmpty() ? View.GONE : View.VISIBLE);
        viewHolder.sizeUnitLayout.setVisibility(multiSize.getSizeUnitValue().trim().isEmpty() ? View.GONE : View.VISIBLE);
        viewHolder.ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The image tap reports the row position and item, whereas the whole-row tap
                // passes only the view.
                mRecyclerListner.onClickMultiSize(view, position, multiSize);
            }
        });
        viewHolder.addProduct_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-negative quantity is incremented; notifyItemChanged rebinds the row
                // so the quantity field shows the new value, and then the listener is told.
                int existingQty = multiSize.getSelectedQuantity();
                if (existingQty >= 0) {
                    multiSize.setSelectedQuantity(existingQty + 1);
                    mMultiSizeList.set(position, multiSize);
                    notifyItemChanged(position);
                    mRecyclerListner.onClickMultiSize(view, position, multiSize);
                }
            }
        });
        viewHolder.substractProduct_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int existingQty = multiSize.getSelectedQuantity();
                // Decrementing requires a quantity above 0, so the minus button never takes it
                // below zero.
                if (existingQty > 0) {
                    multiSize.setSelectedQuantity(existingQty - 1);
                    mMultiSizeList.set(position, multiSize);
                    notifyItemChanged(position);
                    mRecyclerListner.onClickMultiSize(view, position, multiSize);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (mMultiSizeList == null) ? 0 : mMultiSizeList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Holds one row's views and applies the font at AppProperty.fontStyle to every view under
     * R.id.parent through WebServices.setFont.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemCode, tvSizeUnit, tvColor, tvPrice, tvStock;
        LinearLayout sizeUnitLayout, colorLayout, itemcodeLayout, priceLayout, stockLayout, additionalLayout;
        ImageView ivProduct;
        FloatingActionButton addProduct_fab, substractProduct_fab;
        private EditText mQuantityEdt;
        public MyCustomEditTextListener myCustomEditTextListener;

        public MyViewHolder(View itemView, MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);
            this.myCustomEditTextListener = myCustomEditTextListener;
            tvItemCode = (TextView) itemView.findViewById(R.id.multi_itemcode_tv);
            tvSizeUnit = (TextView) itemView.findViewById(R.id.multi_size_unit_tv);
            tvColor = (TextView) itemView.findViewById(R.id.multi_color_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.multi_price_tv);
            tvStock = (TextView) itemView.findViewById(R.id.multi_stock_tv);
            ivProduct = (ImageView) itemView.findViewById(R.id.multi_size_iv);
            sizeUnitLayout = (LinearLayout) itemView.findViewById(R.id.size_layout);
            colorLayout = (LinearLayout) itemView.findViewById(R.id.color_layout);
            itemcodeLayout = (LinearLayout) itemView.findViewById(R.id.itemcode_layout);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.price_layout);
            stockLayout = (LinearLayout) itemView.findViewById(R.id.stock_layout);
            additionalLayout = (LinearLayout) itemView.findViewById(R.id.additonal_details_layout);
            addProduct_fab = (FloatingActionButton) itemView.findViewById(R.id.add_product_fab);
            substractProduct_fab = (FloatingActionButton) itemView.findViewById(R.id.sub_product_fab);
            mQuantityEdt = (EditText) itemView.findViewById(R.id.quantity_edt);
            // The watcher is attached once here and pointed at a new item on every bind through
            // updatePosition.
            mQuantityEdt.addTextChangedListener(myCustomEditTextListener);
            ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.parent);
            Typeface font2 = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsobj.setFont(viewGroup, font2);
        }
    }

    /**
     * Writes typed quantities back into mMultiSizeList at the position last set by updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text is skipped, so clearing the field keeps the last stored quantity; any
            // other text is parsed as an int.
            if (s.length()>0) {
                mMultiSizeList.get(position).setSelectedQuantity(Integer.parseInt(s.toString()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
