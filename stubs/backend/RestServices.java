/*
 * Stand-in for the merchant's plain HTTP and REST endpoints (apirequest/*, GetFilterOptions, UploadData,
 * UpdateQuotationStatus, loginvalidation.jsp, invoices, ...), for the licence/config server (BizmateAPI/GetConfig,
 * which always refuses) and for the hosted payment pages (which always answer unpaid).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Answers the merchant's plain HTTP requests from the shared Store: handle locks the store for the
 * whole request, and route picks a handler by exact path, giving null for any path it does not
 * list. Handlers read parameters through Req.p, which turns a missing one into an empty string,
 * and Req.i, which rounds a decimal and falls back to a default when parsing fails; they then
 * build JSON, text, HTML or byte replies. Catalogue, user and order records stay Gson objects that
 * handlers change in place, while output shapes, status changes and totals come from SoapServices.
 * Web panel sign-ins keep a random token per user in an in-memory map, and the panel pages read it
 * back from the JSESSIONID cookie.
 */
public class RestServices {

    /** One HTTP answer. */
    public static class Reply {
        int status = 200;
        String contentType = "application/json; charset=UTF-8";
        byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();

        static Reply json(JsonElement e) {
            Reply r = new Reply();
            r.body = e.toString().getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply text(String s) {
            Reply r = new Reply();
            r.contentType = "text/plain; charset=UTF-8";
            r.body = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply html(String s) {
            Reply r = new Reply();
            r.contentType = "text/html; charset=UTF-8";
            r.body = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply bytes(String type, byte[] b) {
            Reply r = new Reply();
            r.contentType = type;
            r.body = b;
            return r;
        }

        static Reply notFound(String what) {
            Reply r = text("Not found: " + what);
            r.status = 404;
            return r;
        }
    }

    /** A request as the handlers see it. */
    public static class Req {
        String method;
        String path;
        String merchantPath;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> headers = new LinkedHashMap<>();
        List<Upload> uploads = new ArrayList<>();
        String baseUrl;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return (int) Math.round(Double.parseDouble(p(name).trim()));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static class Upload {
        String field;
        String fileName;
        byte[] data;
    }

    private final Store store;
    private final SoapServices soap;
    private final Map<String, Long> sessions = new LinkedHashMap<>();

    public RestServices(Store store, SoapServices soap) {
        this.store = store;
        this.soap = soap;
    }

    /** The licence / config server: it refuses every key, so no configuration is ever handed out. */
    public Reply licence(Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("message", store.str("licenceRefusal", "Licence key not valid"));
        return Reply.json(o);
    }

    public Reply handle(Req req) {
        synchronized (store) {
            return route(req);
        }
    }

    private Reply route(Req req) {
        String p = req.path;
        switch (p) {
            case "apirequest/login/validateAndroidLogin": return login(req);
            case "apirequest/category/load": return categories(req);
            case "apirequest/product/load": return productsOfCategory(req);
            case "apirequest/product/AddNewProduct": return addProduct(req);
            case "apirequest/product/GetAllProductsStockByPDID": return stock(req);
            case "apirequest/search/user": return searchUsers(req);
            case "apirequest/search/voucher": return searchOrders(req);
            case "apirequest/promo/applyCoupon": return applyCoupon(req);
            case "GetFilterOptions": return filterOptions(req);
            case "DownloadAttachment": return download(req);
            case "UploadData":
            case "UploadAttachment":
                return upload(req);
            case "UpdateQuotationStatus": return updateQuotationStatus(req);
            case "AddProductsToExistingOrder": return addToOrder(req);
            case "loginvalidation.jsp": return webLogin(req);
            case "adminpanel.jsp": return adminPanel(req);
            case "categories.jsp": return categoriesPage(req);
            case "loginvalidation.php": return webPortal(req);
            case "ConfirmedDeliveredOrder": return confirmDelivered(req);
            case "GetLastPriceForPDID": return lastPrice(req);
            case "SetNotificationStatus": return notificationStatus(req);
            case "GetEncryptedPaymentData": return paymentData(req);
            case "onlinepayment/makepayment.jsp":
            case "PayUResponse":
            case "PayUFailureResponse":
                return unpaidPage(req);
            case "GeneratePDFInvoice":
            case "GetInvoice":
            case "GetEstimate":
            case "GenerateThermalInvoice":
                return invoice(req);
            default:
                return null;
        }
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject checkUser(String loginId, String password) {
        JsonObject user = store.userByLogin(loginId);
        if (user == null || !Store.text(user, "password").equals(password)) {
            return null;
        }
        return user;
    }

    // ----- login -----

    private Reply login(Req req) {
        JsonObject user = checkUser(req.p("username"), req.p("password"));
        if (user == null) {
            return Reply.json(status("failure", "Invalid Username/Password"));
        }
        if (!req.p("gcmKey").isEmpty()) {
            user.addProperty("GCMKey", req.p("gcmKey"));
        }
        if (!req.p("imei").isEmpty() && !"0".equals(req.p("imei"))) {
            user.addProperty("imei", req.p("imei"));
        }
        user.addProperty("lastLogin", SoapServices.now());
        JsonObject data = soap.userOut(user);
        int pending = 0;
        for (JsonElement e : store.arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.asLong(o.get("registeredClientId")) == Store.asLong(user.get("userId")) && "Ordered".equalsIgnoreCase(Store.text(o, "status"))) {
                pending++;
            }
        }
        data.addProperty("pendingOrdersCount", String.valueOf(pending));
        data.addProperty("appconfig", store.root().getAsJsonObject("appconfig").toString());
        data.addProperty("config", "");
        data.addProperty("sessionLastAccessedTime", String.valueOf(System.currentTimeMillis()));
        JsonObject o = status("success", "Login successful");
        o.add("data", data);
        o.addProperty("currentClientConfigVersion", store.str("clientConfigVersion", "0"));
        return Reply.json(o);
    }

    // ----- catalogue -----

    private String fileUrl(Req req, String relative) {
        if (relative == null || relative.isEmpty()) {
            return "";
        }
        return req.baseUrl + req.merchantPath + "/" + relative;
    }

    private Reply categories(Req req) {
        boolean withSubs = Boolean.parseBoolean(req.p("loadMainAndSub"));
        JsonArray data = new JsonArray();
        for (JsonElement e : store.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            long parent = Store.asLong(c.get("parentId"));
            if (!withSubs && parent != 0) {
                continue;
            }
            JsonObject rec = soap.categoryOut(c, 0);
            JsonObject pc = parent == 0 ? null : store.category(parent);
            rec.addProperty("parentCategory", pc == null ? "" : Store.text(pc, "categoryName"));
            rec.addProperty("subCatCount", Store.asLong(rec.get("noOfSubCategories")));
            rec.addProperty("noOfSubCategories", Store.text(rec, "noOfSubCategories"));
            rec.addProperty("imageURL", fileUrl(req, Store.text(c, "imageSource")));
            rec.addProperty("status", "Active");
            data.add(rec);
        }
        JsonObject o = status("success", data.size() + " categories");
        o.add("data", data);
        return Reply.json(o);
    }

    /** A product in the JSON shape of the admin product requests (ProductsServiceRequestNew). */
    private JsonObject productJson(Req req, JsonObject p) {
        JsonObject rec = soap.productOut(p);
        JsonArray variants = rec.getAsJsonArray("productInfoList");
        if (variants.size() > 0) {
            JsonObject first = variants.get(0).getAsJsonObject();
            rec.addProperty("price1", Store.asDouble(first, "price1"));
            rec.addProperty("price2", Store.asDouble(first, "price2"));
            rec.addProperty("price3", Store.asDouble(first, "price3"));
        }
        rec.addProperty("imageURL", fileUrl(req, Store.text(p, "imageSource")));
        rec.addProperty("setOf", variants.size());
        return rec;
    }

    private Reply productsOfCategory(Req req) {
        int catId = req.i("categoryId", 0);
        if (catId > 0 && store.category(catId) == null) {
            return Reply.json(status("failure", "No category " + catId));
        }
        Set<Long> tree = catId > 0 ? soap.categoryTree(catId) : null;
        JsonArray data = new JsonArray();
        for (JsonElement e : store.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (tree == null || tree.contains(Store.asLong(p.get("categoryId")))) {
                data.add(productJson(req, p));
            }
        }
        JsonObject o = status("success", data.size() + " products");
        o.addProperty("start", 0);
        o.addProperty("limit", data.size());
        o.addProperty("requestId", 0);
        o.add("data", data);
        return Reply.json(o);
    }

    private Reply addProduct(Req req) {
        JsonObject in;
        try {
            in = JsonParser.parseString(req.p("data")).getAsJsonObject();
        } catch (Exception e) {
            return Reply.json(status("failure", "The product data could not be read"));
        }
        String name = Store.text(in, "name").trim();
        long catId = Store.asLong(in.get("categoryId"));
        if (name.isEmpty()) {
            return Reply.json(status("failure", "The product needs a name"));
        }
        if (store.category(catId) == null) {
            return Reply.json(status("failure", "No category " + catId));
        }
        JsonObject p = new JsonObject();
        int id = store.nextId("products", "productId", 1000);
        p.addProperty("productId", id);
        p.addProperty("categoryId", catId);
        p.addProperty("name", name);
        for (String f : new String[]{"description", "imageSource", "brand", "style", "GST", "HSNCode", "itemCode", "barcode",
                "taxType", "keywords", "levels", "additionalDetails", "packing", "saleType", "fabric", "videoUrl", "multiImageUrls"}) {
            if (in.has(f) && !in.get(f).isJsonNull()) {
                p.addProperty(f, Store.text(in, f));
            }
        }
        p.addProperty("productScope", in.has("productScope") && !Store.text(in, "productScope").isEmpty() ? Store.text(in, "productScope") : "Public");
        p.addProperty("minQuantity", in.has("minQuantity") ? Math.max(1, Store.asLong(in.get("minQuantity"))) : 1);
        p.add("pincodes", new JsonArray());
        JsonArray variants = new JsonArray();
        JsonArray infos = in.has("productInfoList") && in.get("productInfoList").isJsonArray() ? in.getAsJsonArray("productInfoList") : new JsonArray();
        if (infos.size() == 0) {
            JsonObject one = new JsonObject();
            one.addProperty("price1", Store.asDouble(in, "price1"));
            one.addProperty("price2", Store.asDouble(in, "price2"));
            one.addProperty("price3", Store.asDouble(in, "price3"));
            infos.add(one);
        }
        int vid = store.nextVariantId();
        for (JsonElement ie : infos) {
            JsonObject info = ie.getAsJsonObject();
            JsonObject v = new JsonObject();
            v.addProperty("id", vid++);
            for (String f : new String[]{"color", "sizeUnit", "sizeUnitValue", "itemCode", "orderingUnit"}) {
                v.addProperty(f, Store.text(info, f));
            }
            for (int i = 1; i <= 7; i++) {
                if (info.has("price" + i)) {
                    v.addProperty("price" + i, Store.asDouble(info, "price" + i));
                }
            }
            JsonArray stock = new JsonArray();
            double qty = Store.asDouble(info, "availableStock");
            if (qty > 0) {
                JsonObject g = new JsonObject();
                g.addProperty("godownId", 1);
                g.addProperty("qty", qty);
                g.addProperty("rackNo", "");
                stock.add(g);
            }
            v.add("stock", stock);
            variants.add(v);
        }
        p.add("productInfoList", variants);
        store.arr("products").add(p);
        return Reply.json(status("success", "Product " + name + " added (id " + id + ")"));
    }

    private Reply stock(Req req) {
        JsonObject[] pv = store.variant(req.i("pdId", 0));
        if (pv == null || (req.i("productId", 0) > 0 && Store.asLong(pv[0].get("productId")) != req.i("productId", 0))) {
            return Reply.json(status("failure", "No such product"));
        }
        JsonObject user = store.user(req.i("userId", 0));
        if (user != null && !"true".equalsIgnoreCase(store.userField(user, "godownVisibility"))) {
            return Reply.json(status("failure", "Godown stock is not visible to this user"));
        }
        JsonArray list = new JsonArray();
        if (pv[1].has("stock")) {
            for (JsonElement se : pv[1].getAsJsonArray("stock")) {
                JsonObject s = se.getAsJsonObject();
                JsonObject g = store.find("godowns", "godownId", Store.asLong(s.get("godownId")));
                JsonObject rec = new JsonObject();
                rec.addProperty("Type", "Godown");
                rec.addProperty("StockId", Store.text(pv[1], "id") + "-" + Store.text(s, "godownId"));
                rec.addProperty("RackNo", Store.text(s, "rackNo"));
                rec.addProperty("GodownID", Store.text(s, "godownId"));
                rec.addProperty("Stock", Store.text(s, "qty"));
                rec.addProperty("GodownName", g == null ? "" : Store.text(g, "name"));
                rec.addProperty("rackName", g == null ? "" : Store.text(g, "rackName"));
                list.add(rec);
            }
        }
        JsonObject stock = new JsonObject();
        stock.add("StockList", list);
        stock.addProperty("ProductId", Store.text(pv[0], "productId"));
        stock.addProperty("PDID", Store.text(pv[1], "id"));
        JsonObject o = status("success", list.size() + " godowns");
        o.add("stock", stock);
        return Reply.json(o);
    }

    // ----- search -----

    private Reply searchUsers(Req req) {
        String q = req.p("searchString").trim().toLowerCase(Locale.ROOT);
        JsonArray all = new JsonArray();
        for (JsonElement e : store.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            String hay = (store.userField(u, "displayName") + " " + store.userField(u, "companyName") + " "
                    + store.userField(u, "contactNumber") + " " + store.userField(u, "loginId") + " "
                    + store.userField(u, "emailId") + " " + store.userField(u, "city")).toLowerCase(Locale.ROOT);
            if (q.isEmpty() || hay.contains(q)) {
                all.add(soap.userOut(u));
            }
        }
        JsonObject o = status("success", all.size() + " users");
        o.addProperty("totalUsers", String.valueOf(all.size()));
        o.add("customer", SoapServices.page(all, req.i("start", 0), req.i("limit", 0)));
        return Reply.json(o);
    }

    private Reply searchOrders(Req req) {
        String q = req.p("searchString").trim().toLowerCase(Locale.ROOT);
        String st = req.p("orderStatus").trim();
        JsonArray all = new JsonArray();
        JsonArray orders = store.arr("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if ("Deleted".equalsIgnoreCase(Store.text(o, "status"))) {
                continue;
            }
            if (!st.isEmpty() && !"All".equalsIgnoreCase(st) && !st.equalsIgnoreCase(Store.text(o, "status"))) {
                continue;
            }
            String hay = (Store.text(o, "orderNo") + " " + Store.text(o, "quoteId") + " " + Store.text(o, "requestorName") + " "
                    + Store.text(o, "requestorCompany") + " " + Store.text(o, "requestorPhone") + " "
                    + Store.text(o, "requestorCity")).toLowerCase(Locale.ROOT);
            if (!q.isEmpty() && !hay.contains(q)) {
                continue;
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("quoteId", Store.text(o, "quoteId"));
            rec.addProperty("date", SoapServices.requestDate(o));
            rec.addProperty("company", Store.text(o, "requestorCompany"));
            rec.addProperty("amount", Store.text(o, "netTotal"));
            rec.addProperty("quantity", Store.text(o, "totalQty"));
            rec.addProperty("orderNo", Store.text(o, "orderNo"));
            rec.addProperty("poNumber", Store.text(o, "poNumber"));
            rec.addProperty("name", Store.text(o, "requestorName"));
            rec.addProperty("statusValue", Store.text(o, "status"));
            rec.addProperty("city", Store.text(o, "requestorCity"));
            rec.addProperty("address", Store.text(o, "requestorAddress"));
            rec.addProperty("mobile", Store.text(o, "requestorPhone"));
            rec.addProperty("landmark", Store.text(o, "landmark"));
            rec.addProperty("uid", Store.text(o, "quoteUID"));
            all.add(rec);
        }
        JsonObject o = status("success", all.size() + " orders");
        o.add("orders", SoapServices.page(all, req.i("start", 0), req.i("limit", 0)));
        return Reply.json(o);
    }

    private Reply applyCoupon(Req req) {
        JsonObject promo = soap.promoByCode(req.p("couponCode"));
        JsonObject user = store.userByLogin(req.p("contactNo"));
        if (promo == null || "Banner".equalsIgnoreCase(Store.text(promo, "promoType"))) {
            return Reply.json(status("failure", "Invalid coupon code"));
        }
        if (user == null) {
            return Reply.json(status("failure", "No customer with this contact number"));
        }
        boolean allowed = !promo.has("userIds") || promo.getAsJsonArray("userIds").size() == 0;
        if (promo.has("userIds")) {
            for (JsonElement u : promo.getAsJsonArray("userIds")) {
                if (Store.asLong(u) == Store.asLong(user.get("userId"))) {
                    allowed = true;
                }
            }
        }
        if (!allowed) {
            return Reply.json(status("failure", "This coupon is not available to this customer"));
        }
        JsonObject o = status("success", Store.text(promo, "offerDetails"));
        o.addProperty("couponCode", Store.text(promo, "promoCode"));
        o.addProperty("discountType", Store.text(promo, "discountType"));
        o.addProperty("discountValue", Store.asDouble(promo, "discountValue"));
        return Reply.json(o);
    }

    // ----- filters -----

    private static JsonObject filterGroup(String title, String type, Set<String> values) {
        JsonObject g = new JsonObject();
        g.addProperty("title", title);
        g.addProperty("type", type);
        g.addProperty("show", !values.isEmpty());
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(v);
        }
        g.add("value", a);
        return g;
    }

    private Reply filterOptions(Req req) {
        if (checkUser(req.p("username"), req.p("password")) == null) {
            return Reply.json(status("failure", "Please log in again"));
        }
        int catId = req.i("categoryId", 0);
        Set<Long> tree = catId > 0 ? soap.categoryTree(catId) : null;
        Set<String> brands = new LinkedHashSet<>();
        Set<String> colors = new LinkedHashSet<>();
        Set<String> styles = new LinkedHashSet<>();
        Set<String> sizes = new LinkedHashSet<>();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonElement e : store.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (tree != null && !tree.contains(Store.asLong(p.get("categoryId")))) {
                continue;
            }
            if (!Store.text(p, "brand").isEmpty()) {
                brands.add(Store.text(p, "brand"));
            }
            if (!Store.text(p, "style").isEmpty()) {
                styles.add(Store.text(p, "style"));
            }
            if (p.has("productInfoList")) {
                for (JsonElement ve : p.getAsJsonArray("productInfoList")) {
                    JsonObject v = ve.getAsJsonObject();
                    if (!Store.text(v, "color").isEmpty()) {
                        colors.add(Store.text(v, "color"));
                    }
                    if (!Store.text(v, "sizeUnitValue").isEmpty()) {
                        sizes.add(Store.text(v, "sizeUnitValue") + "|" + Store.text(v, "sizeUnit"));
                    }
                    double price = Store.asDouble(v, "price1");
                    min = Math.min(min, price);
                    max = Math.max(max, price);
                }
            }
        }
        JsonObject data = new JsonObject();
        JsonObject maxo = new JsonObject();
        maxo.addProperty("value", String.valueOf(max));
        JsonObject mino = new JsonObject();
        mino.addProperty("value", String.valueOf(min == Double.MAX_VALUE ? 0 : min));
        data.add("maxprice", maxo);
        data.add("minprice", mino);
        // "generic" groups: the app sends a picked value under the group's title, so the title is the product field
        data.add("brand", filterGroup("brand", "generic", brands));
        data.add("color", filterGroup("color", "generic", colors));
        data.add("style", filterGroup("style", "generic", styles));
        data.add("sizeUnitCombined", filterGroup("sizeUnitCombined", "generic", sizes));
        JsonObject o = status("success", "Filter options");
        o.add("filterData", data);
        return Reply.json(o);
    }

    // ----- files -----

    private Reply download(Req req) {
        String id = req.p("attachmentId");
        for (Map.Entry<String, byte[]> f : store.files.entrySet()) {
            if (f.getKey().equals(id) || f.getKey().endsWith("/" + id)) {
                return Reply.bytes(BackendServer.contentTypeOf(f.getKey()), f.getValue());
            }
        }
        // a product's seeded attachment: a small PDF naming the product
        for (JsonElement e : store.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("attachment") && Store.text(p.getAsJsonObject("attachment"), "id").equals(id)) {
                return Reply.bytes("application/pdf", Pdf.make(Arrays.asList(Store.text(p, "name"),
                        Store.text(p.getAsJsonObject("attachment"), "filename"))));
            }
        }
        return Reply.notFound("attachment " + id);
    }

