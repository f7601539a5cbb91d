/*
 * Holds one cart line as a serializable bean: product identity, seven price strings, quantity and
 * amount strings, weights, discount, packing details and three image lists, each reached through a
 * matching getter and setter that does no checks or conversions. Nothing is computed here, so any
 * parsing or totals happen in the code that reads these values. The weights and piece count start
 * at 0.0, the discount starts at "0" with type "%", and several text fields start as the empty
 * string. The other reference fields start as null and the int and boolean fields as 0 and false
 * until something sets them.
 */
package com.pellaro.dclist;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets a Cart go through standard Java object serialization. Every field
 * type here (primitives, String and ArrayList of String) is itself serializable, so the whole
 * object can be written out.
 */
public class Cart implements Serializable {

    /**
     * Weights and piece count start at 0.0, so a cart that never had them set reports zero instead
     * of failing. Pieces is a double even though it counts items, so a count of three comes back
     * as 3.0.
     */
    private double netWeight = 0.00;
    private double grossWeight = 0.00;
    private double pieces = 0.00;
    /**
     * Empty-string defaults here and on the text fields below mean these getters return "" rather
     * than null for an untouched cart.
     */
    private String stockType = "";
    /**
     * The three image lists start as null, not as empty lists, so a caller must set them or check
     * for null before iterating.
     */
    private ArrayList<String> imageToShow;
    private ArrayList<String> userSelectedImage;
    private ArrayList<String> imageToPrint;
    /**
     * Unlike the text fields around them, customizedImage and actualSize have no default and stay
     * null until set.
     */
    private String customizedImage;
    private String actualSize;
    /**
     * Discount is kept as text starting at "0", and discountType starts at "%". The class never
     * parses either one, so a caller doing arithmetic must convert the string and handle
     * non-numeric input itself.
     */
    private String discount = "0";
    private String discountType = "%";
    private String packing = "";
    private String foodType = "";
    private String remarks = "";
    private String heightWidth = "";
    private String description = "";

    private int cartProductId;
    private String cartItemcode;
    private int cartCatId;
    private int cartDataId;
    private String cartSizeUnit;
    private String cartSizeUnitValue;
    private String cartColor;
    private String cartImage;
    private int cartAvailableStock;
    /**
     * The seven price fields are independent strings with no parsing or validation, and this class
     * never picks one of them over another.
     */
    private String cartPrice1;
    private String cartPrice2;
    private String cartPrice3;
    private String cartPrice4;
    private String cartPrice5;
    private String cartPrice6;
    private String cartPrice7;
    /**
     * These int settings default to 0 when never set, so a caller using multiplexer or perRound as
     * a divisor must guard against zero.
     */
    private int perRound;
    private int perRoundCharges;
    private int minQty;
    private int multiplexer;

    /**
     * Quantity, total quantity and amount are strings that start as null, so callers must handle
     * null and parse the text before doing arithmetic.
     */
    private String cartQty;
    private String cartTotQty;
    private String cartAmount;

    /**
     * For an untouched cart, isSet is false and setOf is 0.
     */
    private boolean isSet;
    private int setOf;

    private String cartDepartment;
    private int sellerId;
    private String catName;

    public String getCartItemcode() {
        return cartItemcode;
    }

    public void setCartItemcode(String cartItemcode) {
        this.cartItemcode = cartItemcode;
    }

    public String getCartPrice4() {
        return cartPrice4;
    }

    public void setCartPrice4(String cartPrice4) {
        this.cartPrice4 = cartPrice4;
    }

    public String getCartPrice5() {
        return cartPrice5;
    }

    public void setCartPrice5(String cartPrice5) {
        this.cartPrice5 = cartPrice5;
    }

    public String getCartPrice6() {
        return cartPrice6;
    }

    public void setCartPrice6(String cartPrice6) {
        this.cartPrice6 = cartPrice6;
    }

    public String getCartPrice7() {
        return cartPrice7;
    }

    public void setCartPrice7(String cartPrice7) {
        this.cartPrice7 = cartPrice7;
    }

    public int getPerRound() {
        return perRound;
    }

    public void setPerRound(int perRound) {
        this.perRound = perRound;
    }

    public int getPerRoundCharges() {
        return perRoundCharges;
    }

    public void setPerRoundCharges(int perRoundCharges) {
        this.perRoundCharges = perRoundCharges;
    }

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    public int getMultiplexer() {
        return multiplexer;
    }

