/*
 * Stand-in for the merchant's back-end data store: an in-memory copy of stubs/backend/store.json.
 * Everything the app writes (orders, customers, albums, feedback, ...) changes this copy; later reads return it.
 */
package backend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Store {

    private final JsonObject root;
    /** Uploaded files by stored path (relative to FILES_HOSTNAME + merchantPath). */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    public Store(JsonObject root) {
        this.root = root;
        for (String name : new String[]{"orders", "albums", "feedback", "enquiries", "savedOrders", "gcmKeys",
                "notificationStatus", "users", "departments", "categories", "products", "promos", "pincodes",
                "stores", "couriers", "tables", "messages", "blogs", "templates", "stickers", "permissions", "godowns"}) {
            if (!root.has(name)) {
                root.add(name, new JsonArray());
            }
        }
    }

    /** Reads the seed file stubs/backend/store.json, looked for upwards from the working and the code's folders. */
    public static Store load() throws Exception {
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsoluteFile());
        } catch (Exception e) {
            // no code source: the working directory alone is searched
        }
        for (File dir : starts) {
            while (dir != null) {
                File f = new File(dir, "stubs/backend/store.json");
                if (f.isFile()) {
                    return fromFile(f);
                }
                dir = dir.getParentFile();
            }
        }
        throw new IllegalStateException("store.json not found");
    }

    public static Store fromFile(File f) throws Exception {
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    public JsonObject root() {
        return root;
    }

    public JsonArray arr(String name) {
        return root.getAsJsonArray(name);
    }

    public String str(String name, String def) {
        JsonElement e = root.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    public int merchantId() {
        return root.has("merchantId") ? root.get("merchantId").getAsInt() : 1;
    }

    public JsonObject find(String array, String idField, long id) {
        for (JsonElement e : arr(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField) && asLong(o.get(idField)) == id) {
                return o;
            }
        }
        return null;
    }

    public boolean remove(String array, String idField, long id) {
        JsonArray a = arr(array);
        for (int i = 0; i < a.size(); i++) {
            JsonObject o = a.get(i).getAsJsonObject();
            if (o.has(idField) && asLong(o.get(idField)) == id) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    public int nextId(String array, String idField, int floor) {
        long max = floor;
        for (JsonElement e : arr(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField)) {
                max = Math.max(max, asLong(o.get(idField)));
            }
        }
        return (int) max + 1;
    }

    // ----- users -----

    /** A user's full record: the defaults from the store overlaid with the user's own fields. */
    public JsonObject userRecord(JsonObject user) {
        JsonObject rec = new JsonObject();
        JsonObject defaults = root.has("userDefaults") ? root.getAsJsonObject("userDefaults") : new JsonObject();
        for (Map.Entry<String, JsonElement> en : defaults.entrySet()) {
            rec.add(en.getKey(), en.getValue());
        }
        for (Map.Entry<String, JsonElement> en : user.entrySet()) {
            rec.add(en.getKey(), en.getValue());
        }
        return rec;
    }

    public JsonObject user(long userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByLogin(String loginId) {
        if (loginId == null) {
            return null;
        }
        for (JsonElement e : arr("users")) {
            JsonObject o = e.getAsJsonObject();
            if (loginId.trim().equalsIgnoreCase(text(o, "loginId"))
                    || (!text(o, "contactNumber").isEmpty() && loginId.trim().equals(text(o, "contactNumber")))) {
                return o;
            }
        }
        return null;
    }

    public String userField(JsonObject user, String field) {
        if (user.has(field)) {
            return text(user, field);
        }
        JsonObject defaults = root.getAsJsonObject("userDefaults");
        return defaults != null && defaults.has(field) ? text(defaults, field) : "";
    }

    // ----- catalogue -----

    public JsonObject product(long productId) {
        return find("products", "productId", productId);
    }

    public JsonObject category(long categoryId) {
        return find("categories", "categoryId", categoryId);
    }

    /** Variant (productInfoList entry) by its id, with the product it belongs to. */
    public JsonObject[] variant(long pdId) {
        for (JsonElement e : arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!p.has("productInfoList")) {
                continue;
            }
            for (JsonElement v : p.getAsJsonArray("productInfoList")) {
                if (asLong(v.getAsJsonObject().get("id")) == pdId) {
                    return new JsonObject[]{p, v.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    public int nextVariantId() {
        long max = 5000;
        for (JsonElement e : arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("productInfoList")) {
                for (JsonElement v : p.getAsJsonArray("productInfoList")) {
                    max = Math.max(max, asLong(v.getAsJsonObject().get("id")));
                }
            }
        }
        return (int) max + 1;
    }

    public double stockOf(JsonObject variant) {
        double total = 0;
        if (variant.has("stock")) {
            for (JsonElement s : variant.getAsJsonArray("stock")) {
                total += s.getAsJsonObject().get("qty").getAsDouble();
            }
        }
        return total;
    }

    /** Takes qty off a variant's stock, first godown first. */
    public void deductStock(JsonObject variant, double qty) {
        if (!variant.has("stock")) {
            return;
        }
        for (JsonElement s : variant.getAsJsonArray("stock")) {
            if (qty <= 0) {
                break;
            }
            JsonObject g = s.getAsJsonObject();
            double have = g.get("qty").getAsDouble();
            double take = Math.min(have, qty);
            g.addProperty("qty", have - take);
            qty -= take;
        }
    }

    // ----- helpers -----

    public static String text(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(field);
        if (e.isJsonPrimitive()) {
            return SoapXml.text(e.getAsJsonPrimitive());
        }
        return e.toString();
    }

    public static long asLong(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString().trim());
            } catch (NumberFormatException ex2) {
                return 0;
            }
        }
    }

    public static double asDouble(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return 0;
        }
        try {
            return o.get(field).getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
