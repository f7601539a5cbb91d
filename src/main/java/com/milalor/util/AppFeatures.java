/*
 * Holds the app's configurable switches as plain mutable fields: mostly booleans, plus some
 * Strings, two ints and an Android ImageView.ScaleType, each exposed through a getter and a
 * setter. Every setter assigns its argument unchanged, with no checks or side effects. Every
 * getter returns one field directly, so values come in only through setters and go out only
 * through getters. Defaults come from field initializers run by the implicit no-argument
 * constructor; most booleans start false, and fields without an initializer start false or null. A
 * few fields can be reached under two accessor names that share the same storage. Nothing is
 * synchronized, so this class gives no visibility guarantee for an instance written on one thread
 * and read on another.
 */
package com.milalor.util;

/**
 * No constructor is declared, so Java supplies the public no-argument one. Every new AppFeatures()
 * runs the field initializers below and starts with the same defaults. None of those initializers
 * reads another field, so their order, scattered between the methods, has no effect on the
 * resulting values.
 */
public class AppFeatures {
    /**
     * The three grid-type strings start as "" rather than null, so a caller can call equals or
     * isEmpty on a getter result right after construction. That holds only until a setter is
     * handed null, since no setter here rejects it.
     */
    private String product_grid_type="";
    private String category_grid_type="";
    private String department_grid_type="";
    /**
     * These three change-view strings have no initializer and start null, unlike the grid-type
     * strings above. Calling a method on the result of getShowChangeView(),
     * getShow_category_change_view() or getShow_department_change_view() before the matching
     * setter runs throws NullPointerException.
     */
    private String showChangeView;
    private String show_category_change_view;
    private String show_department_change_view;
    /**
     * With no initializer this starts false by the Java default; both getShow_order_type() and
     * isShow_order_type() read it.
     */
    private boolean show_order_type;

    /**
     * Implicitly false at construction, the same starting value as the explicit =false fields next
     * to it.
     */
    private boolean product_availability_check;
    private boolean showDirectQtyLayout=false;
    /**
     * Only isShow_grid_title and setShow_grid_title, far below, read and write this field; Java
     * lets a method use a field declared anywhere in the class.
     */
    private boolean show_grid_title=false;

    /**
     * Returns the stored text as is: "" for a fresh instance, or whatever the last
     * setProduct_grid_type call passed, null included.
     */
    public String getProduct_grid_type() {
        return product_grid_type;
    }

    public void setProduct_grid_type(String product_grid_type) {
        this.product_grid_type = product_grid_type;
    }
    /**
     * Reads showChangeProductView, which is declared further down. Because that field has no
     * initializer, this returns null until setShowChangeProductView is called.
     */
    public String getShowChangeProductView() {
        return showChangeProductView;
    }

    public void setShowChangeProductView(String showChangeProductView) {
        this.showChangeProductView = showChangeProductView;
    }

    /**
     * The value is kept as a String, not a boolean, and starts null, so callers must compare text
     * and guard against null themselves.
     */
    public String getShow_size_color_bottom_lyt() {
        return show_size_color_bottom_lyt;
    }

    public void setShow_size_color_bottom_lyt(String show_size_color_bottom_lyt) {
        this.show_size_color_bottom_lyt = show_size_color_bottom_lyt;
    }

    /**
     * These two String fields come after the accessors that use them, which makes no difference in
     * Java. Neither has an initializer, so both start null.
     */
    private String showChangeProductView;
    private String show_size_color_bottom_lyt;

    public String getShowChangeView() {
        return showChangeView;
    }

    public void setShowChangeView(String showChangeView) {
        this.showChangeView = showChangeView;
    }

    /**
     * Reads the same field as isChange_price_type() further down, so the two getters always return
     * the same value, and setChange_price_type changes what either reports.
     */
    public boolean getChange_price_type() {
        return change_price_type;
    }

    public void setChange_price_type(boolean change_price_type) {
        this.change_price_type = change_price_type;
    }

    /**
     * Starts false by the Java default; a fresh instance gives false from both
     * getChange_price_type() and isChange_price_type().
     */
    private boolean change_price_type;

    public String getCategory_grid_type() {
        return category_grid_type;
    }

    public void setCategory_grid_type(String category_grid_type) {
        this.category_grid_type = category_grid_type;
    }

    /**
     * Returns null on a fresh instance because show_category_change_view has no initializer, even
     * though the sibling category_grid_type starts as "".
     */
    public String getShow_category_change_view() {
        return show_category_change_view;
    }

    public void setShow_category_change_view(String show_category_change_view) {
        this.show_category_change_view = show_category_change_view;
    }

    public String getDepartment_grid_type() {
        return department_grid_type;
    }

    public void setDepartment_grid_type(String department_grid_type) {
        this.department_grid_type = department_grid_type;
    }

    /**
     * Like the category variant, this returns null until its setter runs, whereas
     * getDepartment_grid_type() returns "" by default.
     */
    public String getShow_department_change_view() {
        return show_department_change_view;
    }

    public void setShow_department_change_view(String show_department_change_view) {
        this.show_department_change_view = show_department_change_view;
    }
    /**
     * Paired with isShow_order_type() lower in the class. Both read show_order_type, so either
     * name gives the same answer after setShow_order_type.
     */
    public boolean getShow_order_type() {
        return show_order_type;
    }

    public void setShow_order_type(boolean show_order_type) {
        this.show_order_type = show_order_type;
    }

    /**
     * show_requirement_product_details is declared just below with no value, so this returns false
     * until the setter is called.
     */
    public boolean isShow_requirement_product_details() {
        return show_requirement_product_details;
    }

    public void setShow_requirement_product_details(boolean show_requirement_product_details) {
        this.show_requirement_product_details = show_requirement_product_details;
    }

    private boolean show_requirement_product_details;
    public boolean isProduct_availability_check() {
        return product_availability_check;
    }

    public void setProduct_availability_check(boolean product_availability_check) {
        this.product_availability_check = product_availability_check;
    }

    /**
     * Starts false because of the explicit initializer on showDirectQtyLayout near the top of the
     * class.
     */
    public boolean isShowDirectQtyLayout() {
        return showDirectQtyLayout;
    }

    public void setShowDirectQtyLayout(boolean showDirectQtyLayout) {
        this.showDirectQtyLayout = showDirectQtyLayout;
    }