    public void setMultiplexer(int multiplexer) {
        this.multiplexer = multiplexer;
    }

    public int getCartProductId() {
        return cartProductId;
    }

    public void setCartProductId(int cartProductId) {
        this.cartProductId = cartProductId;
    }

    public int getCartCatId() {
        return cartCatId;
    }

    public void setCartCatId(int cartCatId) {
        this.cartCatId = cartCatId;
    }

    public int getCartDataId() {
        return cartDataId;
    }

    public void setCartDataId(int cartDataId) {
        this.cartDataId = cartDataId;
    }

    public String getCartSizeUnit() {
        return cartSizeUnit;
    }

    public void setCartSizeUnit(String cartSizeUnit) {
        this.cartSizeUnit = cartSizeUnit;
    }

    public String getCartSizeUnitValue() {
        return cartSizeUnitValue;
    }

    public void setCartSizeUnitValue(String cartSizeUnitValue) {
        this.cartSizeUnitValue = cartSizeUnitValue;
    }

    public String getCartColor() {
        return cartColor;
    }

    public void setCartColor(String cartColor) {
        this.cartColor = cartColor;
    }

    public String getCartImage() {
        return cartImage;
    }

    public void setCartImage(String cartImage) {
        this.cartImage = cartImage;
    }

    public int getCartAvailableStock() {
        return cartAvailableStock;
    }

    public void setCartAvailableStock(int cartAvailableStock) {
        this.cartAvailableStock = cartAvailableStock;
    }

    public String getCartPrice1() {
        return cartPrice1;
    }

    public void setCartPrice1(String cartPrice1) {
        this.cartPrice1 = cartPrice1;
    }

    public String getCartPrice2() {
        return cartPrice2;
    }

    public void setCartPrice2(String cartPrice2) {
        this.cartPrice2 = cartPrice2;
    }

    public String getCartPrice3() {
        return cartPrice3;
    }

    public void setCartPrice3(String cartPrice3) {
        this.cartPrice3 = cartPrice3;
    }

    public String getCartQty() {
        return cartQty;
    }

    public void setCartQty(String cartQty) {
        this.cartQty = cartQty;
    }

    public String getCartTotQty() {
        return cartTotQty;
    }

    public void setCartTotQty(String cartTotQty) {
        this.cartTotQty = cartTotQty;
    }

    public String getCartAmount() {
        return cartAmount;
    }

    public void setCartAmount(String cartAmount) {
        this.cartAmount = cartAmount;
    }

    /**
     * The boolean field isSet follows bean naming for a property called "set", which gives the
     * accessor pair isSet() and setSet(boolean).
     */
    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public int getSetOf() {
        return setOf;
    }

    public void setSetOf(int setOf) {
        this.setOf = setOf;
    }

    public String getCartDepartment() {
        return cartDepartment;
    }

    public void setCartDepartment(String cartDepartment) {
        this.cartDepartment = cartDepartment;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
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

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it also change
     * this cart's list.
     */
    public ArrayList<String> getImageToShow() {
        return imageToShow;
    }

    /**
     * Stores the passed reference as-is, so later edits to the caller's list show up here, and
     * passing null puts the field back to null.
     */
    public void setImageToShow(ArrayList<String> imageToShow) {
        this.imageToShow = imageToShow;
    }

    public String getCustomizedImage() {
        return customizedImage;
    }

    public void setCustomizedImage(String customizedImage) {
        this.customizedImage = customizedImage;
    }

    /**
     * Hands back the same list object that setImageToPrint stored, or null if it was never set.
     */
    public ArrayList<String> getImageToPrint() {
        return imageToPrint;
    }

    public void setImageToPrint(ArrayList<String> imageToPrint) {
        this.imageToPrint = imageToPrint;
    }

    /**
     * Like the other image getters, returns the live stored list, or null before any setter call.
     */
    public ArrayList<String> getUserSelectedImage() {
        return userSelectedImage;
    }

    public void setUserSelectedImage(ArrayList<String> userSelectedImage) {
        this.userSelectedImage = userSelectedImage;
    }

    public String getActualSize() {
        return actualSize;
    }

    public void setActualSize(String actualSize) {
        this.actualSize = actualSize;
    }

    /**
     * Returns the discount as raw text, "0" unless changed. How it combines with discountType is
     * left to the caller.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getPacking() {
        return packing;
    }

    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getHeightWidth() {
        return heightWidth;
    }

    public void setHeightWidth(String heightWidth) {
        this.heightWidth = heightWidth;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
