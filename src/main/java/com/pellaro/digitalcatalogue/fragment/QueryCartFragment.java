/*
 * Shows the shared cart as a swipeable list, keeps its quantity, amount, shipping and delivery
 * totals current, and hands off to the user-details step at checkout. init wires the views and a
 * static adapter over itemData, then countData rebuilds every total from AppProperty.orderedCart
 * and itemData; countData runs again on resume, after each removal, and whenever
 * CommonUtils.updateAmount is invoked. Tapping a row opens a quantity selector. Swiping a row or
 * tapping its image asks for confirmation before removeItem drops that product from the list, the
 * database, orderedCart and the product lists. Much of the state (adapter, itemData, orderedCart,
 * the Constants product lists) is static or global, so it is shared with other screens and
 * outlives this fragment's view.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customlistviewswipe.BaseSwipeListViewListener;
import com.pellaro.customlistviewswipe.ItemAdapter;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.customlistviewswipe.SwipeListView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.OnImageClick;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CommonUtils;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryCartFragment extends Fragment implements View.OnClickListener {
    View view;
    /**
     * Rebuilt on every init but held in a static field, so a reference taken elsewhere always
     * points at the latest instance; the quantity dialogs receive it directly.
     */
    public static ItemAdapter adapter;
    public static SwipeListView swipelistview;
    /**
     * Backing rows for the adapter. Swipe and click positions, getProductId and removeItem all
     * index into it, so it must stay aligned with what the list shows. This class only removes or
     * clears rows, so its contents are filled elsewhere.
     */
    public static List<ItemRow> itemData = new ArrayList<ItemRow>();
    private Button mProceedBtn;
    /**
     * Row chosen for deletion. The image-click and dismiss callbacks set it just before
     * deleteOrdersAlert(1), and removeItem reads it once the user confirms.
     */
    int currentPosition = 0;
    ImageButton mSubmit;
    /**
     * Row last tapped. It is static, and showQuantitySelectorDialog both resolves the product from
     * it and passes it on to the dialog.
     */
    public static int itemPosition = 0;
    /**
     * Product id being removed. removeItem sets it first, and resetProductQty reads it, so
     * resetProductQty is only meaningful after removeItem has run.
     */
    static int sel_prod_id = 0;
    private TextView mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge;
    public TextView mTotalQtyTv, mTotalAmountTv;
    /**
     * Both sums restart from zero on each countData call. They are doubles so fractional
     * quantities and weights can accumulate.
     */
    double totalCount = 0;
    double totalAmount = 0;

    static DatabaseHelper dbHelper;
    private static WebServices wsObj = new WebServices();
    SharedPreferences myPrefs;
    public LinearLayout mAmtLyt;
    /**
     * Screen width and height in pixels, captured in init; both stay 0 if the metrics lookup
     * throws.
     */
    int x, y;
    /**
     * Set flag and set size taken from the tapped product's first cart line. If that lookup
     * throws, they keep the values from the previous tap.
     */
    boolean isSet = false;
    int setOf = 1;
    static BadgeView badgeCart;
    private String mCurrency;
    LinearLayout lytAmount, mLayoutAmountData;
    private String mScreenName = "Cart";
    LinearLayout deliveryLyt;

    /**
     * Keeps the exact callback placed in CommonUtils.updateAmount, so onDestroyView clears the
     * global slot only while it still holds this fragment's callback.
     */
    private CommonUtils.UpdateAmount mUpdateAmount;
    private MaterialRippleLayout mContinueShoppingLyt;
    private Button mContinueShoppingBtn;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_query_cart, container, false);
        init();
        return view;
    }

    private void init() {
        // Clears the global add-to-cart callback left by whichever screen set it, so nothing
        // registered there fires from this screen.
        CommonUtils.addTOCartInterface = null;

        // FLAG_SECURE blocks screenshots and screen capture. It is set on the whole activity
        // window, and nothing here clears it, so it stays after leaving this screen.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Picks the prefix shown before the total amount. INR maps to the Rs string, a symbol
        // matching code_hash maps to code_sign, and any other value, including an empty one, falls
        // back to the USD string.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR"))
            mCurrency = getString(R.string.Rs);
        else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(getString(R.string.code_hash)))
            mCurrency = getString(R.string.code_sign);
        else
            mCurrency = getString(R.string.USD);

        try {
            Util.hideKeyboard(MainActivity.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MainActivity.setTitle("Ordered Items");
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        MainActivity.toolbar_layout_search.setVisibility(View.GONE);
        Typeface typeFace = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        ViewGroup viewgrp = (ViewGroup) view.findViewById(R.id.mylayout);
        // Applies the configured asset font to every view under the root layout.
        wsObj.setFont(viewgrp, typeFace);
        FrameLayout frameCart = (FrameLayout) view.findViewById(R.id.frame_cart);
        FrameLayout frameNext = (FrameLayout) view.findViewById(R.id.frame_next);
        mProceedBtn = (Button) view.findViewById(R.id.proceed_btn);
        mAmtLyt = (LinearLayout) view.findViewById(R.id.amount_parent_layout);
        mContinueShoppingLyt = (MaterialRippleLayout) view.findViewById(R.id.continue_shopping_lyt);
        mContinueShoppingBtn = (Button) view.findViewById(R.id.continue_shopping_btn);
        mContinueShoppingBtn.setOnClickListener(this);
        MaterialRippleLayout mAddLyt = (MaterialRippleLayout) view.findViewById(R.id.material_add_lyt);
        frameCart.setVisibility(View.GONE);
        frameNext.setVisibility(View.GONE);
        mAddLyt.setVisibility(View.GONE);
        ((MainActivity) getActivity()).sendScreenName(mScreenName);

        swipelistview = (SwipeListView) view.findViewById(R.id.example_swipe_lv_list);
        mTVTotalCount = (TextView) view.findViewById(R.id.total_quantity_Tv);
        mTVTotalAmount = (TextView) view.findViewById(R.id.total_amount_tv);
        mTVDeliveryCharge = (TextView) view.findViewById(R.id.tv_deliveryCharge);
        deliveryLyt = (LinearLayout) view.findViewById(R.id.deliveryChargeLyt);
        mSubmit = (ImageButton) view.findViewById(R.id.materialNext);
        mSubmit.setOnClickListener(this);
        mProceedBtn.setOnClickListener(this);
        // The image-button callback records the row and opens the single-item delete confirmation
        // (type 1). Nothing is removed until the user says yes.
        adapter = new ItemAdapter(getActivity(), R.layout.custom_row, itemData, new OnImageClick() {
            @Override
            public void onImageClick(View v, int _pos) {
                currentPosition = _pos;
                deleteOrdersAlert(1);
            }
        });
        dbHelper = new DatabaseHelper(getActivity());
        badgeCart = (BadgeView) view.findViewById(R.id.badge_next);
        // Shows the count of product entries in orderedCart, one per product id key, not the
        // summed quantity.
        badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
        lytAmount = (LinearLayout) view.findViewById(R.id.amt_lyt);
        mLayoutAmountData = (LinearLayout) view.findViewById(R.id.lytData);

        // Stock-request mode hides the amount area before the totals are first computed, so the
        // numbers never appear in that mode.
        checkIsStockRequest();
        // Runs before the instant-order handoff below, which copies the total texts into its
        // bundle.
        countData();

        // Device metrics can throw here; the failure is only logged, and x and y stay at their
        // earlier values.
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            this.y = displaymetrics.heightPixels;
            this.x = displaymetrics.widthPixels;
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        // Prices are hidden when showPrice is off. Otherwise they are shown unless the buyer is
        // not Active, no-registration mode is on, and showPriceWithoutLogin is off. INVISIBLE
        // keeps lytAmount's space in the layout, while GONE collapses mAmtLyt.
        if (!AppProperty.showPrice) {
            lytAmount.setVisibility(View.INVISIBLE);
            mAmtLyt.setVisibility(View.GONE);
        } else {
            if (!AppProperty.buyerstatus.equalsIgnoreCase("Active") && ClientConfig.noUserRegistration) {
                if (ClientConfig.showPriceWithoutLogin) {
                    lytAmount.setVisibility(View.VISIBLE);
                    mAmtLyt.setVisibility(View.VISIBLE);
                } else {
                    lytAmount.setVisibility(View.INVISIBLE);
                    mAmtLyt.setVisibility(View.GONE);
                }
            } else {
                lytAmount.setVisibility(View.VISIBLE);
                mAmtLyt.setVisibility(View.VISIBLE);
            }
        }

        // Long press does not open a swipe, and a left swipe is given action value 0.
        swipelistview.setSwipeOpenOnLongPress(false);
        swipelistview.setSwipeActionLeft(0);

        swipelistview.setSwipeListViewListener(new BaseSwipeListViewListener() {

            @Override
            public void onClickFrontView(int position) {
                itemPosition = position;
                // The quantity dialog is skipped in quote stock-request mode and for one specific
                // merchant path; in those cases the tap only records itemPosition.
                if (!(ClientConfig.createQuoteStockRequest) && !(ClientConfig.merchantPath.equalsIgnoreCase("PHOTOGIFTSEXPRESS")))
                    showQuantitySelectorDialog();
            }

            @Override
            public void onDismiss(int[] reverseSortedPositions) {
                // Positions arrive in reverse sorted order, so the first entry is the highest
                // dismissed position. That row goes to the confirmation dialog, and nothing is
                // removed until the user confirms.
                currentPosition = reverseSortedPositions[0];
                deleteOrdersAlert(1);

            }
        });

        // swipe mode and right-swipe action as raw SwipeListView values
        swipelistview.setSwipeMode(1);
        swipelistview.setSwipeActionRight(1);
        // Swipe animations take 500 ms, and open rows close as soon as the list scrolls.
        swipelistview.setAnimationTime(500);
        swipelistview.setSwipeCloseAllItemsWhenMoveList(true);
        swipelistview.setFastScrollEnabled(true);
        swipelistview.setSmoothScrollbarEnabled(true);

        // The plain adapter is set first, then wrapped in a swing-in animation adapter bound to
        // the same list. The wrapper replaces it as the list's adapter, while the fragment keeps
        // the plain one for notifyDataSetChanged calls.
        try {
            swipelistview.setAdapter(adapter);
            SwingBottomInAnimationAdapter swingbottominanimationadapter = new SwingBottomInAnimationAdapter(adapter);
            swingbottominanimationadapter.setAbsListView(swipelistview);
            swipelistview.setAdapter(swingbottominanimationadapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        myPrefs = getActivity().getSharedPreferences(AppProperty.sharedPreferences, Activity.MODE_PRIVATE);
        // An instant order goes straight to user details and skips the cart. It passes the totals
        // that countData has just written, on the same terms as moveToCheckOut.
        if (AppProperty.fromInstantOrder) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            Fragment fragment = new UserDetailsFragment();
            // Add fragment

            Bundle bundle = new Bundle();
            bundle.putString("TOTALQNTY", mTVTotalCount.getText().toString());
            bundle.putString("TOTALAMT", mTVTotalAmount.getText().toString());
            fragment.setArguments(bundle);

            transaction.addToBackStack("USERDETAILS");
            transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                    R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state; it can then be lost if the activity is restored.
            transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();
        }
        // The re-order flag is cleared every time the cart is shown, so it only affects the next
        // arrival.
        AppProperty.fromReOrder = false;

        // The callback ignores the quantity and amount strings it receives. It recomputes
        // everything from the cart through countData, so the totals always match orderedCart.
        CommonUtils.updateAmount = mUpdateAmount = new CommonUtils.UpdateAmount() {
            @Override
            public void updateAmount(String total_qty, String total_amount) {

                countData();
            }
        };
        if (UILApplication.getAppFeatures().isShow_continue_shopping())
            mContinueShoppingLyt.setVisibility(View.VISIBLE);
    }//end of init()

    /**
     * Removes the row at currentPosition from every place that tracks it: the displayed product
     * quantity and its productInfo entries, itemData, the parallel nextaurantCartData list, the
     * database, orderedCart and both product lists. It then either navigates away (when the cart
     * is now empty) or updates the badge, and recomputes the totals.
     */
    private void removeItem() {

        // The id must be read before itemData.remove below, because getProductId looks it up by
        // position.
        sel_prod_id = getProductId(currentPosition);
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            // Only the first display product with this id is zeroed, and only while the id is
            // still in orderedCart, which is why orderedCart.remove comes later.
            if (AppProperty.orderedCart.get(sel_prod_id) != null && product.getProductId() == sel_prod_id) {
                product.setProductQty("0");
                Constants.productsToDisplay.set(i, product);
                if (AppProperty.productInfo.get(sel_prod_id) != null)
                    AppProperty.productInfo.get(sel_prod_id).clear();
                break;
            }
        }
        // Both lists are trimmed by the same position, on the assumption that they are
        // index-aligned. A failure on the second list is only logged, and removal goes on.
        itemData.remove(currentPosition);
        try {
            AppProperty.nextaurantCartData.remove(currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        swipelistview.resetScrolling();
        try {
            // The database keys cart rows by the product id as a string; a failure there is logged
            // and the in-memory removal still completes.
            dbHelper.deleteSingleItem("" + sel_prod_id);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        AppProperty.orderedCart.remove(sel_prod_id);
        resetProductQty();
        adapter.notifyDataSetChanged();
        // When the last row is gone, the screen leaves for the department or home screen,
        // depending on hasDepartments.
        if (itemData.size() == 0) {  //all items deleted
            if (ClientConfig.hasDepartments)
                ((MainActivity) getActivity()).loadDepartmentFragment();
            else
                ((MainActivity) getActivity()).loadHomeFragment();
        } else {
            badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
            adapter.notifyDataSetChanged();
        }
        // Totals are recomputed last, after both orderedCart and itemData have dropped the
        // product.
        countData();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.continue_shopping_btn:
                if (ClientConfig.hasDepartments) {
                    ((MainActivity) getActivity()).loadDepartmentFragment();
                } else {
                    ((MainActivity) getActivity()).loadHomeFragment();
                }
                break;
            // The toolbar-style proceed button and the floating next button lead to the same
            // checkout checks.
            case R.id.proceed_btn:
            case R.id.materialNext:
                moveToCheckOut();
                break;
        }
    }

    /**
     * Checks run in order: the cart must be non-empty, the amount must reach minOrderValue, and
     * every configured category minimum must be met. Only then is user details opened with the
     * displayed totals.
     */
    private void moveToCheckOut() {
        if (AppProperty.orderedCart.size() > 0) {
            // The amount is read back from the displayed total text with its currency symbol
            // removed, and empty text counts as 0. With minOrderValue 1000 and a displayed total
            // worth 750, the minimum-amount message is shown instead.
            String total_amt = Util.removeCurrencySymbol(mTVTotalAmount.getText().toString().trim());
            double amt = 0;
            if (!total_amt.isEmpty())
                amt = Double.parseDouble(total_amt);

            if (amt >= AppProperty.minOrderValue) {
                String qty = checkMinQty();
                // A null result means every configured category minimum is met; any other result
                // is the message shown to the user.
                if (qty == null) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new UserDetailsFragment();
                    // Add fragment

                    Bundle bundle = new Bundle();
                    bundle.putString("TOTALQNTY", mTVTotalCount.getText().toString());
                    bundle.putString("TOTALAMT", mTVTotalAmount.getText().toString());
                    fragment.setArguments(bundle);

                    transaction.addToBackStack("USERDETAILS");
                    transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left,
                            R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
                    transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();
                } else {
                    wsObj.displayMessage(view, qty, 2);
                }

            } else {
                wsObj.displayMessage(view, "Minimum Order Amount Required for " + AppProperty.minOrderValue + "\nKindly add more Items or Quantity", 2);
            }

        } else {
            wsObj.displayMessage(view, "No Items added to Cart", 2);
        }
    }

    /**
     * Maps a list position to its product id. An invalid position throws IndexOutOfBoundsException
     * from the list.
     */
    public int getProductId(int _pos) {

        return itemData.get(_pos).getItemId();
    }


    /**
     * Opens the quantity dialog for the tapped row. It returns silently when the product has no
     * cart entry or no first cart line. Set details come from the first cart line only, and the
     * dialog gets the badge, list, adapter and total views so it can update them itself.
     */
    void showQuantitySelectorDialog() {
        int prodid = 0;
        try {
            prodid = getProductId(itemPosition);
            if (AppProperty.orderedCart.get(prodid) == null ||
                    AppProperty.orderedCart.get(prodid).getCarts() == null ||
                    AppProperty.orderedCart.get(prodid).getCarts().get(0) == null) {
                return;
            }
            isSet = AppProperty.orderedCart.get(prodid).getCarts().get(0).isSet();
            setOf = AppProperty.orderedCart.get(prodid).getCarts().get(0).getSetOf();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // customQtySelector picks the shirt-style selector. The other selector's multi-size
        // callbacks are left empty, so additions and cancellations from it trigger nothing here.
        if (ClientConfig.customQtySelector) {
            CommonUtils.QuantitySelectorForShirts.newInstance(getActivity(), "Product Details", true, prodid, badgeCart,
                    itemPosition, this, swipelistview, adapter,
                    mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, "", null, 0);
        } else {
            CommonUtils.QuantitySelector.newInstance(getActivity(), "Product Details", true, prodid, badgeCart,
                    itemPosition, this, swipelistview, adapter,
                    mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, 0, isSet, setOf, "", null, 0, new AddMultiSizeListner() {
                        @Override
                        public void addtoCart(Product product) {
                        }

                        @Override
                        public void cancelCart() {
                        }
                    });

        }
    }

    /**
     * Rebuilds the total quantity, total amount, jewellery weights and pieces, shipping charge and
     * delivery charge from orderedCart and itemData. It writes them to the views and to global
     * AppProperty fields, then refreshes the activity menu.
     */
    public void countData() {

        totalCount = 0;
        double qty;
        double grossQty = 0;
        double netQty = 0;
        int pieces = 0;
        totalAmount = 0;
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int key = (AppProperty.orderedCart.keyAt(i));
            for (Cart child_cart : AppProperty.orderedCart.get(key).getCarts()) {
                // A missing price is written back into the cart line as "0.00", so the parse below
                // succeeds and the change stays on the line.
                if (child_cart.getCartPrice1() == null || child_cart.getCartPrice1().equals("")) {
                    child_cart.setCartPrice1("0.00");
                }
                qty = Double.parseDouble(child_cart.getCartQty());
                // In packing mode, the amount uses the packing-adjusted quantity, and the count is
                // added later from itemData. Otherwise the raw cart quantity is counted here.
                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    double tempQty = Util.getPackingQuantity(child_cart.getPacking(), child_cart.getCartQty());
                    totalAmount = totalAmount + (tempQty * Float.parseFloat(child_cart.getCartPrice1()));
                } else {
                    totalCount = totalCount + qty;
                    // For the jewellery app type, the price multiplier is the pieces when the
                    // quantity equals the pieces, and the net weight otherwise. For example, qty 2
                    // with 2 pieces at price 100 gives 200; qty 5 with 2 pieces and net weight
                    // 12.5 gives 1250.
                    if (UILApplication.getAppFeatures().getApplication_type().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.jewellery)))
                        if (qty == child_cart.getPieces())
                            qty = child_cart.getPieces();
                        else
                            qty = child_cart.getNetWeight();
                    totalAmount = totalAmount + (qty * Float.parseFloat(child_cart.getCartPrice1()));
                }

                // Weights and pieces are only summed for two specific merchant paths; for every
                // other path they stay 0 and are stored as formatted zeros.
                if (ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI") || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
                    //add netweight nd gross weight for jewellery
                    netQty = netQty + child_cart.getNetWeight();
                    grossQty = grossQty + child_cart.getGrossWeight();
                    pieces += child_cart.getPieces();
                }
            }
        }
        try {
            AppProperty.total_gross_jewellery = Util.formater.format(grossQty);
            AppProperty.total_netweight_jewellery = Util.formater.format(netQty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppProperty.total_pieces_jewellery = String.valueOf(pieces);

        double shippingCharge = 0;
        // The second pass walks the visible rows. It adds packing-adjusted quantities to the count
        // and sums the shipping charges.
        for (int i = 0; i < itemData.size(); i++) {
            try {
                qty = Double.parseDouble(itemData.get(i).getItemQty());
                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    double temp = Util.getPackingQuantity(itemData.get(i).getPacking(), itemData.get(i).getItemQty());
                    totalCount = totalCount + temp;
                }

                AppProperty.shippingCharges = 0;
                if (itemData.get(i).getShippingCharge() != null && !itemData.get(i).getShippingCharge().isEmpty()) {
                    // Shipping is the per-item charge times the item quantity, both parsed as
                    // integers. A charge of "40" with qty "3" adds 120. A decimal or non-numeric
                    // value throws NumberFormatException, so that row's shipping is skipped.
                    shippingCharge += (Integer.parseInt(itemData.get(i).getShippingCharge()) * Integer.parseInt(itemData.get(i).getItemQty()));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        AppProperty.shippingCharges = shippingCharge;
        // The count is shown as a double string, so 3 items display as "3.0".
        mTVTotalCount.setText(String.valueOf(totalCount));
        mTVTotalAmount.setText(String.format("%s%s", mCurrency, String.valueOf(Util.formater.format(totalAmount))));
        AppProperty.total_count = String.valueOf(totalCount);
        AppProperty.total_amount = String.valueOf(Util.formater.format(totalAmount));

        // For the same two merchant paths, the global total_amount is overwritten with the
        // unformatted amount, while the view still shows the formatted one.
        if (ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI") || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
            AppProperty.total_amount_jewellery = String.valueOf(totalAmount);

            mTVTotalAmount.setText(String.format("%s%s", mCurrency, String.valueOf(Util.formater.format(Double.parseDouble(AppProperty.total_amount_jewellery)))));
            AppProperty.total_amount = AppProperty.total_amount_jewellery;
        }
        try {
            // The delivery charge is computed straight into its text view, and its row is shown
            // only when calculateDeliveryCharge is on.
            if (ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            } else {
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        // Refreshes the activity menu so any cart indicators it shows follow the new totals.
        if (MainActivity.mainActivity != null)
            MainActivity.mainActivity.refreshMenu();
    }

    /**
     * Sets quantity "0" on the first product matching sel_prod_id in productsnew and in
     * productsToDisplay, so catalogue screens no longer show it as ordered.
     */
    public void resetProductQty() {
        for (int j = 0; j < Constants.productsnew.size(); j++) {
            Product prod = (Product) Constants.productsnew.values().toArray()[j];
            if (prod.getProductId() == sel_prod_id) {
                prod.setProductQty("0");
                Constants.productsnew.put(sel_prod_id, prod);
                break;
            }
        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.getProductId() == sel_prod_id) {
                product.setProductQty("0");
                Constants.productsToDisplay.set(i, product);
                break;
            }
        }
    }

    /**
     * INVISIBLE keeps the amount block's space, so the layout does not shift between the two
     * modes.
     */
    public void checkIsStockRequest() {
        if (ClientConfig.createQuoteStockRequest) {
            mLayoutAmountData.setVisibility(View.INVISIBLE);
        } else
            mLayoutAmountData.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when no category minimums are configured or all of them are met. Otherwise it
     * returns a message naming each short category with its minimum, and animates that category's
     * rows.
     */
    public String checkMinQty() {

        String message = "";
        if (ClientConfig.requiredMinQty.size() == 0)
            return null;

        HashMap<String, Integer> catData = new HashMap<String, Integer>();
        HashMap<String, ArrayList<Integer>> catProdIds = new HashMap<String, ArrayList<Integer>>();
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            int qty = 0;
            int key = (AppProperty.orderedCart.keyAt(i));
            ArrayList<Cart> mCartdata = AppProperty.orderedCart.get(key).getCarts();
            String catName = "";
            for (int j = 0; j < mCartdata.size(); j++) {
                // Quantities are parsed as integers. A product's whole quantity is credited to the
                // category of its last cart line. For example, product A with lines of 2 and 3 and
                // product B with 4, all in Rings, total 9; with a minimum of 10 the message names
                // "Rings is 10".
                qty = qty + Integer.parseInt(mCartdata.get(j).getCartQty());
                catName = mCartdata.get(j).getCatName();

                if (catProdIds.get(catName) == null) {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add(mCartdata.get(j).getCartProductId());
                    catProdIds.put(catName, list);
                } else {
                    ArrayList<Integer> list = catProdIds.get(catName);
                    list.add(mCartdata.get(j).getCartProductId());
                    catProdIds.put(catName, list);
                }
            }
            if (catData.get(catName) != null)
                qty += catData.get(catName);
            catData.put(catName, qty);
        }
        // The map is a HashMap, so the order of categories in the message is not fixed.
        for (Map.Entry<String, Integer> map : catData.entrySet()) {
            if (ClientConfig.requiredMinQty.get(map.getKey()) != null &&
                    catData.get(map.getKey()) < ClientConfig.requiredMinQty.get(map.getKey())) {
                if (message.isEmpty())
                    message = map.getKey() + " is " + ClientConfig.requiredMinQty.get(map.getKey());
                else
                    message = message + ", " + map.getKey() + " is " + ClientConfig.requiredMinQty.get(map.getKey());

                if (catProdIds.get(map.getKey()) != null) {
                    for (int j = 0; j < catProdIds.get(map.getKey()).size(); j++) {
                        animateView(catProdIds.get(map.getKey()).get(j));
                    }
                }
            }
        }

        if (!message.isEmpty()) {
            message = "Minimum Order Quantity Required for " + message + "\nKindly add more Items or Quantity";
            return message;
        }

        return null;
    }

    /**
     * Finds the product's position in itemData and returns null if it is absent. A visible row
     * returns the list's own child view. An off-screen row returns a newly built view from the
     * list's adapter, which is not attached to the list.
     */
    public View getViewByPosition(int product_id, SwipeListView swipeListView) {
        int position = -1;
        for (int i = 0; i < itemData.size(); i++) {
            if (itemData.get(i).getItemId() == product_id) {
                position = i;
                break;
            }
        }

        if (position == -1) {
            return null;
        }


        // The child index equals the position minus the first visible position. With first visible
        // 5 and position 7, this is child 2.
        final int firstListItemPosition = swipeListView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + swipeListView.getChildCount() - 1;
        if (position < firstListItemPosition || position > lastListItemPosition) {
            // Request the parent Widget to return the corresponding view
            return swipeListView.getAdapter().getView(position, null, swipeListView);
        } else {
            // return the corresponding view
            final int childIndex = position - firstListItemPosition;
            return swipeListView.getChildAt(childIndex);
        }
    }


    /**
     * Tints the product's row light gray and plays a 300 ms shake on it. It does nothing when the
     * product is not in the list.
     */
    public void animateView(int product_id) {
        View view = getViewByPosition(product_id, swipelistview);
        if (view != null) {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_light));
            YoYo.with(Techniques.Tada)
                    .duration(300)
                    .playOn(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes the totals whenever the screen returns to the foreground, such as coming back
        // from user details on the back stack.
        countData();
    }

    @Override
    public void onDestroyView() {
        // The identity check keeps a newer screen's callback in place if it has already replaced
        // this one.
        if (CommonUtils.updateAmount == mUpdateAmount)
            CommonUtils.updateAmount = null;
        mUpdateAmount = null;
        super.onDestroyView();
    }

    //Totally Clearing the Cart
    private void clearCart() {
        dbHelper.deleteAllCartData();
        itemData.clear();
        AppProperty.total_count = "0";
        AppProperty.total_amount = "0";
        AppProperty.orderedCart.clear();
        ((MainActivity) getActivity()).loadHomeFragment();
        AppProperty.nextaurantCartData.clear();
    }

    /**
     * Type 0 asks to clear the whole cart; any other value asks to remove the row at
     * currentPosition. The dialog cannot be dismissed without choosing, and the material dialog
     * theme is used from Lollipop on.
     */
    public void deleteOrdersAlert(final int type) {
        AlertDialog.Builder alertDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialog = new AlertDialog.Builder(getActivity());
        }
        alertDialog.setCancelable(false);
        String msg;
        String title;
        if (type == 0) {
            msg = "This will clear all the items in the cart";
            title = "Clear cart items";
        } else {
            msg = "This will delete the item from the cart";
            title = "Delete Item from Cart";
        }
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (type == 0)
                    clearCart();
                else
                    removeItem();

                dialog.dismiss();
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setIcon(R.mipmap.warrning).show();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the fragment's menu callbacks below are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_query, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The clear item only opens the confirmation; clearCart runs after the user says yes.
        // Super's result is returned even when the item was handled here.
        if (id == R.id.item_clear) {
            deleteOrdersAlert(0);
        }

        return super.onOptionsItemSelected(item);
    }
}
