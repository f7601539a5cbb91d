/*
 * A contract for keeping two separate lists, one of Product and one of ProductData, each with its
 * own set, get and clear operations.
 */
package com.pellaro.services;

import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;

import java.util.ArrayList;

public interface ProductDao
{
	void setProducts(ArrayList<Product> arrayList);
	ArrayList<Product> getProductList();
	void clearProducts();
	void setProductInfo(ArrayList<ProductData> arrayList);
	ArrayList<ProductData> getProductInfo();
	void clearProductInfo();
}
