/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.pellaro.dclist;

public class UserProfile {
}
