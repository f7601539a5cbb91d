package com.pellaro.digitalcatalogue.fragment;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.ArrayList;

public class ProductViewPagerFragment extends BaseFragment {


    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    @OnClick(R.id.moveScrollLeft)
    public void onScrollLeft(View view) {
        mSubCategoryTab.smoothScrollToPosition(0);
    }
    @OnClick(R.id.moveScrollRight)
    public void onScrollRight(View view) {
        mSubCategoryTab.smoothScrollToPosition(AppProperty.mSubCategoryList.size());
    }
    @BindView(R.id.subcategory_tabs)
    public RecyclerView mSubCategoryTab;
    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;
    @BindView(R.id.deliveryChargeLyt)
    public LinearLayout deliveryLyt;
    @BindView(R.id.materialCart)
    public ImageButton materialCart;
    @OnClick({R.id.materialCart, R.id.total_quantity_Tv})
    public void onCartClicked(View view) {
        moveToCart();
    }
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;
    public DatabaseHelper dbHelper;
    public TextView mCartCountTv;
    @BindView(R.id.total_quantity_Tv)
    public TextView mTVTotalCount;
    @BindView(R.id.total_amount_tv)
    public TextView mTVTotalAmount;

    private static Menu mMenu;
    private WebServices wsObj = new WebServices();
    public static boolean MULTILISTMODE;
    private int selectedPos = 0;
    private int selectedProductId = 0;
    private int selectedSellerId = 0;
    static boolean replaceQty = false;
    boolean isSet = false;
    int setOf = 1;
    private int count = 0;
    static boolean addAll;
    public static boolean clickedClearFliter;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private ArrayList<FilterObject> mFilterOptionsList;
    private boolean isClickedFilter = false;
    private String mGrid_Type = "123";

    private boolean isFromAdd = false;

    private void moveToCart(){
        AppProperty.pageviewed = "category";
        if (AppProperty.orderedCart.size() > 0) {
            FragmentTransaction frgbuilder = getActivity().getSupportFragmentManager().beginTransaction();
            frgbuilder.addToBackStack("QUERYCART");
            frgbuilder.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
            frgbuilder.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();

        } else {
            wsObj.displayMessage(mProductRv, "No Items added to Cart", 1);
        }
    }

