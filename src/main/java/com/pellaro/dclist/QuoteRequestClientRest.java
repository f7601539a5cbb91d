/*
 * Holds one quote or order request as a mutable bean: requestor contact and tax details, delivery
 * and transport choices, payment and gateway values, discount settings, and the line items in
 * quoteDetails. Each getter and setter only reads or writes its own field, with no validation,
 * conversion or cross-field check. Any rule that links two fields must therefore be kept by the
 * callers. Copies come from clone, which copies the fields one for one. Unset ints, longs and
 * doubles read as zero and unset strings as null, apart from the few fields given explicit
 * starting values below.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Implementing Cloneable is what lets the inherited Object.clone, called from clone below, copy
 * the object instead of throwing CloneNotSupportedException.
 */
public class QuoteRequestClientRest implements Cloneable
{

	private int paymentId;
	private int merchantId;
	private int registeredClientId;
	private String clientGCMKey;
	/**
	 * Starts as null, so getQuoteDetails returns null until a list is set. The setter stores the
	 * caller's own list rather than a copy, so later changes to that list show through this
	 * object.
	 */
	private ArrayList<QuoteDetailsRequestRest> quoteDetails;
	private String promo;
	private String requestorName;
	private String requestorEmail;
	private String requestorPhone;
	private String requestorCompany;
	private String requestorCity;
	private String requestorAddress;
	private String requestorLandmark;
	private String requestorTIN;
	private String requestorVAT;
	private String requestorCST;
	private String requestorGSTNo;
	private String requestorRemarks;
	private String requestorState;
	private String requestorCountry;
	private String requestorTaxType;
	private String modeOfTransport;
	private String paymentType;
	private String orderType;
	private String floor;
	private String landmark;
	private String preferredCourier;
	private String preferredTransport;
	/**
	 * preferredDeliveryTime is a long and preferredDeliveryTimeToDisplay is a separate string.
	 * Neither setter derives or updates the other, so setting one leaves the other as it was.
	 */
	private long preferredDeliveryTime;
	private String preferredDeliveryTimeToDisplay;
	/**
	 * An int with no initializer, so it reads as 0 until setOldQuoteId is called.
	 */
	private int oldQuoteId;
	/**
	 * Stored exactly as given, with no rounding and no sign check, so a negative amount is kept as
	 * it is.
	 */
	private double additionalCharges;
	private String status;
	private String branchAddress;
	private String lrno;
	private String transport;
	private String esugam;
	private String trackingno;
	private String orderNo;
	/**
	 * storeId and sellerId start at 0 explicitly, the same value an int field gets by default, so
	 * an id that was never set reads as 0.
	 */
	private int storeId=0;
	private int sellerId=0;
	private String paymentDetails;
	private String paymentGateway;
	private String checksum;
	private String transactionID;
	private String paymentStatus;
	private String paymentMode;
	/**
	 * Read through isOnlinePayment and written through setOnlinePayment, so JavaBeans
	 * introspection sees a property named onlinePayment while the field keeps the is prefix.
	 * isWebPanel follows the same pattern.
	 */
	private boolean isOnlinePayment;

	/**
	 * Both coordinates are kept as strings, not numbers, and are returned exactly as set, with no
	 * parsing or range check.
	 */
	private String latitude,longitude;

	private String formData;
	/**
	 * Starts false, so the object reads as false here unless setWebPanel(true) is called.
	 */
	private boolean isWebPanel=false;
	private String requestorClientType;
	private String rackNo;

	private String referenceNo;
	private String orderName;
	private long orderDate;

	/**
	 * Starts at 0 and holds whatever int the caller sets; no range is enforced.
	 */
	private int invoiceCheck=0;

	/**
	 * additionalDiscount and additionalDiscountStr are set independently and neither setter
	 * touches the other. A value such as 5.0 and a text such as "5" must be kept in step by the
	 * caller.
	 */
	private double additionalDiscount;
	private String additionalDiscountStr;

	private String additionalData;

    /**
     * Both rates start at 0.0 and are stored exactly as their setters receive them.
     */
    private double silverRate=0,goldRate=0;

    private String voucherType;

    private String shippingAddress;
    /**
     * pincode and courierId have no initializer, so both read as 0 until their setters are called.
     */
    private int pincode,courierId;

    private boolean redeemPoints;
	private String voucherRealNo;

	/**
	 * Kept as one opaque string; nothing here parses it or relates it to the other discount
	 * fields.
	 */
	private String multiDiscountData;

