/*
 * Holds one quotation request: requestor and company details, quantity and amount totals, tax and
 * charge figures, delivery and tracking data, and its line items. It can travel between Android
 * components as a Parcel. Callers build it with the no-argument constructor and fill it through
 * setters, and readers get values back through getters; no method computes, converts or checks a
 * value. writeToParcel flattens the fields in one fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must change together. The
 * grouped line items in sparseQuoteDetails stay in memory only and are not written to the parcel.
 */
package com.pellaro.dclist;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * QuoteRequest class used to add all the details related to Quotation.
 */

public class QuoteRequest implements Parcelable {
    /**
     * Plain int identifiers with no initializer, so they read 0 until a setter or the parcel gives
     * them a value.
     */
    private int quoteId;
    private int merchantId;
    /**
     * Starts as the empty string on a new instance, so code reading a fresh object gets "" rather
     * than null; a copy rebuilt from a parcel holds whatever the sender had, null included.
     */
    private String orderName = "";
    //company details
    private String requestorName;
    private String requestorEmail;
    private String requestorPhone;
    private String requestorCity;
    private String requestorState;
    private String requestorCountry;
    private String requestorPAN;
    private String requestorVAT;
    private String requestorCST;
    private String requestorAddress;
    private String requestorLandmark;
    private String requestorRole;
    /**
     * The request date is kept as text; nothing in this class parses or formats it.
     */
    private String requestDate;
    private String status;
    private String clientGCMKey;
    private int registeredClientId;
    private String paymentMode;
    private String paymentType;
    private String orderType;
    /**
     * The quantity and the seven amount totals hold only what callers set; the class never derives
     * them from quoteDetails, so a change to the line items needs the totals updated separately.
     */
    private int totalQty;
    private double totalAmt1;
    private double totalAmt2;
    private double totalAmt3;
    private double totalAmt4;
    private double totalAmt5;
    private double totalAmt6;
    private double totalAmt7;
    /**
     * Line items grouped under int keys. This field is neither written by writeToParcel nor read
     * by the Parcel constructor, so an instance rebuilt from a parcel has it null. No method keeps
     * it in step with the flat quoteDetails list.
     */
    private SparseArray<ArrayList<QuoteDetails>> sparseQuoteDetails;
    private int poNumber;
    /**
     * A numeric delivery time kept beside a separate display string; setting one never updates the
     * other, so callers must keep both consistent.
     */
    private long preferredDeliveryTime;
    /**
     * The flat list of line items, and the one that does travel in the parcel; it is null until
     * set on a new instance.
     */
    private ArrayList<QuoteDetails> quoteDetails;
    private String requestorComment = "";
    private String requestorCompanyName;
    private int priceType;
    private String preferredDeliveryTimeToDisplay;
    //Charges
    private String tax1Value = "0";
    /**
     * Tax values, like the tax rates below, are text that starts as "0" instead of null on a new
     * instance; setters store any text unchecked.
     */
    private String tax2Value = "0";
    private String tax3Value = "0";
    private String tax4Value = "0";
    private String tax1Rate = "0";
    private String tax2Rate = "0";
    private String tax3Rate = "0";
    private String tax4Rate = "0";

    /**
     * Tax names have no initializer and stay null until set or read from a parcel.
     */
    private String tax1Name;
    private String tax2Name;
    private String tax3Name;
    private String tax4Name;

    private String dualTax;

    /**
     * Charges and the promo discount are text defaulting to "0", while promo has no default and
     * starts null.
     */
    private String additionalCharges = "0";
    private String deliveryCharges = "0";
    private String promoDiscount = "0";
    private String promo;
    /**
     * Starts as "INR" on a new instance only; the Parcel constructor replaces it with the sender's
     * value, which may be null.
     */
    private String currencySymbol = "INR";

    private String deliveryType;
    private String transactionId;
    private String modeOfTransport;

