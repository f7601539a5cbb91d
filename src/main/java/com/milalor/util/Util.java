/*
 * Static helpers that read and write the app-wide state in AppProperty, ClientConfig and
 * UILApplication. They cover price and quantity text through the shared HALF_UP formatters,
 * feature switches, role checks, cart totals, dates, the device id, files under FILE_PATH, and
 * intents for links, calls, mail and files. The string-keyed feature lookups go through
 * features(), which caches one merged JSON object until either of its sources changes.
 * setLoginData fills AppProperty and ClientConfig from a login answer, and the role, currency and
 * price helpers read what it stored. A single static progress dialog is shared, so showing a new
 * one dismisses the old one.
 */
package com.milalor.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.PdfViewerActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.model.Data;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Static helpers shared by the whole app: number and price text, the feature switches of the
 * client configuration, the logged-in user's role, progress dialogs, toasts, files and intents.
 */
public class Util {

    /** Money and quantity text: no grouping, at most two decimals, '.' as separator. */
    public static DecimalFormat formater = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
    /** Always two decimals. */
    public static DecimalFormat twoformater = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

    static {
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 becomes "0.13" through both
        // formatters instead of "0.12".
        formater.setRoundingMode(RoundingMode.HALF_UP);
        twoformater.setRoundingMode(RoundingMode.HALF_UP);
    }

    /** Downloads (invoices, attachments); ends with "/". */
    public static String FILE_PATH = baseFolder() + "/";
    /** Temporary files for sharing; deleted as a whole by the share screens. */
    public static String FILE_PATH_SHARE = FILE_PATH + "share/";
    /** Pictures built by the customization screens. */
    public static String FILE_PATH_CUSTOMIZATION = FILE_PATH + "customization/";

    /**
     * Day-first form read by getDateParse. The next two are the server timestamp written by
     * getDateTime and the short display form of getMilliesToDate.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_DATE_TIME_FORMAT = "dd/MM/yy HH:mm";

    /**
     * The dialog shown by showProgressDialog, or null when none is up. It is static so any screen
     * can dismiss it through removeProgressDialog.
     */
    private static ProgressDialog progressDialog;

    /**
     * The sources of the last merge. features() compares them by reference to decide whether the
     * cached object is still current.
     */
    private static AppFeatures featuresObject;
    private static String featuresSource;
    /**
     * Returned as is while both AppFeatures and ClientConfig.appFeatures are null, so every key
     * reads as absent then.
     */
    private static JsonObject features = new JsonObject();