    public void countData(){
        Util.countTotalQuantityAmount();
        mTVTotalCount.setText(String.valueOf(AppProperty.total_count));
        mTVTotalAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), AppProperty.total_amount));

        try {
            if(ClientConfig.calculateDeliveryCharge) {
                deliveryLyt.setVisibility(View.VISIBLE);
                mTVDeliveryCharge.setVisibility(View.VISIBLE);
                CommonUtils.calculateDeliveryCharges(mTVDeliveryCharge);
            }else{
                deliveryLyt.setVisibility(View.GONE);
                mTVDeliveryCharge.setVisibility(View.GONE);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    public void removeItem(){
        if (AppProperty.orderedCart.get(selectedProductId) != null) {
            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                    AppProperty.orderedCart.remove(selectedProductId);
                    CartManager.getInstance().removeOrderedCartListById(selectedProductId);

                    QueryCartFragment.itemData.remove(i);

                    if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                        AppProperty.nextaurantCartData.remove(i);
                    }

                    resetProductQty();
                    removeFromDB(selectedProductId);
                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                    badgeAnimate();
                    updateCartCount(AppProperty.orderedCart.size());

                    if (MainActivity.mainActivity != null)
                        MainActivity.mainActivity.refreshMenu();

                    countData();
                    mItemProductAdapter.notifyDataSetChanged();
                    mSalePrice = "0";
                    wsObj.displayMessage(null, "Item Removed", 2);
                    break;
                }
            }
        }
    }

    private void updateCartCount(final int new_count) {
        count = new_count;
        if (count < 0) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (count == 0)
                    mCartCountTv.setVisibility(View.GONE);
                else {
                    mCartCountTv.setVisibility(View.VISIBLE);
                    mCartCountTv.setText(Integer.toString(count));
                    badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));

                }
            }
        });
    }


    public void removeFromDB(int item) {

        try {
            dbHelper.deleteSingleItem(item + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void badgeAnimate() {
        //Animation
        final Animation animScale = AnimationUtils.loadAnimation(MainActivity.activity, R.anim.pulse);
        materialCart.startAnimation(animScale);
    }

    private String mSalePrice = "0";
    public void addtoCart(int qty) {

        if (addAll) {
            int minOrderQty = Constants.productsToDisplay.get(selectedPos).getMinQuantity();
            selectedProductId = Constants.productsToDisplay.get(selectedPos).getProductId();
            if (minOrderQty > 0 && qty < minOrderQty) {
                if (!isFromAdd) {
                    wsObj.displayMessage(mProductRv, "Item not added to Cart! Minimum Qty Required is " + minOrderQty, 1);
                    return;
                } else qty = minOrderQty;
            }
            if (ClientConfig.enablestockModule) {
                if (Constants.productsToDisplay.get(selectedPos).isOutOfStockTakeOrder()) {
                    getPriceSlab(selectedPos,String.valueOf(qty));
                    CommonUtils.addDirect(qty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                            replaceQty, selectedPos,isSet, setOf, AppProperty.selDepartment, null,selectedSellerId,mSalePrice,
                            new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType()));
                    mSalePrice = "0";
                } else {
                    if (Constants.productData.get(selectedProductId).get(0).getAvailableStock() > 0) {
                        getPriceSlab(selectedPos,String.valueOf(qty));

                        CommonUtils.addDirect(qty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                                replaceQty, selectedPos,isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,mSalePrice,
                                new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType()));
                        mSalePrice = "0";

                    } else
                        Toast.makeText(getActivity(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                }
            } else {
                getPriceSlab(selectedPos,String.valueOf(qty));

                CommonUtils.addDirect(qty, selectedProductId, badgeCart, MainActivity.activity, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge,
                        replaceQty, selectedPos,isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,mSalePrice,
                        new CartParams(Constants.productsToDisplay.get(selectedPos).getFoodType()));
                mSalePrice = "0";
            }

            countData();


        } else {
            if (ClientConfig.customQtySelector) {
                CommonUtils.QuantitySelectorForShirts.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId, badgeCart,
                        selectedPos, this, mProductRv, null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, qty, isSet,
                        setOf, AppProperty.selDepartment, null, selectedSellerId);

                countData();


            } else {
                CommonUtils.QuantitySelector.newInstance(MainActivity.activity, "Alert", replaceQty, selectedProductId,
                        badgeCart, selectedPos, this, mProductRv, null, mTVTotalCount, mTVTotalAmount, mTVDeliveryCharge, qty,
                        isSet, setOf, AppProperty.selDepartment, null, selectedSellerId,
                        new AddMultiSizeListner() {
                    @Override
                    public void addtoCart(Product product) {
                        countData();
                    }

                    @Override
                    public void cancelCart() {

                    }
                });

            }
        }

        ((MainActivity) getActivity()).refreshMenu();
    }

    public void moveToCustomizationActivity(int index,AdditionalDetails additionalDetails) {
        if (!checkPermission(this.getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000))
            return;

        AppProperty.imagePosinPager =  index;
        String layout = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();

        String customizationFront =additionalDetails.getPe_customizationfrontimage();
        String customizationBack = additionalDetails.getPe_customizationbackimage();
        if (layout.toLowerCase().equalsIgnoreCase("Keychain") ||
                layout.toLowerCase().equalsIgnoreCase("Lamination & Frames") ||
                layout.toLowerCase().equalsIgnoreCase("Laminations")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Special Gifts")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Mobile Laminate")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Frames")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("Pillow")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), KeyChainActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("Greeting")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, customizationBack);
            startActivityForResult(intent, 10003);

        } else if (layout.toLowerCase().equalsIgnoreCase("TshirtDual")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), GreetingsActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, customizationBack);
            startActivityForResult(intent, 10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("TShirt")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), TShirtActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);
        } else if (layout.toLowerCase().equalsIgnoreCase("White Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Black Mug") ||
                layout.toLowerCase().equalsIgnoreCase("Corporate Mugs")) {
            Intent intent = new Intent(ProductViewPagerFragment.this.getActivity(), MugActivity.class);
            intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, customizationFront);
            startActivityForResult(intent, 10003);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.grid_item, menu);
        ProductViewPagerFragment.mMenu = menu;
        MenuItem item_cart = menu.findItem(R.id.item_cart);
        MenuItem item_google_keep = menu.findItem(R.id.item_google_keep);
        MenuItem item_filter = ProductViewPagerFragment.mMenu.findItem(R.id.item_filter);
        if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE"))
            item_google_keep.setVisible(true);

        if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
            item_filter.setVisible(false);
        }

        if (mGrid_Type.length() == 1)
            ProductViewPagerFragment.mMenu.findItem(R.id.item_grid).setVisible(false);
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        View ch_count_imagview = menu.findItem(R.id.item_cart).getActionView();
        mCartCountTv = (TextView) ch_count_imagview.findViewById(R.id.txtCount);

        if (UILApplication.getAppFeatures().isShow_customization()) {
            item_cart.setVisible(true);
            updateCartCount(AppProperty.orderedCart.size());
            mCartCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moveToCart();
                }
            });


            ch_count_imagview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    moveToCart();

                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        StringBuilder selectedId;
        ArrayList<String> urlTask;
        ArrayList<String> fileName;
        switch (item.getItemId()) {

            case R.id.item_share:
                Product product = new Product();
                if (checkPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000))
                    shareProduct(product);
                break;
            case R.id.item_sortby:
                dialogSort();
                break;

            case R.id.item_grid:
                hideDefaultMenu(false);
                if ((mGrid_Type.contains("1")) && (mGrid_Type.contains("2")) && (mGrid_Type.contains("3")))
                    changeGridAll();
                else if ((mGrid_Type.contains("1")) && (mGrid_Type.contains("2")))
                    changeGrid12();
                else if ((mGrid_Type.contains("1")) && (mGrid_Type.contains("3")))
                    changeGrid13();
                else if ((mGrid_Type.contains("2")) && (mGrid_Type.contains("3")))
                    changeGrid23();
                else
                    changeGridAll();


                break;

            case R.id.item_download:
                if (checkPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000)) {
                    if (wsObj.isOnline())
                        new GetXMLTaskImage(getActivity()).execute();
                }

                break;
            case R.id.item_faviourate:
                selectedId = new StringBuilder();
                for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                    Product product1 = Constants.productsToDisplay.get(i);
                    if (product1.isSelected()) selectedId.append(product1.getProductId()).append(",");
                }
                albumDialog(Util.removeCommas(selectedId.toString()));
                break;
            case R.id.item_select_all:
                if (item.getTitle().toString().equalsIgnoreCase(getString(R.string.select_all))) {
                    for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                        mItemProductAdapter.addSelection(i, true);
                    }
                    item.setTitle(getString(R.string.deselect));
                    item.setIcon(R.drawable.ic_action_checkbox_unselected);
                } else {
                    MULTILISTMODE = false;
                    hideDefaultMenu(false);
                    item.setTitle(getString(R.string.select_all));
                    item.setIcon(R.drawable.ic_action_checkbox);
                }
                mItemProductAdapter.notifyDataSetChanged();
                break;
            case R.id.item_cart:

                break;
            case R.id.item_google_keep:
                Util.startGoogleKeep(getActivity());
                break;
            case R.id.item_filter:
                hideDefaultMenu(false);
                isClickedFilter = true;
                if (item.getTitle().toString().equalsIgnoreCase("Filter")) {
                    if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
                        wsObj.displayMessage(mProductRv, "Feature not available in Offline Mode", 2);
                        break;
                    }
                    MainActivity.toolbar_edittext.setText("");
                    MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
                    initAdapter(false);
                    clickedClearFliter = false;
                    if (mFilterOptionsList.size() > 0)
                        moveToTabActivity();
                    else {
                        new LoadFilterOptions().execute();
                    }
                }

                break;
            case R.id.item_attachment:
                urlTask = new ArrayList<>();
                fileName = new ArrayList<>();
                for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                    Product product1 = Constants.productsToDisplay.get(i);
                    if (product1.isSelected() && product1.getAttachment() != null && product1.getAttachment().getId() != null
                            && !product1.getAttachment().getId().equalsIgnoreCase("null") && !product1.getAttachment().getId().trim().isEmpty()) {
                        String string_builder = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product1.getAttachment().getId();
                        urlTask.add(string_builder);
                        fileName.add(product1.getAttachment().getFilename());
                    }
                }
                if (urlTask.size() > 0) {

                    if (wsObj.isOnline()) {
                        if (checkPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE, 1000)) {
                            mDownloadAttachment = new GetXMLTaskAttachment(getActivity(), urlTask, fileName);
                            mDownloadAttachment.execute();
                        }
                    }
                } else wsObj.displayMessage(mProductRv, "No attachment found", 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private GetXMLTaskAttachment mDownloadAttachment;
}