    private Reply upload(Req req) {
        if (req.uploads.isEmpty()) {
            return Reply.text("Error");
        }
        String folder = req.headers.getOrDefault("subfolder", "").trim().replaceAll("[^A-Za-z0-9_\\-/]", "");
        StringBuilder out = new StringBuilder();
        for (Upload u : req.uploads) {
            String name = u.fileName == null || u.fileName.isEmpty() ? "upload.bin" : u.fileName.replaceAll("[^A-Za-z0-9_.\\-]", "_");
            String stored = (folder.isEmpty() ? "uploads" : folder) + "/" + System.currentTimeMillis() + "_" + name;
            store.files.put(stored, u.data);
            out.append(stored).append('\n');
        }
        return Reply.text(out.toString().trim());
    }

    // ----- orders over plain HTTP -----

    private Reply updateQuotationStatus(Req req) {
        JsonObject o = soap.order(req.i("quoteId", 0));
        String status = req.p("orderstatus").trim();
        if (o == null || status.isEmpty()) {
            return Reply.text("false");
        }
        if (!req.p("voucherType").isEmpty()) {
            o.addProperty("voucherType", req.p("voucherType"));
        }
        boolean notify = Boolean.parseBoolean(req.p("sendnotification"));
        return Reply.text(String.valueOf(soap.setStatus(Store.asLong(o.get("quoteId")), status, notify)));
    }

