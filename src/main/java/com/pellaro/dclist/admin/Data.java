package com.pellaro.dclist.admin;

/**
 * One product record of apirequest/product/load (ProductResponse.data).
 */
public class Data {
}
