/*
 * Holds one quote line for a product and implements Android's Parcelable so a line can pass
 * through a Parcel. A line covers identifiers, descriptive text, available options, tax codes,
 * quantities, weights, shipping and several price figures. Serialization is positional:
 * writeToParcel emits 42 values in field declaration order and the Parcel constructor reads them
 * back in the same order, so the field list and both methods must be changed together. CREATOR is
 * the entry point Android uses to rebuild an instance or an array of instances. Apart from the
 * parcel code, every method reads or assigns a single field, and nothing derives totals from
 * quantity and price.
 */
package com.pellaro.dclist;

import android.os.Parcel;
import android.os.Parcelable;

public class QuoteDetails implements Parcelable {

    /**
     * productId, pdId and catId are separate identifiers with no link checked between them; all
     * read 0 until set.
     */
    private int productId;
    private int pdId;
    private int catId;
    private String productName;
    private String productDesc;
    private String productImage;
    private String productBrand;
    private String productCategory;
    private String productTaxType;
    private String productOptions;
    private String style;
    private String itemCode;
    private String color;
    private String sizeUnit;
    private String sizeUnitValue;
    /**
     * avlColor, avlPrice and avlSize are each kept as a single string, so whatever list or format
     * they carry is opaque to this class.
     */
    private String avlColor;
    private String avlPrice;
    private String avlSize;
    private String GST;
    private String HSNCode;
    private String additionalDetails;
    private String discountStr;
    private String infoImage;
    private String stockType;
    /**
     * Counts are ints while the gross quantities, weights and pieces below are doubles. Each field
     * keeps the type it is parceled with, so changing a field's type means changing its writeX and
     * readX calls together.
     */
    private int availableStock;
    private int quantity;
    private int totalqty;
    private double grossQty;
    private double totalGrossqty;
    private double netWeight;
    private double grossWeight;
    private double pieces;
    private double shippingAmt;
    /**
     * The only money figure held as a string. It is never computed from quantity, price or
     * shippingAmt here, so it holds whatever the caller last set.
     */
    private String totalAmount;
    /**
     * price and price1 to price7 are independent doubles that read 0.0 until set; nothing orders
     * them or ties them to each other, so an unset slot looks like a zero price.
     */
    private double price;
    private double price1;
    private double price2;
    private double price3;
    private double price4;
    private double price5;
    private double price6;
    private double price7;

    public QuoteDetails() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because Parcel values carry no names.
     * Reading one field out of step shifts every later value into the wrong field; for example, a
     * readInt where a string was written misreads everything after it. Null strings written by
     * writeString come back as null.
     */
    protected QuoteDetails(Parcel in) {
        productId = in.readInt();
        pdId = in.readInt();
        catId = in.readInt();
        productName = in.readString();
        productDesc = in.readString();
        productImage = in.readString();
        productBrand = in.readString();
        productCategory = in.readString();
        productTaxType = in.readString();
        productOptions = in.readString();
        style = in.readString();
        itemCode = in.readString();
        color = in.readString();
        sizeUnit = in.readString();
        sizeUnitValue = in.readString();
        avlColor = in.readString();
        avlPrice = in.readString();
        avlSize = in.readString();
        GST = in.readString();
        HSNCode = in.readString();
        additionalDetails = in.readString();
        discountStr = in.readString();
        infoImage = in.readString();
        stockType = in.readString();
        // The type switches from strings to ints here and to doubles at grossQty; at each position
        // the read type must match the written type.
        availableStock = in.readInt();
        quantity = in.readInt();
        totalqty = in.readInt();
        grossQty = in.readDouble();
        totalGrossqty = in.readDouble();
        netWeight = in.readDouble();
        grossWeight = in.readDouble();
        pieces = in.readDouble();
        shippingAmt = in.readDouble();
        // totalAmount sits between the two double blocks, so it is read as a string at this exact
        // position to match writeToParcel.
        totalAmount = in.readString();
        price = in.readDouble();
        price1 = in.readDouble();
        price2 = in.readDouble();
        price3 = in.readDouble();
        price4 = in.readDouble();
        price5 = in.readDouble();
        price6 = in.readDouble();
        price7 = in.readDouble();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in field declaration order. A new field must be added here and in the Parcel
        // constructor at the same position, or every later field is misread on the other side.
        dest.writeInt(productId);
        dest.writeInt(pdId);
        dest.writeInt(catId);
        dest.writeString(productName);
        dest.writeString(productDesc);
        dest.writeString(productImage);
        dest.writeString(productBrand);
        dest.writeString(productCategory);
        dest.writeString(productTaxType);
        dest.writeString(productOptions);
        dest.writeString(style);
        dest.writeString(itemCode);
        dest.writeString(color);
        dest.writeString(sizeUnit);
        dest.writeString(sizeUnitValue);
        dest.writeString(avlColor);
        dest.writeString(avlPrice);
        dest.writeString(avlSize);
        dest.writeString(GST);
        dest.writeString(HSNCode);
        dest.writeString(additionalDetails);
        dest.writeString(discountStr);
        dest.writeString(infoImage);
        dest.writeString(stockType);
        dest.writeInt(availableStock);
        dest.writeInt(quantity);
        dest.writeInt(totalqty);
        dest.writeDouble(grossQty);
        dest.writeDouble(totalGrossqty);
        dest.writeDouble(netWeight);
        dest.writeDouble(grossWeight);
        dest.writeDouble(pieces);
        dest.writeDouble(shippingAmt);
        dest.writeString(totalAmount);
        // price and the seven numbered prices go out as eight consecutive doubles and are read
        // back in the same order.
        dest.writeDouble(price);
        dest.writeDouble(price1);
        dest.writeDouble(price2);
        dest.writeDouble(price3);
        dest.writeDouble(price4);
        dest.writeDouble(price5);
        dest.writeDouble(price6);
        dest.writeDouble(price7);
    }

