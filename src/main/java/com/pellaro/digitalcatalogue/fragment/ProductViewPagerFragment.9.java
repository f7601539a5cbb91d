package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.SubcategoryTabAdapter;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ProductViewPagerFragment extends BaseFragment {
    private WebServices wsObj = new WebServices();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private SubcategoryTabAdapter tabAdapter;
    private boolean isSubCategoryTabSelected;
    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private ProgressDialog progressDialog;
    @BindView(R.id.loadmoreindicator)
    public ProgressBar loadMoreIndicator;
    @BindView(R.id.tv_deliveryCharge)
    public TextView mTVDeliveryCharge;

    public class GetXMLTaskImage extends AsyncTask<String, Integer, List<String>> {
        private Activity context;
        List<String> rowItems;
        ArrayList<String> productUrls;
        int noOfURLs;

        public GetXMLTaskImage(Activity context) {
            this.context = context;
            productUrls = new ArrayList<>();
            for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
                Product p = Constants.productsToDisplay.get(i);
                if (p.isSelected()) {
                    productUrls.add(p.getImageURL());
                }
            }

        }

        @Override
        protected List<String> doInBackground(String... urls) {
            noOfURLs = productUrls.size();
            rowItems = new ArrayList<>();

            for (String url : productUrls) {
                downloadImage(url);
                rowItems.add(url);
            }
            return rowItems;
        }


        // Download Image from the Internet
        private Bitmap downloadImage(String fileUrl) {

            Bitmap bitmap = null;
            URL url = null;
            BufferedInputStream in = null;
            BufferedOutputStream out = null;

            try {


                url = new URL(fileUrl);
                URLConnection conexion = url.openConnection();
                // this will be useful so that you can show a typical 0-100% progress bar
                int lenghtOfFile = conexion.getContentLength();

                in = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);

                // Make Directory
                try {

                    // External Directory
                    File gpxdir = new File(Util.FILE_PATH);
                    if (!gpxdir.exists()) {
                        gpxdir.mkdirs();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Opens a second stream on the URL; it is never read
                BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Creating new file to store the download image
                OutputStream output = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() + ".jpg");

                byte data[] = new byte[512];

                long total = 0;
                int count;

                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    // writing buffered data
                    out.write(data, 0, count);

                    output.write(data, 0, count);
                }

                out.flush();

                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                bitmap = BitmapFactory.decodeByteArray(dataStream.toByteArray(), 0, dataStream.toByteArray().length, options);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return bitmap;
        }


        // Show Progress bar percentage when downloading a file
        protected void onProgressUpdate(Integer... progress) {

            if (progressDialog != null) {
                progressDialog.setProgress(progress[0]);
                if (rowItems != null)
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfURLs);
            }
        }

        @Override
        protected void onPostExecute(List<String> result) {

            if (progressDialog != null) {
                wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
                ProductViewPagerFragment.hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    private class GetXMLTaskAttachment extends AsyncTask<String, Integer, List<String>> {

        private Activity context;
        List<String> rowItems;
        ArrayList<String> productAttachmentUrls;
        ArrayList<String> productAttachmentNameUrls;
        int noOfAttachments;

        public GetXMLTaskAttachment(Activity context, ArrayList<String> productAttachmentUrls, ArrayList<String> productAttachmentNameUrls) {
            this.context = context;
            this.productAttachmentUrls = productAttachmentUrls;
            this.productAttachmentNameUrls = productAttachmentNameUrls;
        }

        @Override
        protected List<String> doInBackground(String... urls) {
            noOfAttachments = productAttachmentUrls.size();
            rowItems = new ArrayList<>();
            for (int i = 0; i < productAttachmentUrls.size(); i++) {
                if (productAttachmentNameUrls.get(i) != null && !productAttachmentNameUrls.get(i).isEmpty()) {
                    downloadImage(productAttachmentUrls.get(i), productAttachmentNameUrls.get(i));
                    rowItems.add(productAttachmentUrls.get(i));
                }
            }
            return rowItems;
        }

        // Download an attachment from the Internet into Util.FILE_PATH
        private void downloadImage(String fileUrl, String fileName) {


            BufferedInputStream in = null;
            BufferedOutputStream out = null;

            try {


                URL url = new URL(fileUrl);
                URLConnection conexion = url.openConnection();
                int lenghtOfFile = conexion.getContentLength();

                in = new BufferedInputStream(url.openStream());
                ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                out = new BufferedOutputStream(dataStream);

                // Make Directory
                try {

                    // External Directory
                    File gpxdir = new File(
                            Util.FILE_PATH);
                    if (!gpxdir.exists()) {
                        gpxdir.mkdirs();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Opens a second stream on the URL; it is never read
                BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Creating new file to store the download
                OutputStream output = new FileOutputStream(resolveInDownloadDir(fileName));

                byte data[] = new byte[512];

                long total = 0;
                int count;

                while ((count = in.read(data)) != -1) {
                    total += count;
                    // publishing the progress
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    // writing buffered data
                    out.write(data, 0, count);

                    output.write(data, 0, count);
                }

                out.flush();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return;
        }

        // Resolves an attachment name to a file that lies inside Util.FILE_PATH
        private File resolveInDownloadDir(String fileName) throws IOException {
            File baseDir = new File(Util.FILE_PATH).getCanonicalFile();
            File target = new File(Util.FILE_PATH + fileName).getCanonicalFile();
            String basePath = baseDir.getPath();
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            if (!target.getPath().startsWith(basePath)) {
                throw new IOException("Invalid attachment file name: " + fileName);
            }
            return target;
        }


        // Show Progress bar percentage when downloading a file
        protected void onProgressUpdate(Integer... progress) {

            if (progressDialog != null) {
                progressDialog.setProgress(progress[0]);
                if (rowItems != null)
                    progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfAttachments);
            }
        }

        @Override
        protected void onPostExecute(List<String> result) {

            if (progressDialog != null) {
                wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
                ProductViewPagerFragment.hideDefaultMenu(false);
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("In progress...");
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    public class LoadProductsWithPagination extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!loadMoreIndicator.isShown()) {
                try {
                    loadMoreIndicator.getIndeterminateDrawable().setColorFilter(
                            ContextCompat.getColor(ProductViewPagerFragment.this.getActivity(), R.color.app_theme),
                            PorterDuff.Mode.SRC_IN);
                    loadMoreIndicator.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Void doInBackground(Void... category) {
            try {
                wsObj.getAllProductsWithPagination(AppProperty.selCatId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            loadMoreIndicator.setVisibility(View.GONE);
            try {
                if (!AppProperty.socketException) {
                    if (Constants.productsToDisplay.size() > 0) {
                        mItemProductAdapter.notifyDataSetChanged();
                        if (isSubCategoryTabSelected && tabAdapter != null) {

                            if (ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
                                imageLoader.loadImage(Constants.productsToDisplay.get(0).getImageURL(), new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
                                        Util.createPaletteSync(loadedBitmap);
                                        tabAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }
                    else {
                        if (isAdded())
                            wsObj.displayMessage(null, "No Items Found", Toast.LENGTH_LONG);
                    }
                } else {
                    wsObj.displayMessage(null, MessageList.msgErrorinConn, Toast.LENGTH_LONG);
                }

            } catch (Exception e) {
                e.printStackTrace();


            }
        }
    }
}
