/*
 * After binding, onCreate reads the product from Constants.productsToDisplay at
 * AppProperty.imagePosinPager. It then sets up the option lists, lets the subclass create its
 * sides, and builds each side's photo grid, in that order. Tool clicks change only mCurrentSide:
 * its layout index, effect index, photo paths, template image and overlay views. Picked or cropped
 * photos replace that side's paths, refresh AppProperty.imagepath and are redrawn. Templates are
 * cached in AppProperty.templates by product id, and stickers are kept in mStickers; each is
 * fetched on first use by an AsyncTask behind a progress dialog.
 */
package com.pellaro.customization;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.milalor.util.MaterialRippleLayout;
import com.myandroid.views.MultiTouchListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pellaro.customization.adapter.EffectAdapter;
import com.pellaro.customization.adapter.FontAdapter;
import com.pellaro.customization.adapter.LayoutAdapter;
import com.pellaro.customization.adapter.StickerAdapter;
import com.pellaro.customization.adapter.TemplateAdapter;
import com.pellaro.customization.cropper.EraserActivity;
import com.pellaro.customization.listner.OptionsListner;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Template;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the four customization editors (MugActivity, GreetingsActivity, KeyChainActivity,
 * TShirtActivity) share: the views their _ViewBinding classes fill, the click handlers those
 * bindings call, and the design work itself. A design has one or more sides; each side holds a
 * grid of photo slots (its layout), a template drawn over the photos and free text and stickers
 * on top. Photos come from AlbumSelectActivity and can be cut in EraserActivity; templates and
 * stickers come from the TemplateSrvcs web service. Preview renders the sides into
 * AppProperty.firstBitmap / secondBitmap / customization_final and opens the product's preview,
 * whose RESULT_OK (item added, cart wanted) is passed on to the caller.
 */
public abstract class BaseCustomizationActivity extends AppCompatActivity {
    private static final String TAG = "Customization";

    /**
     * These request codes tell the three results apart in onActivityResult.
     */
    static final int REQUEST_GALLERY = 2000;
    static final int REQUEST_CROP = 2001;
    static final int REQUEST_PREVIEW = 10004;

