package com.pellaro.digitalcatalogue.fragment;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AlbumAdapter;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.views.CircleImageView;
import com.milalor.util.Util;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

	public static ImageSearchGridFragment imageSearchGridFragment;
	private MyItemRecyclerViewAdapter mItemProductAdapter;
	private String mGrid_Type = "123";
	public static Menu mMenu;
	private Context mContext;
	private static WebServices wsObj = new WebServices();
	private TextView mCartCountTv;
	private int count = 0;
	private RecyclerView mProductRv;
	private GetXMLTaskAttachment mDownloadAttachment;
	public static boolean MULTILISTMODE = false;
	private boolean mMultiListMode = false;
	private ArrayList<Album> mAlbumArrayList;
	private ImageView mAlbumImage;
	private EditText mEdtProducts;
	private String mAlbumName = "";
	private String mAlbumDescription = "";
	View view;


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.grid_item, menu);
		mMenu = menu;
		MenuItem item_sortby = menu.findItem(R.id.item_sortby);
		MenuItem item_cart = menu.findItem(R.id.item_cart);
		MenuItem item_filter = mMenu.findItem(R.id.item_filter);
		if (UILApplication.getAppFeatures().isHide_toolbar_filter()) {
			item_filter.setVisible(false);
		} 
		item_sortby.setVisible(false);
		MainActivity.toolbar_linearLayout.setVisibility(View.GONE);//Setting search box invisible
		
		if(!Util.hasFeature(getString(R.string.show_changeView))||mGrid_Type.length()==1){
			mMenu.findItem(R.id.item_grid).setVisible(false);
			
		}
		View view = menu.findItem(R.id.item_cart).getActionView();
		mCartCountTv = (TextView) view.findViewById(R.id.txtCount);
		if (UILApplication.getAppFeatures().isShow_customization()) {
			item_cart.setVisible(true);
			updateCartCount(AppProperty.orderedCart.size());
			mCartCountTv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppProperty.pageviewed = "category";
					if (AppProperty.orderedCart.size() > 0) {
						FragmentTransaction transaction = getActivity().getSupportFragmentManager()
								.beginTransaction();
						transaction.addToBackStack("QUERYCART");
						transaction.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
					} else 
					{
						wsObj.displayMessage(ImageSearchGridFragment.this.view, "No Items added to Cart", 1);
					}
				}
			});  
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					AppProperty.pageviewed = "category";
					if (AppProperty.orderedCart.size() > 0) {
						FragmentTransaction transaction = getActivity().getSupportFragmentManager()
								.beginTransaction();
						transaction.addToBackStack("QUERYCART");
						transaction.replace(R.id.frame, MainActivity.queryCartFragment).commitAllowingStateLoss();
					} else {
						wsObj.displayMessage(ImageSearchGridFragment.this.view, "No Items added to Cart", 1);
					}
				}
			});
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	private void updateCartCount(int new_count) {
		this.count = new_count;
		if (this.count < 0) {

			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (count == 0) {
					mCartCountTv.setVisibility(View.GONE);
				} else {
					mCartCountTv.setVisibility(View.VISIBLE);
					mCartCountTv.setText(Integer.toString(count));
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_faviourate:
			StringBuilder builder=new StringBuilder();
			for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
				Product product = Constants.productsToDisplay.get(i);
				if (product.isSelected()) {
					builder.append(product.getProductId());
					builder.append(",");
				}
			}
			albumDialog(Util.removeCommas(builder.toString()));
			hideDefaultMenu(false);
			break;
			
		case R.id.item_share:
			Product product=new Product();
			if (checkPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)) {
				shareProduct(product);
			}
			break;
			
		case R.id.item_download:
			if (checkPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)&&wsObj.isOnline()) {
				new GetXMLTaskImage(getActivity()).execute();
			}
			break;
			
		case R.id.item_attachment:
			ArrayList<String> attachments = new ArrayList<String>();
			ArrayList<String> fileNames = new ArrayList<String>();
			for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
				Product product1 = Constants.productsToDisplay.get(i);
				if (product1.isSelected()) {
					if (product1.getAttachment() != null && product1.getAttachment().getId() != null
							&& !product1.getAttachment().getId().equalsIgnoreCase("null") && !product1.getAttachment().getId().trim().isEmpty()) {	
						attachments.add(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId=" + product1.getAttachment().getId());
						fileNames.add(product1.getAttachment().getFilename());
					}
				}
			}
			if(attachments.size()>0){
				if (checkPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE, 1001)&&wsObj.isOnline()) {
					mDownloadAttachment=new GetXMLTaskAttachment (getActivity(), attachments, fileNames);
					mDownloadAttachment.execute();
				}
			}else{
				wsObj.displayMessage(mProductRv, "No attachment found", 0);
			}
			break;
		case R.id.item_filter:
			AppProperty.clickedFilterHome = false;
			if (item.getTitle().toString().equalsIgnoreCase("Filter")) {

				if (!AppProperty.loginStatus.equalsIgnoreCase("offline")) {
					gotoFilter();
				} else {
					wsObj.displayMessage(view, "Feature not available in Offline Mode", 2);
				}
			}
			break;
		case R.id.item_sortby:
			dialogSort();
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
				for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
					mItemProductAdapter.removeSelection();
				}
				hideDefaultMenu(false);
				item.setTitle(getString(R.string.select_all));
				item.setIcon(R.drawable.ic_action_checkbox);
			}
			checkActionBarItems();
			mItemProductAdapter.notifyDataSetChanged();
			break;
		case R.id.item_grid:
			setSingleSelection(false);
			if (mGrid_Type.contains("1") && mGrid_Type.contains("2") && mGrid_Type.contains("3")) {
				changeGridAll();
			} else if (mGrid_Type.contains("1") && mGrid_Type.contains("2")) {
				changeGrid12();
			} else if (mGrid_Type.contains("1") && mGrid_Type.contains("3")) {
				changeGrid13();
			} else if (mGrid_Type.contains("2") && mGrid_Type.contains("3")) {
				changeGrid23();
			} else {
				changeGridAll();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	public static void checkActionBarItems() {
		if (MULTILISTMODE) {
			if (MainActivity.actionBar!=null&&MainActivity.toolbar_layout_search.getVisibility()==View.VISIBLE) {
				MainActivity.toolbar_layout_search.setVisibility(View.GONE);
				MainActivity.actionBar.show();
			}
			
		} else {
			if (MainActivity.actionBar!=null&&MainActivity.toolbar_layout_search.getVisibility()==View.GONE) {
				MainActivity.actionBar.hide();
				MainActivity.toolbar_layout_search.setVisibility(View.VISIBLE);
			}
			
		}
	}

	private void setSingleSelection(boolean isFromOnActivity) {
		if (mMultiListMode || isFromOnActivity) {
			mMultiListMode = false;
			
			if (!isFromOnActivity)
				hideDefaultMenu(false);
		}
	}

	public static void hideDefaultMenu(boolean flag) {
		try {
			if (!flag) {
				if (imageSearchGridFragment.mItemProductAdapter != null) {
					imageSearchGridFragment.mItemProductAdapter.removeSelection();
					MULTILISTMODE = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mMenu != null) {
				
				mMenu.findItem(R.id.item_search).setVisible(!flag);
				if (UILApplication.getAppFeatures().isShow_cart_options()) {
					mMenu.findItem(R.id.item_grid).setVisible(!flag);
					mMenu.findItem(R.id.item_filter).setVisible(!flag);
					mMenu.findItem(R.id.item_sortby).setVisible(!flag ? true : false);
				}
				if(AppProperty.pinterest_share){
					mMenu.findItem(R.id.item_share).setVisible(flag);
				}
				if (AppProperty.pinterest_download) {
					mMenu.findItem(R.id.item_download).setVisible(flag);
					mMenu.findItem(R.id.item_attachment).setVisible(flag);
				} 
				mMenu.findItem(R.id.item_faviourate).setVisible(flag);
				mMenu.findItem(R.id.item_select_all).setVisible(flag);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setMultiSelectionMode() {
		if (!mMultiListMode) {
			mMultiListMode = true;
			hideDefaultMenu(true);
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
			return wsObj.updateAlbum(Integer.parseInt(params[0]), params[1], params[2],params[3],params[4]);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			dissmissProgressDialog();
			if (result) {
				showToast("Item Added");
				AppProperty.album_list .clear();
				new LoadAllAlbums().execute("0", "10");
			} else {
				showToast("Error Adding Item");
			}
			super.onPostExecute(result);
		}

	}

	public void customLoadMoreDataFromApi(int offset) {
		// Loads the next page of products while more data is available online.
		if (AppProperty.hasMoreData && !AppProperty.loginStatus.equalsIgnoreCase("offline")) {

			new LoadProductsWithPagination().execute();
		}
	}


	private void addToWishList(View v, Product product) {


		ImageView img = (ImageView) v;
	}

	public View createChildView(int resId, String tag_name) {
		CircleImageView img = new CircleImageView(getActivity());
		img.setBorderWidth(0);
		img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		img.setPadding(15, 15, 15, 15);
		img.setFillColor(ContextCompat.getColor(getActivity(), R.color.pinterestBackground));
		img.setImageResource(resId);
		img.setTag(tag_name);
		return img;
	}

	private void albumDialog(final String productId) {
		Dialog albumDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			albumDialog = new Dialog(
					mContext,
					android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			albumDialog = new Dialog(mContext);
		}
		albumDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		albumDialog.setTitle("Select Album");
		albumDialog.setCancelable(true);
		albumDialog.setContentView(R.layout.dialog_album);
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
		RecyclerView albumRv = (RecyclerView) albumDialog.findViewById(R.id.albumlist_rv);
		final Button createAlbum = (Button) albumDialog.findViewById(R.id.create_album_btn);
		albumRv.setLayoutManager(linearLayoutManager);
		albumRv.setHasFixedSize(false);
		final Dialog dialogAlbum=albumDialog;
		AlbumAdapter albumAdapter = new AlbumAdapter(mContext, mAlbumArrayList,new RecyclerListner() {
			
			@Override
			public void OnClickItem(View view, int postion) {
				String imageUrl="";
				Album album = (Album) mAlbumArrayList.get(postion);
				String productIds = album.getProductIds();
				if (productIds.contains(String.valueOf(productId))) {
					showToast("Product Already Exists");
				} else {
					StringBuilder builder = new StringBuilder();
					if (!productIds.equalsIgnoreCase("")) {
						builder.append(productIds);
						builder.append(",");
					}
					productIds = (builder.append(String.valueOf(productId))).toString();
					if(album.getImageUrl().startsWith("http")){
						imageUrl= album.getImageUrl().replace(AppProperty.IMAGEPATH, "");
					}else{
						imageUrl=album.getImageUrl();
					}
					new UpdateAlbum().execute(String.valueOf(album.getId()), album.getAlbumName(), album.getDescription(),
							imageUrl, productIds);
				}
				dialogAlbum.dismiss();
			}
		});
	
		createAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogAlbum.dismiss();
				createAlbum();
			}
		});
		albumRv.setAdapter(albumAdapter);
		albumDialog.show();
	}

	private void createAlbum() {

		Dialog createAlbumDialog;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			createAlbumDialog = new Dialog(
					mContext,
					android.R.style.Theme_Material_Light_Dialog_Alert);
		} else {
			createAlbumDialog = new Dialog(mContext);
		}
		createAlbumDialog.getWindow().setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		createAlbumDialog.setTitle("Create "+getString(R.string.album));
		createAlbumDialog.setCancelable(true);
		createAlbumDialog.setContentView(R.layout.dialog_create_album);
		mAlbumImage = (ImageView) createAlbumDialog.findViewById(R.id.album_iv);
		final EditText edt_name = (EditText) createAlbumDialog.findViewById(R.id.album_name_edt);
		final EditText edt_description = (EditText) createAlbumDialog.findViewById(R.id.album_description_edt);
		mEdtProducts = (EditText) createAlbumDialog.findViewById(R.id.album_products_edt);
		final Button createAlbum = (Button) createAlbumDialog.findViewById(R.id.create_album_btn);
		final Button cancelAlbum = (Button) createAlbumDialog.findViewById(R.id.cancel_album_btn);
		createAlbumDialog.show();
		final Dialog dialogCreateAlbum=createAlbumDialog;
		createAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlbumName = edt_name.getText().toString().trim();
				mAlbumDescription = edt_description.getText().toString().trim();
				if (mAlbumImage.getTag() == null) {
					showToast("Select Image");
				} else if (mAlbumName.isEmpty()) {
					showToast("Invalid Name"	);
				}
				else if (wsObj.isOnline()) {
					dialogCreateAlbum.dismiss();
					new UploadAlbumImage().execute(mAlbumImage.getTag().toString());
				} else {
					showToast(MessageList.msgNoInternetConn);
				}
			}
		});
		cancelAlbum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogCreateAlbum.dismiss();
			}
		});
		mAlbumImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 1003);
			}
		});
		
		mEdtProducts.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,SelectProductsForAlbumActivity.class);
				startActivityForResult(intent, 1004);
			}
		});
	}
	
	private void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	
	public class UploadAlbumImage extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			String image_url = params[0];
			if (image_url.startsWith("http")) {
				image_url = image_url.replace(AppProperty.IMAGEPATH, "");
				return image_url;
			}

			File file = new File(image_url);
			if (file.exists()) {
				return wsObj.uploadFile(file, "");
			} else {
				return "";
			}
		}

		@Override
		protected void onPostExecute(String image_id) {
			if (image_id != null && !image_id.equalsIgnoreCase("")) {
				new CreateAlbum().execute(mAlbumName, mAlbumDescription, image_id,""); 
			} else {
				showToast("Error Creating Album");
			}

		}
	}

	private void setMrpPrice(Product product, LinearLayout mrpPriceLayout, TextView mrpPrice, boolean isPinterest) {

		if (product.getAdditionalDetails() != null && !product.getAdditionalDetails().equalsIgnoreCase("")
				&& !product.getAdditionalDetails().equalsIgnoreCase("null")
				&& !product.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
			try {
				JSONObject jsonObject = new JSONObject(product.getAdditionalDetails());
				String mrp = "0";
				if (jsonObject.has("MRP")) {
					mrp = jsonObject.getString("MRP");
				}

				if (!mrp.equalsIgnoreCase("0")) {
					mrpPriceLayout.setVisibility(View.VISIBLE);
					if (isPinterest) {
						mrpPrice.setText(Html.fromHtml(mrp + "<font color='#32CD32'>"+"More"+"</font>"));
					} else {
						mrpPrice.setText(mrp);	
					}
					mrpPrice.setPaintFlags(mrpPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}
	
	public void deepLinkHandler() {	
		try {
			if (AppProperty.hasDeepLink || AppProperty.clickedDeepLink) {
				AppProperty.hasDeepLink = false;
				AppProperty.clickedDeepLink = false;
				if (AppProperty.deepLinkType.equalsIgnoreCase("product")) {
					int i, pId = 0;
					String dLink = AppProperty.deepLinkData;
					String[] params = dLink.split("&");
					for (String k : params) {
						String[] p = k.split("=");
						String key = p[0];
						String value = p[1];
						if (key.equalsIgnoreCase("pid")) {
							pId = Integer.parseInt(value);
						}
					}

					if (pId > 0) {
						for (i = 0; i < Constants.productsToDisplay.size(); i++) {
							if (pId == Constants.productsToDisplay.get(i)
									.getProductId()) {
								break;
							}
						}

					}
				}
			}
		} catch (Exception e) {
		
		}
	}
}
