/*
 * Stores one flat record of about a hundred named values, mostly as plain Strings, plus one nested
 * GSTInvoiceData object and an ArrayList of QuoteDetails entries. Callers fill it through the
 * setters and read it back through the matching getters. Nothing here validates, parses, computes
 * or cross-checks a value, so every total, rate, date and flag stays exactly the text it was last
 * set to. toString flattens every field into one line, in declaration order, for inspection.
 */
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * No constructor is declared, so Java supplies a public no-argument one, and every field starts as
 * null until its setter runs. There is no equals or hashCode override, so two instances holding
 * identical values still compare unequal and hash by identity, which matters if instances are put
 * in sets or used as map keys.
 */
public class Data
{
    /**
     * Money-like values such as this one are held as Strings, so any arithmetic needs the caller
     * to parse them first. A null or non-numeric value is accepted here and only fails at that
     * later parse.
     */
    private String deliveryCharges;

    private String totalFreightGST;

    /**
     * totalIGST, totalCGST, totalSGST and zeroIGST are four independent fields. Nothing here makes
     * one of them follow from another or prevents any combination of them being set together.
     */
    private String totalIGST;

    private String merchantId;

    /**
     * Dates are kept as text with no enforced format. Comparing two of them with String.compareTo
     * orders them by characters, not by time, unless the caller parses them first.
     */
    private String requestDate;

    private String requestorCity;

    private String requestorState;

    private String priceType;

    private String preferredDeliveryTime;

    private String poNumber;

    private String totalFreight;

    private String applyTax;

    private String totalInsurance;

    private String requestorRemarks;

    private String deliveryTrackingNumber;

    private String oldPoNumber;

    private String paymentMode;

    private String silverRate;

    private String customTotalAmount;

    /**
     * totalAmt1 to totalAmt7 are seven separate fields declared out of numeric order. Each has its
     * own getter and setter, and nothing here sums them or links them to grossTotal or netTotal.
     */
    private String totalAmt5;

    private String requestorEmail;

    private String totalAmt4;

    private String totalAmt7;

    private String totalAmt6;

    private String totalQty;

    private String requestorGSTNo;

    private String packinggst;

    private String courierId;

    private String transport;

    private String branchId;

    private String totalAmt1;

    private String totalAmt2;

    private String totalAmt3;

    /**
     * Besides quoteDetails, this is the only field that is not a String. It is held by reference,
     * so changes made through the object returned by getGstInvoiceData also show up in this
     * record.
     */
    private GSTInvoiceData gstInvoiceData;

    private String lrno;

    private String totalPacking;

    private String totalInsuranceGST;

    private String promoDiscount;

    private String voucherType;

    private String totalGrossWeight;

    private String currencySymbol;

    private String sellerId;

    private String requestorRole;

    private String requestorPincode;

    private String totalGrossQty;

    private String requestorCountry;

    private String registeredClientId;

    /**
     * Stays null until setQuoteDetails is called, so readers must handle null as well as an empty
     * list.
     */
    private ArrayList<QuoteDetails> quoteDetails;

    private String requestorCompany;

    private String SUID;

    private String orderName;

    private String insurancegst;

    private String requestorAddress;

    /**
     * Kept apart from netTotal, and neither value is derived from the other here. Keeping the two
     * consistent is left to whoever sets them.
     */
    private String netTotalWithoutRoundOff;

    private String invoiceCheck;

    private String pointsUsed;

    private String tableId;

    private String requestorName;

    private String freightgst;

    private String multiDiscountData;

    private String additionalCharges;

    private String oldQuoteId;

    private String quoteId;

    private String status;

    private String dispatchDate;

    private String totalCGST;

    private String requestorPriceVisibility;

    private String requestorClientType;

    private String storeId;

    private String insurance;

    private String grossTotal;

    private String requestorPhone;

    private String totalProductGST;

    private String clientDeleted;

    private String totalPackingGST;

    private String additionalDiscountStr;

    private String packing;

    private String totalAdditionalDiscount;

    private String additionalDiscount;

    private String deliveryBoyId;

    private String totalDiscount;

    private String totalPointsDiscount;

    private String invoiceDataUserId;

    private String totalNetWeight;

    private String salesPersonId;

    private String orderExpiryDate;

    private String agentId;

    private String voucherCheck;

    private String orderNo;

    private String voucherRealNo;

    private String netTotal;

    private String freight;

    private String goldRate;

    private String totalSGST;

    private String rating;

    private String quoteUID;

