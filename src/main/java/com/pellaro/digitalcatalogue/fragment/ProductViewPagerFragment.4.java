package com.pellaro.digitalcatalogue.fragment;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.adapter.PriceSlabAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;
import java.util.Collections;

// Fragment that drives the product view pager: adding products to the cart in single and
// multiple size modes, resetting quantities, choosing a preset quantity button, and showing
// the price slab and stock dialogs.
public class ProductViewPagerFragment extends BaseFragment  {

    private WebServices wsObj = new WebServices();
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private int selectedPos = 0, selectedProductId = 0, selectedSellerId = 0;
    static boolean addAll = false,replaceQty=false;
    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;
    @BindView(R.id.cellone)
    public Button one;
    @BindView(R.id.celltwo)
    public Button two;
    @BindView(R.id.cellthree)
    public Button three;
    @BindView(R.id.cellfour)
    public Button four;
    @BindView(R.id.cellfive)
    public Button five;
    @BindView(R.id.cellsix)
    public Button six;
    @BindView(R.id.cellText)
    public EditText etNum;

    boolean isSet = false;
    int setOf = 1;
    boolean setone = false, setTwo = false, setThree = false, setFour = false, setFive = false, setSix = false;
    private String mSalePrice = "0";

private void addToCartSingleSize(int positionId, EditText text,TextSwitcher textSwitcher) {
    int qty = 0;
    Product p = Constants.productsToDisplay.get(positionId);
    this.selectedPos = positionId;
    this.selectedProductId = p.getProductId();
    this.selectedSellerId = p.getSeller();

    final Gson gson = new Gson();
    AdditionalDetails additionalDetails = null;
    additionalDetails= gson.fromJson(p.getAdditionalDetails(), AdditionalDetails.class);

    if(Util.hasFeatureShow(getString(R.string.show_customization)) && additionalDetails!=null &&
            additionalDetails.getPe_customizable().equalsIgnoreCase("true") && PhotoUtil.isCategoryCustomizable(p.getLayouts()))
    {
        moveToCustomizationActivity(positionId,additionalDetails);
        return;
    }

    if (Constants.productData.get(selectedProductId) == null) {
        addAll = true;
    } else {
        if (Constants.productData.get(selectedProductId).size() > 1) {
            addAll = false;
        } else {
            addAll = true;
        }
    }
    /*this EditText can be null when its view is gone*/
    if(text!=null) {
        if (text.getText().toString().equals("")) {
            text.setText("0");
            textSwitcher.setText("0");
        }
    }
    if (ClientConfig.enablestockModule) {
        if (addAll) {
            if(!Constants.productsToDisplay.get(positionId).isOutOfStockTakeOrder()){
                if (Constants.productData.get(selectedProductId).get(0).getAvailableStock() == 0) {
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
    int oq = Integer.parseInt(text!=null?text.getText().toString():AppProperty.orderedCart.get(selectedProductId) != null ?
            String.valueOf(((Cart) AppProperty.orderedCart.get(selectedProductId).getCarts().get(0)).getCartTotQty()) : "0");
    if (Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer() == 0) {
        qty = oq + 1;
    } else {
        qty = oq + Constants.productsToDisplay.get(selectedPos).getMultiplexer();
    }
    if (ClientConfig.enablestockModule) {
        if (addAll) {
            if (qty > Constants.productData.get(selectedProductId).get(0).getAvailableStock()) {
                if(!Constants.productsToDisplay.get(positionId).isOutOfStockTakeOrder()){
                    Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
    if (qty == 0) {
        if(text!=null){
            text.setText(String.format("%d", qty));
            textSwitcher.setText(String.format("%d", qty));
        }
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            for (int ti = 0; ti < QueryCartFragment.itemData.size(); ti++) {
                if (QueryCartFragment.itemData.get(ti).getItemId() == selectedProductId) {
                    AppProperty.orderedCart.remove(this.selectedProductId);
                    CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                    QueryCartFragment.itemData.remove(ti);
                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        AppProperty.nextaurantCartData.remove(ti);
                    }
                    resetProductQty();
                    removeFromDB(this.selectedProductId);
                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                    updateCartCount(AppProperty.orderedCart.size());
                    badgeAnimate();
                    if (MainActivity.mainActivity != null) {
                        MainActivity.mainActivity.refreshMenu();
                    }
                    countData();
                    mSalePrice = "0";
                    wsObj.displayMessage(null,"Item Removed",2);
                    break;
                }
            }
        }
    } else if (qty > 0) {
        if (qty < Constants.productsToDisplay.get(selectedPos).getMinQuantity()) {
            removeItem();
        }
        if(text!=null && textSwitcher!=null){
            text.setText(String.format("%d", qty));
            textSwitcher.setText(String.format("%d", qty));
            getPriceSlab(selectedPos, text.getText().toString().trim());
            mItemProductAdapter.notifyItemChanged(selectedPos);
        }

        this.setOf = 1;
        this.replaceQty = AppProperty.orderedCart.get(selectedProductId) != null ? true : false;
        this.selectedPos = positionId;
        isSet = p.getSaleType().equalsIgnoreCase("1") || p.getSaleType().equalsIgnoreCase("All") || p.getSaleType().equalsIgnoreCase("Set") ? true : false;

        if (Constants.productData.get(selectedProductId) != null)
            this.setOf =  Constants.productData.get(selectedProductId).size();
        addtoCart(qty);
        badgeAnimate();
    }
    countData();
}
    private void addToCartMultipleSize(int positionId) {
        Product p = Constants.productsToDisplay.get(positionId);
        this.selectedPos = positionId;
        this.selectedProductId = p.getProductId();
        final Gson gson = new Gson();
        AdditionalDetails additionalDetails = null;
        additionalDetails= gson.fromJson(p.getAdditionalDetails(), AdditionalDetails.class);

        if(Util.hasFeatureShow(getString(R.string.show_customization)) && additionalDetails!=null &&
                additionalDetails.getPe_customizable().equalsIgnoreCase("true") && PhotoUtil.isCategoryCustomizable(p.getLayouts()))
        {
            moveToCustomizationActivity(positionId,additionalDetails);
            return;
        }
        this.addAll = (Constants.productData.get(selectedProductId) == null) ? true :
                (Constants.productData.get(selectedProductId).size() > 1 ? false : true);
        this.replaceQty = AppProperty.orderedCart.get(selectedProductId) != null ? true : false;
        this.selectedPos = positionId;
        this.selectedSellerId = p.getSeller();
        this.isSet = p.getSaleType().equalsIgnoreCase("1") || p.getSaleType().equalsIgnoreCase("All") || p.getSaleType().equalsIgnoreCase("Set") ? true : false;

        if (Constants.productData.get(selectedProductId) != null)
            this.setOf = Constants.productData.get(selectedProductId).size();
        addtoCart(0);
        countData();
    }
    public void resetProductQty() {
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            Product product = (Product) Constants.productsnew.values().toArray()[i];
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsnew.put(selectedProductId, product);
                break;
            }
        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsToDisplay.set(i,product);
                break;
            }
        }
    }
    public void setAsOne() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setone = true;
        setTwo = false;
        setThree = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("1");
    }

    public void setAsTwo() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setTwo = true;
        setone = false;
        setThree = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("2");
    }

    public void setAsThree() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setThree = true;
        setone = false;
        setTwo = false;
        setFour = false;
        setFive = false;
        setSix = false;
        etNum.setText("3");
    }

