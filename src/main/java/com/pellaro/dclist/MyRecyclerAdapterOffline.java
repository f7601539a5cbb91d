/*
 * Binds a list of AtomPayment entries to RecyclerView rows that show product image, id, name and
 * editable quantity, plus optional supplier, item code, size, color, price, GST, shipping, total
 * and weight fields. Each holder is created with its own text watcher, and binding points that
 * watcher at the row's position so that typing a quantity writes straight back into the shared
 * items list. Rows can be deleted or tapped to open a promo dialog, and images load through the
 * shared image loader with a progress bar. getUpdatedDetails later turns the edited list into
 * OfflineUpdate records, and the currency prefix is picked once in the constructor from
 * AppProperty.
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
import android.widget.ImageButton;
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
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyRecyclerAdapterOffline extends RecyclerView.Adapter<MyRecyclerAdapterOffline.AtomPaymentHolder> {
    private Context mContext;
    private int layoutResourceId;
    /**
     * Replaced by the constructor with the caller's list itself, so inserts, removals and quantity
     * edits made here are visible to whoever passed it in.
     */
    public List<AtomPayment> items = new ArrayList<>();
    ImageLoadingListener animateFirstListener;
    private MyClickListener myClickListener;
    DisplayImageOptions options;
    /**
     * Prefix put before every price, amount and shipping value; set once in the constructor from
     * the buyer currency.
     */
    private String mCurrency = "";
    /**
     * HTML snippet appended to size, color and price text when the value is "Multiple"; it renders
     * green only because those texts go through Html.fromHtml.
     */
    String more = "<font color='#32CD32'>More</font>";
    MyRecyclerAdapterOffline myRecyclerAdapterOffline=MyRecyclerAdapterOffline.this;

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Appends to the end of the list and notifies only that last index.
     */
    public void insert(AtomPayment item, int position) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Removes the entry and lets the RecyclerView animate it out; rows below shift up by one.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public MyRecyclerAdapterOffline(Context mContext, int layoutResourceId, List<AtomPayment> data ) {
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        items = data;

        animateFirstListener = new AnimateFirstDisplayListener();
        // Each load shows the error drawable while loading, for an empty URI and on failure;
        // images are downsampled by powers of two, decoded as RGB_565 (2 bytes per pixel instead
        // of 4 for ARGB_8888) and cached in memory and on disk.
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
        // Example: a buyer currency of "inr" matches case-insensitively and yields the Rs string;
        // one equal to the code_hash resource yields code_sign; anything else falls back to the
        // USD string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            mCurrency = mContext.getString(R.string.Rs);
        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(mContext.getString(R.string.code_hash))) {
            mCurrency = mContext.getString(R.string.code_sign);
        } else {
            mCurrency = mContext.getString(R.string.USD);
        }

    }


    /**
     * Each new holder gets its own MyCustomEditTextListener, which stays attached to its EditText
     * for the holder's lifetime and is only re-pointed on each bind.
     */
    public AtomPaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutResourceId, parent, false);
        return new AtomPaymentHolder(itemView, new MyCustomEditTextListener());
    }

    @Override
    public void onBindViewHolder(final AtomPaymentHolder holder, final int position) {
        // The holder keeps the bound entry so the field setters below read the same object.
        holder.atomPayment = items.get(position);

        // Must run before etQty.setText below: setText fires onTextChanged, and the watcher writes
        // the text into items at its stored position, so an old position would copy this row's
        // quantity into another entry.
        holder.myCustomEditTextListener.updatePosition(position);

        holder.deleteProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove(position);
                // Rebinding every visible row after the removal gives each click handler and text
                // watcher its row's new position.
                notifyDataSetChanged();
            }
        });
        holder.prodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayDebugMessage.show("CLICKED::: prodimg");

                // Opens the promo dialog for this row's product, passing the holder's current
                // adapter position and the product id as text.
                CommonUtils.showPromoDialog(holder.getAdapterPosition(), mContext,String.valueOf(items.get(position).getProductID()));
            }
        });
        // The progress bar is reset and shown when loading starts and hidden on failure or
        // completion; progress updates in between set it as a percentage.
        BaseActivity.imageLoader.displayImage(holder.atomPayment.getImageUrl(), holder.prodImage, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progressBar.setProgress(0);
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view,
                                        FailReason failReason) {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(final String imageUri, View view,
                                          Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current,
                                         int total) {
                // Example: 512 of 2048 gives round(100.0 * 512 / 2048) = 25; the float literal
                // keeps the division from truncating to zero.
                holder.progressBar.setProgress(Math.round(100.0f * current / total));
            }
        });
        holder.id.setText(String.valueOf(holder.atomPayment.getProductID()));
        holder.name.setText(holder.atomPayment.getName());

        // Fires the watcher attached at construction, which writes the same quantity back into the
        // entry.
        holder.etQty.setText(holder.atomPayment.getQty());

        // Supplier and item code rows, with their t4/t5 labels, hide on an empty string; a null
        // value here throws instead of hiding.
        if(holder.atomPayment.getSupp().equalsIgnoreCase("")){
            holder.supp.setVisibility(View.GONE);
            holder.t4.setVisibility(View.GONE);
        }else { holder.supp.setVisibility(View.VISIBLE); holder.t4.setVisibility(View.VISIBLE); holder.supp.setText(holder.atomPayment.getSupp());}

        if(holder.atomPayment.getItemCode().equalsIgnoreCase("")){
            holder.itemCode.setVisibility(View.GONE);
            holder.t5.setVisibility(View.GONE);
        }else { holder.itemCode.setVisibility(View.VISIBLE); holder.t5.setVisibility(View.VISIBLE); holder.itemCode.setText(holder.atomPayment.getItemCode());}

        // Hidden first; the price block further down shows it again only when an available price
        // exists.
        holder.priceLyt.setVisibility(View.GONE);

        // Total quantity shows only when positive; zero or a negative value hides both the value
        // and its label.
        if(holder.atomPayment.getTotalQty()>0){
            holder.totQty.setVisibility(View.VISIBLE);
            holder.tvTotalQty.setVisibility(View.VISIBLE);
            holder.totQty.setText(String.valueOf(holder.atomPayment.getTotalQty()));
        }else {
            holder.totQty.setVisibility(View.GONE);
            holder.tvTotalQty.setVisibility(View.GONE);
        }

        // Amount shows only when it is non-null, not exactly "", "0" or "0.0", and
        // AppProperty.showPrice is on.
        if (holder.atomPayment.getTotalAmt() != null && !holder.atomPayment.getTotalAmt().equals("") && !holder.atomPayment.getTotalAmt().equals("0") && !holder.atomPayment.getTotalAmt().equals("0.0") &&AppProperty.showPrice) {
            holder.amt.setVisibility(View.VISIBLE);
            holder.tvAmt.setVisibility(View.VISIBLE);
            holder.amt.setText(mCurrency+holder.atomPayment.getTotalAmt());
        } else {
            holder.amt.setVisibility(View.GONE);
            holder.tvAmt.setVisibility(View.GONE);
        }


        // For "Multiple" (in any case) the row shows the stored size value and unit followed by a
        // green More, e.g. value 32 and unit cm give "32 cm More"; otherwise it shows the
        // available size text itself.
        if (holder.atomPayment.getAvlSize()!= null && !holder.atomPayment.getAvlSize().equals("")) {
            holder.sizeLyt.setVisibility(View.VISIBLE);
            if(holder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple")){
                holder.size.setText(Html.fromHtml(holder.atomPayment.getSizeValue()+" "+holder.atomPayment.getSizeUnit()+" "+more));
            }else {
                holder.size.setText(holder.atomPayment.getAvlSize());
            }

        } else {
            holder.sizeLyt.setVisibility(View.GONE);
        }

        // Same pattern as size: "Multiple" shows the stored color plus More, and any other
        // non-empty value shows as is.
        if (holder.atomPayment.getAvlColor() != null && !holder.atomPayment.getAvlColor().equals("")) {
            holder.colorLyt.setVisibility(View.VISIBLE);
            if(holder.atomPayment.getAvlColor().equalsIgnoreCase("Multiple")){
                holder.color.setText(Html.fromHtml(holder.atomPayment.getColor()+" "+more));
            }else {
                holder.color.setText(holder.atomPayment.getAvlColor());
            }
        } else {
            holder.colorLyt.setVisibility(View.GONE);
        }

        // Inside a try so that an exception while filling the GST row is printed and the rest of
        // the binding still runs.
        try{
            if (holder.atomPayment.getGST() != null && !holder.atomPayment.getGST().equalsIgnoreCase("")){
                    holder.gstLayout.setVisibility(View.VISIBLE);
                holder.gstTv.setText(holder.atomPayment.getGST());
            }else {
                holder.gstLayout.setVisibility(View.GONE);
            }
        }catch (Exception ex)
        {ex.printStackTrace();}

        // For "Multiple" the price shows value1 with the currency prefix and More; otherwise it
        // shows the prefixed available price.
        if (holder.atomPayment.getAvlPrice()!= null && !holder.atomPayment.getAvlPrice().equals("")) {
            holder.priceLyt.setVisibility(View.VISIBLE);
            if(holder.atomPayment.getAvlPrice().equalsIgnoreCase("Multiple")){
                holder.tvPrice.setText(Html.fromHtml(mCurrency+holder.atomPayment.getValue1()+" "+more));
            }else {
                holder.tvPrice.setText(mCurrency+holder.atomPayment.getAvlPrice());
            }
        } else {
            holder.priceLyt.setVisibility(View.GONE);
        }

        String shippingCharges = holder.atomPayment.getShippingAmt();
        try {
            // Shipping shows with the currency prefix unless it is null, empty, "0" or "0.0".
            if (shippingCharges != null && !shippingCharges.isEmpty() && !shippingCharges.equalsIgnoreCase("0") && !shippingCharges.equalsIgnoreCase("0.0")) {
                holder.tvShipping.setText(mCurrency + holder.atomPayment.getShippingAmt());
                holder.shippingLyt.setVisibility(View.VISIBLE);
            } else {
                holder.shippingLyt.setVisibility(View.GONE);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        // Only for the application type accepted by Util.getApplicationType: stock counted in
        // pieces shows the pieces row, any other stock type shows net weight, and all three weight
        // and piece values are written either way.
        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
            if (holder.atomPayment.getStockType().equalsIgnoreCase(mContext.getString(R.string.pieces))) {
                holder.piecesLyt.setVisibility(View.VISIBLE);
                holder.nwtLyt.setVisibility(View.GONE);
            } else {
                holder.piecesLyt.setVisibility(View.GONE);
                holder.nwtLyt.setVisibility(View.VISIBLE);
            }
            holder.nwtTv.setText(String.valueOf(holder.atomPayment.getNwt()));
            holder.gwtTv.setText(String.valueOf(holder.atomPayment.getGwt()));
            holder.piecesTv.setText(String.valueOf(holder.atomPayment.getPiece()));
        }

    }

    private void setLayoutClickListener(final AtomPaymentHolder holder) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 instead of throwing when no list was supplied.
        return (items != null) ? items.size() : 0;
    }

    /**
     * Holds every child view of one row so that the id lookups happen once per holder, not on each
     * bind.
     */
    public class AtomPaymentHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public AtomPayment atomPayment;
        ImageButton deleteProduct;
        ImageView prodImage;
        ProgressBar progressBar;
        public TextView  id,name,t1,t2,t3, tvColorTxt,t22,t4,itemCode,tvTotalQty,t5, tvPrice, size,unit, color,supp,totQty, tvAmt,amt,gstTv,gstTitle,tvShipping, tvShippingTitle;
        public EditText etQty;
        public LinearLayout priceLyt,sizeLyt,colorLyt,shippingLyt,gstLayout,nwtLyt,gwtLyt,piecesLyt;
        public MyCustomEditTextListener myCustomEditTextListener;
        public TextView nwtTv,gwtTv,piecesTv;




        /**
         * Looks up the row's views by id, attaches the given watcher to the quantity field and
         * applies the configured font to the row.
         */
        public AtomPaymentHolder(View itemView, MyCustomEditTextListener eachListener) {
            super(itemView);
            layout = (LinearLayout)itemView.findViewById(R.id.mainLayout);
            setLayoutClickListener(this);
            prodImage = (ImageView)itemView.findViewById(R.id.productimage);
            prodImage.setTag(atomPayment);
            deleteProduct = (ImageButton)itemView.findViewById(R.id.delete_product);
            progressBar = (ProgressBar)itemView.findViewById(R.id.progress);
            // Lets code that has only the row view get back to its holder through getTag.
            itemView.setTag(this);
            id = (TextView)itemView.findViewById(R.id.productid);
            name = (TextView)itemView.findViewById(R.id.productname);
            itemCode=(TextView)itemView.findViewById(R.id.productItemCode);
            etQty = (EditText)itemView.findViewById(R.id.productqty);
            this.myCustomEditTextListener = eachListener;
            // Added once here; onBindViewHolder only moves the watcher's position, so recycled
            // rows do not pile up extra watchers.
            etQty.addTextChangedListener(myCustomEditTextListener);
            size = (TextView)itemView.findViewById(R.id.productsize);
            gstTv = (TextView)itemView.findViewById(R.id.tvGst);
            gstTitle=(TextView)itemView.findViewById(R.id.tvGSTTxt);
            amt = (TextView)itemView.findViewById(R.id.tvTotalAmount);
            totQty=(TextView)itemView.findViewById(R.id.tvTotalQty);
            unit = (TextView)itemView.findViewById(R.id.productunit);
            color = (TextView)itemView.findViewById(R.id.tvColor);
            supp=(TextView)itemView.findViewById(R.id.productSupplier);

            t1 = (TextView)itemView.findViewById(R.id.t1);
            t2 = (TextView)itemView.findViewById(R.id.t2);
            t22=(TextView)itemView.findViewById(R.id.t22);
            t3 = (TextView)itemView.findViewById(R.id.t3);
            t4=(TextView)itemView.findViewById(R.id.t4);
            t5=(TextView)itemView.findViewById(R.id.t5);

            tvColorTxt=(TextView)itemView.findViewById(R.id.tvColorTxt);
            tvAmt=(TextView)itemView.findViewById(R.id.tvTotalAmountTxt);
            tvTotalQty=(TextView)itemView.findViewById(R.id.tvTotalQtyTxt);

            tvPrice = (TextView)itemView.findViewById(R.id.productvalue);
            priceLyt = (LinearLayout)itemView.findViewById(R.id.priceLyt);
            sizeLyt = (LinearLayout)itemView.findViewById(R.id.sizeLyt);
            colorLyt=(LinearLayout)itemView.findViewById(R.id.colorLyt);
            tvShipping =(TextView)itemView.findViewById(R.id.shipping_tv);
            tvShippingTitle = (TextView)itemView.findViewById(R.id.shipping_title_tv);
            nwtTv=(TextView)itemView.findViewById(R.id.nwt_tv);
            gwtTv=(TextView)itemView.findViewById(R.id.gst_tv);
            piecesTv=(TextView)itemView.findViewById(R.id.pieces_tv);
            shippingLyt=(LinearLayout)itemView.findViewById(R.id.shippingLyt);
            gstLayout=(LinearLayout)itemView.findViewById(R.id.gst_layout);
            nwtLyt=(LinearLayout)itemView.findViewById(R.id.netweightLyt);
            gwtLyt=(LinearLayout)itemView.findViewById(R.id.grossweightLyt);
            piecesLyt=(LinearLayout)itemView.findViewById(R.id.piecesLyt);

            // Apply the configured font to the item views
            ViewGroup parent = (ViewGroup) itemView.findViewById(androidx.constraintlayout.widget.R.id.parent);
            try {
                // Loads the font named by AppProperty.fontStyle from assets and applies it under
                // the parent view; any exception is printed and the row keeps its default
                // typeface.
                Typeface braggadocio = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                WebServices myWebServices = new WebServices();
                myWebServices.setFont(parent, braggadocio);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }




    /**
     * Fades an image in over 500 ms the first time its URI finishes loading, and records the URI
     * so that later loads of it show without the fade.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of shown URIs is shared by every listener; it is wrapped in a
         * synchronized list so each call locks it, and it grows with each distinct URI.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // contains walks the linked list, so this check takes longer as more URIs are
                // recorded.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }


    /**
     * Writes each edit of a row's quantity field into the entry at the position last given by
     * updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;
        public void updatePosition(int position) {
            this.position = position;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the raw text, so clearing the field stores "".
            items.get(position).setQty(s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Callback type for row clicks, held by setOnItemClickListener.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Scans the selected quote's details for the product id. On a match it sets the quantity when
     * the quote has at most one detail, then updates every detail in the sparse entry for that id
     * when that entry holds at most one. finalPrice goes through Integer.parseInt, so non-numeric
     * text throws NumberFormatException.
     */
    public void findIDforName(int id, String finalPrice, ImageView flag) {
        for (int i=0;i<AppProperty.selectedQuoteDetails.getQuoteDetails().size();i++) {
            if (AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).getProductId() == id) {
                if(AppProperty.selectedQuoteDetails.getQuoteDetails().size()<=1)
                    AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).setQuantity(Integer.parseInt(finalPrice));
                ArrayList<QuoteDetails> list=AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id);
                if(list.size()<=1)
                {
                    for(QuoteDetails quote:list)
                    {
                        quote.setQuantity(Integer.parseInt(finalPrice));
                    }
                    // The copy holds the entries while the mapped list is cleared and refilled
                    // with them.
                    ArrayList<QuoteDetails> list2=new ArrayList<>();
                    list2.addAll(list);
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id).clear();
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id).addAll(list2);
                }
            }
        }
    }


    /**
     * Builds a new OfflineUpdate for each entry in list order, carrying the ids, the quantity as
     * edited through the row watchers, and value1 to value7.
     */
    public ArrayList<OfflineUpdate> getUpdatedDetails()
    {
        ArrayList<OfflineUpdate> updatedDet=new ArrayList<>();
        updatedDet.clear();
        for(AtomPayment item:items)
        {
            OfflineUpdate update=new OfflineUpdate(item.getProductID(),item.getPdId(),item.getCategoryID(),item.getQty(),item.getValue1(),item.getValue2(),item.getValue3(),item.getValue4(),item.getValue5(),item.getValue6(),item.getValue7());
            updatedDet.add(update);
        }
        return updatedDet;
    }


}
