/*
 * Connects a TShirtActivity to its inflated layout. The binding looks up every required widget by
 * resource id under one root view, casts it to the declared widget type and stores it in a field
 * of the activity. For widgets that respond to taps, it also attaches a debouncing click listener
 * that forwards the tapped view to a handler method on the activity. Each view that gets a
 * listener is also kept in a private field here, so that unbind() can detach exactly those
 * listeners later. The expected sequence is one construction after the content view exists, then
 * at most one unbind() call.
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
 * One instance serves one activity. The private View fields below exist only so unbind() can reach
 * the views whose listeners it must detach. The activity's own fields hold the typed references
 * that its code actually uses.
 */
public class TShirtActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(). unbind() treats null here as the sign that it
   * already ran and refuses a second call.
   */
  private TShirtActivity target;

  /**
   * Typed as plain View rather than the widget class, because unbind() only ever calls
   * setOnClickListener on it. The other listener-holding fields below follow the same pattern.
   */
  private View menuLayoutLyt;

  private View menuTemplateLyt;

  private View menuColorLyt;

  private View menuTextLyt;

  private View menuStickerLyt;

  private View menuEffectsLyt;

  private View menuBackgroundLyt;

  /**
   * Icon views of the side menu. Each one forwards to the same handler as the menu row and label
   * of the same name, so a tap on the row, the icon or the text reaches one method.
   */
  private View layoutIv;

  private View templateIv;

  private View colorIv;

  private View textIv;

  private View stickerIv;

  private View effectIv;

  private View backgroundIv;

  /**
   * Text labels of the menu, wired to the same handlers as the matching rows and icons.
   */
  private View layoutTv;

  private View templateTv;

  private View colorTv;

  private View textTv;

  private View stickerTv;

  private View effectTv;

  private View backgroundTv;

  /**
   * Back button of the options panel; it is the only view wired to onBackClicked.
   */
  private View optionBack;

  /**
   * First of four views that all call onTemplateChangeClicked. The others are
   * menuChangeTemplateLyt, changeTemplateIv and changeTemplateTv.
   */
  private View changeTemplate;

  private View menuGalleryLyt;

  private View menuChangeTemplateLyt;

  private View menuCropLyt;

  /**
   * Gallery and crop labels and icons, paired with menuGalleryLyt and menuCropLyt so that each
   * trio shares one handler.
   */
  private View galleryTv;

  private View cropTv;

  private View galleryIv;

  private View cropIv;

  private View closeBtn;

  private View resetBtn;

  /**
   * Minus and plus buttons of the quantity stepper; they sit inside the ripple layouts that the
   * constructor looks up without listeners.
   */
  private View materialMinus;

  private View materialPlus;

  /**
   * Two separate add buttons. This one calls onAddMultipleItemClicked, while materialAdd calls
   * onAddToCartClicked.
   */
  private View addToCartBtn;

  private View materialAdd;

  private View viewCartBtn;

  /**
   * Like changeTemplateTv below, this view is kept here only for listener removal and is never
   * assigned to any field of the activity.
   */
  private View changeTemplateIv;

  private View changeTemplateTv;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view. Otherwise the required lookups in the main constructor fail.
   */
  @UiThread
  public TShirtActivity_ViewBinding(TShirtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all the ids below. Each lookup searches under it, and
   * a missing id or a widget of the wrong class makes ButterKnife's Utils throw an
   * IllegalStateException that names the field. The binding then fails partway through
   * construction.
   */
  @UiThread
  public TShirtActivity_ViewBinding(final TShirtActivity target, View source) {
    this.target = target;

    // Containers, the product image and the recycler views are only looked up and stored. No
    // listener is attached, so they need no entry in the private fields.
    target.mMenyLyt = Utils.findRequiredViewAsType(source, R.id.menu_lyt, "field 'mMenyLyt'", LinearLayout.class);
    target.mItemsLyt = Utils.findRequiredViewAsType(source, R.id.items_lyt, "field 'mItemsLyt'", LinearLayout.class);
    target.mCustomizeParentFrame = Utils.findRequiredViewAsType(source, R.id.customization_parent, "field 'mCustomizeParentFrame'", FrameLayout.class);
    target.mCustomizeImagesFrame = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mCustomizeImagesFrame'", RelativeLayout.class);
    target.mProductIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'mProductIv'", ImageView.class);
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    target.mStickerRv = Utils.findRequiredViewAsType(source, R.id.sticker_rv, "field 'mStickerRv'", RecyclerView.class);
    target.mEffectsRv = Utils.findRequiredViewAsType(source, R.id.effects_rv, "field 'mEffectsRv'", RecyclerView.class);
    // Scratch variable reused for every clickable widget. Its value is copied into a private field
    // before the next lookup overwrites it.
    View view;
    // Clickable widgets take two steps, findRequiredView and then castView, so the error text can
    // name both the field and the handler method. The uncast view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt' and method 'onLayoutClicked'");
    target.mMenuLayout_Lyt = Utils.castView(view, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt'", LinearLayout.class);
    menuLayoutLyt = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the re-enable it
    // posts back to the main thread after a previous click has run. As a result, a fast double tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the activity through the final target parameter. While the
        // listener stays attached, the view keeps the activity reachable, which is why unbind()
        // clears every listener.
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt' and method 'onTemplateClicked'");
    target.mMenuTemplate_Lyt = Utils.castView(view, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt'", LinearLayout.class);
    menuTemplateLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_color_lyt, "field 'mMenuColor_Lyt' and method 'onColorClicked'");
    target.mMenuColor_Lyt = Utils.castView(view, R.id.menu_color_lyt, "field 'mMenuColor_Lyt'", LinearLayout.class);
    menuColorLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_text_lyt, "field 'mMenuText_Lyt' and method 'onTextClicked'");
    target.mMenuText_Lyt = Utils.castView(view, R.id.menu_text_lyt, "field 'mMenuText_Lyt'", LinearLayout.class);
    menuTextLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt' and method 'onStickerClicked'");
    target.mMenuSticker_Lyt = Utils.castView(view, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt'", LinearLayout.class);
    menuStickerLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt' and method 'onEffectsClicked'");
    target.mMenuEffects_Lyt = Utils.castView(view, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt'", LinearLayout.class);
    menuEffectsLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt' and method 'onBackgroundClicked'");
    target.mMenuBackground_Lyt = Utils.castView(view, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt'", LinearLayout.class);
    menuBackgroundLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // The id comes from the constraintlayout library's R class rather than the app's own R. The
    // view found must still be a LinearLayout, or the cast check throws.
    target.mParent_Lyt = Utils.findRequiredViewAsType(source, androidx.constraintlayout.widget.R.id.parent, "field 'mParent_Lyt'", LinearLayout.class);
    // Menu icons repeat the handler wiring of the menu rows above, one-to-one: layout, template,
    // color, text, sticker, effects and background.
    view = Utils.findRequiredView(source, R.id.layout_iv, "field 'mLayoutIv' and method 'onLayoutClicked'");
    target.mLayoutIv = Utils.castView(view, R.id.layout_iv, "field 'mLayoutIv'", ImageView.class);
    layoutIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_iv, "field 'mTemplateIv' and method 'onTemplateClicked'");
    target.mTemplateIv = Utils.castView(view, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
    templateIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_iv, "field 'mColorIv' and method 'onColorClicked'");
    target.mColorIv = Utils.castView(view, R.id.color_iv, "field 'mColorIv'", ImageView.class);
    colorIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iv, "field 'mTextIv' and method 'onTextClicked'");
    target.mTextIv = Utils.castView(view, R.id.text_iv, "field 'mTextIv'", ImageView.class);
    textIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_iv, "field 'mStickerIv' and method 'onStickerClicked'");
    target.mStickerIv = Utils.castView(view, R.id.sticker_iv, "field 'mStickerIv'", ImageView.class);
    stickerIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_iv, "field 'mEffectsIv' and method 'onEffectsClicked'");
    target.mEffectsIv = Utils.castView(view, R.id.effect_iv, "field 'mEffectsIv'", ImageView.class);
    effectIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_iv, "field 'mBackgroundIv' and method 'onBackgroundClicked'");
    target.mBackgroundIv = Utils.castView(view, R.id.background_iv, "field 'mBackgroundIv'", ImageView.class);
    backgroundIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // Menu labels complete the third set. Each handler from onLayoutClicked to onBackgroundClicked
    // therefore receives taps from three different views, and the passed view tells the handler
    // which one was hit.
    view = Utils.findRequiredView(source, R.id.layout_tv, "field 'mLayoutTv' and method 'onLayoutClicked'");
    target.mLayoutTv = Utils.castView(view, R.id.layout_tv, "field 'mLayoutTv'", TextView.class);
    layoutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_tv, "field 'mTemplateTv' and method 'onTemplateClicked'");
    target.mTemplateTv = Utils.castView(view, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
    templateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_tv, "field 'mColorTv' and method 'onColorClicked'");
    target.mColorTv = Utils.castView(view, R.id.color_tv, "field 'mColorTv'", TextView.class);
    colorTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv, "field 'mTextTv' and method 'onTextClicked'");
    target.mTextTv = Utils.castView(view, R.id.text_tv, "field 'mTextTv'", TextView.class);
    textTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_tv, "field 'mStickerTv' and method 'onStickerClicked'");
    target.mStickerTv = Utils.castView(view, R.id.sticker_tv, "field 'mStickerTv'", TextView.class);
    stickerTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_tv, "field 'mEffectsTv' and method 'onEffectsClicked'");
    target.mEffectsTv = Utils.castView(view, R.id.effect_tv, "field 'mEffectsTv'", TextView.class);
    effectTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_tv, "field 'mBackgroundTv' and method 'onBackgroundClicked'");
    target.mBackgroundTv = Utils.castView(view, R.id.background_tv, "field 'mBackgroundTv'", TextView.class);
    backgroundTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // The back button is cast to ImageButton. If the layout used a different widget class for this
    // id, the cast would fail.
    view = Utils.findRequiredView(source, R.id.option_back, "field 'mOptionBackBtn' and method 'onBackClicked'");
    target.mOptionBackBtn = Utils.castView(view, R.id.option_back, "field 'mOptionBackBtn'", ImageButton.class);
    optionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The toolbar is the AndroidX Toolbar class, so the layout must use that widget and not the
    // platform Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // change_template is cast to TextView even though the field name ends in Btn. The handler gets
    // whichever of the four template-change views was tapped.
    view = Utils.findRequiredView(source, R.id.change_template, "field 'mChangeTemplateBtn' and method 'onTemplateChangeClicked'");
    target.mChangeTemplateBtn = Utils.castView(view, R.id.change_template, "field 'mChangeTemplateBtn'", TextView.class);
    changeTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
    // The gallery row, label and icon all call onGalleryClicked. The crop row, label and icon
    // below all call onCropClicked.
    view = Utils.findRequiredView(source, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt' and method 'onGalleryClicked'");
    target.mMenuGallery_Lyt = Utils.castView(view, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt'", LinearLayout.class);
    menuGalleryLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    // This second template-change row is stored in the activity under a swap-layout name, but it
    // shares the onTemplateChangeClicked handler.
    view = Utils.findRequiredView(source, R.id.menu_change_template_lyt, "field 'mMenuBottomTemplateSwap_Lyt' and method 'onTemplateChangeClicked'");
    target.mMenuBottomTemplateSwap_Lyt = Utils.castView(view, R.id.menu_change_template_lyt, "field 'mMenuBottomTemplateSwap_Lyt'", LinearLayout.class);
    menuChangeTemplateLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt' and method 'onCropClicked'");
    target.mMenuCrop_Lyt = Utils.castView(view, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt'", LinearLayout.class);
    menuCropLyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_tv, "field 'mGalleryTv' and method 'onGalleryClicked'");
    target.mGalleryTv = Utils.castView(view, R.id.gallery_tv, "field 'mGalleryTv'", TextView.class);
    galleryTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_tv, "field 'mCropTv' and method 'onCropClicked'");
    target.mCropTv = Utils.castView(view, R.id.crop_tv, "field 'mCropTv'", TextView.class);
    cropTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_iv, "field 'mGalleryIv' and method 'onGalleryClicked'");
    target.mGalleryIv = Utils.castView(view, R.id.gallery_iv, "field 'mGalleryIv'", ImageView.class);
    galleryIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_iv, "field 'mCropIv' and method 'onCropClicked'");
    target.mCropIv = Utils.castView(view, R.id.crop_iv, "field 'mCropIv'", ImageView.class);
    cropIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    // The close button is an ImageButton, while reset below is a plain Button. Each one has its
    // own dedicated handler.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCustomizeCloseIb' and method 'onCloseClicked'");
    target.mCustomizeCloseIb = Utils.castView(view, R.id.close_btn, "field 'mCustomizeCloseIb'", ImageButton.class);
    closeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mResetCustomizeBtn' and method 'onResetClicked'");
    target.mResetCustomizeBtn = Utils.castView(view, R.id.reset_btn, "field 'mResetCustomizeBtn'", Button.class);
    resetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked(p0);
      }
    });
    // The stepper container, its ripple wrappers and the quantity EditText are stored without
    // listeners. The activity reads and updates them from its handlers.
    target.mSingleAddRemoveLyt = Utils.findRequiredViewAsType(source, R.id.add_single_lyt, "field 'mSingleAddRemoveLyt'", LinearLayout.class);
    target.mMaterialRemoveLyt = Utils.findRequiredViewAsType(source, R.id.material_minus_lyt, "field 'mMaterialRemoveLyt'", MaterialRippleLayout.class);
    target.mMaterialAddLyt = Utils.findRequiredViewAsType(source, R.id.material_plus_lyt, "field 'mMaterialAddLyt'", MaterialRippleLayout.class);
    target.mMaterialAddMultipleLyt = Utils.findRequiredViewAsType(source, R.id.add_cart_btn_lyt, "field 'mMaterialAddMultipleLyt'", MaterialRippleLayout.class);
    // The quantity field is looked up under the id fabEdt. Any text-entry handling belongs to the
    // activity, because no listener is attached here.
    target.mQuantityEdt = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'mQuantityEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.material_minus, "field 'mRemoveBtn' and method 'onAddClicked'");
    target.mRemoveBtn = Utils.castView(view, R.id.material_minus, "field 'mRemoveBtn'", ImageButton.class);
    materialMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.material_plus, "field 'mAddBtn' and method 'onPlusClicked'");
    target.mAddBtn = Utils.castView(view, R.id.material_plus, "field 'mAddBtn'", ImageButton.class);
    materialPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClicked(p0);
      }
    });
    // This add_to_cart_btn goes to onAddMultipleItemClicked. The materialAdd button further down
    // goes to onAddToCartClicked.
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'mAddMultipleBtn' and method 'onAddMultipleItemClicked'");
    target.mAddMultipleBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'mAddMultipleBtn'", Button.class);
    addToCartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMultipleItemClicked(p0);
      }
    });
    // Ripple wrapper around the single add-to-cart button, stored without a listener.
    target.mAddToCartLyt = Utils.findRequiredViewAsType(source, R.id.material_add_lyt, "field 'mAddToCartLyt'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.materialAdd, "field 'mAddToCartBtn' and method 'onAddToCartClicked'");
    target.mAddToCartBtn = Utils.castView(view, R.id.materialAdd, "field 'mAddToCartBtn'", Button.class);
    materialAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked(p0);
      }
    });
    // Opens the cart through onViewCartClicked. The badge looked up next is a viewbadger
    // BadgeView, so the layout must declare that class.
    view = Utils.findRequiredView(source, R.id.view_cart_btn, "field 'mViewCartBtn' and method 'onViewCartClicked'");
    target.mViewCartBtn = Utils.castView(view, R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    viewCartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCartClicked(p0);
      }
    });
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'mBadgeView'", BadgeView.class);
    // No activity field is bound here, so the lookup's description names only the method. The view
    // is kept solely so unbind() can remove its listener.
    view = Utils.findRequiredView(source, R.id.change_template_iv, "method 'onTemplateChangeClicked'");
    changeTemplateIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_template_tv, "method 'onTemplateChangeClicked'");
    changeTemplateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateChangeClicked(p0);
      }
    });
  }

  /**
   * Releases every reference that the constructor created. ButterKnife's CallSuper marks that an
   * overriding subclass must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared on the next line, but the activity is
    // still required to null its fields.
    TShirtActivity target = this.target;
    // A second call finds null and throws, so callers must unbind exactly once, typically when the
    // activity is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The sentinel is cleared before any other work. Once the check passes, every further call
    // throws, even if later steps in this call fail.
    this.target = null;

    // Clears every view field that the constructor set on the activity. After this, any activity
    // code that reads one of them gets null.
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
    target.mMenuBottomTemplateSwap_Lyt = null;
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

    // Each listener is detached before its reference is dropped. Otherwise the view would keep the
    // listener, and through it the activity, reachable, and a late tap could still call a handler.
    menuLayoutLyt.setOnClickListener(null);
    menuLayoutLyt = null;
    menuTemplateLyt.setOnClickListener(null);
    menuTemplateLyt = null;
    menuColorLyt.setOnClickListener(null);
    menuColorLyt = null;
    menuTextLyt.setOnClickListener(null);
    menuTextLyt = null;
    menuStickerLyt.setOnClickListener(null);
    menuStickerLyt = null;
    menuEffectsLyt.setOnClickListener(null);
    menuEffectsLyt = null;
    menuBackgroundLyt.setOnClickListener(null);
    menuBackgroundLyt = null;
    layoutIv.setOnClickListener(null);
    layoutIv = null;
    templateIv.setOnClickListener(null);
    templateIv = null;
    colorIv.setOnClickListener(null);
    colorIv = null;
    textIv.setOnClickListener(null);
    textIv = null;
    stickerIv.setOnClickListener(null);
    stickerIv = null;
    effectIv.setOnClickListener(null);
    effectIv = null;
    backgroundIv.setOnClickListener(null);
    backgroundIv = null;
    layoutTv.setOnClickListener(null);
    layoutTv = null;
    templateTv.setOnClickListener(null);
    templateTv = null;
    colorTv.setOnClickListener(null);
    colorTv = null;
    textTv.setOnClickListener(null);
    textTv = null;
    stickerTv.setOnClickListener(null);
    stickerTv = null;
    effectTv.setOnClickListener(null);
    effectTv = null;
    backgroundTv.setOnClickListener(null);
    backgroundTv = null;
    optionBack.setOnClickListener(null);
    optionBack = null;
    changeTemplate.setOnClickListener(null);
    changeTemplate = null;
    menuGalleryLyt.setOnClickListener(null);
    menuGalleryLyt = null;
    menuChangeTemplateLyt.setOnClickListener(null);
    menuChangeTemplateLyt = null;
    menuCropLyt.setOnClickListener(null);
    menuCropLyt = null;
    galleryTv.setOnClickListener(null);
    galleryTv = null;
    cropTv.setOnClickListener(null);
    cropTv = null;
    galleryIv.setOnClickListener(null);
    galleryIv = null;
    cropIv.setOnClickListener(null);
    cropIv = null;
    closeBtn.setOnClickListener(null);
    closeBtn = null;
    resetBtn.setOnClickListener(null);
    resetBtn = null;
    // Stepper and cart buttons follow the same detach-then-null order as the menu views.
    materialMinus.setOnClickListener(null);
    materialMinus = null;
    materialPlus.setOnClickListener(null);
    materialPlus = null;
    addToCartBtn.setOnClickListener(null);
    addToCartBtn = null;
    materialAdd.setOnClickListener(null);
    materialAdd = null;
    viewCartBtn.setOnClickListener(null);
    viewCartBtn = null;
    // These last two views were never assigned to activity fields, so removing their listeners is
    // the only cleanup they need.
    changeTemplateIv.setOnClickListener(null);
    changeTemplateIv = null;
    changeTemplateTv.setOnClickListener(null);
    changeTemplateTv = null;
  }
}