    private Reply addToOrder(Req req) {
        JsonObject result = new JsonObject();
        JsonObject o = soap.order(req.i("quoteId", 0));
        JsonObject data;
        try {
            data = JsonParser.parseString(req.p("orderdata")).getAsJsonObject();
        } catch (Exception e) {
            data = null;
        }
        if (o == null || data == null || !"Ordered".equalsIgnoreCase(Store.text(o, "status"))) {
            result.addProperty("quoteId", "-1");
            result.addProperty("message", "No open order " + req.p("quoteId"));
            return Reply.json(result);
        }
        JsonArray lines = data.has("quoteDetails") && data.get("quoteDetails").isJsonArray() ? data.getAsJsonArray("quoteDetails") : new JsonArray();
        for (JsonElement le : lines) {
            JsonObject l = le.getAsJsonObject();
            JsonObject[] pv = store.variant(Store.asLong(l.get("pdId")));
            if (pv == null) {
                continue;
            }
            JsonObject d = new JsonObject();
            d.addProperty("productId", Store.asLong(pv[0].get("productId")));
            d.addProperty("pdId", Store.asLong(pv[1].get("id")));
            d.addProperty("catId", Store.asLong(l.get("catId")));
            d.addProperty("quantity", Store.asDouble(l, "quantity"));
            double price = l.has("price") && Store.asDouble(l, "price") > 0 ? Store.asDouble(l, "price") : Store.asDouble(pv[1], "price1");
            d.addProperty("price", price);
            for (int i = 1; i <= 7; i++) {
                d.addProperty("price" + i, l.has("price" + i) && Store.asDouble(l, "price" + i) > 0 ? Store.asDouble(l, "price" + i) : price);
            }
            for (String f : new String[]{"sizeUnit", "sizeUnitValue", "color", "GST", "productOptions"}) {
                if (l.has(f) && !l.get(f).isJsonNull()) {
                    d.addProperty(f, Store.text(l, f));
                }
            }
            o.getAsJsonArray("details").add(d);
            if (o.has("stockTaken") && o.get("stockTaken").getAsBoolean()) {
                store.deductStock(pv[1], Store.asDouble(l, "quantity"));
            }
        }
        soap.computeTotals(o);
        result.addProperty("quoteId", Store.text(o, "quoteId"));
        return Reply.json(result);
    }

