/*
 * Key strings under which values are stored in SharedPreferences. As interface fields they are
 * implicitly public static final, and PreferenceManager pulls them in by static import. Saved data
 * is found only by these exact, case-sensitive strings, so changing a value leaves anything saved
 * under the old string unreachable.
 */
package com.milalor.util;

public interface PreferenceKey {


    String PROPERTY_APP_VERSION = "appVersion";
    String PROPERTY_REG_ID = "registration_id";
    String LOGIN_ID = "loginid";
    String PASSWORD = "password";
    String USER_SELECTED_PINCODE = "userselectedpincode";
    /**
     * STORE_SELECTED and SELECTED_STORE are different strings and so separate entries, as are
     * ENQUIRY_SELECTED and SELECTED_ENQUIRY further down.
     */
    String STORE_SELECTED = "store_selected";
    String SELECTED_STORE = "selected_store";
    String ENQUIRY_SELECTED = "enquiry_selected";

    /**
     * Buyer profile keys, together with LOGIN_ID above. saveUserProfile and getUserProfile in
     * PreferenceManager use them in the user profile file, all as strings except COURIER_ID.
     */
    String NAME = "name";
    String CONTACT_NUMBER = "contactNumber";
    String COMMENT = "comment";
    String MAIL = "mail";
    String ADDRESS = "address";
    String MOBILE = "mobile";
    String COMPANY_NAME = "cmpname";
    String CITY = "city";
    String STATE = "state";
    String COUNTRY = "country";
    String LANDMARK = "landmark";
    String VATCST = "vatcst";
    String PAN = "pan";
    String GST = "gst";
    String PINCODE = "pincode";
    String REFERRALNO = "referralnumber";
    /**
     * Saved with putInt, so it must be read with an int getter; reading an int entry as a string
     * makes SharedPreferences throw ClassCastException.
     */
    String COURIER_ID = "courier_id";
    String AADHAR = "aadhar";
    String PREFERED_TRANSPORT = "transport";
    String LANDLINE = "landline";
    String QUOTATION_VALIDITY = "quotation_validity";

    String SELECTED_ENQUIRY = "selected_enquirys";


    /**
     * The profile methods do not touch the keys from here on. Which preference file holds each one
     * is decided by the caller of PreferenceManager.
     */
    String DELETE_TUTORIAL = "deletetutorial";
    String CUSTOMIZATION_TUTORIAL = "customization_tutorial";
    String SHARE_TUTORIAL = "SHARETUTORIAL";
    String TRIAL_TUTORIAL = "Trialtutorial";
    String FILTER_TUTORIAL = "filter_tutorial";
    String CATEGORY_GRID_TYPE = "catGridtype";
    String CATEGORY_GRID_COLOUMN = "catGridcoloumn";
    String DEPARTMENT_GRID_TYPE = "depGridtype";
    String DEPARTMENT_GRID_COLOUMN = "depGridcoloumn";
    String PRODUCT_IMAGE_GRID_CONFIG = "product_image_grid_coloumn";
    String PREVIOUS_COLOR = "PREVIOUSCOLOR";
    String PREVIOUS_TEXT_COLOR = "PREVIOUSTEXTCOLOR";
    String SAVEANDPRINT = "SAVEANDPRINT";
    String PRODUCT_IMAGE_GRID_TYPE = "ImageGridDefaultLayoutt";
    String RECFOOTER = "recfooter";
    String DELIVERY_TYPE = "deliverytype";
    String PAYMENT_MODE = "paymentmode";

    String OFFLINE_STATUS = "offlinestatus";
    String ADMIN_ACCESS = "admin_access";
    String CRASH = "crash";
    String SELECTED_FLOOR="selfloor";
    String INVOICEPREFIX = "invoicePrefix";
    String DB_VERION = "dbversion";
    String OFFLINE_PROMO = "offline_promo";
    String LICENCE_KEY = "licenceKey";
    String ACTIVATIONKEY_VERIFIED = "keyverified";
    String GCMKEY = "gcmkey";
    String SHARE_FILEDS = "share_fileds";
    String PRODUCT_PAGE_TYPE = "product_page_type";
    String LOCATION_DATA = "location_data";
    String CLIENT_CONFIG = "clientconfig";
    String BLUETOOTH_ADDRESS = "buletoothaddress";
    String EPSON_TARGET = "epsontarget";
    String CURRENT_VERSION = "current_version";
    String WITH_C_FORM = "withcform";
    String UPDATE_PROFILE_CHECK = "update_profile_check";
    String LAST_ORDER_PRICE = "last_order_price";
    String RESTORENT_ORDERID = "RESTORENTORDERID";
    String ALLORDERNUM  = "allOrderNum";
    String CLIENT_CONFIG_VERSION = "clientconfigversion";
    String UPDATE_ORDER_TUTORIAL = "update_order_tutorial";
    String ORDER_NAME = "ordername";
    String ORDER_NO = "ordernum";
    String UDTITLE = "udtitle";
    String SELECTED_PRINTER = "printer";
    String SEARCH_TEXT = "search_text";
    String SELECTED_COMPANY_NAME = "selected_company_name";
    String COURIER_NAME="courier_name";
    String SELECTED_CATEGORY_COLOR = "selected_category_color";
    String SELECTPHOTO = "SELECTPHOTO";
    String MAKEPAY_TUTORIAL = "MAKEPAYTUTORIAL";
    String MULTI_SIZE_TUTORIAL="MULTISIZETUTORIAL";
}
