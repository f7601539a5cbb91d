/*
 * Declares FilterList, an empty class with no fields or methods.
 */
package com.pellaro.digitalcatalogue.filter;

public class FilterList {
}