    private boolean webPanelUser(JsonObject user) {
        String role = store.userField(user, "userRole");
        return "true".equalsIgnoreCase(store.userField(user, "webPanel")) || "Admin".equalsIgnoreCase(role)
                || "Merchant".equalsIgnoreCase(role) || "Manager".equalsIgnoreCase(role);
    }

    private Reply webLogin(Req req) {
        JsonObject user = checkUser(req.p("username"), req.p("password"));
        if (user == null || !webPanelUser(user)) {
            return Reply.text("index.jsp?error=" + (user == null ? "Invalid username or password" : "No web panel access"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Store.asLong(user.get("userId")));
        Reply r = Reply.text("adminpanel.jsp");
        r.headers.put("Set-Cookie", "JSESSIONID=" + token + "; Path=/" + req.merchantPath);
        if (!req.p("redirect").isEmpty()) {
            // the POS admin web page signs in and goes on to the page it names
            r.status = 302;
            r.headers.put("Location", req.p("redirect"));
        }
        return r;
    }

    /** The signed-in web panel user of the request's JSESSIONID cookie, or null. */
    private Long sessionUser(Req req) {
        Long userId = null;
        for (String c : req.headers.getOrDefault("cookie", "").split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
                userId = sessions.get(kv[1]);
            }
        }
        return userId;
    }

    /** The web panel's category page: the store's categories. */
    private Reply categoriesPage(Req req) {
        if (sessionUser(req) == null) {
            return Reply.html("<html><body><h3>Session expired</h3><p>Please log in again.</p></body></html>");
        }
        StringBuilder b = new StringBuilder("<html><body><h3>Categories</h3><ul>");
        for (JsonElement e : store.arr("categories")) {
            b.append("<li>").append(SoapXml.escape(Store.text(e.getAsJsonObject(), "categoryName"))).append("</li>");
        }
        return Reply.html(b.append("</ul></body></html>").toString());
    }

    private Reply adminPanel(Req req) {
        Long userId = sessionUser(req);
        if (userId == null) {
            return Reply.html("<html><body><h3>Session expired</h3><p>Please log in again.</p></body></html>");
        }
        StringBuilder b = new StringBuilder("<html><body>");
        String type = req.p("type");
        if ("order_details".equals(type)) {
            JsonObject o = soap.order(req.i("quoteId", 0));
            b.append(o == null ? "<p>No such order</p>" : orderHtml(o, "Order"));
        } else if ("add_customers".equals(type) && req.i("customer_id", 0) > 0) {
            JsonObject u = store.user(req.i("customer_id", 0));
            b.append(u == null ? "<p>No such customer</p>" : "<h3>" + SoapXml.escape(store.userField(u, "displayName")) + "</h3><p>"
                    + SoapXml.escape(store.userField(u, "companyName")) + "<br>" + SoapXml.escape(store.userField(u, "contactNumber")) + "</p>");
        } else {
            b.append("<h3>Orders</h3><table border=\"1\"><tr><th>No.</th><th>Customer</th><th>Status</th><th>Amount</th></tr>");
            for (JsonElement e : store.arr("orders")) {
                JsonObject o = e.getAsJsonObject();
                b.append("<tr><td>").append(SoapXml.escape(Store.text(o, "orderNo"))).append("</td><td>")
                        .append(SoapXml.escape(Store.text(o, "requestorName"))).append("</td><td>")
                        .append(SoapXml.escape(Store.text(o, "status"))).append("</td><td>")
                        .append(Store.text(o, "netTotal")).append("</td></tr>");
            }
            b.append("</table>");
        }
        return Reply.html(b.append("</body></html>").toString());
    }

    /** The customer web portal (ClientConfig.weblink + loginvalidation.php): the user's orders or points. */
    private Reply webPortal(Req req) {
        JsonObject user = checkUser(req.p("lg_username"), req.p("lg_password"));
        if (user == null) {
            return Reply.html("<html><body><h3>Login failed</h3><p>Invalid username or password.</p></body></html>");
        }
        long userId = Store.asLong(user.get("userId"));
        StringBuilder b = new StringBuilder("<html><body><h3>").append(SoapXml.escape(store.userField(user, "displayName"))).append("</h3>");
        if ("pointsapp".equals(req.p("redirect"))) {
            b.append("<p>Points: ").append(SoapXml.escape(store.userField(user, "points"))).append("</p>");
        } else {
            b.append("<table border=\"1\"><tr><th>No.</th><th>Date</th><th>Status</th><th>Amount</th></tr>");
            JsonArray orders = store.arr("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (Store.asLong(o.get("registeredClientId")) != userId || "Deleted".equalsIgnoreCase(Store.text(o, "status"))) {
                    continue;
                }
                b.append("<tr><td>").append(SoapXml.escape(Store.text(o, "orderNo"))).append("</td><td>")
                        .append(SoapServices.requestDate(o)).append("</td><td>").append(SoapXml.escape(Store.text(o, "status")))
                        .append("</td><td>").append(Store.text(o, "netTotal")).append("</td></tr>");
            }
            b.append("</table>");
        }
        return Reply.html(b.append("</body></html>").toString());
    }

