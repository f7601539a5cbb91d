/*
 * Full-screen image viewer whose content depends on which intent extra started it. A product
 * position builds a gallery from the product's main image plus its comma-separated extra image
 * names. An image list builds one from the given URLs, with the selected entry flagged. Two
 * single-URL extras show one image, and with no known extra it shows the static bitmap field.
 * Gallery modes fill a horizontal thumbnail list and a ViewPager, with thumbnail taps moving the
 * pager. Screenshots are blocked when the app setting disallows them, and an optional watermark
 * depends on the merchant path.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.CustomPagerAdapter;
import com.pellaro.dclist.MultiImage;
import com.pellaro.dclist.MultiImageListAdapter;
import com.pellaro.dclist.MultiImageListner;
import com.pellaro.dclist.OnImageClick;

import java.util.ArrayList;

public class ImageFullSize extends BaseActivity {
	/**
	 * Read only in the fallback branch, when no recognised extra is present; if it was never set,
	 * the image view is given null. Being static, it outlives the activity.
	 */
	public static Bitmap bitmap;
	private Context mContext;
	private TextView mWaterMarkTv;
	private DisplayImageOptions options;
	private RecyclerView mRVImages;
	private ArrayList<MultiImage> stringArrayList;
	/**
	 * One static WebServices instance shared by every ImageFullSize; here it only sets the task
	 * icon and color.
	 */
	private static WebServices wsObj = new WebServices();
	private View hiddenPanel;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_fullsize);
		mContext=this;
		//-----------hide screen shot------------//
		if(AppProperty.screenShotAllowed==false){
			try {
				// FLAG_SECURE keeps the window content out of screenshots and the recent-apps
				// preview; it is set in onCreate, before the window is first drawn.
				getWindow().setFlags(WindowManager.LayoutParams. FLAG_SECURE,
						WindowManager.LayoutParams. FLAG_SECURE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        try {
            wsObj.setTaskIconAndColor(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
		hiddenPanel = (View) findViewById(R.id.hidden_panel);
		Typeface font=Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
		ViewGroup vg = (ViewGroup) findViewById(R.id.mylayout);
		// Gives the asset font to every TextView-derived view in the root layout, nested groups
		// included.
		setFont(vg, font);

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		final ImageView btn_see_large=(ImageView) vg.findViewById(R.id.ImageFullSize);

		mWaterMarkTv=(TextView) findViewById(R.id.watermark_tv);

		// Runs after mWaterMarkTv is found, since setWaterMark writes to it.
		setWaterMark();
		//----------images list view--------//
		mRVImages = (RecyclerView) findViewById(R.id.multiImageRecycler);
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
		mRVImages.setHasFixedSize(true);
		mRVImages.setLayoutManager(layoutManager);
		final ImageView btn_full_large=(ImageView) vg.findViewById(R.id.normalsize);
		final ViewPager mViewPager =(ViewPager) findViewById(R.id.pager);
		final LinearLayout single_image_lyt = findViewById(R.id.layout_single_image);

		// Extras are checked in this order, so when several are present the first match wins:
		// product position, image list, the two single-URL extras, then the static bitmap.
		if (getIntent().hasExtra("PRODUCTPOS")) {
			hiddenPanel.setVisibility(View.VISIBLE);

			// PRODUCTPOS indexes Constants.productsToDisplay, while SELECTEDPOS indexes the
			// gallery list built below, where index 0 is the product's main image.
			int pos = getIntent().getIntExtra("PRODUCTPOS",0);
			int selectedPos = getIntent().getIntExtra("SELECTEDPOS",0);
			try {
				String multiImageUrl = Constants.productsToDisplay.get(pos).getMultiImageUrl();
				// An empty multi-image string leaves stringArrayList null, and the visibility
				// lines below use that to show the single-image layout. A null string throws into
				// the catch with the same result.
				if(!multiImageUrl.equalsIgnoreCase("")){
					stringArrayList = new ArrayList<MultiImage>();
					stringArrayList.clear();
					// Example: main image A and the string "b.jpg,c.jpg" give [A,
					// host+merchant/b.jpg, host+merchant/c.jpg]. Extra names are joined to the
					// merchant folder, while the main URL is used as it is.
					String[] multiImageArray = multiImageUrl.split(",");
					String multiImageUrl1 = ClientConfig.FILES_HOSTNAME+ClientConfig.merchantPath+"/";
					stringArrayList.add(new MultiImage(Constants.productsToDisplay.get(pos).getImageURL(),false));
					for(int i=0;i<multiImageArray.length;i++){
                        stringArrayList.add(new MultiImage(multiImageUrl1+multiImageArray[i],false));
					}
					// A SELECTEDPOS beyond the list throws IndexOutOfBoundsException here, caught
					// below, after the list exists but before the thumbnail adapter is set.
					imageLoader.displayImage(stringArrayList.get(selectedPos).getUrl(), btn_see_large, options);
					MultiImageListAdapter mAdapter = new MultiImageListAdapter(
							mContext, stringArrayList, new MultiImageListner() {
						@Override
						public void OnClickImage(int pos) {


							// Thumbnails and pager share stringArrayList, so a thumbnail's index
							// is also its page.
							mViewPager.setCurrentItem(pos);

						}
					});

					mRVImages.setAdapter(mAdapter);
				} else {
					imageLoader.displayImage(Constants.productsToDisplay.get(pos).getImageURL(), btn_see_large, options);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A non-null list means the gallery was built, so the pager replaces the single-image
			// layout.
			mViewPager.setVisibility(stringArrayList != null ? View.VISIBLE : View.GONE);
			single_image_lyt.setVisibility(stringArrayList != null ? View.GONE : View.VISIBLE);

			// The pager gets the same list object as the thumbnails, and its image-click callback
			// does nothing.
			CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(ImageFullSize.this, stringArrayList, new OnImageClick() {

				@Override
				public void onImageClick(View v, int pos) {

				}
			});

			mViewPager.setAdapter(mCustomPagerAdapter);
			mViewPager.setCurrentItem(selectedPos);
		} else if (getIntent().hasExtra("IMAGELIST")) {
			hiddenPanel.setVisibility(View.VISIBLE);
			int pos = getIntent().getIntExtra("POS",0);
			int selectPos = getIntent().getIntExtra("SELECTEDPOS",0);
			ArrayList<String> imageList = getIntent().getStringArrayListExtra("IMAGELIST");
			if(imageList!=null){
				try {
					if(imageList.size()>0) {
						stringArrayList = new ArrayList<>();
						stringArrayList.clear();
						for (int i = 0; i < imageList.size(); i++) {
							// Only the entry at SELECTEDPOS gets true as the MultiImage flag. With
							// an index outside the list every entry gets false, and the
							// get(selectPos) below throws and is caught before the thumbnail
							// adapter is set.
							if (i==selectPos){
								stringArrayList.add(new MultiImage(imageList.get(i),true));
							}else {
								stringArrayList.add(new MultiImage(imageList.get(i),false));
							}
						}
						imageLoader.displayImage(stringArrayList.get(selectPos).getUrl(), btn_see_large, options);
						MultiImageListAdapter mAdapter = new MultiImageListAdapter(
								mContext, stringArrayList, new MultiImageListner() {
							@Override
							public void OnClickImage(int pos) {

								mViewPager.setCurrentItem(pos);
							}
						});
						mRVImages.setAdapter(mAdapter);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Here the pager is shown whether or not the list was built.
			mViewPager.setVisibility(View.VISIBLE);
			single_image_lyt.setVisibility(View.GONE);

			CustomPagerAdapter mCustomPagerAdapter = new CustomPagerAdapter(ImageFullSize.this, stringArrayList, new OnImageClick() {

				@Override
				public void onImageClick(View v, int pos) {

				}
			});

			mViewPager.setAdapter(mCustomPagerAdapter);
			mViewPager.setCurrentItem(selectPos);
		}else if (getIntent().hasExtra("PRODUCTIMAGE")) {
			// Both single-URL extras act alike: no thumbnail panel, no pager, just that URL loaded
			// into the large image view.
			String imageURL = getIntent().getStringExtra("PRODUCTIMAGE");
			hiddenPanel.setVisibility(View.GONE);
			single_image_lyt.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);
			imageLoader.displayImage(imageURL, btn_see_large, options);
		}else if (getIntent().hasExtra("PRODUCTIMAGERESULT")) {
			String imageURL = getIntent().getStringExtra("PRODUCTIMAGERESULT");
			hiddenPanel.setVisibility(View.GONE);
			single_image_lyt.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);
			imageLoader.displayImage(imageURL, btn_see_large, options);
		}else {
			hiddenPanel.setVisibility(View.GONE);
			single_image_lyt.setVisibility(View.VISIBLE);
			mViewPager.setVisibility(View.GONE);

			btn_see_large.setImageBitmap(bitmap);
		}

		// Returning false leaves the touch unconsumed, so the click listener below still receives
		// the tap.
		btn_full_large.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		btn_full_large.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the normal-size control closes the viewer.
				finish();
			}
		});

	}

	@Override
	protected void grandPermission(int requestCode, boolean isGrantPermission) {

	}

	/**
	 * Only two merchant paths show a watermark. One uses the first non-empty of buyer name,
	 * company name and phone, and keeps the layout's text when all three are empty; the other
	 * shows a fixed string resource. For other paths the view keeps its layout visibility.
	 */
	private void setWaterMark() {
		if(ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")){
			mWaterMarkTv.setVisibility(View.VISIBLE);
			try {
				if(AppProperty.buyerName!=null && !AppProperty.buyerName.equalsIgnoreCase("")){
					mWaterMarkTv.setText(AppProperty.buyerName);
				}else if(AppProperty.buyercompanyName!=null && !AppProperty.buyercompanyName.equalsIgnoreCase("")){
					mWaterMarkTv.setText(AppProperty.buyercompanyName);
				} else if(AppProperty.buyerphone!=null && !AppProperty.buyerphone.equalsIgnoreCase("")){
					mWaterMarkTv.setText(AppProperty.buyerphone);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
			mWaterMarkTv.setVisibility(View.VISIBLE);
			try {
				mWaterMarkTv.setText(R.string.watermark_text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/* This method is used to set the TypeFace to the EditText, button and TextView. */
	public void setFont(ViewGroup group, Typeface font) {
		// Walks the direct children. Any TextView subclass, EditText and Button included, gets the
		// font, and other ViewGroups are recursed into so the whole tree is covered.
		int count = group.getChildCount();
		View v;
		for (int i = 0; i < count; i++) {
			v = group.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setTypeface(font);
			} else if (v instanceof EditText) {
				((EditText) v).setTypeface(font);
			} else if (v instanceof Button) {
				((Button) v).setTypeface(font);
			} else if (v instanceof ViewGroup)
				setFont((ViewGroup) v, font);
		}
	}

	private boolean isPanelShown() {
		// True only after one of the two gallery branches showed the thumbnail panel.
		return hiddenPanel.getVisibility() == View.VISIBLE;
	}
}
