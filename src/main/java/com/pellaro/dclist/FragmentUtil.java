/*
 * Declares a utility class that has no fields or methods.
 */
package com.pellaro.dclist;

public class FragmentUtil {
}
