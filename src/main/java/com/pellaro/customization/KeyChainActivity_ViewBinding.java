/*
 * Connects the views in a KeyChainActivity's layout to the activity's fields and sends their
 * clicks to its handler methods, under Butter Knife's Unbinder contract. The two-argument
 * constructor looks up each view by id under a root view, casts it and assigns it to the activity.
 * For each clickable view it also keeps a private reference and attaches a debouncing listener
 * that calls the matching handler. Several views share one handler, so the layout, icon and label
 * of a menu entry all start the same action. unbind reverses all of this: it clears the activity's
 * fields, detaches each listener and drops the private references, and it can succeed only once
 * per instance.
 */
package com.pellaro.customization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaro.dcthukraloptics.R;
import com.milalor.util.MaterialRippleLayout;
import com.readystatesoftware.viewbadger.BadgeView;

/**
 * This is the class to bind all the views used in the layout of the {@link KeyChainActivity}
 */
public class KeyChainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private KeyChainActivity target;

  /**
   * Each of these fields holds a view that got a click listener, 39 in all. They are kept so that
   * unbind can detach exactly those listeners. Two of them, changeTemplateIvView and
   * changeTemplateTvView, have no matching field on the activity, so this binding is the only
   * place that holds them.
   */
  private View menuLayoutLytView;
  private View menuTemplateLytView;
  private View menuColorLytView;
  private View menuTextLytView;
  private View menuStickerLytView;
  private View menuEffectsLytView;
  private View menuBackgroundLytView;
  private View layoutIvView;
  private View templateIvView;
  private View colorIvView;
  private View textIvView;
  private View stickerIvView;
  private View effectIvView;
  private View backgroundIvView;
  private View layoutTvView;
  private View templateTvView;
  private View colorTvView;
  private View textTvView;
  private View stickerTvView;
  private View effectTvView;
  private View backgroundTvView;
  private View optionBackView;
  private View changeTemplateView;
  private View menuGalleryLytView;
  private View menuCropLytView;
  private View galleryTvView;
  private View cropTvView;
  private View galleryIvView;
  private View cropIvView;
  private View closeBtnView;
  private View resetBtnView;
  private View materialMinusView;
  private View materialPlusView;
  private View addToCartBtnView;
  private View materialAddView;
  private View viewCartBtnView;
  private View menuChangeTemplateLytView;
  private View changeTemplateIvView;
  private View changeTemplateTvView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window, toolbar
   * included. setContentView must already have run, or the required lookups find nothing and
   * throw.
   */
  @UiThread
  public KeyChainActivity_ViewBinding(KeyChainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread because it touches views and sets listeners. Each required lookup
   * throws IllegalStateException if its id is absent under source or the view has the wrong type.
   * If that happens partway, the fields and listeners already set stay in place, and no Unbinder
   * is returned that could clear them.
   */
  @UiThread
  public KeyChainActivity_ViewBinding(final KeyChainActivity target, View source) {
    this.target = target;

    // One scratch local is reused for every view that needs a listener. It is copied into its own
    // field before the next lookup overwrites it.
    View view;
    // Views used only as fields are fetched and cast in one call. The quoted text names the field,
    // and Butter Knife puts it in the exception message when the id is missing or the type is
    // wrong.
    target.mMenyLyt = Utils.findRequiredViewAsType(source, R.id.menu_lyt, "field 'mMenyLyt'", LinearLayout.class);
    target.mItemsLyt = Utils.findRequiredViewAsType(source, R.id.items_lyt, "field 'mItemsLyt'", LinearLayout.class);
    target.mCustomizeParentFrame = Utils.findRequiredViewAsType(source, R.id.customization_parent, "field 'mCustomizeParentFrame'", FrameLayout.class);
    target.mCustomizeImagesFrame = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mCustomizeImagesFrame'", RelativeLayout.class);
    target.mProductIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'mProductIv'", ImageView.class);
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    target.mStickerRv = Utils.findRequiredViewAsType(source, R.id.sticker_rv, "field 'mStickerRv'", RecyclerView.class);
    target.mEffectsRv = Utils.findRequiredViewAsType(source, R.id.effects_rv, "field 'mEffectsRv'", RecyclerView.class);
    // For clickable views the lookup and the cast are two steps, so the raw View can be kept for
    // unbind and given a listener. The description names both the field and the handler so that a
    // failure message points at either.
    view = Utils.findRequiredView(source, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt' and method 'onLayoutClicked'");
    target.mMenuLayout_Lyt = Utils.castView(view, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt'", LinearLayout.class);
    menuLayoutLytView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back on the main thread, which stops double taps from running a handler
    // twice. The anonymous listener captures target, which is why unbind has to remove it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through. Because menu_layout_lyt, layout_iv and layout_tv all
        // call onLayoutClicked, the handler can tell them apart only by this argument's id.
        target.onLayoutClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt' and method 'onTemplateClicked'");
    target.mMenuTemplate_Lyt = Utils.castView(view, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt'", LinearLayout.class);
    menuTemplateLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTemplateClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_color_lyt, "field 'mMenuColor_Lyt' and method 'onColorClicked'");
    target.mMenuColor_Lyt = Utils.castView(view, R.id.menu_color_lyt, "field 'mMenuColor_Lyt'", LinearLayout.class);
    menuColorLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onColorClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_text_lyt, "field 'mMenuText_Lyt' and method 'onTextClicked'");
    target.mMenuText_Lyt = Utils.castView(view, R.id.menu_text_lyt, "field 'mMenuText_Lyt'", LinearLayout.class);
    menuTextLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt' and method 'onStickerClicked'");
    target.mMenuSticker_Lyt = Utils.castView(view, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt'", LinearLayout.class);
    menuStickerLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStickerClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt' and method 'onEffectsClicked'");
    target.mMenuEffects_Lyt = Utils.castView(view, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt'", LinearLayout.class);
    menuEffectsLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEffectsClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt' and method 'onBackgroundClicked'");
    target.mMenuBackground_Lyt = Utils.castView(view, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt'", LinearLayout.class);
    menuBackgroundLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackgroundClicked(clicked);
      }
    });
    // This id comes from the constraintlayout library's R class, not the app's own R. The lookup
    // succeeds only if a LinearLayout in this layout carries that id.
    target.mParent_Lyt = Utils.findRequiredViewAsType(source, androidx.constraintlayout.widget.R.id.parent, "field 'mParent_Lyt'", LinearLayout.class);
    // This starts the icon row. Each menu icon calls the same handler as its menu layout above, so
    // tapping the icon behaves like tapping the surrounding entry.
    view = Utils.findRequiredView(source, R.id.layout_iv, "field 'mLayoutIv' and method 'onLayoutClicked'");
    target.mLayoutIv = Utils.castView(view, R.id.layout_iv, "field 'mLayoutIv'", ImageView.class);
    layoutIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_iv, "field 'mTemplateIv' and method 'onTemplateClicked'");
    target.mTemplateIv = Utils.castView(view, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
    templateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTemplateClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_iv, "field 'mColorIv' and method 'onColorClicked'");
    target.mColorIv = Utils.castView(view, R.id.color_iv, "field 'mColorIv'", ImageView.class);
    colorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onColorClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iv, "field 'mTextIv' and method 'onTextClicked'");
    target.mTextIv = Utils.castView(view, R.id.text_iv, "field 'mTextIv'", ImageView.class);
    textIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_iv, "field 'mStickerIv' and method 'onStickerClicked'");
    target.mStickerIv = Utils.castView(view, R.id.sticker_iv, "field 'mStickerIv'", ImageView.class);
    stickerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStickerClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_iv, "field 'mEffectsIv' and method 'onEffectsClicked'");
    target.mEffectsIv = Utils.castView(view, R.id.effect_iv, "field 'mEffectsIv'", ImageView.class);
    effectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEffectsClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_iv, "field 'mBackgroundIv' and method 'onBackgroundClicked'");
    target.mBackgroundIv = Utils.castView(view, R.id.background_iv, "field 'mBackgroundIv'", ImageView.class);
    backgroundIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackgroundClicked(clicked);
      }
    });
    // This starts the label row, which again reuses the layout, template, color, text, sticker,
    // effects and background handlers. A maintainer renaming a handler must keep all three views
    // of an entry in step.
    view = Utils.findRequiredView(source, R.id.layout_tv, "field 'mLayoutTv' and method 'onLayoutClicked'");
    target.mLayoutTv = Utils.castView(view, R.id.layout_tv, "field 'mLayoutTv'", TextView.class);
    layoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_tv, "field 'mTemplateTv' and method 'onTemplateClicked'");
    target.mTemplateTv = Utils.castView(view, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
    templateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTemplateClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_tv, "field 'mColorTv' and method 'onColorClicked'");
    target.mColorTv = Utils.castView(view, R.id.color_tv, "field 'mColorTv'", TextView.class);
    colorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onColorClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv, "field 'mTextTv' and method 'onTextClicked'");
    target.mTextTv = Utils.castView(view, R.id.text_tv, "field 'mTextTv'", TextView.class);
    textTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_tv, "field 'mStickerTv' and method 'onStickerClicked'");
    target.mStickerTv = Utils.castView(view, R.id.sticker_tv, "field 'mStickerTv'", TextView.class);
    stickerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStickerClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_tv, "field 'mEffectsTv' and method 'onEffectsClicked'");
    target.mEffectsTv = Utils.castView(view, R.id.effect_tv, "field 'mEffectsTv'", TextView.class);
    effectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEffectsClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_tv, "field 'mBackgroundTv' and method 'onBackgroundClicked'");
    target.mBackgroundTv = Utils.castView(view, R.id.background_tv, "field 'mBackgroundTv'", TextView.class);
    backgroundTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackgroundClicked(clicked);
      }
    });
    // option_back has its own handler, onBackClicked, which is separate from onCloseClicked on
    // close_btn further down.
    view = Utils.findRequiredView(source, R.id.option_back, "field 'mOptionBackBtn' and method 'onBackClicked'");
    target.mOptionBackBtn = Utils.castView(view, R.id.option_back, "field 'mOptionBackBtn'", ImageButton.class);
    optionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClicked(clicked);
      }
    });
    // The toolbar is bound as a field only and gets no listener here, so it has no entry in
    // unbind's listener section.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // change_template is the first of four views that call onTemplateChangeClicked. The others are
    // menu_change_template_lyt, change_template_iv and change_template_tv near the end.
    view = Utils.findRequiredView(source, R.id.change_template, "field 'mChangeTemplateBtn' and method 'onTemplateChangeClicked'");
    target.mChangeTemplateBtn = Utils.castView(view, R.id.change_template, "field 'mChangeTemplateBtn'", TextView.class);
    changeTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTemplateChangeClicked(clicked);
      }
    });
    // The gallery and crop entries follow the same layout, label and icon pattern as the menu
    // above. Three views each call onGalleryClicked and onCropClicked.
    view = Utils.findRequiredView(source, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt' and method 'onGalleryClicked'");
    target.mMenuGallery_Lyt = Utils.castView(view, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt'", LinearLayout.class);
    menuGalleryLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGalleryClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt' and method 'onCropClicked'");
    target.mMenuCrop_Lyt = Utils.castView(view, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt'", LinearLayout.class);
    menuCropLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCropClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_tv, "field 'mGalleryTv' and method 'onGalleryClicked'");
    target.mGalleryTv = Utils.castView(view, R.id.gallery_tv, "field 'mGalleryTv'", TextView.class);
    galleryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGalleryClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_tv, "field 'mCropTv' and method 'onCropClicked'");
    target.mCropTv = Utils.castView(view, R.id.crop_tv, "field 'mCropTv'", TextView.class);
    cropTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCropClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_iv, "field 'mGalleryIv' and method 'onGalleryClicked'");
    target.mGalleryIv = Utils.castView(view, R.id.gallery_iv, "field 'mGalleryIv'", ImageView.class);
    galleryIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGalleryClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_iv, "field 'mCropIv' and method 'onCropClicked'");
    target.mCropIv = Utils.castView(view, R.id.crop_iv, "field 'mCropIv'", ImageView.class);
    cropIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCropClicked(clicked);
      }
    });
    // close_btn is cast to ImageButton while reset_btn below is a Button. The cast fails if the
    // layout's widget type differs from these.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCustomizeCloseIb' and method 'onCloseClicked'");
    target.mCustomizeCloseIb = Utils.castView(view, R.id.close_btn, "field 'mCustomizeCloseIb'", ImageButton.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mResetCustomizeBtn' and method 'onResetClicked'");
    target.mResetCustomizeBtn = Utils.castView(view, R.id.reset_btn, "field 'mResetCustomizeBtn'", Button.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResetClicked(clicked);
      }
    });
    // These four quantity containers and the edit field are fields only. Clicks reach the activity
    // through the buttons inside them, bound below, and not through the containers.
    target.mSingleAddRemoveLyt = Utils.findRequiredViewAsType(source, R.id.add_single_lyt, "field 'mSingleAddRemoveLyt'", LinearLayout.class);
    target.mMaterialRemoveLyt = Utils.findRequiredViewAsType(source, R.id.material_minus_lyt, "field 'mMaterialRemoveLyt'", MaterialRippleLayout.class);
    target.mMaterialAddLyt = Utils.findRequiredViewAsType(source, R.id.material_plus_lyt, "field 'mMaterialAddLyt'", MaterialRippleLayout.class);
    target.mMaterialAddMultipleLyt = Utils.findRequiredViewAsType(source, R.id.add_cart_btn_lyt, "field 'mMaterialAddMultipleLyt'", MaterialRippleLayout.class);
    // The id fabEdt is cast to EditText. Whatever text it holds is read by the activity itself,
    // not by this binding.
    target.mQuantityEdt = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'mQuantityEdt'", EditText.class);
    // The material_minus view, kept in field mRemoveBtn, dispatches to onAddClicked. The
    // material_plus view, just below, dispatches to onPlusClicked.
    view = Utils.findRequiredView(source, R.id.material_minus, "field 'mRemoveBtn' and method 'onAddClicked'");
    target.mRemoveBtn = Utils.castView(view, R.id.material_minus, "field 'mRemoveBtn'", ImageButton.class);
    materialMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_plus, "field 'mAddBtn' and method 'onPlusClicked'");
    target.mAddBtn = Utils.castView(view, R.id.material_plus, "field 'mAddBtn'", ImageButton.class);
    materialPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlusClicked(clicked);
      }
    });
    // add_to_cart_btn, held as mAddMultipleBtn, calls onAddMultipleItemClicked. materialAdd, held
    // as mAddToCartBtn, calls onAddToCartClicked. The ids and field names do not pair one to one.
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'mAddMultipleBtn' and method 'onAddMultipleItemClicked'");
    target.mAddMultipleBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'mAddMultipleBtn'", Button.class);
    addToCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddMultipleItemClicked(clicked);
      }
    });
    // The MaterialRippleLayout wrapper is bound as a field with no listener, so taps on it are
    // handled by the materialAdd button it contains.
    target.mAddToCartLyt = Utils.findRequiredViewAsType(source, R.id.material_add_lyt, "field 'mAddToCartLyt'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.materialAdd, "field 'mAddToCartBtn' and method 'onAddToCartClicked'");
    target.mAddToCartBtn = Utils.castView(view, R.id.materialAdd, "field 'mAddToCartBtn'", Button.class);
    materialAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddToCartClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cart_btn, "field 'mViewCartBtn' and method 'onViewCartClicked'");
    target.mViewCartBtn = Utils.castView(view, R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    viewCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCartClicked(clicked);
      }
    });
    // The cart badge is a BadgeView looked up like any other view. Its count is set elsewhere
    // through this field.
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'mBadgeView'", BadgeView.class);
    // The change-template menu entry is the second view that calls onTemplateChangeClicked.
    view = Utils.findRequiredView(source, R.id.menu_change_template_lyt, "field 'mMenuChangeTemplate_Lyt' and method 'onTemplateChangeClicked'");
    target.mMenuChangeTemplate_Lyt = Utils.castView(view, R.id.menu_change_template_lyt, "field 'mMenuChangeTemplate_Lyt'", LinearLayout.class);
    menuChangeTemplateLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTemplateChangeClicked(clicked);
      }
    });
    // This view and change_template_tv are bound for their click alone. No activity field receives
    // them, so the private field is their only reference, and the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.change_template_iv, "method 'onTemplateChangeClicked'");
    changeTemplateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTemplateChangeClicked(clicked);
      }
    });
    // This is the fourth view that calls onTemplateChangeClicked. It is also the last listener
    // set, matching the last pair in unbind.
    view = Utils.findRequiredView(source, R.id.change_template_tv, "method 'onTemplateChangeClicked'");
    changeTemplateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTemplateChangeClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override this method must call super, or the activity keeps its view
   * references and the listeners that capture it. Like the constructor, it is meant for the main
   * thread.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local so it can still be used after the field is cleared.
    KeyChainActivity target = this.target;
    // A second call, or a call after a failed one has cleared target, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, this instance
    // counts as unbound.
    this.target = null;

    // Nulling each field the constructor assigned lets the views be collected while the activity
    // object lives on. Any activity code that reads these fields afterwards gets null.
    target.mMenyLyt = null;
    target.mItemsLyt = null;
    target.mCustomizeParentFrame = null;
    target.mCustomizeImagesFrame = null;
    target.mProductIv = null;
    target.mLayoutRv = null;
    target.mTemplateRv = null;
    target.mStickerRv = null;
    target.mEffectsRv = null;
    target.mMenuLayout_Lyt = null;
    target.mMenuTemplate_Lyt = null;
    target.mMenuColor_Lyt = null;
    target.mMenuText_Lyt = null;
    target.mMenuSticker_Lyt = null;
    target.mMenuEffects_Lyt = null;
    target.mMenuBackground_Lyt = null;
    target.mParent_Lyt = null;
    target.mLayoutIv = null;
    target.mTemplateIv = null;
    target.mColorIv = null;
    target.mTextIv = null;
    target.mStickerIv = null;
    target.mEffectsIv = null;
    target.mBackgroundIv = null;
    target.mLayoutTv = null;
    target.mTemplateTv = null;
    target.mColorTv = null;
    target.mTextTv = null;
    target.mStickerTv = null;
    target.mEffectsTv = null;
    target.mBackgroundTv = null;
    target.mOptionBackBtn = null;
    target.mToolbar = null;
    target.mChangeTemplateBtn = null;
    target.mMenuGallery_Lyt = null;
    target.mMenuCrop_Lyt = null;
    target.mGalleryTv = null;
    target.mCropTv = null;
    target.mGalleryIv = null;
    target.mCropIv = null;
    target.mCustomizeCloseIb = null;
    target.mResetCustomizeBtn = null;
    target.mSingleAddRemoveLyt = null;
    target.mMaterialRemoveLyt = null;
    target.mMaterialAddLyt = null;
    target.mMaterialAddMultipleLyt = null;
    target.mQuantityEdt = null;
    target.mRemoveBtn = null;
    target.mAddBtn = null;
    target.mAddMultipleBtn = null;
    target.mAddToCartLyt = null;
    target.mAddToCartBtn = null;
    target.mViewCartBtn = null;
    target.mBadgeView = null;
    target.mMenuChangeTemplate_Lyt = null;

    // Each listener holds the activity through its captured target. Detaching it stops a late
    // click from calling a handler on an unbound activity, and stops the view from keeping the
    // activity reachable. The listener is removed before the reference is dropped, because once
    // the field is null the view can no longer be reached from here.
    menuLayoutLytView.setOnClickListener(null);
    menuLayoutLytView = null;
    menuTemplateLytView.setOnClickListener(null);
    menuTemplateLytView = null;
    menuColorLytView.setOnClickListener(null);
    menuColorLytView = null;
    menuTextLytView.setOnClickListener(null);
    menuTextLytView = null;
    menuStickerLytView.setOnClickListener(null);
    menuStickerLytView = null;
    menuEffectsLytView.setOnClickListener(null);
    menuEffectsLytView = null;
    menuBackgroundLytView.setOnClickListener(null);
    menuBackgroundLytView = null;
    layoutIvView.setOnClickListener(null);
    layoutIvView = null;
    templateIvView.setOnClickListener(null);
    templateIvView = null;
    colorIvView.setOnClickListener(null);
    colorIvView = null;
    textIvView.setOnClickListener(null);
    textIvView = null;
    stickerIvView.setOnClickListener(null);
    stickerIvView = null;
    effectIvView.setOnClickListener(null);
    effectIvView = null;
    backgroundIvView.setOnClickListener(null);
    backgroundIvView = null;
    layoutTvView.setOnClickListener(null);
    layoutTvView = null;
    templateTvView.setOnClickListener(null);
    templateTvView = null;
    colorTvView.setOnClickListener(null);
    colorTvView = null;
    textTvView.setOnClickListener(null);
    textTvView = null;
    stickerTvView.setOnClickListener(null);
    stickerTvView = null;
    effectTvView.setOnClickListener(null);
    effectTvView = null;
    backgroundTvView.setOnClickListener(null);
    backgroundTvView = null;
    optionBackView.setOnClickListener(null);
    optionBackView = null;
    changeTemplateView.setOnClickListener(null);
    changeTemplateView = null;
    menuGalleryLytView.setOnClickListener(null);
    menuGalleryLytView = null;
    menuCropLytView.setOnClickListener(null);
    menuCropLytView = null;
    galleryTvView.setOnClickListener(null);
    galleryTvView = null;
    cropTvView.setOnClickListener(null);
    cropTvView = null;
    galleryIvView.setOnClickListener(null);
    galleryIvView = null;
    cropIvView.setOnClickListener(null);
    cropIvView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    resetBtnView.setOnClickListener(null);
    resetBtnView = null;
    materialMinusView.setOnClickListener(null);
    materialMinusView = null;
    materialPlusView.setOnClickListener(null);
    materialPlusView = null;
    addToCartBtnView.setOnClickListener(null);
    addToCartBtnView = null;
    materialAddView.setOnClickListener(null);
    materialAddView = null;
    viewCartBtnView.setOnClickListener(null);
    viewCartBtnView = null;
    menuChangeTemplateLytView.setOnClickListener(null);
    menuChangeTemplateLytView = null;
    // These last two views get their listeners removed even though no activity field was ever set
    // for them, because the constructor attached a listener to each.
    changeTemplateIvView.setOnClickListener(null);
    changeTemplateIvView = null;
    changeTemplateTvView.setOnClickListener(null);
    changeTemplateTvView = null;
  }
}
