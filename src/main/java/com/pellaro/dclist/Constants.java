package com.pellaro.dclist;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Shared product and message lists of the running app: the products shown now, the loaded
 * products by id with their size/price rows, the image viewer lists and the notification
 * messages. Also the list of states offered in address forms and an intent extra key.
 */
public class Constants {

    /** Intent extra key of the list of image paths handed to and from the image eraser. */
    public static final String IMAGE_CROP = "IMAGE_CROP";

    /** States and union territories offered for addresses. */
    public static String[] states = {"Andhra Pradesh", "Arunachal Pradesh", "Assam", "Bihar",
            "Chhattisgarh", "Goa", "Gujarat", "Haryana", "Himachal Pradesh", "Jharkhand", "Karnataka",
            "Kerala", "Madhya Pradesh", "Maharashtra", "Manipur", "Meghalaya", "Mizoram", "Nagaland",
            "Odisha", "Punjab", "Rajasthan", "Sikkim", "Tamil Nadu", "Telangana", "Tripura",
            "Uttar Pradesh", "Uttarakhand", "West Bengal", "Andaman and Nicobar Islands", "Chandigarh",
            "Dadra and Nagar Haveli and Daman and Diu", "Delhi", "Jammu and Kashmir", "Ladakh",
            "Lakshadweep", "Puducherry"};

    public static ArrayList<Product> productsToDisplay = new ArrayList<>();
    public static ArrayList<Product> filteredProductsToDisplay = new ArrayList<>();
    public static SparseArray<ArrayList<ProductData>> productData = new SparseArray<>();
    public static LinkedHashMap<Integer, Product> productsnew = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, Product> all_productsnew = new LinkedHashMap<>();
    public static HashMap<Integer, Product> cart_products = new HashMap<>();
    public static SparseArray<Product> sparseProductsforInstaCart = new SparseArray<>();
    public static SparseArray<Product> glitianiProducts = new SparseArray<>();
    public static ArrayList<String> searchProductsCategoryList = new ArrayList<>();

    public static ArrayList<String> imageViewerUrls = new ArrayList<>();
    public static ArrayList<String> imageViewerTitle = new ArrayList<>();
    public static ArrayList<String> imageViewerDesc = new ArrayList<>();

    public static ArrayList<String> notificationMessages = new ArrayList<>();
    public static ArrayList<String> notificationMessagesID = new ArrayList<>();
    public static ArrayList<String> notificationMessagesDate = new ArrayList<>();
    public static ArrayList<String> notificationMessagesAttachment = new ArrayList<>();
    public static ArrayList<String> notificationMessagesImage = new ArrayList<>();
    public static ArrayList<Boolean> notificationMessagesStatus = new ArrayList<>();
}
