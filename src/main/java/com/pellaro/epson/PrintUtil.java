/*
 * Builds fixed-width plain-text receipt sections (header, item table with totals, and footer) in a
 * wide layout and in narrower BlueTooth layouts. The narrow layouts include a two-line-per-item
 * jewellery table and a reprint of that table from a saved QuoteRequest. Seller details come from
 * the JSON in AppProperty.buyerGstData when it parses to an object, otherwise from ClientConfig.
 * Cart rows come from the shared AppProperty.nextaurantCartData list, except in the reprint
 * method. Bill numbers are the stored "ordernum" preference plus one for a fresh print, or a
 * caller-supplied value on reprint, and nothing here writes that preference back; two merchant
 * paths switch labels, totals and the footer.
 */
package com.pellaro.epson;

import com.google.gson.Gson;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.GstData;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PrintUtil {
    /**
     * Holds the cleaned printed total from the most recent body method; each of the four body
     * methods resets it to "0" and overwrites it, so it is shared state that reflects only the
     * latest call.
     */
    private static String nettotal="0";

    /**
     * Builds the wide header: seller address, GSTIN, current date and time, and bill number, one
     * per line. When isReprint is false, orderno is ignored.
     */
    public static String getHeader(boolean isReprint,int orderno){
    	String sellerCompname =  ClientConfig.brandName;
        String sellerAddress = ClientConfig.forcity;
        String sellerEmail = ClientConfig.email;
        String sellerContact = ClientConfig.call;
        String sellerGSTNo="";

        Gson gson = new Gson();
        // The parsed GST data replaces the ClientConfig defaults only when parsing yields an
        // object; a null result keeps the defaults and leaves GSTIN blank.
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);

        if(gstData != null){
            sellerCompname = gstData.getSellerCompany();
            sellerAddress = gstData.getSellerAddress().trim();
            sellerEmail = gstData.getSellerEmail();
            sellerContact = gstData.getSellerContact();
            sellerGSTNo = gstData.getSellerGSTNo();
        }

        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");
        String strDate = dateFormat.format(cal.getTime());
        int billNumber= PreferenceManager.getUserIntPreference(UILApplication.getAppContext(), "ordernum",0);

        StringBuilder builder = new StringBuilder();
        builder.append(sellerAddress);
        builder.append("\nGSTIN:");
        builder.append(sellerGSTNo);
        builder.append("\n");
        builder.append(strDate);
        builder.append("\n");

        builder.append("Bill No:");
        // Example: with 41 stored, a fresh print shows "Bill No:42" while a reprint of order 17
        // shows "Bill No:17"; with nothing stored the fallback 0 makes a fresh print show 1.
        if(!isReprint){
           billNumber++;
        }
        else{
            billNumber=orderno;
        }
        builder.append(billNumber);
        return builder.toString();
    }
    
    /**
     * Wide footer: the GST data's first footer line framed by dash runs, or a default greeting
     * when the GST JSON does not parse to an object; the leading newline separates it from the
     * body.
     */
    public static String getFooter(){
    	StringBuilder builder1 = new StringBuilder();
    	
    	Gson gson = new Gson();
    	GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);

    	if(gstData != null){
    		builder1.append("\n--------------");
    		builder1.append(gstData.getFooter1());
    		builder1.append("--------------");
    	}
    	else{
    		builder1.append("\n--------------Visit again--------------");
    	}
    	return builder1.toString();
    }
    
    /**
     * Wide body: a column heading between two underline rows, one line per cart item, then sub
     * total, discount, two inclusive-tax labels, round-off and rounded net total. The 24/4/1/6/1/8
     * widths in the heading and item formats must stay in step for the columns to line up.
     */
    public static String getPrintTextNextaurant() {
        String printText = "";
        int totalQty = 0;
        double cartVal;
        double total=0.0;
        DecimalFormat df=new DecimalFormat("0.00");
        printText+="\n";
        // Asterisks are stripped from the underline resource, so only its other characters print.
        printText+=UILApplication.getAppContext().getString(R.string.underline_epson).replaceAll("\\*","");
        printText+="\n"+String.format("%-24s %4s %-1s %6s %1s%8s", "Particulars","Qty","x","Rate","=","Amount\n");
        printText+=UILApplication.getAppContext().getString(R.string.underline_epson).replaceAll("\\*","");
        try {
            for (int i = 0; i < AppProperty.nextaurantCartData.size(); i++) {
                String productName = AppProperty.nextaurantCartData.get(i).getItemName();
                // Names of 24 or more characters are cut to 22 plus "..", exactly filling the
                // 24-wide column; a 30-character name prints its first 22 characters then "..".
                if(productName.length()>=24){
                    productName=productName.substring(0,22)+"..";
                }
                double rate = 0.0;
                int qty = 0;
                // A bad quantity leaves both qty and rate at zero because rate is parsed second. A
                // good quantity with a bad rate keeps qty but prices the line at zero. Either way
                // the loop goes on.
                try {
                    qty = Integer.parseInt(AppProperty.nextaurantCartData.get(i).getItemQty());
                    rate = Double.parseDouble(AppProperty.nextaurantCartData.get(i).getItemRate());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                cartVal = qty * rate;

                // The Qty column shows the item's raw quantity string, not the parsed int, so it
                // prints what the cart holds even when parsing failed.
                String itemLine = String.format("%-24s %4s %-1s %6s %1s%8s", productName,AppProperty.nextaurantCartData.get(i).getItemQty(),"x", df.format(rate)+"","=",df.format(cartVal));
                // Inside the loop i is below size, so every item line is preceded by a newline.
                if(AppProperty.nextaurantCartData.size()-i != 0){        
                	printText += "\n";
                }
                printText += itemLine;
                // total accumulates unrounded line values; rounding happens only in the printed
                // columns.
                total += cartVal;
                totalQty += qty;
            }

            nettotal="0";
            nettotal = Util.removeCurrencySymbol(AppProperty.total_amount_print);
            String promoDiscount = Util.removeCurrencySymbol(AppProperty.promoDiscount);
            // An empty discount after symbol removal counts as zero. Any other non-numeric text
            // throws here, and the outer catch then drops the whole summary block.
            double discount = promoDiscount.isEmpty() ? 0 : Double.parseDouble(promoDiscount);
            // fails the summary when the printed total is not numeric
            Double.parseDouble(nettotal);

            String subTotalLine = String.format("%-6s %-4s %-11s %-14s%-1s%8s", "Items:",Util.removeCurrencySymbol(String.valueOf(totalQty)),"","Sub Total","=",Util.removeCurrencySymbol(String.valueOf(Util.formater.format(total))));
            // The CGST and SGST rows are fixed labels with empty amount columns; no tax is
            // computed here.
            String cgstLine = String.format("%-6s %-4s %-5s %-18s%-1s%8s","","","","(Inclusive)CGST-2.5%","","");
            String sgstLine = String.format("%-6s %-4s %-5s %-18s%-1s%8s","","","","(Inclusive)SGST-2.5%","","");
            
            // Round-off is the gap between the discounted total and its nearest whole number.
            // Example: 523.40 minus a discount of 10 gives 513.40, which rounds to 513, so
            // RoundOff shows 0.40 and Net Total shows 513. At 513.50, Math.round gives 514 and
            // round-off is -0.50.
            double tempDiscount = total - discount;
            long roundOffVal = Math.round(tempDiscount);
            double roundOff = tempDiscount - roundOffVal;

            String roundOffLine = String.format("%-6s %-4s %-5s %-20s%-1s%8s","","","","RoundOff(+/-)","=",Util.removeCurrencySymbol(String.valueOf(Util.formater.format(roundOff))));
            // Net Total prints the rounded discounted sum, not the nettotal field.
            String netTotalLine = String.format("%-6s %-4s %-11s %-14s%-1s%8s","","","","Net Total","=", Util.removeCurrencySymbol(String.valueOf(Util.formater.format(roundOffVal))));
            String discountLine = String.format("%-6s %-4s %-11s %-14s%-1s%8s","","","","Discount","=",Util.removeCurrencySymbol(String.valueOf(Util.formater.format(discount))));
            printText += "\n" + UILApplication.getAppContext().getString(R.string.underline_epson).replaceAll("\\*","");
            printText += "\n" + subTotalLine + "\n" + discountLine + "\n" + cgstLine + "\n" + sgstLine + "\n" + roundOffLine + "\n" + netTotalLine;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printText;
    }
    
    /**
     * Narrow header: company, address, GSTIN, date and time, bill or order number, then party
     * name, address, GST number, silver rate and comment. On a fresh print, billNuber is replaced
     * by the stored "ordernum" plus one; on reprint it prints as passed.
     */
    public static String getHeaderBlueTooth(boolean isReprint,String billNuber,String partyname,String address,String gstno,String comment,String ordername){
        String sellerCompname =  ClientConfig.brandName;
        String sellerAddress = ClientConfig.forcity;
        String sellerEmail = ClientConfig.email;
        String sellerContact = ClientConfig.call;
        // The silver rate is captured as text at call time.
        String silverStr= String.valueOf(AppProperty.silver_rate);
        String sellerGSTNo="";
        
        String GLITIANI="GLITIANI";
        String ASHTALAXMI="ASHTALAXMI";
        
        Gson gson = new Gson();
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);

        if(gstData != null){
            sellerCompname = gstData.getSellerCompany();
            sellerAddress = gstData.getSellerAddress().trim();
            sellerEmail = gstData.getSellerEmail();
            sellerContact = gstData.getSellerContact();
            sellerGSTNo = gstData.getSellerGSTNo();
        }

        // An empty company name from the GST data falls back to the configured brand name.
        if(sellerCompname.isEmpty()){
        	sellerCompname=ClientConfig.brandName;
        }
        if(sellerGSTNo.isEmpty()){
        	sellerGSTNo="";
        }

        Calendar cal = Calendar.getInstance();
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm");
        String strDate = dateFormat.format(cal.getTime());
        int billNumber= PreferenceManager.getUserIntPreference(UILApplication.getAppContext(), "ordernum",0);

        StringBuilder builder = new StringBuilder();
        builder.append(sellerCompname);
        builder.append("\n");
        builder.append(sellerAddress);
        builder.append("\nGSTIN:");
        builder.append(sellerGSTNo);
        builder.append("\n");
        builder.append(strDate);
        builder.append("\n");

        if(!isReprint){
           billNumber++;
           billNuber=String.valueOf(billNumber);
        }
        String str=String.valueOf(billNuber);
        
        String strBillNoName="Bill No";
        // For the two special merchant paths (case-insensitive match), the label becomes the
        // ordername string resource and the value becomes the ordername argument, overriding any
        // bill number.
        if(ClientConfig.merchantPath.equalsIgnoreCase(GLITIANI)||ClientConfig.merchantPath.equalsIgnoreCase(ASHTALAXMI)){
        	 strBillNoName=UILApplication.getAppContext().getString(R.string.ordername);
        	 str=ordername;
        	 }
        builder.append(strBillNoName);
        builder.append(":");
        builder.append(str);
        builder.append("\n");
        // The leading newline leaves a blank line between the number row and the party block.
        builder.append("\nParty Name:");
        builder.append(partyname);
        builder.append("\n");
        builder.append("Address:");
        builder.append(address);
        builder.append("\n");
        builder.append("GST No:");
        // A null GST number prints as an empty field.
        if(gstno==null){
        	gstno="";
        }
        builder.append(gstno);
        builder.append("\n");
        builder.append("Silver Rate:");
        builder.append(silverStr);
        builder.append("\n");
        builder.append("Comment:");
        builder.append(comment);

       return builder.toString();
    }

    /**
     * Narrow footer: same source as the wide one, with shorter dash runs. For the two special
     * merchant paths, everything built so far is cleared and only a newline is returned.
     */
    public static String getFooterBlueTooth(){
    	StringBuilder builder1 = new StringBuilder();
    	String GLITIANI="GLITIANI";
    	String ASHTALAXMI="ASHTALAXMI";
    	Gson gson = new Gson();
    	GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);

        if(gstData != null){
            builder1.append("\n-------");
    		builder1.append(gstData.getFooter1());
    		builder1.append("--------");
    	}
    	else{
    		builder1.append("\n----------Visit again---------");
    	}
        
          if(ClientConfig.merchantPath.equalsIgnoreCase(GLITIANI)||ClientConfig.merchantPath.equalsIgnoreCase(ASHTALAXMI)){
        	  builder1.setLength(0);
          	 builder1.append("");
          	  builder1.append("\n");
          	}
    	return builder1.toString();
    }

    /**
     * Narrow body, structured like the wide body but with 12/3/1/4/1/5 columns and a whole-number
     * pattern for every amount.
     */
    public static String getPrintTextNextaurantBlueTooth() {
        String printText = "";
        int totalQty = 0;
        double cartVal;
        double total=0.0;
        // Pattern "0" prints amounts without decimals using DecimalFormat's default half-even
        // rounding, so 12.5 shows "12" and 13.5 shows "14". Sums still use the unrounded values.
        DecimalFormat df=new DecimalFormat("0");
        printText+="\n";
        printText+=UILApplication.getAppContext().getString(R.string.underline_bluetooth).replaceAll("\\*","");
        printText+="\n"+String.format("%-12s %3s %-1s %4s %1s%5s", "Name","Qty","x","Rate","=","Amt\n");
        printText+=UILApplication.getAppContext().getString(R.string.underline_bluetooth).replaceAll("\\*","");
        try {
            for (int i = 0; i < AppProperty.nextaurantCartData.size(); i++) {
                String productName = AppProperty.nextaurantCartData.get(i).getItemName();
                // Names of 12 or more characters become their first 10 characters plus "..".
                if(productName.length()>=12){
                    productName=productName.substring(0,10)+"..";
                }
                double rate = 0.0;
                int qty = 0;
                try {
                    qty = Integer.parseInt(AppProperty.nextaurantCartData.get(i).getItemQty());
                    rate = Double.parseDouble(AppProperty.nextaurantCartData.get(i).getItemRate());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                cartVal = qty * rate;

                String itemLine = String.format("%-12s %3s %-1s %4s %1s%5s", productName,AppProperty.nextaurantCartData.get(i).getItemQty(),"x", df.format(rate)+"","=",df.format(cartVal));
                if(AppProperty.nextaurantCartData.size()-i != 0){
                	printText += "\n";
                }
                printText += itemLine;
                total += cartVal;
                totalQty += qty;
            }

            nettotal="0";
            nettotal = Util.removeCurrencySymbol(AppProperty.total_amount_print);
            String promoDiscount = Util.removeCurrencySymbol(AppProperty.promoDiscount);
            double discount = promoDiscount.isEmpty() ? 0 : Double.parseDouble(promoDiscount);
            // fails the summary when the printed total is not numeric
            Double.parseDouble(nettotal);

            String subTotalLine = String.format("%-6s %-1s %-3s %-10s%-1s%8s","Items:",Util.removeCurrencySymbol(String.valueOf(totalQty)),"","Sub Total","=",Util.removeCurrencySymbol(df.format(total)));
            // Format widths are minimums, so the 20-character tax labels print in full beyond
            // their 6-wide field.
            String cgstLine = String.format("%-3s %-1s %-3s %-6s%-1s%1s","","","","(Inclusive)CGST-2.5%","","");
            String sgstLine = String.format("%-3s %-1s %-3s %-6s%-1s%1s","","","","(Inclusive)SGST-2.5%","","");
            
            double tempDiscount = total - discount;
            // Same rule as the wide body: the net total is Math.round of total minus discount, and
            // the round-off is the remainder, never more than 0.5 in size.
            long roundOffVal = Math.round(tempDiscount);
            double roundOff = tempDiscount - roundOffVal;
            String roundOffLine = String.format("%-3s %-1s %-3s %-10s%-1s%8s","","","","RoundOff(+/-)","=",Util.removeCurrencySymbol(df.format(roundOff)));
            String netTotalLine = String.format("%-6s %-1s %-3s %-10s%-1s%8s","","","","Net Total","=", Util.removeCurrencySymbol(df.format(roundOffVal)));
            String discountLine = String.format("%-6s %-1s %-3s %-10s%-1s%8s","","","","Discount","=",Util.removeCurrencySymbol(df.format(discount)));
            printText += "\n" + UILApplication.getAppContext().getString(R.string.underline_bluetooth).replaceAll("\\*","");
            printText += "\n" + subTotalLine + "\n" + discountLine + "\n" + cgstLine + "\n" + sgstLine + "\n" + roundOffLine + "\n" + netTotalLine;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return printText;
    }

    /**
     * Jewellery-style body from the live cart. Each item takes two lines: serial, code and gross
     * weight, then pieces, net weight, rate and amount. These are followed by totals, piece and
     * weight counts, an optional discount and a rounded net total. Unlike the other body methods,
     * it wraps any failure in a RuntimeException, so callers get an exception instead of partial
     * text.
     */
    public static String getPrintTextNextaurantBlueToothMuseek() {
        String printText = "";
        String GLITIANI="GLITIANI";
        String ASHTALAXMI="ASHTALAXMI";

        double total = 0.0; 
        double totalWt = 0.0;

        printText += "\n" + UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*", "");
        // The trailing newline inside the last heading argument ends the first heading row; the
        // second row names the detail columns.
        printText += "\n" + String.format("%-4s %-12s %12s", "S.No","Item Code","Gross Weight\n");
        printText += String.format("%-4s %-4s %11s %9s %15s", "   ","Pcs","Net Wt","Rate","Amount\n");
        printText += UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*", "");

        try {
                int sno=0;

                    for (int i = 0; i < AppProperty.nextaurantCartData.size(); i++) {
                    	// Serial numbers run from 1 in cart order.
                    	sno=i+1;
                    	ItemRow ritem=AppProperty.nextaurantCartData.get(i);
                        double qty = 0.0;
                        int pcs = 0;
                        double cartVal = 0.0;
                        try {
                        	qty=Double.parseDouble(ritem.getItemQty());
                        	// jewellery items are priced by pieces or by net weight
                        	if(UILApplication.getAppFeatures().getApplication_type().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.jewellery))){
                        		// Only integer parts are compared. Quantity "2" with pieces "2"
                        		// prices 2 pieces, while quantity "5.3" with pieces "1" prices the
                        		// net weight. Empty pieces always fall through to net weight.
                        		if(!ritem.getPieces().isEmpty() && (int)qty==(int)Double.parseDouble(ritem.getPieces())){
                        		qty=Double.parseDouble(ritem.getPieces());
                        		}else{
                                qty=Double.parseDouble(ritem.getNetWeight());	
                        		}
                        		}
                            // If a parse throws, cartVal stays 0.0 and qty keeps whatever it held
                            // then, so the item adds nothing to total but may still add to
                            // totalWt.
                            double rate = Double.parseDouble(ritem.getItemRate());

                            if(!ritem.getPieces().isEmpty()){
                            // The pieces shown are truncated to an int; empty pieces show 0.
                            pcs =(int) Double.parseDouble(ritem.getPieces());
                            }
                            cartVal = rate * qty;
                        } 
                    catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

					String itemLine = String.format("%-4s %-12s %12s", sno
									+ "", ritem.getItemCode(),
									ritem.getGrossWeight());

					// Net weight and rate are parsed again outside the inner try, so a non-numeric
					// value here reaches the outer catch and aborts the whole print.
					String detailLine = String.format("%5s %3s %10s %9s %15s", "  ",String.valueOf(pcs)
									+ "",  Util.formater.format(Double.parseDouble(ritem.getNetWeight())),Util.twoformater.format(Double
											.parseDouble(ritem.getItemRate())),
									Util.twoformater.format(cartVal));
					if (AppProperty.nextaurantCartData.size() - i != 0) {
						printText += "\n";
					}
					printText = printText + itemLine + "\n" + detailLine;
                        total += cartVal;
                    // totalWt sums the priced quantity, which for jewellery is pieces or net
                    // weight per item; it is what the Items: field shows.
                    totalWt += qty;

                }
                    nettotal="0";
                    nettotal = Util.removeCurrencySymbol(AppProperty.total_amount_print);
                    String promoDiscount = Util.removeCurrencySymbol(AppProperty.promoDiscount);
                    double discount = promoDiscount.isEmpty() ? 0 : Double.parseDouble(promoDiscount);

                    // This is the default subtotal row. For other merchants the GST and net total
                    // rows stay empty strings and print as blank lines.
                    String strSubTotal = String.format("%-6s %-1s %-3s %-10s%-1s%8s","Items:",Util.removeCurrencySymbol(String.valueOf(totalWt)),"","Sub Total",":",Util.removeCurrencySymbol(Util.twoformater.format(total)));
                    String strGstTotal="";
                    String strNetTotal="";
                    if(ClientConfig.merchantPath.equalsIgnoreCase(GLITIANI)||ClientConfig.merchantPath.equalsIgnoreCase(ASHTALAXMI)){
                    	// For the two special merchant paths, sub total, GST total and net total
                    	// are right-aligned with 33-wide labels and 12-wide values. GST comes from
                    	// AppProperty.total_gst_print and net total from nettotal.
                    	strSubTotal = String.format("%33s%-1s%12s", "Sub Total", ":",
                    			Util.removeCurrencySymbol(Util.twoformater.format(total)));
                    	strGstTotal = String.format("%33s%-1s%12s", "Gst Total", ":",
                    			Util.removeCurrencySymbol(AppProperty.total_gst_print));
                    	strNetTotal = String.format("%33s%-1s%12s", "Net Total", ":",
                    			Util.removeCurrencySymbol(nettotal));
                    	try {
							Double.parseDouble(AppProperty.total_gst_print);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
                    }

                    // Piece and weight totals are taken preformatted from AppProperty rather than
                    // summed from the rows; String.format ignores the surplus empty arguments.
                    String strPcs = String.format("%-10s%-1s%8s","Pcs:", AppProperty.total_pieces_jewellery,"","","","");
                    String strNwt = String.format("%-10s%-1s%8s","Nwt:", AppProperty.total_netweight_jewellery,"","","","");
                    String strGwt = String.format("%-10s%-1s%8s","Gwt:", AppProperty.total_gross_jewellery,"","","","");

                    String.format("%-3s %-1s %-3s %-6s%-1s%1s","","","","(Inclusive)GST-3%","","");

                    double tempDiscount = total - discount;

                    	        if(ClientConfig.merchantPath.equalsIgnoreCase(GLITIANI)||ClientConfig.merchantPath.equalsIgnoreCase(ASHTALAXMI)){
                    		        // For those merchants the rounding base is the parsed printed
                    		        // total instead of the item sum; a non-numeric printed total
                    		        // throws here and is rethrown.
                    		        tempDiscount =  Double.parseDouble(nettotal) - discount;
                    	                }
                    	        
                    	 long roundOffVal = Math.round(tempDiscount);
                         double roundOff = tempDiscount - roundOffVal;

                    String.format("%-3s %-1s %-3s %-10s%-1s%8s","","","","RoundOff(+/-)","=",Util.removeCurrencySymbol(Util.twoformater.format(roundOff)));

                    // The final Net Total row shows the rounded value, after an extra blank line.
                    String strRoundedTotal = String.format("%-6s %-1s %-3s %-10s%-1s%8s","","","","Net Total","=",Util.removeCurrencySymbol(Util.twoformater.format(roundOffVal)));
                    
                    String strDiscount= Util.removeCurrencySymbol(Util.twoformater.format(discount));
                    
                    // The discount row appears only when the formatted discount is above zero;
                    // otherwise an empty string leaves a blank line.
                    if(!strDiscount.isEmpty() && Double.parseDouble(strDiscount)>0.0){
                    	strDiscount=String.format("%-6s %-1s %-3s %-10s%-1s%8s","","","","Discount","=",strDiscount);
                    }else{
                    	strDiscount="";
                    }

                printText += "\n" + UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*", "");
                printText += "\n" + strSubTotal + "\n" + strGstTotal + "\n" + strNetTotal + "\n" + strPcs + "\n" + strNwt + "\n" + strGwt + "\n" + strDiscount + "\n\n" + strRoundedTotal;
        }
        catch (Exception e){
            // Unlike the other builders, the failure is rethrown, wrapped in a RuntimeException,
            // after logging.
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        return  printText;
    }


    /**
     * Reprints the jewellery layout from a saved QuoteRequest. Item values come from numeric
     * getters, and the piece, gross and net weight totals are summed from the rows. The net total
     * is the quote amount plus its product GST text parsed as a number. Failures are logged and
     * partial text is returned rather than rethrown.
     */
    public static String getPrintTextNextaurantBlueToothMuseekReprint(QuoteRequest mQuoteRequest) {
		String printText = "";
		String GLITIANI = "GLITIANI";
		String ASHTALAXMI = "ASHTALAXMI";
		double total = 0.0;
		int totalPcs = 0;
		double totalGwt = 0;
		double totalNwt = 0;
		double totalWt = 0.0;
		int sno = 0;

		printText += "\n"
				+ UILApplication.getAppContext()
						.getString(R.string.underline_museek)
						.replaceAll("\\*", "");

		printText += "\n"
				+ String.format("%-4s %-12s %12s", "S.No", "Item Code",
						"Gross Weight\n");
		printText += String.format("%-4s %-4s %11s %9s %15s", "   ", "Pcs",
				"Net Wt", "Rate", "Amount\n");
		printText += UILApplication.getAppContext()
				.getString(R.string.underline_museek).replaceAll("\\*", "");

		try {
			for (int i = 0; i < mQuoteRequest.getQuoteDetails().size(); i++) {
				QuoteDetails ritem = (QuoteDetails) mQuoteRequest.getQuoteDetails().get(i);
				sno = i + 1;
				double qty = 0.0;
				int pcs = 0;
				double cartVal = 0.0;
				try {
					qty = ritem.getQuantity();
					
					// jewellery items are priced by pieces or by net weight
					if (UILApplication.getAppFeatures().getApplication_type()
							.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.jewellery))) {
						// Same pieces-or-net-weight choice on integer parts: quantity 3.0 with 3
						// pieces prices 3, while quantity 4.2 with 1 piece prices the net weight.
						if ((int)qty == (int)ritem.getPieces()) {
							qty = ritem.getPieces();
						} else {
							qty =ritem.getNetWeight();
						}
					}
					double rate = ritem.getPrice1();

					// Zero pieces print as 0 in the detail line.
					if (ritem.getPieces() != 0.0) {
						pcs = (int) ritem.getPieces();
					}
					cartVal = rate * qty;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				String itemLine = String.format("%-4s %-12s %12s", sno
								+ "",ritem.getItemCode(),
								ritem.getGrossWeight());

				String detailLine = String.format("%5s %3s %10s %9s %15s", "  ", String.valueOf(pcs)+ "",  Util.formater.format(ritem.getNetWeight()),Util.twoformater.format(ritem.getPrice1()),
								Util.twoformater.format(cartVal));
				if (mQuoteRequest.getQuoteDetails().size() - i != 0) {
					printText += "\n";
				}
				printText = printText + itemLine + "\n" + detailLine;
				total += cartVal;
				totalWt += qty;
				// Adding a double to the int totalPcs narrows after each addition, so fractions
				// are truncated at every step: 0 plus 1.5 gives 1, then 1 plus 1.5 gives 2.
				totalPcs += ritem.getPieces();
				totalGwt += ritem.getGrossWeight();
				totalNwt += ritem.getNetWeight();

			}
			nettotal = "0";
			// Example: an amount of 1000 with GST text "30" gives nettotal "1030.0". A GST text
			// that is not numeric throws here and skips the whole summary.
			nettotal = String.valueOf(mQuoteRequest.getTotalAmt1()+Double.parseDouble(mQuoteRequest.getTotalProductGST()));
			// The promo discount must parse as a number; anything else throws and the summary is
			// dropped.
			double discount = Double
					.parseDouble(mQuoteRequest.getPromoDiscount());

			String strSubTotal = String.format("%-6s %-1s %-3s %-10s%-1s%8s","Items:",Util.removeCurrencySymbol(String.valueOf(totalWt)),"","Sub Total",":",Util.removeCurrencySymbol(Util.twoformater.format(total)));
			String strGstTotal = "";
			String strNetTotal = "";
			if (ClientConfig.merchantPath.equalsIgnoreCase(GLITIANI)|| ClientConfig.merchantPath.equalsIgnoreCase(ASHTALAXMI)) {
				strSubTotal = String.format("%33s%-1s%12s", "Sub Total", ":",Util.removeCurrencySymbol(Util.twoformater.format(total)));

				// The GST total is printed as the quote's raw text, without currency cleanup or
				// number formatting.
				strGstTotal = String.format("%33s%-1s%12s", "Gst Total", ":",String.valueOf(mQuoteRequest.getTotalProductGST()));

				strNetTotal = String.format("%33s%-1s%12s", "Net Total", ":",Util.removeCurrencySymbol(Util.formater.format(Double.parseDouble(nettotal))));

				try {
					Double.parseDouble(AppProperty.total_gst_print);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

			// These totals are summed from the rows and formatted with Util.formater.
			String strPcs = String.format("%-10s%-1s%8s", "Pcs:", Util.formater.format(totalPcs),"","","","");
			String strNwt = String.format("%-10s%-1s%8s", "Nwt:", Util.formater.format(totalNwt),"","","","");
			String strGwt = String.format("%-10s%-1s%8s", "Gwt:", Util.formater.format(totalGwt),"","","","");

			String.format("%-3s %-1s %-3s %-6s%-1s%1s","","","","(Inclusive)GST-3%","","");

			double tempDiscount = total - discount;

			if (ClientConfig.merchantPath.equalsIgnoreCase(GLITIANI)|| ClientConfig.merchantPath.equalsIgnoreCase(ASHTALAXMI)) {
				// As in the live version, these merchants round from nettotal minus discount
				// instead of from the item sum.
				tempDiscount = Double.parseDouble(nettotal) - discount;
			}

			long roundOffVal = Math.round(tempDiscount);
			double roundOff = tempDiscount - roundOffVal;

			String.format("%-3s %-1s %-3s %-10s%-1s%8s", "","","", "RoundOff(+/-)", "=",Util.removeCurrencySymbol(Util.twoformater.format(roundOff)));

			String strRoundedTotal = String.format("%-6s %-1s %-3s %-10s%-1s%8s", "","", "","Net Total", "=",Util.removeCurrencySymbol(Util.twoformater .format(roundOffVal)));

			String strDiscount = Util.removeCurrencySymbol(Util.twoformater.format(discount));

			// The discount row appears only when the formatted discount is positive.
			if (!strDiscount.isEmpty() && Double.parseDouble(strDiscount) > 0.0) {
				strDiscount = String.format("%-6s %-1s %-3s %-10s%-1s%8s", "", "", "","Discount", "=", strDiscount);
			} else {
				strDiscount = "";
			}

			printText += "\n"+ UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*", "");
			printText += "\n" + strSubTotal + "\n" + strGstTotal + "\n" + strNetTotal + "\n" + strPcs + "\n" + strNwt + "\n" + strGwt + "\n" + strDiscount + "\n\n" + strRoundedTotal;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return printText;
	}


}
