/*
 * Orders products by price: ascending when AppProperty.sortBy equals "asc" ignoring case,
 * descending otherwise, and 0 for equal prices. A price is getPriceToShow parsed as a double. An
 * empty or "Multiple" value falls back to getPrice1 of element 0 of
 * Constants.productData.get(product id), and any failure leaves the price at 0.0.
 */
package com.milalor.util;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;

import java.util.Comparator;

public class PriceComparator implements Comparator<Product> {

    @Override
    public int compare(Product product1, Product product2) {
        String price1 = product1.getPriceToShow();
        String price2 = product2.getPriceToShow();
        double price1int = 0.0;
        double price2int = 0.0;
        try {
            // Example: "12.5" against "Multiple" whose first entry has price1 10.0 gives 12.5 and
            // 10.0, so ascending returns 1 and descending returns -1.
            if (price1.equalsIgnoreCase("") || price1.equalsIgnoreCase("Multiple")){
                price1int =  Constants.productData.get(product1.getProductId().intValue()).get(0).getPrice1();
            }
            else{
                price1int =  Double.parseDouble(product1.getPriceToShow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (price2.equalsIgnoreCase("") || price2.equalsIgnoreCase("Multiple")){
                price2int =  Constants.productData.get(product2.getProductId().intValue()).get(0).getPrice1();
            }
            else{
                price2int =  Double.parseDouble(product2.getPriceToShow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (AppProperty.sortBy.equalsIgnoreCase("asc")) {
                if (price1int < price2int) return -1;
                if (price1int > price2int) return 1;
            } else { // Desc
                if (price1int > price2int) return -1;
                if (price1int < price2int) return 1;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
