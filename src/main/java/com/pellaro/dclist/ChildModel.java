/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.pellaro.dclist;

public class ChildModel {
}