    /**
     * Android finds this public static final field by the name CREATOR to unparcel a QuoteDetails,
     * so it must keep that name and those modifiers.
     */
    public static final Creator<QuoteDetails> CREATOR = new Creator<QuoteDetails>() {
        @Override
        public QuoteDetails createFromParcel(Parcel in) {
            return new QuoteDetails(in);
        }

        @Override
        public QuoteDetails[] newArray(int size) {
            // Only allocates; each slot is null until filled.
            return new QuoteDetails[size];
        }
    };

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getPdId() {
        return pdId;
    }

    public void setPdId(int pdId) {
        this.pdId = pdId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductTaxType(String productTaxType) {
        this.productTaxType = productTaxType;
    }

    public void setProductOptions(String productOptions) {
        this.productOptions = productOptions;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public void setSizeUnit(String sizeUnit) {
        this.sizeUnit = sizeUnit;
    }

    public String getSizeUnitValue() {
        return sizeUnitValue;
    }

    public void setSizeUnitValue(String sizeUnitValue) {
        this.sizeUnitValue = sizeUnitValue;
    }

    public String getAvlColor() {
        return avlColor;
    }

    public void setAvlColor(String avlColor) {
        this.avlColor = avlColor;
    }

    public String getAvlPrice() {
        return avlPrice;
    }

    public void setAvlPrice(String avlPrice) {
        this.avlPrice = avlPrice;
    }

    public String getAvlSize() {
        return avlSize;
    }

    public void setAvlSize(String avlSize) {
        this.avlSize = avlSize;
    }

    public String getGST() {
        return GST;
    }

    public void setGST(String GST) {
        this.GST = GST;
    }

    public String getHSNCode() {
        return HSNCode;
    }

    public void setHSNCode(String HSNCode) {
        this.HSNCode = HSNCode;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /**
     * Held as an int, so a fractional stock figure cannot be stored; the setter accepts any int,
     * including negatives.
     */
    public int getAvailableStock() {
        return availableStock;
    }

    public void setAvailableStock(int availableStock) {
        this.availableStock = availableStock;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Stored separately from quantity and never recomputed when quantity changes.
     */
    public int getTotalqty() {
        return totalqty;
    }

    public void setTotalqty(int totalqty) {
        this.totalqty = totalqty;
    }

    /**
     * grossQty and totalGrossqty are set independently; totalGrossqty is not derived from grossQty
     * or quantity here.
     */
    public double getGrossQty() {
        return grossQty;
    }

    public void setGrossQty(double grossQty) {
        this.grossQty = grossQty;
    }

    public double getTotalGrossqty() {
        return totalGrossqty;
    }

    public void setTotalGrossqty(double totalGrossqty) {
        this.totalGrossqty = totalGrossqty;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public double getPieces() {
        return pieces;
    }

    public void setPieces(double pieces) {
        this.pieces = pieces;
    }

    public double getShippingAmt() {
        return shippingAmt;
    }

    public void setShippingAmt(double shippingAmt) {
        this.shippingAmt = shippingAmt;
    }

    /**
     * Returns the stored string as is, or null if never set; no formatting or summing is applied.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice1() {
        return price1;
    }

    public void setPrice1(double price1) {
        this.price1 = price1;
    }

    public double getPrice2() {
        return price2;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public double getPrice3() {
        return price3;
    }

    public void setPrice3(double price3) {
        this.price3 = price3;
    }

    public double getPrice4() {
        return price4;
    }

    public void setPrice4(double price4) {
        this.price4 = price4;
    }

    public double getPrice5() {
        return price5;
    }

    public void setPrice5(double price5) {
        this.price5 = price5;
    }

    public double getPrice6() {
        return price6;
    }

    public void setPrice6(double price6) {
        this.price6 = price6;
    }

    public double getPrice7() {
        return price7;
    }

    public void setPrice7(double price7) {
        this.price7 = price7;
    }
}