    private String gstInvoice = "";
    /**
     * Freight, insurance and packing are numeric amounts, while each gst companion below is text
     * starting as "".
     */
    private double freight;
    private double insurance;
    private double packing;
    private String freightgst = "";//gst
    private String packinggst = "";//gst
    private String insurancegst = "";//gst
    /**
     * Carried in the parcel as one byte and restored as true for any nonzero byte.
     */
    private boolean selected;
    private String quoteUID = "";

    private String requestorGSTNo;
    private String promoCode;
    /**
     * Seller and requestor coordinates are kept as text starting as "", not as numbers, so no
     * range is enforced.
     */
    private int sellerId = 0;
    private String sellerLatitude = "";
    private String sellerLongitude = "";
    private String latitude ="";
    private String longitude = "";
    /**
     * The pincode is stored as an int defaulting to 0, so any leading zero in an entered code
     * would not survive.
     */
    private int pincode = 0;
    private String dispatchThrough = "";
    private String additionalData = "";
    private int courierId = 0;
    private String referenceNo = "";
    private String pointsUsed = "";
    /**
     * A product GST total and net total kept as text defaulting to "0"; like the other totals they
     * are set by callers and never computed here.
     */
    private String totalProductGST = "0";
    private String orderNo = "";

    private String pointsData = "";
    private String netTotal = "0";
    private String voucherNo = "";
    /**
     * A previous quote id defaulting to 0; like oldPoNumber below, it is just stored and carried
     * in the parcel.
     */
    private int oldQuoteId = 0;
    private String lrno = "";
    private String trackingno = "";
    private String transport = "";

    /**
     * These ints have no initializer and read 0 until set.
     */
    private int deliveryBoyID;
    private int oldPoNumber;
    private String requestorVATCSTPer;
    private int branchID;
    private String preferredDeliveryType = "";
    private String preferredStore = "";
    private String landmark;

    /**
     * Leaves every field at its initializer or Java default: "0" for tax and charge text, "INR"
     * for currency, "" for several strings, and null or 0 for the rest.
     */
    public QuoteRequest() {
    }