    /**
     * Runs while Util initializes, since FILE_PATH is built from it. The folder name comes from
     * ClientConfig.folderName and stays "Catalogue" if reading it throws. The root is the app's
     * external files folder, then its internal files folder when external storage is unavailable,
     * and shared external storage only when there is no application context.
     */
    private static String baseFolder() {
        String folder = "Catalogue";
        try {
            folder = ClientConfig.folderName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Context context = UILApplication.getAppContext();
        File root = null;
        if (context != null) {
            root = context.getExternalFilesDir(null);
            if (root == null) {
                root = context.getFilesDir();
            }
        }
        if (root == null) {
            root = Environment.getExternalStorageDirectory();
        }
        return new File(root, folder).getAbsolutePath();
    }

    /**
     * The app features as one JSON object: the fields of the current AppFeatures (with their
     * defaults) overlaid by every key of ClientConfig.appFeatures, which also holds keys that
     * AppFeatures has no field for (e.g. is_pos).
     */
    private static synchronized JsonObject features() {
        AppFeatures appFeatures = UILApplication.getAppFeatures();
        String source = ClientConfig.appFeatures;
        // The cache is keyed on the identity of both sources. Assigning a new AppFeatures object
        // or a new configuration string triggers a fresh merge, even if the content is equal.
        if (appFeatures != featuresObject || source != featuresSource) {
            // Gson writes the AppFeatures fields under their serialized names, giving the defaults
            // that the configuration string then overrides.
            JsonObject merged = new Gson().toJsonTree(appFeatures).getAsJsonObject();
            try {
                if (source != null && !source.trim().isEmpty()) {
                    // Configuration keys replace AppFeatures fields of the same name. A string
                    // that is not a JSON object, or fails to parse, leaves only the AppFeatures
                    // values.
                    JsonElement parsed = JsonParser.parseString(source);
                    if (parsed.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> entry : parsed.getAsJsonObject().entrySet()) {
                            merged.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result and both sources are stored together, and the method is synchronized, so
            // the cache always matches the sources it was built from.
            features = merged;
            featuresObject = appFeatures;
            featuresSource = source;
        }
        return features;
    }

    /**
     * Accepts JSON true or the text "true" in any case, with surrounding spaces allowed. Numbers
     * such as 1, objects, arrays and null all count as off.
     */
    private static boolean isTrue(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        return primitive.getAsString().trim().equalsIgnoreCase("true");
    }

    /** True when the feature key is switched on in the client configuration. */
    public static boolean hasFeatureShow(String key) {
        return isTrue(features().get(key));
    }

    /** True when the feature key is switched on in the client configuration. */
    public static boolean hasFeature(String key) {
        // Same lookup as hasFeatureShow; both names give the same answer for a key.
        return isTrue(features().get(key));
    }

    /** The feature's value as text, "" when the key is absent. */
    public static String getFeature(String key) {
        // A string value comes back without quotes and a number as its text, e.g. 5 gives "5". An
        // object or array comes back as JSON text, and JSON null reads like an absent key.
        JsonElement element = features().get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    /** The feature's value as a number, 0 when the key is absent or not a number. */
    public static int hasData(String key) {
        // Parsed as a double and cut toward zero, so "12.7" gives 12 and "-3.9" gives -3. Text
        // that is not a number gives 0.
        String value = getFeature(key).trim();
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the configured application_type equals the given type. */
    public static boolean getApplicationType(String type) {
        String applicationType = getFeature("application_type");
        // An absent application_type matches no type; the comparison ignores case.
        return type != null && !applicationType.isEmpty() && applicationType.equalsIgnoreCase(type);
    }

    /** True when the category is in ClientConfig.cart_restricted_categories (comma separated). */
    public static boolean isCartRestricted(String category) {
        // With no list configured, or a blank category, nothing is restricted.
        if (category == null || category.trim().isEmpty() || ClientConfig.cart_restricted_categories == null) {
            return false;
        }
        // Entries are trimmed and compared without case, so with "Rings, Chains" the category "
        // chains " is restricted. Empty entries from ",," are skipped.
        for (String restricted : ClientConfig.cart_restricted_categories.split(",")) {
            if (!restricted.trim().isEmpty() && restricted.trim().equalsIgnoreCase(category.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Set-wise ordering applies to main categories that are sets. */
    public static boolean checkUserSet(String mainCategory) {
        // A substring test in lower case: "Bracelet Sets" and "SET-A" both count.
        return mainCategory != null && mainCategory.toLowerCase(Locale.US).contains("set");
    }

    /** The value stored under key in a product's additional-details JSON, "" if absent. */
    public static String hasAdditionalDetails(String additionalDetails, String key) {
        // Missing or blank text, or text containing "anyType", gives "" without any parsing.
        if (additionalDetails == null || key == null || additionalDetails.trim().isEmpty()
                || additionalDetails.contains("anyType")) {
            return "";
        }
        try {
            JsonElement parsed = JsonParser.parseString(additionalDetails);
            if (!parsed.isJsonObject()) {
                return "";
            }
            for (Map.Entry<String, JsonElement> entry : parsed.getAsJsonObject().entrySet()) {
                // Keys match after trimming and ignoring case. The first matching key in the
                // object's order is used.
                if (entry.getKey().trim().equalsIgnoreCase(key.trim())) {
                    JsonElement value = entry.getValue();
                    if (value == null || value.isJsonNull()) {
                        return "";
                    }
                    // A string value comes back unquoted and a number as its text; an object or
                    // array comes back as its JSON text.
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
        } catch (Exception e) {
            // Text that is not valid JSON ends up here and gives "".
            e.printStackTrace();
        }
        return "";
    }

    private static boolean hasRole(String... roles) {
        // With no role set, every role check fails; otherwise the role is matched without case
        // against each given name.
        if (AppProperty.buyerRole == null) {
            return false;
        }
        for (String role : roles) {
            if (AppProperty.buyerRole.equalsIgnoreCase(role)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The role checks below read AppProperty.buyerRole, which setLoginData sets and defaults to
     * "Retailer" when the answer has none.
     */
    public static boolean isAdmin() {
        return hasRole("Admin");
    }

    public static boolean isAdminOrExecutive() {
        return hasRole("Admin", "Sales Executive");
    }

    public static boolean isSalesExicutive() {
        return hasRole("Sales Executive");
    }

    public static boolean isSalesExicutiveOrAgent() {
        return hasRole("Sales Executive", "Agent");
    }

    public static boolean isRetailer() {
        return hasRole("Retailer");
    }

    public static boolean isSelectedBranch() {
        return hasRole("Branch");
    }

    /** The display sign of the buyer's currency. */
    public static String addCurrencySymbol() {
        Context context = UILApplication.getAppContext();
        // The currency code picks the sign. "INR" gives the Rs resource, a code equal to the
        // code_hash resource gives code_sign, and anything else falls back to the USD resource.
        if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase("INR")) {
            return context.getString(R.string.Rs);
        } else if (AppProperty.buyerCurrencySymbol.equalsIgnoreCase(context.getString(R.string.code_hash))) {
            return context.getString(R.string.code_sign);
        }
        return context.getString(R.string.USD);
    }

    /** The amount without currency signs, grouping commas and spaces. */
    public static String removeCurrencySymbol(String value) {
        // Every known sign is removed, then commas and spaces. A price written as the Rs resource
        // followed by "1,250.50" therefore comes back as "1250.50".
        if (value == null) {
            return "";
        }
        String result = value;
        Context context = UILApplication.getAppContext();
        List<String> symbols = new ArrayList<>();
        // Without an application context only the buyer's own currency code is stripped.
        if (context != null) {
            symbols.add(context.getString(R.string.Rs));
            symbols.add(context.getString(R.string.code_sign));
            symbols.add(context.getString(R.string.USD));
        }
        if (AppProperty.buyerCurrencySymbol != null) {
            symbols.add(AppProperty.buyerCurrencySymbol);
        }
        for (String symbol : symbols) {
            if (symbol != null && !symbol.trim().isEmpty()) {
                // Each sign is trimmed before removal, so a resource padded with spaces still
                // matches.
                result = result.replace(symbol.trim(), "");
            }
        }
        return result.replace(",", "").replace(" ", "").trim();
    }

    /** Drops the trailing comma(s) of a list built as "a,b,". */
    public static String removeCommas(String value) {
        if (value == null) {
            return "";
        }
        String result = value.trim();
        // Loops so that several trailing commas, with spaces between them, all go: "a,b, ,"
        // becomes "a,b".
        while (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1).trim();
        }
        return result;
    }

    /** A number written through formater; text that is no number comes back unchanged. */
    public static String formatNumber(String value) {
        if (value == null) {
            return "";
        }
        try {
            // "7.50" gives "7.5" and "5.0" gives "5". Text such as "N/A" comes back untrimmed and
            // unchanged.
            return formater.format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** Every word starting with a capital letter, the rest in lower case. */
    public static String capitalize(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        // Each whitespace character starts a new word and is copied as is, so "hELLO  wORLD"
        // becomes "Hello  World". Letters after a hyphen or apostrophe stay lower case, e.g.
        // "o'neil" becomes "O'neil".
        StringBuilder builder = new StringBuilder(value.length());
        boolean wordStart = true;
        for (char c : value.toCharArray()) {
            if (Character.isWhitespace(c)) {
                wordStart = true;
                builder.append(c);
            } else if (wordStart) {
                builder.append(Character.toUpperCase(c));
                wordStart = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    /** Line breaks as HTML breaks, for texts shown through Html.fromHtml. */
    public static String replaceNewLine(String value) {
        if (value == null) {
            return "";
        }
        // "\r\n" is replaced first; replacing "\n" first would leave a stray "\r" before each
        // <br>.
        return value.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /** Plain text of an HTML fragment. */
    public static String removeHtmlTags(String value) {
        if (value == null) {
            return "";
        }
        // Html.fromHtml also turns entities into characters, e.g. "&amp;" into "&"; the result is
        // then trimmed.
        return Html.fromHtml(value).toString().trim();
    }

    /**
     * The product description with the variant's values put in for the placeholders %name%,
     * %size%, %unit%, %color% and %price%.
     */
    public static String editDescription(Product product, ProductData productData) {
        // A null description gives "". Each placeholder is replaced wherever it occurs and is
        // matched case-sensitively. The price goes through formater, so 250.0 shows as "250".
        String description = product.getDescription() == null ? "" : product.getDescription();
        return description
                .replace("%name%", nonNull(product.getName()))
                .replace("%size%", nonNull(productData.getSizeUnitValue()))
                .replace("%unit%", nonNull(productData.getSizeUnit()))
                .replace("%color%", nonNull(productData.getColor()))
                .replace("%price%", formater.format(productData.getPrice1()));
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Price text for product grids: currency sign, price and ordering unit, followed by the size
     * value(s) when the show_size_with_price feature is on. Empty when there is nothing to show.
     */
    public static Spanned showSizeUnitWithPrice(int productId, String price, String sizeValue, String sizeUnit, boolean singleSize) {
        // The output is HTML for Html.fromHtml. A price that does not parse is shown as sent, and
        // sizeUnit follows it with no space: price "250.50" with unit "/pc" gives the sign
        // followed by "250.5/pc".
        StringBuilder builder = new StringBuilder();
        if (price != null && !price.trim().isEmpty()) {
            String amount = price.trim();
            try {
                amount = formater.format(Double.parseDouble(amount));
            } catch (NumberFormatException e) {
                // shown as it came
            }
            builder.append(addCurrencySymbol()).append(amount);
            if (sizeUnit != null) {
                builder.append(sizeUnit);
            }
        }
        // The size switch is read from the AppFeatures object, not through features().
        if (UILApplication.getAppFeatures().isShow_size_with_price() && sizeValue != null && !sizeValue.trim().isEmpty()) {
            // Several sizes arrive separated by '|': "S|M|L|" becomes "S, M, L, ", and the
            // trailing ", " is then cut to give "(S, M, L)". With singleSize the text is kept as
            // sent.
            String sizes = singleSize ? sizeValue.trim() : sizeValue.trim().replace("|", ", ");
            if (sizes.endsWith(", ")) {
                sizes = sizes.substring(0, sizes.length() - 2);
            }
            // The space only separates the sizes from a price; without a price the output is just
            // the small size text.
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append("<small>(").append(sizes).append(")</small>");
        }
        return Html.fromHtml(builder.toString());
    }

    /** The first variant's available stock, followed by its unit when merge_unit_in_stock is on. */
    public static String mergeStockWithUnit(Product product) {
        // Needs at least one variant; only the first is used.
        ProductData productData = product.getProductDataList().get(0);
        // A stock of 12.0 gives "12", and with unit "pcs" and merge_unit_in_stock on, "12 pcs".
        String stock = formater.format(productData.getAvailableStock());
        String unit = productData.getSizeUnit();
        if (UILApplication.getAppFeatures().isMerge_unit_in_stock() && unit != null && !unit.trim().isEmpty()) {
            return stock + " " + unit.trim();
        }
        return stock;
    }

    /** The smallest multiple of multiple that is not below value; value itself if multiple < 1. */
    public static int getNextRoundUp(int value, int multiple) {
        // Examples: (7, 5) has remainder 2 and gives 10; (10, 5) gives 10; (-7, 5) has remainder
        // -2 and gives -5, because Java's % keeps the sign of value.
        if (multiple <= 0) {
            return value;
        }
        int remainder = value % multiple;
        if (remainder == 0) {
            return value;
        }
        return value < 0 ? value - remainder : value + multiple - remainder;
    }

    /** Quantity in pieces: packs times pieces per pack, or the quantity itself without packing. */
    public static double getPackingQuantity(String packing, String quantity) {
        double qty = 0;
        try {
            // A quantity that is null or not a number makes the whole result 0.
            qty = Double.parseDouble(quantity.trim());
        } catch (Exception e) {
            return 0;
        }
        try {
            // Packing "12" with quantity "3" gives 36 pieces. Packing that is blank, not a number,
            // zero or negative leaves the result at 3.
            double perPack = Double.parseDouble(packing.trim());
            if (perPack > 0) {
                return qty * perPack;
            }
        } catch (Exception e) {
            // no packing: the quantity is in pieces already
        }
        return qty;
    }

    public static int convertPixelsToDp(int pixels) {
        // Multiplies by the display density and rounds: 10 at density 2.0 gives 20, and 10 at 1.5
        // gives 15.
        float density = UILApplication.getAppContext().getResources().getDisplayMetrics().density;
        return Math.round(pixels * density);
    }

    /** Recomputes the cart totals (AppProperty.total_count, total_amount) from AppProperty.orderedCart. */
    public static void countTotalQuantityAmount() {
        double totalQty = 0;
        double totalAmount = 0;
        // Walks every OrderedCart in the sparse array and every Cart inside it; null entries are
        // skipped.
        SparseArray<OrderedCart> orderedCart = AppProperty.orderedCart;
        for (int i = 0; i < orderedCart.size(); i++) {
            OrderedCart carts = orderedCart.valueAt(i);
            if (carts == null || carts.getCarts() == null) {
                continue;
            }
            for (Cart cart : carts.getCarts()) {
                double qty = parseOrZero(cart.getCartQty());
                // With show_packing_amount the count is in pieces and the price applies per piece.
                // Quantity "2", packing "6" and price "10" add 12 to the count and 120 to the
                // amount; without the switch they add 2 and 20.
                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    qty = getPackingQuantity(cart.getPacking(), cart.getCartQty());
                }
                totalQty += qty;
                totalAmount += qty * parseOrZero(cart.getCartPrice1());
            }
        }
        // Totals are stored as formater text, so 12.0 is kept as "12".
        AppProperty.total_count = formater.format(totalQty);
        AppProperty.total_amount = formater.format(totalAmount);
    }

    /** Recomputes the cart totals from the cart rows (QueryCartFragment.itemData). */
    public static void calculateTotalQuantityAmount() {
        // The count always uses pieces through getPackingQuantity, while the amount multiplies the
        // raw quantity by the rate. Quantity "2", packing "6" and rate "10" add 12 to the count
        // but 20 to the amount.
        double totalQty = 0;
        double totalAmount = 0;
        for (ItemRow itemRow : QueryCartFragment.itemData) {
            totalQty += getPackingQuantity(itemRow.getPacking(), itemRow.getItemQty());
            // Rows whose rate is null or "Multiple" add to the count but not to the amount.
            if (itemRow.getItemRate() != null && !itemRow.getItemRate().equalsIgnoreCase("Multiple")) {
                totalAmount += parseOrZero(itemRow.getItemQty()) * parseOrZero(itemRow.getItemRate());
            }
        }
        AppProperty.total_count = formater.format(totalQty);
        AppProperty.total_amount = formater.format(totalAmount);
    }

    /**
     * Null is caught together with parse errors, so null, blank and non-numeric text all count as
     * 0.
     */
    private static double parseOrZero(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Now, as sent to the server. */
    public static String getDateTime() {
        // Uses the device's default time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(new Date());
    }

    /** A date typed as dd-MM-yyyy; null if it is not one. */
    public static Date getDateParse(String date) {
        try {
            // A null date is caught with the parse errors and gives null. Parsing reads only the
            // leading part of the text, so anything after the year is ignored.
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The day of a date and time as getDateTime writes it (or dd/MM/yy HH:mm), at midnight as
     * getDateParse gives it, so day ranges include their last day; null if it is neither.
     */
    public static Date getDateTimeParse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        // Each pattern parses only its leading part and ignores the rest, so a "yyyy-MM-dd
        // HH:mm:ss" string yields midnight of its day. A dd/MM/yy string fails the first pattern
        // at its '/' and is read by the second.
        for (String format : new String[]{"yyyy-MM-dd", "dd/MM/yy"}) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(dateTime.trim());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /** Milliseconds since the epoch as dd/MM/yy HH:mm. */
    public static String getMilliesToDate(String millis) {
        try {
            // Trimmed text is read as a long. Null or non-numeric input comes back as is, with
            // null as "".
            return new SimpleDateFormat(DISPLAY_DATE_TIME_FORMAT, Locale.US).format(new Date(Long.parseLong(millis.trim())));
        } catch (Exception e) {
            return millis == null ? "" : millis;
        }
    }

    /**
     * The device id as a number, kept in AppProperty.mUserImei. The IMEI when the system gives
     * it, otherwise a number derived from the Android id.
     */
    public static long getImei() {
        Context context = UILApplication.getAppContext();
        long imei = 0;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = null;
            if (telephonyManager != null) {
                // getImei exists from API 26; older releases use getDeviceId. Without the
                // phone-state permission these calls throw, and the catch leads to the fallback
                // below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            }
            // Only an all-digit id of at most 18 digits is parsed, which always fits in a long.
            // Anything else leaves 0 and triggers the Android-id fallback.
            if (deviceId != null && deviceId.matches("[0-9]+") && deviceId.length() < 19) {
                imei = Long.parseLong(deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imei == 0) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && !androidId.isEmpty()) {
                try {
                    // The first 16 hex digits are read as an unsigned 64-bit number and the sign
                    // bit is cleared, so the result is never negative. An id that is not hex falls
                    // back to its hash code, masked to 31 bits.
                    imei = Long.parseUnsignedLong(androidId.length() > 16 ? androidId.substring(0, 16) : androidId, 16) & Long.MAX_VALUE;
                } catch (NumberFormatException e) {
                    imei = androidId.hashCode() & 0x7fffffffL;
                }
            }
        }
        // Stored as text for the rest of the app; it is 0 when no id could be found.
        AppProperty.mUserImei = String.valueOf(imei);
        return imei;
    }

    public static int getVersionCode() {
        try {
            Context context = UILApplication.getAppContext();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns the manifest's integer version code, or 0 if the package cannot be found.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) UILApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Compares the fully qualified class name with each running service; on recent Android
        // releases this list holds only the app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the push token where the login and the web services read it. */
    public static void storeRegistrationId(Context context, String token) {
        // The token is written under both "gcmkey" and "registration_id", also kept in
        // AppProperty.gcmkey, with the current version code saved beside it. apply() writes in the
        // background.
        SharedPreferences prefs = context.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        AppProperty.gcmkey = token;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("gcmkey", token);
        editor.putString("registration_id", token);
        editor.putInt("appVersion", getVersionCode());
        editor.apply();
    }

    /** Removes the launcher icon of the app. */
    public static void hideApp() {
        Context context = UILApplication.getAppContext();
        PackageManager packageManager = context.getPackageManager();
        Intent launch = packageManager.getLaunchIntentForPackage(context.getPackageName());
        // Nothing is disabled when the package has no launcher activity.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        ComponentName component = launch.getComponent();
        // Disables the launcher activity component; DONT_KILL_APP keeps the running process alive.
        packageManager.setComponentEnabledSetting(component,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /** Replaces one of the default typefaces (e.g. "SERIF") by the font asset. */
    public static void overrideFont(Context context, String defaultFontName, String fontAssetPath) {
        try {
            Typeface customTypeface = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
            // defaultFontName must name a static Typeface field such as "SERIF". A missing field
            // or asset is only logged, and the font stays as it was.
            Field field = Typeface.class.getDeclaredField(defaultFontName);
            field.setAccessible(true);
            field.set(null, customTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DisplayImageOptions getDisplayOptions() {
        // Caches in memory and on disk and applies EXIF orientation. RGB_565 takes half the memory
        // of ARGB_8888 but has no transparency.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** The average colour of the picture. */
    public static int createPaletteSync(Bitmap bitmap) {
        if (bitmap == null) {
            return Color.TRANSPARENT;
        }
        // Filtered scaling down to a single pixel blends the picture's colours, and that pixel's
        // ARGB value is returned.
        Bitmap one = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        return one.getPixel(0, 0);
    }

    private static final int[] RANDOM_COLORS = {
            android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark,
            android.R.color.holo_red_dark, android.R.color.holo_purple};
    private static final int[] RANDOM_LIGHT = {
            android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light,
            android.R.color.holo_red_light, android.R.color.holo_blue_bright};

    /** A colour resource that changes with the position. */
    public static int generateRandomColors(int position) {
        // Not random: the position cycles through five holo colours, e.g. 7 gives 7 % 5 = 2, which
        // is holo_orange_dark.
        return RANDOM_COLORS[Math.abs(position) % RANDOM_COLORS.length];
    }

    /** A drawable (colour) resource for a name strip that changes with the position. */
    public static int generateRandomGradients(int position) {
        // Shifted by two, so position 0 gives holo_orange_dark. For the same non-negative position
        // it never matches generateRandomColors.
        return RANDOM_COLORS[Math.abs(position + 2) % RANDOM_COLORS.length];
    }

    /** A drawable (colour) resource for a staggered cell that changes with the position. */
    public static int generateRandomStaggeredView(int position) {
        // The same cycle over the five light colours.
        return RANDOM_LIGHT[Math.abs(position) % RANDOM_LIGHT.length];
    }

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, null, "Please wait...", false);
    }

    public static void showProgressDialog(Context context, String title, String message, boolean cancelable) {
        // Only one dialog at a time: any dialog still showing is dismissed first.
        removeProgressDialog();
        try {
            progressDialog = new ProgressDialog(context);
            if (title != null) {
                progressDialog.setTitle(title);
            }
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(cancelable);
            // show() fails when the context's window is gone; the dialog is then dropped and the
            // field is set back to null.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog = null;
        }
    }

    public static void removeProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss fails, so a dead dialog is never reused.
        progressDialog = null;
    }

    /** A short toast, shown on the main thread from any thread. */
    public static void showToast(final String message) {
        // The application context lets callers without an activity show toasts.
        final Context context = UILApplication.getAppContext();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        };
        // Toasts must be created on the main thread, so calls from other threads are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = null;
        // Only an activity supplies a window token; other contexts leave the keyboard as it is.
        // The decor view stands in when nothing has focus.
        if (context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                view = ((Activity) context).getWindow().getDecorView();
            }
        }
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SuppressWarnings("deprecation")
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput toggles, so calling this while the keyboard is up hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    /** Text of a file in the app's private files, "" if there is none. */
    public static String readFromFile(String fileName) {
        StringBuilder builder = new StringBuilder();
        // Reads from the app's private files folder as UTF-8. A missing file throws
        // FileNotFoundException, which is an IOException, and gives "".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                UILApplication.getAppContext().openFileInput(fileName), "UTF-8"))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with '\n', so "\r\n" endings become "\n" and a final line break
                // is dropped.
                if (!first) {
                    builder.append('\n');
                }
                builder.append(line);
                first = false;
            }
        } catch (IOException e) {
            return "";
        }
        return builder.toString();
    }

    public static void writeToFile(String fileName, String data) {
        // MODE_PRIVATE replaces any earlier content. Null data writes an empty file, and failures
        // are only logged.
        try (OutputStreamWriter writer = new OutputStreamWriter(
                UILApplication.getAppContext().openFileOutput(fileName, Context.MODE_PRIVATE), "UTF-8")) {
            writer.write(data == null ? "" : data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteCustomerListFile() {
        // Removes the private file customerlist.txt; a missing file is not an error.
        UILApplication.getAppContext().deleteFile("customerlist.txt");
    }

    /** Deletes a file or a folder with everything in it. */
    public static void deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, which ends the recursion. Children are removed
        // first because a folder that is not empty cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        // The result of delete is not checked, so a file that cannot be removed is left without
        // notice.
        file.delete();
    }

    /** The file path behind a picked content or file Uri, null if there is none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris from the system picker are resolved by their provider authority.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String documentId = DocumentsContract.getDocumentId(uri);
            String[] split = documentId.split(":");
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:Download/a.pdf" becomes the external storage root plus
                // "/Download/a.pdf". Other volumes fall through to the content query below.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // The downloads provider may give the path directly after "raw:". Otherwise the id
                // must be numeric and is looked up in the public downloads, or the result is null.
                if (documentId.startsWith("raw:")) {
                    return documentId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return dataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                Uri contentUri = null;
                // The part before ':' names the collection, e.g. "image:42" queries the images
                // table for _id 42. Unknown kinds use the general files table.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return dataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        // Any other content Uri, including document Uris not resolved above, is asked for its data
        // column.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return dataColumn(context, uri, null, null);
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    static String dataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Reads the DATA column of the first row. The result is null when there is no cursor, no
        // row or no such column, or when the query throws.
        String column = MediaStore.MediaColumns.DATA;
        // Try-with-resources accepts a null cursor and then has nothing to close.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A copy of the picture with the brand name written across its lower right corner. */
    public static Bitmap mark(Bitmap source) {
        if (source == null) {
            return null;
        }
        // Works on a mutable ARGB copy, so the source bitmap stays untouched.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // About 63% opaque (160 of 255).
        paint.setAlpha(160);
        // The text size is a twentieth of the width, at least 12: an 800-pixel-wide picture gets
        // 40-pixel text and a 20-pixel margin.
        paint.setTextSize(Math.max(12, result.getWidth() / 20f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        String text = ClientConfig.brandName;
        float width = paint.measureText(text);
        float margin = paint.getTextSize() / 2;
        // x puts the right end of the text one margin from the right edge; y is the baseline, one
        // margin above the bottom.
        canvas.drawText(text, result.getWidth() - width - margin, result.getHeight() - margin, paint);
        return result;
    }

    /** Writes the picture to the share folder and returns a content Uri other apps can read. */
    public static Uri saveFileForShare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Context context = UILApplication.getAppContext();
        File folder = new File(FILE_PATH_SHARE);
        // If the folder cannot be made, the write below fails and the method returns null.
        folder.mkdirs();
        File file = new File(folder, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90, so any transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider whose paths cover this folder, or getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** Opens a downloaded file (inside FILE_PATH): PDFs in the app's viewer, others in any app. */
    public static void openFile(String fileName) {
        openFile(fileName, null, null);
    }

    public static void openFile(String fileName, Product product) {
        openFile(fileName, product == null ? null : product.getName(), product == null ? null : product.getDescription());
    }

    /** A catalogue attachment: opened with the product name as title and no description. */
    public static void openFileCatalogue(String fileName, Product product) {
        openFile(fileName, product == null ? null : product.getName(), null);
    }

    /** Opens a PDF inside FILE_PATH in the app's PDF viewer. */
    public static void openPdfCustomViewer(String fileName) {
        startPdfViewer(fileName, null, null);
    }

    private static void openFile(String fileName, String title, String description) {
        // The extension check ignores case, so "A.PDF" also goes to the app's viewer.
        if (fileName.toLowerCase(Locale.US).endsWith(".pdf")) {
            startPdfViewer(fileName, title, description);
            return;
        }
        Context context = UILApplication.getAppContext();
        // fileName is taken relative to FILE_PATH.
        File file = new File(FILE_PATH, fileName);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the other app open the FileProvider Uri. NEW_TASK is required
        // because the application context starts the activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("No application found to open this file");
        }
    }

    private static void startPdfViewer(String fileName, String title, String description) {
        Context context = UILApplication.getAppContext();
        Intent intent = new Intent(context, PdfViewerActivity.class);
        // The extra holds the name as given, not a full path.
        intent.putExtra("path", fileName);
        // Without a title, the file name is used as the title.
        intent.putExtra("title", title == null ? fileName : title);
        if (description != null) {
            intent.putExtra("description", description);
        }
        // NEW_TASK because the application context starts it. This start is not wrapped in a
        // catch, so a failure reaches the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String withScheme(String url) {
        String trimmed = url.trim();
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) {
            return "http://" + trimmed;
        }
        return trimmed;
    }

    private static void view(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // An activity starts the link in its own task; any other context needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("No application found to open this link");
        }
    }

    public static void openWebPage(String url, Activity activity) {
        // A blank link shows a toast instead of starting an intent.
        if (url == null || url.trim().isEmpty()) {
            showToast("Link not available");
            return;
        }
        view(activity, Uri.parse(withScheme(url)));
    }

    public static void openWebPageAboutUs(String url, Activity activity) {
        openWebPage(url, activity);
    }

    /** Opens the first web address found in the text, if any. */
    public static void performForLink(String text, Context context) {
        if (text == null) {
            return;
        }
        // Patterns.WEB_URL also finds addresses without a scheme, which withScheme then completes.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        if (matcher.find()) {
            view(context, Uri.parse(withScheme(matcher.group())));
        }
    }

    public static void call(Activity activity, String number) {
        if (number == null || number.trim().isEmpty()) {
            showToast("Number not available");
            return;
        }
        try {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user
            // still places the call.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
        } catch (ActivityNotFoundException e) {
            showToast("No application found to call");
        }
    }

    public static void callSkype(Activity activity, String skypeId) {
        if (skypeId == null || skypeId.trim().isEmpty()) {
            showToast("Skype id not available");
            return;
        }
        // The skype: scheme with "?call" asks that app to start a call. When no app handles it,
        // the store page of that app opens instead.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + skypeId.trim() + "?call"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            view(activity, Uri.parse("market://details?id=com.skype.raider"));
        }
    }

    public static void whatsAppChat(Activity activity, String number) {
        if (number == null || number.trim().isEmpty()) {
            showToast("Number not available");
            return;
        }
        // Only digits are kept, so "+12 (34) 56" becomes "123456".
        view(activity, Uri.parse("https://api.whatsapp.com/send?phone=" + number.replaceAll("[^0-9]", "")));
    }

    public static void sendEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            showToast("Email not available");
            return;
        }
        Context context = UILApplication.getAppContext();
        // SENDTO with a mailto: Uri limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("No email application found");
        }
    }

    public static void openInstagram(String account) {
        if (account == null || account.trim().isEmpty()) {
            showToast("Link not available");
            return;
        }
        Context context = UILApplication.getAppContext();
        // Text starting with "http" is used as is; a bare account name is put into the profile
        // address.
        String url = account.trim().startsWith("http") ? account.trim() : "https://instagram.com/_u/" + account.trim();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Targets that app only. If it is missing, the catch opens the same address without a
        // package, e.g. in a browser.
        intent.setPackage("com.instagram.android");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            view(context, Uri.parse(url));
        }
    }

    public static void startGoogleKeep(Activity activity) {
        // Launches the installed app, or otherwise opens its store page.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.google.android.keep");
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            view(activity, Uri.parse("market://details?id=com.google.android.keep"));
        }
    }

    @SuppressWarnings("deprecation")
    public static void clearCookies(Context context) {
        // From API 22 on, the CookieManager calls are enough and flush makes the removal
        // persistent. Older releases wrap the removal in a CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            return;
        }
        android.webkit.CookieSyncManager cookieSyncMngr = android.webkit.CookieSyncManager.createInstance(context);
        cookieSyncMngr.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieSyncMngr.stopSync();
        cookieSyncMngr.sync();
    }

    private static String value(String value, String whenEmpty) {
        // Blank text and text containing "anyType" count as missing and give the default.
        if (value == null || value.trim().isEmpty() || value.contains("anyType")) {
            return whenEmpty;
        }
        return value;
    }

    /**
     * Takes over the logged-in user from the REST login answer into AppProperty (and the user
     * switches it carries into ClientConfig), as the SOAP login does from its answer.
     */
    public static void setLoginData(ValidateResponse response, String password) {
        // Nothing changes when the answer carries no data.
        Data data = response.getData();
        if (data == null) {
            return;
        }
        Context context = UILApplication.getAppContext();
        SharedPreferences prefs = context.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);

        // A usable app configuration is loaded through WebServices.getAppConfig; without one the
        // stock module is switched off.
        if (data.getAppconfig() != null && !data.getAppconfig().trim().isEmpty() && !data.getAppconfig().contains("anyType")) {
            new WebServices().getAppConfig(data.getAppconfig());
        } else {
            ClientConfig.enablestockModule = false;
        }
        // Missing text fields fall back to the defaults given here, e.g. a user without a role
        // becomes "Retailer" and one without a currency gets "INR".
        AppProperty.buyercompanyName = value(data.getCompanyName(), "");
        AppProperty.showStockIn = value(data.getShowStockIn(), "qty");
        AppProperty.user_additional_data = value(data.getAdditionalData(), "").trim();
        AppProperty.updateOrderStatus = value(data.getUpdateOrderStatus(), "");
        AppProperty.buyerGstData = value(data.getGstData(), "");
        try {
            // Numeric fields that do not parse fall back to their default, so the login does not
            // fail on them.
            AppProperty.buyerCourierId = Integer.parseInt(value(data.getCourierId(), "0").trim());
        } catch (NumberFormatException e) {
            AppProperty.buyerCourierId = 0;
        }
        AppProperty.buyerAddress = value(data.getAddress(), "");
        AppProperty.buyerpincode = value(data.getPincode(), "");
        AppProperty.buyercity = value(data.getCity(), "");
        AppProperty.buyerState = value(data.getState(), "");
        AppProperty.buyerCountry = value(data.getCountry(), "");
        AppProperty.buyervat = value(data.getVattin(), "");
        // The PAN is always cleared here.
        AppProperty.buyerpan = "";
        AppProperty.buyerAadhar = value(data.getAadharCardNo(), "0");
        AppProperty.buyerGst = value(data.getGSTNo(), "");
        AppProperty.buyerContactNumber = value(data.getContactNumber(), "");
        AppProperty.buyerLandline = value(data.getLandline(), "");
        AppProperty.buyerTransportType = value(data.getPreferredTransport(), "");
        AppProperty.buyerQuotationValidity = value(data.getQuotationValidity(), "");
        AppProperty.buyerName = value(data.getDisplayName(), "");
        AppProperty.buyeremail = value(data.getEmailId(), "");
        AppProperty.buyerLoginID = value(data.getLoginId(), "N/A");
        AppProperty.merchantTag = value(data.getMerchantTagging(), "0");
        AppProperty.buyerUserCategory = value(data.getUserCategory(), "Non-Exclusive");
        try {
            AppProperty.buyerUserID = Integer.parseInt(value(data.getUserId(), "-1").trim());
        } catch (NumberFormatException e) {
            AppProperty.buyerUserID = -1;
        }
        // The selected user starts as the logged-in user.
        AppProperty.selected_userId = AppProperty.buyerUserID;
        AppProperty.buyerstatus = value(data.getUserStatus(), "Inactive");
        AppProperty.buyerRole = value(data.getUserRole(), "Retailer");
        AppProperty.buyerLandmark = value(data.getLandmark(), "N/A");
        // These switches are on only for the text "true" in any case; null or any other value
        // turns them off.
        AppProperty.showQuickPick = "true".equalsIgnoreCase(data.getQuickPick());
        AppProperty.screenShotAllowed = "true".equalsIgnoreCase(data.getScreenShot());
        AppProperty.pinterest_download = "true".equalsIgnoreCase(data.getAllowDownload());
        AppProperty.pinterest_share = "true".equalsIgnoreCase(data.getAllowShare());
        ClientConfig.showPromoCode = "true".equalsIgnoreCase(data.getShowPromo());
        AppProperty.buyerCurrencySymbol = value(data.getCurrencySymbol(), "INR");
        AppProperty.billingAddress = value(data.getBillingAddresses(), "");
        AppProperty.shippingAddress = value(data.getShippingAddresses(), "");
        AppProperty.buyerPriceType = value(data.getPriceType(), "1");
        AppProperty.showPrice = "true".equalsIgnoreCase(data.getPriceVisibility());
        AppProperty.buyerStockVisibility = value(data.getStockVisibility(), "false");
        AppProperty.showStockColumn = AppProperty.buyerStockVisibility.equalsIgnoreCase("true");
        AppProperty.showGodownColumn = "true".equalsIgnoreCase(data.getGodownVisibility());
        // These ClientConfig switches change only when the answer carries a value, so a missing
        // field keeps the current setting. Boolean.parseBoolean treats anything but "true" as
        // false.
        if (data.getInstaCart() != null) {
            ClientConfig.showInstaCart = Boolean.parseBoolean(data.getInstaCart());
        }
        if (data.getEnquiryForm() != null) {
            ClientConfig.showEnquiryForm = Boolean.parseBoolean(data.getEnquiryForm());
        }
        if (data.getAppointmentBooking() != null) {
            ClientConfig.showAppointmentBooking = Boolean.parseBoolean(data.getAppointmentBooking());
        }
        if (data.getCreateStockRequest() != null) {
            ClientConfig.createQuoteStockRequest = Boolean.parseBoolean(data.getCreateStockRequest());
        }
        if (data.getApplyTax() != null) {
            ClientConfig.applyTax = data.getApplyTax().equalsIgnoreCase("true");
        }
        AppProperty.buyerOfflineMode = value(data.getOfflineMode(), "false");
        // The offline-mode answer sets the sync and offline-order options together.
        AppProperty.showOfflineMode = AppProperty.buyerOfflineMode.equalsIgnoreCase("true");
        AppProperty.showSyncData = AppProperty.showOfflineMode;
        AppProperty.showSyncOrders = AppProperty.showOfflineMode;
        AppProperty.showOfflineOrders = AppProperty.showOfflineMode;
        // Without levels the user gets all of A to E, in '|'-separated form.
        AppProperty.buyerLevel = value(data.getLevels(), "A|B|C|D|E|");
        try {
            AppProperty.buyerSubUsers = Integer.parseInt(value(data.getSubUsers(), "0").trim());
        } catch (NumberFormatException e) {
            AppProperty.buyerSubUsers = 0;
        }
        try {
            AppProperty.buyerQuoteCount = Integer.parseInt(value(data.getQuoteCount(), "0").trim());
        } catch (NumberFormatException e) {
            AppProperty.buyerQuoteCount = 0;
        }
        // Only "true", in any case, turns on location tracking.
        AppProperty.locationRequired = Boolean.parseBoolean(value(data.getTrackLocation(), "false").trim());

        // Reset first so a previous user's permissions never carry over. The entries are the
        // comma-separated items as sent, without trimming.
        AppProperty.user_permissions_list = new ArrayList<String>();
        String permissions = value(data.getPermissions(), "").trim();
        if (!permissions.isEmpty()) {
            AppProperty.user_permissions_list = new ArrayList<>(Arrays.asList(permissions.split(",")));
        }
        // All three price lists are reset before parsing, so a list whose parse fails stays empty.
        AppProperty.user_price_typelist = new ArrayList<String>();
        AppProperty.prices_title_typelist = new ArrayList<String>();
        AppProperty.user_price_list = new ArrayList<Integer>();
        try {
            String prices = value(data.getPrices(), "").trim();
            if (!prices.isEmpty()) {
                // The same JSON array of price names is parsed twice into separate lists: the type
                // list is filtered below, while the title list keeps every price in its position.
                AppProperty.user_price_typelist = new Gson().fromJson(prices, new TypeToken<ArrayList<String>>() {
                }.getType());
                AppProperty.prices_title_typelist = new Gson().fromJson(prices, new TypeToken<ArrayList<String>>() {
                }.getType());
            }
            String allowed = value(data.getAllowedUserPrices(), "").trim();
            if (!allowed.isEmpty()) {
                // The allowed prices are 1-based positions in that array.
                AppProperty.user_price_list = new Gson().fromJson(allowed, new TypeToken<ArrayList<Integer>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs before the price types are filtered and before buyerpassword is set below.
        WebServices.saveLoginProfile(prefs, false);

        // With change_price_type on, only allowed prices stay: names ["MRP","Wholesale","Price
        // With Tax"] and allowed [1,3] leave ["MRP","Price With Tax"]. Positions outside the list
        // are skipped.
        if (AppProperty.user_price_list != null && AppProperty.user_price_list.size() != 0
                && AppProperty.user_price_typelist != null && AppProperty.user_price_typelist.size() != 0
                && hasFeatureShow(context.getString(R.string.change_price_type))) {
            ArrayList<String> allowedTypes = new ArrayList<>();
            for (Integer priceIndex : AppProperty.user_price_list) {
                int index = priceIndex - 1;
                if (index >= 0 && index < AppProperty.user_price_typelist.size()) {
                    allowedTypes.add(AppProperty.user_price_typelist.get(index));
                }
            }
            // Refilled in place, so AppProperty keeps holding the same list object.
            AppProperty.user_price_typelist.clear();
            AppProperty.user_price_typelist.addAll(allowedTypes);
        }

        AppProperty.buyerpassword = password;

        try {
            if (AppProperty.prices_title_typelist != null && AppProperty.prices_title_typelist.size() != 0) {
                // buyerPriceType is a 1-based position in the full title list. With the example
                // above, "3" gives "Price With Tax", which is stored in its short form "PWT".
                int buyerPrice = Integer.parseInt(AppProperty.buyerPriceType);
                AppProperty.PriceToShow = AppProperty.prices_title_typelist.get(buyerPrice - 1);
                if (AppProperty.PriceToShow.equalsIgnoreCase("Price With Tax"))
                    AppProperty.PriceToShow = "PWT";
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // A price type that is not a number, or lies outside the list, leaves PriceToShow as
            // it was.
            e.printStackTrace();
        }

        // Only non-admins have the stored admin-access switch turned off; an admin's stored value
        // is left unchanged.
        if (!isAdmin()) {
            PreferenceManager.setBooleanPreference(context, "admin_access", false);
        }
    }

    /** Keeps the login answer so the same user can log in again without the server. */
    public static void saveLoginDataOffline(String loginId, String password, String loginResponse) {
        // Stores the login id, password and raw answer through DatabaseHelper.
        new DatabaseHelper(UILApplication.getAppContext()).AddUserCredentials(loginId, password, loginResponse);
    }

    // Resolves an attachment name to a file that lies inside FILE_PATH
    public static File resolveInDownloadDir(String fileName) throws IOException {
        // Canonical paths resolve ".", ".." and symbolic links, so the check below sees where the
        // file really lies.
        File baseDir = new File(FILE_PATH).getCanonicalFile();
        // FILE_PATH ends with "/", so the name is appended directly. A name like "../x.pdf"
        // resolves to the folder above and is rejected.
        File target = new File(FILE_PATH + fileName).getCanonicalFile();
        String basePath = baseDir.getPath();
        // The trailing separator stops a sibling folder such as "Catalogue2" from passing as a
        // path inside "Catalogue".
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        // A name that leads outside the download folder throws instead of returning a file.
        if (!target.getPath().startsWith(basePath)) {
            throw new IOException("Invalid attachment file name: " + fileName);
        }
        return target;
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and a failing close is only logged.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