    /**
     * Returns 7500 on a fresh instance, from the initializer below, or else the last value stored
     * by the setter.
     */
    public int getPromo_animation_time() {
        return promo_animation_time;
    }

    /**
     * Stores any int without a range check. For example, setPromo_animation_time(0) or
     * setPromo_animation_time(-1) is kept as given and returned unchanged by the getter, so
     * callers must enforce any bounds.
     */
    public void setPromo_animation_time(int promo_animation_time) {
        this.promo_animation_time = promo_animation_time;
    }

    private int promo_animation_time=7500;

    /**
     * show_product_summary is declared further down with no initializer, so a fresh instance
     * reports false here.
     */
    public boolean isShow_product_summary() {
        return show_product_summary;
    }

    public void setShow_product_summary(boolean show_product_summary) {
        this.show_product_summary = show_product_summary;
    }

    public boolean isShow_horizontal_grid_item() {
        return show_horizontal_grid_item;
    }

    public void setShow_horizontal_grid_item(boolean show_horizontal_grid_item) {
        this.show_horizontal_grid_item = show_horizontal_grid_item;
    }

    public boolean isShow_sub_category() {
        return show_sub_category;
    }

    public void setShow_sub_category(boolean show_sub_category) {
        this.show_sub_category = show_sub_category;
    }

    public boolean isShow_continue_shopping() {
        return show_continue_shopping;
    }

    public void setShow_continue_shopping(boolean show_continue_shopping) {
        this.show_continue_shopping = show_continue_shopping;
    }

    public boolean isShow_modify_billing_text() {
        return show_modify_billing_text;
    }

    public void setShow_modify_billing_text(boolean show_modify_billing_text) {
        this.show_modify_billing_text = show_modify_billing_text;
    }

    public boolean isShow_store_location() {
        return show_store_location;
    }

    public void setShow_store_location(boolean show_store_location) {
        this.show_store_location = show_store_location;
    }

    public boolean isShow_image_order_form() {
        return show_image_order_form;
    }

    public void setShow_image_order_form(boolean show_image_order_form) {
        this.show_image_order_form = show_image_order_form;
    }

    public boolean isShow_image_grid_page() {
        return show_image_grid_page;
    }

    public void setShow_image_grid_page(boolean show_image_grid_page) {
        this.show_image_grid_page = show_image_grid_page;
    }

    /**
     * With the defaults below, a fresh instance reports isShow_hsn_in_cart() false but
     * isShow_gst_in_cart() true. The two flags are independent, so both may be true or both false.
     */
    public boolean isShow_hsn_in_cart() {
        return show_hsn_in_cart;
    }

    public void setShow_hsn_in_cart(boolean show_hsn_in_cart) {
        this.show_hsn_in_cart = show_hsn_in_cart;
    }

    public boolean isShow_gst_in_cart() {
        return show_gst_in_cart;
    }

    public void setShow_gst_in_cart(boolean show_gst_in_cart) {
        this.show_gst_in_cart = show_gst_in_cart;
    }

    /**
     * The cart and page flags in this block have mixed defaults. show_modify_billing_text,
     * show_image_order_form, show_image_grid_page and show_gst_in_cart start true, and the rest
     * start false; show_product_summary is false only by the Java default.
     */
    private boolean show_product_summary;
    private boolean show_horizontal_grid_item=false;
    private boolean show_sub_category=false;

    private boolean show_continue_shopping=false;
    private boolean show_modify_billing_text=true;
    private boolean show_store_location=false;
    private boolean show_image_order_form=true;
    private boolean show_image_grid_page=true;
    private boolean show_hsn_in_cart=false;
    private boolean show_gst_in_cart=true;
    /**
     * has_print and isBlutooth_printer are separate fields with separate setters, so setting one
     * leaves the other unchanged.
     */
    private boolean has_print=false;

    public boolean isHas_print() {
        return has_print;
    }

    public void setHas_print(boolean has_print) {
        this.has_print = has_print;
    }

    /**
     * A field may share its name with the method isBlutooth_printer() because Java keeps fields
     * and methods in separate namespaces. The setter drops the is prefix from the property name.
     */
    private boolean isBlutooth_printer=false;

    public boolean isBlutooth_printer() {
        return isBlutooth_printer;
    }

    public void setBlutooth_printer(boolean blutooth_printer) {
        // The parameter is named blutooth_printer, not isBlutooth_printer, so the bare name here
        // resolves to the field without this. Renaming the parameter to match the field would turn
        // this line into a self-assignment that stores nothing.
        isBlutooth_printer = blutooth_printer;
    }

    public boolean isShow_stock_thumbnail() {
        return show_stock_thumbnail;
    }

    public void setShow_stock_thumbnail(boolean show_stock_thumbnail) {
        this.show_stock_thumbnail = show_stock_thumbnail;
    }

    /**
     * Starts false. As with many fields in this class, its getter and setter sit just above the
     * declaration.
     */
    private boolean show_stock_thumbnail=false;

    public boolean isShow_category_name() {
        return show_category_name;
    }

    public void setShow_category_name(boolean show_category_name) {
        this.show_category_name = show_category_name;
    }

    /**
     * show_category_name and show_subcategory_tab_name start true, while
     * hide_subcategoty_tab_image starts false. The accessors for the last one appear much later,
     * near the add-product fields.
     */
    private boolean show_category_name=true;
    private boolean show_subcategory_tab_name=true;
    private boolean hide_subcategoty_tab_image=false;

    public boolean isShow_department_name() {
        return show_department_name;
    }

    public void setShow_department_name(boolean show_department_name) {
        this.show_department_name = show_department_name;
    }

    /**
     * The defaults for this run are fixed here: show_department_name, show_about_us and
     * show_product_details_default start true, and the other five start false.
     */
    private boolean show_department_name=true;
    private boolean show_ordering_unit_in_grid=false;
    private boolean show_packing_in_grid=false;
    private boolean show_packing_amount=false;
    private boolean show_billing_shipping_address=false;
    private boolean show_about_us=true;
    private boolean show_all_price=false;
    private boolean show_product_details_default=true;

    public boolean isShow_ordering_unit_in_grid() {
        return show_ordering_unit_in_grid;
    }