    /**
     * Rebuilds an instance from a parcel by reading fields in exactly the order writeToParcel
     * wrote them, which differs from the declaration order (poNumber comes second here). Parcels
     * carry no field names. If one read were added, dropped or moved without the same change in
     * writeToParcel, every later read would take the bytes of a different field, e.g. a String
     * read where an int was written.
     */
    protected QuoteRequest(Parcel in) {
        // The first three ints mirror the first three writes: quoteId, then poNumber, then
        // merchantId.
        quoteId = in.readInt();
        poNumber = in.readInt();
        merchantId = in.readInt();
        // Field initializers run before this body, but each field read here is then overwritten,
        // so defaults such as "0" or "INR" only remain if the sender held them.
        requestorName = in.readString();
        requestorCompanyName = in.readString();
        requestorEmail = in.readString();
        requestorComment = in.readString();
        requestorPhone = in.readString();
        requestorCity = in.readString();
        requestorState = in.readString();
        requestorCountry = in.readString();
        requestorPAN = in.readString();
        requestorVAT = in.readString();
        requestorCST = in.readString();
        requestorGSTNo = in.readString();
        requestorAddress = in.readString();
        requestorLandmark = in.readString();
        requestorRole = in.readString();
        requestDate = in.readString();
        status = in.readString();
        priceType = in.readInt();
        registeredClientId = in.readInt();
        totalQty = in.readInt();
        totalAmt1 = in.readDouble();
        totalAmt2 = in.readDouble();
        totalAmt3 = in.readDouble();
        totalAmt4 = in.readDouble();
        totalAmt5 = in.readDouble();
        totalAmt6 = in.readDouble();
        totalAmt7 = in.readDouble();
        clientGCMKey = in.readString();
        // Each item is rebuilt through QuoteDetails.CREATOR; a list that was null when written
        // comes back as null, not as an empty list.
        quoteDetails = in.createTypedArrayList(QuoteDetails.CREATOR);
        preferredDeliveryTime = in.readLong();
        preferredDeliveryTimeToDisplay = in.readString();
        tax1Name = in.readString();
        tax2Name = in.readString();
        tax3Name = in.readString();
        tax4Name = in.readString();
        tax1Value = in.readString();
        tax2Value = in.readString();
        tax3Value = in.readString();
        tax4Value = in.readString();
        tax1Rate = in.readString();
        tax2Rate = in.readString();
        tax3Rate = in.readString();
        tax4Rate = in.readString();
        dualTax = in.readString();
        additionalCharges = in.readString();
        deliveryCharges = in.readString();
        promoDiscount = in.readString();
        promo = in.readString();
        paymentType = in.readString();
        paymentMode = in.readString();
        orderType = in.readString();
        promoCode = in.readString();
        modeOfTransport = in.readString();
        transactionId = in.readString();
        currencySymbol = in.readString();
        deliveryType = in.readString();
        gstInvoice = in.readString();
        freight = in.readDouble();
        insurance = in.readDouble();
        packing = in.readDouble();
        freightgst = in.readString();
        packinggst = in.readString();
        insurancegst = in.readString();
        orderName = in.readString();
        // Reads back the single byte writeToParcel stored for selected, 1 for true and 0 for
        // false.
        selected = in.readByte() != 0;
        quoteUID = in.readString();
        sellerId = in.readInt();
        sellerLatitude = in.readString();
        sellerLongitude = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        pincode = in.readInt();
        dispatchThrough = in.readString();
        additionalData = in.readString();
        courierId = in.readInt();
        referenceNo = in.readString();
        pointsUsed = in.readString();
        totalProductGST = in.readString();
        orderNo = in.readString();
        pointsData = in.readString();
        netTotal = in.readString();
        voucherNo = in.readString();
        oldQuoteId = in.readInt();
        deliveryBoyID = in.readInt();
        oldPoNumber = in.readInt();
        requestorVATCSTPer = in.readString();
        lrno = in.readString();
        trackingno = in.readString();
        transport = in.readString();
        branchID = in.readInt();
        preferredDeliveryType = in.readString();
        preferredStore = in.readString();
        // Landmark is the last value in the stream; any new field must be read after it here and
        // written after it at the end of writeToParcel.
        landmark = in.readString();
    }