	/**
	 * salesPersonId, agentId, branchId and SUID all start at 0, matching the int default.
	 */
	private int salesPersonId = 0;
	private int agentId = 0;
	private int branchId = 0,SUID=0;

	/**
	 * Like orderDate and preferredDeliveryTime, this is a raw long with no unit conversion here,
	 * and it reads 0 until set.
	 */
	private long orderExpiryDate;
    private int tableId;

	private String source;

	/**
	 * Stored without a range check, so any int, including a negative one, is kept.
	 */
	private int rating;
    private String remarks;

	/**
	 * Both PNRVoucherNo and commission are strings, so commission is kept as text rather than as a
	 * number.
	 */
	private String PNRVoucherNo,commission;
	/**
	 * hasdiscount and voucherCheck start false and are read through isHasdiscount and
	 * isVoucherCheck.
	 */
	private boolean hasdiscount,voucherCheck;

	private String clientCaptureData;
	/**
	 * Reads 0 until setInvoiceDataUserId is called.
	 */
	private int invoiceDataUserId;

	/**
	 * Starts false, like every boolean field here except orderWiseDiscount.
	 */
	private boolean dontCreatePartialOrder;

	/**
	 * quotationValidity and Notes start as empty strings rather than null. Their getters therefore
	 * return a non-null value until a caller explicitly sets null.
	 */
	private String quotationValidity="",Notes="";
	/**
	 * This is the only boolean field that starts true, so an object that never calls
	 * setOrderWiseDiscount reads true.
	 */
	private boolean orderWiseDiscount=true;
	/**
	 * Starts as an empty string and is stored as text. Nothing here relates it to
	 * additionalDiscount or orderWiseDiscount.
	 */
	private String orderDiscount="";


