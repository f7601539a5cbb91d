package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.listner.RecyclerTouchListener;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
  static boolean addAll;
  static EditText etNum;
  static boolean replaceQty;
  static int selectedPos;
  static int selectedProductId;
  public static boolean MULTILISTMODE = false;
  private static WebServices wsObj = new WebServices();
  BadgeView badgeCart;
  private EndlessRecyclerViewScrollListener scrollListener;
  private View mView;
  private GridLayoutManager mProductLayoutManager;
  private RecyclerView mProductRv;
  private MyItemRecyclerViewAdapter mItemProductAdapter;
  View view;
  boolean isSet = false;
  int setOf = 1;
  private int selectedSellerId = 0;
  private boolean isFromAdd = false;
  private String mSalePrice = "0";

  public void setUpAdapter() {
    mProductRv = mView.findViewById(R.id.product_rv);
    MULTILISTMODE
        = false;
    int defaultValue
        = PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt");
    if(defaultValue<=0)
      PreferenceManager.setIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt",1);

    int value
        = PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt");

    if(PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt")<=0)
    {
      PreferenceManager.setIntPreference(
          UILApplication.getAppContext(),
          "ImageGridDefaultLayoutt",1);
      value=1;
    }else if(PreferenceManager.getIntPreference(
        UILApplication.getAppContext(),
        "ImageGridDefaultLayoutt")==4)
    {
      value=1;
    }
    mProductLayoutManager = new GridLayoutManager(getActivity(), value);
    mProductRv.setLayoutManager(mProductLayoutManager);
    mProductRv.setOnTouchListener( new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        Util.hideKeyboard(getActivity());
        return false;
      }

    });


    mProductRv.addOnItemTouchListener(
        new RecyclerTouchListener(getActivity(),
            mProductRv,new ClickListener() {
          @Override
          public void onClick(View view, int position) {
            if(ImageSearchGridFragment.MULTILISTMODE) {
              ImageSearchGridFragment.this.mItemProductAdapter.addSelection(position, false);

              checkActionBarItems();
            }
          }

          @Override
          public void onLongClick(View view, int position) {
            if(ClientConfig.showPinterestView)
            {
              MULTILISTMODE
                  = true;

              ImageSearchGridFragment.this.mItemProductAdapter.addSelection(position, false);
              hideDefaultMenu(true);
              checkActionBarItems();
              wsObj.displayMessage(mProductRv, "Multi Selection mode activated", 0);
            }
          }
        })
    );

    mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, new RecyclerListner() {
      @Override public void OnClickItem(View v, int position) {
        selectedPos
            = position;
        isFromAdd = false;
        Product product= null;
        try
        {
          product = Constants.productsToDisplay.get(position);
        }
        catch(Exception ex)
        {
          ex.printStackTrace();
          return;
        }
        if(product==null)
          return;
        selectedProductId=product.getProductId();
        if(Constants.productData.get(selectedProductId)==null || Constants.productData.get(selectedProductId).size()<=1 )
        {
          addAll = true;
        }else
        {
          addAll = false;
        }
        selectedSellerId = product.getSeller();
        Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
        if(!MULTILISTMODE)
        {
          switch (v.getId()) {
            case R.id.pick: {
              setOf = 1;
              replaceQty = false;
              addAll = false;
              selectedPos = position;
              String sale = product.getSaleType();
              isSet = sale.equalsIgnoreCase("All") ||
                  sale.equalsIgnoreCase("Set") || sale.equalsIgnoreCase("1");

              if(Constants.productData.get(product.getProductId()) !=null)
              {
                setOf = Constants.productData.get((product.getProductId())).size();
              }

              selectedProductId = product.getProductId();
              if (AppProperty.orderedCart.get(selectedProductId) != null)
                showDialog(Integer.parseInt(etNum.getText().toString()));
              else
                showQuantitySelectorDialog(Integer.parseInt(etNum.getText().toString()));
              break;
            }
            case R.id.stock_lyt :
            case R.id.stock_image : {
              Util.showProgressDialog(getActivity());
              getGodownList(String.valueOf(product.getProductDataList().get(0).getId()),String.valueOf(product.getProductId()),(int)product.getProductDataList().get(0).getAvailableStock());
              break;
            }

            case R.id.btnChangeSeller: {
              showSellerSelection(position,null,null);
              break;
            }
            case R.id.description_info:
            case R.id.quantityTextSwitcher:
            case R.id.edtQty: {
              EditText etNum   = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
              final TextSwitcher mWather    = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
              mWather.setInAnimation(in);
              mWather.setOutAnimation(out);

              showQuantityDialog(etNum,position,mWather);
              break;
            }
            case R.id.price_slab : {
              if(product.getProductDataList() != null && product.getProductDataList().size() > 0 && product.getProductDataList().get(0) != null){
                priceSlabDialog(product.getProductDataList().get(0).getPriceSlabList());
              }
              break;
            }

            case R.id.add_product_btn : {
              isFromAdd = true;
              EditText etNum   = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
              final TextSwitcher mWather  = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
              mWather.setInAnimation(in);
              mWather.setOutAnimation(out);
              addToCartSingleSize(position,etNum,mWather);
              mItemProductAdapter.notifyItemChanged(position);
              break;
            }
            case R.id.add:
              if(v instanceof ImageView) {
                EditText etNum      = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                final TextSwitcher mWather     = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
                mWather.setInAnimation(in);
                mWather.setOutAnimation(out);
                addToCartSingleSize(position,etNum,mWather);
              }else {
                addToQuickCart(position);
              }
              mItemProductAdapter.notifyItemChanged(position);
              break;
            case R.id.addMulti: {
              addToCartMultipleSize(position);
              mItemProductAdapter.notifyItemChanged(position);
              break;
            }
            case R.id.sub: {
              EditText etNum    = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
              final TextSwitcher mWather   = (TextSwitcher) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
              final Animation in1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
              final Animation out1 = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);
              mWather.setInAnimation(in1);
              mWather.setOutAnimation(out1);

              if (etNum.getText().toString().equals(""))
              {
                etNum.setText("0");
                mWather.setText("0");
              }
              int num = Integer.parseInt(etNum.getText().toString());

              if(Constants.productsToDisplay.get(selectedPos).getMultiplexer()==1 || Constants.productsToDisplay.get(selectedPos).getMultiplexer()==0)
                num--;
              else
                num = num - Constants.productsToDisplay.get(selectedPos).getMultiplexer();

              if (ClientConfig.enablestockModule && addAll && num > Constants.productData.get(selectedProductId).get(0).getAvailableStock())
              {
                if(!Constants.productsToDisplay.get(position).isOutOfStockTakeOrder() )
                {
                  Toast.makeText(UILApplication.getAppContext(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                  return;
                }
              }

              if (num == 0) {
                etNum.setText(String.format("%d", num));
                mWather.setText(String.format("%d", num));
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                  for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                    if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                      AppProperty.orderedCart.remove(selectedProductId);
                      QueryCartFragment.itemData.remove(i);
                      if(Util.hasFeatureShow(getString(R.string.is_pos)))
                      {
                        AppProperty.nextaurantCartData.remove(i);
                      }
                      resetProductQty();
                      countData();
                      removeFromDB(selectedProductId);

                      badgeCart.setText(String.format("%d", AppProperty.orderedCart.size()));
                      updateCartCount(AppProperty.orderedCart.size());

                      badgeAnimate();

                      if(MainActivity.mainActivity!=null)
                      {
                        MainActivity.mainActivity.refreshMenu();
                      }

                      mItemProductAdapter.notifyItemChanged(position);
                      mSalePrice ="0";
                      wsObj.displayMessage(null, "Item Removed", 2);
                      break;
                    }
                  }
                }
              }
              else if (num > 0) {

                if (num < Constants.productsToDisplay.get(selectedPos).getMinQuantity()) {
                  removeItem();
                }
                etNum.setText(String.format("%d", num));
                mWather.setText(String.format("%d", num));
                setOf = 1;
                replaceQty = AppProperty.orderedCart.get(selectedProductId) == null ? false : true;

                String sale = product.getSaleType();
                isSet = sale.equalsIgnoreCase("All") ||
                    sale.equalsIgnoreCase("Set") ||
                    sale.equalsIgnoreCase("1");

                if(Constants.productData.get(selectedProductId) !=null)
                {
                  setOf = Constants.productData.get((selectedProductId)).size();
                }
                EditText etNum1 = (EditText) ImageSearchGridFragment.this.mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                getPriceSlab(position, etNum1.getText().toString().trim());
                addtoCart(num);
                badgeAnimate();
              }
              mItemProductAdapter.notifyItemChanged(position);
              break;
            }
            case R.id.color_tv:
            case R.id.infoLyt:
            case R.id.itembrand:
            case R.id.itemcode:
            case R.id.mrp:
            case R.id.name:
            case R.id.packing:
            case R.id.price:
            case R.id.sizes:
            case R.id.vehicleName:
            case R.id.image:
            case R.id.header_image:
            case R.id.header_item_parent: {
              if(!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                if (PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider"))
                  startSliderActivity(position);
                else
                  startImagePagerActivity(position);
              }else{
                // College builds open the product's PDF instead of the image viewer
                if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1002))
                {
                  openPdfViewer(product);
                }
              }
              break;
            }

            case R.id.more_info: {
              showProdInfo(position);
              break;
            }

            default: {
              if(!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {

                if (PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider"))
                  startSliderActivity(position);
                else
                  startImagePagerActivity(position);
              }else{
                // College builds open the product's PDF instead of the image viewer
                if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1002))
                {
                  openPdfViewer(product);
                }
              }
              break;
            }
          }
        }
      }
    });






    scrollListener = new EndlessRecyclerViewScrollListener(mProductLayoutManager) {
      @Override
      public boolean onLoadMore(int page, int totalItemsCount) {
        // Triggered only when new data needs to be appended to the list
        customLoadMoreDataFromApi(page);
        return false;
      }
    };

    // Adds the scroll listener to RecyclerView

    mProductRv.addOnScrollListener(scrollListener);
    mProductRv.setAdapter(mItemProductAdapter);
    mItemProductAdapter.removeSelection();
  }

  public void resetScrollState()
  {
    if(scrollListener != null)
    {
      scrollListener.resetState();
    }
  }
}
