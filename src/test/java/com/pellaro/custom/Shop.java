package com.pellaro.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.testing.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/** The way from login to a customizable product in the grid, for this area's tests. */
final class Shop {
    static final int PRODUCT_ID = 1101;

    private Shop() {
    }

    /** Puts one customizable product with the given layouts into the Sunglasses category of a fresh store. */
    static void seed(String layouts, String details) throws Exception {
        AppHost.startBackend();
        JsonObject p = new JsonObject();
        p.addProperty("productId", PRODUCT_ID);
        p.addProperty("categoryId", 11);
        p.addProperty("name", "Photo " + layouts);
        p.addProperty("description", "Printed with your photos");
        p.addProperty("imageSource", "products/1101.png");
        p.addProperty("layouts", layouts);
        p.addProperty("minQuantity", 1);
        p.addProperty("levels", "A|B|C|D|E|");
        p.addProperty("additionalDetails", details);
        JsonObject v = new JsonObject();
        v.addProperty("id", 5101);
        v.addProperty("color", "White");
        v.addProperty("sizeUnit", "ml");
        v.addProperty("sizeUnitValue", "325");
        v.addProperty("price1", 300);
        v.addProperty("price2", 280);
        v.addProperty("price3", 260);
        v.addProperty("orderingUnit", "Pcs");
        JsonArray stock = new JsonArray();
        JsonObject s = new JsonObject();
        s.addProperty("godownId", 1);
        s.addProperty("qty", 40);
        stock.add(s);
        v.add("stock", stock);
        JsonArray variants = new JsonArray();
        variants.add(v);
        p.add("productInfoList", variants);
        AppHost.server.getStore().arr("products").add(p);
    }

    /** Empties the cart and the design state that the app keeps in statics, and switches customization off. */
    static void reset() {
        // ButterKnife drops clicks until a main-looper post re-enables them; a post left by the previous test is gone
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        AppProperty.firstBitmap = null;
        AppProperty.secondBitmap = null;
        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;
        AppProperty.loading_imagepath.clear();
        AppProperty.arrayImageToShow.clear();
        AppProperty.arrayImageToPrint.clear();
        AppProperty.templates.remove(PRODUCT_ID);
        if (switched) {
            UILApplication.getAppFeatures().setShow_customization(false);
            ClientConfig.appFeatures = savedFeatures;
            switched = false;
        }
    }

    private static boolean switched;
    private static String savedFeatures;

    /** Sets the additionalDetails of the seeded product. */
    static void details(String details) {
        AppHost.server.getStore().product(PRODUCT_ID).addProperty("additionalDetails", details);
    }

    /** Switches the show_customization feature on (or off) for the app, as the client configuration does. */
    static void customization(boolean on) {
        if (!switched) {
            savedFeatures = ClientConfig.appFeatures;
            switched = true;
        }
        UILApplication.getAppFeatures().setShow_customization(on);
        String features = ClientConfig.appFeatures == null || ClientConfig.appFeatures.trim().isEmpty()
                ? "{}" : ClientConfig.appFeatures;
        JsonObject o = JsonParser.parseString(features).getAsJsonObject();
        o.addProperty("show_customization", on);
        ClientConfig.appFeatures = o.toString();
    }

    /** Logs in as the buyer with storage granted and opens the category holding the product; returns MainActivity. */
    static Activity openGrid() throws Exception {
        return openGrid(true, true);
    }

    /** As {@link #openGrid()}, with storage granted or not and the customization feature on or off. */
    static Activity openGrid(boolean storage, boolean feature) throws Exception {
        if (storage) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Activity main = AppHost.loginAs("buyer", "buyer123");
        AppHost.settle(3000);
        customization(feature);
        HomeFragment home = (HomeFragment) content(main);
        tapItem(home.mGridView, 2, 0);
        AppHost.settle(3000);
        return main;
    }