    /**
     * Last declared field, and therefore also the last name = value pair that toString emits.
     */
    private String zeroIGST;
    /**
     * This getter and every accessor below pass values straight through with no checks, trimming,
     * defaulting or copying. Setting null clears a field, and toString then prints null for it.
     */
    public String getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(String deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public String getTotalFreightGST() {
        return totalFreightGST;
    }

    public void setTotalFreightGST(String totalFreightGST) {
        this.totalFreightGST = totalFreightGST;
    }

    public String getTotalIGST() {
        return totalIGST;
    }

    public void setTotalIGST(String totalIGST) {
        this.totalIGST = totalIGST;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestorCity() {
        return requestorCity;
    }

    public void setRequestorCity(String requestorCity) {
        this.requestorCity = requestorCity;
    }

    public String getRequestorState() {
        return requestorState;
    }

    public void setRequestorState(String requestorState) {
        this.requestorState = requestorState;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getPreferredDeliveryTime() {
        return preferredDeliveryTime;
    }

    public void setPreferredDeliveryTime(String preferredDeliveryTime) {
        this.preferredDeliveryTime = preferredDeliveryTime;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    /**
     * Returned as raw text. Any reading of it as a yes/no switch depends on the exact text callers
     * store, because no conversion to boolean happens here.
     */
    public String getApplyTax() {
        return applyTax;
    }

    public void setApplyTax(String applyTax) {
        this.applyTax = applyTax;
    }

    public String getTotalInsurance() {
        return totalInsurance;
    }

    public void setTotalInsurance(String totalInsurance) {
        this.totalInsurance = totalInsurance;
    }

    public String getRequestorRemarks() {
        return requestorRemarks;
    }

    public void setRequestorRemarks(String requestorRemarks) {
        this.requestorRemarks = requestorRemarks;
    }

    public String getDeliveryTrackingNumber() {
        return deliveryTrackingNumber;
    }

    public void setDeliveryTrackingNumber(String deliveryTrackingNumber) {
        this.deliveryTrackingNumber = deliveryTrackingNumber;
    }

    public String getOldPoNumber() {
        return oldPoNumber;
    }

    public void setOldPoNumber(String oldPoNumber) {
        this.oldPoNumber = oldPoNumber;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getSilverRate() {
        return silverRate;
    }

    public void setSilverRate(String silverRate) {
        this.silverRate = silverRate;
    }

    public String getCustomTotalAmount() {
        return customTotalAmount;
    }

    public void setCustomTotalAmount(String customTotalAmount) {
        this.customTotalAmount = customTotalAmount;
    }

    public String getTotalAmt5() {
        return totalAmt5;
    }

    public void setTotalAmt5(String totalAmt5) {
        this.totalAmt5 = totalAmt5;
    }

    public String getRequestorEmail() {
        return requestorEmail;
    }

    public void setRequestorEmail(String requestorEmail) {
        this.requestorEmail = requestorEmail;
    }

    public String getTotalAmt4() {
        return totalAmt4;
    }

    public void setTotalAmt4(String totalAmt4) {
        this.totalAmt4 = totalAmt4;
    }

    public String getTotalAmt7() {
        return totalAmt7;
    }

    public void setTotalAmt7(String totalAmt7) {
        this.totalAmt7 = totalAmt7;
    }

    public String getTotalAmt6() {
        return totalAmt6;
    }

    public void setTotalAmt6(String totalAmt6) {
        this.totalAmt6 = totalAmt6;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getRequestorGSTNo() {
        return requestorGSTNo;
    }

    public void setRequestorGSTNo(String requestorGSTNo) {
        this.requestorGSTNo = requestorGSTNo;
    }

    public String getPackinggst() {
        return packinggst;
    }

    public void setPackinggst(String packinggst) {
        this.packinggst = packinggst;
    }

    public String getCourierId() {
        return courierId;
    }

    public void setCourierId(String courierId) {
        this.courierId = courierId;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getTotalAmt1() {
        return totalAmt1;
    }

    public void setTotalAmt1(String totalAmt1) {
        this.totalAmt1 = totalAmt1;
    }

    public String getTotalAmt2() {
        return totalAmt2;
    }

    public void setTotalAmt2(String totalAmt2) {
        this.totalAmt2 = totalAmt2;
    }

    public String getTotalAmt3() {
        return totalAmt3;
    }

    public void setTotalAmt3(String totalAmt3) {
        this.totalAmt3 = totalAmt3;
    }

    /**
     * Returns the stored reference rather than a copy, so changing the returned object changes
     * this record. The result is null if nothing was set.
     */
    public GSTInvoiceData getGstInvoiceData() {
        return gstInvoiceData;
    }

    /**
     * Stores the caller's reference directly, so later changes the caller makes to that object are
     * visible through this record as well.
     */
    public void setGstInvoiceData(GSTInvoiceData gstInvoiceData) {
        this.gstInvoiceData = gstInvoiceData;
    }

    public String getLrno() {
        return lrno;
    }

    public void setLrno(String lrno) {
        this.lrno = lrno;
    }

    public String getTotalPacking() {
        return totalPacking;
    }

    public void setTotalPacking(String totalPacking) {
        this.totalPacking = totalPacking;
    }

    public String getTotalInsuranceGST() {
        return totalInsuranceGST;
    }

    public void setTotalInsuranceGST(String totalInsuranceGST) {
        this.totalInsuranceGST = totalInsuranceGST;
    }

    public String getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(String promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public String getTotalGrossWeight() {
        return totalGrossWeight;
    }

    public void setTotalGrossWeight(String totalGrossWeight) {
        this.totalGrossWeight = totalGrossWeight;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getRequestorRole() {
        return requestorRole;
    }

    public void setRequestorRole(String requestorRole) {
        this.requestorRole = requestorRole;
    }

    public String getRequestorPincode() {
        return requestorPincode;
    }

    public void setRequestorPincode(String requestorPincode) {
        this.requestorPincode = requestorPincode;
    }

    public String getTotalGrossQty() {
        return totalGrossQty;
    }

    public void setTotalGrossQty(String totalGrossQty) {
        this.totalGrossQty = totalGrossQty;
    }

    public String getRequestorCountry() {
        return requestorCountry;
    }

    public void setRequestorCountry(String requestorCountry) {
        this.requestorCountry = requestorCountry;
    }

    public String getRegisteredClientId() {
        return registeredClientId;
    }

    public void setRegisteredClientId(String registeredClientId) {
        this.registeredClientId = registeredClientId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding, removing or reordering entries
     * through the result changes this record. The result is null if no list was ever set.
     */
    public ArrayList<QuoteDetails> getQuoteDetails() {
        return quoteDetails;
    }

    /**
     * Keeps the caller's list reference, so both sides share one list after this call. The
     * parameter is declared as ArrayList rather than List, so callers must pass that concrete type
     * or a subclass of it.
     */
    public void setQuoteDetails(ArrayList<QuoteDetails> quoteDetails) {
        this.quoteDetails = quoteDetails;
    }

    public String getRequestorCompany() {
        return requestorCompany;
    }

    public void setRequestorCompany(String requestorCompany) {
        this.requestorCompany = requestorCompany;
    }

    /**
     * The field name is all capitals. The getSUID and setSUID accessors use it unchanged.
     */
    public String getSUID() {
        return SUID;
    }

    public void setSUID(String SUID) {
        this.SUID = SUID;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getInsurancegst() {
        return insurancegst;
    }

    public void setInsurancegst(String insurancegst) {
        this.insurancegst = insurancegst;
    }

    public String getRequestorAddress() {
        return requestorAddress;
    }

    public void setRequestorAddress(String requestorAddress) {
        this.requestorAddress = requestorAddress;
    }

    public String getNetTotalWithoutRoundOff() {
        return netTotalWithoutRoundOff;
    }

    /**
     * Stored as given, with no rounding or comparison against netTotal.
     */
    public void setNetTotalWithoutRoundOff(String netTotalWithoutRoundOff) {
        this.netTotalWithoutRoundOff = netTotalWithoutRoundOff;
    }

    public String getInvoiceCheck() {
        return invoiceCheck;
    }

    public void setInvoiceCheck(String invoiceCheck) {
        this.invoiceCheck = invoiceCheck;
    }

    public String getPointsUsed() {
        return pointsUsed;
    }

    public void setPointsUsed(String pointsUsed) {
        this.pointsUsed = pointsUsed;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getRequestorName() {
        return requestorName;
    }

    public void setRequestorName(String requestorName) {
        this.requestorName = requestorName;
    }

    public String getFreightgst() {
        return freightgst;
    }

    public void setFreightgst(String freightgst) {
        this.freightgst = freightgst;
    }

    public String getMultiDiscountData() {
        return multiDiscountData;
    }

    public void setMultiDiscountData(String multiDiscountData) {
        this.multiDiscountData = multiDiscountData;
    }

    public String getAdditionalCharges() {
        return additionalCharges;
    }

    public void setAdditionalCharges(String additionalCharges) {
        this.additionalCharges = additionalCharges;
    }

    public String getOldQuoteId() {
        return oldQuoteId;
    }

    public void setOldQuoteId(String oldQuoteId) {
        this.oldQuoteId = oldQuoteId;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDispatchDate() {
        return dispatchDate;
    }

    public void setDispatchDate(String dispatchDate) {
        this.dispatchDate = dispatchDate;
    }

    public String getTotalCGST() {
        return totalCGST;
    }

    public void setTotalCGST(String totalCGST) {
        this.totalCGST = totalCGST;
    }

    public String getRequestorPriceVisibility() {
        return requestorPriceVisibility;
    }

    public void setRequestorPriceVisibility(String requestorPriceVisibility) {
        this.requestorPriceVisibility = requestorPriceVisibility;
    }

    public String getRequestorClientType() {
        return requestorClientType;
    }

    public void setRequestorClientType(String requestorClientType) {
        this.requestorClientType = requestorClientType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getInsurance() {
        return insurance;
    }

    public void setInsurance(String insurance) {
        this.insurance = insurance;
    }

    public String getGrossTotal() {
        return grossTotal;
    }

    public void setGrossTotal(String grossTotal) {
        this.grossTotal = grossTotal;
    }

    public String getRequestorPhone() {
        return requestorPhone;
    }

    public void setRequestorPhone(String requestorPhone) {
        this.requestorPhone = requestorPhone;
    }

    public String getTotalProductGST() {
        return totalProductGST;
    }

    public void setTotalProductGST(String totalProductGST) {
        this.totalProductGST = totalProductGST;
    }

    public String getClientDeleted() {
        return clientDeleted;
    }

    public void setClientDeleted(String clientDeleted) {
        this.clientDeleted = clientDeleted;
    }

    public String getTotalPackingGST() {
        return totalPackingGST;
    }

    public void setTotalPackingGST(String totalPackingGST) {
        this.totalPackingGST = totalPackingGST;
    }

    public String getAdditionalDiscountStr() {
        return additionalDiscountStr;
    }

    public void setAdditionalDiscountStr(String additionalDiscountStr) {
        this.additionalDiscountStr = additionalDiscountStr;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getTotalAdditionalDiscount() {
        return totalAdditionalDiscount;
    }

    public void setTotalAdditionalDiscount(String totalAdditionalDiscount) {
        this.totalAdditionalDiscount = totalAdditionalDiscount;
    }

    public String getAdditionalDiscount() {
        return additionalDiscount;
    }

    public void setAdditionalDiscount(String additionalDiscount) {
        this.additionalDiscount = additionalDiscount;
    }

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getTotalPointsDiscount() {
        return totalPointsDiscount;
    }

    public void setTotalPointsDiscount(String totalPointsDiscount) {
        this.totalPointsDiscount = totalPointsDiscount;
    }

    public String getInvoiceDataUserId() {
        return invoiceDataUserId;
    }

    public void setInvoiceDataUserId(String invoiceDataUserId) {
        this.invoiceDataUserId = invoiceDataUserId;
    }

    public String getTotalNetWeight() {
        return totalNetWeight;
    }

    public void setTotalNetWeight(String totalNetWeight) {
        this.totalNetWeight = totalNetWeight;
    }

    public String getSalesPersonId() {
        return salesPersonId;
    }

    public void setSalesPersonId(String salesPersonId) {
        this.salesPersonId = salesPersonId;
    }

    public String getOrderExpiryDate() {
        return orderExpiryDate;
    }

    public void setOrderExpiryDate(String orderExpiryDate) {
        this.orderExpiryDate = orderExpiryDate;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getVoucherCheck() {
        return voucherCheck;
    }

    public void setVoucherCheck(String voucherCheck) {
        this.voucherCheck = voucherCheck;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getVoucherRealNo() {
        return voucherRealNo;
    }

    public void setVoucherRealNo(String voucherRealNo) {
        this.voucherRealNo = voucherRealNo;
    }

    public String getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(String netTotal) {
        this.netTotal = netTotal;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoldRate() {
        return goldRate;
    }

    public void setGoldRate(String goldRate) {
        this.goldRate = goldRate;
    }

    public String getTotalSGST() {
        return totalSGST;
    }

    public void setTotalSGST(String totalSGST) {
        this.totalSGST = totalSGST;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getQuoteUID() {
        return quoteUID;
    }

    public void setQuoteUID(String quoteUID) {
        this.quoteUID = quoteUID;
    }

    public String getZeroIGST() {
        return zeroIGST;
    }

    public void setZeroIGST(String zeroIGST) {
        this.zeroIGST = zeroIGST;
    }

    /**
     * Builds a new string on every call and caches nothing, joining about a hundred fields with
     * plain concatenation.
     */
    @Override
    public String toString() {
        // Emits every field as name = value in declaration order inside a fixed ClassPojo [ ... ]
        // wrapper. Java string concatenation renders a null field as the text null. For example,
        // if only quoteId was set to Q1, the result starts with ClassPojo [deliveryCharges = null
        // and contains quoteId = Q1. gstInvoiceData is rendered through its own toString.
        // quoteDetails uses ArrayList.toString, giving a bracketed, comma-separated list of its
        // elements' toString output. The string also includes the requestor name, email, phone and
        // address values, so anything that logs it writes those values out too.
        return "ClassPojo [deliveryCharges = "+deliveryCharges+", totalFreightGST = "+totalFreightGST+", totalIGST = "+totalIGST+", merchantId = "+merchantId+", requestDate = "+requestDate+", requestorCity = "+requestorCity+", requestorState = "+requestorState+", priceType = "+priceType+", preferredDeliveryTime = "+preferredDeliveryTime+", poNumber = "+poNumber+", totalFreight = "+totalFreight+", applyTax = "+applyTax+", totalInsurance = "+totalInsurance+", requestorRemarks = "+requestorRemarks+", deliveryTrackingNumber = "+deliveryTrackingNumber+", oldPoNumber = "+oldPoNumber+", paymentMode = "+paymentMode+", silverRate = "+silverRate+", customTotalAmount = "+customTotalAmount+", totalAmt5 = "+totalAmt5+", requestorEmail = "+requestorEmail+", totalAmt4 = "+totalAmt4+", totalAmt7 = "+totalAmt7+", totalAmt6 = "+totalAmt6+", totalQty = "+totalQty+", requestorGSTNo = "+requestorGSTNo+", packinggst = "+packinggst+", courierId = "+courierId+", transport = "+transport+", branchId = "+branchId+", totalAmt1 = "+totalAmt1+", totalAmt2 = "+totalAmt2+", totalAmt3 = "+totalAmt3+", gstInvoiceData = "+gstInvoiceData+", lrno = "+lrno+", totalPacking = "+totalPacking+", totalInsuranceGST = "+totalInsuranceGST+", promoDiscount = "+promoDiscount+", voucherType = "+voucherType+", totalGrossWeight = "+totalGrossWeight+", currencySymbol = "+currencySymbol+", sellerId = "+sellerId+", requestorRole = "+requestorRole+", requestorPincode = "+requestorPincode+", totalGrossQty = "+totalGrossQty+", requestorCountry = "+requestorCountry+", registeredClientId = "+registeredClientId+", quoteDetails = "+quoteDetails+", requestorCompany = "+requestorCompany+", SUID = "+SUID+", orderName = "+orderName+", insurancegst = "+insurancegst+", requestorAddress = "+requestorAddress+", netTotalWithoutRoundOff = "+netTotalWithoutRoundOff+", invoiceCheck = "+invoiceCheck+", pointsUsed = "+pointsUsed+", tableId = "+tableId+", requestorName = "+requestorName+", freightgst = "+freightgst+", multiDiscountData = "+multiDiscountData+", additionalCharges = "+additionalCharges+", oldQuoteId = "+oldQuoteId+", quoteId = "+quoteId+", status = "+status+", dispatchDate = "+dispatchDate+", totalCGST = "+totalCGST+", requestorPriceVisibility = "+requestorPriceVisibility+", requestorClientType = "+requestorClientType+", storeId = "+storeId+", insurance = "+insurance+", grossTotal = "+grossTotal+", requestorPhone = "+requestorPhone+", totalProductGST = "+totalProductGST+", clientDeleted = "+clientDeleted+", totalPackingGST = "+totalPackingGST+", additionalDiscountStr = "+additionalDiscountStr+", packing = "+packing+", totalAdditionalDiscount = "+totalAdditionalDiscount+", additionalDiscount = "+additionalDiscount+", deliveryBoyId = "+deliveryBoyId+", totalDiscount = "+totalDiscount+", totalPointsDiscount = "+totalPointsDiscount+", invoiceDataUserId = "+invoiceDataUserId+", totalNetWeight = "+totalNetWeight+", salesPersonId = "+salesPersonId+", orderExpiryDate = "+orderExpiryDate+", agentId = "+agentId+", voucherCheck = "+voucherCheck+", orderNo = "+orderNo+", voucherRealNo = "+voucherRealNo+", netTotal = "+netTotal+", freight = "+freight+", goldRate = "+goldRate+", totalSGST = "+totalSGST+", rating = "+rating+", quoteUID = "+quoteUID+", zeroIGST = "+zeroIGST+"]";
    }
}