    public void setShow_ordering_unit_in_grid(boolean show_ordering_unit_in_grid) {
        this.show_ordering_unit_in_grid = show_ordering_unit_in_grid;
    }

    public boolean isShow_packing_in_grid() {
        return show_packing_in_grid;
    }

    public void setShow_packing_in_grid(boolean show_packing_in_grid) {
        this.show_packing_in_grid = show_packing_in_grid;
    }

    public boolean isShow_packing_amount() {
        return show_packing_amount;
    }

    public void setShow_packing_amount(boolean show_packing_amount) {
        this.show_packing_amount = show_packing_amount;
    }

    public boolean isShow_billing_shipping_address() {
        return show_billing_shipping_address;
    }

    public void setShow_billing_shipping_address(boolean show_billing_shipping_address) {
        this.show_billing_shipping_address = show_billing_shipping_address;
    }

    public boolean isShow_about_us() {
        return show_about_us;
    }

    public void setShow_about_us(boolean show_about_us) {
        this.show_about_us = show_about_us;
    }

    public boolean isShow_all_price() {
        return show_all_price;
    }

    public void setShow_all_price(boolean show_all_price) {
        this.show_all_price = show_all_price;
    }
    public boolean isShow_product_details_default() {
        return show_product_details_default;
    }

    public void setShow_product_details_default(boolean show_product_details_default) {
        this.show_product_details_default = show_product_details_default;
    }

    /**
     * Reads show_home_filter_layout, which is declared near category_restricted_search and
     * defaults to false. Its setter is also away from this getter, at setShow_home_filter_layout
     * below.
     */
    public boolean isShow_home_filter_layout() {
        return show_home_filter_layout;
    }

    /**
     * Backed by show_name_customeList, which starts true, so this returns true until
     * setShow_name_customeList(false) runs.
     */
    public boolean isShow_name_customeList() {
        return show_name_customeList;
    }

    public boolean isShow_banner_and_promo() {
        return show_banner_and_promo;
    }

    public void setShow_banner_and_promo(boolean show_banner_and_promo) {
        this.show_banner_and_promo = show_banner_and_promo;
    }

    public boolean isShow_order_recieved_button() {
        return show_order_recieved_button;
    }

    public void setShow_order_recieved_button(boolean show_order_recieved_button) {
        this.show_order_recieved_button = show_order_recieved_button;
    }

    /**
     * A second getter for change_price_type. It is interchangeable with getChange_price_type(),
     * and one setter serves both.
     */
    public boolean isChange_price_type() {
        return change_price_type;
    }

    /**
     * Reads the same show_order_type field as getShow_order_type(), so a value written by
     * setShow_order_type shows through both.
     */
    public boolean isShow_order_type() {
        return show_order_type;
    }

    public void setShow_home_filter_layout(boolean show_home_filter_layout) {
        this.show_home_filter_layout = show_home_filter_layout;
    }

    public void setShow_name_customeList(boolean show_name_customeList) {
        this.show_name_customeList = show_name_customeList;
    }

    /**
     * Initializers for fields whose accessors appear above; only show_name_customeList starts true
     * here.
     */
    private boolean show_name_customeList=true;
    private boolean show_banner_and_promo=false;
    private boolean show_order_recieved_button=false;

    /**
     * Returns "" until set, so a caller can test for emptiness without a null check unless
     * setProduct_filter_category(null) has run.
     */
    public String getProduct_filter_category() {
        return  product_filter_category;
    }

    public void setProduct_filter_category(String product_filter_category) {
        this.product_filter_category = product_filter_category;
    }

    /**
     * product_filter_category starts empty, and show_hidden_category and show_discount start
     * false.
     */
    private  String product_filter_category="";
    private boolean show_hidden_category=false;
    private boolean show_discount=false;

    public boolean isShow_hidden_category() {
        return  show_hidden_category;
    }

    public void setShow_hidden_category(boolean show_hidden_category) {
        this.show_hidden_category = show_hidden_category;
    }

    public boolean isShow_discount() {
        return  show_discount;
    }

    public void setShow_discount(boolean show_discount) {
        this.show_discount = show_discount;
    }

    /**
     * Backed by showItemcode, which starts true, unlike the false defaults of the seller and order
     * flags declared beside it.
     */
    public boolean isShowItemcode() {
        return  showItemcode;
    }

    public void setShowItemcode(boolean showItemcode) {
        this.showItemcode = showItemcode;
    }

   /**
    * Only showItemcode in this block starts true; show_customized_fields through
    * show_selected_department all start false.
    */
   private boolean showItemcode=true;
    private boolean show_customized_fields=false;
    private boolean show_seller_name=false;
    private boolean show_sellers_in_home=false;
    private boolean show_save_order=false;
    private boolean show_requirement=false;
    private boolean show_selected_department=false;

    public boolean isShow_customized_fields() {
        return show_customized_fields;
    }

    public void setShow_customized_fields(boolean show_customized_fields) {
        this.show_customized_fields = show_customized_fields;
    }

    public boolean isShow_seller_name() {
        return  show_seller_name;
    }

    public void setShow_seller_name(boolean show_seller_name) {
        this.show_seller_name = show_seller_name;
    }

    public boolean isShow_sellers_in_home() {
        return  show_sellers_in_home;
    }

    public void setShow_sellers_in_home(boolean show_sellers_in_home) {
        this.show_sellers_in_home = show_sellers_in_home;
    }

    public boolean isShow_save_order() {
        return  show_save_order;
    }

    public void setShow_save_order(boolean show_save_order) {
        this.show_save_order = show_save_order;
    }

    public boolean isShow_requirement() {
        return  show_requirement;
    }

    public void setShow_requirement(boolean show_requirement) {
        this.show_requirement = show_requirement;
    }

    public boolean isShow_selected_department() {
        return  show_selected_department;
    }

    public void setShow_selected_department(boolean show_selected_department) {
        this.show_selected_department = show_selected_department;
    }

    /**
     * Uses the fully qualified Android type instead of an import and defaults to FIT_CENTER.
     * ScaleType is an enum and Strings are immutable, so no getter in this class hands out an
     * object a caller could change without going through a setter.
     */
    private android.widget.ImageView.ScaleType productScaleType=android.widget.ImageView.ScaleType.FIT_CENTER;

