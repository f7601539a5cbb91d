/*
 * Binds a list of AtomPayment rows to a RecyclerView for a stock reply screen, and keeps each
 * row's model in step with its views. onCreateViewHolder inflates the row, and the holder
 * constructor attaches TextWatchers that write view text back into holder.atomPayment.
 * onBindViewHolder first points the holder at the item, then fills text and toggles visibility, so
 * each setText also fires those watchers into the same item. generateCartData turns the current
 * items into Cart objects, and findIDforName edits quantities in the shared
 * AppProperty.selectedQuoteDetails.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Items live in the public items list, and the row layout is whatever resource id the caller
 * passes in; rows are built and filled by the standard RecyclerView create/bind cycle.
 */
public class MyRecyclerAdapterForStockReply extends RecyclerView.Adapter<MyRecyclerAdapterForStockReply.AtomPaymentHolder> {

    ImageLoadingListener animateFirstListener;
    /**
     * Image options shared by every row, built once in the constructor.
     */
    DisplayImageOptions options;
    /**
     * After construction this is the caller's list object, not a copy, so changes made by insert,
     * remove or the text watchers are visible to the caller and the reverse.
     */
    public List<AtomPayment> items = new ArrayList<>();
    /**
     * more is an HTML green "More" suffix added after multiple-valued size, colour and price;
     * currency is the prefix put before every amount shown.
     */
    String more = "<font color='#32CD32'>More</font>", currency = "";

    private Context mContext;

    private int layoutResourceId;

    /**
     * Static, so one listener is shared by every instance of this adapter; the last call to
     * setOnItemClickListener wins for all of them.
     */
    private static MyClickListener myClickListener;