    private Reply confirmDelivered(Req req) {
        JsonObject user = checkUser(req.p("username"), req.p("password"));
        JsonObject o = soap.order(req.i("quoteId", 0));
        if (user == null) {
            return Reply.json(status("failure", "Invalid Username/Password"));
        }
        if (o == null || Store.asLong(o.get("registeredClientId")) != Store.asLong(user.get("userId"))) {
            return Reply.json(status("failure", "No such order for this customer"));
        }
        soap.setStatus(Store.asLong(o.get("quoteId")), "Delivered", false);
        return Reply.json(status("success", "Order " + Store.text(o, "orderNo") + " confirmed as delivered"));
    }

    private Reply lastPrice(Req req) {
        int userId = req.i("userId", 0);
        int pdId = req.i("pdid", 0);
        JsonArray orders = store.arr("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if (Store.asLong(o.get("registeredClientId")) != userId || "Deleted".equalsIgnoreCase(Store.text(o, "status"))) {
                continue;
            }
            for (JsonElement de : o.getAsJsonArray("details")) {
                JsonObject d = de.getAsJsonObject();
                if (Store.asLong(d.get("pdId")) == pdId) {
                    JsonObject r = status("success", "Last price from order " + Store.text(o, "orderNo"));
                    int type = req.i("priceType", 1);
                    double price = d.has("price" + type) ? Store.asDouble(d, "price" + type) : Store.asDouble(d, "price1");
                    r.addProperty("lastprice", price);
                    return Reply.json(r);
                }
            }
        }
        JsonObject r = status("failure", "No earlier order of this product");
        r.addProperty("lastprice", 0);
        return Reply.json(r);
    }