    /**
     * Photo layouts as rows x columns of slots, with the icon shown for each in the layout list.
     */
    private static final int[][] LAYOUTS = {{1, 1}, {1, 2}, {2, 1}, {2, 2}};
    /**
     * Each index matches LAYOUTS; the tapped adapter position becomes Side.layout and is then used
     * to index LAYOUTS.
     */
    private static final List<Integer> LAYOUT_ICONS = Arrays.asList(R.drawable.custom_layout_1x1,
            R.drawable.custom_layout_1x2, R.drawable.custom_layout_2x1, R.drawable.custom_layout_2x2);
    /**
     * The tapped position becomes Side.effect: 0 none, 1 gray, 2 sepia, 3 invert, as read by
     * applyEffect.
     */
    private static final List<Integer> EFFECT_ICONS = Arrays.asList(R.drawable.custom_effect_none,
            R.drawable.custom_effect_gray, R.drawable.custom_effect_sepia, R.drawable.custom_effect_invert);
    /**
     * COLOR_NAMES and COLORS are parallel arrays; the index picked in the dialog selects the
     * colour in COLORS.
     */
    private static final String[] COLOR_NAMES = {"White", "Black", "Red", "Green", "Blue", "Yellow", "Pink", "Orange"};
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.rgb(0, 150, 0), Color.BLUE,
            Color.YELLOW, Color.rgb(255, 105, 180), Color.rgb(255, 140, 0)};

    /**
     * These stay null until ButterKnife.bind runs in onCreate, so no method that touches them may
     * run earlier.
     */
    LinearLayout mMenyLyt;
    LinearLayout mItemsLyt;
    RecyclerView mLayoutRv;
    RecyclerView mTemplateRv;
    RecyclerView mStickerRv;
    RecyclerView mEffectsRv;
    LinearLayout mParent_Lyt;
    Toolbar mToolbar;

    LinearLayout mMenuLayout_Lyt;
    LinearLayout mMenuTemplate_Lyt;
    LinearLayout mMenuColor_Lyt;
    LinearLayout mMenuText_Lyt;
    LinearLayout mMenuSticker_Lyt;
    LinearLayout mMenuEffects_Lyt;
    LinearLayout mMenuBackground_Lyt;
    ImageView mLayoutIv;
    ImageView mTemplateIv;
    ImageView mColorIv;
    ImageView mTextIv;
    ImageView mStickerIv;
    ImageView mEffectsIv;
    ImageView mBackgroundIv;
    TextView mLayoutTv;
    TextView mTemplateTv;
    TextView mColorTv;
    TextView mTextTv;
    TextView mStickerTv;
    TextView mEffectsTv;
    TextView mBackgroundTv;

    ImageButton mOptionBackBtn;
    LinearLayout mMenuGallery_Lyt;
    LinearLayout mMenuCrop_Lyt;
    TextView mGalleryTv;
    TextView mCropTv;
    ImageView mGalleryIv;
    ImageView mCropIv;
    ImageButton mCustomizeCloseIb;
    Button mResetCustomizeBtn;

    LinearLayout mSingleAddRemoveLyt;
    MaterialRippleLayout mMaterialRemoveLyt;
    MaterialRippleLayout mMaterialAddLyt;
    MaterialRippleLayout mMaterialAddMultipleLyt;
    MaterialRippleLayout mAddToCartLyt;
    EditText mQuantityEdt;
    ImageButton mRemoveBtn;
    ImageButton mAddBtn;
    Button mAddMultipleBtn;
    Button mAddToCartBtn;
    Button mViewCartBtn;
    BadgeView mBadgeView;

    Context mContext;
    ImageLoader mImageLoader = ImageLoader.getInstance();
    DisplayImageOptions mImageOptions;
    WebServices wsobj = new WebServices();
    /**
     * CUSTOMIZATION_FRONT of the product: the file name of its base picture on the files host.
     */
    String mFrontUrl = "";
    /**
     * Keys AppProperty.templates and is sent to the template request.
     */
    int mProductId;

    /**
     * The sides of the design, and the one the tools act on.
     */
    ArrayList<Side> mSides = new ArrayList<>();
    /**
     * Set to the first side addSide creates; every tool works on this side.
     */
    Side mCurrentSide;
    /**
     * The last text added; the Color tool recolours it.
     */
    private TextView mSelectedText;
    /**
     * Stays null until a sticker fetch succeeds, so a later Sticker click fetches again after a
     * failure.
     */
    private ArrayList<String> mStickers;
    private ProgressDialog mProgressDialog;

    /**
     * One printable face of the product.
     */
    static class Side {
        /**
         * The container passed to addSide. It stacks photos, template and overlay in that order,
         * so the template draws over the photos and text and stickers draw over both.
         */
        ViewGroup root;
        FrameLayout photos;
        ImageView template;
        FrameLayout overlay;
        int layout = 0;
        int effect = 0;
        /**
         * Photo file paths, shown in the slots by index.
         */
        ArrayList<String> paths = new ArrayList<>();
        /**
         * The slot views, rebuilt by applyLayout, in row-major order.
         */
        ArrayList<ImageView> slots = new ArrayList<>();
    }

    abstract int getLayoutId();

    /**
     * Creates the sides in the bound views; called once after binding.
     */
    abstract void setUpSides();

    /**
     * Fills AppProperty.firstBitmap, secondBitmap and customization_final from the sides.
     */
    abstract void renderDesign();

    /**
     * Started with REQUEST_PREVIEW after renderDesign has filled the bitmaps.
     */
    abstract Intent getPreviewIntent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, which looks the views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        // A new design starts without the photos of an earlier one.
        PhotoUtil.clearList();
        // The greeting photo list is cleared as well, so a greeting design also starts empty.
        AppProperty.loading_greetings_imagepath.clear();

        mImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // Without this extra, mFrontUrl stays empty.
        if (getIntent().hasExtra(KeyChainActivity.CUSTOMIZATION_FRONT)) {
            mFrontUrl = getIntent().getStringExtra(KeyChainActivity.CUSTOMIZATION_FRONT);
        }
        // AppProperty.imagePosinPager must be a valid index into productsToDisplay, or get throws
        // here.
        mProductId = Constants.productsToDisplay.get(AppProperty.imagePosinPager).getProductId();

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(Constants.productsToDisplay.get(AppProperty.imagePosinPager).getName());
        }
        wsobj.setFont(mParent_Lyt);

        // setUpLists needs the bound RecyclerViews, and setUpSides must add the sides before the
        // loop builds their grids.
        setUpLists();
        setUpSides();
        for (Side side : mSides) {
            applyLayout(side);
        }
        setUpBottomBar();
    }

    /**
     * The product's base picture from the files host.
     */
    String productImageUrl(String name) {
        // For example, the name "front.png" gives FILES_HOSTNAME + merchantPath + "/front.png".
        return ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/" + name;
    }

    /**
     * A side whose photos, template and text fill the given container.
     */
    Side addSide(ViewGroup root) {
        // The three child views are added in z-order, bottom first.
        Side side = new Side();
        side.root = root;
        side.photos = new FrameLayout(mContext);
        side.template = new ImageView(mContext);
        side.template.setScaleType(ImageView.ScaleType.FIT_XY);
        side.overlay = new FrameLayout(mContext);
        root.addView(side.photos, matchParent());
        root.addView(side.template, matchParent());
        root.addView(side.overlay, matchParent());
        mSides.add(side);
        if (mCurrentSide == null) {
            mCurrentSide = side;
        }
        return side;
    }

    /**
     * Returns a new params object on each call, so no two views share one.
     */
    static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setUpLists() {
        mLayoutRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mTemplateRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mStickerRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mEffectsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Changing the layout keeps the side's paths and refills the new grid from them.
        mLayoutRv.setAdapter(new LayoutAdapter(mContext, LAYOUT_ICONS, new OptionsListner() {
            @Override
            public void onClickItem(View view, int position) {
                mCurrentSide.layout = position;
                applyLayout(mCurrentSide);
            }
        }));
        mEffectsRv.setAdapter(new EffectAdapter(mContext, EFFECT_ICONS, new OptionsListner() {
            @Override
            public void onClickItem(View view, int position) {
                mCurrentSide.effect = position;
                applyEffect(mCurrentSide);
            }
        }));
    }

    private void setUpBottomBar() {
        // The quantity is chosen in the preview, which adds to the cart; here the bar opens it.
        mSingleAddRemoveLyt.setVisibility(View.GONE);
        mMaterialAddMultipleLyt.setVisibility(View.GONE);
        mAddToCartLyt.setVisibility(View.VISIBLE);
        // The add-to-cart button is relabelled and opens the preview instead.
        mAddToCartBtn.setText(R.string.preview);
        mQuantityEdt.setText("1");
        updateBadge();
    }

    void updateBadge() {
        // Shows the number of entries in AppProperty.orderedCart, and shows it even when that
        // number is 0.
        mBadgeView.setText(String.format("%d", AppProperty.orderedCart.size()));
        mBadgeView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the side's photo grid for its layout and shows its photos in the slots.
     */
    void applyLayout(Side side) {
        // Old slots are dropped first, so grids never pile up when the layout changes.
        side.photos.removeAllViews();
        side.slots.clear();
        // For example, layout 3 is {2, 2}, which gives two rows of two slots, four in all. The
        // slot at row r, column c lands at index r*cols + c.
        int rows = LAYOUTS[side.layout][0];
        int cols = LAYOUTS[side.layout][1];
        LinearLayout grid = new LinearLayout(mContext);
        grid.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < cols; c++) {
                ImageView slot = new ImageView(mContext);
                slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A width of 0 with weight 1 shares the row's width equally between its slots.
                row.addView(slot, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                side.slots.add(slot);
            }
            // A height of 0 with weight 1 shares the grid's height equally between its rows.
            grid.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        side.photos.addView(grid, matchParent());
        showPhotos(side);
    }

    void showPhotos(Side side) {
        for (int i = 0; i < side.slots.size(); i++) {
            ImageView slot = side.slots.get(i);
            // Extra paths beyond the slot count are not shown, and slots beyond the paths are
            // emptied. With 2 paths in a 2x2 grid, slots 2 and 3 stay blank.
            if (i < side.paths.size()) {
                mImageLoader.displayImage("file://" + side.paths.get(i), slot, mImageOptions);
            } else {
                slot.setImageDrawable(null);
            }
        }
        // Newly built slots have no filter yet, so the side's effect is applied again.
        applyEffect(side);
    }

    void applyEffect(Side side) {
        // Effect 0, or any index not matched below, leaves the filter null, which clears it.
        ColorMatrixColorFilter filter = null;
        if (side.effect == 1) {
            ColorMatrix gray = new ColorMatrix();
            gray.setSaturation(0);
            filter = new ColorMatrixColorFilter(gray);
        } else if (side.effect == 2) {
            ColorMatrix sepia = new ColorMatrix();
            // The photo is made gray first, then its channels are scaled to red 1, green 0.95 and
            // blue 0.82. A gray of 200 becomes (200, 190, 164).
            sepia.setSaturation(0);
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1f, 0.95f, 0.82f, 1f);
            sepia.postConcat(tint);
            filter = new ColorMatrixColorFilter(sepia);
        } else if (side.effect == 3) {
            // Each colour channel c becomes 255 - c, while alpha is kept, so 30 becomes 225.
            filter = new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                    -1, 0, 0, 0, 255,
                    0, -1, 0, 0, 255,
                    0, 0, -1, 0, 255,
                    0, 0, 0, 1, 0}));
        }
        for (ImageView slot : side.slots) {
            slot.setColorFilter(filter);
        }
    }

    /**
     * Shows one option list in place of the menu row.
     */
    private void showItems(RecyclerView list) {
        // Only the list passed in stays visible; the menu row is hidden until onBackClicked.
        mLayoutRv.setVisibility(list == mLayoutRv ? View.VISIBLE : View.GONE);
        mTemplateRv.setVisibility(list == mTemplateRv ? View.VISIBLE : View.GONE);
        mStickerRv.setVisibility(list == mStickerRv ? View.VISIBLE : View.GONE);
        mEffectsRv.setVisibility(list == mEffectsRv ? View.VISIBLE : View.GONE);
        mMenyLyt.setVisibility(View.GONE);
        mItemsLyt.setVisibility(View.VISIBLE);
    }

    public void onLayoutClicked(View view) {
        showItems(mLayoutRv);
    }

    public void onTemplateClicked(View view) {
        showItems(mTemplateRv);
        // A cached list for this product is shown at once; otherwise LoadTemplates fetches it and
        // then shows it.
        if (AppProperty.templates.get(mProductId) != null) {
            showTemplates();
        } else {
            new LoadTemplates().execute();
        }
    }

    public void onStickerClicked(View view) {
        showItems(mStickerRv);
        if (mStickers != null) {
            showStickers();
        } else {
            new LoadStickers().execute();
        }
    }

    public void onEffectsClicked(View view) {
        showItems(mEffectsRv);
    }

    public void onBackClicked(View view) {
        mItemsLyt.setVisibility(View.GONE);
        mMenyLyt.setVisibility(View.VISIBLE);
    }

    /**
     * Recolours the last added text.
     */
    public void onColorClicked(View view) {
        // After a reset, or before any text is added, there is nothing to recolour.
        if (mSelectedText == null) {
            Toast.makeText(mContext, "Add a text first", Toast.LENGTH_SHORT).show();
            return;
        }
        chooseColor("Text Color", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mSelectedText.setTextColor(COLORS[which]);
            }
        });
    }

    /**
     * Colours the background of the current side.
     */
    public void onBackgroundClicked(View view) {
        chooseColor("Background Color", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The colour goes on the photo layer, so it shows behind the template and wherever
                // a slot has no image.
                mCurrentSide.photos.setBackgroundColor(COLORS[which]);
            }
        });
    }

    private void chooseColor(String title, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setItems(COLOR_NAMES, listener)
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    /**
     * Asks for a text and, when the app ships fonts under assets/fonts, a font, then places the
     * text as a movable view on the current side.
     */
    public void onTextClicked(View view) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is turned into pixels; at a density of 2 this gives 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, 0);
        final EditText editText = new EditText(mContext);
        editText.setHint("Enter text");
        content.addView(editText);
        final String[] fonts = listFonts();
        final Spinner spinner = new Spinner(mContext);
        // The spinner is added only when fonts exist, and the text then keeps the default
        // typeface.
        if (fonts.length > 0) {
            spinner.setAdapter(new FontAdapter(mContext, R.layout.photo_font_spinner_row, fonts));
            content.addView(spinner);
        }
        new AlertDialog.Builder(mContext)
                .setTitle("Add Text")
                .setView(content)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString().trim();
                        // Empty or blank input closes the dialog without adding anything.
                        if (text.isEmpty()) {
                            return;
                        }
                        Typeface typeface = null;
                        if (fonts.length > 0) {
                            // The selected spinner position indexes the same array the adapter
                            // shows, for example a path such as "fonts/name.ttf".
                            typeface = Typeface.createFromAsset(getAssets(), fonts[spinner.getSelectedItemPosition()]);
                        }
                        addText(text, typeface);
                    }
                })
                .setNegativeButton(R.string.Cancel, null)
                .show();
    }

    private String[] listFonts() {
        try {
            // list returns names relative to "fonts", so each one is given the prefix that
            // createFromAsset needs. Any error leaves an empty array.
            String[] names = getAssets().list("fonts");
            if (names != null) {
                String[] paths = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    paths[i] = "fonts/" + names[i];
                }
                return paths;
            }
        } catch (Exception e) {
            Log.e(TAG, "No fonts", e);
        }
        return new String[0];
    }

    void addText(String text, Typeface typeface) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        textView.setTextColor(Color.BLACK);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        textView.setOnTouchListener(new MultiTouchListener());
        mCurrentSide.overlay.addView(textView, params);
        // Only the newest text can be recoloured; earlier texts cannot be selected again.
        mSelectedText = textView;
    }

    void addSticker(String url) {
        ImageView sticker = new ImageView(mContext);
        // Each sticker is a 96 dp square placed at the centre of the overlay.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
        sticker.setOnTouchListener(new MultiTouchListener());
        mCurrentSide.overlay.addView(sticker, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        mImageLoader.displayImage(url, sticker, mImageOptions);
    }

    private void showTemplates() {
        final ArrayList<String> urls = new ArrayList<>();
        ArrayList<Template> templates = AppProperty.templates.get(mProductId);
        if (templates != null) {
            for (Template template : templates) {
                urls.add(template.getImage());
            }
        }
        // The adapter is still set when the list is empty, so no stale list stays shown.
        if (urls.isEmpty()) {
            Toast.makeText(mContext, "No templates found", Toast.LENGTH_SHORT).show();
        }
        mTemplateRv.setAdapter(new TemplateAdapter(mContext, urls, new OptionsListner() {
            @Override
            public void onClickItem(View view, int position) {
                // The chosen template replaces the one on the current side only.
                mImageLoader.displayImage(urls.get(position), mCurrentSide.template, mImageOptions);
            }
        }));
    }

    private void showStickers() {
        // mStickers is known to be non-null here; an empty result from the server is kept and is
        // not fetched again.
        if (mStickers.isEmpty()) {
            Toast.makeText(mContext, "No stickers found", Toast.LENGTH_SHORT).show();
        }
        mStickerRv.setAdapter(new StickerAdapter(mContext, mStickers, new OptionsListner() {
            @Override
            public void onClickItem(View view, int position) {
                addSticker(mStickers.get(position));
            }
        }));
    }

    /**
     * Drops the current side's template and offers the list again.
     */
    void changeTemplate() {
        mCurrentSide.template.setImageDrawable(null);
        // A null view is passed because onTemplateClicked does not read it.
        onTemplateClicked(null);
    }

    /**
     * Picks as many photos as the current layout has slots.
     */
    public void onGalleryClicked(View view) {
        Intent intent = new Intent(mContext, AlbumSelectActivity.class);
        // The picker's limit equals the current slot count; a 2x2 layout allows four photos.
        intent.putExtra("limit", mCurrentSide.slots.size());
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Opens the current side's photos in the eraser / cropper.
     */
    public void onCropClicked(View view) {
        if (mCurrentSide.paths.isEmpty()) {
            Toast.makeText(mContext, "Select photos first", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mContext, EraserActivity.class);
        // A copy is sent, so the side's own list is only replaced when the crop result comes back.
        intent.putStringArrayListExtra(Constants.IMAGE_CROP, new ArrayList<>(mCurrentSide.paths));
        startActivityForResult(intent, REQUEST_CROP);
    }

    public void onCloseClicked(View view) {
        PhotoUtil.resetView();
        // No result is set, so the caller gets RESULT_CANCELED.
        finish();
    }

    /**
     * Empties every side: photos, layout, effect, template, texts, stickers and background.
     */
    public void onResetClicked(View view) {
        for (Side side : mSides) {
            side.paths.clear();
            side.layout = 0;
            side.effect = 0;
            side.template.setImageDrawable(null);
            side.overlay.removeAllViews();
            side.photos.setBackgroundColor(Color.TRANSPARENT);
            // With layout and effect back at 0, this rebuilds a 1x1 empty grid with no filter.
            applyLayout(side);
        }
        mSelectedText = null;
        PhotoUtil.clearList();
        AppProperty.loading_greetings_imagepath.clear();
        onBackClicked(null);
    }

    /**
     * The minus button of the quantity bar.
     */
    public void onAddClicked(View view) {
        int qty = readQuantity();
        // The quantity never drops below 1: "3" becomes "2", and "1" stays "1".
        if (qty > 1) {
            mQuantityEdt.setText(String.format("%d", qty - 1));
        }
    }

    public void onPlusClicked(View view) {
        // Unreadable input counts as 1, so the field then shows "2".
        mQuantityEdt.setText(String.format("%d", readQuantity() + 1));
    }

    private int readQuantity() {
        try {
            // Empty or non-numeric text falls back to 1.
            return Integer.parseInt(mQuantityEdt.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public void onAddMultipleItemClicked(View view) {
        openPreview();
    }

    public void onAddToCartClicked(View view) {
        openPreview();
    }

    /**
     * Goes back to the caller, which opens the cart, once the cart holds something.
     */
    public void onViewCartClicked(View view) {
        // RESULT_OK is returned only when the cart has something in it; otherwise the screen stays
        // open.
        if (AppProperty.orderedCart.size() > 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(mContext, "Cart is empty", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPreview() {
        // The option list is closed first so the menu row is back when the user returns from the
        // preview.
        onBackClicked(null);
        try {
            // If rendering throws, the user sees a message and the preview is not opened.
            renderDesign();
        } catch (Exception e) {
            Log.e(TAG, "Could not render the design", e);
            Toast.makeText(mContext, "Could not create the preview. Please try again.", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(getPreviewIntent(), REQUEST_PREVIEW);
    }

    /**
     * A copy of the side as drawn, without the controls around it.
     */
    static Bitmap sideBitmap(Side side) {
        // The whole root is drawn, so photos, template, texts and stickers all appear in the
        // bitmap.
        return PhotoUtil.viewToBitmap(side.root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            // An empty or missing selection leaves the side's photos unchanged.
            if (images != null && !images.isEmpty()) {
                // New picks replace this side's paths, but they are appended to the two
                // AppProperty lists, which are not cleared here.
                mCurrentSide.paths.clear();
                for (Image image : images) {
                    mCurrentSide.paths.add(image.path);
                    AppProperty.loading_imagepath.add(image.path);
                    AppProperty.selected_imagepath.add(image.path);
                    onPhotoPicked(image.path);
                }
                // The shared path list is updated before the slots are redrawn.
                updateShownPaths();
                showPhotos(mCurrentSide);
            }
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra(Constants.IMAGE_CROP);
            if (paths != null) {
                // The cropped paths replace the side's paths one for one.
                mCurrentSide.paths.clear();
                mCurrentSide.paths.addAll(paths);
                updateShownPaths();
                showPhotos(mCurrentSide);
            }
        } else if (requestCode == REQUEST_PREVIEW) {
            // The badge is refreshed for every result, because the preview may have added to the
            // cart even when cancelled.
            updateBadge();
            // RESULT_OK from the preview is passed on to this screen's caller.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Called for each picked photo; the greeting editor also records it as a greeting photo.
     */
    void onPhotoPicked(String path) {
    }

    /**
     * AppProperty.imagepath lists the photos as they are shown now (after any crop), side by side.
     */
    private void updateShownPaths() {
        // Sides are read in mSides order: side 0 with [a, b] and side 1 with [c] give [a, b, c].
        AppProperty.imagepath.clear();
        for (Side side : mSides) {
            AppProperty.imagepath.addAll(side.paths);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgress(String msg) {
        // The dialog cannot be cancelled, so it stays until dismissProgress runs.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void dismissProgress() {
        // Clearing the field makes a second dismiss call do nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Fetches the product's templates into AppProperty.templates, off the main thread.
     */
    class LoadTemplates extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            showProgress("Loading template...");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The return value is ignored; showTemplates then reads the result from
            // AppProperty.templates.
            new WebServices().getAllTemplates(mProductId);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // When the activity is finishing, nothing more is shown.
            if (isFinishing()) {
                return;
            }
            dismissProgress();
            // If the fetch stored nothing for this product, showTemplates shows "No templates
            // found".
            showTemplates();
        }
    }

    /**
     * Fetches the sticker URLs, off the main thread.
     */
    class LoadStickers extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected void onPreExecute() {
            showProgress("Loading stickers...");
        }

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            return new WebServices().getAllStickers();
        }

        @Override
        protected void onPostExecute(ArrayList<String> stickers) {
            if (isFinishing()) {
                return;
            }
            dismissProgress();
            // A null result means the fetch failed. mStickers stays null, so the next Sticker
            // click tries again.
            if (stickers == null) {
                Toast.makeText(mContext, "Could not load stickers. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            mStickers = stickers;
            showStickers();
        }
    }
}
