/*
 * Binds a list of AtomPayment quote items to RecyclerView rows. Each row shows the item's image,
 * id, name, quantity, supplier, item code, price, size, colour, GST, shipping and weight fields,
 * according to flags in ClientConfig, AppProperty and Util feature checks. Each AtomPaymentHolder
 * finds its views once and attaches text watchers that copy bound or edited text back into
 * whichever AtomPayment the holder currently carries, so binding must assign holder.atomPayment
 * before it sets any text. Quantity edits also flow into the shared
 * AppProperty.selectedQuoteDetails through findIDforName. Helpers let the caller insert, remove,
 * list product ids and read a quantity with its cached price.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.AtomPaymentHolder> {

    /**
     * Replaced by the caller's list in the constructor, so insert and remove change that same list
     * object.
     */
    public List<AtomPayment> items = new ArrayList<>();
    private MyClickListener myClickListener;
    private Context mContext;
    /**
     * currency is the symbol prefixed to every amount shown. mPrice holds the price cached by the
     * last matching getQuantity call and starts as "0".
     */
    private String currency = "", mPrice = "0";
    private int layoutResourceId;
    DisplayImageOptions options;
    ImageLoadingListener animateFirstListener;
    /**
     * HTML fragment appended after a size, colour or price whose value is "Multiple"; the text is
     * then passed through Html.fromHtml so the word appears coloured.
     */
    String more = "<font color='#32CD32'>More</font>";

    /**
     * The image options show the ic_error drawable while loading, for an empty URI and on failure.
     * They cache in memory and on disk, downsample by powers of two and decode as RGB_565, which
     * uses two bytes per pixel instead of four.
     */
    public MyRecyclerAdapter(Context context, int layoutResourceId, List<AtomPayment> items) {
        super();
        this.mContext = context;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        animateFirstListener = new AnimateFirstDisplayListener();
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)

                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true).showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // The currency symbol is chosen once per adapter. "INR" maps to the Rs string and a match
        // with code_hash maps to code_sign, both compared ignoring case. Anything else falls back
        // to the USD string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            currency = mContext.getString(R.string.Rs);
        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(mContext.getString(R.string.code_hash)))
            currency = mContext.getString(R.string.code_sign);
        else
            currency = mContext.getString(R.string.USD);
    }

    /**
     * Must be called before a row's main layout is tapped, because the layout click handler calls
     * this listener directly.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Appends to the end of the list and notifies the last index. For a list of 3 items, the new
     * one lands at index 3 and notifyItemInserted(3) is sent.
     */
    public void insert(AtomPayment atomPayment, int position) {
        items.add(atomPayment);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Joins every product id followed by a comma, for example 12 and 15 give "12,15,". That
     * string, trimmed, is handed to Util.removeCommas to produce the result.
     */
    public String getProductIds() {
        StringBuilder retProductId = new StringBuilder();
        for (AtomPayment atomPayment : items) {
            retProductId.append(atomPayment.getProductID());
            retProductId.append(",");
        }
        return Util.removeCommas(retProductId.toString().trim());
    }

    /**
     * Scans for the first item whose product id equals id. It caches that item's available price
     * in mPrice for getPrice, and returns the parsed quantity minus one, so a qty of "5" returns
     * 4. If no item matches, it returns 1. If the matching qty is not an integer, the loop stops
     * and 1 is returned; mPrice already holds that item's price by then.
     */
    public int getQuantity(int id) {
        for (final AtomPayment atomPayment : items) {
            try {
                if (id == (atomPayment.getProductID())) {
                    mPrice = "0";
                    mPrice = atomPayment.getAvlPrice();
                    return Integer.parseInt(atomPayment.getQty()) - 1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                break;
            }
        }
        return 1;
    }

    /**
     * Returns whatever getQuantity cached last, so call getQuantity for the same product first;
     * before any match the result is "0".
     */
    public String getPrice(int id) {
        return mPrice;
    }

    /**
     * position must be a valid index into items, otherwise List.remove throws before any
     * notification is sent.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AtomPaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(layoutResourceId, parent, false);

        return new AtomPaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(final AtomPaymentHolder holder, final int position) {
        // Assigned first because the text watchers attached in the holder constructor write into
        // holder.atomPayment. Every setText below therefore echoes its value back into this item
        // rather than into the one previously shown in the recycled row.
        holder.atomPayment = items.get(position);
        holder.prodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayDebugMessage.show("CLICKED::: prodimg");

                // The position is read at click time with getAdapterPosition, so it reflects
                // inserts or removals made after this row was bound.
                CommonUtils.showPromoDialog(holder.getAdapterPosition(), mContext, String.valueOf(items.get(holder.getAdapterPosition()).getProductID()));
            }
        });
        BaseActivity.imageLoader.displayImage(holder.atomPayment.getImageUrl(),
                holder.prodImage, options,
                new SimpleImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // Resets the bar so a recycled row does not show progress left over from
                        // the previous image.
                        holder.progressBar.setProgress(0);
                        holder.progressBar.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }
                ,
                new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view,
                                                 int current, int total) {
                        // Converts bytes loaded into a percentage, for example current 512 of
                        // total 2048 gives 25.
                        holder.progressBar.setProgress(Math.round(100.0f
                                * current / total));
                    }
                });


        holder.id.setText(String.valueOf(holder.atomPayment.getProductID()));
        holder.name.setText(holder.atomPayment.getName());
        // Setting the text fires both quantity watchers on etQty. The value-check watcher turns an
        // empty, "0", "0.0" or "." quantity into "1" and pushes the quantity into the quote
        // details.
        holder.etQty.setText(holder.atomPayment.getQty());
        if (Util.hasFeatureShow("has_gross_quantity")) {
            // With the gross-quantity feature on, the gross quantity replaces the plain qty just
            // set. The watchers then store that gross value as the item's qty.
            holder.etQty.setText(String.valueOf(holder.atomPayment.getGrossQty()));
        }
        // An empty supplier hides both the value and its t4 label. Each branch sets visibility
        // explicitly because rows are recycled.
        if (holder.atomPayment.getSupp().equalsIgnoreCase("")) {
            holder.supp.setVisibility(View.GONE);
            holder.t4.setVisibility(View.GONE);
        } else {
            holder.supp.setVisibility(View.VISIBLE);
            holder.t4.setVisibility(View.VISIBLE);
            holder.supp.setText(holder.atomPayment.getSupp());
        }

        // When item codes are disabled, the whole item code layout is hidden instead of the value
        // and its t5 label.
        if (ClientConfig.showItemcode) {
            if (holder.atomPayment.getItemCode().equalsIgnoreCase("")) {
                holder.itemCode.setVisibility(View.GONE);
                holder.t5.setVisibility(View.GONE);
            } else {
                holder.itemCode.setVisibility(View.VISIBLE);
                holder.t5.setVisibility(View.VISIBLE);
                holder.itemCode.setText(holder.atomPayment.getItemCode());
            }
        } else {
            holder.itemcodeLyt.setVisibility(View.GONE);
        }

        // Brand and style rows are only handled for this merchant path, and each is filled only
        // when its value is non-null and non-empty.
        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")){
            holder.style_layout.setVisibility(View.VISIBLE);
            if (holder.atomPayment.getBrand() != null && !holder.atomPayment.getBrand().equalsIgnoreCase("")) {
                holder.brand_layout.setVisibility(View.VISIBLE);
                holder.brandTv.setText(holder.atomPayment.getBrand());
            }

            if (holder.atomPayment.getStyle() != null && !holder.atomPayment.getStyle().equalsIgnoreCase("")) {
                holder.style_layout.setVisibility(View.VISIBLE);
                holder.styleTv.setText(holder.atomPayment.getStyle());
            }
        }

        try {
            // GST is shown only when present and non-empty; any exception while reading or setting
            // it is logged and the row keeps its previous visibility.
            if (holder.atomPayment.getGST() != null && !holder.atomPayment.getGST().equalsIgnoreCase("")) {
                holder.gstLayout.setVisibility(View.VISIBLE);
                holder.gstTv.setText(holder.atomPayment.getGST());
            }else {
                holder.gstLayout.setVisibility(View.GONE);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Hidden here and shown again further down only when an available price exists.
        holder.priceLyt.setVisibility(View.GONE);
        // Direct quantity entry controls whether the editable quantity is shown. The quote-detail
        // check at the end of this method can still make it visible.
        if (!ClientConfig.quoteDetailsDirectEntry) {
            holder.etQty.setVisibility(View.GONE);
        } else {
            holder.etQty.setVisibility(View.VISIBLE);
        }
        // Total quantity is shown only when positive, using the gross total instead when the
        // gross-quantity feature is on.
        if (holder.atomPayment.getTotalQty() > 0) {
            holder.totQty.setVisibility(View.VISIBLE);
            holder.tvTotalQty.setVisibility(View.VISIBLE);
            holder.totQty.setText(String.valueOf(holder.atomPayment.getTotalQty()));
            if (Util.hasFeatureShow("has_gross_quantity")) {
                holder.totQty.setText(String.valueOf(holder.atomPayment
                        .getTotalGrossQty()));
            }
        } else {
            holder.totQty.setVisibility(View.GONE);
            holder.tvTotalQty.setVisibility(View.GONE);
        }

        // Comparisons are exact string matches, so "0" and "0.0" hide the amount while "0.00"
        // would show it. The amount also needs AppProperty.showPrice to be true.
        if (holder.atomPayment.getTotalAmt() != null && !holder.atomPayment.getTotalAmt().equals("") &&
                !holder.atomPayment.getTotalAmt().equals("0") && !holder.atomPayment.getTotalAmt().equals("0.0") && AppProperty.showPrice) {
            holder.amt.setVisibility(View.VISIBLE);
            holder.tvAmt.setVisibility(View.VISIBLE);
            holder.amt.setText(currency + holder.atomPayment.getTotalAmt());
        } else {
            holder.amt.setVisibility(View.GONE);
            holder.tvAmt.setVisibility(View.GONE);
        }
        if (holder.atomPayment.getAvlSize() != null && !holder.atomPayment.getAvlSize().equals("")) {
            holder.sizeLyt.setVisibility(View.VISIBLE);
            // For "Multiple" sizes, the first size value and unit are shown followed by the
            // coloured More link text. Otherwise the single size string is shown as is.
            if (holder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple"))
                holder.size.setText(Html.fromHtml(holder.atomPayment.getSizeValue() + " " + holder.atomPayment.getSizeUnit() + " " + more));
            else
                holder.size.setText(holder.atomPayment.getAvlSize());
        } else {
            holder.sizeLyt.setVisibility(View.GONE);
        }

        if (holder.atomPayment.getAvlColor() != null && !holder.atomPayment.getAvlColor().equals("")) {
            holder.colorLyt.setVisibility(View.VISIBLE);
            // The same "Multiple" rule as size applies, using the item's colour value in place of
            // the size value and unit.
            if (holder.atomPayment.getAvlColor().equalsIgnoreCase("Multiple"))
                holder.color.setText(Html.fromHtml(holder.atomPayment.getColor() + " " + more));
            else
                holder.color.setText(holder.atomPayment.getAvlColor());
        } else {
            holder.colorLyt.setVisibility(View.GONE);
        }

        if (holder.atomPayment.getAvlPrice() != null && !holder.atomPayment.getAvlPrice().equals("")) {
            holder.priceLyt.setVisibility(View.VISIBLE);
            // For "Multiple" prices, value1 is shown with the currency and More. Otherwise the
            // single available price is shown with the currency prefix.
            if (holder.atomPayment.getAvlPrice().equalsIgnoreCase("Multiple"))
                holder.tvPrice.setText(Html.fromHtml(currency + holder.atomPayment.getValue1() + " " + more));
            else
                holder.tvPrice.setText(currency + holder.atomPayment.getAvlPrice());
        } else {
            holder.priceLyt.setVisibility(View.GONE);
        }

        String shippingAmt = holder.atomPayment.getShippingAmt();
        try {
            // Shipping is hidden for null, empty, "0" or "0.0", compared ignoring case. A non-zero
            // value is shown with the currency prefix.
            if (shippingAmt != null && !shippingAmt.isEmpty() && !shippingAmt.equalsIgnoreCase("0") && !shippingAmt.equalsIgnoreCase("0.0")) {
                holder.tvShipping.setText(currency + holder.atomPayment.getShippingAmt());
                holder.shippingLyt.setVisibility(View.VISIBLE);
            } else {
                holder.shippingLyt.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For the application type named in resources, a stock type equal to the pieces string
        // shows the pieces row. Any other stock type shows the net weight row, and the quantity
        // row is hidden in both cases.
        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
            if (holder.atomPayment.getStockType().equalsIgnoreCase(mContext.getString(R.string.pieces))) {
                holder.piecesLyt.setVisibility(View.VISIBLE);
                holder.nwtLyt.setVisibility(View.GONE);
                holder.qty_Lyt.setVisibility(View.GONE);
            } else {
                holder.piecesLyt.setVisibility(View.GONE);
                holder.nwtLyt.setVisibility(View.VISIBLE);
                holder.qty_Lyt.setVisibility(View.GONE);
            }
            holder.nwtTv.setText(String.valueOf(holder.atomPayment.getNwt()));
            holder.gwtTv.setText(String.valueOf(holder.atomPayment.getGwt()));
            holder.piecesTv.setText(String.valueOf(holder.atomPayment.getPiece()));
        }

        // Unless quote details are edited only through a dialog, a product with fewer than two
        // entries in the sparse quote map gets an editable quantity field. This can override the
        // hiding done by the direct-entry check above.
        if (!ClientConfig.quoteDetailsDialogOnly) {
            if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(holder.atomPayment.getProductID()) != null) {
                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(holder.atomPayment.getProductID()).size() < 2) {
                    holder.etQty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Called once per holder from its constructor; the position is resolved on each tap so it
     * stays current.
     */
    private void setLayoutClickListener(final AtomPaymentHolder holder) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Each change to the id text is parsed as an integer and stored as the item's product id.
     * Binding setText(String.valueOf(productID)) therefore writes back the same number.
     */
    private void setIDTextChangeListener(final AtomPaymentHolder holder) {
        holder.id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                holder.atomPayment.setProductID(Integer.valueOf(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Copies the item code text into the current item on every change, including the change made
     * by binding.
     */
    private void setItemCodeTextChangeListener(final AtomPaymentHolder holder) {
        holder.itemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                holder.atomPayment.setItemCode(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Copies the displayed name back into the current item on every text change.
     */
    private void setNameTextChangeListener(final AtomPaymentHolder holder) {
        holder.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                holder.atomPayment.setName(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Text from the unit view is stored as the item's size value.
     */
    private void setUnitTextChangeListener(final AtomPaymentHolder holder) {
        holder.unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                holder.atomPayment.setSizeValue(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Copies supplier text into the current item on every change.
     */
    private void setSuppTextChangeListener(final AtomPaymentHolder holder) {
        holder.supp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                holder.atomPayment.setSupp(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Stores the raw quantity text, untrimmed, on every change. This watcher is added before the
     * value-check watcher, so the trimmed value stored there wins.
     */
    private void setQtyTextChangeListener(final AtomPaymentHolder holder) {
        holder.etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                holder.atomPayment.setQty(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Text from the size view is stored as the item's size unit.
     */
    private void setSizeTextChangeListener(final AtomPaymentHolder holder) {
        holder.size.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                holder.atomPayment.setSizeUnit(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Parses the total quantity as a double and truncates it, so "3.9" stores 3. Non-numeric text
     * is logged and leaves the stored total unchanged.
     */
    private void setTotQtyTextChangeListener(final AtomPaymentHolder holder) {
        holder.totQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    double qty = Double.parseDouble(charSequence.toString());
                    holder.atomPayment.setTotalQty((int) qty);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Second quantity watcher. Any non-zero-looking text is trimmed, stored as qty and pushed to
     * the quote details through findIDforName. A NumberFormatException from that parse is caught
     * and logged, leaving the shared quote details unchanged.
     */
    private void setValueTextListeners(final AtomPaymentHolder holder) {
        holder.etQty.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Only exact "", "0", "0.0" and "." (after trimming) count as empty. Anything
                    // else, such as "2" or "2.5", is accepted.
                    if (!charSequence.toString().equals("")
                            && !charSequence.toString().trim().equals("0")
                            && !charSequence.toString().trim().equals("0.0")
                            && !charSequence.toString().trim().equals(".")) {
                        try {
                            if (!charSequence.toString().equals("")) {
                                holder.atomPayment.setQty(charSequence.toString().trim());

                                // The untrimmed text is passed on, so Double.parseDouble there
                                // sees the same spacing the user typed.
                                findIDforName(holder.atomPayment.getProductID(), charSequence.toString(), holder.prodImage);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Empty or zero quantity falls back to 1
                        holder.etQty.setText("1");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * On any touch, a zero-looking quantity is cleared so the user can type a new value.
     */
    private void setValueClickListeners(final AtomPaymentHolder holder) {
        holder.etQty.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (holder.etQty.getText().toString().trim().equals("0") || holder.etQty.getText().toString().trim().equals("0.0") || holder.etQty.getText().toString().trim().equals(".")) {
                    holder.etQty.setText("");
                }

                // Returning false leaves the event unconsumed, so the EditText still gets focus
                // and places the cursor normally.
                return false;
            }
        });
    }

    /**
     * Fades an image in for 500 ms the first time its URI finishes loading and skips the animation
     * for later loads of the same URI.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the record of shown URIs is shared by every adapter in the
         * process and can be updated from loader threads.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap means nothing was decoded, so nothing is recorded and no animation
            // runs.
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
     * Receives taps on a row's main layout along with that row's current adapter position.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }


    /**
     * Inner, not static, because its constructor calls the adapter's private listener setters.
     */
    public class AtomPaymentHolder extends RecyclerView.ViewHolder  {

        public LinearLayout layout, qty_Lyt, colorLyt, gwtLyt, nwtLyt, piecesLyt, brand_layout, style_layout, gstLayout;
        public LinearLayout sizeLyt, priceLyt, shippingLyt, itemcodeLyt;
        ImageView prodImage;
        ProgressBar progressBar;
        public TextView id, name, itemCode, size, amt, unit, totQty, supp, color, brandTv, styleTv, gstTv;
        public EditText etQty;
        public TextView t1, t2, t22, t3, t4, t5, brandTitle, styletitle, gstTitle, tvColorTxt, tvAmt, tvTotalQty, tvPrice, tvShipping, tvShippingTitle, nwtTv, gwtTv, piecesTv;

        /**
         * Set on every bind; all watchers read this field when they fire, so they always act on
         * the item currently shown.
         */
        public AtomPayment atomPayment;

        /**
         * Views are looked up and listeners attached once per holder, not once per bind, so each
         * watcher is registered only as often as its setter is called here.
         */
        public AtomPaymentHolder(View itemView) {

            super(itemView);
            qty_Lyt = (LinearLayout) itemView.findViewById(R.id.qty_lyt);
            layout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
            setLayoutClickListener(this);
            prodImage = (ImageView) itemView.findViewById(R.id.productimage);
            prodImage.setTag(atomPayment);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            itemView.setTag(this);

            id = (TextView) itemView.findViewById(R.id.productid);
            setIDTextChangeListener(this);
            name = (TextView) itemView.findViewById(R.id.productname);
            setNameTextChangeListener(this);
            itemCode = (TextView) itemView.findViewById(R.id.productItemCode);
            setItemCodeTextChangeListener(this);
            etQty = (EditText) itemView.findViewById(R.id.productqty);
            setQtyTextChangeListener(this);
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
            brandTitle = (TextView) itemView.findViewById(R.id.brand);
            styletitle = (TextView) itemView.findViewById(R.id.style);
            gstTitle = (TextView) itemView.findViewById(R.id.tvGSTTxt);
            tvColorTxt = (TextView) itemView.findViewById(R.id.tvColorTxt);
            tvAmt = (TextView) itemView.findViewById(R.id.tvTotalAmountTxt);
            tvTotalQty = (TextView) itemView.findViewById(R.id.tvTotalQtyTxt);
            tvPrice = (TextView) itemView.findViewById(R.id.productvalue);
            tvShipping = (TextView) itemView.findViewById(R.id.shipping_tv);
            tvShippingTitle = (TextView) itemView.findViewById(R.id.shipping_title_tv);
            nwtTv = (TextView) itemView.findViewById(R.id.nwt_tv);
            gwtTv = (TextView) itemView.findViewById(R.id.gst_tv);
            piecesTv = (TextView) itemView.findViewById(R.id.pieces_tv);
            brandTv = (TextView) itemView.findViewById(R.id.brand_tv);
            styleTv = (TextView) itemView.findViewById(R.id.style_tv);
            gstTv = (TextView) itemView.findViewById(R.id.tvGst);

            shippingLyt = (LinearLayout) itemView.findViewById(R.id.shippingLyt);
            priceLyt = (LinearLayout) itemView.findViewById(R.id.priceLyt);
            sizeLyt = (LinearLayout) itemView.findViewById(R.id.sizeLyt);
            colorLyt = (LinearLayout) itemView.findViewById(R.id.colorLyt);
            itemcodeLyt = (LinearLayout) itemView.findViewById(R.id.itemcode_layout);
            brand_layout = (LinearLayout) itemView.findViewById(R.id.brand_layout);
            style_layout = (LinearLayout) itemView.findViewById(R.id.style_layout);
            gstLayout = (LinearLayout) itemView.findViewById(R.id.gst_layout);
            nwtLyt = (LinearLayout) itemView.findViewById(R.id.netweightLyt);
            gwtLyt = (LinearLayout) itemView.findViewById(R.id.grossweightLyt);
            piecesLyt = (LinearLayout) itemView.findViewById(R.id.piecesLyt);
            qty_Lyt = (LinearLayout) itemView.findViewById(R.id.qty_lyt);

            // Custom font loading is optional. Any failure while creating the typeface from
            // AppProperty.fontStyle or applying it is logged, and the row keeps its default font.
            ViewGroup vg = (ViewGroup) itemView.findViewById(androidx.constraintlayout.widget.R.id.parent);
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                WebServices webServices = new WebServices();
                webServices.setFont(vg, tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added after setQtyTextChangeListener, so on each quantity change the raw text is
            // stored first and then checked and trimmed here.
            setValueTextListeners(this);
            setValueClickListeners(this);
        }

    }

    /**
     * Pushes a typed quantity into the shared AppProperty.selectedQuoteDetails for product id. The
     * quantity is parsed as a double and truncated, so "2.7" becomes 2. A non-numeric qty throws
     * NumberFormatException out to the watcher that called this.
     */
    public void findIDforName(int id, String qty, ImageView imageView) {

        // Every quote detail with a matching product id is visited, so a product listed twice is
        // processed twice.
        for (int j = 0; j < AppProperty.selectedQuoteDetails.getQuoteDetails().size(); j++) {
            if (AppProperty.selectedQuoteDetails.getQuoteDetails().get(j).getProductId() == id) {
                // The flat quote detail list is updated only when it holds at most one entry in
                // total.
                if (AppProperty.selectedQuoteDetails.getQuoteDetails().size() <= 1)
                    AppProperty.selectedQuoteDetails.getQuoteDetails().get(j).setQuantity((int) Double.parseDouble(qty));
                ArrayList<QuoteDetails> dummyQuoteDetails = AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id);
                // Per-product entries are rewritten only when the product has at most one quote
                // detail. Products split across several details keep their separate quantities.
                if (dummyQuoteDetails.size() <= 1) {
                    for (QuoteDetails dummyQuote : dummyQuoteDetails) {
                        dummyQuote.setQuantity((int) Double.parseDouble(qty));

                    }
                    // The updated entries are copied, then the stored list is cleared and refilled
                    // from the copy. The same ArrayList object stays in the sparse map with the
                    // new quantities.
                    ArrayList<QuoteDetails> finalQuoteDetails = new ArrayList<QuoteDetails>();
                    finalQuoteDetails.addAll(dummyQuoteDetails);
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id).clear();
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id).addAll(finalQuoteDetails);
                }
            }

        }
    }
}
