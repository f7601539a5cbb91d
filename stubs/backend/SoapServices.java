/*
 * Stand-in for the merchant's SOAP web services (UserSrvcs, SalesPersonSrvcs, GCMKeySrvcs, CatgrySrvcs, ProdSrvcs,
 * SearchSrvcs, QttnSrvcs, PromoSrvcs, EnquirySrvcs, MrchntSrvcs, AlbumSrvcs, BlogSrvcs, StoreSrvcs, TemplateSrvcs,
 * TableSrvcs, PincodeSrvcs, ConfigSrvcs). Each call is routed on the name of the first element of the SOAP Body,
 * reads the request children and answers from the Store in the shape the app's parsers read.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SoapServices {

    /** Answer of one call: the XML text of the response element content, or a fault message. */
    public static class Answer {
        final String content;
        final String fault;
        final String responseName;

        Answer(String responseName, String content, String fault) {
            this.responseName = responseName;
            this.content = content;
            this.fault = fault;
        }
    }

    static class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fault(String message) {
            super(message);
        }
    }

    /** Roles that are staff of the merchant, not customers. */
    static final Set<String> STAFF = new HashSet<>(Arrays.asList("admin", "merchant", "manager", "sales executive",
            "delivery boy", "branch", "store", "franchise", "factory", "seller", "agent"));

    private final Store store;
    private final Random random = new Random();
    /** Verification codes sent by sendCode, by contact number (the SMS the server would send). */
    final java.util.Map<String, String> sentCodes = new java.util.LinkedHashMap<>();
    /** Pending sign-ups from sendCode, by contact number. */
    private final java.util.Map<String, JsonObject> pendingSignUps = new java.util.LinkedHashMap<>();
    /** New passwords issued by resetUserPassword, by login id (the mail the server would send). */
    final java.util.Map<String, String> issuedPasswords = new java.util.LinkedHashMap<>();

    public SoapServices(Store store) {
        this.store = store;
    }

    public Answer call(String service, SoapXml.Request req, Map<String, String> headers) {
        String method = req.method.name;
        SoapXml.Item in = req.method;
        try {
            String content;
            synchronized (store) {
                content = dispatch(method, in, headers);
            }
            if (content == null) {
                return new Answer(null, null, "Unknown operation " + method + " on " + service);
            }
            return new Answer(method + "Response", content, null);
        } catch (Fault f) {
            return new Answer(null, null, f.getMessage());
        }
    }

    private String dispatch(String method, SoapXml.Item in, Map<String, String> headers) {
        switch (method) {
            // ----- UserSrvcs -----
            case "validateUserCredentials": return validateUserCredentials(in.child("arg0"));
            case "sendCode": return sendCode(in.child("arg0"));
            case "validateUserCode": return validateUserCode(in.child("arg0"));
            case "addNewUser": return SoapXml.scalar(addNewUser(in.child("arg0")));
            case "modifyUserForClient": return SoapXml.scalar(modifyUser(in.child("arg0")));
            case "changeUserRole": return SoapXml.scalar(changeUserRole(in));
            case "resetUserPassword": return SoapXml.scalar(resetUserPassword(in.str("loginId")));
            case "getLatestAppVersion": return SoapXml.scalar(store.str("latestAppVersion", ""));
            case "getProfile": return getProfile(headers);
            case "getClientsForMerchant": return SoapXml.list(page(customers(null), in.integer("arg1", 0), in.integer("arg2", 0)));
            case "getClientsForSalesPerson": return SoapXml.list(customers(in.integer("arg1", 0)));
            case "getAllActiveSellers": return SoapXml.list(usersWithRole(true, "Seller"));
            case "getClientsForParent": return SoapXml.list(clientsForParent(in.integer("parentId", 0)));
            case "deleteUser": return SoapXml.scalar(store.remove("users", "userId", in.integer("arg0", 0)));
            case "getAllDeliveryBoys": return SoapXml.list(usersWithRole(false, "Delivery Boy"));
            case "getAllBranches": return SoapXml.list(usersWithRole(false, "Branch", "Store", "Franchise"));
            // ----- GCMKeySrvcs -----
            case "addNewGCMKey": return SoapXml.scalar(addNewGCMKey(in));
            case "getGCMMessagesForUser": return SoapXml.list(messagesFor(in.integer("arg1", 0)));
            case "sendBroadcast2": return SoapXml.scalar(sendBroadcast(in.child("gcm")));
            // ----- CatgrySrvcs -----
            case "getAllDepartments": return SoapXml.list(departments(0));
            case "getAllDepartmentsForUser": return SoapXml.list(departments(in.integer("arg1", 0)));
            case "getMainCategories": return SoapXml.list(mainCategories(in.integer("userId", 0), in.integer("arg1", 0), null));
            case "getMainCategoriesByRef": return SoapXml.list(mainCategories(in.integer("userId", 0), in.integer("arg1", 0), in.str("arg0")));
            case "getSubCategories": return SoapXml.list(subCategories(in.integer("arg0", 0)));
            // ----- ProdSrvcs / SearchSrvcs -----
            case "getProducts":
            case "getProductsWithInfo":
            case "getAllProductsWithInfo":
            case "getProductsByPincode":
            case "getProductsByIdsWithInfo":
                return SoapXml.list(products(method, in));
            case "searchProductBy":
            case "searchProductByBarcode":
                return SoapXml.list(search(method, in));
            case "getAllFilterOptionsForUser": return SoapXml.list(filterOptions(in.integer("categoryId", 0)));
            case "getProductsByIds": return SoapXml.list(productsByIds(in.str("productIds")));
            case "getNFCData": return SoapXml.scalar(store.str("nfcData", ""));
            // ----- QttnSrvcs -----
            case "createQuotationRequest":
            case "createQuotationRequestForStock":
            case "createQuotationRequestForSample":
                return SoapXml.scalar(createQuotation(method, in.child("quoteData")));
            case "getQuotationRequestsForUser": return SoapXml.list(ordersForUser(in.integer("userId", 0), in.str("status")));
            case "getQuotationRequests": return SoapXml.list(ordersFor(null, 0, in));
            case "getQuotationRequestsForDeliveryBoy": return SoapXml.list(ordersFor("deliveryBoyId", in.integer("deliveryBoyId", 0), in));
            case "getQuotationRequestsForBranch": return SoapXml.list(ordersFor("branchId", in.integer("branchId", 0), in));
            case "getQuotationRequestsForSeller": return SoapXml.list(ordersFor("sellerId", in.integer("sellerId", 0), in));
            case "getPendingQuotationsWithSubUsers": return SoapXml.list(pendingWithSubUsers(in.integer("userId", 0)));
            case "getQuotationDetailsForUser": return quotationDetails(in.integer("quoteId", 0));
            case "deleteQuoteRequestForClient": return SoapXml.scalar(clientOrderStatus(in, "Deleted"));
            case "cancelQuotationForUser": return SoapXml.scalar(clientOrderStatus(in, "Cancelled"));
            case "updateQuotationDeliveryTime": return SoapXml.scalar(reschedule(in));
            case "deleteQuoteRequestForMerchant": return SoapXml.scalar(setStatus(in.integer("quoteId", 0), "Deleted", false));
            case "deleteMultipleQuoteRequestForMerchant": return SoapXml.scalar(deleteMultiple(in.str("quoteIds")));
            case "updateQuotationStatusForMerchant":
            case "updateQuotationStatusForDeliveryBoy":
            case "updateQuotationStatusForBranch":
                return SoapXml.scalar(updateStatus(in));
            case "assignToDeliveryBoy": return SoapXml.scalar(assign(in.integer("quoteId", 0), "deliveryBoyId", in.integer("deliveryBoyId", 0), "Delivery Boy"));
            case "assignToBranch": return SoapXml.scalar(assign(in.integer("quoteId", 0), "branchId", in.integer("branchId", 0), "Branch"));
            case "saveOrder": return SoapXml.scalar(saveOrder(in));
            case "updateSavedOrder": return SoapXml.scalar(updateSavedOrder(in.integer("orderId", 0), in.str("data")));
            case "getSavedOrder": return savedOrders(in.integer("userId", 0));
            case "deleteSavedOrder": return SoapXml.scalar(store.remove("savedOrders", "id", in.integer("orderId", 0)));
            case "UpdateQuotationStatus": return SoapXml.scalar(updateQuotationStatusVoucher(in));
            case "GetQuoteIdForTableNo": return SoapXml.scalar(openOrderForTable(in.integer("tableNos", 0)) != null);
            case "GetQuoteDetails": return SoapXml.scalar(allOrdersExist(in.str("quoteIds")));
            // ----- PromoSrvcs -----
            case "getAllActivePromoCodes": return SoapXml.list(promos(in.integer("userId", 0), false));
            case "getAllPromoCodesForUser": return SoapXml.list(promos(in.integer("arg0", 0), true));
            case "applyPromo": return applyPromo(in.child("arg0"));
            // ----- EnquirySrvcs -----
            case "addNewEnquiry": return SoapXml.scalar(addEnquiry(in.child("enquiry")));
            case "sendFeedback": return SoapXml.scalar(sendFeedback(in.child("feedback")));
            case "getAllFeedback": return SoapXml.list(store.arr("feedback"));
            case "deleteFeedback": return SoapXml.scalar(store.remove("feedback", "id", in.integer("feedbackId", 0)));
            // ----- MrchntSrvcs -----
            case "getDocDetails2ForClient": return SoapXml.list(docDetails());
            case "getAllPermissions": return SoapXml.list(store.arr("permissions"));
            // ----- AlbumSrvcs -----
            case "getAllAlbumsForUser": return SoapXml.list(albums(in.child("user")));
            case "addNewAlbum": return SoapXml.scalar(saveAlbum(in.child("album"), false));
            case "updateAlbum": return SoapXml.scalar(saveAlbum(in.child("album"), true));
            case "deleteAlbum": return SoapXml.scalar(deleteAlbum(in.child("user"), in.integer("albumId", 0)));
            // ----- BlogSrvcs / StoreSrvcs / PincodeSrvcs / TableSrvcs / ConfigSrvcs -----
            case "getAllBlogsForUser": return SoapXml.list(store.arr("blogs"));
            case "getAllActiveStores": return SoapXml.list(activeStores());
            case "getAllPincodes": return SoapXml.list(store.arr("pincodes"));
            case "getAllTables": return SoapXml.scalar(tables().toString());
            case "getLatestClientConfig":
                throw new Fault("No client configuration is issued: the licence of this application is not active");
            // ----- TemplateSrvcs -----
            case "getAllActiveTemplates": return SoapXml.list(activeTemplates(in.integer("productId", 0)));
            case "getAllStickers": return SoapXml.list(store.arr("stickers"));
            case "getAllTemplatesForMerchant": return SoapXml.list(store.arr("templates"));
            case "addNewTemplate": return SoapXml.scalar(saveTemplate(in.child("template"), false));
            case "updateTemplate": return SoapXml.scalar(saveTemplate(in.child("template"), true) > 0);
            default:
                return null;
        }
    }

    // =====================================================================================================
    // Users
    // =====================================================================================================

    /** A user record as the parsers read it (no password). */
    JsonObject userOut(JsonObject user) {
        JsonObject rec = store.userRecord(user);
        rec.remove("password");
        rec.addProperty("quoteCount", countOrders(Store.asLong(user.get("userId"))));
        return rec;
    }

    /** A user record for a SOAP list: fields without a value are left out, as some parsers cannot take them empty. */
    JsonObject soapUser(JsonObject user) {
        JsonObject rec = userOut(user);
        for (String key : new ArrayList<>(rec.keySet())) {
            if (rec.get(key).isJsonPrimitive() && Store.text(rec, key).isEmpty()) {
                rec.remove(key);
            }
        }
        return rec;
    }

    private String validateUserCredentials(SoapXml.Item arg) {
        if (arg == null) {
            throw new Fault("arg0 missing");
        }
        JsonObject user = store.userByLogin(arg.str("loginId"));
        if (user == null || !Store.text(user, "password").equals(arg.str("password"))) {
            return "";
        }
        if (arg.has("gcmKey") && !arg.str("gcmKey").isEmpty()) {
            user.addProperty("GCMKey", arg.str("gcmKey"));
        }
        user.addProperty("lastLogin", now());
        JsonObject rec = soapUser(user);
        rec.addProperty("appconfig", store.root().getAsJsonObject("appconfig").toString());
        JsonArray one = new JsonArray();
        one.add(rec);
        return SoapXml.list(one);
    }

    private String sendCode(SoapXml.Item arg) {
        if (arg == null) {
            throw new Fault("arg0 missing");
        }
        String contact = arg.str("contactNumber").trim();
        if (contact.isEmpty()) {
            return SoapXml.scalar("Contact number is required");
        }
        boolean resend = !arg.has("displayName") && !arg.has("emailId");
        if (!resend && store.userByLogin(contact) != null) {
            return SoapXml.scalar("This contact number is already registered");
        }
        if (resend && !pendingSignUps.containsKey(contact) && store.userByLogin(contact) == null) {
            return SoapXml.scalar("No sign-up is pending for this contact number");
        }
        if (!resend) {
            pendingSignUps.put(contact, arg.toJson());
        }
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        sentCodes.put(contact, code);
        System.out.println("[backend] verification code for " + contact + ": " + code);
        return SoapXml.scalar("true");
    }

    private String validateUserCode(SoapXml.Item arg) {
        if (arg == null) {
            throw new Fault("arg0 missing");
        }
        String contact = arg.str("contactNumber").trim();
        String code = sentCodes.get(contact);
        if (code == null || !code.equals(arg.str("verificationCode").trim())) {
            return SoapXml.scalar("false");
        }
        sentCodes.remove(contact);
        JsonObject pending = pendingSignUps.remove(contact);
        JsonObject user = store.userByLogin(contact);
        if (user == null && pending != null) {
            pending.addProperty("loginId", arg.str("loginId").isEmpty() ? contact : arg.str("loginId"));
            if (!arg.str("password").isEmpty()) {
                pending.addProperty("password", arg.str("password"));
            }
            pending.addProperty("GCMKey", arg.str("GCMKey"));
            pending.addProperty("selfRegistration", "true");
            pending.remove("verificationCode");
            pending.remove("deviceHash");
            user = newUser(pending);
        }
        return SoapXml.scalar(user != null ? "true" : "false");
    }

    private JsonObject newUser(JsonObject fields) {
        JsonObject user = new JsonObject();
        int id = store.nextId("users", "userId", 0);
        user.addProperty("userId", id);
        for (Map.Entry<String, JsonElement> en : fields.entrySet()) {
            if (!en.getKey().equals("userId")) {
                user.add(en.getKey(), en.getValue());
            }
        }
        if (Store.text(user, "loginId").isEmpty()) {
            user.addProperty("loginId", Store.text(user, "contactNumber"));
        }
        user.addProperty("creationDate", now());
        store.arr("users").add(user);
        return user;
    }

    private int addNewUser(SoapXml.Item arg) {
        if (arg == null) {
            throw new Fault("arg0 missing");
        }
        String loginId = arg.str("loginId").trim();
        if (loginId.isEmpty()) {
            loginId = arg.str("contactNumber").trim();
        }
        if (loginId.isEmpty() || store.userByLogin(loginId) != null
                || (!arg.str("contactNumber").trim().isEmpty() && store.userByLogin(arg.str("contactNumber").trim()) != null)) {
            return 0;
        }
        JsonObject fields = arg.toJson();
        fields.addProperty("loginId", loginId);
        fields.remove("sendEMail");
        fields.remove("sendWhatsApp");
        if (arg.has("selectedDepartments") && !arg.has("allowedDepartments")) {
            fields.addProperty("allowedDepartments", arg.str("selectedDepartments"));
        }
        return (int) Store.asLong(newUser(fields).get("userId"));
    }

    private boolean modifyUser(SoapXml.Item arg) {
        if (arg == null) {
            throw new Fault("arg0 missing");
        }
        JsonObject user = store.user(arg.integer("userId", 0));
        if (user == null) {
            user = store.userByLogin(arg.str("loginId"));
        }
        if (user == null) {
            throw new Fault("No user with id " + arg.str("userId"));
        }
        for (SoapXml.Item c : arg.children) {
            if (c.isNull || !c.children.isEmpty() || c.name.equals("userId") || c.name.equals("sendEMail")
                    || c.name.equals("sendWhatsApp")) {
                continue;
            }
            if (c.name.equals("password") && c.text.isEmpty()) {
                continue;
            }
            user.addProperty(c.name, c.text);
            if (c.name.equals("password") && "PwdReset".equalsIgnoreCase(store.userField(user, "userStatus"))) {
                user.addProperty("userStatus", "Active");
            }
        }
        return true;
    }

    private boolean changeUserRole(SoapXml.Item in) {
        JsonObject user = store.userByLogin(in.str("loginId"));
        if (user == null || !Store.text(user, "password").equals(in.str("password")) || in.str("userrole").trim().isEmpty()) {
            return false;
        }
        user.addProperty("userRole", in.str("userrole").trim());
        return true;
    }

    private boolean resetUserPassword(String loginId) {
        JsonObject user = store.userByLogin(loginId);
        if (user == null) {
            return false;
        }
        String pwd = Integer.toString(100000 + random.nextInt(900000));
        user.addProperty("password", pwd);
        user.addProperty("userStatus", "PwdReset");
        issuedPasswords.put(Store.text(user, "loginId"), pwd);
        System.out.println("[backend] new password for " + Store.text(user, "loginId") + ": " + pwd);
        return true;
    }

    private String getProfile(Map<String, String> headers) {
        JsonObject user = authUser(headers);
        if (user == null) {
            throw new Fault("Not logged in");
        }
        JsonArray one = new JsonArray();
        one.add(soapUser(user));
        return SoapXml.list(one);
    }

    JsonObject authUser(Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        JsonObject user = store.userByLogin(headers.get("username"));
        if (user != null && Store.text(user, "password").equals(headers.get("password"))) {
            return user;
        }
        return null;
    }

    private boolean isStaff(JsonObject user) {
        return STAFF.contains(store.userField(user, "userRole").toLowerCase(Locale.ROOT));
    }

    /** Customers of the merchant; with a sales person id, only that sales person's customers. */
    private JsonArray customers(Integer salesPersonId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (isStaff(u)) {
                continue;
            }
            if (salesPersonId != null && !store.userField(u, "salesPersonId").equals(String.valueOf(salesPersonId))) {
                continue;
            }
            out.add(soapUser(u));
        }
        return out;
    }

    private JsonArray clientsForParent(int parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (store.userField(u, "parentUserId").equals(String.valueOf(parentId))) {
                out.add(soapUser(u));
            }
        }
        return out;
    }

    private JsonArray usersWithRole(boolean activeOnly, String... roles) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            String role = store.userField(u, "userRole");
            for (String r : roles) {
                if (r.equalsIgnoreCase(role) && (!activeOnly || "Active".equalsIgnoreCase(store.userField(u, "userStatus")))) {
                    out.add(soapUser(u));
                }
            }
        }
        return out;
    }

    static JsonArray page(JsonArray all, int start, int limit) {
        if (start <= 0 && limit <= 0) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, start); i < all.size() && (limit <= 0 || out.size() < limit); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    // =====================================================================================================
    // Push keys and messages
    // =====================================================================================================

    private boolean addNewGCMKey(SoapXml.Item in) {
        String token = in.str("arg2").trim();
        if (token.isEmpty()) {
            return false;
        }
        int userId = in.integer("arg0", 0);
        JsonArray keys = store.arr("gcmKeys");
        for (int i = keys.size() - 1; i >= 0; i--) {
            JsonObject k = keys.get(i).getAsJsonObject();
            if (Store.text(k, "token").equals(token)) {
                keys.remove(i);
            }
        }
        JsonObject k = new JsonObject();
        k.addProperty("userId", userId);
        k.addProperty("merchantId", in.integer("arg1", 1));
        k.addProperty("token", token);
        k.addProperty("type", in.str("arg3"));
        k.addProperty("registered", now());
        keys.add(k);
        JsonObject user = store.user(userId);
        if (user != null) {
            user.addProperty("GCMKey", token);
        }
        return true;
    }

    private JsonArray messagesFor(int userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("messages")) {
            JsonObject m = e.getAsJsonObject();
            boolean forUser = Store.asLong(m.get("userId")) == 0 || Store.asLong(m.get("userId")) == userId;
            if (m.has("recipients")) {
                forUser = false;
                for (JsonElement r : m.getAsJsonArray("recipients")) {
                    if (Store.asLong(r) == userId) {
                        forUser = true;
                    }
                }
            }
            if (!forUser) {
                continue;
            }
            JsonObject rec = new JsonObject();
            rec.add("messageId", m.get("messageId"));
            rec.addProperty("message", Store.text(m, "message"));
            rec.addProperty("datetime", Store.text(m, "datetime"));
            if (!Store.text(m, "imageUrl").isEmpty()) {
                rec.addProperty("imageUrl", Store.text(m, "imageUrl"));
            }
            if (!Store.text(m, "attachmentId").isEmpty()) {
                rec.addProperty("attachmentId", Store.text(m, "attachmentId"));
            }
            out.add(rec);
        }
        return out;
    }

    /** Adds a message for the users a broadcast targets; returns whether anybody was reached. */
    private boolean sendBroadcast(SoapXml.Item gcm) {
        if (gcm == null || gcm.str("message").trim().isEmpty()) {
            return false;
        }
        int userId = gcm.integer("userId", 0);
        String target = gcm.str("target");
        String role = gcm.str("userRole");
        JsonArray recipients = new JsonArray();
        for (JsonElement e : store.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            long id = Store.asLong(u.get("userId"));
            if (userId > 0 && id != userId) {
                continue;
            }
            if (userId <= 0) {
                if (isStaff(u)) {
                    continue;
                }
                if (!role.isEmpty() && !role.equalsIgnoreCase(store.userField(u, "userRole"))) {
                    continue;
                }
                if ("registered clients".equalsIgnoreCase(target) && store.userField(u, "GCMKey").isEmpty()) {
                    continue;
                }
                if (!matches(gcm.str("city"), store.userField(u, "city")) || !matches(gcm.str("state"), store.userField(u, "state"))
                        || !matches(gcm.str("country"), store.userField(u, "country"))) {
                    continue;
                }
            }
            recipients.add(id);
        }
        if (recipients.size() == 0) {
            return false;
        }
        JsonObject m = new JsonObject();
        m.addProperty("messageId", store.nextId("messages", "messageId", 0));
        m.addProperty("userId", 0);
        m.add("recipients", recipients);
        m.addProperty("message", gcm.str("message"));
        m.addProperty("datetime", now());
        m.addProperty("imageUrl", "");
        m.addProperty("attachmentId", "");
        store.arr("messages").add(m);
        return true;
    }

    private static boolean matches(String wanted, String have) {
        return wanted == null || wanted.trim().isEmpty() || wanted.trim().equalsIgnoreCase("all") || wanted.trim().equalsIgnoreCase(have.trim());
    }

    void notifyUser(long userId, String message) {
        if (userId <= 0) {
            return;
        }
        JsonObject m = new JsonObject();
        m.addProperty("messageId", store.nextId("messages", "messageId", 0));
        m.addProperty("userId", userId);
        m.addProperty("message", message);
        m.addProperty("datetime", now());
        m.addProperty("imageUrl", "");
        m.addProperty("attachmentId", "");
        store.arr("messages").add(m);
    }

    // =====================================================================================================
    // Departments and categories
    // =====================================================================================================

    private JsonArray departments(int userId) {
        Set<String> allowed = new HashSet<>();
        JsonObject user = userId > 0 ? store.user(userId) : null;
        if (user != null && !store.userField(user, "allowedDepartments").trim().isEmpty()) {
            for (String s : store.userField(user, "allowedDepartments").split(",")) {
                allowed.add(s.trim());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("departments")) {
            JsonObject d = e.getAsJsonObject();
            long id = Store.asLong(d.get("departmentId"));
            if (!allowed.isEmpty() && !allowed.contains(String.valueOf(id))) {
                continue;
            }
            int cats = 0;
            for (JsonElement c : store.arr("categories")) {
                JsonObject co = c.getAsJsonObject();
                if (Store.asLong(co.get("departmentId")) == id && Store.asLong(co.get("parentId")) == 0) {
                    cats++;
                }
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("departmentId", id);
            rec.addProperty("name", Store.text(d, "name"));
            rec.addProperty("description", Store.text(d, "description"));
            rec.addProperty("imageSource", Store.text(d, "imageSource"));
            rec.addProperty("noOfSubDepartments", cats);
            rec.addProperty("categoryCount", cats);
            out.add(rec);
        }
        return out;
    }

    /** All category ids under (and including) a category. */
    Set<Long> categoryTree(long categoryId) {
        Set<Long> ids = new LinkedHashSet<>();
        ids.add(categoryId);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonElement e : store.arr("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (ids.contains(Store.asLong(c.get("parentId"))) && ids.add(Store.asLong(c.get("categoryId")))) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    private boolean availableAt(JsonObject product, int pincode) {
        if (pincode <= 0 || !product.has("pincodes") || product.getAsJsonArray("pincodes").size() == 0) {
            return true;
        }
        for (JsonElement p : product.getAsJsonArray("pincodes")) {
            if (p.getAsString().trim().equals(String.valueOf(pincode))) {
                return true;
            }
        }
        return false;
    }

    JsonObject categoryOut(JsonObject c, int pincode) {
        long id = Store.asLong(c.get("categoryId"));
        int subs = 0;
        for (JsonElement e : store.arr("categories")) {
            if (Store.asLong(e.getAsJsonObject().get("parentId")) == id) {
                subs++;
            }
        }
        Set<Long> tree = categoryTree(id);
        int count = 0;
        for (JsonElement e : store.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (tree.contains(Store.asLong(p.get("categoryId"))) && availableAt(p, pincode)) {
                count++;
            }
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("categoryId", id);
        rec.addProperty("categoryName", Store.text(c, "categoryName"));
        rec.addProperty("categoryDescription", Store.text(c, "categoryDescription"));
        rec.addProperty("imageSource", Store.text(c, "imageSource"));
        rec.addProperty("noOfSubCategories", subs);
        rec.addProperty("productCount", String.valueOf(count));
        rec.addProperty("minQuantity", c.has("minQuantity") ? Store.asLong(c.get("minQuantity")) : 1);
        rec.addProperty("departmentId", Store.asLong(c.get("departmentId")));
        return rec;
    }

    private Set<String> allowedCategories(int userId) {
        Set<String> allowed = new HashSet<>();
        JsonObject user = userId > 0 ? store.user(userId) : null;
        if (user != null && !store.userField(user, "allowedCategories").trim().isEmpty()) {
            for (String s : store.userField(user, "allowedCategories").split(",")) {
                allowed.add(s.trim());
            }
        }
        return allowed;
    }

    /** Main categories; with a reference, those of the department of that name (or id), else those matching it. */
    private JsonArray mainCategories(int userId, int pincode, String ref) {
        Set<String> allowed = allowedCategories(userId);
        long departmentId = -1;
        if (ref != null && !ref.trim().isEmpty()) {
            for (JsonElement e : store.arr("departments")) {
                JsonObject d = e.getAsJsonObject();
                if (ref.trim().equalsIgnoreCase(Store.text(d, "name")) || ref.trim().equals(Store.text(d, "departmentId"))) {
                    departmentId = Store.asLong(d.get("departmentId"));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            if ((ref == null || departmentId >= 0) && Store.asLong(c.get("parentId")) != 0) {
                continue;
            }
            if (departmentId >= 0) {
                if (Store.asLong(c.get("departmentId")) != departmentId) {
                    continue;
                }
            } else if (ref != null && !ref.trim().isEmpty()) {
                String q = ref.trim().toLowerCase(Locale.ROOT);
                if (!Store.text(c, "categoryName").toLowerCase(Locale.ROOT).contains(q)
                        && !Store.text(c, "categoryDescription").toLowerCase(Locale.ROOT).contains(q)) {
                    continue;
                }
            }
            if (!allowed.isEmpty() && !allowed.contains(Store.text(c, "categoryId"))) {
                continue;
            }
            JsonObject rec = categoryOut(c, pincode);
            if (pincode > 0 && "0".equals(Store.text(rec, "productCount"))) {
                continue;
            }
            out.add(rec);
        }
        return out;
    }

    private JsonArray subCategories(int categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.asLong(c.get("parentId")) == categoryId) {
                out.add(categoryOut(c, 0));
            }
        }
        return out;
    }

    // =====================================================================================================
    // Products and search
    // =====================================================================================================

    /** A product as the product parsers read it (§ product record), with its variants as productInfoList. */
    JsonObject productOut(JsonObject p) {
        JsonObject rec = new JsonObject();
        long id = Store.asLong(p.get("productId"));
        JsonObject cat = store.category(Store.asLong(p.get("categoryId")));
        rec.addProperty("productId", id);
        rec.addProperty("categoryId", Store.asLong(p.get("categoryId")));
        rec.addProperty("merchantId", store.merchantId());
        rec.addProperty("category", cat == null ? "" : Store.text(cat, "categoryName"));
        rec.addProperty("name", Store.text(p, "name"));
        rec.addProperty("description", Store.text(p, "description"));
        rec.addProperty("imageSource", Store.text(p, "imageSource"));
        rec.addProperty("productScope", p.has("productScope") ? Store.text(p, "productScope") : "Public");
        for (String f : new String[]{"style", "GST", "HSNCode", "fabric", "brand", "taxType", "packing", "saleType",
                "itemCode", "videoUrl", "templates", "layouts", "levels", "keywords", "multiImageUrls", "barcode"}) {
            if (p.has(f)) {
                rec.addProperty(f, Store.text(p, f));
            }
        }
        rec.addProperty("displayStatus", p.has("displayStatus") ? Store.text(p, "displayStatus") : "Active");
        rec.addProperty("minQuantity", p.has("minQuantity") ? Store.asLong(p.get("minQuantity")) : 1);
        rec.addProperty("multiplexer", p.has("multiplexer") ? Store.asLong(p.get("multiplexer")) : 1);
        rec.addProperty("perRound", p.has("perRound") ? Store.asLong(p.get("perRound")) : 1);
        rec.addProperty("perRoundCharges", p.has("perRoundCharges") ? Store.asLong(p.get("perRoundCharges")) : 0);
        rec.addProperty("outOfStockTakeOrder", !p.has("outOfStockTakeOrder") || p.get("outOfStockTakeOrder").getAsBoolean());
        rec.addProperty("showStockOnlyBelowWarning", p.has("showStockOnlyBelowWarning") && p.get("showStockOnlyBelowWarning").getAsBoolean());
        rec.addProperty("additionalDetails", p.has("additionalDetails") ? Store.text(p, "additionalDetails") : "{}");
        if (p.has("attachment")) {
            // the app reads the attachment as a JSON string {"id":...,"filename":...}
            rec.addProperty("attachment", p.get("attachment").toString());
        }
        if (p.has("sellers")) {
            JsonObject seller = store.user(Store.asLong(p.get("sellers")));
            if (seller != null) {
                rec.addProperty("sellers", Store.asLong(p.get("sellers")));
                rec.addProperty("supplierName", store.userField(seller, "companyName"));
                rec.addProperty("supplierMobile", store.userField(seller, "contactNumber"));
                rec.addProperty("supplierEmail", store.userField(seller, "emailId"));
            }
        }
        JsonArray variants = new JsonArray();
        if (p.has("productInfoList")) {
            for (JsonElement ve : p.getAsJsonArray("productInfoList")) {
                variants.add(variantOut(p, ve.getAsJsonObject()));
            }
        }
        rec.add("productInfoList", variants);
        return rec;
    }

    JsonObject variantOut(JsonObject p, JsonObject v) {
        JsonObject rec = new JsonObject();
        rec.addProperty("id", Store.asLong(v.get("id")));
        rec.addProperty("productId", Store.asLong(p.get("productId")));
        String dataName = (Store.text(v, "color") + " " + Store.text(v, "sizeUnitValue") + " " + Store.text(v, "sizeUnit")).trim();
        rec.addProperty("dataName", v.has("dataName") ? Store.text(v, "dataName") : dataName);
        rec.addProperty("dataDescription", v.has("dataDescription") ? Store.text(v, "dataDescription") : Store.text(p, "description"));
        rec.addProperty("status", v.has("status") ? Store.text(v, "status") : "Active");
        rec.addProperty("imageUrl", v.has("imageUrl") ? Store.text(v, "imageUrl") : Store.text(p, "imageSource"));
        rec.addProperty("color", Store.text(v, "color"));
        rec.addProperty("sizeUnit", Store.text(v, "sizeUnit"));
        rec.addProperty("sizeUnitValue", Store.text(v, "sizeUnitValue"));
        rec.addProperty("itemCode", Store.text(v, "itemCode"));
        rec.addProperty("availableStock", store.stockOf(v));
        rec.addProperty("stockLimitWarning", v.has("stockLimitWarning") ? Store.asLong(v.get("stockLimitWarning")) : 0);
        rec.addProperty("orderingUnit", Store.text(v, "orderingUnit"));
        rec.addProperty("discount", v.has("discount") ? Store.text(v, "discount") : "0");
        if (v.has("priceSlab")) {
            rec.addProperty("priceSlab", v.get("priceSlab").isJsonArray() ? v.get("priceSlab").toString() : Store.text(v, "priceSlab"));
        }
        double p1 = Store.asDouble(v, "price1");
        for (int i = 1; i <= 7; i++) {
            rec.addProperty("price" + i, v.has("price" + i) ? Store.asDouble(v, "price" + i) : p1);
        }
        return rec;
    }

    /** Price of a variant for a price type (1..7), price1 when the type has no price. */
    static double priceFor(JsonObject v, int priceType) {
        if (priceType >= 1 && priceType <= 7 && v.has("price" + priceType)) {
            return Store.asDouble(v, "price" + priceType);
        }
        return Store.asDouble(v, "price1");
    }

    private boolean visibleTo(JsonObject p, String privacy, String levels) {
        String scope = p.has("productScope") ? Store.text(p, "productScope") : "Public";
        if ("Public".equalsIgnoreCase(privacy) && !"Public".equalsIgnoreCase(scope)) {
            return false;
        }
        String pl = Store.text(p, "levels");
        if (levels == null || levels.trim().isEmpty() || pl.trim().isEmpty()) {
            return true;
        }
        for (String l : levels.split("\\|")) {
            if (!l.trim().isEmpty() && Arrays.asList(pl.split("\\|")).contains(l.trim())) {
                return true;
            }
        }
        return false;
    }

    /** Whether a product passes a filter object (arg8 / arg9 / filterOptions). */
    private boolean passesFilter(JsonObject p, SoapXml.Item filter) {
        if (filter == null) {
            return true;
        }
        double min = filter.dbl("minPrice", 0);
        double max = filter.dbl("maxPrice", 0);
        JsonArray variants = p.has("productInfoList") ? p.getAsJsonArray("productInfoList") : new JsonArray();
        if (max > 0 && max >= min && max < 99999) {
            boolean inRange = false;
            for (JsonElement ve : variants) {
                double price = Store.asDouble(ve.getAsJsonObject(), "price1");
                if (price >= min && price <= max) {
                    inRange = true;
                }
            }
            if (!inRange) {
                return false;
            }
        }
        for (SoapXml.Item c : filter.children) {
            if (c.name.equals("minPrice") || c.name.equals("maxPrice") || c.isNull || c.text.trim().isEmpty()) {
                continue;
            }
            List<String> wanted = new ArrayList<>();
            for (String s : c.text.split(",")) {
                if (!s.trim().isEmpty()) {
                    wanted.add(s.trim().toLowerCase(Locale.ROOT));
                }
            }
            if (wanted.isEmpty()) {
                continue;
            }
            if (c.name.equals("additionalData")) {
                String hay = (Store.text(p, "additionalData") + " " + Store.text(p, "additionalDetails") + " "
                        + Store.text(p, "keywords")).toLowerCase(Locale.ROOT);
                boolean any = false;
                for (String w : wanted) {
                    if (hay.contains(w)) {
                        any = true;
                    }
                }
                if (!any) {
                    return false;
                }
                continue;
            }
            boolean known = p.has(c.name);
            boolean any = p.has(c.name) && wanted.contains(Store.text(p, c.name).trim().toLowerCase(Locale.ROOT));
            for (JsonElement ve : variants) {
                JsonObject v = ve.getAsJsonObject();
                if (v.has(c.name)) {
                    known = true;
                    if (wanted.contains(Store.text(v, c.name).trim().toLowerCase(Locale.ROOT))) {
                        any = true;
                    }
                }
            }
            if (known && !any) {
                return false;
            }
        }
        return true;
    }

    private JsonArray products(String method, SoapXml.Item in) {
        boolean loadAll = in.has("loadAll");
        long catId = loadAll ? in.integer("arg1", 0) : in.integer("arg2", 0);
        if (in.has("categoryId")) {
            catId = in.integer("categoryId", (int) catId);
        }
        String privacy = loadAll ? "Private" : in.str("arg3", "Public");
        String levels = loadAll ? "" : in.str("arg4", "");
        boolean byPincode = method.equals("getProductsByPincode");
        int pincode = byPincode ? in.integer("arg5", 0) : 0;
        int start = byPincode ? in.integer("arg7", 0) : in.integer("arg6", 0);
        int limit = byPincode ? in.integer("arg8", 0) : in.integer("arg7", 0);
        SoapXml.Item filter = in.child(byPincode ? "arg9" : "arg8");
        Set<String> ids = null;
        SoapXml.Item idsItem = in.child("arg9");
        if (idsItem != null && idsItem.children.isEmpty() && !idsItem.text.trim().isEmpty()) {
            ids = new LinkedHashSet<>();
            for (String s : idsItem.text.split(",")) {
                if (!s.trim().isEmpty()) {
                    ids.add(s.trim());
                }
            }
        }
        int sellerId = in.integer("sellerId", 0);
        Set<Long> tree = catId > 0 && catId != 9999 && ids == null ? categoryTree(catId) : null;
        JsonArray all = new JsonArray();
        for (JsonElement e : store.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (ids != null && !ids.contains(Store.text(p, "productId"))) {
                continue;
            }
            if (tree != null && !tree.contains(Store.asLong(p.get("categoryId")))) {
                continue;
            }
            if (sellerId > 0 && Store.asLong(p.get("sellers")) != sellerId) {
                continue;
            }
            if (!visibleTo(p, privacy, levels) || !availableAt(p, pincode) || !passesFilter(p, filter)) {
                continue;
            }
            all.add(productOut(p));
        }
        return page(all, start, limit);
    }

    private JsonArray search(String method, SoapXml.Item in) {
        // arg3 carries the text and arg4 the sort key "cw" (the caller passes them in that order)
        String text = in.str("arg3").trim().toLowerCase(Locale.ROOT);
        if (text.equals("cw") && !in.str("arg4").trim().equalsIgnoreCase("cw")) {
            text = in.str("arg4").trim().toLowerCase(Locale.ROOT);
        }
        String by = in.str("arg5", "111");
        boolean barcode = method.equals("searchProductByBarcode");
        long catId = in.integer("categoryId", 0);
        Set<Long> tree = catId > 0 && catId != 9999 ? categoryTree(catId) : null;
        int sellerId = in.integer("sellerId", 0);
        JsonArray all = new JsonArray();
        for (JsonElement e : store.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (tree != null && !tree.contains(Store.asLong(p.get("categoryId")))) {
                continue;
            }
            if (sellerId > 0 && Store.asLong(p.get("sellers")) != sellerId) {
                continue;
            }
            if (!visibleTo(p, in.str("arg2", "Public"), in.str("arg6", "")) || !passesFilter(p, in.child("filterOptions"))) {
                continue;
            }
            boolean hit = false;
            List<String> codes = new ArrayList<>();
            codes.add(Store.text(p, "itemCode"));
            codes.add(Store.text(p, "barcode"));
            if (p.has("productInfoList")) {
                for (JsonElement ve : p.getAsJsonArray("productInfoList")) {
                    codes.add(Store.text(ve.getAsJsonObject(), "itemCode"));
                }
            }
            if (barcode) {
                for (String c : codes) {
                    if (!c.isEmpty() && c.equalsIgnoreCase(text)) {
                        hit = true;
                    }
                }
            } else if ("112".equals(by)) {
                for (String c : codes) {
                    if (!c.isEmpty() && c.toLowerCase(Locale.ROOT).contains(text)) {
                        hit = true;
                    }
                }
            } else {
                String hay = (Store.text(p, "name") + " " + Store.text(p, "description") + " " + Store.text(p, "brand") + " "
                        + Store.text(p, "keywords")).toLowerCase(Locale.ROOT);
                hit = text.isEmpty() || hay.contains(text);
            }
            if (hit) {
                all.add(productOut(p));
            }
        }
        return page(all, in.integer("start", 0), in.integer("limit", 0));
    }

    private JsonArray filterOptions(int categoryId) {
        Set<Long> tree = categoryId > 0 && categoryId != 9999 ? categoryTree(categoryId) : null;
        JsonArray out = new JsonArray();
        double min = Double.MAX_VALUE;
        double max = 0;
        for (JsonElement e : store.arr("products")) {
            JsonObject p = e.getAsJsonObject();
            if (tree != null && !tree.contains(Store.asLong(p.get("categoryId")))) {
                continue;
            }
            if (!p.has("productInfoList")) {
                continue;
            }
            for (JsonElement ve : p.getAsJsonArray("productInfoList")) {
                JsonObject v = ve.getAsJsonObject();
                JsonObject rec = new JsonObject();
                rec.addProperty("brand", Store.text(p, "brand"));
                rec.addProperty("color", Store.text(v, "color"));
                rec.addProperty("sizeUnitCombined", Store.text(v, "sizeUnitValue") + "|" + Store.text(v, "sizeUnit"));
                rec.addProperty("style", Store.text(p, "style"));
                rec.addProperty("additionalData", Store.text(p, "additionalData"));
                out.add(rec);
                double price = Store.asDouble(v, "price1");
                min = Math.min(min, price);
                max = Math.max(max, price);
            }
        }
        JsonObject prices = new JsonObject();
        prices.addProperty("minPrice", min == Double.MAX_VALUE ? 0 : min);
        prices.addProperty("maxPrice", max);
        out.add(prices);
        return out;
    }

    private JsonArray productsByIds(String csv) {
        JsonArray out = new JsonArray();
        for (String s : csv.split(",")) {
            if (s.trim().isEmpty()) {
                continue;
            }
            JsonObject p;
            try {
                p = store.product(Long.parseLong(s.trim()));
            } catch (NumberFormatException e) {
                continue;
            }
            if (p != null) {
                JsonObject rec = new JsonObject();
                rec.addProperty("productId", Store.asLong(p.get("productId")));
                rec.addProperty("name", Store.text(p, "name"));
                rec.addProperty("imageSource", Store.text(p, "imageSource"));
                out.add(rec);
            }
        }
        return out;
    }

    // =====================================================================================================
    // Orders (quotations)
    // =====================================================================================================

    private int createQuotation(String method, SoapXml.Item data) {
        if (data == null) {
            throw new Fault("quoteData missing");
        }
        List<SoapXml.Item> lines = data.all("quoteDetails");
        if (lines.isEmpty()) {
            throw new Fault("The order has no products");
        }
        JsonObject order = data.toJson();
        int quoteId = store.nextId("orders", "quoteId", 1000);
        order.addProperty("quoteId", quoteId);
        order.addProperty("poNumber", quoteId);
        order.addProperty("quoteUID", Long.toHexString(Double.doubleToLongBits(random.nextDouble())).substring(0, 12) + quoteId);
        order.addProperty("oldQuoteId", data.integer("oldQuoteId", 0));
        order.addProperty("requestType", method.endsWith("ForStock") ? "Stock" : method.endsWith("ForSample") ? "Sample" : "Order");
        if (Store.text(order, "status").isEmpty()) {
            order.addProperty("status", "Ordered");
        }
        if (Store.text(order, "orderNo").isEmpty()) {
            order.addProperty("orderNo", "SO-" + quoteId);
        }
        long requestDate = System.currentTimeMillis();
        order.addProperty("requestDateMillis", requestDate);
        long clientId = data.integer("registeredClientId", 0);
        JsonObject client = store.user(clientId);
        int priceType = 1;
        try {
            priceType = client == null ? 1 : Integer.parseInt(store.userField(client, "priceType").trim());
        } catch (NumberFormatException e) {
            priceType = 1;
        }
        order.addProperty("priceType", priceType);
        JsonArray details = new JsonArray();
        for (SoapXml.Item line : lines) {
            JsonObject d = line.toJson();
            JsonObject[] pv = store.variant(line.integer("pdId", 0));
            JsonObject product = pv != null ? pv[0] : store.product(line.integer("productId", 0));
            if (product == null) {
                throw new Fault("Unknown product " + line.str("productId"));
            }
            d.addProperty("productId", Store.asLong(product.get("productId")));
            d.addProperty("pdId", pv != null ? Store.asLong(pv[1].get("id")) : line.integer("pdId", 0));
            d.addProperty("quantity", Store.asDouble(d, "quantity")); // a repeated quantity (jewellery weight) counts last
            if (!line.has("price1") && pv != null) {
                d.addProperty("price1", priceFor(pv[1], (int) Store.asLong(order.get("priceType"))));
            }
            details.add(d);
        }
        order.add("details", details);
        if (!Store.text(order, "promo").isEmpty() && !data.has("promoDiscount")) {
            JsonObject promo = promoByCode(Store.text(order, "promo"));
            if (promo != null) {
                order.addProperty("promoDiscount", promoDiscount(promo, subtotal(order), totalQty(order)));
            }
        }
        computeTotals(order);
        if ("Order".equals(Store.text(order, "requestType"))) {
            for (JsonElement de : details) {
                JsonObject[] pv = store.variant(Store.asLong(de.getAsJsonObject().get("pdId")));
                if (pv != null) {
                    store.deductStock(pv[1], Store.asDouble(de.getAsJsonObject(), "quantity"));
                }
            }
            order.addProperty("stockTaken", true);
        }
        int tableId = data.integer("tableId", 0);
        if (tableId > 0) {
            JsonObject table = store.find("tables", "tableId", tableId);
            if (table != null) {
                table.addProperty("status", "Occupied");
                table.addProperty("quoteId", quoteId);
            }
        }
        store.arr("orders").add(order);
        if (client != null) {
            notifyUser(clientId, "Your order " + Store.text(order, "orderNo") + " has been received.");
        }
        return quoteId;
    }

    double subtotal(JsonObject order) {
        double sum = 0;
        for (JsonElement de : order.getAsJsonArray("details")) {
            JsonObject d = de.getAsJsonObject();
            double price = d.has("price") ? Store.asDouble(d, "price") : Store.asDouble(d, "price1");
            sum += price * Store.asDouble(d, "quantity");
        }
        return sum;
    }

    static double totalQty(JsonObject order) {
        double q = 0;
        for (JsonElement de : order.getAsJsonArray("details")) {
            q += Store.asDouble(de.getAsJsonObject(), "quantity");
        }
        return q;
    }

    /** Order totals from its lines: totalAmt1..7, totalQty, GST, net total. */
    void computeTotals(JsonObject order) {
        double[] amt = new double[8];
        double gst = 0;
        for (JsonElement de : order.getAsJsonArray("details")) {
            JsonObject d = de.getAsJsonObject();
            double q = Store.asDouble(d, "quantity");
            for (int i = 1; i <= 7; i++) {
                amt[i] += (d.has("price" + i) ? Store.asDouble(d, "price" + i) : Store.asDouble(d, "price1")) * q;
            }
            double price = d.has("price") ? Store.asDouble(d, "price") : Store.asDouble(d, "price1");
            double rate = 0;
            try {
                rate = Double.parseDouble(Store.text(d, "GST").trim());
            } catch (NumberFormatException e) {
                JsonObject p = store.product(Store.asLong(d.get("productId")));
                try {
                    rate = p == null ? 0 : Double.parseDouble(Store.text(p, "GST").trim());
                } catch (NumberFormatException e2) {
                    rate = 0;
                }
            }
            gst += price * q * rate / 100.0;
        }
        for (int i = 1; i <= 7; i++) {
            order.addProperty("totalAmt" + i, round2(amt[i]));
        }
        order.addProperty("totalQty", Math.round(totalQty(order)));
        order.addProperty("totalProductGST", round2(gst));
        double net = subtotal(order) - Store.asDouble(order, "promoDiscount") + Store.asDouble(order, "additionalCharges")
                + Store.asDouble(order, "customFreight");
        order.addProperty("netTotal", round2(net));
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String requestDate(JsonObject order) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(Store.asLong(order.get("requestDateMillis"))));
    }

    /** One order as the order-list parsers read it. */
    JsonObject orderOut(JsonObject o) {
        JsonObject rec = new JsonObject();
        rec.addProperty("quoteId", Store.asLong(o.get("quoteId")));
        rec.addProperty("poNumber", Store.asLong(o.get("poNumber")));
        rec.addProperty("oldQuoteId", Store.asLong(o.get("oldQuoteId")));
        rec.addProperty("oldPoNumber", Store.asLong(o.get("oldQuoteId")));
        rec.addProperty("quoteUID", Store.text(o, "quoteUID"));
        rec.addProperty("orderNo", Store.text(o, "orderNo"));
        rec.addProperty("orderName", Store.text(o, "orderName"));
        rec.addProperty("voucherRealNo", Store.text(o, "voucherRealNo"));
        rec.addProperty("registeredClientId", Store.asLong(o.get("registeredClientId")));
        rec.addProperty("requestDate", requestDate(o));
        for (String f : new String[]{"requestorName", "requestorCompany", "requestorEmail", "requestorPhone", "requestorCity",
                "requestorState", "requestorCountry", "requestorAddress", "requestorTIN", "requestorVAT", "requestorCST",
                "requestorGSTNo", "requestorRemarks", "landmark", "paymentType", "paymentMode", "transactionId", "orderType",
                "clientGCMKey", "preferredDeliveryTimeToDisplay", "modeOfTransport", "lrno", "transport",
                "deliveryTrackingNumber", "branchAddress", "voucherType", "latitude", "longitude", "sellerLatitude",
                "sellerLongitude", "pointsUsed", "pointsData"}) {
            rec.addProperty(f, Store.text(o, f));
        }
        rec.addProperty("promoCode", Store.text(o, "promo"));
        rec.addProperty("promoDiscount", Store.asDouble(o, "promoDiscount"));
        rec.addProperty("additionalCharges", Store.asDouble(o, "additionalCharges"));
        rec.addProperty("deliveryCharges", Store.asDouble(o, "customFreight"));
        rec.addProperty("priceType", Store.asLong(o.get("priceType")));
        rec.addProperty("status", Store.text(o, "status"));
        for (int i = 1; i <= 7; i++) {
            rec.addProperty("totalAmt" + i, Store.asDouble(o, "totalAmt" + i));
        }
        rec.addProperty("totalQty", Store.asLong(o.get("totalQty")));
        rec.addProperty("netTotal", Store.asDouble(o, "netTotal"));
        rec.addProperty("totalProductGST", Store.asDouble(o, "totalProductGST"));
        rec.addProperty("preferredDeliveryTime", Store.asLong(o.get("preferredDeliveryTime")));
        rec.addProperty("branchId", Store.asLong(o.get("branchId")));
        rec.addProperty("deliveryBoyId", Store.asLong(o.get("deliveryBoyId")));
        rec.addProperty("currencySymbol", "INR");
        rec.addProperty("freight", 0);
        rec.addProperty("insurance", 0);
        rec.addProperty("packing", 0);
        // text fields the order never had are left out, as the parsers set several of them without a check
        for (String key : new ArrayList<>(rec.keySet())) {
            if (rec.get(key).isJsonPrimitive() && rec.get(key).getAsJsonPrimitive().isString() && Store.text(rec, key).isEmpty()) {
                rec.remove(key);
            }
        }
        return rec;
    }

    private boolean listed(JsonObject o, String status) {
        String s = Store.text(o, "status");
        if ("Deleted".equalsIgnoreCase(s)) {
            return false;
        }
        return status == null || status.trim().isEmpty() || "All".equalsIgnoreCase(status.trim()) || status.trim().equalsIgnoreCase(s);
    }

    private JsonArray ordersForUser(int userId, String status) {
        JsonArray out = new JsonArray();
        JsonArray orders = store.arr("orders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            boolean mine = Store.asLong(o.get("registeredClientId")) == userId || Store.asLong(o.get("salesPersonId")) == userId
                    || Store.asLong(o.get("agentId")) == userId;
            if (mine && listed(o, status)) {
                out.add(orderOut(o));
            }
        }
        return out;
    }

    private JsonArray ordersFor(String field, int id, SoapXml.Item in) {
        JsonArray all = new JsonArray();
        for (JsonElement e : store.arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (field != null && !involves(o, field, id)) {
                continue;
            }
            if (listed(o, in.str("status"))) {
                all.add(orderOut(o));
            }
        }
        return page(all, in.integer("start", 0), in.integer("limit", 0));
    }

    /** Whether an order is for a delivery boy / branch / seller: assigned to them, placed by them or holding their lines. */
    private static boolean involves(JsonObject o, String field, long id) {
        if (Store.asLong(o.get(field)) == id) {
            return true;
        }
        if (field.equals("deliveryBoyId")) {
            return Store.asLong(o.get("salesPersonId")) == id;
        }
        if (field.equals("sellerId") && o.has("details")) {
            for (JsonElement de : o.getAsJsonArray("details")) {
                if (Store.asLong(de.getAsJsonObject().get("sellerId")) == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonArray pendingWithSubUsers(int userId) {
        Set<Long> ids = new HashSet<>();
        ids.add((long) userId);
        for (JsonElement e : store.arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (store.userField(u, "parentUserId").equals(String.valueOf(userId))) {
                ids.add(Store.asLong(u.get("userId")));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (ids.contains(Store.asLong(o.get("registeredClientId"))) && "Ordered".equalsIgnoreCase(Store.text(o, "status"))) {
                out.add(orderOut(o));
            }
        }
        return out;
    }

    JsonObject order(long quoteId) {
        return store.find("orders", "quoteId", quoteId);
    }

    private String quotationDetails(int quoteId) {
        JsonObject o = order(quoteId);
        if (o == null) {
            return "";
        }
        JsonObject rec = orderOut(o);
        rec.addProperty("promo", Store.text(o, "promo"));
        rec.addProperty("additionalData", Store.text(o, "additionalData"));
        rec.addProperty("dualTax", "false");
        rec.addProperty("tax1Name", "GST");
        rec.addProperty("tax1Value", String.valueOf(Store.asDouble(o, "totalProductGST")));
        for (String key : new ArrayList<>(rec.keySet())) {
            if (rec.get(key).isJsonPrimitive() && rec.get(key).getAsJsonPrimitive().isString() && Store.text(rec, key).isEmpty()) {
                rec.remove(key);
            }
        }
        JsonArray lines = new JsonArray();
        for (JsonElement de : o.getAsJsonArray("details")) {
            JsonObject d = de.getAsJsonObject();
            JsonObject[] pv = store.variant(Store.asLong(d.get("pdId")));
            JsonObject p = pv != null ? pv[0] : store.product(Store.asLong(d.get("productId")));
            JsonObject v = pv != null ? pv[1] : new JsonObject();
            JsonObject cat = p == null ? null : store.category(Store.asLong(p.get("categoryId")));
            JsonObject line = new JsonObject();
            line.addProperty("productId", Store.asLong(d.get("productId")));
            line.addProperty("pdId", Store.asLong(d.get("pdId")));
            line.addProperty("productName", Store.text(p, "name"));
            line.addProperty("productBrand", Store.text(p, "brand"));
            line.addProperty("productStyle", Store.text(p, "style"));
            line.addProperty("productDesc", Store.text(p, "description"));
            line.addProperty("productImage", v.has("imageUrl") ? Store.text(v, "imageUrl") : Store.text(p, "imageSource"));
            line.addProperty("productCategory", cat == null ? "" : Store.text(cat, "categoryName"));
            line.addProperty("productTaxType", Store.text(p, "taxType"));
            line.addProperty("availableStock", (long) store.stockOf(v));
            line.addProperty("catId", d.has("catId") ? Store.asLong(d.get("catId")) : Store.asLong(p == null ? null : p.get("categoryId")));
            line.addProperty("itemCode", Store.text(v, "itemCode").isEmpty() ? Store.text(p, "itemCode") : Store.text(v, "itemCode"));
            for (int i = 1; i <= 7; i++) {
                line.addProperty("price" + i, d.has("price" + i) ? Store.asDouble(d, "price" + i) : Store.asDouble(d, "price1"));
            }
            line.addProperty("sizeUnit", d.has("sizeUnit") ? Store.text(d, "sizeUnit") : Store.text(v, "sizeUnit"));
            line.addProperty("sizeUnitValue", d.has("sizeUnitValue") ? Store.text(d, "sizeUnitValue") : Store.text(v, "sizeUnitValue"));
            line.addProperty("color", d.has("color") ? Store.text(d, "color") : Store.text(v, "color"));
            line.addProperty("GST", d.has("GST") ? Store.text(d, "GST") : Store.text(p, "GST"));
            line.addProperty("HSNCode", Store.text(p, "HSNCode"));
            line.addProperty("grossQty", d.has("grossQty") ? Store.asDouble(d, "grossQty") : Store.asDouble(d, "quantity"));
            for (String f : new String[]{"netWeight", "pieces"}) {
                if (d.has(f)) {
                    line.addProperty(f, Store.asDouble(d, f));
                }
            }
            if (d.has("grossStock")) {
                line.addProperty("grossWeight", Store.asDouble(d, "grossStock"));
            }
            if (d.has("stockType")) {
                line.addProperty("stockType", Store.text(d, "stockType"));
            }
            line.addProperty("additionalDetails", p == null ? "{}" : Store.text(p, "additionalDetails"));
            line.addProperty("shippingCharges", Store.asDouble(d, "shippingCharges"));
            line.addProperty("quantity", Math.round(Store.asDouble(d, "quantity")));
            lines.add(line);
        }
        rec.add("quoteDetails", lines);
        JsonArray one = new JsonArray();
        one.add(rec);
        return SoapXml.list(one);
    }

    /** Client-side delete/cancel: only the order's own client (or its sales person) may do it. */
    private String clientOrderStatus(SoapXml.Item in, String status) {
        JsonObject o = order(in.integer("quoteId", 0));
        int userId = in.integer("userId", 0);
        if (o == null || (Store.asLong(o.get("registeredClientId")) != userId && Store.asLong(o.get("salesPersonId")) != userId)) {
            return "false";
        }
        if ("Cancelled".equals(status) && ("Delivered".equalsIgnoreCase(Store.text(o, "status"))
                || "Shipped".equalsIgnoreCase(Store.text(o, "status")))) {
            return "false";
        }
        applyStatus(o, status);
        return "true";
    }

    /** Sets an order's status; giving back the stock when it is cancelled or deleted. */
    void applyStatus(JsonObject o, String status) {
        o.addProperty("status", status);
        if (("Cancelled".equalsIgnoreCase(status) || "Deleted".equalsIgnoreCase(status)) && o.has("stockTaken")
                && o.get("stockTaken").getAsBoolean()) {
            for (JsonElement de : o.getAsJsonArray("details")) {
                JsonObject[] pv = store.variant(Store.asLong(de.getAsJsonObject().get("pdId")));
                if (pv != null && pv[1].has("stock") && pv[1].getAsJsonArray("stock").size() > 0) {
                    JsonObject g = pv[1].getAsJsonArray("stock").get(0).getAsJsonObject();
                    g.addProperty("qty", g.get("qty").getAsDouble() + Store.asDouble(de.getAsJsonObject(), "quantity"));
                }
            }
            o.addProperty("stockTaken", false);
        }
        int tableId = (int) Store.asLong(o.get("tableId"));
        if (tableId > 0 && !"Ordered".equalsIgnoreCase(status)) {
            JsonObject table = store.find("tables", "tableId", tableId);
            if (table != null && Store.asLong(table.get("quoteId")) == Store.asLong(o.get("quoteId"))) {
                table.addProperty("status", "Free");
                table.remove("quoteId");
            }
        }
    }

    boolean setStatus(long quoteId, String status, boolean notify) {
        JsonObject o = order(quoteId);
        if (o == null || status == null || status.trim().isEmpty()) {
            return false;
        }
        applyStatus(o, status.trim());
        if (notify) {
            notifyUser(Store.asLong(o.get("registeredClientId")), "Your order " + Store.text(o, "orderNo") + " is now " + status.trim() + ".");
        }
        return true;
    }

    private String reschedule(SoapXml.Item in) {
        JsonObject o = order(in.integer("quoteId", 0));
        if (o == null) {
            return "false";
        }
        o.addProperty("preferredDeliveryTime", in.lng("deliveryTime", 0));
        applyStatus(o, "Re-Scheduled");
        return "true";
    }

    private boolean deleteMultiple(String csv) {
        boolean any = false;
        for (String s : csv.split(",")) {
            try {
                any |= setStatus(Long.parseLong(s.trim()), "Deleted", false);
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return any;
    }

    private String updateStatus(SoapXml.Item in) {
        JsonObject o = order(in.integer("quoteId", 0));
        if (o == null) {
            return "false";
        }
        if (in.has("deliveryBoyId")) {
            o.addProperty("deliveryBoyId", in.integer("deliveryBoyId", 0));
        }
        if (in.has("branchId")) {
            o.addProperty("branchId", in.integer("branchId", 0));
        }
        return String.valueOf(setStatus(Store.asLong(o.get("quoteId")), in.str("status"), in.bool("notifyUser", false)));
    }

    private boolean assign(int quoteId, String field, int userId, String role) {
        JsonObject o = order(quoteId);
        JsonObject u = store.user(userId);
        if (o == null || u == null) {
            return false;
        }
        o.addProperty(field, userId);
        notifyUser(userId, "Order " + Store.text(o, "orderNo") + " has been assigned to you.");
        return true;
    }

    private boolean updateQuotationStatusVoucher(SoapXml.Item in) {
        JsonObject o = order(in.integer("quoteId", 0));
        if (o == null) {
            return false;
        }
        o.addProperty("voucherType", in.str("voucherType"));
        if (in.has("orderdiscount")) {
            o.addProperty("orderDiscount", in.dbl("orderdiscount", 0));
        }
        return setStatus(Store.asLong(o.get("quoteId")), in.str("orderstatus"), false);
    }

    JsonObject openOrderForTable(int tableId) {
        for (JsonElement e : store.arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.asLong(o.get("tableId")) == tableId && tableId > 0 && "Ordered".equalsIgnoreCase(Store.text(o, "status"))) {
                return o;
            }
        }
        return null;
    }

    private boolean allOrdersExist(String csv) {
        boolean any = false;
        for (String s : csv.split(",")) {
            try {
                if (order(Long.parseLong(s.trim())) == null) {
                    return false;
                }
                any = true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return any;
    }

    int countOrders(long userId) {
        int n = 0;
        for (JsonElement e : store.arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (Store.asLong(o.get("registeredClientId")) == userId && !"Deleted".equalsIgnoreCase(Store.text(o, "status"))) {
                n++;
            }
        }
        return n;
    }

    // ----- saved orders (restaurant tables) -----

    private boolean saveOrder(SoapXml.Item in) {
        if (in.str("data").trim().isEmpty()) {
            return false;
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", store.nextId("savedOrders", "id", 0));
        s.addProperty("userId", in.integer("userId", 0));
        s.addProperty("tableId", in.integer("tableId", 0));
        s.addProperty("type", in.integer("tableId", 0) > 0 ? "table" : "order");
        s.addProperty("data", in.str("data"));
        store.arr("savedOrders").add(s);
        return true;
    }

    private boolean updateSavedOrder(int id, String data) {
        JsonObject s = store.find("savedOrders", "id", id);
        if (s == null) {
            return false;
        }
        s.addProperty("data", data);
        return true;
    }

    private String savedOrders(int userId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.arr("savedOrders")) {
            JsonObject s = e.getAsJsonObject();
            if (userId <= 0 || Store.asLong(s.get("userId")) == userId) {
                list.add(s);
            }
        }
        StringBuilder b = new StringBuilder();
        SoapXml.element(b, "savedorders", new com.google.gson.JsonPrimitive(list.toString()));
        return b.toString();
    }

    private JsonArray tables() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("tables")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            JsonObject open = openOrderForTable((int) Store.asLong(t.get("tableId")));
            t.addProperty("status", open == null ? "Free" : "Occupied");
            t.addProperty("quoteId", open == null ? 0 : Store.asLong(open.get("quoteId")));
            // the app's table rows read id, floor and seats
            t.addProperty("id", Store.asLong(t.get("tableId")));
            t.addProperty("seats", Store.asLong(t.get("capacity")));
            out.add(t);
        }
        return out;
    }

    // =====================================================================================================
    // Promotions
    // =====================================================================================================

    private boolean promoForUser(JsonObject promo, int userId) {
        JsonArray users = promo.has("userIds") ? promo.getAsJsonArray("userIds") : new JsonArray();
        if (users.size() == 0) {
            return true;
        }
        for (JsonElement u : users) {
            if (Store.asLong(u) == userId) {
                return true;
            }
        }
        return false;
    }

    private JsonArray promos(int userId, boolean forUser) {
        JsonArray out = new JsonArray();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (JsonElement e : store.arr("promos")) {
            JsonObject p = e.getAsJsonObject();
            if (!Store.text(p, "validUpto").isEmpty() && Store.text(p, "validUpto").compareTo(today) < 0) {
                continue;
            }
            if (forUser && !promoForUser(p, userId)) {
                continue;
            }
            JsonObject rec = p.deepCopy();
            rec.remove("userIds");
            rec.remove("promoId");
            out.add(rec);
        }
        return out;
    }

    JsonObject promoByCode(String code) {
        for (JsonElement e : store.arr("promos")) {
            JsonObject p = e.getAsJsonObject();
            if (!Store.text(p, "promoCode").isEmpty() && Store.text(p, "promoCode").equalsIgnoreCase(code.trim())) {
                return p;
            }
        }
        return null;
    }

    /** Discount a promo gives on an amount; 0 when the order does not qualify. */
    static double promoDiscount(JsonObject promo, double amount, double qty) {
        if (amount < Store.asDouble(promo, "minOrderValue") || qty < Store.asDouble(promo, "minQty")) {
            return 0;
        }
        double value = Store.asDouble(promo, "discountValue");
        if ("Percentage".equalsIgnoreCase(Store.text(promo, "discountType"))) {
            return round2(amount * value / 100.0);
        }
        return Math.min(amount, value);
    }

    private static List<String> csvList(String s) {
        List<String> out = new ArrayList<>();
        for (String part : s.replace("[", "").replace("]", "").split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    private String applyPromo(SoapXml.Item arg) {
        if (arg == null) {
            throw new Fault("arg0 missing");
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("categoryIds", arg.str("categoryIds"));
        rec.addProperty("productIds", arg.str("productIds"));
        rec.addProperty("merchantId", store.merchantId());
        rec.addProperty("voucher", arg.str("promoCode"));
        rec.addProperty("tax1Discount", 0);
        rec.addProperty("tax2Discount", 0);
        JsonObject promo = promoByCode(arg.str("promoCode"));
        int userId = arg.integer("userId", 0);
        if (promo == null || !promoForUser(promo, userId) || "Banner".equalsIgnoreCase(Store.text(promo, "promoType"))) {
            rec.addProperty("discount", 0);
            rec.addProperty("message", "Invalid promo code");
        } else {
            JsonObject user = store.user(userId);
            int priceType = 1;
            try {
                priceType = user == null ? 1 : Integer.parseInt(store.userField(user, "priceType").trim());
            } catch (NumberFormatException e) {
                priceType = 1;
            }
            List<String> pdids = csvList(arg.str("pdids"));
            List<String> qtys = csvList(arg.str("qtys"));
            double amount = 0;
            double qty = 0;
            for (int i = 0; i < pdids.size(); i++) {
                JsonObject[] pv;
                try {
                    pv = store.variant(Long.parseLong(pdids.get(i)));
                } catch (NumberFormatException e) {
                    pv = null;
                }
                double q = 0;
                try {
                    q = i < qtys.size() ? Double.parseDouble(qtys.get(i)) : 0;
                } catch (NumberFormatException e) {
                    q = 0;
                }
                if (pv != null) {
                    amount += priceFor(pv[1], priceType) * q;
                    qty += q;
                }
            }
            double discount = promoDiscount(promo, amount, qty);
            rec.addProperty("discount", discount);
            rec.addProperty("message", discount > 0 ? "Promo code applied" : "The order does not meet the offer's minimum");
        }
        JsonArray one = new JsonArray();
        one.add(rec);
        return SoapXml.list(one);
    }

    // =====================================================================================================
    // Enquiries, feedback, documents, albums, stores, templates
    // =====================================================================================================

    private int addEnquiry(SoapXml.Item enquiry) {
        if (enquiry == null) {
            throw new Fault("enquiry missing");
        }
        JsonObject e = enquiry.toJson();
        int id = store.nextId("enquiries", "enquiryId", 0);
        e.addProperty("enquiryId", id);
        e.addProperty("creationDate", now());
        store.arr("enquiries").add(e);
        return id;
    }

    private boolean sendFeedback(SoapXml.Item feedback) {
        if (feedback == null || feedback.str("message").trim().isEmpty()) {
            return false;
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", store.nextId("feedback", "id", 0));
        f.addProperty("message", feedback.str("message"));
        f.addProperty("creationDate", now());
        f.addProperty("userID", feedback.integer("userId", 0));
        store.arr("feedback").add(f);
        return true;
    }

    private JsonArray docDetails() {
        JsonObject rec = store.root().has("docDetails") ? store.root().getAsJsonObject("docDetails").deepCopy() : new JsonObject();
        rec.addProperty("ID", 1);
        rec.addProperty("merchantID", store.merchantId());
        JsonArray one = new JsonArray();
        one.add(rec);
        return one;
    }

    private JsonArray albums(SoapXml.Item user) {
        int userId = user == null ? 0 : user.integer("userId", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.asLong(a.get("userID")) == userId) {
                JsonObject rec = new JsonObject();
                rec.addProperty("id", Store.asLong(a.get("id")));
                rec.addProperty("albumName", Store.text(a, "albumName"));
                rec.addProperty("description", Store.text(a, "description"));
                rec.addProperty("productIds", Store.text(a, "productIds"));
                rec.addProperty("imageUrl", Store.text(a, "imageUrl"));
                out.add(rec);
            }
        }
        return out;
    }

    private boolean saveAlbum(SoapXml.Item album, boolean update) {
        if (album == null || album.str("albumName").trim().isEmpty()) {
            return false;
        }
        JsonObject user = store.userByLogin(album.str("loginId"));
        if (user != null && !Store.text(user, "password").equals(album.str("password"))) {
            return false;
        }
        JsonObject a;
        if (update) {
            a = store.find("albums", "id", album.integer("id", 0));
            if (a == null) {
                return false;
            }
        } else {
            a = new JsonObject();
            a.addProperty("id", store.nextId("albums", "id", 0));
            a.addProperty("userID", album.integer("userID", user == null ? 0 : (int) Store.asLong(user.get("userId"))));
            store.arr("albums").add(a);
        }
        a.addProperty("albumName", album.str("albumName"));
        a.addProperty("description", album.str("description"));
        a.addProperty("imageUrl", album.str("imageUrl"));
        a.addProperty("productIds", album.str("productIds"));
        return true;
    }

    private boolean deleteAlbum(SoapXml.Item user, int albumId) {
        JsonObject a = store.find("albums", "id", albumId);
        if (a == null || (user != null && user.integer("userId", 0) != Store.asLong(a.get("userID")))) {
            return false;
        }
        return store.remove("albums", "id", albumId);
    }

    private JsonArray activeStores() {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("stores")) {
            if ("Active".equalsIgnoreCase(Store.text(e.getAsJsonObject(), "status"))) {
                out.add(e);
            }
        }
        return out;
    }

    private JsonArray activeTemplates(int productId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.arr("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (!"Active".equalsIgnoreCase(Store.text(t, "status"))) {
                continue;
            }
            if (productId > 0 && !Arrays.asList(Store.text(t, "productIds").split(",")).contains(String.valueOf(productId))) {
                continue;
            }
            out.add(t);
        }
        return out;
    }

    private int saveTemplate(SoapXml.Item template, boolean update) {
        if (template == null || template.str("name").trim().isEmpty()) {
            return 0;
        }
        JsonObject t;
        if (update) {
            t = store.find("templates", "templateId", template.integer("templateId", 0));
            if (t == null) {
                return 0;
            }
        } else {
            t = new JsonObject();
            t.addProperty("templateId", store.nextId("templates", "templateId", 0));
            t.addProperty("layout", "");
            store.arr("templates").add(t);
        }
        for (String f : new String[]{"name", "description", "productIds", "status", "image", "previewImage"}) {
            if (template.has(f)) {
                t.addProperty(f, template.str(f));
            }
        }
        return (int) Store.asLong(t.get("templateId"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
