package com.pellaro.digitalcatalogue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.CircleButton;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    public static ProgressBar loadMoreIndicator;

    private static WebServices wsObj = new WebServices();
    private TextView mTVDeliveryCharge;

    static boolean addAll;
    static boolean replaceQty;
    private Context mContext;
    public static ImageSearchGridFragment imageSearchGridFragment;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private ArrayList<Album> mAlbumArrayList;
    private String mAlbumName = "", mAlbumDescription = "";
    private ArrayList<FilterObject> mFilterOptionsList;
    private HashMap<Category, List<Category>> expandableListDetail = new HashMap<>();
    private ProgressBar mProgressExpandable;
    private ProgressDialog pDialog;

    //  Downloads a file, showing progress in a ProgressDialog

    public class DownloadFileFromURL extends AsyncTask<String, String, String> {
        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
        }
        /**
         * Downloading file in background thread
         * */

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();
                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                OutputStream output = null;
                try {
                    File folder = new File(Util.FILE_PATH);
                    folder.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                output = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() + ".jpg");

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    // (only possible when the server reports the length)
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(final String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();

            wsObj.displayMessage(mTVDeliveryCharge,"Downloaded successfully in " + ClientConfig.folderName + "...", 0);


        }
    }

    public class LoadFiltersProducts extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                wsObj.getFiltersForProducts(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();
                if (!AppProperty.socketException) {
                    moveToTabActivity();
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn,1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public class LoadFilterOptions extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());

        }

        @Override
        protected String doInBackground(String... params) {
            String url = null;

            String baseUrl = ClientConfig.merchantPath;
            url = ClientConfig.REST_HOSTNAME + baseUrl + "/GetFilterOptions?username=" + PreferenceManager.getUserPreference(mContext, "loginid", "") + "&password=" + PreferenceManager.getUserPreference(mContext, "password", "") + "&categoryId=0";

            try {
                return new HttpConnector().sendGet(url);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resultSqt) {

            super.onPostExecute(resultSqt);
            mFilterOptionsList.clear();
            try {
                Util.removeProgressDialog();
                if (resultSqt != null) {
                    FilterResponse filterResponse = new Gson().fromJson(resultSqt, FilterResponse.class);
                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {
                        if (!filterResponse.getFilterData().isJsonNull()) {
                            if (filterResponse.getFilterData().isJsonObject()) {
                                Set<Map.Entry<String, JsonElement>> entrySet = filterResponse.getFilterData().entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet) {
                                    String mapKey = entry.getKey();
                                    if (mapKey.equalsIgnoreCase("maxprice") || mapKey.equalsIgnoreCase("minprice")) {
                                        FilterObjectPrice filterObject = new Gson().fromJson(entry.getValue(),
                                                FilterObjectPrice.class);
                                        if (mapKey.equalsIgnoreCase("maxprice")) {
                                            try {
                                                AppProperty.allProductOverAllMaxPrice = (int) (Double.parseDouble(filterObject.getValue()));
                                            } catch (Exception e) {
                                                AppProperty.selected_maxPrice = 99999;
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                AppProperty.allProductOverAllMinPrice = (int) (Double.parseDouble(filterObject.getValue()));
                                            } catch (Exception e) {
                                                AppProperty.selected_minPrice = 0;
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        FilterObject filterObject = new Gson().fromJson(entry.getValue(),
                                                FilterObject.class);
                                        if (filterObject.getValue() != null && filterObject.getValue().size() > 0) {
                                            mFilterOptionsList.add(filterObject);
                                        }
                                    }
                                }
                            }
                        }
                        moveToTabActivity();
                    } else {
                        wsObj.displayMessage(null, filterResponse.getMessage(), 0);
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn,1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class LoadSubCategories extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mProgressExpandable.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(getActivity(), R.color.app_theme), PorterDuff.Mode.SRC_IN);
                mProgressExpandable.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Integer... params) {
            expandableListDetail.clear();
            for (int i = 0; i < AppProperty.mCategoryList.size(); i++) {
                Category categoryObject = AppProperty.mCategoryList.get(i);
                expandableListDetail.put(categoryObject, wsObj.getAllSubCategoriesForInstaPos(categoryObject.getCategoryId()));
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgressExpandable.setVisibility(View.GONE);
            setBottomSheetAdapter();
        }
    }

    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            String imgPath = params[0];
            String result = "";
            if (imgPath.startsWith("http")) {
                result = imgPath.replace(AppProperty.IMAGEPATH, "");
            } else {
                File f = new File(imgPath);
                if (f.exists()) {
                    result = wsObj.uploadFile(f, "");
                }
            }


            return result;
        }

        @Override
        protected void onPostExecute(String response) {


            if (response != null && !response.equalsIgnoreCase("")) {
                new CreateAlbum().execute(mAlbumName, mAlbumDescription, response, "");
            } else {

                showToast("Error Creating Album");
            }


        }

    }

    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean result = wsObj.updateAlbum(Integer.parseInt(params[0]), params[1], params[2], params[3], params[4]);
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            dissmissProgressDialog();
            if (result) {
                showToast("Item Added");
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
            } else {
                showToast("Error Adding Item");
            }
            super.onPostExecute(result);
        }

    }

    public class CreateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {

            boolean result = wsObj.createNewAlbum(params[0], params[1], params[2], params[3]);
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            dissmissProgressDialog();
            if (result) {
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
                showToast("Created Successfully");
            } else {
                showToast("Error Creating Album");
            }
            super.onPostExecute(result);
        }

    }

    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {

            if (!isProgressShowing()) {
                showProgressDialog();
            }
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            mAlbumArrayList.clear();
            ArrayList<Album> arrayList = wsObj.getAllAlbums(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
            mAlbumArrayList.addAll(arrayList);

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            dissmissProgressDialog();

            super.onPostExecute(result);
        }

    }

    public class LoadProductsWithPagination extends AsyncTask<Void, Void, Void> {
        String searchText = MainActivity.searchProductsAutoText.getText().toString();
        String searchBy = MainActivity.spinner_nav.getSelectedItem().toString();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            try {
                loadMoreIndicator.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(getActivity(), R.color.app_theme), PorterDuff.Mode.SRC_IN);
                loadMoreIndicator.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                wsObj.getAllProductsBySearch("cw",searchText, searchBy);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Collections.reverse(Constants.searchProductsCategoryList);
            try {
                loadMoreIndicator.setVisibility(View.GONE);

                if (!AppProperty.socketException) {
                    initAdapter(false);
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn,1);
                }

                mItemProductAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class MyAlertDialogFragment extends DialogFragment {

        static int qty;


        public static MyAlertDialogFragment newInstance(int title, int q_nty) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);

            qty = q_nty;
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");

            AlertDialog.Builder builder = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(MainActivity.activity, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(MainActivity.activity);
            }


            return builder
                    .setIcon(R.drawable.c_alert)
                    .setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                    replaceQty = true;
                                    imageSearchGridFragment.showQuantitySelectorDialog(qty);

                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    imageSearchGridFragment.doNegativeClick();

                                }
                            }
                    )
                    .create();
        }
    }

    static class ViewHolder {
        ImageView imageView;
        public ImageView imageWishlist;
        ImageView newBadge;
        ImageView isCustomizeIv;
        TextView watermark;
        TextView dno;
        TextView dnoText;
        CircleButton checkbox;
        TextView name, discount_price;
        TextView price;
        TextView colorTv;
        TextView color_title, name_title, priceTitle;
        LinearLayout priceLayout, color_layout, mainLayout, buttonLay;
        ProgressBar progressBar;

        Button pick;
        Button add;
    }

    static class ViewHolder2 {

        ImageView imageView;
        ImageView newBadge;
        ImageView isCustomizeIv;
        TextView watermark;
        CircleButton checkbox;
        TextView txtBrand;
        TextView tvDesc;
        TextView tvMrp;
        TextView txtDesc;
        TextView txtMrp;
        TextView txtPacking;

        TextView tvBrand;
        TextView txtName;
        TextView tvName;
        TextView txtItemCode;
        TextView tvItemCode;
        TextView txtPrice;
        TextView tvPacking;
        TextView tvPrice;
        TextView tvSizes;
        TextView txtSizes;
        TextView txtColor;
        TextView colorTv;
        TextView tvSeller;
        TextView txtSeller;
        TextView txtVehicleName;
        TextView tvVehicleName;
        TextView tvDiscount;
        LinearLayout nameLyt;
        LinearLayout sizeLyt;
        LinearLayout colorLyt;
        LinearLayout infoLyt;
        ProgressBar progressBar;
        LinearLayout singleSizeLayout;
        FloatingActionButton moreInfo;
        FloatingActionButton multi;
        FloatingActionButton sub;
        FloatingActionButton add;
        FloatingActionButton addStock;
        FloatingActionButton removeStock;
        EditText edtQty;
        Button btnChangeSeller;
    }

    public static class ViewHolder3 {

        public FloatingActionButton add;
        public FloatingActionButton addStock;
        public FloatingActionButton multi;
        public FloatingActionButton sub;
        public FloatingActionButton removeStock;
        public FloatingActionButton moreInfo;
        public EditText edtQty;
        ImageView isCustomizeIv;
        public ImageView imageView;
        public ImageView imageWishlist;
        public TextView watermark;
        CircleButton checkbox;
        public TextView mNameTv;
        public TextView mPriceTv;
        public TextView mPriceMrp;
        public TextView mOutOffStockTv;
        public TextView colorTv;
        public TextView itemcodeTv;
        public LinearLayout nameLyt;
        public LinearLayout mPriceLayout;
        public LinearLayout mMrpLayout;
        public LinearLayout colorLyt;
        public LinearLayout itemcodeLyt;
        public LinearLayout infoLyt;
        public LinearLayout sizeLyt;
        public LinearLayout singleSizeLayout;
        public ProgressBar progressBar;
        public TextView mNameTitle;
        public TextView mPriceTitle;
        public TextView colorTitle;
        public TextView itemcodeTitle;
    }
}