    /**
     * Reads the same productScaleType field as getProductScaleType(). For example, after
     * setProductScaleTYpe(ScaleType.CENTER_CROP), getProductScaleType() also returns CENTER_CROP.
     */
    public android.widget.ImageView.ScaleType getProductScaleTYpe() {

        return productScaleType;
    }

    /**
     * Writes productScaleType, the same field that setProductScaleType writes. Passing null is
     * accepted, and both getters then return null.
     */
    public void setProductScaleTYpe(android.widget.ImageView.ScaleType productScaleTYpe) {
        this.productScaleType = productScaleTYpe;
    }

    public boolean isCategory_restricted_search() {
        return category_restricted_search;
    }

    public void setCategory_restricted_search(boolean category_restricted_search) {
        this.category_restricted_search = category_restricted_search;
    }

    /**
     * category_restricted_search and show_home_filter_layout start false and show_filter_price
     * starts true. filter_categories_home starts "", so its getter is non-null until a null is
     * set.
     */
    private boolean category_restricted_search=false;
    private boolean show_home_filter_layout=false;
    private boolean show_filter_price=true;
    private String filter_categories_home="";

    public String getFilter_categories_home() {
        return filter_categories_home;
    }

    public void setFilter_categories_home(String filter_categories_home) {
        this.filter_categories_home = filter_categories_home;
    }

    /**
     * A second getter for productScaleType. It always agrees with getProductScaleTYpe() because
     * neither keeps a copy.
     */
    public android.widget.ImageView.ScaleType getProductScaleType() {

        return productScaleType;
    }

    public void setProductScaleType(android.widget.ImageView.ScaleType productScaleType) {
        this.productScaleType = productScaleType;
    }

    /**
     * Backed by show_filter_price, which starts true.
     */
    public boolean isShow_filter_price() {

        return show_filter_price;
    }

    public void setShow_filter_price(boolean show_filter_price) {
        this.show_filter_price = show_filter_price;
    }

    public boolean isShow_cart_options() {
        return show_cart_options;
    }

    public void setShow_cart_options(boolean show_cart_options) {
        this.show_cart_options = show_cart_options;
    }

    /**
     * show_cart_options starts true and show_instant_order_status starts false. They are stored
     * separately, and show_cart_options_in_hiddenlist further down is a third independent flag.
     */
    private boolean show_cart_options=true;
    private boolean show_instant_order_status=false;

    public boolean isShow_instant_order_status() {
        return show_instant_order_status;
    }

    public void setShow_instant_order_status(boolean show_instant_order_status) {
        this.show_instant_order_status = show_instant_order_status;
    }

    public boolean isShow_category_tab_on_search() {
        return show_category_tab_on_search;
    }

    public void setShow_category_tab_on_search(boolean show_category_tab_on_search) {
        this.show_category_tab_on_search = show_category_tab_on_search;
    }

    /**
     * Starts false and is set independently of show_category_card_layout and the other category
     * display flags.
     */
    private boolean show_category_tab_on_search = false;

    public boolean isShow_category_card_layout() {
        return show_category_card_layout;
    }

    public void setShow_category_card_layout(boolean show_category_card_layout) {
        this.show_category_card_layout = show_category_card_layout;
    }

    public boolean isShow_product_card_layout() {
        return show_product_card_layout;
    }

    public void setShow_product_card_layout(boolean show_product_card_layout) {
        this.show_product_card_layout = show_product_card_layout;
    }

    /**
     * The card-layout defaults differ: category cards start true and product cards start false.
     */
    private boolean show_category_card_layout = true;
    private boolean show_product_card_layout = false;

    public boolean isShow_category_name_inside() {
        return show_category_name_inside;
    }

    public void setShow_category_name_inside(boolean show_category_name_inside) {
        this.show_category_name_inside = show_category_name_inside;
    }

    /**
     * Starts true, so a fresh instance reports isShow_category_name_inside() true alongside
     * isShow_category_name() true; nothing here stops both being set.
     */
    private boolean show_category_name_inside = true;

    public boolean isShow_order_form_food_type() {
        return show_order_form_food_type;
    }

    public void setShow_order_form_food_type(boolean show_order_form_food_type) {
        this.show_order_form_food_type = show_order_form_food_type;
    }

    /**
     * Both start false, and auto_place_order is not tied to any other field in this class.
     */
    private boolean show_order_form_food_type = false;
    private boolean auto_place_order = false;

    public boolean isAuto_place_order() {
        return auto_place_order;
    }

    public void setAuto_place_order(boolean auto_place_order) {
        this.auto_place_order = auto_place_order;
    }

    public String getRefeffral_field_text() {
        return refeffral_field_text;
    }

    public void setRefeffral_field_text(String refeffral_field_text) {
        this.refeffral_field_text = refeffral_field_text;
    }

    /**
     * The default is a full sentence of display text rather than an empty string.
     * setRefeffral_field_text replaces it outright and stores "" or null as given.
     */
    private String refeffral_field_text="Please Note : Enter the Mobile Number of the user who has referred you";
    /**
     * volumetric_weight starts "" and default_sort starts "new". Both are plain strings, and their
     * setters accept any text, including values other than "new".
     */
    private String volumetric_weight="";
    private String default_sort="new";

    public String getVolumetric_weight() {
        return volumetric_weight;
    }

    public void setVolumetric_weight(String volumetric_weight) {
        this.volumetric_weight = volumetric_weight;
    }

    public String getDefault_sort() {
        return default_sort;
    }

    public void setDefault_sort(String default_sort) {
        this.default_sort = default_sort;
    }

    public boolean isShow_referenceno() {
        return show_referenceno;
    }

    public void setShow_referenceno(boolean show_referenceno) {
        this.show_referenceno = show_referenceno;
    }

    private boolean show_referenceno=false;

    public boolean isShow_categories() {
        return show_categories;
    }

    /**
     * Although written on one line, this setter is a plain assignment with no check, like every
     * other setter here; the field below starts true.
     */
    public void setShow_categories(boolean show_categories) { this.show_categories = show_categories; }

    private boolean show_categories=true;

    public boolean isTrack_sellers() {
        return track_sellers;
    }

    public void setTrack_sellers(boolean track_sellers) {
        this.track_sellers = track_sellers;
    }

