/*
 * Connects a GreetingsActivity to the views of its current layout and routes their taps to the
 * activity's handler methods. The constructor looks up every required view by resource id, casts
 * it to the declared widget type and stores it in a field of the activity. Where a tap must reach
 * a handler, it also attaches a debouncing click listener and keeps the view in a field of this
 * binder. Several views often share one handler: a menu row, its icon and its label all call the
 * same method. unbind() reverses the work once: it nulls the activity's view fields, detaches
 * every listener and drops the activity reference.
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
 * One instance is tied to one GreetingsActivity from construction until unbind(). All lookups
 * happen eagerly in the constructor, so a layout missing any required id fails at bind time rather
 * than at the first tap.
 */
public class GreetingsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while the binding is live. unbind() uses it as a one-shot guard: it reads it,
     * sets it to null, and throws if it was already null.
     */
    private GreetingsActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind() can find the
     * same view again and detach its listener. Views bound only to an activity field and not to a
     * handler, such as the toolbar or the quantity EditText, have no entry here.
     */
    private View menuLayoutLytClickView;
    private View menuTemplateLytClickView;
    private View menuColorLytClickView;
    private View menuTextLytClickView;
    private View menuStickerLytClickView;
    private View menuEffectsLytClickView;
    private View menuBackgroundLytClickView;
    private View menuChangeTemplateLytClickView;
    private View layoutIvClickView;
    private View templateIvClickView;
    private View colorIvClickView;
    private View textIvClickView;
    private View stickerIvClickView;
    private View effectIvClickView;
    private View backgroundIvClickView;
    private View layoutTvClickView;
    private View templateTvClickView;
    private View colorTvClickView;
    private View textTvClickView;
    private View stickerTvClickView;
    private View effectTvClickView;
    private View backgroundTvClickView;
    private View optionBackClickView;
    private View menuGalleryLytClickView;
    private View menuCropLytClickView;
    private View galleryTvClickView;
    private View cropTvClickView;
    private View galleryIvClickView;
    private View cropIvClickView;
    private View closeBtnClickView;
    private View resetBtnClickView;
    private View materialMinusClickView;
    private View materialPlusClickView;
    private View addToCartBtnClickView;
    private View materialAddClickView;
    private View viewCartBtnClickView;
    private View changeTemplateIvClickView;
    private View changeTemplateTvClickView;

    /**
     * Uses the window's decor view as the search root, so any id anywhere in the activity's window
     * can be found. The activity's content view must already be set when this runs; otherwise the
     * lookups fail and an exception is thrown.
     */
    @UiThread
    public GreetingsActivity_ViewBinding(GreetingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Performs the lookups strictly in source order, assigning fields and attaching listeners as
     * it goes. ButterKnife's Utils throws IllegalStateException when an id is absent under source
     * or the view has the wrong type. The quoted description strings only feed that error message.
     * A failure midway leaves earlier fields and listeners set on the activity.
     */
    @UiThread
    public GreetingsActivity_ViewBinding(final GreetingsActivity target, View source) {
        this.target = target;

        // One local variable is reused for every view that needs both a field and a listener, so
        // that each id is looked up only once.
        View view;
        // findRequiredViewAsType combines the lookup and the cast. It is used for views that only
        // need a field on the activity and no click handler.
        target.mMenyLyt = Utils.findRequiredViewAsType(source, R.id.menu_lyt, "field 'mMenyLyt'", LinearLayout.class);
        target.mItemsLyt = Utils.findRequiredViewAsType(source, R.id.items_lyt, "field 'mItemsLyt'", LinearLayout.class);
        target.mCustomizeParentFrame = Utils.findRequiredViewAsType(source, R.id.customization_parent, "field 'mCustomizeParentFrame'", FrameLayout.class);
        target.mCustomizeImagesFrame = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mCustomizeImagesFrame'", FrameLayout.class);
        target.mProductIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'mProductIv'", ImageView.class);
        target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", RecyclerView.class);
        target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
        target.mStickerRv = Utils.findRequiredViewAsType(source, R.id.sticker_rv, "field 'mStickerRv'", RecyclerView.class);
        target.mEffectsRv = Utils.findRequiredViewAsType(source, R.id.effects_rv, "field 'mEffectsRv'", RecyclerView.class);
        // Each view that needs both a field and a handler follows the same four steps: find it by
        // id, cast it into the activity field, remember it in this binder for unbind(), and then
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt' and method 'onLayoutClicked'");
        target.mMenuLayout_Lyt = Utils.castView(view, R.id.menu_layout_lyt, "field 'mMenuLayout_Lyt'", LinearLayout.class);
        menuLayoutLytClickView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners. After a click is handled, further clicks on any bound view are ignored until
        // the main thread runs its next posted task, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through unchanged, so a handler shared by several
                // views can tell which one was pressed.
                target.onLayoutClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt' and method 'onTemplateClicked'");
        target.mMenuTemplate_Lyt = Utils.castView(view, R.id.menu_template_lyt, "field 'mMenuTemplate_Lyt'", LinearLayout.class);
        menuTemplateLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTemplateClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_color_lyt, "field 'mMenuColor_Lyt' and method 'onColorClicked'");
        target.mMenuColor_Lyt = Utils.castView(view, R.id.menu_color_lyt, "field 'mMenuColor_Lyt'", LinearLayout.class);
        menuColorLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onColorClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_text_lyt, "field 'mMenuText_Lyt' and method 'onTextClicked'");
        target.mMenuText_Lyt = Utils.castView(view, R.id.menu_text_lyt, "field 'mMenuText_Lyt'", LinearLayout.class);
        menuTextLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt' and method 'onStickerClicked'");
        target.mMenuSticker_Lyt = Utils.castView(view, R.id.menu_sticker_lyt, "field 'mMenuSticker_Lyt'", LinearLayout.class);
        menuStickerLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStickerClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt' and method 'onEffectsClicked'");
        target.mMenuEffects_Lyt = Utils.castView(view, R.id.menu_effects_lyt, "field 'mMenuEffects_Lyt'", LinearLayout.class);
        menuEffectsLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEffectsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt' and method 'onBackgroundClicked'");
        target.mMenuBackground_Lyt = Utils.castView(view, R.id.menu_background_lyt, "field 'mMenuBackground_Lyt'", LinearLayout.class);
        menuBackgroundLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClicked(p0);
            }
        });
        // The id comes from the constraintlayout library's R class rather than the app's R class.
        // The layout must therefore carry a view with that id, and the view must be a LinearLayout
        // for the cast to succeed.
        target.mParent_Lyt = Utils.findRequiredViewAsType(source, androidx.constraintlayout.widget.R.id.parent, "field 'mParent_Lyt'", LinearLayout.class);
        // onChanageTemplateClicked is reached from three views: this row, and change_template_iv
        // and change_template_tv near the end of the constructor.
        view = Utils.findRequiredView(source, R.id.menu_change_template_lyt, "field 'mMenuChangeTemplate_Lyt' and method 'onChanageTemplateClicked'");
        target.mMenuChangeTemplate_Lyt = Utils.castView(view, R.id.menu_change_template_lyt, "field 'mMenuChangeTemplate_Lyt'", LinearLayout.class);
        menuChangeTemplateLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChanageTemplateClicked(p0);
            }
        });
        // The icon views repeat the handlers of the menu rows above. For example, onLayoutClicked
        // is reached from menu_layout_lyt, layout_iv and layout_tv, and the same holds for
        // template, color, text, sticker, effects and background.
        view = Utils.findRequiredView(source, R.id.layout_iv, "field 'mLayoutIv' and method 'onLayoutClicked'");
        target.mLayoutIv = Utils.castView(view, R.id.layout_iv, "field 'mLayoutIv'", ImageView.class);
        layoutIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.template_iv, "field 'mTemplateIv' and method 'onTemplateClicked'");
        target.mTemplateIv = Utils.castView(view, R.id.template_iv, "field 'mTemplateIv'", ImageView.class);
        templateIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTemplateClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.color_iv, "field 'mColorIv' and method 'onColorClicked'");
        target.mColorIv = Utils.castView(view, R.id.color_iv, "field 'mColorIv'", ImageView.class);
        colorIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onColorClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_iv, "field 'mTextIv' and method 'onTextClicked'");
        target.mTextIv = Utils.castView(view, R.id.text_iv, "field 'mTextIv'", ImageView.class);
        textIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sticker_iv, "field 'mStickerIv' and method 'onStickerClicked'");
        target.mStickerIv = Utils.castView(view, R.id.sticker_iv, "field 'mStickerIv'", ImageView.class);
        stickerIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStickerClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.effect_iv, "field 'mEffectsIv' and method 'onEffectsClicked'");
        target.mEffectsIv = Utils.castView(view, R.id.effect_iv, "field 'mEffectsIv'", ImageView.class);
        effectIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEffectsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.background_iv, "field 'mBackgroundIv' and method 'onBackgroundClicked'");
        target.mBackgroundIv = Utils.castView(view, R.id.background_iv, "field 'mBackgroundIv'", ImageView.class);
        backgroundIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClicked(p0);
            }
        });
        // The label views are the third source for each of the seven menu handlers, each wired the
        // same way as the row and the icon.
        view = Utils.findRequiredView(source, R.id.layout_tv, "field 'mLayoutTv' and method 'onLayoutClicked'");
        target.mLayoutTv = Utils.castView(view, R.id.layout_tv, "field 'mLayoutTv'", TextView.class);
        layoutTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.template_tv, "field 'mTemplateTv' and method 'onTemplateClicked'");
        target.mTemplateTv = Utils.castView(view, R.id.template_tv, "field 'mTemplateTv'", TextView.class);
        templateTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTemplateClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.color_tv, "field 'mColorTv' and method 'onColorClicked'");
        target.mColorTv = Utils.castView(view, R.id.color_tv, "field 'mColorTv'", TextView.class);
        colorTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onColorClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_tv, "field 'mTextTv' and method 'onTextClicked'");
        target.mTextTv = Utils.castView(view, R.id.text_tv, "field 'mTextTv'", TextView.class);
        textTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sticker_tv, "field 'mStickerTv' and method 'onStickerClicked'");
        target.mStickerTv = Utils.castView(view, R.id.sticker_tv, "field 'mStickerTv'", TextView.class);
        stickerTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStickerClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.effect_tv, "field 'mEffectsTv' and method 'onEffectsClicked'");
        target.mEffectsTv = Utils.castView(view, R.id.effect_tv, "field 'mEffectsTv'", TextView.class);
        effectTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEffectsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.background_tv, "field 'mBackgroundTv' and method 'onBackgroundClicked'");
        target.mBackgroundTv = Utils.castView(view, R.id.background_tv, "field 'mBackgroundTv'", TextView.class);
        backgroundTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClicked(p0);
            }
        });
        // The back button is cast to ImageButton. Taps on it go to onBackClicked.
        view = Utils.findRequiredView(source, R.id.option_back, "field 'mOptionBackBtn' and method 'onBackClicked'");
        target.mOptionBackBtn = Utils.castView(view, R.id.option_back, "field 'mOptionBackBtn'", ImageButton.class);
        optionBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
        // The toolbar, both swap buttons and the swap ripple layout are only assigned to fields.
        // No listener is attached here, so their clicks reach the activity only if its own code
        // registers listeners.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBTNTemplateSwap = Utils.findRequiredViewAsType(source, R.id.change_template_view, "field 'mBTNTemplateSwap'", Button.class);
        target.mBTNImageSwap = Utils.findRequiredViewAsType(source, R.id.swap_view, "field 'mBTNImageSwap'", Button.class);
        target.mSwapLayout = Utils.findRequiredViewAsType(source, R.id.change_front_back, "field 'mSwapLayout'", MaterialRippleLayout.class);
        // Gallery and crop follow the same pattern as the menu rows: a row, a label and an icon
        // all route to onGalleryClicked or onCropClicked.
        view = Utils.findRequiredView(source, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt' and method 'onGalleryClicked'");
        target.mMenuGallery_Lyt = Utils.castView(view, R.id.menu_gallery_lyt, "field 'mMenuGallery_Lyt'", LinearLayout.class);
        menuGalleryLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt' and method 'onCropClicked'");
        target.mMenuCrop_Lyt = Utils.castView(view, R.id.menu_crop_lyt, "field 'mMenuCrop_Lyt'", LinearLayout.class);
        menuCropLytClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCropClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery_tv, "field 'mGalleryTv' and method 'onGalleryClicked'");
        target.mGalleryTv = Utils.castView(view, R.id.gallery_tv, "field 'mGalleryTv'", TextView.class);
        galleryTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.crop_tv, "field 'mCropTv' and method 'onCropClicked'");
        target.mCropTv = Utils.castView(view, R.id.crop_tv, "field 'mCropTv'", TextView.class);
        cropTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCropClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gallery_iv, "field 'mGalleryIv' and method 'onGalleryClicked'");
        target.mGalleryIv = Utils.castView(view, R.id.gallery_iv, "field 'mGalleryIv'", ImageView.class);
        galleryIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.crop_iv, "field 'mCropIv' and method 'onCropClicked'");
        target.mCropIv = Utils.castView(view, R.id.crop_iv, "field 'mCropIv'", ImageView.class);
        cropIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCropClicked(p0);
            }
        });
        // The close and reset controls each have a single view and their own handler.
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCustomizeCloseIb' and method 'onCloseClicked'");
        target.mCustomizeCloseIb = Utils.castView(view, R.id.close_btn, "field 'mCustomizeCloseIb'", ImageButton.class);
        closeBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_btn, "field 'mResetCustomizeBtn' and method 'onResetClicked'");
        target.mResetCustomizeBtn = Utils.castView(view, R.id.reset_btn, "field 'mResetCustomizeBtn'", Button.class);
        resetBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResetClicked(p0);
            }
        });
        // The containers of the quantity controls and the quantity EditText are assigned to fields
        // without listeners. Only the buttons wired below react to taps through this binder.
        target.mSingleAddRemoveLyt = Utils.findRequiredViewAsType(source, R.id.add_single_lyt, "field 'mSingleAddRemoveLyt'", LinearLayout.class);
        target.mMaterialRemoveLyt = Utils.findRequiredViewAsType(source, R.id.material_minus_lyt, "field 'mMaterialRemoveLyt'", MaterialRippleLayout.class);
        target.mMaterialAddLyt = Utils.findRequiredViewAsType(source, R.id.material_plus_lyt, "field 'mMaterialAddLyt'", MaterialRippleLayout.class);
        target.mMaterialAddMultipleLyt = Utils.findRequiredViewAsType(source, R.id.add_cart_btn_lyt, "field 'mMaterialAddMultipleLyt'", MaterialRippleLayout.class);
        target.mQuantityEdt = Utils.findRequiredViewAsType(source, R.id.fabEdt, "field 'mQuantityEdt'", EditText.class);
        // Taps on the material_minus view, stored as mRemoveBtn, are delivered to onAddClicked.
        // Taps on material_plus, stored as mAddBtn, go to onPlusClicked.
        view = Utils.findRequiredView(source, R.id.material_minus, "field 'mRemoveBtn' and method 'onAddClicked'");
        target.mRemoveBtn = Utils.castView(view, R.id.material_minus, "field 'mRemoveBtn'", ImageButton.class);
        materialMinusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.material_plus, "field 'mAddBtn' and method 'onPlusClicked'");
        target.mAddBtn = Utils.castView(view, R.id.material_plus, "field 'mAddBtn'", ImageButton.class);
        materialPlusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlusClicked(p0);
            }
        });
        // The add_to_cart_btn id is stored as mAddMultipleBtn and calls onAddMultipleItemClicked.
        // The materialAdd id is stored as mAddToCartBtn and calls onAddToCartClicked.
        view = Utils.findRequiredView(source, R.id.add_to_cart_btn, "field 'mAddMultipleBtn' and method 'onAddMultipleItemClicked'");
        target.mAddMultipleBtn = Utils.castView(view, R.id.add_to_cart_btn, "field 'mAddMultipleBtn'", Button.class);
        addToCartBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddMultipleItemClicked(p0);
            }
        });
        target.mAddToCartLyt = Utils.findRequiredViewAsType(source, R.id.material_add_lyt, "field 'mAddToCartLyt'", MaterialRippleLayout.class);
        view = Utils.findRequiredView(source, R.id.materialAdd, "field 'mAddToCartBtn' and method 'onAddToCartClicked'");
        target.mAddToCartBtn = Utils.castView(view, R.id.materialAdd, "field 'mAddToCartBtn'", Button.class);
        materialAddClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddToCartClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_cart_btn, "field 'mViewCartBtn' and method 'onViewCartClicked'");
        target.mViewCartBtn = Utils.castView(view, R.id.view_cart_btn, "field 'mViewCartBtn'", Button.class);
        viewCartBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCartClicked(p0);
            }
        });
        // The cart badge is cast to the viewbadger library's BadgeView type. The cast fails at
        // bind time if the layout declares a different class for this id.
        target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badge_cart, "field 'mBadgeView'", BadgeView.class);
        // No activity field is set for this view. The binder's own field is the only reference
        // kept, and it exists solely so that unbind() can detach the listener.
        view = Utils.findRequiredView(source, R.id.change_template_iv, "method 'onChanageTemplateClicked'");
        changeTemplateIvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChanageTemplateClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_template_tv, "method 'onChanageTemplateClicked'");
        changeTemplateTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChanageTemplateClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is cleared on the next line, while the rest of the
        // method still needs the activity to null its fields.
        GreetingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before any other work makes the guard above trip on any later call,
        // even one made from inside this method.
        this.target = null;

        // After these assignments, any activity code that still touches these view fields gets a
        // NullPointerException. Such code must therefore not run after unbind().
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
        target.mMenuChangeTemplate_Lyt = null;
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
        target.mBTNTemplateSwap = null;
        target.mBTNImageSwap = null;
        target.mSwapLayout = null;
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

        // Each anonymous listener captures the activity, so detaching it stops the view from
        // keeping the activity reachable. It also ensures that a late tap no longer reaches a
        // handler. The binder's own reference is then dropped.
        menuLayoutLytClickView.setOnClickListener(null);
        menuLayoutLytClickView = null;
        menuTemplateLytClickView.setOnClickListener(null);
        menuTemplateLytClickView = null;
        menuColorLytClickView.setOnClickListener(null);
        menuColorLytClickView = null;
        menuTextLytClickView.setOnClickListener(null);
        menuTextLytClickView = null;
        menuStickerLytClickView.setOnClickListener(null);
        menuStickerLytClickView = null;
        menuEffectsLytClickView.setOnClickListener(null);
        menuEffectsLytClickView = null;
        menuBackgroundLytClickView.setOnClickListener(null);
        menuBackgroundLytClickView = null;
        menuChangeTemplateLytClickView.setOnClickListener(null);
        menuChangeTemplateLytClickView = null;
        layoutIvClickView.setOnClickListener(null);
        layoutIvClickView = null;
        templateIvClickView.setOnClickListener(null);
        templateIvClickView = null;
        colorIvClickView.setOnClickListener(null);
        colorIvClickView = null;
        textIvClickView.setOnClickListener(null);
        textIvClickView = null;
        stickerIvClickView.setOnClickListener(null);
        stickerIvClickView = null;
        effectIvClickView.setOnClickListener(null);
        effectIvClickView = null;
        backgroundIvClickView.setOnClickListener(null);
        backgroundIvClickView = null;
        layoutTvClickView.setOnClickListener(null);
        layoutTvClickView = null;
        templateTvClickView.setOnClickListener(null);
        templateTvClickView = null;
        colorTvClickView.setOnClickListener(null);
        colorTvClickView = null;
        textTvClickView.setOnClickListener(null);
        textTvClickView = null;
        stickerTvClickView.setOnClickListener(null);
        stickerTvClickView = null;
        effectTvClickView.setOnClickListener(null);
        effectTvClickView = null;
        backgroundTvClickView.setOnClickListener(null);
        backgroundTvClickView = null;
        optionBackClickView.setOnClickListener(null);
        optionBackClickView = null;
        menuGalleryLytClickView.setOnClickListener(null);
        menuGalleryLytClickView = null;
        menuCropLytClickView.setOnClickListener(null);
        menuCropLytClickView = null;
        galleryTvClickView.setOnClickListener(null);
        galleryTvClickView = null;
        cropTvClickView.setOnClickListener(null);
        cropTvClickView = null;
        galleryIvClickView.setOnClickListener(null);
        galleryIvClickView = null;
        cropIvClickView.setOnClickListener(null);
        cropIvClickView = null;
        closeBtnClickView.setOnClickListener(null);
        closeBtnClickView = null;
        resetBtnClickView.setOnClickListener(null);
        resetBtnClickView = null;
        materialMinusClickView.setOnClickListener(null);
        materialMinusClickView = null;
        materialPlusClickView.setOnClickListener(null);
        materialPlusClickView = null;
        addToCartBtnClickView.setOnClickListener(null);
        addToCartBtnClickView = null;
        materialAddClickView.setOnClickListener(null);
        materialAddClickView = null;
        viewCartBtnClickView.setOnClickListener(null);
        viewCartBtnClickView = null;
        // These last two views have no activity field, so this is the only place where their
        // listeners are removed.
        changeTemplateIvClickView.setOnClickListener(null);
        changeTemplateIvClickView = null;
        changeTemplateTvClickView.setOnClickListener(null);
        changeTemplateTvClickView = null;
    }
}