	public int getAgentId() {
		return agentId;
	}

	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}

	public int getSalesPersonId() {
		return salesPersonId;
	}

	public void setSalesPersonId(int salesPersonId) {
		this.salesPersonId = salesPersonId;
	}

	public String getTransactionID() {
		return transactionID;
	}
	public void setTransactionID(String transactionID) {
		this.transactionID = transactionID;
	}
	public String getPaymentDetails() {
		return paymentDetails;
	}
	public void setPaymentDetails(String paymentDetails) {
		this.paymentDetails = paymentDetails;
	}
	public String getPaymentStatus() {
		return paymentStatus;
	}
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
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
	public String getRequestorCompany() {
		return requestorCompany;
	}
	public void setRequestorCompany(String requestorCompany) {
		this.requestorCompany = requestorCompany;
	}
	public String getRequestorCity() {
		return requestorCity;
	}
	public void setRequestorCity(String requestorCity) {
		this.requestorCity = requestorCity;
	}
	public String getRequestorTIN() {
		return requestorTIN;
	}
	public void setRequestorTIN(String requestorTIN) {
		this.requestorTIN = requestorTIN;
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
	public String getRequestorRemarks() {
		return requestorRemarks;
	}
	public void setRequestorRemarks(String requestorRemarks) {
		this.requestorRemarks = requestorRemarks;
	}
	public String getRequestorGSTNo() {
		return requestorGSTNo;
	}
	public void setRequestorGSTNo(String requestorGSTNo) {
		this.requestorGSTNo = requestorGSTNo;
	}
	public String getModeOfTransport() {
		return modeOfTransport;
	}
	public void setModeOfTransport(String modeOfTransport) {
		this.modeOfTransport = modeOfTransport;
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
	 * Returns the stored list itself, not a copy. A caller that adds or removes items changes this
	 * request directly.
	 */
	public ArrayList<QuoteDetailsRequestRest> getQuoteDetails() {
		return quoteDetails;
	}
	public void setQuoteDetails(ArrayList<QuoteDetailsRequestRest> quoteDetails) {
		this.quoteDetails = quoteDetails;
	}
	public String getPromo() {
		return promo;
	}
	public void setPromo(String promo) {
		this.promo = promo;
	}
	public String getRequestorAddress() {
		return requestorAddress;
	}
	public void setRequestorAddress(String requestorAddress) {
		this.requestorAddress = requestorAddress;
	}
	public String getRequestorTaxType() {
		return requestorTaxType;
	}
	public void setRequestorTaxType(String requestorTaxType) {
		this.requestorTaxType = requestorTaxType;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getFloor() {
		return floor;
	}
	public void setFloor(String floor) {
		this.floor = floor;
	}
	public String getLandmark() {
		return landmark;
	}
	public void setLandmark(String landmark) {
		this.landmark = landmark;
	}
	public String getPreferredCourier() {
		return preferredCourier;
	}
	public void setPreferredCourier(String preferredCourier) {
		this.preferredCourier = preferredCourier;
	}
	public long getPreferredDeliveryTime() {
		return preferredDeliveryTime;
	}
	public void setPreferredDeliveryTime(long preferredDeliveryTime) {
		this.preferredDeliveryTime = preferredDeliveryTime;
	}
	public String getPreferredDeliveryTimeToDisplay() {
		return preferredDeliveryTimeToDisplay;
	}
	public void setPreferredDeliveryTimeToDisplay(
			String preferredDeliveryTimeToDisplay) {
		this.preferredDeliveryTimeToDisplay = preferredDeliveryTimeToDisplay;
	}
	public int getOldQuoteId() {
		return oldQuoteId;
	}
	public void setOldQuoteId(int oldQuoteId) {
		this.oldQuoteId = oldQuoteId;
	}
	public double getAdditionalCharges() {
		return additionalCharges;
	}
	public void setAdditionalCharges(double additionalCharges) {
		this.additionalCharges = additionalCharges;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getBranchAddress() {
		return branchAddress;
	}
	public void setBranchAddress(String branchAddress) {
		this.branchAddress = branchAddress;
	}
	public String getLrno() {
		return lrno;
	}
	public void setLrno(String lrno) {
		this.lrno = lrno;
	}
	public String getTransport() {
		return transport;
	}
	public void setTransport(String transport) {
		this.transport = transport;
	}
	public String getEsugam() {
		return esugam;
	}
	public void setEsugam(String esugam) {
		this.esugam = esugam;
	}
	public String getTrackingno() {
		return trackingno;
	}
	public void setTrackingno(String trackingno) {
		this.trackingno = trackingno;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public int getSellerId() {
		return sellerId;
	}
	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}
	public boolean isOnlinePayment() {
		return isOnlinePayment;
	}
	public void setOnlinePayment(boolean isOnlinePayment) {
		this.isOnlinePayment = isOnlinePayment;
	}
	public String getPaymentGateway() {
		return paymentGateway;
	}
	public void setPaymentGateway(String paymentGateway) {
		this.paymentGateway = paymentGateway;
	}
	public String getChecksum() {
		return checksum;
	}
	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	public int getPaymentId() {
		return paymentId;
	}
	public void setPaymentId(int paymentId) {
		this.paymentId = paymentId;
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


	public String getFormData() {
		return formData;
	}

	public void setFormData(String formData) {
		this.formData = formData;
	}

	public boolean isWebPanel() {
		return isWebPanel;
	}

	public void setWebPanel(boolean isWebPanel) {
		this.isWebPanel = isWebPanel;
	}

	public String getRequestorClientType() {
		return requestorClientType;
	}

	public void setRequestorClientType(String requestorClientType) {
		this.requestorClientType = requestorClientType;
	}


	public String getRackNo() {
		return rackNo;
	}

	public void setRackNo(String rackNo) {
		this.rackNo = rackNo;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public long getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(long orderDate) {
		this.orderDate = orderDate;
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

	public int getInvoiceCheck() {
		return invoiceCheck;
	}

	public void setInvoiceCheck(int invoiceCheck) {
		this.invoiceCheck = invoiceCheck;
	}


	public double getAdditionalDiscount() {
		return additionalDiscount;
	}

	public void setAdditionalDiscount(double additionalDiscount) {
		this.additionalDiscount = additionalDiscount;
	}

	public String getAdditionalDiscountStr() {
		return additionalDiscountStr;
	}

	public void setAdditionalDiscountStr(String additionalDiscountStr) {
		this.additionalDiscountStr = additionalDiscountStr;
	}

	public String getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(String additionalData) {
		this.additionalData = additionalData;
	}

	public double getSilverRate() {
		return silverRate;
	}

	public void setSilverRate(double silverRate) {
		this.silverRate = silverRate;
	}

	public double getGoldRate() {
		return goldRate;
	}

	public void setGoldRate(double goldRate) {
		this.goldRate = goldRate;
	}

	public String getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(String voucherType) {
		this.voucherType = voucherType;
	}

	public String getShippingAddress() {
		return shippingAddress;
	}

	public void setShippingAddress(String shippingAddress) {
		this.shippingAddress = shippingAddress;
	}

	/**
	 * Returns a field-by-field copy from Object.clone. Numbers and booleans are copied by value,
	 * while the quoteDetails list and the strings are shared references. Adding an item to the
	 * copy's list therefore also changes the original's list. Callers must still handle
	 * CloneNotSupportedException, because the declared throws clause remains, and must cast the
	 * Object result back to QuoteRequestClientRest.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public int getPincode() {
		return pincode;
	}

	public void setPincode(int pincode) {
		this.pincode = pincode;
	}

	public int getCourierId() {
		return courierId;
	}

	public void setCourierId(int courierId) {
		this.courierId = courierId;
	}

	public boolean isRedeemPoints() {
		return redeemPoints;
	}

	public void setRedeemPoints(boolean redeemPoints) {
		this.redeemPoints = redeemPoints;
	}

	public String getVoucherRealNo() {
		return voucherRealNo;
	}

	public void setVoucherRealNo(String voucherRealNo) {
		this.voucherRealNo = voucherRealNo;
	}


	public String getMultiDiscountData() {
		return multiDiscountData;
	}

	public void setMultiDiscountData(String multiDiscountData) {
		this.multiDiscountData = multiDiscountData;
	}

	public int getBranchId() {
		return branchId;
	}

	public void setBranchId(int branchId) {
		this.branchId = branchId;
	}

	/**
	 * The getter and setter keep the all-capitals name SUID, so the JavaBeans property name
	 * differs from a lower-camel one.
	 */
	public int getSUID() {
		return SUID;
	}

	public void setSUID(int SUID) {
		this.SUID = SUID;
	}

	public int getTableId() {
		return tableId;
	}

	public void setTableId(int tableId) {
		this.tableId = tableId;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public boolean isVoucherCheck() {
		return voucherCheck;
	}

	public void setVoucherCheck(boolean voucherCheck) {
		this.voucherCheck = voucherCheck;
	}

	public long getOrderExpiryDate() {
		return orderExpiryDate;
	}

	public void setOrderExpiryDate(long orderExpiryDate) {
		this.orderExpiryDate = orderExpiryDate;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getPNRVoucherNo() {
		return PNRVoucherNo;
	}

	public void setPNRVoucherNo(String PNRVoucherNo) {
		this.PNRVoucherNo = PNRVoucherNo;
	}

	public boolean isHasdiscount() {
		return hasdiscount;
	}

	public void setHasdiscount(boolean hasdiscount) {
		this.hasdiscount = hasdiscount;
	}

	public String getClientCaptureData() {
		return clientCaptureData;
	}

	public void setClientCaptureData(String clientCaptureData) {
		this.clientCaptureData = clientCaptureData;
	}

	public int getInvoiceDataUserId() {
		return invoiceDataUserId;
	}

	public void setInvoiceDataUserId(int invoiceDataUserId) {
		this.invoiceDataUserId = invoiceDataUserId;
	}

	public boolean isDontCreatePartialOrder() {
		return dontCreatePartialOrder;
	}

	public void setDontCreatePartialOrder(boolean dontCreatePartialOrder) {
		this.dontCreatePartialOrder = dontCreatePartialOrder;
	}

	public String getRequestorLandmark() {
		return requestorLandmark;
	}

	public void setRequestorLandmark(String requestorLandmark) {
		this.requestorLandmark = requestorLandmark;
	}

    public String getPreferredTransport() {
        return preferredTransport;
    }

    public void setPreferredTransport(String preferredTransport) {
        this.preferredTransport = preferredTransport;
    }

	public String getQuotationValidity() {
		return quotationValidity;
	}

	public void setQuotationValidity(String quotationValidity) {
		this.quotationValidity = quotationValidity;
	}

	public String getNotes() {
		return Notes;
	}

	/**
	 * Assigns the capitalised Notes field; because the parameter is lowercase notes, the two names
	 * never clash and no this qualifier is needed.
	 */
	public void setNotes(String notes) {
		Notes = notes;
	}

	public boolean isOrderWiseDiscount() {
		return orderWiseDiscount;
	}

	public void setOrderWiseDiscount(boolean orderWiseDiscount) {
		this.orderWiseDiscount = orderWiseDiscount;
	}

	public String getOrderDiscount() {
		return orderDiscount;
	}

	public void setOrderDiscount(String orderDiscount) {
		this.orderDiscount = orderDiscount;
	}
}