    /**
     * track_sellers starts false, while both click flags start true.
     */
    private boolean track_sellers=false;
    private boolean enable_promo_click=true;
    private boolean enable_grid_prodcut_click=true;

    public boolean isEnable_promo_click() {
        return enable_promo_click;
    }

    public void setEnable_promo_click(boolean enable_promo_click) {
        this.enable_promo_click = enable_promo_click;
    }

    public boolean isEnable_grid_prodcut_click() {
        return enable_grid_prodcut_click;
    }

    public void setEnable_grid_prodcut_click(boolean enable_grid_prodcut_click) {
        this.enable_grid_prodcut_click = enable_grid_prodcut_click;
    }

    public int getProduct_description_type() {
        return product_description_type;
    }

    public void setProduct_description_type(int product_description_type) {
        this.product_description_type = product_description_type;
    }

    /**
     * Defaults to 3. The setter stores any int unchanged; for example,
     * setProduct_description_type(99) makes getProduct_description_type() return 99.
     */
    private int product_description_type=3;
    private boolean show_image_progress=true;

    public boolean isShow_image_progress() {
        return show_image_progress;
    }

    public void setShow_image_progress(boolean show_image_progress) {
        this.show_image_progress = show_image_progress;
    }

    /**
     * Returns the whole string as stored; nothing here parses or splits it, and a fresh instance
     * returns "".
     */
    public String getHidden_fields() {
        return hidden_fields;
    }

    public void setHidden_fields(String hidden_fields) {
        this.hidden_fields = hidden_fields;
    }

    private String hidden_fields="";

    public boolean isShow_promo_list() {
        return show_promo_list;
    }

    public void setShow_promo_list(boolean show_promo_list) {
        this.show_promo_list = show_promo_list;
    }

    /**
     * show_promo_list starts true, while show_cart_options_in_hiddenlist and show_order_feedback
     * start false.
     */
    private boolean show_promo_list=true;
    private boolean show_cart_options_in_hiddenlist=false;
    private boolean show_order_feedback=false;

    public boolean isShow_order_feedback() {
        return show_order_feedback;
    }

    public void setShow_order_feedback(boolean show_order_feedback) {
        this.show_order_feedback = show_order_feedback;
    }

    public boolean isShow_cart_options_in_hiddenlist() {
        return show_cart_options_in_hiddenlist;
    }

    public void setShow_cart_options_in_hiddenlist(boolean show_cart_options_in_hiddenlist) {
        this.show_cart_options_in_hiddenlist = show_cart_options_in_hiddenlist;
    }
    /**
     * Unlike most of its neighbors, this initializer comes before its accessors; the flag starts
     * false.
     */
    private boolean show_order_rating=false;

    public boolean isShow_order_rating() {
        return show_order_rating;
    }

    public void setShow_order_rating(boolean show_order_rating) {
        this.show_order_rating = show_order_rating;
    }

    public boolean isClear_cart_seller_changed() {
        return clear_cart_seller_changed;
    }

    public void setClear_cart_seller_changed(boolean clear_cart_seller_changed) {
        this.clear_cart_seller_changed = clear_cart_seller_changed;
    }

    /**
     * clear_cart_seller_changed and show_payment_radio_button both start false.
     */
    private boolean clear_cart_seller_changed=false;
    private boolean show_payment_radio_button=false;

    public boolean isShow_payment_radio_button() {
        return show_payment_radio_button;
    }

    public void setShow_payment_radio_button(boolean show_payment_radio_button) {
        this.show_payment_radio_button = show_payment_radio_button;
    }

    public boolean isShow_pay_button_in_orders() {
        return show_pay_button_in_orders;
    }

    public void setShow_pay_button_in_orders(boolean show_pay_button_in_orders) {
        this.show_pay_button_in_orders = show_pay_button_in_orders;
    }

    /**
     * show_pay_button_in_orders starts false but send_quoteid_in_old_orderid starts true, so
     * isSend_quoteid_in_old_orderid() reports true on a fresh instance.
     */
    private boolean show_pay_button_in_orders=false;
    private boolean send_quoteid_in_old_orderid = true;

    public String getApplication_type() {
        return application_type;
    }

    public void setApplication_type(String application_type) {
        this.application_type = application_type;
    }

    /**
     * application_type starts "", so getApplication_type() is non-null until a null is set.
     */
    private String application_type="";

    public boolean isSend_quoteid_in_old_orderid() {
        return send_quoteid_in_old_orderid;
    }

    public void setSend_quoteid_in_old_orderid(boolean send_quoteid_in_old_orderid) {
        this.send_quoteid_in_old_orderid = send_quoteid_in_old_orderid;
    }

    /**
     * These four getters come before their setters and fields. All four fields are declared below
     * with false defaults.
     */
    public boolean isShow_order_form_discount() {
        return show_order_form_discount;
    }

    public boolean isShow_order_form_price() {
        return show_order_form_price;
    }

    public boolean isView_old_order_data() {
        return view_old_order_data;
    }

    public boolean isEnable_IMEI_restriction() {
        return enable_IMEI_restriction;
    }

    public void setShow_order_form_discount(boolean show_order_form_discount) {
        this.show_order_form_discount = show_order_form_discount;
    }

    public void setShow_order_form_price(boolean show_order_form_price) {
        this.show_order_form_price = show_order_form_price;
    }

    public void setView_old_order_data(boolean view_old_order_data) {
        this.view_old_order_data = view_old_order_data;
    }

    public void setEnable_IMEI_restriction(boolean enable_IMEI_restriction) {
        this.enable_IMEI_restriction = enable_IMEI_restriction;
    }

    /**
     * Defaults for the four order-form and restriction flags accessed above; all start false.
     */
    private boolean show_order_form_discount=false;
    private boolean show_order_form_price=false;
    private boolean view_old_order_data=false;
    private boolean enable_IMEI_restriction=false;


    public boolean isShow_customization() {
        return show_customization;
    }

    public void setShow_customization(boolean show_customization) {
        this.show_customization = show_customization;
    }

    private boolean show_customization=false;

    public boolean isShow_courier() {
        return show_courier;
    }

    public void setShow_courier(boolean show_courier) {
        this.show_courier = show_courier;
    }

