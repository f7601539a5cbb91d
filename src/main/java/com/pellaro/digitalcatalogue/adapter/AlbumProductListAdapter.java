/*
 * Shows album products in a RecyclerView, one row each with image, name, item code and a price
 * line, plus a delete button shown only when the isVisible flag is set. The constructor builds the
 * image options and picks the currency prefix once from AppProperty.buyerCurrencySymbol, so every
 * row uses the same prefix. onBindViewHolder reads the row's Product, loads its image through the
 * shared ImageLoader and passes taps on the delete button, details block and image to the
 * RecyclerListner with the row position. getAllSelectedProducts walks the same list to build a
 * comma-joined id string.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

public class AlbumProductListAdapter extends
    RecyclerView.Adapter<AlbumProductListAdapter.ViewHolder> {

  private ArrayList<Product> albumProductArrayList;
  private ImageLoader imageLoader;
  private Context context;
  private RecyclerListner mRecyclerListner;
  /**
   * Set once in the constructor; each bind uses it to show or hide the row's delete button.
   */
  private boolean isVisible = false;
  /**
   * Currency prefix put before every shown price. It is chosen once in the constructor and never
   * changed later.
   */
  private String mCurrency = "";

  private DisplayImageOptions imageOptions;

  public AlbumProductListAdapter(Context context, boolean isVisible,
      ArrayList<Product> albumProductArrayList, RecyclerListner listner) {
    this.context = context;
    this.isVisible = isVisible;
    this.albumProductArrayList = albumProductArrayList;
    this.imageLoader = ImageLoader.getInstance();
    this.mRecyclerListner = listner;
    // The error drawable stands in while loading, for an empty URI and on failure.
    // resetViewBeforeLoading clears a reused image view so it does not keep showing another
    // product's picture. RGB_565 uses 2 bytes per pixel instead of 4.
    imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error)
        .showImageOnLoading(R.drawable.ic_error)
        .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
        .delayBeforeLoading(50).cacheInMemory(true)
        .displayer(new FadeInBitmapDisplayer(1000))
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();

    // Chooses the prefix by buyer currency code: "INR" in any case gives R.string.Rs, a match with
    // R.string.code_hash gives R.string.code_sign, and any other value gives R.string.USD.
    if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
      mCurrency = context.getString(R.string.Rs);
    } else if (AppProperty.buyerCurrencySymbol
        .equalsIgnoreCase(context.getString(R.string.code_hash))) {
      mCurrency = context.getString(R.string.code_sign);
    } else {
      mCurrency = context.getString(R.string.USD);
    }

  }

  @Override
  public void setHasStableIds(boolean hasStableIds) {
    super.setHasStableIds(hasStableIds);
  }

  @Override
  public int getItemViewType(int position) {
    // Each position is returned as its own view type, so RecyclerView keeps a separate pool per
    // row and reuses a holder only for the same position.
    return position;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

    View view = LayoutInflater.from(viewGroup.getContext()).inflate(
        R.layout.item_album_product, viewGroup, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

    // The position is also captured by the click listeners below, so the callback gets the index
    // this row had when it was bound.
    final Product itemProduct = albumProductArrayList.get(position);
    viewHolder.tv_productName.setText(itemProduct.getName());
    viewHolder.tvItemCode.setText(itemProduct.getItemCode());

    imageLoader.displayImage(itemProduct.getImageURL(),
        viewHolder.imageView_product, imageOptions);

    // The layout's checkbox is hidden on every bind and is not used by this adapter.
    viewHolder.check_product.setVisibility(View.GONE);

    if (isVisible) {
      viewHolder.ivDelete.setVisibility(View.VISIBLE);
    } else {
      viewHolder.ivDelete.setVisibility(View.GONE);
    }

    // All three tap targets send the same position, so the listener must tell them apart by the
    // View it receives.
    viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        mRecyclerListner.OnClickItem(v, position);

      }
    });

    viewHolder.layoutDetails.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        mRecyclerListner.OnClickItem(v, position);

      }
    });

    viewHolder.imageView_product.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mRecyclerListner.OnClickItem(v, position);
      }
    });

    // For "Multiple", the price shown comes from the first entry in Constants.productData under
    // this product's id, not from getPriceToShow, and is followed by a green "More" label.
    if (itemProduct.getPriceToShow().equalsIgnoreCase("Multiple")) {

      if (!AppProperty.showPrice) {
        // With prices hidden, only a space and the green "More" label are shown.
        viewHolder.tvPrice.setText(Html.fromHtml(""
            + " "
            + "<font color='#32CD32'>"
            + "More"
            + "</font>"));
      } else {

        // The first entry's price1 is turned into a string and trimmed. If the result is "", "0.0"
        // or "0", the row shows only "More". For example, 0.0 becomes "0.0" and shows no number.
        if (!String
            .valueOf(
                Constants.productData.get(itemProduct.getProductId().intValue()).get(0)
                    .getPrice1()).trim().equals("")
            && !String
            .valueOf(
                Constants.productData.get(itemProduct.getProductId().intValue()).get(0)
                    .getPrice1()).trim().equals("0.0")
            && !String
            .valueOf(
                Constants.productData.get(itemProduct.getProductId().intValue()).get(0)
                    .getPrice1()).trim().equals("0")) {
          // Util.formater formats the price, and the result follows the currency prefix.
          // Html.fromHtml is needed so the font tag colours "More".
          viewHolder.tvPrice.setText(Html.fromHtml(mCurrency
              + Util.formater.format(Constants.productData.get(itemProduct
              .getProductId().intValue()).get(0).getPrice1())
              + " "
              + "<font color='#32CD32'>"
              + "More"
              + "</font>"));
        } else {
          viewHolder.tvPrice.setText(Html.fromHtml("" + ""
              + "<font color='#32CD32'>" + "More" + "</font>"));
        }

      }
    } else {

      // When AppProperty.showPrice is false, this branch sets nothing, so tvPrice and priceLayout
      // keep the state they already had.
      if (AppProperty.showPrice) {

        String price = itemProduct.getPriceToShow().trim();

        // A trimmed price that is blank or a zero form ("0", "0.0", "0.00") hides the whole price
        // block. For example, " 0.00 " trims to "0.00" and is hidden.
        if (price.equals("") || price.equals("0") || price.equals("0.0")
            || price.equals("0.00")) {
          viewHolder.priceLayout.setVisibility(View.GONE);
        } else {
          viewHolder.priceLayout.setVisibility(View.VISIBLE);
          // The shown text uses the untrimmed getPriceToShow value. For example, "250" becomes
          // mCurrency followed by "250".
          viewHolder.tvPrice.setText(mCurrency + itemProduct.getPriceToShow());
        }

      }
    }

  }

  /**
   * Collects the ids of products whose isSelected() returns false, each id followed by a comma.
   * The raw string therefore ends with a comma before it goes to Util.removeCommas. An empty list
   * gives an empty string before that call.
   */
  public String getAllSelectedProducts() {
    ArrayList<Product> selProList = new ArrayList<>();
    StringBuilder stringBuilder = new StringBuilder();
    for (Product i : albumProductArrayList) {
      if (!i.isSelected()) {
        selProList.add(i);
        stringBuilder.append("" + i.getProductId());
        stringBuilder.append(",");

      }
    }
    return Util.removeCommas(stringBuilder.toString().trim());
  }

  @Override
  public int getItemCount() {
    return albumProductArrayList.size();
  }

  /**
   * Looks up the row's views once per holder, then hands the row root and the configured font to
   * WebServices.setFont.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout priceLayout;
    private TextView tv_productName;
    private LinearLayout layoutDetails;
    private TextView tvItemCode;
    private TextView tvPrice;
    private ImageView imageView_product;
    private CheckBox check_product;
    private ImageButton ivDelete;

    public ViewHolder(View v) {
      super(v);

      this.imageView_product = (ImageView) v.findViewById(R.id.product_iv);
      this.tv_productName = (TextView) v.findViewById(R.id.product_name_tv);
      this.tvItemCode = (TextView) v.findViewById(R.id.itemcode_tv);
      this.tvPrice = (TextView) v.findViewById(R.id.price_tv);
      priceLayout = (LinearLayout) v.findViewById(R.id.price_layout);
      this.check_product = (CheckBox) v.findViewById(R.id.product_checkbox);
      this.ivDelete = (ImageButton) v.findViewById(R.id.product_delete_btn);
      layoutDetails = (LinearLayout) v.findViewById(R.id.details);
      WebServices webservice = new WebServices();

      // If the font asset named by AppProperty.fontStyle cannot be loaded, the exception is
      // printed and the row keeps its default typeface.
      try {
        Typeface font = Typeface.createFromAsset(UILApplication.getAppContext()
            .getAssets(), AppProperty.fontStyle);
        ViewGroup mylayout = (ViewGroup) v.findViewById(R.id.mylayout);
        webservice.setFont(mylayout, font);

      } catch (Exception e) {
        e.printStackTrace();
      }

    }

  }

}
