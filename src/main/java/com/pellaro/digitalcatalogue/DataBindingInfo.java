/*
 * Empty class with no members.
 */
package com.pellaro.digitalcatalogue;

public class DataBindingInfo {
}
