/*
 * Connects a promo row holder to its views. The constructor looks up the four views by id, casts
 * them into the holder's fields, and gives each one a click listener that calls onClickView;
 * unbind later clears both the fields and the listeners. The binding keeps its own references to
 * the four views so unbind can detach the listeners after nulling the holder's fields.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class PromoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PromoAdapter.MyViewHolder target;

  private View tvNameView;

  private View tvDescriptionView;

  private View ivBannerView;

  private View selectBtnView;

  @UiThread
  public PromoAdapter$MyViewHolder_ViewBinding(final PromoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description, if the id is missing from the layout, so
    // every id here must exist in the inflated row.
    view = Utils.findRequiredView(source, R.id.promo_tv, "field 'tvName' and method 'onClickView'");
    target.tvName = Utils.castView(view, R.id.promo_tv, "field 'tvName'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the next frame, so a fast
    // double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rows_tv1, "field 'tvDescription' and method 'onClickView'");
    target.tvDescription = Utils.castView(view, R.id.main_rows_tv1, "field 'tvDescription'", TextView.class);
    tvDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_rows_img1, "field 'ivBanner' and method 'onClickView'");
    target.ivBanner = Utils.castView(view, R.id.main_rows_img1, "field 'ivBanner'", ImageView.class);
    ivBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_promo_btn, "field 'selectBtn' and method 'onClickView'");
    target.selectBtn = Utils.castView(view, R.id.select_promo_btn, "field 'selectBtn'", Button.class);
    selectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoAdapter.MyViewHolder target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
    target.ivBanner = null;
    target.selectBtn = null;

    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    ivBannerView.setOnClickListener(null);
    ivBannerView = null;
    selectBtnView.setOnClickListener(null);
    selectBtnView = null;
  }
}
