/*
 * Bottom sheet dialog that lists the sellers (id above 0) of products that share the name of the
 * product at a given position in Constants.productsToDisplay, sorted by ascending total price.
 * Each show overload records the position and the current seller, builds the list in init, then
 * sizes the window to 75% of the screen. Choosing a row stores that seller in selectedSeller and
 * swaps the displayed product for that seller's variant in Constants.productsToDisplay and
 * Constants.productsnew. It then refreshes whichever adapters were passed, calls the listener and
 * dismisses. selectedSeller and mActionListner are static, so the last shown dialog sets them for
 * every instance.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.listner.ActionListner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SellerSelectionDialog extends BottomSheetDialog {
    List<String> sellers = new ArrayList<>();
    ArrayList<Integer> sellerIds = new ArrayList<>();
    /**
     * Static and shared by all instances. It holds the seller passed to show, then the seller
     * tapped in the list.
     */
    public static int selectedSeller;
    Product product;
    private int position;
    /**
     * Static listener. The PagerAdapter overload sets it to null so that a listener from an
     * earlier show call is not fired.
     */
    public static ActionListner mActionListner;
    private WebServices wsObj = new WebServices();

    /**
     * One list row: the seller id, the seller name and the summed price used for sorting and
     * display.
     */
    public class SellerBean {
        int sellerId;
        String seller;
        double sellerPrice;
    }

    public SellerSelectionDialog(@NonNull Context context) {
        super(context);
    }

    public SellerSelectionDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    protected SellerSelectionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void show(int position, int selectedSellerIds, BaseAdapter cartAdapter,
                     BaseAdapter recyclerViewAdapter, ActionListner actionListener) {
        this.position = position;
        mActionListner = actionListener;
        selectedSeller = selectedSellerIds;
        init(cartAdapter, recyclerViewAdapter, null);
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Example: a 1080 x 1920 screen gives an 810 x 1440 dialog, since integer division
        // truncates.
        int dialogWindowWidth = width * 75 / 100;
        int dialogWindowHeight = height * 75 / 100;
        getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
    }

    public void show(int position, int selectedSeller, PagerAdapter pagerAdapter) {
        this.position = position;
        SellerSelectionDialog.selectedSeller = selectedSeller;
        mActionListner = null;
        init(null, null, pagerAdapter);
        super.show();
        getWindow().setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        int dialogWindowWidth = width * 75 / 100;
        int dialogWindowHeight = height * 75 / 100;
        getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);
    }

    public void init(BaseAdapter cartAdapter, BaseAdapter recyclerViewAdapter, PagerAdapter pagerAdapter) {
        setContentView(R.layout.seller_selection);

        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.mylayout);

        // position must be a valid index into productsToDisplay, and the product name must be a
        // key of AppProperty.sellersForProduct, or these lookups fail.
        product = Constants.productsToDisplay.get(position);
        ArrayList<SellerBean> sellerBeansList = new ArrayList<SellerBean>();
        int productId = product.getProductId();
        // Cleared so that reopening the dialog does not append to the previous seller list.
        sellers.clear();
        sellerIds.clear();

        TextView tv = (TextView) findViewById(R.id.productname);
        ListView lv = (ListView) findViewById(R.id.sellers);
        tv.setText(product.getName());
        // Starts with the ids from sellersForProduct, and each listed seller's id is appended
        // after them further down.
        sellerIds.addAll(AppProperty.sellersForProduct.get(product.getName()));

        Iterator it = Constants.all_productsnew.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // Only entries with the same name and a seller id above 0 become rows.
            if (((Product) pair.getValue()).getName().equals(product.getName())) {
                if (((Product) pair.getValue()).getSeller() > 0) {
                    SellerBean bean = new SellerBean();
                    int productid = ((Product) pair.getValue()).getProductId();
                    ArrayList<ProductData> productDataList = Constants.productData.get(productid);
                    double price = 0;

                    // The price is the sum of getPrice1 over all ProductData rows of that variant,
                    // so each variant id needs an entry in Constants.productData. For example,
                    // rows of 120.0 and 30.0 give 150.0, shown as "Name - 150.0".
                    for (int k = 0; k < productDataList.size(); k++) {
                        price += productDataList.get(k).getPrice1();
                    }

                    bean.seller = ((Product) pair.getValue()).getSellerName();
                    bean.sellerId = ((Product) pair.getValue()).getSeller();
                    bean.sellerPrice = price;

                    sellerBeansList.add(bean);
                }
            }
        }
        // Sorted cheapest first. Collections.sort is stable, so equal prices keep the map's
        // iteration order.
        Collections.sort(sellerBeansList, itemNameComparator);
        final ArrayList<SellerBean> sellerBeansArrayList = sellerBeansList;

        // sellers is filled from the sorted list in the same order, so row i of the ListView is
        // index i of sellerBeansArrayList.
        for (int i = 0; i < sellerBeansList.size(); i++) {
            sellerIds.add(sellerBeansList.get(i).sellerId);
            sellers.add(sellerBeansList.get(i).seller + " - " + sellerBeansList.get(i).sellerPrice);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, sellers) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                try {
                    // The font is applied again to the parent on every row bind, and a failure to
                    // load it leaves the default font.
                    Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    wsObj.setFont(parent, tf);
                } catch (Exception e) {

                }
                return super.getView(position, convertView, parent);
            }
        };
        lv.setAdapter(arrayAdapter);

        final BaseAdapter finalCartAdapter = cartAdapter;
        final BaseAdapter finalRecyclerViewAdapter = recyclerViewAdapter;
        final PagerAdapter finalPagerAdapter = pagerAdapter;
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // productId is the id of the product that was shown when the dialog opened, not
                // the id of the chosen variant.
                selectedSeller = sellerBeansArrayList.get(i).sellerId;
                updateProductData(productId, selectedSeller);
                // Only the adapters passed to show are non-null: the cart and recycler adapters
                // from the first overload, or the pager adapter from the second.
                if (finalCartAdapter != null) {
                    finalCartAdapter.notifyDataSetChanged();
                }
                if (finalRecyclerViewAdapter != null) {
                    finalRecyclerViewAdapter.notifyDataSetChanged();
                }
                if (finalPagerAdapter != null) {
                    finalPagerAdapter.notifyDataSetChanged();
                }
                if (mActionListner != null) {
                    mActionListner.onResult();
                }
                dismiss();
            }
        });
        try {
            Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            wsObj.setFont(viewGroup, tf);
        } catch (Exception e) {

        }
    }

    private void updateProductData(int productId, int sellerId) {
        if (product == null)
            return;
        // Snapshot taken before both shared collections are cleared, then used to rebuild them.
        ArrayList<Product> allproducts = new ArrayList<>(Constants.productsToDisplay);
        Iterator it = Constants.all_productsnew.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // If several entries match, the last one iterated wins; if none matches, product keeps
            // its current value.
            if (((Product) pair.getValue()).getSeller() == sellerId && ((Product) pair.getValue()).getName().equals(product.getName())) {
                product = (Product) pair.getValue();
            }
        }
        // Both collections are rebuilt with only the displayed products, with the chosen variant
        // put in place of productId. For example, [A id 5, B id 7] with B swapped for its variant
        // id 9 becomes [A, B'] and the keys 5 and 9.
        Constants.productsnew.clear();
        Constants.productsToDisplay.clear();
        for (int i = 0; i < allproducts.size(); i++) {
            if (allproducts.get(i).getProductId() == productId) {
                Constants.productsnew.put(product.getProductId(), product);
                Constants.productsToDisplay.add(product);
            } else {
                Constants.productsnew.put(allproducts.get(i).getProductId(), allproducts.get(i));
                Constants.productsToDisplay.add(allproducts.get(i));
            }
        }
    }

    /**
     * Compares only sellerPrice, cheapest first, and equal prices compare as 0.
     */
    public static Comparator<SellerBean> itemNameComparator = new Comparator<SellerBean>() {
        public int compare(SellerBean left, SellerBean right) {
            if (left.sellerPrice < right.sellerPrice)
                return -1;
            else if (left.sellerPrice > right.sellerPrice)
                return 1;
            else
                return 0;
        }
    };
}
