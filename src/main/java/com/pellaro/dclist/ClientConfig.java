/*
 * Holds one client's build settings as public static fields: server base URLs, brand and contact
 * text, feature switches, show and validate flags for registration, enquiry and booking form
 * fields, and fixed option lists. Only the size and style labels are final. Any code can reassign
 * the other fields, or change the shared lists in place, at runtime; the change is seen across the
 * process and nothing synchronizes it. Class initialization runs once, top to bottom, on first
 * access to any member. During it some strings are built from fields declared earlier, and an
 * Android string resource is read.
 */
package com.pellaro.dclist;

import android.widget.ImageView;

import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ClientConfig {
    // Base Url api
    public static String APP_HOSTNAME = "https://app.catalog-host.example/";
    /**
     * Like APP_HOSTNAME above, each base URL ends with "/", so a path joined by plain string
     * concatenation should not start with another slash; the REST host also carries an explicit
     * port, 8080.
     */
    public static String FILES_HOSTNAME = "https://images.catalog-host.example/";
    public static String REST_HOSTNAME = "https://services.catalog-host.example:8080/";

    public static String brandName = "Maple Ridge Frames";
    public static String merchantPath="LAURELDALE";
    public static String TRACKER_ID = "UA-XXXXXXXX-X";
    /**
     * Eight letter sizes in ascending order. Final String fields set from literals are
     * compile-time constants, so other classes inline their values and must be recompiled when one
     * of them changes.
     */
    public static final String sizeOne = "S";
    public static final String sizeTwo = "M";
    public static final String sizeThree = "L";
    public static final String sizeFour = "XL";
    public static final String sizeFive = "2XL";
    public static final String sizeSix = "3XL";
    public static final String sizeSeven = "4XL";
    public static final String sizeEight = "5XL";

    /**
     * Numeric size labels stepping by 2, from 28 up to 42: eight values, the same count as the
     * letter sizes above.
     */
    public static final String size3One = "28";
    public static final String size3Two = "30";
    public static final String size3Three = "32";
    public static final String size3Four= "34";
    public static final String size3Five = "36";
    public static final String size3Six = "38";
    public static final String size3Seven = "40";
    public static final String size3Eight = "42";

    /**
     * Three style labels; the third is "Size" rather than a style abbreviation like the first two.
     */
    public static final String styleOne = "H/S";
    public static final String styleTwo = "F/S";
    public static final String styleThree = "Size";

    /**
     * Holds the same literal as brandName but is a separate field, so changing one leaves the
     * other as it was.
     */
    public static String forcompanyName = "Maple Ridge Frames";
    public static String forcity = "Maple Ridge Frames\npowered by\n\nHARTWELL LENS\nCOMPANY\n\nAddress\n1 Example Street,\nSample Road,\n\nNear Sample Market\nRoad\n(Back Side of Example Plaza),\nExample\nCity-000000,INDIA.";
    /**
     * Concatenated once during class initialization. forcity must stay declared above this line,
     * because a forward reference by simple name inside a static initializer does not compile.
     * Later assignments to forcity do not update this string.
     */
    public static String companyAddress = "Address\n" + forcity;
    public static String forphone = "+91 0000000000 / 011-00000000 / 00000000";
    public static String foremail = "contact@hartwell-lens.example";
    public static String folderName="Maple Ridge";
    /**
     * Uses the store app's market URI scheme with the package id. The share text below embeds the
     * https store address for the same id.
     */
    public static String playStorePath="market://details?id=com.pellaro.dcthukraloptics";
    /**
     * Built once from brandName when the class loads; reassigning brandName later leaves this
     * message with the old name.
     */
    public static String shareData="\n\nHi,\nNow order Instantly,\n\nCheck out the new order placement App of "+brandName+"\nDownload now from Google Playstore on Android\n\n"+"https://play.google.com/store/apps/details?id=com.pellaro.dcthukraloptics"+"\n\n\nPowered by OrderDesk,\nA Product of SampleSoft";
    /**
     * A "#RRGGBB" hex string, the format android.graphics.Color.parseColor accepts, unlike
     * indicatorColor, which holds a resource id.
     */
    public static String appThemeColor="#000000";
    /**
     * Reads a string resource through the application context while the class initializes. The
     * first access to any ClientConfig field must therefore come after that context exists. If the
     * call throws (a null context gives a NullPointerException), initialization fails with
     * ExceptionInInitializerError, and every later access to the class throws
     * NoClassDefFoundError.
     */
    public static String currAppVersion=UILApplication.getAppContext().getString(R.string.client_current_app_version_laureldale);
    /*Create Order - Start*/
    public static int indicatorColor = R.color.app_theme;

    public static boolean hasDepartments = false;
    public static boolean isDepartmentUserSpecific = false; // if true department will be checked according to user's department

    public static String docTitleIfDevilvered = "Tax Invoice";
    public static String docTitleIfNotDevilvered = "Estimate.";

    public static String docNumberTitleIfDevilvered = "Voucher No.";
    public static String docNumberTitleIfNotDevilvered = "Estimate No.";

    public static boolean allowReschedule = false;

    public static boolean calculateDeliveryCharge = false; //flat rate

    public static boolean searchbyNameandModelno = false;

    public static boolean loginVerifyCode = false;

    public static boolean noUserRegistration = false;

    /**
     * Double-brace initialization: each such list is an anonymous ArrayList subclass filled by an
     * instance initializer. Created in a static context, it holds no reference to an enclosing
     * instance. The list object is mutable and shared, so add or remove calls change it for every
     * reader.
     */
    public static ArrayList<String> deliveryType = new ArrayList<String>() {{
        add("Home Delivery");
    }};

    /**
     * Index 0 is the "Please Select" placeholder, so real choices start at index 1. The four
     * three-hour slots after it run from 09 AM to 09 PM with no gaps.
     */
    public static ArrayList<String> timeSlot = new ArrayList<String>() {{
        add("Please Select");
        add("09 AM - 12 PM");
        add("12 PM - 03 PM");
        add("03 PM - 06 PM");
        add("06 PM - 09 PM");
    }};
    /**
     * Fifteen entries: the placeholder plus fourteen half-hour slots from 10:00 AM to 06:00 PM,
     * with no slot between 01:00 PM and 02:00 PM.
     */
    public static ArrayList<String> customTimeSlot = new ArrayList<String>() {{
        add("Please Select");
        add("10:00 AM - 10:30 AM");
        add("10:30 AM - 11:00 AM");
        add("11:00 AM - 11:30 AM");
        add("11:30 AM - 12:00 PM");
        add("12:00 PM - 12:30 PM");
        add("12:30 PM - 01:00 PM");
        add("02:00 PM - 02:30 PM");
        add("02:30 PM - 03:00 PM");
        add("03:00 PM - 03:30 PM");
        add("03:30 PM - 04:00 PM");
        add("04:00 PM - 04:30 PM");
        add("04:30 PM - 05:00 PM");
        add("05:00 PM - 05:30 PM");
        add("05:30 PM - 06:00 PM");
    }};

    public static boolean createDocument = false;

    public static boolean createPDFOnDevice = false;

    /**
     * A single entry, built the same way as deliveryType, so it is a mutable shared list of size
     * 1.
     */
    public static ArrayList<String> paymentMode = new ArrayList<String>() {{
        add("Cash On Delivery");
    }};

    //Create Order - Elements **
    public static boolean offlineDataOptions=true;

    public static boolean quoteDetailsDirectEntry=false   ; // plain list of products instead of categories list where quantity can be entered
    public static boolean quoteDetailsDialogOnly=false; // plain list of products where dialog will appear for checking product details
    public static boolean quoteDetailsQtyEditable=false; // user can set quantity in create quote less than minimum quantity for same

    // User Registration
    public static boolean showusername=true;
    public static boolean showusercompanyname=true;
    public static boolean showusermobile=true;
    public static boolean showuseremail=true;
    public static boolean showuseraddress=true;
    public static boolean showusercity=true;
    public static boolean showuserstate=true;
    public static boolean showusercountry=true;
    public static boolean showuserlandmark=true;
    public static boolean showuserlandline=false;
    public static boolean showuserContactNo=false;
    public static boolean showuserloginemail=true;
    public static boolean showuserloginaddress=true;
    public static boolean showuserlogincity=true;
    public static boolean showuserloginstate=true;
    public static boolean showuserlogincountry=true;
    public static boolean showuserloginlandmark=true;
    public static boolean showuserloginlandline=false;
    public static boolean showuserloginContactNo=false;
    public static boolean showuserloginPreferedTransport=false;
    public static boolean showuservatcst=false;
    public static boolean showusergst=true;
    public static boolean showuseraadhar=true;
    public static boolean showvatcstone=false;
    public static boolean showvatcsttwo=false;
    public static boolean showvatcstthree=false;
    public static boolean showvatcstCheckboxLyt=false;
    public static boolean showusercomment = true;

    // User Show Status
    public static boolean showHidePriceMenu=true;
    public static boolean showInstaCart=false;
    public static boolean showDeliveryCharges=false;
    public static boolean showDeliveryDateTime=false;
    public static boolean showPickUpLayout=false;
    public static boolean showPaymentLayout=false;
    public static boolean showExclusiveImage=false;
    public static boolean showsaleType=true;
    public static boolean showItemChart=true;
    public static boolean showEnquiryForm=false;
    public static boolean showAppointmentBooking=false;
    public static boolean showDeliveryTimeSlot=true;
    public static boolean showPAN=true;
    public static boolean validatePAN=false;

    public static boolean showFloorSelection=false;
    public static boolean validateFloorSelection=false;
    public static boolean showLiftCheck=false;
    public static boolean showLiftMessage=false;
    public static boolean calculateFloorPricing=false;
    /**
     * An int, so only whole amounts per floor can be stored here, unlike deliveryCharge and
     * deliveryChargeLimit further down, which are doubles.
     */
    public static int perFloorCharge=5;
    public static boolean showPromoCode=false;
    public static boolean showCostingLayout=false;
    public static boolean customQtySelector=false;
    public static boolean multisignIn=false;

    public static String facebook="";
    public static String instagram="";
    public static String twitter="";
    public static String gplus="";
    public static String pinterest="";
    public static String youtube="";
    public static String web="";
    public static String email="";
    public static String call="";
    public static String whatsapp="";
    public static String linkedin="";
    public static String skype="";

    // Enquiry Form
    public static boolean showEnquiryFormCustName=true;
    public static boolean showEnquiryFormCmpName=true;
    public static boolean showEnquiryFormEmail=true;
    public static boolean showEnquiryFormMobile=true;
    public static boolean showEnquiryFormAddress=true;
    public static boolean showEnquiryFormAvlDate=true;
    public static boolean showEnquiryFormAvlTime=true;
    public static boolean showEnquiryFormReqDate=true;
    public static boolean showEnquiryFormReqTime=true;
    public static boolean showEnquiryFormRemarks=true;
    public static boolean showEnquiryFormAge=true;
    public static boolean showEnquiryFormProdName=true;
    public static boolean showEnquiryFormProdDesc=true;
    public static boolean showEnquiryFormPickUpLyt=true;
    public static String SMS_SENDER="PLXSSQ";
    public static boolean showEnquiryFormShowImageURL= true;
    /**
     * Validate counterparts to the enquiry show flags above, in the same order.
     * showEnquiryFormPickUpLyt has none. As set, only customer name, mobile and product name are
     * marked for validation, while every listed enquiry field has its show flag set to true.
     */
    public static boolean validateEnquiryFormCustName=true;
    public static boolean validateEnquiryFormCmpName=false;
    public static boolean validateEnquiryFormEmail=false;
    public static boolean validateEnquiryFormMobile=true;
    public static boolean validateEnquiryFormAddress=false;
    public static boolean validateEnquiryFormAvlDate=false;
    public static boolean validateEnquiryFormAvlTime=false;
    public static boolean validateEnquiryFormReqDate=false;
    public static boolean validateEnquiryFormReqTime=false;
    public static boolean validateEnquiryFormRemarks=false;
    public static boolean validateEnquiryFormAge=false;
    public static boolean validateEnquiryFormProdName=true;
    public static boolean validateEnquiryFormProdDesc=false;
    public static boolean validateEnquiryFormShowImageURL=false;

    /**
     * The booking form lists the same fields as the enquiry form except the pick-up layout. Its
     * image URL field is switched off here, while the enquiry one is on.
     */
    public static boolean showBookingFormCustName=true;
    public static boolean showBookingFormCmpName=true;
    public static boolean showBookingFormEmail=true;
    public static boolean showBookingFormMobile=true;
    public static boolean showBookingFormAddress=true;
    public static boolean showBookingFormAvlDate=true;
    public static boolean showBookingFormAvlTime=true;
    public static boolean showBookingFormReqDate=true;
    public static boolean showBookingFormReqTime=true;
    public static boolean showBookingFormRemarks=true;
    public static boolean showBookingFormAge=true;
    public static boolean showBookingFormProdName=true;
    public static boolean showBookingFormProdDesc=true;
    public static boolean showBookingFormShowImageURL=false;

    /**
     * As set, only customer name and mobile are marked for validation on the booking form. Product
     * name is not, unlike the enquiry form.
     */
    public static boolean validateBookingFormCustName=true;
    public static boolean validateBookingFormCmpName=false;
    public static boolean validateBookingFormEmail=false;
    public static boolean validateBookingFormMobile=true;
    public static boolean validateBookingFormAddress=false;
    public static boolean validateBookingFormAvlDate=false;
    public static boolean validateBookingFormAvlTime=false;
    public static boolean validateBookingFormReqDate=false;
    public static boolean validateBookingFormReqTime=false;
    public static boolean validateBookingFormRemarks=false;
    public static boolean validateBookingFormAge=false;
    public static boolean validateBookingFormProdName=false;
    public static boolean validateBookingFormProdDesc=false;
    public static boolean validateBookingFormShowImageURL=false;
    //validate User Registration
    public static boolean validateTimeSlot=false;


    /**
     * Validate counterparts to the registration show flags above. As set, name, mobile, address,
     * city, login address and login city are true, and every other one is false.
     */
    public static boolean validateusername=true;
    public static boolean validateusercmpname=false;
    public static boolean validateusermobile=true;
    public static boolean validateuseremail=false;
    public static boolean validateuseraddress=true;
    public static boolean validateusercity=true;
    public static boolean validateuserstate=false;
    public static boolean validateusercountry=false;
    public static boolean validateuserlandmark=false;
    public static boolean validateuserlandline=false;
    public static boolean validateuserContactNo=false;
    public static boolean validateuserloginemail=false;
    public static boolean validateuserloginaddress=true;
    public static boolean validateuserlogincity=true;
    public static boolean validateuserloginstate=false;
    public static boolean validateuserlogincountry=false;
    public static boolean validateuserloginlandmark=false;
    public static boolean validateuserloginlandline=false;
    public static boolean validateuserloginContactNo=false;
    public static boolean validateuserloginPreferedTransport=false;
    public static boolean validateCustomerSelection=false;
    public static boolean validateuservatcst=false;
    public static boolean validateusergst=false;
    public static boolean validateuseraadhar=false;
    public static boolean validateusercomment = false;

    // FOR TimeSlot
    public static boolean validateDeliveryTime=false;
    public static boolean customizedTime=false;
    public static String bookAppointmentText="Book Appointment";
    /**
     * Doubles, so arithmetic on these amounts carries binary floating-point rounding. 50 and 500
     * are exact, but a fractional amount such as 0.1 is not.
     */
    public static double deliveryCharge = 50;
    public static double deliveryChargeLimit = 500;

    public static boolean clearCartOnDepartmentChange=false;

    public static boolean createQuoteSampleRequest=false;
    public static boolean showQuoteTypeSelection=false;
    public static boolean createQuoteStockRequest=false; // same as Sample Request with selected business modes and selectable customers, to be turned on only together with ClientConfig.createQuoteSampleRequest=true
    /**
     * Milliseconds in one day: 24*60*60*1000 = 86,400,000. The product is computed in int and then
     * widened to long. It fits, but 25 days (2,160,000,000) would pass Integer.MAX_VALUE
     * (2,147,483,647) and wrap negative before widening unless one factor were written as a long
     * literal.
     */
    public static long customMinTime=24*60*60*1000;

    /*Create Order - End*/

    /*Home Page - Start*/
    public static ArrayList<String> searchby=new ArrayList<String>(){{
        add("Name");
        add("Model No");
    }};

    /**
     * Three sort labels in list order, with "New Arrivals" at index 0; the list is mutable and
     * shared like the others.
     */
    public static ArrayList<String> sortBy = new ArrayList<String>() {{
        add("New Arrivals");
        add("Ascending");
        add("Descending");
    }};
    /*Home Page - End  */

    //contact about
    public static String aboutTextClient="Hartwell is a name that has travelled far and wide in the world of eyewear.\n" +
            "The company is 46\n" +
            "years old acclaimed manufacturer, importer and\n" +
            "exporter of exclusive\n" +
            "and trendy range of eyewears. Our company with\n" +
            "their innovative\n" +
            "creation in eyewear launches products that are held in\n" +
            "the high esteem\n" +
            "for the expertise, insight and technology, novelty of\n" +
            "designs ,\n" +
            "superior finish and international standard of packaging which\n" +
            "makes\n" +
            "them invariable choice of demanding wearers. Besides the superior\n" +
            "technical parameters, the products are demonstrated significantly for\n" +
            "better performance vis-a-vis competitive brands with regard to\n" +
            "comfort, lifestyle and budget.\n" +
            "Our company also introduces new ranges\n" +
            "time to time with the freshest\n" +
            "approach in the world of premium frames\n" +
            "and sunglasses. The upcoming\n" +
            "range of spectacle frames and sunglasses\n" +
            "offer a large variety of finest\n" +
            "international designs that will create\n" +
            "ripples in fashion capitals of\n" +
            "the world.\n\n\n" +
            "BRANDS-\n\n\n" +
            "1.) MAPLE RIDGE" +
            "FRAMES\n\n" +
            "MAPLE RIDGE eyewear is one of the most eye catching\n" +
            "attractive precised\n" +
            "brand of HARTWELL LENS COMPANY in the market. This\n" +
            "brand expresses its\n" +
            "special character by the artistic craft,modern and\n" +
            "colourful style to\n" +
            "suit for the nobility. These frames are meticulously\n" +
            "crafted from\n" +
            "specially alloyed material and designed to suit exclusive\n" +
            "comfort and\n" +
            "style. The FASHION-CUM-ELEGANT look makes these frames\n" +
            "appear very\n" +
            "exclusive with a Hi end look . That’s why this brand is well known\n" +
            "among the consumers.\n\n\n" +
            "2.) MAPLE RIDGE SUNGLASSES\n\n" +
            "MAPLERIDGE SUNGLASSES are a fashion accessory that enhances overall\n" +
            "personality and necessary way to protect eyes from the damaging UV\n" +
            "rays\n" +
            "of the sun. MAPLE RIDGE SUNGLASSES is the ultimate choice for\n" +
            "consumers who are looking for the classy, fancy, trendy and sporty\n" +
            "sunglasses. MAPLE RIDGE has introduced POLARISED , POLYCARBONATE and\n" +
            "G-15 sunglasses especially for the summer season.Because of high\n" +
            "quality and novel design , our brand is warmly welcomed by the\n" +
            "consumers.\n" +
            "MAPLE RIDGE POLARIZED SUNGLASSES have the transmission axis\n" +
            "oriented\n" +
            "vertically to block reflecting light. Because of these lenses\n" +
            "ability\n" +
            "to block the reflecting light, many fishermen and water lovers\n" +
            "favor\n" +
            "this type of lens. Now that many others who spend time outdoors\n" +
            "have\n" +
            "discovered the benefits of polarized lenses, interest in these\n" +
            "types\n" +
            "of sunglasses has soared. These lenses are well known by outdoor\n" +
            "enthusiasts such as bikers, joggers, golfers and gardeners looking to\n" +
            "eliminate glare. Drivers benefit from these lenses as they reduce the\n" +
            "glare from the road as well as the light reflecting from the hood of\n" +
            "the car. Polarized lenses are also appropriate for indoor use and can\n" +
            "be worn by people whose eyes are light-sensitive; including\n" +
            "post-cataract surgery patients and those continually exposed to bright\n" +
            "light through windows. They may reduce the visibility of images\n" +
            "produced by liquid crystal displays (LCDs) found on the dashboards of\n" +
            "some cars or in other places such as the digital screens on automatic\n" +
            "teller (bank) machines.\n\n\n" +
            "3.) CEDAR POINT TITANIUM\n\n" +
            "CEDAR POINT\n" +
            "TITANIUM Frames are made from a combination of pure and beta\n" +
            "titanium\n" +
            "alloys. This material is ultra light, durable, corrosion\n" +
            "–resistant,\n" +
            "elastic, hypoallergenic. So, Cedar point eyewear offers\n" +
            "minimum\n" +
            "weight with maximum comfort while the surface hardness ensures\n" +
            "longer\n" +
            "durability , flexibility and tensile force resistance.\n" +
            "“PURSUING\n" +
            "PERFECT QUALITY” and “HIGH QUALITY PLUS HIGH EFFICIENCY” is\n" +
            "the idea of\n" +
            "this brand.\n" +
            "Titanium is used for this brand as it is a fraction of the\n" +
            "weight of\n" +
            "traditional materials with high definition IP Plating which\n" +
            "makes them\n" +
            "much more DURABLE and ALLERGY FREE, leading to more\n" +
            "comfortability and\n" +
            "long lastingness of the frames.\n\n\n" +
            "4.) VERANDA" +
            "EYEWEAR\n\n" +
            "VERANDA is universally accepted brand in eyewear as young,\n" +
            "innovative,\n" +
            "unconventional and constantly evolving in its search for\n" +
            "new style and\n" +
            "lasting quality.It launches both metal and acetate frames\n" +
            "as well as\n" +
            "sunglasses time to time to fit the dynamic environment. This\n" +
            "brand is\n" +
            "especially popular among innovators and trendsetters and\n" +
            "anyone who\n" +
            "enjoys irony and elegancy in fashion.\n\n\n" +
            "5.) NORTHSTAR" +
            "SUNGLASSES\n\n" +
            "\n" +
            "NORTHSTAR is a brand of sunglasses which is well known\n" +
            "for its AVIATOR\n" +
            "style .NORTHSTAR SUNGLASSES are available in the\n" +
            "following types of\n" +
            "lenses-\n\n\n" +
            "1.) G-15 lenses\n" +
            "These lenses are composed\n" +
            "of green and gray pigments, block 100% of all UV\n" +
            "rays and allow only\n" +
            "15% of the visible light to pass through\n" +
            "them.These lenses allow color\n" +
            "and brightness of objects to be softer\n" +
            "and more natural.\n\n\n" +
            "2.)AMBERMATIC lenses\n" +
            "Ambermatic lenses are a kind of transitional lens, in\n" +
            "an amber color, that\n" +
            "transition from gold to brown, which is caused\n" +
            "changing weather\n" +
            "conditions. It also blocks glare improves contrast and\n" +
            "sharpens\n" +
            "details. They are ideal for winter sports and conditions.\n\n\n" +
            "3.) Photochromic lenses\n" +
            "Photochromic lenses (or \"transitional\n" +
            "lenses\") are clear while indoor and\n" +
            "automatically darken when exposed\n" +
            "to sunlight.They are available in\n" +
            "GREY and BROWN colour. These lenses\n" +
            "allow for full ultraviolet\n" +
            "radiation protection. Photochromic lenses\n" +
            "are convenient as they\n" +
            "reduce the need to switch from prescription\n" +
            "sunglasses to indoor\n" +
            "prescription glasses.Experts say the risk for\n" +
            "cataracts and other\n" +
            "age-related eye problems is associated with a\n" +
            "person's lifetime\n" +
            "exposure to the sun's UV rays.\n\n\n" +
            "6.) Corvel Frames" +"\n\n\n" +
            "CORVEL is known for its acetate range. If looking good in your\n" +
            "glasses is of\n" +
            "paramount importance, look no further than our acetate\n" +
            "plastic frames\n" +
            "collection. Strong, bold colours, combined with a\n" +
            "variety of textures,\n" +
            "patterns and finishes make these acetate plastic\n" +
            "frame perfect. In a\n" +
            "way, acetate is one type of plastic materials.\n" +
            "Compared standard\n" +
            "plastic glasses frames, acetate plastic glasses\n" +
            "frames are more\n" +
            "durable. Dynamic and flexible nature of this brand make\n" +
            "it well-known\n" +
            "among the consumers.";

    public static boolean hideDC=false;

    /**
     * Contains the literal token %charges%, which this class never replaces. The message shows it
     * verbatim unless code that displays it substitutes an amount.
     */
    public static String liftWarningMsg="Please Note : In case the lift is not available/working, additional Rs %charges% will be charged on delivery per floor";

    public static boolean withTermsOfUse=false;
    public static boolean withFAQ=false;
    public static boolean hideSellerInfo=false;

    public static boolean canSeeSubUserOrders=false;

    public static boolean sortSimilarProducts=false;
    public static boolean applyTax=false; // Applicable only in case of Cart.

    public static boolean withPincode=false;

    public static String payUKey = "";
    public static String payUSalt = "";

    // to show Refer Sharing flow ClientConfig.referAndEarn is supposed to be enabled
    public static String referText = "Refer your friends to Earn Benefits Now, Get a Promo Code when your Friend / Family Member enters your Mobile Number when they get registered";
    public static String referShareText = "Enter my Mobile Number in referral Number while sign up and Earn Benefits";
    public static boolean referAndEarn = false;

    public static boolean showPinterestView = false;
    public static boolean hasBlogs = false;
    public static boolean hasStamps = false;
    public static String APP_ID = "";
    public static String APP_KEY = "";
    public static String packageName = "";
    public static boolean showWaiter = false;
    public static boolean hasRestorent = false;
    public static boolean askLicencekey = false;
    public static boolean dayBook = false;

    public static boolean showGridImage = true;
    public static boolean showItemcode = true;
    public static boolean showBrand = false;
    public static boolean showUserRole = false;

    public static boolean enablestockModule = false;
    public static boolean showPriceWithoutLogin = true;
    public static boolean showHotline = false;
    public static boolean showSearchSizes = false;

    /**
     * Referral mobile is shown but not validated. Pincode is neither shown nor validated.
     */
    public static boolean showuserrefmobile=true;
    public static boolean validateuserrefmobile=false;
    public static boolean isAppSellerBased=false;
    public static double additionalCharges=0d;
    public static boolean showuserpincode=false;
    public static boolean validateuserpincode=false;

    public static String styleTitle = "Type";
    public static boolean titleNote = false;

    public static boolean showCategoryDefaultOrder = false;
    public static boolean showSilverRate = false;

    /**
     * Show and validate pairs for order name and voucher number; validateFreight has no matching
     * show flag in this class.
     */
    public static boolean showOrderName = false;
    public static boolean validateOrderName = false;
    public static boolean validateFreight = false;
    public static boolean showVoucherNo = false;
    public static boolean validateVoucherNo = false;

    public static int filter_category_id = 0;

    /**
     * Holds one element, an empty string, so size() is 1 and isEmpty() returns false.
     */
    public static ArrayList<String> categories_hide = new ArrayList<String>() {{
        add("");
    }};

    public static String user_roles_for_add = "";

    /**
     * A single status entry, stored as a mutable shared list like the other option lists.
     */
    public static ArrayList<String> pay_now_status_list = new ArrayList<String>() {{
        add("New Order");
    }};

    /**
     * Seven order-status filter labels, with "All" at index 0 followed by six specific statuses.
     */
    public static ArrayList<String> filterOrder = new ArrayList<String>() {{
        add("All");
        add("Ordered");
        add("Packing");
        add("Approved");
        add("Shipped");
        add("Delivered");
        add("Cancelled");
    }};

    public static String weblink="";

    /**
     * Raw JSON object text with escaped quotes and two boolean keys. This class never parses it,
     * so a malformed edit would still compile.
     */
    public static String appFeatures="{\"showChangeView\":true,\"showChangeProductView\":true}";
    public static String developerName = "SAMPLESOFT";
    public static String developerAddress = "SampleSoft Technologies Pvt Ltd a company incorporated under the Companies Act, 2013  with its registered office at\n" +
            "No 1, Example Building,\n" +
            "Sample Street,\n" +
            "Example City – 000 000\n" +
            "Example State, India\n";
    public static String privacy_policy_officer_name="Mr. Alex Sample";

    public static String privacy_policy_details="\n" +
            "Phone: +91- 0000000000\n" +
            "Email: info@samplesoft.example\n" +
            "Time: Mon to Fri (12:00 to 18:00)\n";

    /**
     * Built during class initialization from brandName and forcity, both declared earlier;
     * reassigning either later leaves this text unchanged.
     */
    public static String companyInfoForEula= "Mr. Ravi Hartwell\n"
            + brandName + "\n" + forcity
            + "\n\nTime: Mon to Fri (12:00 to 18:00)";

    /**
     * An anonymous HashMap subclass with an empty body, so it starts empty. get on a missing key
     * returns null, and unboxing that into an int throws NullPointerException, so lookups need
     * containsKey or a null check first.
     */
    public static HashMap<String, Integer> requiredMinQty=new HashMap<String, Integer>(){};
    /**
     * FIT_CENTER scales the image uniformly until it fits wholly inside the view, then centers it,
     * leaving empty bands when the aspect ratios differ.
     */
    public static ImageView.ScaleType homeImageScaleType=ImageView.ScaleType.FIT_CENTER;
    public static boolean showuserPreferedTransport=false;
    public static boolean validateuserPreferedTransport=false;// to show/validate preferred mode of transport
    public static boolean showUserQuotationValidity=false;
    public static boolean validateUserQuotationValidity=false;
    public static int categoryId_for_add_product = 0;// skip category selection to move directly to products in create quote

    public static String cart_restricted_categories = "catalogue";

}