    /**
     * show_courier, show_product_quick_cart and promo_auto_apply all start false. validate_courier
     * further down is a separate flag, and setShow_courier does not touch it.
     */
    private boolean show_courier=false;
    private boolean show_product_quick_cart=false;
    private boolean promo_auto_apply=false;

    public boolean isShow_product_quick_cart() {
        return show_product_quick_cart;
    }

    public void setShow_product_quick_cart(boolean show_product_quick_cart) {
        this.show_product_quick_cart = show_product_quick_cart;
    }

    public boolean isPromo_auto_apply() {
        return promo_auto_apply;
    }

    public void setPromo_auto_apply(boolean promo_auto_apply) {
        this.promo_auto_apply = promo_auto_apply;
    }

    public boolean isShow_plus_tax() {
        return show_plus_tax;
    }

    public void setShow_plus_tax(boolean show_plus_tax) {
        this.show_plus_tax = show_plus_tax;
    }

    private boolean show_plus_tax=false;

    public boolean isShow_points() {
        return show_points;
    }

    public void setShow_points(boolean show_points) {
        this.show_points = show_points;
    }

    private boolean show_points=false;

    public boolean isShow_order_webview() {
        return show_order_webview;
    }

    public void setShow_order_webview(boolean show_order_webview) {
        this.show_order_webview = show_order_webview;
    }

    private boolean show_order_webview=false;

    /**
     * Reads show_grid_title, which is initialized to false at the top of the class rather than
     * beside this accessor.
     */
    public boolean isShow_grid_title() {
        return show_grid_title;
    }

    public void setShow_grid_title(boolean show_grid_title) {
        this.show_grid_title = show_grid_title;
    }

    public boolean isValidate_courier() {
        return validate_courier;
    }

    public void setValidate_courier(boolean validate_courier) {
        this.validate_courier = validate_courier;
    }

    /**
     * Starts false and is independent of show_courier, since no accessor here reads both.
     */
    private boolean validate_courier=false;

    public boolean isShow_camera_preview() {
        return show_camera_preview;
    }

    public void setShow_camera_preview(boolean show_camera_preview) {
        this.show_camera_preview = show_camera_preview;
    }

    private boolean show_camera_preview=false;

    public boolean isShow_size_with_price() {
        return show_size_with_price;
    }

    public void setShow_size_with_price(boolean show_size_with_price) {
        this.show_size_with_price = show_size_with_price;
    }

    private boolean show_size_with_price=false;

    public boolean isShow_inclusive_message() {
        return show_inclusive_message;
    }

    public void setShow_inclusive_message(boolean show_inclusive_message) {
        this.show_inclusive_message = show_inclusive_message;
    }

    private boolean show_inclusive_message=false;

    public boolean isShow_user_department_selection() {
        return show_user_department_selection;
    }

    public void setShow_user_department_selection(boolean show_user_department_selection) {
        this.show_user_department_selection = show_user_department_selection;
    }

    private boolean show_user_department_selection=false;

    public boolean isHas_gross_quantity() {
        return has_gross_quantity;
    }

    public void setHas_gross_quantity(boolean has_gross_quantity) {
        this.has_gross_quantity = has_gross_quantity;
    }

    /**
     * has_gross_quantity is a boolean while has_format below is a String; the shared has_ prefix
     * does not mean a shared type.
     */
    private boolean has_gross_quantity=false;

    public String getWeb_product_link() {
        return web_product_link;
    }

    public void setWeb_product_link(String web_product_link) {
        this.web_product_link = web_product_link;
    }

    /**
     * web_product_link starts "", and the setter stores any text, null included.
     */
    private String web_product_link="";

    public String getHas_format() {
        return has_format;
    }

    public void setHas_format(String has_format) {
        this.has_format = has_format;
    }

    private String has_format="";

    /**
     * category_item_height is stored as text, not a number, and starts "". Parsing it with
     * Integer.parseInt on a fresh instance would throw NumberFormatException.
     */
    public String getCategory_item_height() {
        return category_item_height;
    }

    public void setCategory_item_height(String category_item_height) {
        this.category_item_height = category_item_height;
    }

    private String category_item_height="";
    /**
     * defalt_department starts "", and its accessors sit after isShow_price_slab rather than
     * beside the field.
     */
    private String defalt_department="";

    public boolean isShow_price_slab() {
        return show_price_slab;
    }

    public void setShow_price_slab(boolean show_price_slab) {
        this.show_price_slab = show_price_slab;
    }

    public String getDefalt_department() {
        return defalt_department;
    }

    public void setDefalt_department(String defalt_department) {
        this.defalt_department = defalt_department;
    }

    /**
     * show_price_slab and show_suggested_products both start false.
     */
    private boolean show_price_slab=false;
private boolean show_suggested_products=false;

    public boolean isShow_suggested_products() {
        return show_suggested_products;
    }

    public void setShow_suggested_products(boolean show_suggested_products) {
        this.show_suggested_products = show_suggested_products;
    }

    public boolean isShow_water_mark_in_share() {
        return show_water_mark_in_share;
    }

    public void setShow_water_mark_in_share(boolean show_water_mark_in_share) {
        this.show_water_mark_in_share = show_water_mark_in_share;
    }

    /**
     * show_water_mark_in_share and divide_quantity_formula both start false.
     */
    private boolean show_water_mark_in_share=false;
    private boolean divide_quantity_formula=false;

    public boolean isDivide_quantity_formula() {
        return divide_quantity_formula;
    }

    public void setDivide_quantity_formula(boolean divide_quantity_formula) {
        this.divide_quantity_formula = divide_quantity_formula;
    }

    public boolean isShow_stock_on_grid() {
        return show_stock_on_grid;
    }

    public void setShow_stock_on_grid(boolean show_stock_on_grid) {
        this.show_stock_on_grid = show_stock_on_grid;
    }

    /**
     * show_stock_on_grid starts true, while update_order_status starts false.
     */
    private boolean show_stock_on_grid=true;
    private boolean update_order_status=false;

    public boolean isUpdate_order_status() {
        return update_order_status;
    }

    public void setUpdate_order_status(boolean update_order_status) {
        this.update_order_status = update_order_status;
    }

    public boolean isCopy_description_btn() {
        return copy_description_btn;
    }

    public void setCopy_description_btn(boolean copy_description_btn) {
        this.copy_description_btn = copy_description_btn;
    }

