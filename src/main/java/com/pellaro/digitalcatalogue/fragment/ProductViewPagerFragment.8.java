package com.pellaro.digitalcatalogue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;
import com.milalor.util.StockComparator;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductViewPagerFragment extends BaseFragment{
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;

    private WebServices wsObj = new WebServices();

    static boolean replaceQty = false;

    static boolean addAll = false;
    private APIInterface mApiInterface;
    public static ProductViewPagerFragment productViewPagerFragment;
    private boolean isClickedFilter = false;

    private ProgressDialog mProgressDialog;

    private ArrayList<Album> mAlbumArrayList;
    private ArrayList<FilterObject> mFilterOptionsList;

    private String mAlbumName = "";
    private String mAlbumDescription = "";

    private Product mSelectedProduct;
    private ArrayList<StockList> mGodownInfoList;

    private void getGodownList(final String productId, String supplierId, int total_stock) {
        mGodownInfoList = new ArrayList<>();

        Call<GodownInfoResponse> callvoice = mApiInterface.godownInfo(Integer.parseInt(supplierId), Integer.parseInt(productId), AppProperty.buyerUserID);

        callvoice.enqueue(new Callback<GodownInfoResponse>() {
            @Override
            public void onResponse(Call<GodownInfoResponse> call, Response<GodownInfoResponse> response) {
                GodownInfoResponse godownInfoResponse = response.body();
                Util.removeProgressDialog();
                if (godownInfoResponse != null) {
                    if (godownInfoResponse.getStatus().equalsIgnoreCase("success")) {
                        if (godownInfoResponse.getStock() != null && godownInfoResponse.getStock().getStockList() != null && godownInfoResponse.getStock().getStockList().size() > 0) {
                            mGodownInfoList.clear();
                            for (StockList godownInfos : godownInfoResponse.getStock().getStockList()) {
                                if (Double.parseDouble(godownInfos.getStock()) > 0) {
                                    mGodownInfoList.add(godownInfos);
                                }
                            }
                            Collections.sort(mGodownInfoList, new StockComparator());
                            stockManagerDialog(mGodownInfoList, total_stock);

                        } else {
                            Util.showToast("No stock data");
                        }
                    } else {
                        if (godownInfoResponse.getMessage() != null) {
                            Util.showToast(godownInfoResponse.getMessage());
                        }
                    }
                } else {
                    Util.removeProgressDialog();
                    Util.showToast("Error");
                }
            }

            @Override
            public void onFailure(Call<GodownInfoResponse> call, Throwable t) {
                Util.showToast("Error loading godown info");
                Util.removeProgressDialog();
            }
        });

    }

    @Override
    protected void grandPermission(int actionCode, boolean isPermissionGrand) {

    }

    public static class MyAlertDialogFragment extends DialogFragment {
        static int qty;

        public static MyAlertDialogFragment newInstance(int title, int passedQty) {
            MyAlertDialogFragment frag = new MyAlertDialogFragment();
            Bundle args = new Bundle();
            args.putInt("title", title);
            frag.setArguments(args);
            qty = passedQty;
            return frag;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int title = getArguments().getInt("title");

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= 21) {
                builder = new AlertDialog.Builder(MainActivity.activity,
                        android.R.style.Theme_Material_Light_Dialog);
            } else {
                builder = new AlertDialog.Builder(MainActivity.activity);
            }
            return builder.setIcon(R.drawable.c_alert).setTitle(title)
                    .setMessage("Item Exists in Cart")
                    .setPositiveButton(R.string.replaceqty,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    replaceQty = true;
                                    productViewPagerFragment.showQuantitySelectorDialog(qty);
                                }
                            }
                    )
                    .setNegativeButton(R.string.Cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            }
                    ).create();
        }

    }

    public class DownloadFileFromURL extends AsyncTask<String, String, String> {
        String type = "";

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle("In progress...");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            type = f_url[2];
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                try {

                    File outputFile = new File(Util.FILE_PATH);
                    outputFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                OutputStream output = new FileOutputStream(Util.FILE_PATH + f_url[1]);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception ignored) {
            }

            return f_url[1];
        }

        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_name) {
            String imagePath = Util.FILE_PATH;

            File file = new File(imagePath, file_name);
            if (file.exists()) {
                if (mSelectedProduct != null) {
                    if (mSelectedProduct.getCategory().toLowerCase().contains(getString(R.string.catalogue).toLowerCase())) {
                        Util.openFileCatalogue(file_name, mSelectedProduct);
                    } else {
                        Util.openFile(file_name, mSelectedProduct);
                    }
                }
            } else {
                wsObj.displayMessage(null, "File not found.", Toast.LENGTH_SHORT);
            }
            // dismiss the dialog after the file was downloaded
            mProgressDialog.dismiss();
            if (file.exists() && !type.equalsIgnoreCase("attachment")) {
                wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
            }
        }
    }

    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(wsObj.getAllAlbums(Integer.parseInt(strings[0]), Integer.parseInt(strings[1])));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean albumArrayList) {
            Util.removeProgressDialog();
            super.onPostExecute(albumArrayList);
        }
    }

    public class CreateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            Util.showProgressDialog(getActivity());
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return wsObj.createNewAlbum(strings[0], strings[1], strings[2], strings[3]);
        }

        @Override
        protected void onPostExecute(Boolean createAlbum) {
            Util.removeProgressDialog();
            if (createAlbum) {
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
                showToast("Created Successfully");
            } else {
                showToast("Error Creating Album");
            }
            super.onPostExecute(createAlbum);
        }
    }

    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        /**
         * Uploads a local album image in background thread; a remote image keeps its server path
         */
        @Override
        protected String doInBackground(String... f_url) {
            File outputFile = new File(f_url[0]);
            if (f_url[0].startsWith("http")) {
                return f_url[0].replace(AppProperty.IMAGEPATH, "");
            } else {
                if (outputFile.exists()) {
                    return wsObj.uploadFile(outputFile, "");
                }
            }

            return "";
        }

        /**
         * After the upload, creates the album with the uploaded image
         **/
        @Override
        protected void onPostExecute(String file_name) {
            if (file_name != null && !file_name.equalsIgnoreCase("")) {
                new CreateAlbum().execute(mAlbumName, mAlbumDescription, file_name, "");
            } else {
                showToast("Error Creating Album");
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
        protected void onPostExecute(Boolean createAlbum) {
            Util.removeProgressDialog();
            if (createAlbum) {
                showToast("Item Added");
                AppProperty.album_list.clear();
                new LoadAllAlbums().execute("0", "10");
            } else {
                showToast("Error Adding Item");
            }
            super.onPostExecute(createAlbum);
        }
    }

    public class LoadFilterOptions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected String doInBackground(String... strings) {
            String apipath = ClientConfig.merchantPath;
            apipath = ClientConfig.REST_HOSTNAME + apipath + "/GetFilterOptions?" + "username=" + PreferenceManager.getUserPreference(getActivity(), "loginid", "") + "&password=" + PreferenceManager.getUserPreference(getActivity(), "password", "") + "&categoryId=" + AppProperty.selCatId;

            String ret;
            try {
                HttpConnector httpConnector = new HttpConnector();
                ret = httpConnector.sendGet(apipath);
                return ret;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mFilterOptionsList.clear();
            try {
                Util.removeProgressDialog();
                if (s != null) {
                    FilterResponse filterResponse = new Gson().fromJson(s, FilterResponse.class);
                    if (filterResponse.getStatus().equalsIgnoreCase("success")) {

                        if (!filterResponse.getFilterData().isJsonNull() && filterResponse.getFilterData().isJsonObject()) {
                            for (Map.Entry<String, JsonElement> entry : filterResponse.getFilterData().entrySet()) {
                                String key = entry.getKey();
                                if (key.equalsIgnoreCase("maxprice") || key.equalsIgnoreCase("minprice")) {
                                    FilterObjectPrice filterObject = new Gson().fromJson(entry.getValue(), FilterObjectPrice.class);
                                    if (key.equalsIgnoreCase("maxprice")) {
                                        try {
                                            AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(filterObject.getValue());
                                        } catch (Exception ex) {
                                            AppProperty.selected_maxPrice = 99999;
                                            ex.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(filterObject.getValue());
                                        } catch (Exception ex) {
                                            AppProperty.selected_minPrice = 0;
                                            ex.printStackTrace();
                                        }
                                    }
                                } else {
                                    FilterObject filterObject = new Gson().fromJson(entry.getValue(), FilterObject.class);
                                    if (filterObject.getValue() != null && filterObject.getValue().size() > 0) {
                                        mFilterOptionsList.add(filterObject);
                                    }
                                }
                            }
                        }

                        if (isClickedFilter) {
                            moveToTabActivity();
                        }
                    } else {
                        wsObj.displayMessage(null, filterResponse.getMessage(), Toast.LENGTH_SHORT);
                        if (filterResponse.getMessage().trim().equalsIgnoreCase("Invalid UserID/Password Received!")) {
                            Intent i = new Intent(getActivity(), SplashScreen.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
