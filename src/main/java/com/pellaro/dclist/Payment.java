/*
 * Read-only payment record: customer, date, payment type, cash and cheque amounts and opening
 * balance. All values are strings with getters only, so no arithmetic happens here.
 */
package com.pellaro.dclist;

public class Payment {

    private String customerName;
    private String date;
    private String paymenttype;
    private String cashAmount;
    private String checkAmount;
    private String openingBalance;

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return date;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public String getCheckAmount() {
        return checkAmount;
    }

    public String getOpeningBalance() {
        return openingBalance;
    }
}