    /**
     * Returns 0 to report that the flattened form holds no file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each parceled field once, in the order the Parcel constructor reads them; the flags
     * argument is ignored and sparseQuoteDetails is skipped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence from here down is the parcel layout; change it only together with the reads
        // in the Parcel constructor.
        dest.writeInt(quoteId);
        dest.writeInt(poNumber);
        dest.writeInt(merchantId);
        dest.writeString(requestorName);
        dest.writeString(requestorCompanyName);
        dest.writeString(requestorEmail);
        dest.writeString(requestorComment);
        dest.writeString(requestorPhone);
        dest.writeString(requestorCity);
        dest.writeString(requestorState);
        dest.writeString(requestorCountry);
        dest.writeString(requestorPAN);
        dest.writeString(requestorVAT);
        dest.writeString(requestorCST);
        dest.writeString(requestorGSTNo);
        dest.writeString(requestorAddress);
        dest.writeString(requestorLandmark);
        dest.writeString(requestorRole);
        dest.writeString(requestDate);
        dest.writeString(status);
        dest.writeInt(priceType);
        dest.writeInt(registeredClientId);
        dest.writeInt(totalQty);
        dest.writeDouble(totalAmt1);
        dest.writeDouble(totalAmt2);
        dest.writeDouble(totalAmt3);
        dest.writeDouble(totalAmt4);
        dest.writeDouble(totalAmt5);
        dest.writeDouble(totalAmt6);
        dest.writeDouble(totalAmt7);
        dest.writeString(clientGCMKey);
        // Writes the list length and then each item through its own writeToParcel; a null list is
        // written as a marker that reads back as null.
        dest.writeTypedList(quoteDetails);
        dest.writeLong(preferredDeliveryTime);
        dest.writeString(preferredDeliveryTimeToDisplay);
        dest.writeString(tax1Name);
        dest.writeString(tax2Name);
        dest.writeString(tax3Name);
        dest.writeString(tax4Name);
        dest.writeString(tax1Value);
        dest.writeString(tax2Value);
        dest.writeString(tax3Value);
        dest.writeString(tax4Value);
        dest.writeString(tax1Rate);
        dest.writeString(tax2Rate);
        dest.writeString(tax3Rate);
        dest.writeString(tax4Rate);
        dest.writeString(dualTax);
        dest.writeString(additionalCharges);
        dest.writeString(deliveryCharges);
        dest.writeString(promoDiscount);
        dest.writeString(promo);
        dest.writeString(paymentType);
        dest.writeString(paymentMode);
        dest.writeString(orderType);
        dest.writeString(promoCode);
        dest.writeString(modeOfTransport);
        dest.writeString(transactionId);
        dest.writeString(currencySymbol);
        dest.writeString(deliveryType);
        dest.writeString(gstInvoice);
        dest.writeDouble(freight);
        dest.writeDouble(insurance);
        dest.writeDouble(packing);
        dest.writeString(freightgst);
        dest.writeString(packinggst);
        dest.writeString(insurancegst);
        dest.writeString(orderName);
        // The boolean goes out as one byte, 1 for true and 0 for false, matching the nonzero test
        // on read.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(quoteUID);
        dest.writeInt(sellerId);
        dest.writeString(sellerLatitude);
        dest.writeString(sellerLongitude);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(pincode);
        dest.writeString(dispatchThrough);
        dest.writeString(additionalData);
        dest.writeInt(courierId);
        dest.writeString(referenceNo);
        dest.writeString(pointsUsed);
        dest.writeString(totalProductGST);
        dest.writeString(orderNo);
        dest.writeString(pointsData);
        dest.writeString(netTotal);
        dest.writeString(voucherNo);
        dest.writeInt(oldQuoteId);
        dest.writeInt(deliveryBoyID);
        dest.writeInt(oldPoNumber);
        dest.writeString(requestorVATCSTPer);
        dest.writeString(lrno);
        dest.writeString(trackingno);
        dest.writeString(transport);
        dest.writeInt(branchID);
        dest.writeString(preferredDeliveryType);
        dest.writeString(preferredStore);
        // Final write; it pairs with the last read of landmark in the Parcel constructor.
        dest.writeString(landmark);
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Rate setters and getters only store and return text; nothing here recomputes the matching
     * tax value when a rate changes, or the reverse.
     */
    public String getTax1Rate() {
        return tax1Rate;
    }

    public void setTax1Rate(String tax1Rate) {
        this.tax1Rate = tax1Rate;
    }

    public String getTax2Rate() {
        return tax2Rate;
    }

    public void setTax2Rate(String tax2Rate) {
        this.tax2Rate = tax2Rate;
    }

    public String getTax3Rate() {
        return tax3Rate;
    }

    public void setTax3Rate(String tax3Rate) {
        this.tax3Rate = tax3Rate;
    }

    public String getTax4Rate() {
        return tax4Rate;
    }

    public void setTax4Rate(String tax4Rate) {
        this.tax4Rate = tax4Rate;
    }

    public String getTax1Name() {
        return tax1Name;
    }

    public void setTax1Name(String tax1Name) {
        this.tax1Name = tax1Name;
    }

    public String getTax2Name() {
        return tax2Name;
    }

    public void setTax2Name(String tax2Name) {
        this.tax2Name = tax2Name;
    }

    public String getTax3Name() {
        return tax3Name;
    }

    public void setTax3Name(String tax3Name) {
        this.tax3Name = tax3Name;
    }

    public String getTax4Name() {
        return tax4Name;
    }

    public void setTax4Name(String tax4Name) {
        this.tax4Name = tax4Name;
    }

