/*
 * Shows the static AppProperty.mSubCategoryList as a RecyclerView of category tiles. The
 * constructor installs image options on ProductInfoDialog.options, which every bind passes to the
 * shared image loader. onCreateViewHolder picks a row layout from HomeFragment.mType and the app
 * features, and the ViewHolder looks up the views and applies font and height. onBindViewHolder
 * fills in the text and starts the image load. Item count and binding read the same static list,
 * so changes to it must be followed by notifying the adapter.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.milalor.util.Util;

public  class SubCatAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder>{
	private Context mContext;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public SubCatAdapter(Context context) {
		mContext = context;
		// Replaces the options object shared with ProductInfoDialog. Loading, empty-URI and failed
		// images all show ic_error. Images are cached in memory and on disk, fade in over 300 ms
		// and are decoded as RGB_565.
		ProductInfoDialog.options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheOnDisk(true)
				.cacheInMemory(true).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view;
		// mType 1 uses the main category row, either plain or card depending on a feature flag;
		// any other value uses item_home_category. Every layout needs the image, text,
		// text_outside, product_count_tv and both title frame ids, because the ViewHolder uses
		// them without null checks.
		if (HomeFragment.mType == 1) {
			if (!UILApplication.getAppFeatures().isShow_category_card_layout()) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.main_cat_rows, parent, false);

			} else {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.main_cat_rows_card, parent, false);

			}
		} else {
			view = LayoutInflater.from(mContext).inflate(
					R.layout.item_home_category, parent, false);

		}
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		Category category = AppProperty.mSubCategoryList.get(position);
		ViewHolder holder = (ViewHolder) viewHolder;

		// The name shows in exactly one of the inside or outside frames. Both frames are set in
		// each branch because views are recycled. The check below hides both frames when names are
		// off, overriding this choice.
		if (UILApplication.getAppFeatures().isShow_category_name_inside()) {
			holder.mTitleLyt.setVisibility(View.VISIBLE);
			holder.mTitleLytOutSide.setVisibility(View.GONE);
		} else {
			holder.mTitleLyt.setVisibility(View.GONE);
			holder.mTitleLytOutSide.setVisibility(View.VISIBLE);
		}

		if (!UILApplication.getAppFeatures().isShow_category_name()) {
			holder.mTitleLyt.setVisibility(View.GONE);
			holder.mTitleLytOutSide.setVisibility(View.GONE);
		}
		// Any failure while binding is printed and swallowed, which can leave the tile partly
		// filled.
		try {

			holder.name.setText(AppProperty.mSubCategoryList
					.get(position).getCategoryName());
			holder.category_name_out_side.setText(AppProperty.mSubCategoryList
					.get(position).getCategoryName());
			// For every merchant path except COLLEGE, both names scroll as an endless single-line
			// marquee. setSelected(true) is what starts the scrolling.
			if (!ClientConfig.merchantPath.equalsIgnoreCase("COLLEGE")) {
				holder.name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				holder.name.setFocusable(true);
				holder.name.setFocusableInTouchMode(true);
				holder.name.setSingleLine(true);
				holder.name.setSelected(true);
				holder.name.setMarqueeRepeatLimit(-1);
				holder.category_name_out_side.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				holder.category_name_out_side.setFocusable(true);
				holder.category_name_out_side.setFocusableInTouchMode(true);
				holder.category_name_out_side.setSingleLine(true);
				holder.category_name_out_side.setSelected(true);
				holder.category_name_out_side.setMarqueeRepeatLimit(-1);
			}
			holder.productCount.setText(AppProperty.mSubCategoryList.get(position).getProductCount());
			// The name drops to 14sp only when the home fragment and its grid view exist.
			// Otherwise a recycled view keeps whatever size it already had.
			if (MainActivity.fragment_home != null && MainActivity.fragment_home.mGridView != null)
				holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// The listener callbacks do nothing, so the options alone decide the placeholder and
			// error images.
			imageLoader.displayImage(AppProperty.mSubCategoryList.get(position).getImageURL(),
					holder.imageView, ProductInfoDialog.options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return AppProperty.mSubCategoryList.size();
	}
	/**
	 * Holds one tile's views. The scale type comes from ClientConfig, and the font is loaded from
	 * the AppProperty.fontStyle asset for each holder. If the font fails to load, the error is
	 * printed and the default typeface is kept.
	 */
	public class ViewHolder extends  RecyclerView.ViewHolder{
		ImageView imageView;
		TextView name, productCount, category_name_out_side;
		FrameLayout mTitleLyt, mTitleLytOutSide;

		public ViewHolder(@NonNull View convertView) {
			super(convertView);
			imageView = (ImageView) convertView.findViewById(R.id.image);
			mTitleLyt = (FrameLayout) convertView.findViewById(R.id.category_lyt);
			mTitleLytOutSide = (FrameLayout) convertView.findViewById(R.id.category_lyt_outside);
			imageView.setScaleType(ClientConfig.homeImageScaleType);
			name = (TextView) convertView.findViewById(R.id.text);
			category_name_out_side = (TextView) convertView.findViewById(R.id.text_outside);
			productCount = (TextView) convertView.findViewById(R.id.product_count_tv);
			try {
				Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
				name.setTypeface(tf);
				category_name_out_side.setTypeface(tf);
				productCount.setTypeface(tf);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When the category_item_height feature is non-empty, it is parsed as an integer and
			// converted by Util.convertPixelsToDp to give a full-width image height. The value
			// must be numeric, because this parse is not inside the try block.
			if (!Util.getFeature(UILApplication.getAppContext().getString(R.string.category_item_height)).isEmpty()) {
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						Util.convertPixelsToDp(Integer.parseInt(Util.getFeature(UILApplication.getAppContext()
								.getString(R.string.category_item_height))))));
			}
		}
	}
}
