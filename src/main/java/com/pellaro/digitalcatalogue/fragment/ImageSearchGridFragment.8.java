package com.pellaro.digitalcatalogue.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.customization.GreetingsActivity;
import com.pellaro.customization.KeyChainActivity;
import com.pellaro.customization.MugActivity;
import com.pellaro.customization.TShirtActivity;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.dialog.DescriptionDialog;
import com.pellaro.digitalcatalogue.filter.FIlterActivity;
import com.pellaro.digitalcatalogue.instapos.CustomExpandableListAdapter;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.OrderDetailsLister;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.Util;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ImageSearchGridFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private static WebServices wsObj = new WebServices();
    public static ImageButton materialCart;
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private MyItemRecyclerViewAdapter mItemProductAdapter;

    private ArrayList<Category> expandableListTitle;
    private ExpandableListAdapter expandableListAdapter;
    private HashMap<Category, List<Category>> expandableListDetail = new HashMap<>();
    private ExpandableListView expandableListView;
    private EditText mEdtProducts;
    private OrderformImagesAdapter mOrderformImagesAdapter;


    ImageLoader imageLoader;
    DisplayImageOptions options;
    private ImageView mAlbumImage;
    private ArrayList<String> mImagesList;
    private RecyclerView mProductRv;
    private Product mProduct;
    private ArrayList<String> nImageUrlProdName = new ArrayList<>();
    private String mSalePrice = "0";
    private TextView mTVDeliveryCharge;
    private int mSelectedPdId = 0;
    static boolean addAll;
    public void notificationHandler() {
        AppProperty.notificationType = "";
        AppProperty.notificationPId = 0;
        AppProperty.notificationCatId = 0;
    }

    private void setBottomSheetAdapter() {
        expandableListTitle = new ArrayList<>();
        expandableListTitle.addAll(expandableListDetail.keySet());

        expandableListAdapter = new CustomExpandableListAdapter(getActivity(), expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);
    }

    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this.mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

    }

    public void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        }
        return false;
    }

    private boolean isValid(String s, String s1) {
        if (s.isEmpty()) {
            showToast("Invalid quantity");
            return false;
        }else if (s1.isEmpty()) {

            showToast("Invalid Price");
            return false;
        }
        return true;
    }

    @Override
    public void onStop() {
        showActionBar();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        AppProperty.selected_category_id_search = 0;
        try {
            File sharedFile = new File(Util.FILE_PATH_SHARE);
            if (sharedFile.exists()) {
                Util.deleteFolder(sharedFile);
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        super.onDestroy();
    }

    private void showActionBar() {
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing()) {
            MainActivity.actionBar.show();
            try {
                if (MainActivity.mainActivity.searchIndicator != null) {
                    if (MainActivity.mainActivity.searchIndicator.getVisibility() == View.VISIBLE) {
                        MainActivity.mainActivity.searchIndicator.setVisibility(View.GONE);

                    }
                }
                MainActivity.toolbar_layout_search.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void hideActionBar() {
        if (MainActivity.actionBar != null && MainActivity.actionBar.isShowing()) {
            MainActivity.actionBar.hide();
            try {
                MainActivity.searchProductsAutoText.setText("");
                if (MainActivity.mainActivity.searchIndicator != null) {
                    if (MainActivity.mainActivity.searchIndicator.getVisibility() == View.VISIBLE) {
                        MainActivity.mainActivity.searchIndicator.setVisibility(View.GONE);

                    }
                }
                MainActivity.toolbar_layout_search.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void shareProduct(Product product) {
        if (mItemProductAdapter.getSelectedIds().size() > 0) {
            ArrayList<Uri> pdfUris = new ArrayList<>();
            nImageUrlProdName.clear();
            Product pd;
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                pd = Constants.productsToDisplay.get(i);
                if (pd.isSelected()) {
                    try {
                        File file = imageLoader.getDiskCache().get(pd.getImageURL());
                        if (file.exists()) {
                            pdfUris.add(Util.saveFileForShare(Util.mark(BitmapFactory.decodeFile(file.getAbsolutePath()))));
                            nImageUrlProdName.add(pd.getName());
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.brandName);
                intent.setType("text/plain");
                intent.putStringArrayListExtra(Intent.EXTRA_TEXT, nImageUrlProdName);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pdfUris);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                hideDefaultMenu(false);
                mItemProductAdapter.removeSelection();
            } catch (Exception exe) {
                wsObj.displayMessage(mProductRv, "Error Sharing Products!", Toast.LENGTH_LONG);
                exe.printStackTrace();
            }
        } else {
            wsObj.displayMessage(mProductRv, "Please select atleast one product by Long Click!", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==1003) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String data_path = Util.getPath(mContext, data.getData());
                if (data_path != null && !data_path.equalsIgnoreCase("")) {
                    imageLoader.displayImage("file://" + data_path, mAlbumImage, options);
                }
                mAlbumImage.setTag(data_path);
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        } else if (requestCode == 1004) {
            if (data != null) {
                String mCategoryId = data.getStringExtra("albumproduct");
                if(mCategoryId!=null){
                    mEdtProducts.setText(mCategoryId);
                }
            }
        } else if(requestCode == 10003 && resultCode==Activity.RESULT_OK){
                countData();
                materialCart.performClick();



        }else if (requestCode == 5454) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean isClearFilter = data.hasExtra(FIlterActivity.CLEAR_FILTER) && data.getBooleanExtra(FIlterActivity.CLEAR_FILTER, false);
                    if (isClearFilter) {
                        setUpAdapter();
                        String filterChanged = MainActivity.searchProductsAutoText.getText().toString();
                        MainActivity.searchProductsAutoText.setText(filterChanged);
                        MainActivity.searchProductsAutoText.setSelection(filterChanged.length());
                        initAdapter(false);
                    } else {
                        setUpAdapter();
                        getFiltered();
                    }
                }
            } else {
                if (ClientConfig.hasDepartments) {
                    ((MainActivity) getActivity()).loadDepartmentFragment();
                } else {
                    ((MainActivity) getActivity()).loadHomeFragment();
                }
            }
        }  else {
            if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
                ArrayList<Image> iMageArr = data.getParcelableArrayListExtra("images");
                for (int i = 0; i < iMageArr.size(); i++) {
                    CartManager.getInstance().addCartImagesList(mSelectedPdId, iMageArr.get(i).path);
                    mImagesList.add(iMageArr.get(i).path);
                }
                addPlaceHolder();
                if (mOrderformImagesAdapter != null) {
                    mOrderformImagesAdapter.setData(mImagesList);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addPlaceHolder() {
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(R.drawable.image_holder));
        mImagesList.removeAll(list);
        if (mImagesList.size() < 5) {
            int mRejetedSize = 5 - mImagesList.size();
            for (int i = 0; i < mRejetedSize; i++) {
                mImagesList.add(String.valueOf(R.drawable.image_holder));
            }
        }
    }

    public void moveToCustomizationActivity(int posInPager, AdditionalDetails details) {
        /***** CUSTOMIZATION starts here  ******/
        int CUSTOMIZE_ID_VALUE=10003;
        if (checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)) {
            AppProperty.imagePosinPager = posInPager;
            String layout = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getLayouts();
            String img_front = details.getPe_customizationfrontimage();
            String img_back = details.getPe_customizationbackimage();
            if(layout.toLowerCase().equalsIgnoreCase("Keychain") || layout.toLowerCase().equalsIgnoreCase("Lamination & Frames") || layout.toLowerCase().equalsIgnoreCase("Laminations")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Special Gifts")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Mobile Laminate")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Frames")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("Pillow")){
                Intent intent = new Intent(mContext, KeyChainActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            } else if(layout.toLowerCase().equalsIgnoreCase("Greeting")){
                Intent intent = new Intent(mContext, GreetingsActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, img_back);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("TshirtDual")){
                Intent intent = new Intent(mContext, GreetingsActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT, img_front);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_BACK, img_back);
                startActivityForResult(intent, CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("TShirt")){
                Intent intent = new Intent(mContext, TShirtActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,img_front);
                startActivityForResult(intent,CUSTOMIZE_ID_VALUE);
            }else if(layout.toLowerCase().equalsIgnoreCase("White Mug") || layout.toLowerCase().equalsIgnoreCase("Black Mug") || layout.toLowerCase().equalsIgnoreCase("Corporate Mugs")){
                Intent intent = new Intent(mContext, MugActivity.class);
                intent.putExtra(KeyChainActivity.CUSTOMIZATION_FRONT,img_front);
                startActivityForResult(intent,CUSTOMIZE_ID_VALUE);
            }

        }

    }

    /**** //CUSTOMIZATION ends here  ****/

    private void showQuantityDialog(EditText mText, int mPosition, TextSwitcher mWather) {
        mProduct = Constants.productsToDisplay.get(mPosition);
        mImagesList = new ArrayList<>();
        if(mProduct.getProductDataList()!=null && mProduct.getProductDataList().size()==1) {
            if (CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()) != null) {
                mImagesList.addAll(CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()));
            }
        }
        new OrderDetailsDialog().makeDialog(getActivity(),mProduct, String.valueOf(AppProperty.buyerUserID),AppProperty.buyerPriceType,true, new OrderDetailsLister() {

            @Override
            public void addToCart(CartParams params) {
                int qty = 1;
                if (mProduct.getMultiplexer() > 1) {
                    qty = mProduct.getMultiplexer();
                }
                mText.setText(String.valueOf(params.getQuantity() - qty));
                mText.setSelection(mText.getText().length());
                mWather.setText(String.valueOf(params.getQuantity() - qty));

                mProduct.setFoodType(params.getFoodType());
                mProduct.setRemarks(params.getRemarks());
                mProduct.setHeightWidth(params.getHeightWidth());
                Constants.productsToDisplay.set(mPosition, mProduct);
                mItemProductAdapter.notifyItemChanged(mPosition);
                if (UILApplication.getAppFeatures().isShow_order_form_price()) {
                    mSalePrice = params.getmPrice();
                }
                getPriceSlab(mPosition, String.valueOf(params.getQuantity()));
                addToCartSingleSize(mPosition, mText, mWather);
                Util.hideKeyboard(getActivity());
            }

            @Override
            public void selectImage(OrderformImagesAdapter orderformImagesAdapter, int id) {
                mSelectedPdId = id;
                mOrderformImagesAdapter = orderformImagesAdapter;
                Intent mGalleryIntent = new Intent(getActivity(), AlbumSelectActivity.class);
                mGalleryIntent.putExtra("limit", 15);
                startActivityForResult(mGalleryIntent, 2000);

            }


        });
    }

    private void stockManagerDialog(ArrayList<StockList> mGodownArrayList, int qtyAvailable) {
        final Dialog priceSlabDialog;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            priceSlabDialog = new Dialog(getActivity(),
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            priceSlabDialog = new Dialog(getActivity());
        }
        Window lLayout = priceSlabDialog.getWindow();
        lLayout.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lLayout.requestFeature(Window.FEATURE_NO_TITLE);
        priceSlabDialog.setTitle("Stock");
        priceSlabDialog.setCancelable(true);
        priceSlabDialog.setContentView(R.layout.activity_godown_info);
        LinearLayout mLinearLayout = (LinearLayout) priceSlabDialog.findViewById(R.id.parent);
        RecyclerView recyclerView = (RecyclerView) priceSlabDialog.findViewById(R.id.godown_recycler);
        final Button mBtnOk = (Button) priceSlabDialog.findViewById(R.id.button_ok);

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                priceSlabDialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(false);
        mGodownArrayList.add(new StockList("Stock(" + qtyAvailable + ")", "Godown"));
        Collections.reverse(mGodownArrayList);
        GodownListAdapter adapter = new GodownListAdapter(getActivity(), mGodownArrayList, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int pos) {

            }
        });
        recyclerView.setAdapter(adapter);
        priceSlabDialog.show();
    }

    private void openPdfViewer(Product product) {
        if (product.getCategory().equalsIgnoreCase("Glossary")) {
            new DescriptionDialog(getActivity(), product.getDescription(), new DescriptionDialog.dialogOnClickListener() {
                @Override
                public void onClickBack() {

                }

                @Override
                public void onClickClear() {

                }

                @Override
                public void onSearch(String searchProductsAutoText, TextView dialogTextView) {

                }
            }).show();
        } else {
            File file = new File(Util.FILE_PATH);
            if (product.getAttachment() != null && product.getAttachment().getFilename() != null && !product.getAttachment().getFilename().isEmpty()) {
                if (file.exists()) {
                    File[] files = file.listFiles();
                    boolean exists = false;
                    for (int index = 0; index < files.length; index++) {
                        if (product.getAttachment().getFilename().equalsIgnoreCase(files[index].getName())) {
                            exists = true;
                            Util.openFile(files[index].getName(), product);
                            break;
                        }
                    }
                    if (!exists) {
                        if (wsObj.isOnline()) {
                            String pdfURL = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product.getAttachment().getId();
                            DownloadFileFromURLSingle downloadFileFromURLSingle = new DownloadFileFromURLSingle();
                            downloadFileFromURLSingle.execute(pdfURL, product.getAttachment().getFilename(), "attachment");
                        } else {
                            wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                        }

                    }
                } else {
                    if (wsObj.isOnline()) {
                        String pdfURL = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product.getAttachment().getId();
                        DownloadFileFromURLSingle downloadFileFromURLSingle = new DownloadFileFromURLSingle();
                        downloadFileFromURLSingle.execute(pdfURL, product.getAttachment().getFilename(), "attachment");
                    } else {
                        wsObj.displayMessage(mTVDeliveryCharge, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                wsObj.displayMessage(null, MessageList.no_file_found, Toast.LENGTH_SHORT);
            }
        }

    }
}
