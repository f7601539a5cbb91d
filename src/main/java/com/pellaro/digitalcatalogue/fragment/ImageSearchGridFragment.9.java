package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.milalor.util.PreferenceManager;
import com.milalor.util.StockComparator;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageSearchGridFragment extends BaseFragment
		implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	private Context mContext;
	private static WebServices wsObj = new WebServices();

	private ArrayList<StockList> mGodownInfoList;
	View view;

	private ProgressDialog progressDialog;
	private TextView mTVDeliveryCharge;

	private View mView;

	DisplayImageOptions options;
	private ProgressDialog mProgressDialog;

	private void showPreview(){
		final ImageView target = (ImageView) mView.findViewById(R.id.share_target_btn);
		target.setImageResource(R.mipmap.ic_swipe);
		target.setVisibility(View.VISIBLE);
		TapTargetView.showFor(getActivity(), TapTarget.forView(mView.findViewById(R.id.share_target_btn), "Swipe",
				"Swipe left and down to view the filtered products").cancelable(false)
				.drawShadow(true)
				.tintTarget(false), new TapTargetView.Listener() {
			@Override
			public void onTargetClick(TapTargetView view) {
				PreferenceManager.setBooleanPreference(mContext, "filter_tutorial", true);
				target.setVisibility(View.GONE);
				super.onTargetClick(view);
			}
		});
	}

	private void getGodownList(final String producID, String godownID, int totalStock) {
		mGodownInfoList = new ArrayList<>();

		final APIInterface apiService = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);

		Call<GodownInfoResponse> call = apiService.godownInfo(Integer.parseInt(godownID), Integer.parseInt(producID), AppProperty.buyerUserID);
		call.enqueue(new Callback<GodownInfoResponse>() {
			@Override
			public void onResponse(Call<GodownInfoResponse> call, Response<GodownInfoResponse> response) {
				GodownInfoResponse godownInfoResponse = response.body();
				Util.removeProgressDialog();
				if (godownInfoResponse != null) {
					if (godownInfoResponse.getStatus().equalsIgnoreCase("success")) {
						if (godownInfoResponse.getStock() != null && godownInfoResponse.getStock().getStockList() != null && godownInfoResponse.getStock().getStockList().size() > 0) {
							mGodownInfoList.clear();
							for (StockList stockListItem : godownInfoResponse.getStock().getStockList()) {
								if (Double.parseDouble(stockListItem.getStock()) > 0) {
									mGodownInfoList.add(stockListItem);
								}
							}

							Collections.sort(mGodownInfoList, new StockComparator());
							stockManagerDialog(mGodownInfoList, totalStock);
						} else Util.showToast("No stock data");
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
	protected void grandPermission(int req, boolean isAccept) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {    
	}

	public void doNegativeClick() {
	}

	private static File resolveDownloadFile(String fileName) throws IOException {
		File base = new File(Util.FILE_PATH).getCanonicalFile();
		File target = new File(Util.FILE_PATH + fileName).getCanonicalFile();
		if (!target.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Invalid file name: " + fileName);
		}
		return target;
	}

	private class GetXMLTaskAttachment extends AsyncTask<String, Integer, List<String>> {

		private Activity context;

		ArrayList<String> productAttachmentUrls;
		ArrayList<String> productAttachmentNameUrls;

		List<String> rowItems;
		int noOfAttachments;

		public GetXMLTaskAttachment(Activity context, ArrayList<String> productUrls, ArrayList<String> productNameUrls) {
			this.context = context;
			this.productAttachmentUrls = productUrls;
			this.productAttachmentNameUrls = productNameUrls;
		}

		@Override
		protected List<String> doInBackground(String... arg0) {
			noOfAttachments = productAttachmentUrls.size();
			rowItems = new ArrayList<String>();
			for (int i = 0; i < productAttachmentUrls.size(); i++) {
				if (productAttachmentNameUrls.get(i) != null && !productAttachmentNameUrls.get(i).isEmpty()) {
					downloadImage(productAttachmentUrls.get(i),
							productAttachmentNameUrls.get(i));
					rowItems.add(productAttachmentUrls.get(i));
				}
			}
			return rowItems;
		}

		private void downloadImage(String url, String fileName) {
			InputStream in = null;
			BufferedOutputStream out = null;
			try {
				URL myFileUrl = new URL(url);
				int size = myFileUrl.openConnection().getContentLength();
				in = new BufferedInputStream(myFileUrl.openStream());
				ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
				out = new BufferedOutputStream(dataStream);

				int len;
				try {
					File mydir = new File(Util.FILE_PATH);
					mydir.mkdirs();
				} catch (Exception e1) {
					e1.printStackTrace();

				}
				BufferedInputStream bufInputStream = new BufferedInputStream(myFileUrl.openStream(), 8192);
				OutputStream output = new FileOutputStream(resolveDownloadFile(fileName));

				byte[] buf = new byte[512];
				long total = 0;
				while ((len = in.read(buf)) != -1) {
					total += len;
					int progressReportage = (int) ((total * 100 / size));
					publishProgress(progressReportage);
					out.write(buf, 0, len);
					output.write(buf, 0, len);

				}
				out.flush();
			} catch (final MalformedURLException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}

				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (progressDialog != null) {
				progressDialog.setProgress(values[0]);
				if (rowItems != null) {
					progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfAttachments);
				}
			}
		}

		@Override
		protected void onPostExecute(List<String> result) {

			if (progressDialog != null) {
				wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
				ImageSearchGridFragment.hideDefaultMenu(false);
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

	public class DownloadFileFromURLSingle extends AsyncTask<String, String, String> {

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
			type = f_url[2];
			int count;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// getting file length
				int lenghtOfFile = conection.getContentLength();


				try {
					File mydir = new File(Util.FILE_PATH);
					mydir.mkdirs();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				InputStream input = new BufferedInputStream(url.openStream(), 8192);
				// Output stream to write file
				OutputStream output = new FileOutputStream(resolveDownloadFile(f_url[1]));

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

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

			return f_url[1];
		}

		/*Updating progress bar*/
		protected void onProgressUpdate(String... progress) {
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}

		/**
		 * After completing background task
		 * Dismiss the progress dialog *
		 */
		@Override
		protected void onPostExecute(String filename) {
			String path = Util.FILE_PATH;

			if ((new File(path, filename)).exists()) {
				Util.openFile(filename);
			} else {
				wsObj.displayMessage(null, "File not found.", Toast.LENGTH_SHORT);
			}

			mProgressDialog.dismiss();
			if (!type.equalsIgnoreCase("attachment")) {
				wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
			}

		}

	}

	public class GetXMLTaskImage extends AsyncTask<String, Integer, List<String>> {
		private Activity context;

		ArrayList<String> productUrls;
		List<String> rowItems;
		int noOfURLs;

		public GetXMLTaskImage(Activity context) {
			this.context = context;
			productUrls = new ArrayList<>();
			for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
				Product product = Constants.productsToDisplay.get(i);
				if (product.isSelected()) {
					productUrls.add(product.getImageURL());
				}
			}
		}

		@Override
		protected List<String> doInBackground(String... arg0) {
			noOfURLs = productUrls.size();
			rowItems = new ArrayList<String>();
			for (String url : productUrls) {
				downloadImage(url);
				rowItems.add(url);
			}
			return rowItems;
		}

		private Bitmap downloadImage(String URL) {

			Bitmap bitmap = null;
			InputStream in = null;
			BufferedOutputStream out = null;
			try {
				URL myFileUrl = new URL(URL);
				int size = myFileUrl.openConnection().getContentLength();
				in = new BufferedInputStream(myFileUrl.openStream());
				ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
				out = new BufferedOutputStream(dataStream);

				int len;
				try {
					File mydir = new File(Util.FILE_PATH);
					mydir.mkdirs();
				} catch (Exception e1) {
					e1.printStackTrace();

				}
				BufferedInputStream bufInputStream = new BufferedInputStream(myFileUrl.openStream(), 8192);
				OutputStream output = new FileOutputStream(Util.FILE_PATH + System.currentTimeMillis() + ".jpg");

				byte[] buf = new byte[512];
				long total = 0;
				while ((len = in.read(buf)) != -1) {
					total += len;
					int progressReportage = (int) ((total * 100 / size));
					publishProgress(progressReportage);
					out.write(buf, 0, len);
					output.write(buf, 0, len);

				}
				out.flush();

				final BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 1;
				byte[] response = dataStream.toByteArray();
				bitmap = BitmapFactory.decodeByteArray(response, 0,
						response.length, options);
			} catch (final MalformedURLException e) {
				e.printStackTrace();
			} catch (final IOException e) {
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

		@Override
		protected void onProgressUpdate(Integer... values) {
			if (progressDialog != null) {
				progressDialog.setProgress(values[0]);
				if (rowItems != null) {
					progressDialog.setMessage("Loading " + (rowItems.size() + 1) + "/" + noOfURLs);
				}
			}
		}

		@Override
		protected void onPostExecute(List<String> result) {

			if (progressDialog != null) {
				wsObj.displayMessage(mTVDeliveryCharge, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
				ImageSearchGridFragment.hideDefaultMenu(false);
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

}