    private Reply notificationStatus(Req req) {
        if (req.p("nid").trim().isEmpty()) {
            return Reply.text("false");
        }
        JsonObject n = new JsonObject();
        n.addProperty("nid", req.p("nid"));
        n.addProperty("type", req.p("type"));
        n.addProperty("time", SoapServices.now());
        store.arr("notificationStatus").add(n);
        return Reply.text("true");
    }

    // ----- payment: billing stand-in, always unpaid -----

    private Reply paymentData(Req req) {
        JsonObject o = soap.order(req.i(req.params.containsKey("quoteId") ? "quoteId" : "poNumber", 0));
        if (o == null) {
            return Reply.text("");
        }
        JsonObject d = new JsonObject();
        d.addProperty("quoteId", Store.text(o, "quoteId"));
        d.addProperty("amount", Store.asDouble(o, "netTotal"));
        d.addProperty("paymentStatus", "unpaid");
        return Reply.text(Base64.getEncoder().encodeToString(d.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private Reply unpaidPage(Req req) {
        return Reply.html("<html><body><h3>Payment not completed</h3><p>Online payment is not available here. "
                + "The order stays unpaid.</p><script>if (window.Android) { Android.close('cancelled'); }</script></body></html>");
    }

    // ----- documents -----

    private JsonObject orderByRef(Req req) {
        String id = req.p("id").isEmpty() ? req.p("quoteId") : req.p("id");
        for (JsonElement e : store.arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.text(o, "quoteUID").equals(id) || Store.text(o, "quoteId").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private String orderHtml(JsonObject o, String title) {
        StringBuilder b = new StringBuilder();
        b.append("<h3>").append(title).append(' ').append(SoapXml.escape(Store.text(o, "orderNo"))).append("</h3><p>")
                .append(SoapXml.escape(Store.text(o, "requestorName"))).append("<br>")
                .append(SoapXml.escape(Store.text(o, "requestorCompany"))).append("<br>Status: ")
                .append(SoapXml.escape(Store.text(o, "status"))).append("</p><table border=\"1\"><tr><th>Item</th><th>Qty</th><th>Price</th></tr>");
        for (String line : orderLines(o)) {
            String[] parts = line.split("\t");
            b.append("<tr><td>").append(SoapXml.escape(parts[0])).append("</td><td>").append(parts[1]).append("</td><td>")
                    .append(parts[2]).append("</td></tr>");
        }
        b.append("</table><p>Total: ").append(Store.text(o, "netTotal")).append("</p>");
        return b.toString();
    }

    private List<String> orderLines(JsonObject o) {
        List<String> lines = new ArrayList<>();
        for (JsonElement de : o.getAsJsonArray("details")) {
            JsonObject d = de.getAsJsonObject();
            JsonObject p = store.product(Store.asLong(d.get("productId")));
            double price = d.has("price") ? Store.asDouble(d, "price") : Store.asDouble(d, "price1");
            lines.add((p == null ? "#" + Store.text(d, "productId") : Store.text(p, "name")) + "\t"
                    + Store.text(d, "quantity") + "\t" + price);
        }
        return lines;
    }

    private Reply invoice(Req req) {
        JsonObject o = orderByRef(req);
        if (o == null) {
            return Reply.notFound("order " + req.p("id") + req.p("quoteId"));
        }
        String title = req.path.equals("GetEstimate") || "estimate".equalsIgnoreCase(req.p("type")) ? "Estimate" : "Invoice";
        if (req.path.equals("GenerateThermalInvoice")) {
            StringBuilder t = new StringBuilder(title + " " + Store.text(o, "orderNo") + "\n");
            if (!req.p("parcelNo").isEmpty()) {
                t.append("Parcel ").append(req.p("parcelNo")).append(" - ").append(req.p("status")).append('\n');
            }
            for (String line : orderLines(o)) {
                t.append(line.replace('\t', ' ')).append('\n');
            }
            t.append("Total ").append(Store.text(o, "netTotal")).append('\n');
            return Reply.text(t.toString());
        }
        if ("excel".equalsIgnoreCase(req.p("type"))) {
            StringBuilder t = new StringBuilder("Item\tQty\tPrice\n");
            for (String line : orderLines(o)) {
                t.append(line).append('\n');
            }
            return Reply.bytes("application/vnd.ms-excel", t.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (req.path.equals("GeneratePDFInvoice") || "pdf".equalsIgnoreCase(req.p("type")) || "estimate".equalsIgnoreCase(req.p("type"))) {
            List<String> text = new ArrayList<>();
            text.add(title + " " + Store.text(o, "orderNo"));
            text.add(Store.text(o, "requestorName") + "  " + Store.text(o, "requestorCompany"));
            text.add("Status: " + Store.text(o, "status"));
            for (String line : orderLines(o)) {
                text.add(line.replace('\t', ' '));
            }
            text.add("Total: " + Store.text(o, "netTotal"));
            Reply r = Reply.bytes("application/pdf", Pdf.make(text));
            if ("true".equals(req.p("forcedownload"))) {
                r.headers.put("Content-Disposition", "attachment; filename=\"" + title + "_" + Store.text(o, "orderNo") + ".pdf\"");
            }
            return r;
        }
        return Reply.html("<html><body>" + orderHtml(o, title) + "</body></html>");
    }
}
