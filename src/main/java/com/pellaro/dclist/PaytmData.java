/*
 * Holds the fields of one payment request and its outcome as plain properties, each read and
 * written through its own getter and setter with no checks, conversion or derived values.
 * Upper-case fields such as MID, ORDER_ID and TXN_AMOUNT keep those exact names in their
 * accessors, and every value except error and quoteId, the amount included, is stored as a String.
 * Implementing Serializable lets an instance be written out and read back whole through standard
 * Java serialization.
 */
package com.pellaro.dclist;

import java.io.Serializable;

public class PaytmData implements Serializable
{
	private String MID;
	private String CHANNEL_ID;
	private String MERC_UNQ_REF;
	private String CUST_ID;
	private String INDUSTRY_TYPE_ID;
	private String message;
	private String TXN_AMOUNT;
	private String paymentUrl;
	private String ORDER_ID;
	private String THEME;
	private String EMAIL;
	private String WEBSITE;
	private String transactionId;
	private String MSISDN;
	private String REQUEST_TYPE;
	/**
	 * Left unset, error is false, so an object that never had setError called reports no error.
	 */
	private boolean error;
	private String CALLBACK_URL;
	/**
	 * quoteId is a primitive int, so an unset quote reads as 0 rather than null.
	 */
	private int quoteId;
	private String paymentData;
	private String paymentStatus;
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	/**
	 * getError and isError below both return this same field; either can be used, and setError
	 * changes what both report.
	 */
	public boolean getError() {
		return error;
	}
	public void setError(boolean error) {
		this.error = error;
	}
	public int getQuoteId() {
		return quoteId;
	}
	public void setQuoteId(int quoteId) {
		this.quoteId = quoteId;
	}
	public String getPaymentData() {
		return paymentData;
	}
	public void setPaymentData(String paymentData) {
		this.paymentData = paymentData;
	}
	public String getPaymentStatus() {
		return paymentStatus;
	}
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}
	public String getPaymentUrl() {
		return paymentUrl;
	}
	public void setPaymentUrl(String paymentUrl) {
		this.paymentUrl = paymentUrl;
	}
	public String getCALLBACK_URL() {
		return CALLBACK_URL;
	}
	public void setCALLBACK_URL(String cALLBACK_URL) {
		this.CALLBACK_URL = cALLBACK_URL;
	}
	public String getCHANNEL_ID() {
		return CHANNEL_ID;
	}
	public void setCHANNEL_ID(String cHANNEL_ID) {
		this.CHANNEL_ID = cHANNEL_ID;
	}
	public String getCUST_ID() {
		return CUST_ID;
	}
	public void setCUST_ID(String cUST_ID) {
		this.CUST_ID = cUST_ID;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public void setEMAIL(String eMAIL) {
		this.EMAIL = eMAIL;
	}
	public boolean isError() {
		return error;
	}
	public String getINDUSTRY_TYPE_ID() {
		return INDUSTRY_TYPE_ID;
	}
	public void setINDUSTRY_TYPE_ID(String iNDUSTRY_TYPE_ID) {
		this.INDUSTRY_TYPE_ID = iNDUSTRY_TYPE_ID;
	}
	public String getMID() {
		return MID;
	}
	public void setMID(String mID) {
		this.MID = mID;
	}
	public String getORDER_ID() {
		return ORDER_ID;
	}
	public void setORDER_ID(String oRDER_ID) {
		this.ORDER_ID = oRDER_ID;
	}
	public String getREQUEST_TYPE() {
		return REQUEST_TYPE;
	}
	public void setREQUEST_TYPE(String rEQUEST_TYPE) {
		this.REQUEST_TYPE = rEQUEST_TYPE;
	}
	public String getTXN_AMOUNT() {
		return TXN_AMOUNT;
	}
	/**
	 * TXN_AMOUNT is stored as text exactly as given; no number format or rounding is applied here.
	 */
	public void setTXN_AMOUNT(String tXN_AMOUNT) {
		this.TXN_AMOUNT = tXN_AMOUNT;
	}
	public String getWEBSITE() {
		return WEBSITE;
	}
	public void setWEBSITE(String wEBSITE) {
		this.WEBSITE = wEBSITE;
	}
	public String getMERC_UNQ_REF() {
		return MERC_UNQ_REF;
	}
	public void setMERC_UNQ_REF(String mERC_UNQ_REF) {
		this.MERC_UNQ_REF = mERC_UNQ_REF;
	}
	public String getMSISDN() {
		return MSISDN;
	}
	public void setMSISDN(String mSISDN) {
		this.MSISDN = mSISDN;
	}
	public String getTHEME() {
		return THEME;
	}
	public void setTHEME(String tHEME) {
		this.THEME = tHEME;
	}
	/**
	 * toString prints only message, transactionId, error, quoteId, paymentData, paymentStatus and
	 * paymentUrl under the label "ClassPojo"; the upper-case request fields never appear, and null
	 * fields print as "null".
	 */
	@Override
	public String toString() {
		return "ClassPojo [message = "
				+ message + ", transactionId = "
				+ transactionId + ", error = "
				+ error + ", quoteId = "
				+ quoteId + ", paymentData = "
				+ paymentData + ", paymentStatus = "
				+ paymentStatus + ", paymentUrl = " + paymentUrl + "]";
	}
	
}