    /**
     * The currency prefix is fixed here from AppProperty.buyerCurrencySymbol, so a later change to
     * that symbol only affects adapters created afterwards.
     */
    public MyRecyclerAdapterForStockReply(Context mContext, int layoutResourceId, List<AtomPayment> items) {

        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;

        this.items = items;
        animateFirstListener = new AnimateFirstDisplayListener();
        // The error drawable is the placeholder while loading, for an empty URI and on failure.
        // Recycled views are cleared first so a row never briefly shows the previous product's
        // image. RGB_565 uses 2 bytes per pixel instead of 4, and power-of-2 sampling decodes at
        // 1/2, 1/4 and so on of full size.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Checked in order, case-insensitively: "INR" gives the Rs string, a match with the
        // code_hash string gives code_sign, and anything else falls back to the USD string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
            currency = mContext.getString(R.string.Rs);
        else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(mContext.getString(R.string.code_hash)))
            currency = mContext.getString(R.string.code_sign);
        else
            currency = mContext.getString(R.string.USD);

    }

    /**
     * Assigns the static field, so this replaces the listener for every adapter instance, not just
     * this one.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Always appends to the end and notifies at the new last index; with 3 items the new one lands
     * at index 3 whatever position is passed.
     */
    public void insert(AtomPayment AtomPayment, int position) {
        items.add(AtomPayment);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes by index and notifies that slot so the list animates; an out-of-range position
     * throws from List.remove before any notification.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public AtomPaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);
        return new AtomPaymentHolder(view);
    }

    /**
     * Each section follows the same pattern: hide the label and value when the field is empty or
     * zero-like, otherwise show both and set the text. Every visibility is set in both branches
     * because holders are reused and would otherwise keep the previous item's state.
     */
    @Override
    public void onBindViewHolder(final MyRecyclerAdapterForStockReply.AtomPaymentHolder holder, final int position) {
        // Must come before any setText below: the watchers added in the holder constructor write
        // into holder.atomPayment, so this makes them update the item now bound instead of the one
        // previously shown.
        holder.atomPayment = items.get(position);

        // Reads getAdapterPosition at click time rather than the bound position, so the index
        // stays current after later inserts or removals.
        holder.prodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayDebugMessage.show("CLICKED::: prodimg");
                CommonUtils.showPromoDialog(holder.getAdapterPosition(), mContext, holder.atomPayment.getProductID() + "");
            }
        });

        String prodImageUrl = holder.atomPayment.getImageUrl();

        // The first listener shows the progress bar from 0 when loading starts and hides it on
        // success or failure; the second drives the bar as bytes arrive.
        BaseActivity.imageLoader.displayImage(prodImageUrl, holder.prodImage, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.progressBar.setProgress(0);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Converts bytes to a percentage, e.g. 512 of 2048 gives round(25.0) = 25.
                        holder.progressBar.setProgress(Math.round(100.0f * current / total));
                    }
                }
        );


        // Setting this text fires the ID watcher, which parses it back into the item's product ID.
        holder.id.setText(String.valueOf(holder.atomPayment.getProductID()));
        holder.name.setText(holder.atomPayment.getName());
        holder.etQty.setText(holder.atomPayment.getQty());

        // Stock is shown only when positive; otherwise the text is cleared as well as hidden, so a
        // reused row carries no old value.
        if (holder.atomPayment.getStock() > 0) {
            holder.stockvalue.setText(String.valueOf(holder.atomPayment.getStock()));
            holder.stockLyt.setVisibility(View.VISIBLE);
        } else {
            holder.stockvalue.setText("");
            holder.stockLyt.setVisibility(View.GONE);
        }
        // Supplier and item code hide both the value and its label (t4, t5) when the string is
        // empty.
        if (holder.atomPayment.getSupp().equalsIgnoreCase("")) {
            holder.supp.setVisibility(View.GONE);
            holder.t4.setVisibility(View.GONE);
        } else {
            holder.supp.setVisibility(View.VISIBLE);
            holder.t4.setVisibility(View.VISIBLE);
            holder.supp.setText(holder.atomPayment.getSupp());
        }


        if (holder.atomPayment.getItemCode().equalsIgnoreCase("")) {
            holder.itemCode.setVisibility(View.GONE);
            holder.t5.setVisibility(View.GONE);
        } else {
            holder.itemCode.setVisibility(View.VISIBLE);
            holder.t5.setVisibility(View.VISIBLE);
            holder.itemCode.setText(holder.atomPayment.getItemCode());
        }

        // Reset to hidden here; the price block further down decides the final visibility.
        holder.priceLyt.setVisibility(View.GONE);

        holder.etQty.setVisibility(View.VISIBLE);

        if (holder.atomPayment.getTotalQty() > 0) {
            holder.totQty.setVisibility(View.VISIBLE);
            holder.tvTotalQty.setVisibility(View.VISIBLE);

            holder.totQty.setText(holder.atomPayment.getTotalQty() + "");
        } else {
            holder.totQty.setVisibility(View.GONE);
            holder.tvTotalQty.setVisibility(View.GONE);
        }

        // Hidden for null, "", "0" and "0.0"; a value like "12.50" is shown as currency + "12.50".
        if (holder.atomPayment.getTotalAmt() != null && !holder.atomPayment.getTotalAmt().equals("") && !holder.atomPayment.getTotalAmt().equals("0") && !holder.atomPayment.getTotalAmt().equals("0.0")) {
            holder.amt.setVisibility(View.VISIBLE);
            holder.tvAmt.setVisibility(View.VISIBLE);

            holder.amt.setText(currency + holder.atomPayment.getTotalAmt());
        } else {
            holder.amt.setVisibility(View.GONE);
            holder.tvAmt.setVisibility(View.GONE);
        }

        // "Multiple" means the item has several sizes, so it shows the size value, unit and a
        // green "More" instead of one size.
        if (holder.atomPayment.getAvlSize() != null && !holder.atomPayment.getAvlSize().equals("")) {
            holder.sizeLyt.setVisibility(View.VISIBLE);

            if (holder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple")) {
                String sizeUnit = holder.atomPayment.getSizeUnit();
                holder.size.setText(Html.fromHtml(holder.atomPayment.getSizeValue() + " " + sizeUnit + " " + more));
                // Setting size's text above fires the size watcher, which writes the whole
                // rendered string (value, unit and "More") into sizeUnit; this puts back the unit
                // saved before that call.
                holder.atomPayment.setSizeUnit(sizeUnit);
            } else {
                holder.size.setText(holder.atomPayment.getAvlSize());
            }

        } else {
            holder.sizeLyt.setVisibility(View.GONE);
        }

        // Same pattern as size: "Multiple" shows getColor() followed by "More", otherwise the
        // single colour string.
        if (holder.atomPayment.getAvlColor() != null && !holder.atomPayment.getAvlColor().equals("")) {

            holder.colorLyt.setVisibility(View.VISIBLE);

            if (holder.atomPayment.getAvlColor().equalsIgnoreCase("Multiple")) {
                holder.color.setText(Html.fromHtml(holder.atomPayment.getColor() + " " + more));
            } else {
                holder.color.setText(holder.atomPayment.getAvlColor());
            }
        } else {
            holder.colorLyt.setVisibility(View.GONE);
        }

        // "Multiple" shows currency + value1 + "More" as HTML; a single price is shown as currency
        // + avlPrice.
        if (holder.atomPayment.getAvlPrice() != null && !holder.atomPayment.getAvlPrice().equals("")) {

            holder.priceLyt.setVisibility(View.VISIBLE);

            if (holder.atomPayment.getAvlPrice().equalsIgnoreCase("Multiple")) {
                holder.tvPrice.setText(Html.fromHtml(currency + (holder.atomPayment.getValue1() + " " + more)));
            } else {
                holder.tvPrice.setText(currency + holder.atomPayment.getAvlPrice());
            }
        } else {
            holder.priceLyt.setVisibility(View.GONE);
        }


        /*shipping*/

        String shipping = holder.atomPayment.getShippingAmt();

        // Shipping appears only for a non-empty amount other than "0" or "0.0"; any exception is
        // printed and leaves the shipping row as it was.
        try {
            if (shipping != null && !shipping.isEmpty() && !shipping.equalsIgnoreCase("0") && !shipping.equalsIgnoreCase("0.0")) {
                holder.tvShipping.setText(currency + holder.atomPayment.getShippingAmt());
                holder.shippingLyt.setVisibility(View.VISIBLE);
            } else {
                holder.shippingLyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 rather than failing when items is null.
     */
    @Override
    public int getItemCount() {

        if (items != null) {
            return items.size();
        }

        return 0;
    }

    /**
     * Caches every view of one row and the AtomPayment currently bound to it; the row's watchers
     * read and write that field.
     */
    public class AtomPaymentHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout, shippingLyt, priceLyt, sizeLyt, colorLyt, stockLyt;
        ImageView prodImage;
        ProgressBar progressBar;
        public TextView name, id, size, color, unit, amt, totQty, itemCode, supp, tvPrice, stock, stockvalue;
        public EditText etQty;
        public TextView tvShipping, tvShippingTitle,
                t1, t2, t22, t3, t4, t5, tvColorTxt, tvAmt, tvTotalQty;
        public AtomPayment atomPayment;

        /**
         * Watchers are attached once per holder here, not on each bind, so a reused row never gets
         * extra watchers from later binds; they act on whatever item atomPayment points to when
         * the text changes.
         */
        public AtomPaymentHolder(View itemView) {
            super(itemView);

            // Clicks on the main layout go to the shared static listener with the row's current
            // adapter position.
            layout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
            setLayoutClickListener(this);

            prodImage = (ImageView) itemView.findViewById(R.id.productimage);
            prodImage.setTag(atomPayment);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

            // Stores the holder on the root view so code that only has the row view can get back
            // to its holder.
            itemView.setTag(this);

            id = (TextView) itemView.findViewById(R.id.productid);
            setIDTextChangeListener(this);

            name = (TextView) itemView.findViewById(R.id.productname);
            setNameTextChangeListener(this);

            itemCode = (TextView) itemView.findViewById(R.id.productItemCode);
            setItemCodeTextChangeListener(this);

            stockvalue = (TextView) itemView.findViewById(R.id.stockvalue);

            stock = (TextView) itemView.findViewById(R.id.stock);


            // The quantity field is made focusable and enabled explicitly so the user can edit it,
            // and its watcher keeps the item's qty in step.
            etQty = (EditText) itemView.findViewById(R.id.productqty);
            etQty.setFocusable(true);
            etQty.setEnabled(true);
            setValueTextListeners(this);

            size = (TextView) itemView.findViewById(R.id.productsize);
            setSizeTextChangeListener(this);

            amt = (TextView) itemView.findViewById(R.id.tvTotalAmount);

            totQty = (TextView) itemView.findViewById(R.id.tvTotalQty);
            setTotQtyTextChangeListener(this);

            unit = (TextView) itemView.findViewById(R.id.productunit);
            setUnitTextChangeListener(this);

            color = (TextView) itemView.findViewById(R.id.tvColor);

            supp = (TextView) itemView.findViewById(R.id.productSupplier);
            setSuppTextChangeListener(this);

            t1 = (TextView) itemView.findViewById(R.id.t1);
            setIDTextChangeListener(this);

            t2 = (TextView) itemView.findViewById(R.id.t2);
            t22 = (TextView) itemView.findViewById(R.id.t22);
            t3 = (TextView) itemView.findViewById(R.id.t3);
            t4 = (TextView) itemView.findViewById(R.id.t4);
            t5 = (TextView) itemView.findViewById(R.id.t5);
            tvColorTxt = (TextView) itemView.findViewById(R.id.tvColorTxt);
            tvAmt = (TextView) itemView.findViewById(R.id.tvTotalAmountTxt);
            tvTotalQty = (TextView) itemView.findViewById(R.id.tvTotalQtyTxt);
            tvShipping = (TextView) itemView.findViewById(R.id.shipping_tv);
            tvShippingTitle = (TextView) itemView.findViewById(R.id.shipping_title_tv);
            shippingLyt = (LinearLayout) itemView.findViewById(R.id.shippingLyt);

            tvPrice = (TextView) itemView.findViewById(R.id.productvalue);
            priceLyt = (LinearLayout) itemView.findViewById(R.id.priceLyt);
            sizeLyt = (LinearLayout) itemView.findViewById(R.id.sizeLyt);
            colorLyt = (LinearLayout) itemView.findViewById(R.id.colorLyt);
            stockLyt = (LinearLayout) itemView.findViewById(R.id.stockLyt);

            // The font is loaded from assets once per holder; if loading fails the exception is
            // printed and all views keep their default font.
            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                id.setTypeface(typeface);
                name.setTypeface(typeface);
                etQty.setTypeface(typeface);
                unit.setTypeface(typeface);
                amt.setTypeface(typeface);
                totQty.setTypeface(typeface);
                t1.setTypeface(typeface);
                t2.setTypeface(typeface);
                t22.setTypeface(typeface);
                t3.setTypeface(typeface);
                t4.setTypeface(typeface);
                t5.setTypeface(typeface);
                itemCode.setTypeface(typeface);
                supp.setTypeface(typeface);
                tvPrice.setTypeface(typeface);
                tvShipping.setTypeface(typeface);
                tvShippingTitle.setTypeface(typeface);
                size.setTypeface(typeface);
                color.setTypeface(typeface);
                tvColorTxt.setTypeface(typeface);
                tvAmt.setTypeface(typeface);
                tvTotalQty.setTypeface(typeface);
                stockvalue.setTypeface(typeface);
                stock.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fades in an image over 500 ms the first time its URI finishes loading; later loads of the
     * same URI show it without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the set of already shown URIs is shared by every adapter and
         * safe to update from the loader's threads.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped and its URI is not recorded, so a later successful load
            // still gets the fade.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Callback for a row click, given the adapter position and the clicked view.
     */
    public interface MyClickListener {
        void onItemClick(int position, View v);
    }


    /**
     * The listener is read when the click happens, not when the holder is built, so it uses
     * whichever listener was set most recently.
     */
    private void setLayoutClickListener(final AtomPaymentHolder holder) {

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myClickListener.onItemClick(holder.getAdapterPosition(), view);
            }
        });
    }

    /**
     * Copies the ID text into the item as an Integer on every change.
     */
    private void setIDTextChangeListener(final AtomPaymentHolder holder) {
        holder.id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Integer.valueOf parses the whole text, so "42" sets product ID 42.
                holder.atomPayment.setProductID(Integer.valueOf(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Each of these watchers copies its view's text into one field of the bound item on every
     * change, including changes made by onBindViewHolder itself.
     */
    private void setItemCodeTextChangeListener(final AtomPaymentHolder holder) {
        holder.itemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                holder.atomPayment.setItemCode(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The name text is written back into the item as-is.
     */
    private void setNameTextChangeListener(final AtomPaymentHolder holder) {
        holder.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                holder.atomPayment.setName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The unit view's text is stored as the item's size value, not its unit.
     */
    private void setUnitTextChangeListener(final AtomPaymentHolder holder) {
        holder.unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                holder.atomPayment.setSizeValue(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Supplier text is written back into the item on every change.
     */
    private void setSuppTextChangeListener(final AtomPaymentHolder holder) {
        holder.supp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                holder.atomPayment.setSupp(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * The size view's text is stored as the item's size unit; onBindViewHolder restores the unit
     * after it sets this text.
     */
    private void setSizeTextChangeListener(final AtomPaymentHolder holder) {
        holder.size.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                holder.atomPayment.setSizeUnit(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Parses the total quantity shown back into the item as an int.
     */
    private void setTotQtyTextChangeListener(final AtomPaymentHolder holder) {
        holder.totQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {

                // Text that is not a plain integer, e.g. "" or "3.5", is printed as an error and
                // leaves totalQty unchanged.
                try {
                    holder.atomPayment.setTotalQty(Integer.parseInt(charSequence.toString()));
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Keeps the item's qty string matched to what is typed in the quantity field.
     */
    private void setValueTextListeners(final AtomPaymentHolder holder) {
        holder.etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // An empty or zero-like quantity is reset to "0"
                    if (s.toString().equals("") || s.toString().trim().equals("0.0") || s.toString().trim().equals(".")) {
                        // setText re-enters this watcher with "0", and that nested call stores "0"
                        // as the qty before this call continues.
                        holder.etQty.setText("0");
                    }


                    // Any non-empty text is stored trimmed, so " 5 " becomes "5"; qty stays a
                    // string here.
                    try {
                        if (!s.toString().equals("")) {
                            holder.atomPayment.setQty(s.toString().trim());
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds one Cart per item, in list order, copying category ID, qty, product ID, pd ID and
     * category name; an empty items list gives an empty result.
     */
    public ArrayList<Cart> generateCartData() {

        ArrayList<Cart> cartModelList = new ArrayList<Cart>();

        for (int i = 0; i < items.size(); i++) {

            Cart cartModel = new Cart();
            cartModel.setCartCatId(items.get(i).getCategoryID());
            cartModel.setCartQty(items.get(i).getQty());
            cartModel.setCartProductId(items.get(i).getProductID());
            cartModel.setCartDataId(items.get(i).getPdId());
            cartModel.setCatName(items.get(i).getCatName());
            cartModelList.add(cartModel);

        }
        return cartModelList;
    }


    /**
     * Sets quantity Integer.parseInt(s) on quote details in AppProperty.selectedQuoteDetails that
     * match both productid and pdid, but only where the relevant list has at most one entry. For
     * example, productid 7, pdid 3 and s "4" set quantity 4 on a lone detail for product 7 with
     * pdId 3; if product 7 has two details in the sparse list, that list is left unchanged. A
     * non-numeric s makes parseInt throw.
     */
    public void findIDforName(int productid, int pdid, String s) {

        for (int i = 0; i < AppProperty.selectedQuoteDetails.getQuoteDetails().size(); i++) {
            if (AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).getProductId() == productid) {

                // The flat quote list is updated only when it holds at most one detail in total.
                if (AppProperty.selectedQuoteDetails.getQuoteDetails().size() <= 1) {
                    if (AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).getPdId() == pdid) {
                        AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).setQuantity(Integer.parseInt(s));
                    }
                }

                // The per-product list comes from the sparse map keyed by product ID, and its
                // quantities are edited in place.
                ArrayList<QuoteDetails> tempqDetails = AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(productid);
                if (tempqDetails.size() <= 1) {
                    for (QuoteDetails quoteDetail : tempqDetails) {
                        if (quoteDetail.getPdId() == pdid) {
                            quoteDetail.setQuantity(Integer.parseInt(s));
                            break;
                        }
                    }

                    // Copies the list, then clears and refills the same list object, so the map
                    // keeps the same list instance with the same entries in the same order.
                    ArrayList<QuoteDetails> temp = new ArrayList<>();
                    temp.addAll(tempqDetails);
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(productid).clear();
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(productid).addAll(temp);
                }

            }
        }
    }

}