    static int position() {
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            if (Constants.productsToDisplay.get(i).getProductId() == PRODUCT_ID) {
                return i;
            }
        }
        return -1;
    }

    /** The activity the given one started for a result, built from the app's own intent; remembers the intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(from).getNextStartedActivityForResult();
        // the started-activity list is shared: skip what other screens started before
        while (next != null && (next.intent.getComponent() == null
                || !expected.getName().equals(next.intent.getComponent().getClassName()))) {
            next = Shadows.shadowOf(from).getNextStartedActivityForResult();
        }
        if (next == null) {
            throw new AssertionError(expected.getSimpleName() + " not started for a result");
        }
        requests.put(from, next);
        return AppHost.start(expected, next.intent);
    }

    /** Takes every activity the given one has started so far; returns the first editor among them, or null. */
    static Intent drainEditor(Activity from) {
        Intent editor = null;
        Intent next;
        while ((next = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            if (editor == null && next.getComponent() != null
                    && next.getComponent().getClassName().startsWith("com.pellaro.customization.")) {
                editor = next;
            }
        }
        return editor;
    }

    /** The request code the last {@link #open} used, as the caller gave it (a fragment's code in its low 16 bits). */
    static int requestCode(Activity from) {
        return requests.get(from).requestCode & 0xffff;
    }

    /** Hands the finished activity's result back to the one that opened it, as the system does. */
    static void reply(Activity caller, Activity finished) {
        ShadowActivity s = Shadows.shadowOf(finished);
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        Shadows.shadowOf(caller).receiveResult(requests.get(caller).intent, s.getResultCode(), s.getResultIntent());
        AppHost.settle(3000);
    }

    private static final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();

    /** Adds one item in the preview and taps its View Cart; hands both results back, so main shows the cart. */
    static void addAndViewCart(Activity main, Activity editor, Activity preview) {
        preview.findViewById(R.id.material_plus).performClick();
        AppHost.settle(5000);
        preview.findViewById(R.id.view_cart_btn).performClick();
        reply(editor, preview);
        reply(main, editor);
    }

    /** Opens the grid and taps the product's add button; returns the editor it opens for request 10003. */
    static <T extends Activity> T editor(Class<T> cls) throws Exception {
        Activity main = openGrid();
        tapAdd(main);
        T editor = open(main, cls);
        if (requestCode(main) != 10003) {
            throw new AssertionError("editor opened with request " + requestCode(main));
        }
        mainOf.put(editor, main);
        return editor;
    }

    /** Taps the add button of the seeded product in the grid. */
    static void tapAdd(Activity main) {
        RecyclerView grid = content(main).getView().findViewById(R.id.product_rv);
        tapItem(grid, position(), R.id.addMulti);
    }

    /** The MainActivity an editor was opened from. */
    static Activity main(Activity editor) {
        return mainOf.get(editor);
    }

    private static final Map<Activity, Activity> mainOf = new HashMap<>();

    /** Picks a new photo of one colour through the editor's gallery entry and the album picker; returns its path. */
    static String pickPhoto(Activity editor, int color) throws Exception {
        String photo = Gallery.photo("photo" + Integer.toHexString(color) + ".png", color);
        editor.findViewById(R.id.menu_gallery_lyt).performClick();
        AlbumSelectActivity album = open(editor, AlbumSelectActivity.class);
        ((GridView) album.findViewById(R.id.album_grid)).performItemClick(null, 0, 0);
        album.findViewById(R.id.album_done).performClick();
        reply(editor, album);
        return photo;
    }

    /** Taps the editor's preview button; returns the preview it opens. */
    static <T extends Activity> T preview(Activity editor, Class<T> cls) {
        editor.findViewById(R.id.materialAdd).performClick();
        return open(editor, cls);
    }

    /** A 40x40 mask, opaque but for a transparent square window from..to-1 in both directions. */
    static Bitmap mask(int from, int to) {
        Bitmap mask = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        for (int x = from; x < to; x++) {
            for (int y = from; y < to; y++) {
                mask.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        return mask;
    }

    /** Stores a picture on the files host through the app's upload; returns its name there. */
    static String upload(String name, Bitmap picture) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new WebServices().uploadFile(f, "masks");
    }

    /** Lets the app run until the condition holds (background work the main looper does not see), at most ms. */
    static void await(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppHost.settle(200);
        }
    }

    /** The picture in a file the app wrote. */
    static Bitmap decode(String path) throws Exception {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static Fragment content(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Taps the view with the given id (0: the item itself) inside the item at the adapter position, as a finger does. */
    static void tapItem(RecyclerView rv, int position, int id) {
        // tall enough for every item of a small grid to be bound
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        View child = rv.getLayoutManager().findViewByPosition(position);
        if (id != 0) {
            child.findViewById(id).performClick();
            AppHost.settle(3000);
            return;
        }
        float x = (child.getLeft() + child.getRight()) / 2f;
        float y = (child.getTop() + child.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle(3000);
    }
}
