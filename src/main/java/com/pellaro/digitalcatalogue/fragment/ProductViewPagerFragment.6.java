package com.pellaro.digitalcatalogue.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.SortProducts;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AlbumAdapter;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.PriceComparator;
import com.milalor.util.Util;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ProductViewPagerFragment extends BaseFragment {

    private ImageView mAlbumImage;
    private EditText mEdtProducts;
    public static boolean MULTILISTMODE = false;
    public static int LIST_TYPE = 1;
    private ArrayList<Album> mAlbumArrayList;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;
    private WebServices wsObj = new WebServices();
    private String mAlbumName = "", mAlbumDescription = "";
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private ArrayList<String> nImageUrlProdName = new ArrayList<String>();
    public static ProductViewPagerFragment productViewPagerFragment;
    private GridLayoutManager mProductLayoutManager;
    private static Menu mMenu;

    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {

            String filePath = strings[0];
            if (filePath.startsWith("http"))
                return filePath.replace(AppProperty.IMAGEPATH, "");

            File file = new File(filePath);
            if (file.exists())
                return wsObj.uploadFile(file, "");
            else
                return "";

        }

        @Override
        protected void onPostExecute(String path) {
            if (path == null || path.equalsIgnoreCase("")) {
                showToast("Error Creating Album");
            } else {
                new CreateAlbum().execute(mAlbumName, mAlbumDescription, path, "");
            }
        }
    }

    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return wsObj.updateAlbum(Integer.parseInt(strings[0]), strings[1], strings[2], strings[3], strings[4]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            Util.removeProgressDialog();
            if (aBoolean) {
                showToast("Item Added");
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
            } else {
                showToast("Error Adding Item");
            }

            super.onPostExecute(aBoolean);
        }
    }

    private void albumDialog(String productId) {

        final Dialog dialog_album;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog_album = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog_album = new Dialog(getActivity());
        }
        dialog_album.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_album.setTitle("Select Album");
        dialog_album.setCancelable(true);
        dialog_album.setContentView(R.layout.dialog_album);

        LinearLayoutManager mAlbumLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView mAlbumRv = (RecyclerView) dialog_album.findViewById(R.id.albumlist_rv);
        Button mCreateAlbumBtn = (Button) dialog_album.findViewById(R.id.create_album_btn);
        mAlbumRv.setLayoutManager(mAlbumLayoutManager);
        mAlbumRv.setHasFixedSize(false);
        AlbumAdapter mAlbumAdapter = new AlbumAdapter(getActivity(), mAlbumArrayList, new RecyclerListner() {
            @Override
            public void OnClickItem(final View v, final int position) {
                Album tempAlbum = mAlbumArrayList.get(position);

                String productIds = tempAlbum.getProductIds();

                if (productIds.contains(String.valueOf(productId))) {
                    showToast("Product Already Exists");
                } else {
                    StringBuilder sb = new StringBuilder();
                    if (!productIds.equalsIgnoreCase(""))
                        sb.append(productIds).append(",");

                    sb.append(productId);

                    String imageUrl = tempAlbum.getImageUrl();
                    String url = "";

                    if (imageUrl.startsWith("http")) {
                        url = imageUrl.replace(AppProperty.IMAGEPATH, "");
                    } else {
                        url = tempAlbum.getImageUrl();
                    }
                    new UpdateAlbum().execute(String.valueOf(tempAlbum.getId()), tempAlbum.getAlbumName(),
                            tempAlbum.getDescription(), url, sb.toString());
                }
                hideDefaultMenu(false);
                dialog_album.dismiss();
            }
        });

        mCreateAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_album.dismiss();
                hideDefaultMenu(false);
                createAlbum();
            }
        });
        mAlbumRv.setAdapter(mAlbumAdapter);
        dialog_album.show();
    }

    private void createAlbum() {
        final Dialog dialog_album;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog_album = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog_album = new Dialog(getActivity());
        }
        dialog_album.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_album.setTitle("Create " + getString(R.string.album));
        dialog_album.setCancelable(true);
        dialog_album.setContentView(R.layout.dialog_create_album);

        mAlbumImage = (ImageView) dialog_album.findViewById(R.id.album_iv);

        final EditText edt_name = (EditText) dialog_album.findViewById(R.id.album_name_edt);
        final EditText edt_description = (EditText) dialog_album.findViewById(R.id.album_description_edt);
        mEdtProducts = (EditText) dialog_album.findViewById(R.id.album_products_edt);
        Button mCreateAlbumBtn = (Button) dialog_album.findViewById(R.id.create_album_btn);
        Button mCancelAlbumBtn = (Button) dialog_album.findViewById(R.id.cancel_album_btn);

        dialog_album.show();

        mCreateAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mAlbumName = edt_name.getText().toString().trim();
                mAlbumDescription = edt_description.getText().toString().trim();

                if (mAlbumImage.getTag() == null)
                    showToast("Select Image");
                else
                if (mAlbumName.isEmpty())
                    showToast("Invalid Name");
                else if (wsObj.isOnline()) {
                    dialog_album.dismiss();
                    new UploadAlbumImage().execute(mAlbumImage.getTag().toString());
                } else {
                    showToast(MessageList.msgNoInternetConn);
                }
            }
        });

        mCancelAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_album.dismiss();
            }
        });

        mAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gallery_intnet = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery_intnet, 1003);
            }
        });

        mEdtProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent selectIntent = new Intent(getActivity(), SelectProductsForAlbumActivity.class);
                startActivityForResult(selectIntent, 1004);
            }
        });

    }

    private void showToast(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    private void dialogSort() {

        final Dialog dialog_sort;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog_sort = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);

        } else {
            dialog_sort = new Dialog(getActivity());
        }
        dialog_sort.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_sort.setTitle(getString(R.string.sort_type));
        dialog_sort.setCancelable(true);
        dialog_sort.setContentView(R.layout.dialog_product_sort);

        TextView mSortNewArrivals = (TextView) dialog_sort.findViewById(R.id.new_arrivals_tv);

        ImageButton mSortNameAscending = (ImageButton) dialog_sort.findViewById(R.id.name_ascending_tv);
        ImageButton mSortNameDescending = (ImageButton) dialog_sort.findViewById(R.id.name_descending_tv);
        ImageButton mSortItemCodeAscending = (ImageButton) dialog_sort.findViewById(R.id.itemcode_ascending_tv);
        ImageButton mSortItemCodeDescending = (ImageButton) dialog_sort.findViewById(R.id.itemcode_descending_tv);

        ImageButton mSortPriceAscending = (ImageButton) dialog_sort.findViewById(R.id.price_ascending_tv);
        ImageButton mSortPriceDescending = (ImageButton) dialog_sort.findViewById(R.id.price_descending_tv);
        LinearLayout mSortPriceLyt = (LinearLayout) dialog_sort.findViewById(R.id.price_sort_lyt);
        LinearLayout mSortItemCodeLyt = (LinearLayout) dialog_sort.findViewById(R.id.itemcode_sort_lyt);
        LinearLayout mSortNameLyt = (LinearLayout) dialog_sort.findViewById(R.id.name_sort_lyt);

        if (AppProperty.selected.equalsIgnoreCase("Name")) {
            if (AppProperty.sortBy.equalsIgnoreCase("asc"))
                mSortNameAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                        .getColor(getActivity(), R.color.bottom_layout_background)));
            else {
                mSortNameDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                        .getColor(getActivity(), R.color.bottom_layout_background)));

            }

        } else {
            if (AppProperty.selected.equalsIgnoreCase("ItemCode")) {

                if (AppProperty.sortBy.equalsIgnoreCase("asc"))
                    mSortItemCodeAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));
                else {
                    mSortItemCodeDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));

                }

            } else {

                if (AppProperty.sortBy.equalsIgnoreCase("asc"))
                    mSortPriceAscending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));
                else {
                    mSortPriceDescending.setBackgroundTintList(ColorStateList.valueOf(ContextCompat
                            .getColor(getActivity(), R.color.bottom_layout_background)));

                }

            }

        }


        try {
            if (Constants.productsToDisplay.get(0).getItemCode().trim().isEmpty()
                    && (Constants.productsToDisplay.get(1) == null
                    || Constants.productsToDisplay.get(1).getItemCode().trim().isEmpty())) {
                mSortItemCodeLyt.setVisibility(View.GONE);
            } else {
                mSortItemCodeLyt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppProperty.showPrice) {
            mSortPriceLyt.setVisibility(View.VISIBLE);
        } else {
            mSortPriceLyt.setVisibility(View.GONE);
        }

        dialog_sort.show();

        mSortNewArrivals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "new";
                AppProperty.selected = "Name";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortNameAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "asc";
                AppProperty.selected = "Name";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortNameDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "desc";
                AppProperty.selected = "Name";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortItemCodeAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "asc";
                AppProperty.selected = "ItemCode";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortItemCodeDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "desc";
                AppProperty.selected = "ItemCode";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortPriceAscending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "asc";
                AppProperty.selected = "Price";
                getsorted();
                dialog_sort.dismiss();

            }
        });

        mSortPriceDescending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppProperty.sortBy = "desc";
                AppProperty.selected = "Price";
                getsorted();
                dialog_sort.dismiss();

            }
        });

    }

    public void getsorted() {

        Constants.productsToDisplay.clear();

        for (int a = 0; a < Constants.productsnew.size(); a++) {
            Product m = (Product) Constants.productsnew.values().toArray()[a];
            Constants.productsToDisplay.add(m);
        }

        if (!AppProperty.sortBy.equalsIgnoreCase("new")) {

            if (AppProperty.selected.contains("Price"))
                Collections.sort(Constants.productsToDisplay, new PriceComparator());
            else
                Collections.sort(Constants.productsToDisplay, SortProducts.comparator);
        }

        for (Product p : Constants.productsToDisplay) {
            Constants.productsnew.put(p.getProductId(), p);
        }

        mItemProductAdapter.notifyDataSetChanged();
    }

    private void shareProduct(Product product) {
        if (mItemProductAdapter.getSelectedIds().size() <= 0) {
            wsObj.displayMessage(mProductRv, "Please select atleast one product by Long Click!", 1);
            return;
        }
        Product temp_product;
        Bitmap tempBitmap;
        ArrayList<Uri> uris = new ArrayList<Uri>();
        nImageUrlProdName.clear();
        Uri savedUri;

        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            temp_product = Constants.productsToDisplay.get(i);
            if (temp_product.isSelected()) {
                try {
                    File f = imageLoader.getDiskCache().get(temp_product.getImageURL());
                    if (f.exists()) {
                        tempBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
                        tempBitmap = Util.mark(tempBitmap);
                        savedUri = Util.saveFileForShare(tempBitmap);
                        uris.add(savedUri);
                        nImageUrlProdName.add(temp_product.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, ClientConfig.brandName);
            shareIntent.setType("text/plain");
            shareIntent.putStringArrayListExtra(Intent.EXTRA_TEXT, nImageUrlProdName);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
            hideDefaultMenu(false);
            mItemProductAdapter.removeSelection();
        } catch (Exception e) {
            wsObj.displayMessage(mProductRv, "Error Sharing Products!", 1);
            e.printStackTrace();
        }

    }

    public static void hideDefaultMenu(boolean isVisible) {
        try {
            if (!isVisible) {
                if (productViewPagerFragment.mItemProductAdapter != null) {
                    productViewPagerFragment.mItemProductAdapter.removeSelection();
                    MULTILISTMODE = false;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mMenu != null) {

                mMenu.findItem(R.id.item_search).setVisible(!isVisible);

                if (UILApplication.getAppFeatures().isShow_cart_options()) {

                    mMenu.findItem(R.id.item_grid).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_filter).setVisible(!isVisible);
                    mMenu.findItem(R.id.item_sortby).setVisible(!isVisible);

                }

                if (AppProperty.pinterest_share)
                    mMenu.findItem(R.id.item_share).setVisible(isVisible);
                if (AppProperty.pinterest_download) {
                    mMenu.findItem(R.id.item_download).setVisible(isVisible);
                    mMenu.findItem(R.id.item_attachment).setVisible(isVisible);
                }
                mMenu.findItem(R.id.item_faviourate).setVisible(isVisible);
                mMenu.findItem(R.id.item_select_all).setVisible(isVisible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /*
    * Change Grid All
    * */
    private void changeGridAll() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else if (mProductLayoutManager.getSpanCount() == 3) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    private void changeGrid12() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 2;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    private void changeGrid13() {
        if (mProductLayoutManager.getSpanCount() == 1) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 1;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }

    private void changeGrid23() {
        if (mProductLayoutManager.getSpanCount() == 2) {
            LIST_TYPE = 3;
        } else {
            LIST_TYPE = 2;
        }
        mProductLayoutManager.setSpanCount(LIST_TYPE);
        mProductRv.setLayoutManager(mProductLayoutManager);
        PreferenceManager.setIntPreference(getActivity(), "ImageGridDefaultLayoutt", LIST_TYPE);
        mItemProductAdapter.notifyDataSetChanged();
    }


}
