/*
 * Wires the mug customization screen's views into MugActivity's fields and routes their clicks to
 * the activity's handler methods, then undoes all of that on request. A constructor looks up each
 * view by resource id under a root view and stores it in a field on the activity. For clickable
 * views it also installs a debounced listener that passes the clicked view to a handler on the
 * activity. Each view that gets a listener is also kept in a private field here, because unbind
 * needs it to detach the listener after the activity's own fields are cleared. The binding is
 * built once, after the content view exists, and unbound at most once.
 */
package com.pellaro.customization;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements the Unbinder contract. The instance holds the only link back to the activity, and
 * unbind cuts it, so whoever creates the binding owns it and should call unbind when the
 * activity's views go away.
 */
public class MugActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Unbind treats a null value here as a second call and
   * fails instead of clearing twice.
   */
  private MugActivity target;

  /**
   * Each View field below holds a view that got a click listener, kept so unbind can set that
   * listener to null. Views bound without a listener, such as mToolbar or mBadgeView, have no
   * field here because there is nothing to detach.
   */
  private View menuLayoutLytView;
  private View menuTemplateLytView;
  private View menuColorLytView;
  private View menuTextLytView;
  private View menuStickerLytView;
  private View menuEffectsLytView;
  private View menuBackgroundLytView;
  /**
   * Icon and label views repeat the menu entries' handlers. The row, icon and text of one entry
   * each need their own stored reference even though all three reach the same activity method.
   */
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
  private View menuGalleryLytView;
  private View menuChangeTemplateLytView;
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
  /**
   * These two are bound only for their click handler. The activity has no field for them, so
   * unbind clears only the listener and this reference.
   */
  private View changeTemplateIvView;
  private View changeTemplateTvView;

  /**
   * Starts the search from the decor view, so it covers the whole window and works only after the
   * activity has set its content view. Any id missing at that point makes a lookup throw rather
   * than leave a field null.
   */
  @UiThread
  public MugActivity_ViewBinding(MugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, so the same lookups can run on any view tree that contains all
   * the ids below. Lookups run in order. The first required id that is absent or of the wrong
   * class stops construction with an exception, leaving earlier fields on the activity assigned
   * but no binding object to unbind them.
   */
  @UiThread
  public MugActivity_ViewBinding(final MugActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It is found once as a plain View so the same reference can
    // be cast into the typed field, stored for unbind and given a listener.
    View view;
    // Plain field bindings fetch and type-check in one call. The string only labels the failure
    // message, naming the field, so a layout mismatch points at the member that could not be
    // filled.
    target.mMenyLyt = Utils.findRequiredViewAsType(source, R.id.menu_lyt, "field 'mMenyLyt'", LinearLayout.class);
    target.mItemsLyt = Utils.findRequiredViewAsType(source, R.id.items_lyt, "field 'mItemsLyt'", LinearLayout.class);
    target.mCustomizeFrame = Utils.findRequiredViewAsType(source, R.id.customization_frame, "field 'mCustomizeFrame'", FrameLayout.class);
    target.mTextStickerFrame = Utils.findRequiredViewAsType(source, R.id.text_sticker_frame, "field 'mTextStickerFrame'", FrameLayout.class);
    target.mCustomizeParentFrame = Utils.findRequiredViewAsType(source, R.id.customization_perent, "field 'mCustomizeParentFrame'", FrameLayout.class);
    target.mTemplateFrame = Utils.findRequiredViewAsType(source, R.id.template_frame, "field 'mTemplateFrame'", FrameLayout.class);
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    target.mStickerRv = Utils.findRequiredViewAsType(source, R.id.sticker_rv, "field 'mStickerRv'", RecyclerView.class);
    target.mEffectsRv = Utils.findRequiredViewAsType(source, R.id.effects_rv, "field 'mEffectsRv'", RecyclerView.class);
    // The description names both the field and the handler because one lookup serves both; a
    // missing id here fails both at once.
    view = Utils.findRequiredView(source, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt' and method 'onLayoutClicked'");
    // castView checks the found view against LinearLayout. If the layout uses another class for
    // this id, binding fails here with the field name in the message, instead of failing later at
    // the first use of the field.
    target.mMenuLayout_Lyt = Utils.castView(view, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt'", LinearLayout.class);
    menuLayoutLytView = view;
    // DebouncingOnClickListener instances share one enabled flag. After any debounced click is
    // accepted, further clicks on any of these views are dropped until the re-enable posted to the
    // main thread runs, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on rather than a fixed one, so the handler can tell the row,
        // icon and label apart. The listener captures the constructor's final target parameter,
        // not this.target, so clicks would still reach the activity after unbind; unbind prevents
        // that by removing the listener itself.
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt' and method 'onTemplateClicked'");
    target.mMenuTemplate_Lyt = Utils.castView(view, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt'", LinearLayout.class);
    menuTemplateLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_color_lyt, "field 'mMenuColor_Lyt' and method 'onColorClicked'");
    target.mMenuColor_Lyt = Utils.castView(view, R.id.menu_color_lyt, "field 'mMenuColor_Lyt'", LinearLayout.class);
    menuColorLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_text_lyt, "field 'mMenuText_Lyt' and method 'onTextClicked'");
    target.mMenuText_Lyt = Utils.castView(view, R.id.menu_text_lyt, "field 'mMenuText_Lyt'", LinearLayout.class);
    menuTextLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt' and method 'onStickerClicked'");
    target.mMenuSticker_Lyt = Utils.castView(view, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt'", LinearLayout.class);
    menuStickerLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt' and method 'onEffectsClicked'");
    target.mMenuEffects_Lyt = Utils.castView(view, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt'", LinearLayout.class);
    menuEffectsLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    // All seven menu rows follow the same shape. Adding an entry means a field on the activity, a
    // stored View here, a listener, and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt' and method 'onBackgroundClicked'");
    target.mMenuBackground_Lyt = Utils.castView(view, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt'", LinearLayout.class);
    menuBackgroundLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // The id comes from the constraint layout library's resource class rather than the app's R, so
    // the layout must give a LinearLayout that library's parent id. It fills a field only and gets
    // no listener.
    target.mParent_Lyt = Utils.findRequiredViewAsType(source, androidx.constraintlayout.widget.R.id.parent, "field 'mParent_Lyt'", LinearLayout.class);
    // Icons reuse the menu handlers. Tapping the layout icon, its label or its row all calls
    // onLayoutClicked, which receives the tapped view as its argument.
    view = Utils.findRequiredView(source, R.id.layout_iv, "field 'mLayoutIv' and method 'onLayoutClicked'");
    target.mLayoutIv = Utils.castView(view, R.id.layout_iv, "field 'mLayoutIv'", ImageView.class);
    layoutIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_iv, "field 'mTemplateIv' and method 'onTemplateClicked'");
    target.mTemplateIv = Utils.castView(view, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
    templateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_iv, "field 'mColorIv' and method 'onColorClicked'");
    target.mColorIv = Utils.castView(view, R.id.color_iv, "field 'mColorIv'", ImageView.class);
    colorIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_iv, "field 'mTextIv' and method 'onTextClicked'");
    target.mTextIv = Utils.castView(view, R.id.text_iv, "field 'mTextIv'", ImageView.class);
    textIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_iv, "field 'mStickerIv' and method 'onStickerClicked'");
    target.mStickerIv = Utils.castView(view, R.id.sticker_iv, "field 'mStickerIv'", ImageView.class);
    stickerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_iv, "field 'mEffectsIv' and method 'onEffectsClicked'");
    target.mEffectsIv = Utils.castView(view, R.id.effect_iv, "field 'mEffectsIv'", ImageView.class);
    effectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_iv, "field 'mBackgroundIv' and method 'onBackgroundClicked'");
    target.mBackgroundIv = Utils.castView(view, R.id.background_iv, "field 'mBackgroundIv'", ImageView.class);
    backgroundIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // Labels complete the set for each entry: for each of the seven options, the row, the icon and
    // the text call the same handler.
    view = Utils.findRequiredView(source, R.id.layout_tv, "field 'mLayoutTv' and method 'onLayoutClicked'");
    target.mLayoutTv = Utils.castView(view, R.id.layout_tv, "field 'mLayoutTv'", TextView.class);
    layoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.template_tv, "field 'mTemplateTv' and method 'onTemplateClicked'");
    target.mTemplateTv = Utils.castView(view, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
    templateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_tv, "field 'mColorTv' and method 'onColorClicked'");
    target.mColorTv = Utils.castView(view, R.id.color_tv, "field 'mColorTv'", TextView.class);
    colorTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv, "field 'mTextTv' and method 'onTextClicked'");
    target.mTextTv = Utils.castView(view, R.id.text_tv, "field 'mTextTv'", TextView.class);
    textTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker_tv, "field 'mStickerTv' and method 'onStickerClicked'");
    target.mStickerTv = Utils.castView(view, R.id.sticker_tv, "field 'mStickerTv'", TextView.class);
    stickerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStickerClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_tv, "field 'mEffectsTv' and method 'onEffectsClicked'");
    target.mEffectsTv = Utils.castView(view, R.id.effect_tv, "field 'mEffectsTv'", TextView.class);
    effectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEffectsClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.background_tv, "field 'mBackgroundTv' and method 'onBackgroundClicked'");
    target.mBackgroundTv = Utils.castView(view, R.id.background_tv, "field 'mBackgroundTv'", TextView.class);
    backgroundTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked(p0);
      }
    });
    // Bound without a listener, so this class routes no clicks from this button. The
    // change-template handler is reached only through the row, icon and label bound elsewhere.
    target.mChangeTemplateBtn = Utils.findRequiredViewAsType(source, R.id.change_template, "field 'mChangeTemplateBtn'", Button.class);
    // Routes to onBackClicked. Unlike the menu entries, this handler has a single source view, so
    // there is one listener and one stored reference for it.
    view = Utils.findRequiredView(source, R.id.option_back, "field 'mOptionBackBtn' and method 'onBackClicked'");
    target.mOptionBackBtn = Utils.castView(view, R.id.option_back, "field 'mOptionBackBtn'", ImageButton.class);
    optionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The type check is against the androidx appcompat Toolbar, so a framework Toolbar under this
    // id would fail here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The gallery entry repeats the row, label and icon pattern with onGalleryClicked. Its label
    // and icon are bound further down, after the crop row.
    view = Utils.findRequiredView(source, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt' and method 'onGalleryClicked'");
    target.mMenuGallery_Lyt = Utils.castView(view, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt'", LinearLayout.class);
    menuGalleryLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    // This row, plus the icon and label bound at the end, all call onChanageTemplateClicked. Only
    // this row also fills a field on the activity.
    view = Utils.findRequiredView(source, R.id.menu_change_template_lyt, "field 'mMenuChangeTemplate_Lyt' and method 'onChanageTemplateClicked'");
    target.mMenuChangeTemplate_Lyt = Utils.castView(view, R.id.menu_change_template_lyt, "field 'mMenuChangeTemplate_Lyt'", LinearLayout.class);
    menuChangeTemplateLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChanageTemplateClicked(p0);
      }
    });
    // Gallery and crop are bound in the order rows, then labels, then icons, not entry by entry.
    // The order only affects which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt' and method 'onCropClicked'");
    target.mMenuCrop_Lyt = Utils.castView(view, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt'", LinearLayout.class);
    menuCropLytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_tv, "field 'mGalleryTv' and method 'onGalleryClicked'");
    target.mGalleryTv = Utils.castView(view, R.id.gallery_tv, "field 'mGalleryTv'", TextView.class);
    galleryTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_tv, "field 'mCropTv' and method 'onCropClicked'");
    target.mCropTv = Utils.castView(view, R.id.crop_tv, "field 'mCropTv'", TextView.class);
    cropTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_iv, "field 'mGalleryIv' and method 'onGalleryClicked'");
    target.mGalleryIv = Utils.castView(view, R.id.gallery_iv, "field 'mGalleryIv'", ImageView.class);
    galleryIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_iv, "field 'mCropIv' and method 'onCropClicked'");
    target.mCropIv = Utils.castView(view, R.id.crop_iv, "field 'mCropIv'", ImageView.class);
    cropIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked(p0);
      }
    });
    // Close is an ImageButton and reset below is a Button. Each field on the activity must be
    // declared with a type that accepts the cast result, or the assignment would not compile.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCustomizeCloseIb' and method 'onCloseClicked'");
    target.mCustomizeCloseIb = Utils.castView(view, R.id.close_btn, "field 'mCustomizeCloseIb'", ImageButton.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    // onResetClicked receives the reset button itself; this handler has only one source view.
    view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mResetCustomizeBtn' and method 'onResetClicked'");
    target.mResetCustomizeBtn = Utils.castView(view, R.id.reset_btn, "field 'mResetCustomizeBtn'", Button.class);
    resetBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked(p0);
      }
    });
    // These quantity containers are found without listeners. The taps inside them are handled by
    // the buttons bound next.
    target.mSingleAddRemoveLyt = Utils.findRequiredViewAsType(source, R.id.add_single_lyt, "field 'mSingleAddRemoveLyt'", LinearLayout.class);
    target.mMaterialRemoveLyt = Utils.findRequiredViewAsType(source, R.id.material_minus_lyt, "field 'mMaterialRemoveLyt'", MaterialRippleLayout.class);
    target.mMaterialAddLyt = Utils.findRequiredViewAsType(source, R.id.material_plus_lyt, "field 'mMaterialAddLyt'", MaterialRippleLayout.class);
    target.mMaterialAddMultipleLyt = Utils.findRequiredViewAsType(source, R.id.add_cart_btn_lyt, "field 'mMaterialAddMultipleLyt'", MaterialRippleLayout.class);
    // The quantity field is bound, but nothing here listens to its text. Reading or checking the
    // typed value is left to the activity.
    target.mQuantityEdt = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'mQuantityEdt'", EditText.class);
    // Fills mRemoveBtn and routes its taps to onAddClicked, passing this button as the view
    // argument.
    view = Utils.findRequiredView(source, R.id.material_minus, "field 'mRemoveBtn' and method 'onAddClicked'");
    target.mRemoveBtn = Utils.castView(view, R.id.material_minus, "field 'mRemoveBtn'", ImageButton.class);
    materialMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClicked(p0);
      }
    });
    // The plus button has its own handler, onPlusClicked. Both quantity buttons share the debounce
    // with every other listener here, so tapping plus and then minus before the posted re-enable
    // runs delivers only the first tap.
    view = Utils.findRequiredView(source, R.id.material_plus, "field 'mAddBtn' and method 'onPlusClicked'");
    target.mAddBtn = Utils.castView(view, R.id.material_plus, "field 'mAddBtn'", ImageButton.class);
    materialPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClicked(p0);
      }
    });
    // add_to_cart_btn fills mAddMultipleBtn and calls onAddMultipleItemClicked, while materialAdd
    // below fills mAddToCartBtn. The field names do not follow the ids, so check by id when
    // changing the layout.
    view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'mAddMultipleBtn' and method 'onAddMultipleItemClicked'");
    target.mAddMultipleBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'mAddMultipleBtn'", Button.class);
    addToCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddMultipleItemClicked(p0);
      }
    });
    // Container for the single add button, bound without a listener like the other ripple layouts.
    target.mAddToCartLyt = Utils.findRequiredViewAsType(source, R.id.material_add_lyt, "field 'mAddToCartLyt'", MaterialRippleLayout.class);
    view = Utils.findRequiredView(source, R.id.materialAdd, "field 'mAddToCartBtn' and method 'onAddToCartClicked'");
    target.mAddToCartBtn = Utils.castView(view, R.id.materialAdd, "field 'mAddToCartBtn'", Button.class);
    materialAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked(p0);
      }
    });
    // Routes to onViewCartClicked. The badge bound next is a separate view with no listener, so
    // this class routes no taps on the badge itself.
    view = Utils.findRequiredView(source, R.id.view_cart_btn, "field 'mViewCartBtn' and method 'onViewCartClicked'");
    target.mViewCartBtn = Utils.castView(view, R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
    viewCartBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCartClicked(p0);
      }
    });
    // Type-checked against the viewbadger BadgeView class, so the layout must declare that class
    // under this id.
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'mBadgeView'", BadgeView.class);
    // No field on the activity receives this view, so the description mentions only the method. It
    // is stored here only so its listener can be detached.
    view = Utils.findRequiredView(source, R.id.change_template_iv, "method 'onChanageTemplateClicked'");
    changeTemplateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChanageTemplateClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_template_tv, "method 'onChanageTemplateClicked'");
    changeTemplateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChanageTemplateClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this. Otherwise the activity keeps its view
   * references and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is cleared, so the code below can still reach the
    // activity after this.target is null.
    MugActivity target = this.target;
    // A second call finds null and throws IllegalStateException, so callers must unbind exactly
    // once. Because the field is cleared before the rest runs, a failure partway through also
    // leaves the binding unable to be unbound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes a repeat call fail at the check above.
    this.target = null;

    // Nulls every view field the constructor filled on the activity, so the activity no longer
    // holds the view tree. Activity code that touches these fields after unbind gets a
    // NullPointerException.
    target.mMenyLyt = null;
    target.mItemsLyt = null;
    target.mCustomizeFrame = null;
    target.mTextStickerFrame = null;
    target.mCustomizeParentFrame = null;
    target.mTemplateFrame = null;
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
    target.mChangeTemplateBtn = null;
    target.mOptionBackBtn = null;
    target.mToolbar = null;
    target.mMenuGallery_Lyt = null;
    target.mMenuChangeTemplate_Lyt = null;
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

    // Listener removal comes after the field reset and uses the references kept here, not the
    // activity's fields, which are now null. The listeners capture the activity, so detaching them
    // also drops each view's path back to it.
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
    menuGalleryLytView.setOnClickListener(null);
    menuGalleryLytView = null;
    menuChangeTemplateLytView.setOnClickListener(null);
    menuChangeTemplateLytView = null;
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
    // The last two views were bound by method only, so only their listener and stored reference
    // need clearing.
    changeTemplateIvView.setOnClickListener(null);
    changeTemplateIvView = null;
    changeTemplateTvView.setOnClickListener(null);
    changeTemplateTvView = null;
  }
}