    /**
     * copy_description_btn and description_on_grid both start false.
     */
    private boolean copy_description_btn=false;
    private boolean description_on_grid=false;

    public boolean isDescription_on_grid() {
        return description_on_grid;
    }

    public void setDescription_on_grid(boolean description_on_grid) {
        this.description_on_grid = description_on_grid;
    }

    public boolean isDescription_multiselect() {
        return description_multiselect;
    }

    public void setDescription_multiselect(boolean description_multiselect) {
        this.description_multiselect = description_multiselect;
    }

    /**
     * description_multiselect and show_remarks_in_quantity_dialog both start false.
     */
    private boolean description_multiselect=false;
    private boolean show_remarks_in_quantity_dialog=false;

    public boolean isShow_remarks_in_quantity_dialog() {
        return show_remarks_in_quantity_dialog;
    }

    public void setShow_remarks_in_quantity_dialog(boolean show_remarks_in_quantity_dialog) {
        this.show_remarks_in_quantity_dialog = show_remarks_in_quantity_dialog;
    }

    public boolean isCategories_on_navigation() {
        return categories_on_navigation;
    }

    public void setCategories_on_navigation(boolean categories_on_navigation) {
        this.categories_on_navigation = categories_on_navigation;
    }

    /**
     * categories_on_navigation and show_multiple_filters both start false.
     */
    private boolean categories_on_navigation=false;
    private boolean show_multiple_filters=false;

    public boolean isShow_multiple_filters() {
        return show_multiple_filters;
    }

    public void setShow_multiple_filters(boolean show_multiple_filters) {
        this.show_multiple_filters = show_multiple_filters;
    }

    public boolean isShow_coupon_code() {
        return show_coupon_code;
    }

    public void setShow_coupon_code(boolean show_coupon_code) {
        this.show_coupon_code = show_coupon_code;
    }

    private boolean show_coupon_code=false;

    public boolean isShow_checkout_discount() {
        return show_checkout_discount;
    }

    public void setShow_checkout_discount(boolean show_checkout_discount) {
        this.show_checkout_discount = show_checkout_discount;
    }

    private boolean show_checkout_discount=false;

    public boolean isShow_color_on_grid() {
        return show_color_on_grid;
    }

    public void setShow_color_on_grid(boolean show_color_on_grid) {
        this.show_color_on_grid = show_color_on_grid;
    }

    /**
     * The grid flags have different defaults: color and size start true and discount starts false.
     * The accessors for show_discount_on_grid appear much later, near the customer-list flags.
     */
    private boolean show_color_on_grid=true;
    private boolean show_size_on_grid=true;
    private boolean show_discount_on_grid=false;

    public boolean isShow_size_on_grid() {
        return show_size_on_grid;
    }

    public void setShow_size_on_grid(boolean show_size_on_grid) {
        this.show_size_on_grid = show_size_on_grid;
    }

    public boolean isShow_size_color_checkbox() {
        return show_size_color_checkbox;
    }

    public void setShow_size_color_checkbox(boolean show_size_color_checkbox) {
        this.show_size_color_checkbox = show_size_color_checkbox;
    }

    /**
     * Starts true, like the color and size grid flags above.
     */
    private boolean show_size_color_checkbox=true;

    public boolean isHide_toolbar_filter() {
        return hide_toolbar_filter;
    }

    public void setHide_toolbar_filter(boolean hide_toolbar_filter) {
        this.hide_toolbar_filter = hide_toolbar_filter;
    }

    private boolean hide_toolbar_filter =false;


    public boolean isShow_receipt_on_menu() {
        return show_receipt_on_menu;
    }

    public void setShow_receipt_on_menu(boolean show_receipt_on_menu) {
        this.show_receipt_on_menu = show_receipt_on_menu;
    }

    /**
     * show_receipt_on_menu, merge_unit_in_stock and show_users_list_on_menu each start false and
     * are set independently.
     */
    private boolean show_receipt_on_menu =false;

    public boolean isMerge_unit_in_stock() {
        return merge_unit_in_stock;
    }

    public void setMerge_unit_in_stock(boolean merge_unit_in_stock) {
        this.merge_unit_in_stock = merge_unit_in_stock;
    }

    private boolean merge_unit_in_stock =false;

    public boolean isShow_users_list_on_menu() {
        return show_users_list_on_menu;
    }

    public void setShow_users_list_on_menu(boolean show_users_list_on_menu) {
        this.show_users_list_on_menu = show_users_list_on_menu;
    }

    private boolean show_users_list_on_menu =false;
    private boolean edit_description =false;

    public boolean isEdit_description() {
        return edit_description;
    }

    public void setEdit_description(boolean edit_description) {
        this.edit_description = edit_description;
    }

    /**
     * Reads show_subcategory_tab_name, which is initialized to true near the top of the class
     * beside show_category_name.
     */
    public boolean isShow_subcategory_tab_name() {
        return show_subcategory_tab_name;
    }

    public void setShow_subcategory_tab_name(boolean show_subcategory_tab_name) {
        this.show_subcategory_tab_name = show_subcategory_tab_name;
    }

    /**
     * The default display text is "Add Product"; the setter can replace it with any String,
     * including "" or null.
     */
    private String add_product_title = "Add Product";

    public String getAdd_product_title() {
        return add_product_title;
    }

    public void setAdd_product_title(String add_product_title) {
        this.add_product_title = add_product_title;
    }

    public boolean isShow_price_in_add_product() {
        return show_price_in_add_product;
    }

    public void setShow_price_in_add_product(boolean show_price_in_add_product) {
        this.show_price_in_add_product = show_price_in_add_product;
    }

    public boolean isShow_color_in_add_product() {
        return show_color_in_add_product;
    }

    public void setShow_color_in_add_product(boolean show_color_in_add_product) {
        this.show_color_in_add_product = show_color_in_add_product;
    }

    public boolean isShow_size_in_add_product() {
        return show_size_in_add_product;
    }

    public void setShow_size_in_add_product(boolean show_size_in_add_product) {
        this.show_size_in_add_product = show_size_in_add_product;
    }

