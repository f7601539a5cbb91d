/*
 * Declares an empty class with no fields or methods.
 */
package com.milalor.util;

public class BluetoothUtil {
}
