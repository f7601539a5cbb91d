/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.pellaro.dclist;

public class GSTInvoiceData {
}