    /**
     * Among the add-product flags only show_name_in_add_product starts true; price, color, size,
     * item code, description and PDF upload start false.
     */
    private boolean show_price_in_add_product=false;
    private boolean show_color_in_add_product=false;
    private boolean show_size_in_add_product=false;
    private boolean show_name_in_add_product=true;
    private boolean show_item_code_in_add_product=false;
    private boolean show_description_in_add_product=false;
    private boolean upload_pdf_in_add_product=false;
    /**
     * From sales_executive_adding_customer on, every boolean in this run starts false. The two
     * Strings default to "Name" and "payments".
     */
    private boolean sales_executive_adding_customer=false;
    private String add_product_custom_name="Name";
    private boolean get_locations_from_places_api=false;
    private boolean show_customer_selection_dialog_home=false;
    private boolean show_store_list_spinner=false;
    private boolean user_roles_selection_in_signup=false;
    private boolean show_distributor_orders=false;
    private String receipt_url="payments";

    /**
     * Reads hide_subcategoty_tab_image, which is declared near the top of the class with a default
     * of false.
     */
    public boolean isHide_subcategoty_tab_image() {
        return hide_subcategoty_tab_image;
    }

    public void setHide_subcategoty_tab_image(boolean hide_subcategoty_tab_image) {
        this.hide_subcategoty_tab_image = hide_subcategoty_tab_image;
    }

    public boolean isShow_name_in_add_product() {
        return show_name_in_add_product;
    }

    public void setShow_name_in_add_product(boolean show_name_in_add_product) {
        this.show_name_in_add_product = show_name_in_add_product;
    }

    public boolean isShow_item_code_in_add_product() {
        return show_item_code_in_add_product;
    }

    public void setShow_item_code_in_add_product(boolean show_item_code_in_add_product) {
        this.show_item_code_in_add_product = show_item_code_in_add_product;
    }

    public boolean isShow_description_in_add_product() {
        return show_description_in_add_product;
    }

    public void setShow_description_in_add_product(boolean show_description_in_add_product) {
        this.show_description_in_add_product = show_description_in_add_product;
    }

    public boolean isUpload_pdf_in_add_product() {
        return upload_pdf_in_add_product;
    }

    public void setUpload_pdf_in_add_product(boolean upload_pdf_in_add_product) {
        this.upload_pdf_in_add_product = upload_pdf_in_add_product;
    }

    public boolean isGet_locations_from_places_api() {
        return get_locations_from_places_api;
    }

    public void setGet_locations_from_places_api(boolean get_locations_from_places_api) {
        this.get_locations_from_places_api = get_locations_from_places_api;
    }

    public boolean isSales_executive_adding_customer() {
        return sales_executive_adding_customer;
    }

    public void setSales_executive_adding_customer(boolean sales_executive_adding_customer) {
        this.sales_executive_adding_customer = sales_executive_adding_customer;
    }

    public String getAdd_product_custom_name() {
        return add_product_custom_name;
    }

    public void setAdd_product_custom_name(String add_product_custom_name) {
        this.add_product_custom_name = add_product_custom_name;
    }

    public boolean isShow_store_list_spinner() {
        return show_store_list_spinner;
    }

    public void setShow_store_list_spinner(boolean show_store_list_spinner) {
        this.show_store_list_spinner = show_store_list_spinner;
    }

    public boolean isShow_customer_selection_dialog_home() {
        return show_customer_selection_dialog_home;
    }

    public void setShow_customer_selection_dialog_home(boolean show_customer_selection_dialog_home) {
        this.show_customer_selection_dialog_home = show_customer_selection_dialog_home;
    }

    public boolean isUser_roles_selection_in_signup() {
        return user_roles_selection_in_signup;
    }

    public void setUser_roles_selection_in_signup(boolean user_roles_selection_in_signup) {
        this.user_roles_selection_in_signup = user_roles_selection_in_signup;
    }

    /**
     * Returns "payments" on a fresh instance; setReceipt_url stores any replacement as given.
     */
    public String getReceipt_url() {
        return receipt_url;
    }

    public void setReceipt_url(String receipt_url) {
        this.receipt_url = receipt_url;
    }

    public boolean isLoad_all_customer() {
        return load_all_customer;
    }

    public void setLoad_all_customer(boolean load_all_customer) {
        this.load_all_customer = load_all_customer;
    }

    /**
     * load_all_customer starts true, the opposite of the neighboring customer-selection flags,
     * which start false.
     */
    private boolean load_all_customer=true;

    /**
     * Reads show_discount_on_grid, which is declared with the color and size grid flags and
     * defaults to false.
     */
    public boolean isShow_discount_on_grid() {
        return show_discount_on_grid;
    }

    public void setShow_discount_on_grid(boolean show_discount_on_grid) {
        this.show_discount_on_grid = show_discount_on_grid;
    }

    public String getCategoryIds_for_staggeredView() {
        return categoryIds_for_staggeredView;
    }

    public void setCategoryIds_for_staggeredView(String categoryIds_for_staggeredView) {
        this.categoryIds_for_staggeredView = categoryIds_for_staggeredView;
    }

    /**
     * Starts "", so getCategoryIds_for_staggeredView() is non-null by default; nothing in this
     * class splits or checks its contents.
     */
    private String categoryIds_for_staggeredView="";

    public boolean isShow_distributor_orders() {
        return show_distributor_orders;
    }

    public void setShow_distributor_orders(boolean show_distributor_orders) {
        this.show_distributor_orders = show_distributor_orders;
    }

    public boolean isShow_no_order() {
        return show_no_order;
    }

    public void setShow_no_order(boolean show_no_order) {
        this.show_no_order = show_no_order;
    }

    /**
     * show_no_order starts false, while show_category_product_home just below starts true.
     */
    private boolean show_no_order=false;

    private boolean show_category_product_home=true;

    public boolean isShow_category_product_home() {
        return show_category_product_home;
    }

    public void setShow_category_product_home(boolean show_category_product_home) {
        this.show_category_product_home = show_category_product_home;
    }
    /**
     * The default text is "New Order". Because this is a single String, it holds one status value,
     * and setOrder_status_for_cancellation replaces it outright.
     */
    private String order_status_for_cancellation="New Order";

    public String getOrder_status_for_cancellation() {
        return order_status_for_cancellation;
    }

    public void setOrder_status_for_cancellation(String order_status_for_cancellation) {
        this.order_status_for_cancellation = order_status_for_cancellation;
    }
}
