/*
 * Supplies two ViewPager adapters that build promotional or product pages from the image_dialog
 * layout. PromoAdapter pages come from parallel arrays of image URLs and titles, which refresh
 * reloads from the Constants image-viewer lists. PromoAdapterProductData pages come from a
 * ProductData list and also show size, color, price, item code, stock and a table of extra details
 * parsed from JSON. Both adapters take their inflater from MainActivity.activity, so that must be
 * set before either is built, and both hand each page's image URL to loadImage. Each page view is
 * also the key object the pager tracks, so adding, matching and removing a page all use that same
 * view.
 */
package com.milalor.util;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    static Activity activity;
    /**
     * Shared by every PromoAdapterProductData page to apply the font to the whole page layout
     * through setFont.
     */
    static WebServices wsObj = new WebServices();

    /**
     * images, titles and description are parallel arrays indexed by page position, and the page
     * count comes from images alone.
     */
    public static class PromoAdapter extends PagerAdapter {
        public String[] images;
        public String[] titles;
        public String[] description;

        private LayoutInflater inflater;

        PromoAdapter(String[] images, String[] titles, String[] description) {
            this.images = images;
            this.titles = titles;
            this.description = description;
            // Reads the static MainActivity.activity once, so constructing the adapter before that
            // activity is set fails here.
            inflater = MainActivity.activity.getLayoutInflater();
        }


        /**
         * Rebuilds all three arrays from the Constants lists, then notifies the pager; because
         * getItemPosition is not overridden, pages already built keep their old views and only the
         * count and new pages pick up the change.
         */
        public void refresh() {
            this.images = Constants.imageViewerUrls.toArray(new String[Constants.imageViewerUrls.size()]);
            this.titles = Constants.imageViewerTitle.toArray(new String[Constants.imageViewerTitle.size()]);
            this.description = Constants.imageViewerDesc.toArray(new String[Constants.imageViewerDesc.size()]);
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // If titles is shorter than images, the extra pages still exist and the title lookup
            // below throws an index exception, which is caught.
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // The holder lives only for this call; it is not stored on the view, so nothing is
            // reused between pages.
            PromoHolder holder = new PromoHolder();
            View imageLayout = inflater.inflate(R.layout.image_dialog, view, false);
            holder.imageView = (ImageView) imageLayout.findViewById(R.id.image);
            holder.title = (TextView) imageLayout.findViewById(R.id.title);

            try {
                // A missing or unreadable font asset only prints the exception and the title keeps
                // the layout's default typeface.
                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                holder.title.setTypeface(type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                holder.title.setText(titles[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The two trailing nulls are passed through to loadImage unchanged.
            loadImage(holder.imageView, images[position], null, null);
            try {
                // Inserted at index 0 of the pager container; the same view is returned so
                // isViewFromObject can match it by equals and destroyItem can remove it.
                view.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Plain view references for one page; PromoAdapter fills only imageView and title, while the
     * product adapter fills the row layouts, their text views, the details table and the root
     * viewGroup.
     */
    static class PromoHolder {
        ImageView imageView;
        TextView title;

        LinearLayout sizeUnitLayout, colorLayout, priceLayout, itemcodeLayout, stockLayout;
        TextView tvSizeUnit, tvColor, tvPrice, tvItemCode, tvStock;
        TableLayout tableAdditionalDetails;
        ViewGroup viewGroup;
    }

    public static class PromoAdapterProductData extends PagerAdapter {
        /**
         * Held by reference, so callers change this list directly and then call refresh to let the
         * pager see the new size.
         */
        public ArrayList<ProductData> mProductDataList;

        private LayoutInflater inflater;

        PromoAdapterProductData(ArrayList<ProductData> mProductDataList) {
            this.mProductDataList = mProductDataList;
            inflater = MainActivity.activity.getLayoutInflater();
        }


        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mProductDataList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            PromoHolder holder = new PromoHolder();
            View imageLayout = inflater.inflate(R.layout.image_dialog, view, false);
            holder.imageView = (ImageView) imageLayout.findViewById(R.id.image);
            holder.tvSizeUnit = (TextView) imageLayout.findViewById(R.id.size_tv);
            holder.tvColor = (TextView) imageLayout.findViewById(R.id.color_tv);
            holder.tvPrice = (TextView) imageLayout.findViewById(R.id.price_tv);
            holder.tvItemCode = (TextView) imageLayout.findViewById(R.id.itemcode_tv);
            holder.tvStock = (TextView) imageLayout.findViewById(R.id.stock_tv);
            holder.viewGroup = imageLayout.findViewById(R.id.mylayout);


            holder.sizeUnitLayout = imageLayout.findViewById(R.id.size_table);
            holder.itemcodeLayout = imageLayout.findViewById(R.id.itemcode_table);
            holder.colorLayout = imageLayout.findViewById(R.id.color_table);
            holder.priceLayout = imageLayout.findViewById(R.id.price_table);

            holder.stockLayout = imageLayout.findViewById(R.id.stock_table);
            holder.tableAdditionalDetails = imageLayout.findViewById(R.id.tableAdditionalDetails);

            // Whitespace-only values count as empty, so a size value of two spaces hides the size
            // row.
            if (mProductDataList.get(position).getSizeUnitValue().trim().isEmpty()) {
                holder.sizeUnitLayout.setVisibility(View.GONE);
            } else {
                holder.sizeUnitLayout.setVisibility(View.VISIBLE);
            }
            if (mProductDataList.get(position).getItemCode().trim().isEmpty()) {
                holder.itemcodeLayout.setVisibility(View.GONE);
            } else {
                holder.itemcodeLayout.setVisibility(View.VISIBLE);
            }
            if (mProductDataList.get(position).getColor().trim().isEmpty()) {
                holder.colorLayout.setVisibility(View.GONE);
            } else {
                holder.colorLayout.setVisibility(View.VISIBLE);
            }
            // This stock visibility is provisional: the buyer-stock block below always sets the
            // stock row again and its result wins.
            if (mProductDataList.get(position).getAvailableStock() == 0.0) {
                holder.stockLayout.setVisibility(View.GONE);
            } else {
                holder.stockLayout.setVisibility(View.VISIBLE);
            }
            if (mProductDataList.get(position).getAdditionalDetails().trim().isEmpty()) {
                holder.tableAdditionalDetails.setVisibility(View.GONE);
            } else {
                holder.tableAdditionalDetails.setVisibility(View.VISIBLE);
            }
            // The stock row ends up visible only when buyerStockVisibility equals "true" ignoring
            // case, the stock module is enabled and stock is above zero; for example stock 5.0
            // with both flags on shows it, while stock -2.0 or a "false" setting hides it.
            if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                if (ClientConfig.enablestockModule) {
                    if (mProductDataList.get(position).getAvailableStock() <= 0) {
                        holder.stockLayout.setVisibility(View.GONE);
                    } else {
                        holder.stockLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.stockLayout.setVisibility(View.GONE);
                }
            } else {
                holder.stockLayout.setVisibility(View.GONE);
            }

            try {
                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                // The typeface is applied through the page's root group so every text view under
                // it gets the same font; a font failure leaves the defaults.
                wsObj.setFont(holder.viewGroup, type);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Value and unit are joined with no separator, so "52" and "mm" display as "52mm".
                holder.tvSizeUnit.setText(mProductDataList.get(position).getSizeUnitValue() + mProductDataList.get(position).getSizeUnit());
                holder.tvColor.setText(mProductDataList.get(position).getColor());
                // With showPrice off the price row is always hidden; otherwise a nonzero price1
                // makes it visible and a zero price leaves the row as the layout declares it,
                // while the text is set either way.
                if (AppProperty.showPrice == false) {
                    holder.priceLayout.setVisibility(View.GONE);
                } else {
                    if (mProductDataList.get(position).getPrice1() == 0.0 || mProductDataList.get(position).getPrice1() == 0.0) {
                    } else {
                        holder.priceLayout.setVisibility(View.VISIBLE);
                    }
                    // String.valueOf on the double keeps the decimal part, so 1250 shows as
                    // "1250.0"; stock below is formatted the same way.
                    holder.tvPrice.setText(String.valueOf(mProductDataList.get(position).getPrice1()));
                }
                holder.tvItemCode.setText(mProductDataList.get(position).getItemCode());
                holder.tvStock.setText(String.valueOf(mProductDataList.get(position).getAvailableStock()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This block sets the details table visibility again and overrides the earlier check.
            String additionalDetails = mProductDataList.get(position).getAdditionalDetails();
            if (additionalDetails != null && !additionalDetails.isEmpty()) {
                holder.tableAdditionalDetails.setVisibility(View.VISIBLE);
                try {
                    // Each top-level key becomes one row with the key as title and the value's
                    // toString as text, so {"Width":52} adds a row "Width" / "52"; malformed JSON
                    // is caught before any row is added.
                    JSONObject jsonObj = new JSONObject(additionalDetails);
                    if (jsonObj.names() != null) {
                        for (int i = 0; i < jsonObj.names().length(); i++) {
                            String key = jsonObj.names().getString(i);
                            String values = jsonObj.get(jsonObj.names().getString(i)).toString();
                            if (!values.isEmpty() && !values.isEmpty()) {
                                LayoutInflater inflater;
                                View rowView;
                                LinearLayout linearLayout;
                                // This local inflater shadows the adapter's field and comes from
                                // the application context rather than the activity.
                                inflater = (LayoutInflater) UILApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                // Inflating with a null parent means the row root's layout
                                // parameters are not applied until the table adds it with its own
                                // defaults.
                                rowView = inflater.inflate(R.layout.item_raw, null);

                                linearLayout = (LinearLayout) rowView;
                                // When default product details are turned off, the item_raw row
                                // just inflated is discarded and item_raw2 is used instead; both
                                // must contain title_tv and value_tv.
                                if (!UILApplication.getAppFeatures().isShow_product_details_default()) {
                                    rowView = inflater.inflate(R.layout.item_raw2, null);
                                    linearLayout = (LinearLayout) rowView;
                                }
                                TextView titleTv = (TextView) linearLayout.findViewById(R.id.title_tv);
                                TextView valueTv = (TextView) linearLayout.findViewById(R.id.value_tv);
                                // A new typeface is created for every row, and a failure here is
                                // not caught by the JSONException handler.
                                Typeface type = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                                valueTv.setText(values);
                                valueTv.setTypeface(type);
                                titleTv.setText(key);
                                titleTv.setTypeface(type);
                                // Rows are appended to a freshly inflated table on each call, so
                                // rows never pile up across page rebuilds.
                                holder.tableAdditionalDetails.addView(linearLayout);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                holder.tableAdditionalDetails.setVisibility(View.GONE);
            }

            // The product's image URL goes to loadImage after all text is filled, with the same
            // two null arguments as PromoAdapter.
            loadImage(holder.imageView, mProductDataList.get(position).getImageUrl(), null, null);
            try {
                view.addView(imageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across saves, matching the
            // empty restoreState above.
            return null;
        }
    }

}
