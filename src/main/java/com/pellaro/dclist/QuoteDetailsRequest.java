/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.pellaro.dclist;

public class QuoteDetailsRequest {
}