    public void setAsFour() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setFour = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFive = false;
        setSix = false;
        etNum.setText("4");
    }

    public void setAsFive() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        setFive = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFour = false;
        setSix = false;
        etNum.setText("5");
    }

    public void setAsSix() {
        one.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        two.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        three.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        four.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        five.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        six.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        one.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        two.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        three.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        four.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        five.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_background));
        six.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.button_text));
        setSix = true;
        setone = false;
        setTwo = false;
        setThree = false;
        setFour = false;
        setFive = false;
        etNum.setText("6");
    }
    private void priceSlabDialog(ArrayList<PriceSlab> data) {

        Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog = new Dialog(getActivity());
        }

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("Price slab");
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_price_slot);
        RecyclerView rv_price_slot = (RecyclerView) dialog.findViewById(R.id.price_slot_rv);
        Button btn_positive = (Button) dialog.findViewById(R.id.button_ok);
        TextView discountTv = (TextView) dialog.findViewById(R.id.discount_tv);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rv_price_slot.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_price_slot.setHasFixedSize(false);
        PriceSlabAdapter priceSlabAdapter = new PriceSlabAdapter(getActivity(), data, discountTv, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

            }


        });
        rv_price_slot.setAdapter(priceSlabAdapter);
        dialog.show();
    }

    private void stockManagerDialog(ArrayList<StockList> data, int positionId) {

        Dialog dialog;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {

            dialog = new Dialog(getActivity());
        }

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setTitle("Stock");
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.activity_godown_info);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.parent);
        RecyclerView rv_godown_info = (RecyclerView) dialog.findViewById(R.id.godown_recycler);
        Button btn_positive = (Button) dialog.findViewById(R.id.button_ok);
        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        rv_godown_info.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_godown_info.setHasFixedSize(false);
        data.add(new StockList("Stock(" + positionId + ")", "Godown"));
        Collections.reverse(data);

        GodownListAdapter godownListAdapter = new GodownListAdapter(getActivity(), data, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

            }
        });
        rv_godown_info.setAdapter(godownListAdapter);
        dialog.show();
    }


}