    /**
     * Values are held independently of their rates and names, so callers must keep the four name,
     * rate and value sets aligned by number.
     */
    public String getTax1Value() {
        return tax1Value;
    }

    public void setTax1Value(String tax1Value) {
        this.tax1Value = tax1Value;
    }

    public String getTax2Value() {
        return tax2Value;
    }

    public void setTax2Value(String tax2Value) {
        this.tax2Value = tax2Value;
    }

    public String getTax3Value() {
        return tax3Value;
    }

    public void setTax3Value(String tax3Value) {
        this.tax3Value = tax3Value;
    }

    public String getTax4Value() {
        return tax4Value;
    }

    public void setTax4Value(String tax4Value) {
        this.tax4Value = tax4Value;
    }

    public String getDualTax() {
        return dualTax;
    }

    public void setDualTax(String dualTax) {
        this.dualTax = dualTax;
    }

    /**
     * Charge getters return the stored text as is, "0" on a new instance, without parsing.
     */
    public String getAdditionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(String additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(String deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(String promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public String getPromo() {
        return promo;
    }

    public void setPromo(String promo) {
        this.promo = promo;
    }

    public String getRequestorPAN() {
        return requestorPAN;
    }

    public void setRequestorPAN(String requestorPAN) {
        this.requestorPAN = requestorPAN;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * The seven totals are returned exactly as set; which amount each one holds depends on the
     * caller.
     */
    public double getTotalAmt1() {
        return totalAmt1;
    }

    public void setTotalAmt1(double totalAmt1) {
        this.totalAmt1 = totalAmt1;
    }

    public double getTotalAmt2() {
        return totalAmt2;
    }

    public void setTotalAmt2(double totalAmt2) {
        this.totalAmt2 = totalAmt2;
    }

    public double getTotalAmt3() {
        return totalAmt3;
    }

    public void setTotalAmt3(double totalAmt3) {
        this.totalAmt3 = totalAmt3;
    }

    public double getTotalAmt4() {
        return totalAmt4;
    }

    public void setTotalAmt4(double totalAmt4) {
        this.totalAmt4 = totalAmt4;
    }

    public double getTotalAmt5() {
        return totalAmt5;
    }

    public void setTotalAmt5(double totalAmt5) {
        this.totalAmt5 = totalAmt5;
    }

    public double getTotalAmt6() {
        return totalAmt6;
    }

    public void setTotalAmt6(double totalAmt6) {
        this.totalAmt6 = totalAmt6;
    }

    public double getTotalAmt7() {
        return totalAmt7;
    }

    public void setTotalAmt7(double totalAmt7) {
        this.totalAmt7 = totalAmt7;
    }

    public String getRequestorAddress() {
        return requestorAddress;
    }

    public void setRequestorAddress(String requestorAddress) {
        this.requestorAddress = requestorAddress;
    }

    public String getRequestorComment() {
        return requestorComment;
    }

    public void setRequestorComment(String requestorComment) {
        this.requestorComment = requestorComment;
    }

    public String getRequestorCompanyName() {
        return requestorCompanyName;
    }

    public void setRequestorCompanyName(String requestorCompanyName) {
        this.requestorCompanyName = requestorCompanyName;
    }

    public int getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(int quoteId) {
        this.quoteId = quoteId;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public String getRequestorEmail() {
        return requestorEmail;
    }

    public void setRequestorEmail(String requestorEmail) {
        this.requestorEmail = requestorEmail;
    }

    public String getRequestorPhone() {
        return requestorPhone;
    }

    public void setRequestorPhone(String requestorPhone) {
        this.requestorPhone = requestorPhone;
    }

    public String getRequestorCity() {
        return requestorCity;
    }

    public void setRequestorCity(String requestorCity) {
        this.requestorCity = requestorCity;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRegisteredClientId() {
        return registeredClientId;
    }

    public void setRegisteredClientId(int registeredClientId) {
        this.registeredClientId = registeredClientId;
    }

    public String getClientGCMKey() {
        return clientGCMKey;
    }

    public void setClientGCMKey(String clientGCMKey) {
        this.clientGCMKey = clientGCMKey;
    }

    /**
     * Returns the same field as getSparseQuoteDetails; both hand back the stored SparseArray
     * itself, so edits by the caller change this object.
     */
    public SparseArray<ArrayList<QuoteDetails>> getSparseQuoteDetail() {
        return sparseQuoteDetails;
    }

    public void setSparseQuoteDetails(SparseArray<ArrayList<QuoteDetails>> sparseQuoteDetails) {
        this.sparseQuoteDetails = sparseQuoteDetails;
    }

    /**
     * Returns the stored list itself, so items a caller adds or removes show up here and in the
     * next writeToParcel.
     */
    public ArrayList<QuoteDetails> getQuoteDetails() {
        return quoteDetails;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up in this object.
     */
    public void setQuoteDetails(ArrayList<QuoteDetails> quoteDetails) {
        this.quoteDetails = quoteDetails;
    }

    public String getRequestorVAT() {
        return requestorVAT;
    }

    public void setRequestorVAT(String requestorVAT) {
        this.requestorVAT = requestorVAT;
    }

    public String getRequestorCST() {
        return requestorCST;
    }

    public void setRequestorCST(String requestorCST) {
        this.requestorCST = requestorCST;
    }

    public int getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(int poNumber) {
        this.poNumber = poNumber;
    }

    public String getRequestorRole() {
        return requestorRole;
    }

    public void setRequestorRole(String requestorRole) {
        this.requestorRole = requestorRole;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    /**
     * Returned as stored; this class assumes no unit or epoch and does not refresh the display
     * string.
     */
    public long getPreferredDeliveryTime() {
        return preferredDeliveryTime;
    }

    public void setPreferredDeliveryTime(long preferredDeliveryTime) {
        this.preferredDeliveryTime = preferredDeliveryTime;
    }

    public String getRequestorLandmark() {
        return requestorLandmark;
    }

    public void setRequestorLandmark(String requestorLandmark) {
        this.requestorLandmark = requestorLandmark;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Display text set separately from the numeric time; it can be null if never set.
     */
    public String getPreferredDeliveryTimeToDisplay() {
        return preferredDeliveryTimeToDisplay;
    }

    public void setPreferredDeliveryTimeToDisplay(String preferredDeliveryTimeToDisplay) {
        this.preferredDeliveryTimeToDisplay = preferredDeliveryTimeToDisplay;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getModeOfTransport() {
        return modeOfTransport;
    }

    public void setModeOfTransport(String modeOfTransport) {
        this.modeOfTransport = modeOfTransport;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    /**
     * Same field as getSparseQuoteDetail; null after unparceling because the field is not carried
     * in the parcel.
     */
    public SparseArray<ArrayList<QuoteDetails>> getSparseQuoteDetails() {
        return sparseQuoteDetails;
    }

    public String getGstInvoice() {
        return gstInvoice;
    }

    public void setGstInvoice(String gstInvoice) {
        this.gstInvoice = gstInvoice;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getInsurance() {
        return insurance;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public double getPacking() {
        return packing;
    }

    public void setPacking(double packing) {
        this.packing = packing;
    }

    public String getFreightgst() {
        return freightgst;
    }

    public void setFreightgst(String freightgst) {
        this.freightgst = freightgst;
    }

    public String getPackinggst() {
        return packinggst;
    }

    public void setPackinggst(String packinggst) {
        this.packinggst = packinggst;
    }

    public String getInsurancegst() {
        return insurancegst;
    }

    public void setInsurancegst(String insurancegst) {
        this.insurancegst = insurancegst;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Read from and written to the parcel as a single byte; false on a new instance.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getQuoteUID() {
        return quoteUID;
    }

    public void setQuoteUID(String quoteUID) {
        this.quoteUID = quoteUID;
    }

    public String getRequestorGSTNo() {
        return requestorGSTNo;
    }

    public void setRequestorGSTNo(String requestorGSTNo) {
        this.requestorGSTNo = requestorGSTNo;
    }

    public String getRequestorState() {
        return requestorState;
    }

    public void setRequestorState(String requestorState) {
        this.requestorState = requestorState;
    }

    public String getRequestorCountry() {
        return requestorCountry;
    }

    public void setRequestorCountry(String requestorCountry) {
        this.requestorCountry = requestorCountry;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns 0 when no pincode was set.
     */
    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public String getDispatchThrough() {
        return dispatchThrough;
    }

    public void setDispatchThrough(String dispatchThrough) {
        this.dispatchThrough = dispatchThrough;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public int getCourierId() {
        return courierId;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getPointsUsed() {
        return pointsUsed;
    }

    public void setPointsUsed(String pointsUsed) {
        this.pointsUsed = pointsUsed;
    }

    public String getTotalProductGST() {
        return totalProductGST;
    }

    public void setTotalProductGST(String totalProductGST) {
        this.totalProductGST = totalProductGST;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPointsData() {
        return pointsData;
    }

    public void setPointsData(String pointsData) {
        this.pointsData = pointsData;
    }

    /**
     * Net total is text defaulting to "0"; it is not computed from the other totals or charges.
     */
    public String getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(String netTotal) {
        this.netTotal = netTotal;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getSellerLatitude() {
        return sellerLatitude;
    }

    public void setSellerLatitude(String sellerLatitude) {
        this.sellerLatitude = sellerLatitude;
    }

    public String getSellerLongitude() {
        return sellerLongitude;
    }

    public void setSellerLongitude(String sellerLongitude) {
        this.sellerLongitude = sellerLongitude;
    }

    public int getOldQuoteId() {
        return oldQuoteId;
    }

    public void setOldQuoteId(int oldQuoteId) {
        this.oldQuoteId = oldQuoteId;
    }

    public int getDeliveryBoyID() {
        return deliveryBoyID;
    }

    public void setDeliveryBoyID(int deliveryBoyID) {
        this.deliveryBoyID = deliveryBoyID;
    }

    public int getOldPoNumber() {
        return oldPoNumber;
    }

    public void setOldPoNumber(int oldPoNumber) {
        this.oldPoNumber = oldPoNumber;
    }

    public String getRequestorVATCSTPer() {
        return requestorVATCSTPer;
    }

    public void setRequestorVATCSTPer(String requestorVATCSTPer) {
        this.requestorVATCSTPer = requestorVATCSTPer;
    }

    public String getLrno() {
        return lrno;
    }

    public void setLrno(String lrno) {
        this.lrno = lrno;
    }

    public String getTrackingno() {
        return trackingno;
    }

    public void setTrackingno(String trackingno) {
        this.trackingno = trackingno;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public int getBranchID() {
        return branchID;
    }

    public void setBranchID(int branchID) {
        this.branchID = branchID;
    }

    public String getPreferredDeliveryType() {
        return preferredDeliveryType;
    }

    public void setPreferredDeliveryType(String preferredDeliveryType) {
        this.preferredDeliveryType = preferredDeliveryType;
    }

    public String getPreferredStore() {
        return preferredStore;
    }

    public void setPreferredStore(String preferredStore) {
        this.preferredStore = preferredStore;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    /**
     * Gives "INR" on a new instance unless changed; an unparceled copy may give null if the sender
     * held null.
     */
    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Android looks up this static field by the name CREATOR to unparcel the class;
     * createFromParcel passes the parcel to the protected constructor, which must read in
     * writeToParcel's order.
     */
    public static final Creator<QuoteRequest> CREATOR = new Creator<QuoteRequest>() {
        @Override
        public QuoteRequest createFromParcel(Parcel in) {
            return new QuoteRequest(in);
        }

        @Override
        public QuoteRequest[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it.
            return new QuoteRequest[size];
        }
    };
}
