/*
 * Sorts Product objects using global settings that are read on every comparison.
 * AppProperty.selected picks name or item code, and AppProperty.sortBy picks ascending; any other
 * sortBy value means descending. Any other selection falls back to ascending name order.
 */
package com.pellaro.digitalcatalogue;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;

import java.util.Comparator;

public class SortProducts {

	public static ProductComparator comparator = new ProductComparator();

	public static class ProductComparator implements Comparator<Product> {

		@Override
		public int compare(Product pro1, Product pro2) {

			// Both values are uppercased first, so "apple" vs "Banana" compares "APPLE" < "BANANA"
			// and ascending puts apple first. Because the settings are read on each call, they
			// must not change during a sort.
			if (AppProperty.selected.equalsIgnoreCase("Name")) {
				String key1 = pro1.getName().toUpperCase();
				String key2 = pro2.getName().toUpperCase();
				if (AppProperty.sortBy.equalsIgnoreCase("asc"))
					return key1.compareTo(key2);
				else
					return key2.compareTo(key1);
			} else if (AppProperty.selected.equalsIgnoreCase("ItemCode")) {
				String key1 = pro1.getItemCode().toUpperCase();
				String key2 = pro2.getItemCode().toUpperCase();
				if (AppProperty.sortBy.equalsIgnoreCase("asc"))
					return key1.compareTo(key2);
				else
					return key2.compareTo(key1);
			}

			else {

				String key1 = pro1.getName().toUpperCase();
				String key2 = pro2.getName().toUpperCase();
				return key1.compareTo(key2);

			}
		}
	}
}
