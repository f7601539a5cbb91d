/*
 * Android SQLite store for a catalogue and ordering app. It creates the schema and caches server
 * payloads (departments, categories, products, config, promos, sellers, popular products) as text
 * blobs, most of them keyed by the buyer id in AppProperty.buyerLoginID. The cart is kept as one
 * row per product, with its Cart list serialized to Base64, and offline orders are kept as XML
 * strings. Most methods open a connection from SQLiteOpenHelper and close it before returning.
 * InsertSubCategoryData, InsertProductData and InsertProductInfoData instead share the one
 * transaction opened by getDBConnection, which the caller must finish with closeDBConnection.
 * GetPendingOrderData runs each stored order through parseXMLAndStoreIt, which fills instance
 * lists and overwrites static AppProperty buyer fields, and then rebuilds SOAP requests and
 * QuoteRequest models from that state.
 */
package com.pellaro.caching;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.SparseArray;
import android.util.Xml;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.dcthukraloptics.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.milalor.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each instance holds the parse buffers and the batch connection, so a getDBConnection batch and
 * its closeDBConnection call must go through the same helper object, and so must a
 * parseXMLAndStoreIt pass and the reads that follow it inside GetPendingOrderData.
 */
public class DatabaseHelper extends SQLiteOpenHelper implements DataKey {

	// Database Version
	private static final int DB_VERSION = 45;

	// Database Name
	public static final String dbName = "dc";

	/**
	 * These literals are the table names stored in SQLite. Changing one points the code at a new,
	 * empty table on existing installs, because onUpgrade creates only the five online and config
	 * tables.
	 */
	static final String userLoginTable = "userLoginTable";
	static final String DepartmentListTable = "departmentListTable";
	static final String CategoryListTable = "categoryListTable";
	static final String subCategoryListTable = "subCategoryListTable";
	static final String orderDetailsTable = "orderDetailsTable";
	static final String productDetailsTable = "productDetailsTable";
	/**
	 * Holds one detail blob per product id. InsertProductInfoData keeps it to a single row per id
	 * by deleting before it inserts.
	 */
	private static final String productInfoTable = "productInfoTable";
	static final String searchProductTable = "searchProductTable";

	/**
	 * One row per cart product. getCartData rebuilds the in-memory cart from these rows.
	 */
	private static final String TABLE_CART = "cart";
	/**
	 * The constant name differs from the stored name "allCustomersTable". SQL always goes through
	 * the constant, so only the literal matters on disk.
	 */
	private static final String salesPersonCustomersTable = "allCustomersTable";
	
	
	/**
	 * Filled by GetPendingOrderData with one SoapObject request per stored order, in cursor order
	 * and parallel to offlineOrderList. It is static and cleared at the start of each call, so it
	 * only ever reflects the latest query.
	 */
	public static ArrayList<SoapObject> orderList = new ArrayList<>();

	// Table Columns names

	public static final String coluserTime = "catTime";
	/**
	 * Per-user key column. Most buyer-scoped tables store AppProperty.buyerLoginID under this
	 * name, and their queries and deletes filter on it.
	 */
	public static final String colusername = "username";
	/**
	 * The password is stored as given. GetLoginCredenetials matches it by exact string equality
	 * together with the username.
	 */
	static final String coluserpwd = "userpwd";
	static final String coluserData = "userData";

	/**
	 * Category id used only by the sub-category table. GetSubCategoryData filters on it together
	 * with the user column.
	 */
	static final String colCatId = "catId";
	static final String colCatData = "catData";

	/**
	 * Holds the raw order XML. GetPendingOrderData parses it later with an XmlPullParser.
	 */
	static final String colorderData = "orderData";
	/**
	 * Order key. InsertOrderData stores its orderDate argument here, UpdateOrderData and
	 * DeleteOrderData match on it, and GetPendingOrderData runs it through Integer.parseInt, so
	 * stored values must be integer strings.
	 */
	static final String colorderPONum = "orderPONum";

	/**
	 * Product-list rows are looked up by this category id string. GetProductData converts its int
	 * argument to text before comparing.
	 */
	static final String colprodCatID = "prodCatID";
	static final String colproductData = "productData";

	/**
	 * Search table columns. The id and category id are written from ints; the category id is
	 * written explicitly as a string.
	 */
	static final String colsearchproductID = "searchproductID";
	static final String colsearchproductName = "searchproductName";
	static final String colsearchproductItemCode = "searchproductItemCode";
	static final String colsearchproductData = "searchData";
	static final String colsearchcatId = "searchCatId";

	// Cart Table - column names
	private static final String KEY_CART_PID = "cartProductId";
	/**
	 * Every cart column is declared Text. Quantity, price and weights are stored as strings and
	 * parsed back in getCartData, so a value that will not parse only affects the totals computed
	 * there.
	 */
	private static final String KEY_CART_PNAME = "cartProductName";
	private static final String KEY_CART_PDESC = "cartProductDesc";
	private static final String KEY_CART_TOT_QTY = "cartTotQty";
	private static final String KEY_CART_PROD_IMAGE_URL = "prodImage";
	private static final String KEY_CART_TAXTYPE = "taxType";
	private static final String KEY_CART_GST = "cartgst";
	private static final String KEY_CART_HSN = "carthsn";
	private static final String KEY_CART_PRICE = "cartprice";
	private static final String KEY_CART_DEPARTMENT = "cartDepartment";
	private static final String KEY_CART_DELIVERY_CHARGES = "deliveryCharges";
	private static final String KEY_CART_STYLE = "cartStyle";
	private static final String KEY_CART_BRAND = "cartBrand";
	private static final String KEY_CART_ADDITIONAL_DETAILS = "cartAdditionalDetails";
	
	/**
	 * Holds the Base64 Java-serialized ArrayList<Cart> written by objectToString. getCartData
	 * reverses it with stringToObject, so a change to the Cart class's serialized form can stop
	 * older rows from decoding.
	 */
	private static final String KEY_CART_ORDER = "cartOrder";
	/**
	 * Weights and piece count are stored with String.valueOf(double). For example, 2.5 is stored
	 * as "2.5".
	 */
	private static final String KEY_CART_NET_WIEGHT = "cartnw";
	private static final String KEY_CART_GROSS_WIEGHT = "cartgw";
	private static final String KEY_CART_PIECE = "cartpiece";

	/**
	 * Same literal as colCatId, but this one belongs to productInfoTable.
	 */
	private static final String KEY_PINFO_CATID = "catId";
	private static final String KEY_PINFO_PRODID = "prodId";
	private static final String KEY_PINFO_DATA = "data";
	private static final String KEY_PINFO_TIME = "time";

	// Table Columns names
	private static final String colSalesColCustomerData = "custData";
	/**
	 * Sales-person customer blob and its insert time. addSalesPersonCustomerData replaces the
	 * table contents on every call.
	 */
	private static final String colSalesColInsertTime = "custTime";

	/**
	 * Same literal as coluserTime. The department table's time column (created from coluserTime)
	 * and the value InsertDepartmentData writes under colCatTime are therefore the same column.
	 */
	public static final String colCatTime = "catTime";
	public static final String colorderTime = "orderTime";
	public static final String colproductTime = "productTime";
	/**
	 * Written as the localized R.string.pending text on insert. getPendingData and the status
	 * filter in GetPendingOrderData compare against these stored strings, so a device language
	 * change alters which rows match.
	 */
	public static final String colorderStatus = "orderstatus";

	/**
	 * Encoding name passed to the XML parsers and to ByteArrayOutputStream.toString in
	 * objectToString.
	 */
	private static final String UTF8_Encoding = "UTF-8";

	/**
	 * SQLiteOpenHelper opens the database lazily. onCreate or onUpgrade runs at the first
	 * getWritableDatabase or getReadableDatabase call, not here.
	 */
	public DatabaseHelper(Context context) {
		super(context, dbName, null, DB_VERSION);

	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

		// User Login Table
		String CREATE_LOGIN_TABLE = "CREATE TABLE IF NOT EXISTS " + userLoginTable + " (" + colusername
				+ " Text, " + coluserpwd + " Text, " + colCatTime + " Text," + coluserData + " Text);";
		// Login cache: one row per username, holding the password, a time string and the user data
		// blob returned by GetLoginCredenetials.
		db.execSQL(CREATE_LOGIN_TABLE);

		// Department List Table
		String CREATE_Department_TABLE = "CREATE TABLE IF NOT EXISTS " + DepartmentListTable + " (" + colCatData
				+ " Text," + colusername + " Text," + coluserTime + " Text);";
		// The department table uses coluserTime for its time column, which shares the catTime
		// literal with the category tables.
		db.execSQL(CREATE_Department_TABLE);

		// Category List Table
		String CREATE_CATEGORY_TABLE = "CREATE TABLE IF NOT EXISTS " + CategoryListTable + " (" + colCatData + " Text,"
				+ colusername + " Text," + colCatTime + " Text);";
		db.execSQL(CREATE_CATEGORY_TABLE);

		// Sub Category List Table
		String CREATE_SUB_CATEGORY_TABLE = "CREATE TABLE IF NOT EXISTS " + subCategoryListTable + " (" + colCatData
				+ " Text," + colusername + " Text," + colCatId + " Text," + colCatTime + " Text);";
		// Sub-category rows are keyed by both user and category id. deleteAllSubCatData is the
		// only method here that clears them.
		db.execSQL(CREATE_SUB_CATEGORY_TABLE);

		// Order Details table
		String CREATE_ORDER_TABLE = "CREATE TABLE IF NOT EXISTS " + orderDetailsTable + " (" 
				+ colorderPONum + " Text," + colusername + " Text," + colorderData + " Text," + colorderStatus+ " Text,"
				+ colorderTime + " Text);";
		// Stored orders carry the PO value, the user, the XML data, a status text and a time
		// string, all as text.
		db.execSQL(CREATE_ORDER_TABLE);

		// Product Details table
		String CREATE_PRODUCT_TABLE = "CREATE TABLE IF NOT EXISTS " + productDetailsTable + " (" + colprodCatID
				+ " Text," + colusername + " Text," + colproductData + " Text," + colproductTime + " Text);";
		db.execSQL(CREATE_PRODUCT_TABLE);

		// Product Info Table
		String CREATE_PRODUCT_INFO_TABLE = "CREATE TABLE IF NOT EXISTS " + productInfoTable + " (" + KEY_PINFO_CATID
				+ " Text," + KEY_PINFO_PRODID + " Text," + KEY_PINFO_DATA + " Text," + KEY_PINFO_TIME + " Text);";
		// No user column: product info is shared across logins and keyed only by product id.
		db.execSQL(CREATE_PRODUCT_INFO_TABLE);

		// Search Product table
		String SEARCH_PRODUCT_TABLE = "CREATE TABLE IF NOT EXISTS " + searchProductTable + " (" + colsearchproductID
				+ " Text," + colsearchproductName + " Text," + colsearchproductItemCode + " Text, "
				+ " Text, " + colsearchproductData + " Text," + colsearchcatId + " Text);";
		// Search rows are inserted one product at a time by InsertSearchProductData and cleared in
		// bulk by deleteAllSearchProductData.
		db.execSQL(SEARCH_PRODUCT_TABLE);

		// Cart Table Create Statements
		String CREATE_CART_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_CART + " ("

				+ KEY_CART_PID + " Text," + KEY_CART_PNAME + " Text," + KEY_CART_PDESC + " Text,"
				+ KEY_CART_TOT_QTY + " Text," + KEY_CART_PROD_IMAGE_URL + " Text," + KEY_CART_TAXTYPE + " Text,"
				+ KEY_CART_ORDER + " Text," + KEY_CART_DEPARTMENT + " Text," + KEY_CART_DELIVERY_CHARGES
				+ " Text," + KEY_CART_STYLE + " Text," + KEY_CART_BRAND + " Text," + KEY_CART_PRICE
				+ " Text," + KEY_CART_GST + " Text," + KEY_CART_HSN + " Text," + KEY_CART_NET_WIEGHT
				+ " Text," + KEY_CART_GROSS_WIEGHT + " Text," + KEY_CART_PIECE + " Text,"
				+ KEY_CART_ADDITIONAL_DETAILS + " Text" + ");";
		// Column order here does not matter to the code: every read uses getColumnIndex by name.
		db.execSQL(CREATE_CART_TABLE);

		// Sales Person Table Column
		String CREATE_SALES_PERSON_TABLE = "CREATE TABLE IF NOT EXISTS " + salesPersonCustomersTable + " ("
				+ colSalesColInsertTime + " Text," + colSalesColCustomerData + " Text" + ");";
		// Holds a single customer-list blob plus its insert time. There is no user column.
		db.execSQL(CREATE_SALES_PERSON_TABLE);
		// The tables from here on have no IF NOT EXISTS, so running onCreate on a database that
		// already holds them raises an SQL error. onCreate normally runs only when the database
		// file does not exist yet.
		db.execSQL("CREATE TABLE savedorders(pid INTEGER,url Text,pname Text,itemcode Text,price REAL,qty INTEGER,totqty Text,totalamt Text,waiterName Text,tableNo INTEGER,orderno INTEGER)");
    	db.execSQL("CREATE TABLE allorders (orderno INTEGER,pid INTEGER,url Text,pname Text,price REAL,qty INTEGER,totqty INTEGER,totprice REAL,created_date_time   DATETIME,payment_mode REAL,taxname1   DATETIME,taxrate1 REAL,taxname2   DATETIME,taxrate2 REAL,totalamt   DATETIME,received Text,waiterName Text,tableNo INTEGER,balance Text)");

    	db.execSQL("CREATE TABLE tableRestorent(tabledata TEXT,userName Text,updatedTime Text)");	
    	db.execSQL("CREATE TABLE restorentSavedOrder(savedOrderData TEXT,userName Text,updatedTime Text)");	
    	db.execSQL("CREATE TABLE restorentofflineSavedOrder(savedofflineOrderData TEXT,userName Text,offlineupdatedTime Text)");
    	db.execSQL("CREATE TABLE payment(customerName TEXT,date Text,chequeamount Text,chequeDate Text,chequeNo Text,chequeStatus Text,userName Text,cashamount Text,balance Text,paymentType Text)");
		// The daybook tables use INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns their ids
		// and never reuses a deleted one.
		db.execSQL("CREATE TABLE DayBookProduct(productId INTEGER PRIMARY KEY AUTOINCREMENT,ProductName Text,CategoryName Text,ProductDate Text,ProductStock INTEGER,catid Text,ProductPrice Text,ProductUnit Text)");
		db.execSQL("CREATE TABLE daybookcategory(catid INTEGER PRIMARY KEY AUTOINCREMENT,date TEXT,name Text)");
		db.execSQL("CREATE TABLE daybookcustomer(id INTEGER PRIMARY KEY AUTOINCREMENT,name Text)");
		db.execSQL("CREATE TABLE daybookordercustomer(id INTEGER PRIMARY KEY AUTOINCREMENT,name Text)");
		db.execSQL("CREATE TABLE daybookOrder(orderId INTEGER PRIMARY KEY AUTOINCREMENT,orderdata Text,totalAmount Text,type Text,orderMode Text,CustomerName Text,totalItems Text,orderDate Text,email Text,mobile Text,comment Text)");

		db.execSQL("CREATE TABLE wishlist(productId INTEGER,productName Text,categoryName Text,categoryId INTEGER,price Text,size Text)");

		// AppConfig, the online caches and popular_products use IF NOT EXISTS because onUpgrade
		// issues the same statements for older installs.
		db.execSQL("CREATE TABLE IF NOT EXISTS AppConfig(version INTEGER,config Text,date Text)");

		db.execSQL("CREATE TABLE IF NOT EXISTS category_online(data Text)");

		db.execSQL("CREATE TABLE IF NOT EXISTS promo_online(data Text)");

		db.execSQL("CREATE TABLE IF NOT EXISTS sellers_online(data Text)");

		db.execSQL("CREATE TABLE IF NOT EXISTS popular_products(data Text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase runs the same idempotent CREATE IF NOT EXISTS statements. No table
		// is altered or dropped, so existing installs keep their current columns and data.
		if (newVersion > oldVersion) {
			db.execSQL("CREATE TABLE IF NOT EXISTS category_online(data Text)");

			db.execSQL("CREATE TABLE IF NOT EXISTS promo_online(data Text)");

			db.execSQL("CREATE TABLE IF NOT EXISTS sellers_online(data Text)");

			db.execSQL("CREATE TABLE IF NOT EXISTS AppConfig(version INTEGER,config Text,date Text)");

			db.execSQL("CREATE TABLE IF NOT EXISTS popular_products(data Text)");
		}
	}

	public void deleteCompleteDB() {
		// Deletes the whole database file by name through the application context, independent of
		// any connection this helper holds.
		UILApplication.getAppContext().deleteDatabase(dbName);
	}

	// Recreate the database when downgrading to a version other than the current one
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rebuilds only when the target version differs from DB_VERSION. When they match, the
		// downgrade is accepted and the schema is left as it is.
		if (newVersion != DB_VERSION) {
			deleteCompleteDB();
			onCreate(db);
		}
	}

	// Open Database Connection
	public SQLiteDatabase getDBConnection() {
		// Lazily opens one writable connection and starts a transaction on it. Later calls return
		// the same connection inside the same open transaction, so every batch insert made through
		// it commits together only when closeDBConnection(false) runs.
		if (dbConnection == null) {
			dbConnection = getWritableDatabase();
			dbConnection.beginTransaction();
		}
		return dbConnection;
	}

	// Close Database Connection
	public boolean closeDBConnection(boolean isexception) {
		// No open batch: returns false and does nothing.
		if (dbConnection == null) {
			return false;
		}

		// Failure path. Ending without setTransactionSuccessful rolls back every insert since
		// getDBConnection. The field stays set and the connection stays open, and the next
		// getDBConnection returns that same connection.
		if (isexception) {
			dbConnection.endTransaction();
			return false;
		} else {
			// Marking success before endTransaction is what makes SQLite commit the batched
			// inserts.
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			dbConnection.close();
			// Clearing the field lets the next getDBConnection open a new connection and start a
			// fresh transaction.
			dbConnection = null;
		}

		return true;
	}

	/**
	 * Static cursor that closeCur closes. Nothing else in the class reads it.
	 */
	static Cursor compCur;
	/**
	 * Batch connection shared by getDBConnection and closeDBConnection. Many methods declare a
	 * local variable with the same name, which hides this field inside them.
	 */
	SQLiteDatabase dbConnection = null;

	/*
	 * This method will insert category data to database
	 * 
	 * @param String categoryData
	 * 
	 * @return String true if inserted successfully
	 */
	public String InsertCategoryData(String categoryData) {
		// Replace semantics. This buyer's category and product rows are removed, then the new
		// category blob is inserted, so product lists from the previous category set are not read
		// back afterwards.
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
		setUpdatedTime = dateformat.format(calendar.getTime());
		// The formatted time ("dd/MM/yy HH:mm") is also written to static AppProperty.updatedTime,
		// which every insert method here overwrites.
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {
			// These deletes run before beginTransaction, so they are committed on their own even
			// if the insert below fails.
			dbConnection.delete(CategoryListTable, colusername + "= ? ", new String[] { AppProperty.buyerLoginID });
			dbConnection.delete(productDetailsTable, colusername + "= ? ", new String[] { AppProperty.buyerLoginID });

			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put(colCatData, categoryData);
			values.put(colusername, AppProperty.buyerLoginID);
			values.put(colCatTime, AppProperty.updatedTime);
			// colCatData is the nullColumnHack, so SQLite still gets a valid INSERT if the values
			// were empty.
			dbConnection.insert(CategoryListTable, colCatData, values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			// endTransaction without setTransactionSuccessful rolls back the insert. The deletes
			// above have already taken effect.
			dbConnection.endTransaction();
		}
		// Closing here means each call opens and closes its own connection.
		dbConnection.close();
		return status;
	}

	/*
	 * This method will insert Department data to database
	 * 
	 * @param String departmentData
	 * 
	 * @return String true if inserted successfully
	 */
	public String InsertDepartmentData(String departmentData) {
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {

			// Cascading reset. A new department list also drops this buyer's categories and
			// products, since both belong to the earlier department set.
			dbConnection.delete(DepartmentListTable, colusername + "= ? ", new String[] { AppProperty.buyerLoginID });
			dbConnection.delete(CategoryListTable, colusername + "= ? ", new String[] { AppProperty.buyerLoginID });
			dbConnection.delete(productDetailsTable, colusername + "= ? ", new String[] { AppProperty.buyerLoginID });

			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put(colCatData, departmentData);
			values.put(colusername, AppProperty.buyerLoginID);
			values.put(colCatTime, AppProperty.updatedTime);
			dbConnection.insert(DepartmentListTable, colCatData, values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			dbConnection.endTransaction();
		}
		dbConnection.close();
		return status;
	}

	/*
	 * This method will insert Sub-Category data to database
	 * 
	 * @param String categoryData
	 * 
	 * @return String true if inserted successfully
	 */
	public String InsertSubCategoryData(String CatId, String CatData) {
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		// Joins the shared getDBConnection transaction. Nothing is committed here; the caller must
		// finish the batch with closeDBConnection(false).
		SQLiteDatabase dbConnection = getDBConnection();
		try {

			ContentValues values = new ContentValues();

			values.put(colCatId, CatId);
			values.put(colCatData, CatData);
			values.put(colusername, AppProperty.buyerLoginID);
			values.put(colCatTime, AppProperty.updatedTime);
			// No delete precedes the insert, so repeated calls for the same category add more
			// rows, and GetSubCategoryData reads only the first one.
			dbConnection.insert(subCategoryListTable, colCatData, values);
			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			// One failure rolls back the whole pending batch, including inserts made by earlier
			// calls.
			closeDBConnection(true);
		}
		return status;
	}

	/*
	 * This method will get the sub category data for particular category
	 * 
	 * @param: parameter as Category Id
	 * 
	 * @return String - category list data if found otherwise null
	 */
	public String GetSubCategoryData(String CatId) {
		// Returns the first matching row only. With no match, moveToFirst leaves the cursor before
		// the first row, getString throws, and the catch returns the initial empty string rather
		// than null.
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String CategoryListData = "";
		String selectQuery = "SELECT " + colCatData + " FROM " + subCategoryListTable + " WHERE " + colusername + "=? AND "
				+ colCatId + "=?";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { AppProperty.buyerLoginID, CatId });
		try {
			cursor.moveToFirst();
			CategoryListData = cursor.getString(cursor.getColumnIndex(colCatData));
			// The literal column name or an empty string counts as no data. A NULL column value
			// makes equals throw, and the catch then returns null.
			if (CategoryListData.equals("catData") || CategoryListData.length() == 0) {
				CategoryListData = null;
			}
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return CategoryListData;
	}

	public String GetCategoryData() {
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String CategoryListData = "";
		// Same lookup pattern as GetSubCategoryData: the first row for this buyer; "" when there
		// is none; null for an empty value, the placeholder text or NULL.
		String selectQuery = "SELECT " + colCatData + " FROM " + CategoryListTable + " WHERE " + colusername + "=? ";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { AppProperty.buyerLoginID });
		try {
			cursor.moveToFirst();
			CategoryListData = cursor.getString(cursor.getColumnIndex(colCatData));
			if (CategoryListData.equals("catData") || CategoryListData.length() == 0) {
				CategoryListData = null;
			}
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return CategoryListData;
	}

	public String GetDepartmentData() {
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String DepartmentListData = "";
		// Same pattern for the department blob. Its column is colCatData because the department
		// table reuses the category column names.
		String selectQuery = "SELECT " + colCatData + " FROM " + DepartmentListTable + " WHERE " + colusername + "=? ";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { AppProperty.buyerLoginID });
		try {
			cursor.moveToFirst();
			DepartmentListData = cursor.getString(cursor.getColumnIndex(colCatData));
			if (DepartmentListData.equals("catData") || DepartmentListData.length() == 0) {
				DepartmentListData = null;
			}
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return DepartmentListData;
	}

	/*
	 * Returns the total number of entries in the category list table
	 */
	public int getCategoryCount() {
		int total_Entries = 0;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		// queryNumEntries counts every row in the table, not only the current buyer's rows.
		total_Entries = (int) DatabaseUtils.queryNumEntries(dbConnection, CategoryListTable);
		dbConnection.close();
		return total_Entries;
	}

	/*
	 * Returns the total number of entries in the department list table
	 */
	public int getDepartmentCount() {
		int total_Entries = 0;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		// Also counts across all users, like getCategoryCount.
		total_Entries = (int) DatabaseUtils.queryNumEntries(dbConnection, DepartmentListTable);
		dbConnection.close();
		return total_Entries;
	}

	/*
	 * This method will insert product data of particular category to database
	 * 
	 * @param String productCatID @param String productData
	 * 
	 * @return String true if inserted successfully
	 */
	public String InsertProductData(String productCatID, String ProductData) {
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm");
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		// Part of the getDBConnection batch. There is no delete first, so a second insert for the
		// same category adds a duplicate row, and GetProductData returns whichever row the cursor
		// yields first.
		SQLiteDatabase dbConnection = getDBConnection();
		try {

			ContentValues values = new ContentValues();
			values.put(colprodCatID, productCatID);
			values.put(colproductData, ProductData);
			values.put(colusername, AppProperty.buyerLoginID);
			values.put(colproductTime, AppProperty.updatedTime);
			dbConnection.insert(productDetailsTable, colprodCatID, values);

			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			closeDBConnection(true);
		}
		return status;
	}

	/*
	 * This method will insert product info data of particular category to
	 * database
	 * 
	 * @param String productCatID
	 * 
	 * @param String productId
	 * 
	 * @param String productData
	 * 
	 * @return String true if inserted successfully
	 */
	public String InsertProductInfoData(String ProdCatId, String ProdId, String Data) {
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm");
		setUpdatedTime = dateformat.format(calendar.getTime());
		// Unlike the other inserts, this method does not publish the timestamp to
		// AppProperty.updatedTime.
		SQLiteDatabase dbConnection = getDBConnection();
		try {
			// Deletes by product id alone, across all categories, before inserting. This keeps at
			// most one info row per product id in committed data.
			dbConnection.delete(productInfoTable, KEY_PINFO_PRODID + "= ? ", new String[] { ProdId });
			ContentValues values = new ContentValues();
			values.put(KEY_PINFO_CATID, ProdCatId);
			values.put(KEY_PINFO_PRODID, ProdId);
			values.put(KEY_PINFO_DATA, Data);
			values.put(KEY_PINFO_TIME, setUpdatedTime);
			dbConnection.insert(productInfoTable, KEY_PINFO_PRODID, values);

			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			closeDBConnection(true);
		}
		return status;
	}

	/*
	 * This method will get the product list data for particular Category Id
	 * 
	 * @param: parameter as Category Id
	 * 
	 * @return String - product list data if found otherwise null
	 */
	public String GetProductData(int CatId) {
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String ProductData = "";
		String selectQuery = "SELECT " + colproductData + " FROM " + productDetailsTable + " WHERE " + colprodCatID
				+ "=? AND " + colusername + "=?";
		// The int category id is turned into text by concatenation (for example 42 becomes "42"),
		// so it can match the Text column.
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { CatId + "", AppProperty.buyerLoginID });
		try {
			cursor.moveToFirst();
			ProductData = cursor.getString(cursor.getColumnIndex(colproductData));
			if (ProductData.equals("productData") || ProductData.length() == 0) {
				ProductData = null;
			}
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return ProductData;
	}

	/*
	 * This method will get all product list data
	 * 
	 * @return ArrayList of product list data, empty if none found
	 */
	public ArrayList<String> GetProductAllData() {
		// Collects every product blob for this buyer in cursor order. If an error is thrown
		// midway, the rows already collected are kept and returned.
		ArrayList<String> listdata = new ArrayList<>();
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String ProductData = "";
		String selectQuery = "SELECT " + colproductData + " FROM " + productDetailsTable + " WHERE " + colusername
				+ "=?";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { AppProperty.buyerLoginID });
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ProductData = cursor.getString(cursor.getColumnIndex(colproductData));
				// Skips the placeholder text and empty values. A NULL value throws here and ends
				// the loop through the catch.
				if (!ProductData.equals("productData") && ProductData.length() != 0) {
					listdata.add(ProductData);
				}
				cursor.moveToNext();
			}
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return listdata;
	}

	/*
	 * This method will insert the credentials user has entered in sign up page
	 * 
	 * @param String - username @param String - userPassword
	 * 
	 * @param sring - userData
	 * 
	 * @return String : true if inserted successfully
	 */
	public String AddUserCredentials(String username, String userPassword, String userData) {
		// Deletes the row for the current AppProperty.buyerLoginID, not for the username argument,
		// then inserts. When the two differ, any old row for that username stays in the table.
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm");
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {

			// This delete runs outside the transaction started below, so it persists even if the
			// insert is rolled back.
			dbConnection.delete(userLoginTable, colusername + "= ? ", new String[] { AppProperty.buyerLoginID });

			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put(colusername, username);
			values.put(coluserpwd, userPassword);
			values.put(colCatTime, setUpdatedTime);
			values.put(coluserData, userData);
			dbConnection.insert(userLoginTable, colusername, values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			dbConnection.endTransaction();
			e.printStackTrace();
			status = "false";
		}

		dbConnection.close();
		return status;
	}

	// ########### LOCAL USER LOGIN CREDENTIALS FETCH START ############
	/*
	 * This method will get the user credentials if entered by the user once
	 * 
	 * @param String - username and userPassword
	 * 
	 * @return String : if username exists and user has remember credentials
	 */
	public String GetLoginCredenetials(String username, String userPassword) {
		// Both username and password must match exactly. With no match, reading the first row
		// throws, and the catch returns the initial null.
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String LoginCredentials = null;
		String selectQuery = "SELECT * FROM " + userLoginTable + " WHERE " + colusername + "=? and " + coluserpwd
				+ "=? ";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { username, userPassword });
		try {
			cursor.moveToFirst();
			LoginCredentials = cursor.getString(cursor.getColumnIndex(coluserData));
			// The column name stored as text is treated as "no data". An empty string is returned
			// unchanged, unlike in the category getters.
			if (LoginCredentials.equals("userData")) {
				LoginCredentials = null;
			}
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return LoginCredentials;
	}

	// ################# FETCH SAVED USER LOGIN CREDENTIALS ENDS #####################

	// ####################### ORDER DETAILS INFORMATION STARTS ###################
	/**
	 * method for insert order data into the order details table
	 * 
	 * @param String
	 *            -- order data, and order PO number
	 * @return String : true or false
	 * 
	 */
	@SuppressLint("SimpleDateFormat")
	public String InsertOrderData(String orderData, String orderDate) {
		// The orderDate argument becomes the PO key. The status is always the localized pending
		// text, so the order shows up in getPendingData right away.
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm");
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put(colorderData, orderData);
			values.put(colorderPONum, orderDate);
			values.put(colusername, AppProperty.buyerLoginID);
			values.put(colorderTime, AppProperty.updatedTime);
			// localized pending status
			values.put(colorderStatus,
					UILApplication.getAppContext().getString(R.string.pending));
			dbConnection.insert(orderDetailsTable, colorderData, values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			dbConnection.endTransaction();
			status = "false";
		}
		dbConnection.close();
		return status;
	}
	
	
	
	/**
	 * Updates the row whose PO matches orderDate, regardless of user. An empty orderData or
	 * orderstatus leaves that column unchanged, while PO, user and time are always rewritten. A
	 * null argument throws inside the try and the method returns "false".
	 */
	public String UpdateOrderData(String orderData, String orderDate,String orderstatus) {
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm");
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			
			dbConnection.beginTransaction();
			if(!orderData.isEmpty())
			values.put(colorderData, orderData);
			values.put(colorderPONum, orderDate);
			values.put(colusername, AppProperty.buyerLoginID);
			values.put(colorderTime, AppProperty.updatedTime);
			
			if(!orderstatus.isEmpty())
			values.put(colorderStatus,orderstatus);
			// SQLite reports no error when zero rows match, so an unknown PO still returns "true".
			dbConnection.update(orderDetailsTable, values,
		            colorderPONum + " = ?",
		            new String[] { orderDate });
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();

			status = "true";
		} catch (Exception e) {
			dbConnection.endTransaction();
			status = "false";
		}
		dbConnection.close();
		return status;
	}

	
	
	
	
	// Order line values filled by parseXMLAndStoreIt
	ArrayList<Integer> productId = new ArrayList<>();
	/**
	 * Each list gains one entry per matching XML tag. Index i lines up across the lists only while
	 * every order line carries every tag, and GetPendingOrderData indexes all of them by position
	 * in productId.
	 */
	ArrayList<Integer> pdId = new ArrayList<>();
	ArrayList<Integer> quantity = new ArrayList<>();
	ArrayList<Integer> catId = new ArrayList<>();
	/**
	 * Seven price tiers kept apart. GetPendingOrderData multiplies each by quantity and totals
	 * them into TotalAmt1 to TotalAmt7.
	 */
	ArrayList<Double> price1 = new ArrayList<>();
	ArrayList<Double> price2 = new ArrayList<>();
	ArrayList<Double> price3 = new ArrayList<>();
	ArrayList<Double> price4 = new ArrayList<>();
	ArrayList<Double> price5 = new ArrayList<>();
	ArrayList<Double> price6 = new ArrayList<>();
	ArrayList<Double> price7 = new ArrayList<>();
	ArrayList<String> sizeUnit = new ArrayList<>();
	ArrayList<String> sizeUnitValue = new ArrayList<>();
	ArrayList<String> color = new ArrayList<>();
	ArrayList<String> gst = new ArrayList<>();
	ArrayList<Double> price = new ArrayList<>();
	/**
	 * Weight, piece and stock-type lists are filled only when the application type check in
	 * parseXMLAndStoreIt passes.
	 */
	ArrayList<Double> netweight = new ArrayList<>();
	ArrayList<Double> grossweight = new ArrayList<>();
	ArrayList<Double> piece = new ArrayList<>();
	ArrayList<String> stockType = new ArrayList<>();
	ArrayList<String> discountStr = new ArrayList<>();
	ArrayList<String> productOptions = new ArrayList<>();
	ArrayList<Double> grossQty = new ArrayList<>();

	/**
	 * Set from the XML merchantId tag. The rebuilt request always sends merchant id 1.
	 */
	String merchantId;
	String quantityUnit;

	/**
	 * GetPendingOrderData returns this same static list object. A caller that holds the returned
	 * reference sees it emptied and refilled by the next call.
	 */
	public static ArrayList<QuoteRequest> offlineOrderList = new ArrayList<>();
	/**
	 * Collects every line item of every order built during one GetPendingOrderData call, not just
	 * the lines of a single order.
	 */
	public static ArrayList<QuoteDetails> offlineQuateDetails = new ArrayList<>();
	/**
	 * PO numbers in the same order as offlineOrderList.
	 */
	public static ArrayList<Integer> poNum = new ArrayList<>();
	/**
	 * Maps each product id to the shared offlineQuateDetails list, so every key points to the same
	 * list object of all lines seen so far.
	 */
	public static SparseArray<ArrayList<QuoteDetails>> sparceofflineQuateDetails = new SparseArray<>();

	/**
	 * Used only by getPopularProductDataOnline to turn a parsed SOAP body into product lists.
	 */
	WebServices wsObj = new WebServices();

	/*
	 * This method will rebuild the saved orders from the table
	 * 
	 * @param String - order status filter ("" or "All" for every order)
	 * 
	 * @return ArrayList of saved orders
	 */
	public ArrayList<QuoteRequest> GetPendingOrderData(String status) {

		// All four static result collections are cleared first, so a failure partway through
		// leaves only the orders built before it.
		orderList.clear();

		offlineOrderList.clear();
		offlineQuateDetails.clear();
		poNum.clear();
		sparceofflineQuateDetails.clear();
		SoapObject quotationRequest = null;
		QuoteRequest quoteDetailsArray = null;
		ArrayList<QuoteDetails> qqtlit = null;
		SoapObject quoteDetails = null;
		QuoteDetails qqt = null;

		SQLiteDatabase dbConnection = this.getReadableDatabase();

		String selectQuery = "SELECT " + colorderData + "," + colorderPONum + "," + colorderStatus + " FROM "
				+ orderDetailsTable + " WHERE " + colusername + "=? ";
		String[] selectionArgs = new String[] { AppProperty.buyerLoginID };

		// A status of "" or "All" (any case) keeps the user-only query. Any other value adds an
		// exact match on the stored status text.
		if (!status.equalsIgnoreCase("") && !status.equalsIgnoreCase("All")) {
			selectQuery = "SELECT " + colorderData + "," + colorderPONum + "," + colorderStatus + " FROM "
					+ orderDetailsTable + " WHERE " + colusername + "=?" + "AND " + colorderStatus + " =? ";
			selectionArgs = new String[] { AppProperty.buyerLoginID, status };
		}

		// The cursor covers this buyer's orders. Each loop pass rebuilds one SOAP request and one
		// QuoteRequest from one stored XML string.
		Cursor cursor = dbConnection.rawQuery(selectQuery, selectionArgs);
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String groupQuoteOrderData = cursor.getString(cursor.getColumnIndex(colorderData));
				// Outer request object. quoteData is added to it only after the line items, so it
				// ends up with a single child holding the whole order.
				quotationRequest = new SoapObject("http://webservices.vendor.example/", "createQuotationRequest");
				quoteDetailsArray = new QuoteRequest();
				// The order XML comes from the stored string, and the parser is told its bytes are
				// UTF-8.
				InputStream stream = new ByteArrayInputStream(groupQuoteOrderData.getBytes());

				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(stream, UTF8_Encoding);
				int oldQuoteId = 0;
				// Must run before the AppProperty reads below. It resets the buyer fields to
				// defaults and fills them from this order's XML, so each request is built from its
				// own stored values rather than the live session's.
				oldQuoteId = parseXMLAndStoreIt(parser);

				SoapObject quoteData = new SoapObject(null, "quoteData");
				quoteData.addProperty("clientGCMKey", AppProperty.gcmkey);
				quoteDetailsArray.setClientGCMKey(AppProperty.gcmkey);

				// The SOAP request and the model both carry merchant id 1, whatever merchantId was
				// parsed.
				quoteData.addProperty("merchantId", 1);
				quoteDetailsArray.setMerchantId(1);

				// parseXMLAndStoreIt resets most of these fields to "N/A" or "", never null, so
				// their null checks normally pass and the default is sent when a tag was missing
				// from the stored XML.
				if (AppProperty.buyercompanyName != null) {
					quoteData.addProperty("requestorCompany", AppProperty.buyercompanyName);
					quoteDetailsArray.setRequestorCompanyName(AppProperty.buyercompanyName);
				}

				// A non-numeric store id falls back to 0. The feature flag decides whether it is
				// sent as branchId or as storeId.
				if (AppProperty.selectedStoreId != null && !AppProperty.selectedStoreId.isEmpty()) {
					int storeId = 0;
					try {
						storeId = Integer.parseInt(AppProperty.selectedStoreId);
					} catch (NumberFormatException e) {
						storeId = 0;
						e.printStackTrace();
					}

					if (UILApplication.getAppFeatures().isShow_store_list_spinner())
						quoteData.addProperty("branchId", storeId);
					else
						quoteData.addProperty("storeId", storeId);
				}

				if (AppProperty.buyerName != null) {
					quoteData.addProperty("requestorName", AppProperty.buyerName);
					quoteDetailsArray.setRequestorName(AppProperty.buyerName);
				}

				if (AppProperty.buyeremail != null) {
					quoteData.addProperty("requestorEmail", AppProperty.buyeremail);
					quoteDetailsArray.setRequestorEmail(AppProperty.buyeremail);
				}

				if (AppProperty.buyerphone != null) {
					quoteData.addProperty("requestorPhone", AppProperty.buyerphone);
					quoteDetailsArray.setRequestorPhone(AppProperty.buyerphone);
				}

				if (AppProperty.buyercity != null) {
					quoteData.addProperty("requestorCity", AppProperty.buyercity);
					quoteDetailsArray.setRequestorCity(AppProperty.buyercity);
				}

				if (AppProperty.buyerState != null) {
					quoteData.addProperty("requestorState", AppProperty.buyerState);
					quoteDetailsArray.setRequestorState(AppProperty.buyerState);
				}

				if (AppProperty.buyerCountry != null) {
					quoteData.addProperty("requestorCountry", AppProperty.buyerCountry);
					quoteDetailsArray.setRequestorCountry(AppProperty.buyerCountry);
				}

				if (AppProperty.buyerpan != null) {
					quoteData.addProperty("requestorTIN", AppProperty.buyerpan);
					quoteDetailsArray.setRequestorPAN(AppProperty.buyerpan);
				}

				if (AppProperty.buyervat != null) {
					quoteData.addProperty("requestorVAT", AppProperty.buyervat);
					quoteDetailsArray.setRequestorVAT(AppProperty.buyervat);
				}

				if (AppProperty.vatcstper != null) {
					quoteData.addProperty("requestorCST", AppProperty.vatcstper);
					quoteDetailsArray.setRequestorCST(AppProperty.vatcstper);
				}
				if (AppProperty.buyerGst != null) {
					quoteData.addProperty("requestorGSTNo", AppProperty.buyerGst);
					quoteDetailsArray.setRequestorGSTNo(AppProperty.buyerGst);
				}

				if (AppProperty.buyerAddress != null) {
					quoteData.addProperty("requestorAddress", AppProperty.buyerAddress);
					quoteDetailsArray.setRequestorAddress(AppProperty.buyerAddress);
				}

				if (AppProperty.buyerComment != null) {
					quoteData.addProperty("requestorRemarks", AppProperty.buyerComment);
					quoteDetailsArray.setRequestorComment(AppProperty.buyerComment);
				}

				if (AppProperty.buyerLandmark != null) {
					quoteData.addProperty("landmark", AppProperty.buyerLandmark);
					quoteDetailsArray.setRequestorLandmark(AppProperty.buyerLandmark);
				}

				if (AppProperty.buyerPaymentType != null) {
					quoteData.addProperty("paymentType", AppProperty.buyerPaymentType);
					quoteDetailsArray.setPaymentType(AppProperty.buyerPaymentType);
				}

				if (AppProperty.promocode != null) {
					quoteData.addProperty("promo", AppProperty.promocode);
					quoteDetailsArray.setPromo(AppProperty.promocode);
				}

				if (AppProperty.promoDiscount != null) {
					quoteData.addProperty("promoDiscount", AppProperty.promoDiscount);
					quoteDetailsArray.setPromoDiscount(AppProperty.promoDiscount);
				}

				if (AppProperty.volumetricWeight != null) {
					quoteData.addProperty("additionalData", AppProperty.volumetricWeight);
					quoteDetailsArray.setAdditionalData(AppProperty.volumetricWeight);
				}

				if (AppProperty.requestDate != null && !AppProperty.requestDate.equalsIgnoreCase("")) {
					quoteData.addProperty("requestDate", AppProperty.requestDate);
					quoteDetailsArray.setRequestDate(AppProperty.requestDate);
				}

				// Courier id is always sent. It is 0 when the XML had an empty or missing
				// courierId.
				quoteData.addProperty("courierId", AppProperty.buyerCourierId);
				quoteDetailsArray.setCourierId(AppProperty.buyerCourierId);
				// "N/A", an empty string and non-numeric text all send pincode 0. Only a parsable
				// value such as "123456" is also set on the model.
				if (AppProperty.buyerpincode != null) {
					int pincode = 0;
					if (!AppProperty.buyerpincode.isEmpty()
							&& !AppProperty.buyerpincode.equalsIgnoreCase("N/A")) {

						try {
							pincode = Integer.parseInt(AppProperty.buyerpincode);
							quoteDetailsArray.setPincode(pincode);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							pincode = 0;
						}
					}

					quoteData.addProperty("pincode", pincode);
				}

				if (AppProperty.buyerOrderName != null) {
					quoteData.addProperty("orderName", AppProperty.buyerOrderName);
					quoteDetailsArray.setOrderName(AppProperty.buyerOrderName);
				}

				if (AppProperty.orderReferenceNo != null) {
					quoteData.addProperty("referenceNo", AppProperty.orderReferenceNo);
					quoteDetailsArray.setReferenceNo(AppProperty.orderReferenceNo);
				}

				// Coordinates are added only when location is required and the value is neither
				// empty nor "0", which is the default parseXMLAndStoreIt sets.
				if (AppProperty.locationRequired) {
					if (AppProperty.lat != null && (!AppProperty.lat.isEmpty() && !AppProperty.lat.equalsIgnoreCase("0"))) {
						quoteData.addProperty("latitude", AppProperty.lat);
						quoteDetailsArray.setLatitude(AppProperty.lat);
					}

					if (AppProperty.lng != null && (!AppProperty.lng.isEmpty() && !AppProperty.lng.equalsIgnoreCase("0"))) {
						quoteData.addProperty("longitude", AppProperty.lng);
						quoteDetailsArray.setLongitude(AppProperty.lng);
					}
				}

				// The source is fixed to "Android". Additional charges and the delivery-time value
				// come straight from the parsed fields and are not checked.
				quoteData.addProperty("source", "Android");
				quoteData.addProperty("additionalCharges", AppProperty.additionalCharges);
				quoteData.addProperty("preferredDeliveryTime", AppProperty.buyerPreferredDeliveryTimeLong);
				quoteDetailsArray.setPreferredDeliveryTime(AppProperty.buyerPreferredDeliveryTimeLong);

				// The "Please Select" placeholder becomes an empty display string, and that change
				// is written back into AppProperty.
				if (AppProperty.buyerPreferredDeliveryTime.equals("Please Select"))
					AppProperty.buyerPreferredDeliveryTime = "";
				quoteData.addProperty("preferredDeliveryTimeToDisplay", AppProperty.buyerPreferredDeliveryTime);
				quoteDetailsArray.setPreferredDeliveryTimeToDisplay(AppProperty.buyerPreferredDeliveryTime);

				quoteData.addProperty("orderType", AppProperty.buyerOrderType);
				quoteDetailsArray.setOrderType(AppProperty.buyerOrderType);

				// Delivery date and mode of transport are always sent as 0 and "".
				quoteData.addProperty("deliveryDate", 0);
				quoteData.addProperty("modeOfTransport", "");
				quoteDetailsArray.setModeOfTransport("");
				// Carries the quote id parsed from the stored XML, which is 0 when the tag is
				// absent or empty.
				quoteData.addProperty("oldQuoteId", oldQuoteId);

				// Example: sellerId 12 and buyerUserID 40 for a sales executive or agent gives
				// sellerId 40 and registeredClientId 12. Otherwise sellerId is 0 and
				// registeredClientId is 40. With no seller, only registeredClientId 40 is sent.
				if (AppProperty.sellerId > 0) {
					if (Util.isSalesExicutiveOrAgent() && AppProperty.buyerUserID != AppProperty.sellerId) {
						quoteData.addProperty("sellerId", AppProperty.buyerUserID);
						quoteData.addProperty("registeredClientId", AppProperty.sellerId);
						quoteDetailsArray.setSellerId(AppProperty.buyerUserID);
						quoteDetailsArray.setRegisteredClientId(AppProperty.sellerId);
					} else {
						quoteData.addProperty("sellerId", 0);
						quoteDetailsArray.setSellerId(0);
						quoteDetailsArray.setRegisteredClientId(AppProperty.buyerUserID);
						quoteData.addProperty("registeredClientId", AppProperty.buyerUserID);
					}
				} else {
					quoteDetailsArray.setRegisteredClientId(AppProperty.buyerUserID);
					quoteData.addProperty("registeredClientId", AppProperty.buyerUserID);
				}

				// Runs whether or not the earlier store check added a property. Integer.parseInt
				// throws NumberFormatException for null or non-numeric text, and that falls back
				// to 0.
				int storeId = 0;

				try {
					storeId = Integer.parseInt(AppProperty.selectedStoreId);
				} catch (NumberFormatException e) {
					storeId = 0;
					e.printStackTrace();
				}

				if (UILApplication.getAppFeatures().isShow_store_list_spinner())
					quoteData.addProperty("branchId", storeId);
				else
					quoteData.addProperty("storeId", storeId);
				// Store details and shipping address come from parsed tags and default to "".
				try {
					quoteData.addProperty("branchAddress", AppProperty.selectedStoreDetails);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					quoteData.addProperty("shippingAddress", AppProperty.selectedshippingAddress);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Per-order accumulators, reset for every cursor row.
				double tprice1 = 0, tprice2 = 0, tprice3 = 0, tprice4 = 0, tprice5 = 0, tprice6 = 0, tprice7 = 0;
				int totalQty = 0;
				qqtlit = new ArrayList<>();

				// One quoteDetails SOAP child and one QuoteDetails model per entry in productId.
				// The other lists are read at the same index.
				for (int i = 0; i < productId.size(); i++) {

					qqt = new QuoteDetails();

					quoteDetails = new SoapObject(null, "quoteDetails");

					qqt.setProductId(productId.get(i));
					qqt.setPdId(pdId.get(i));
					qqt.setQuantity(quantity.get(i));
					qqt.setCatId(catId.get(i));

					quoteDetails.addProperty("productId", productId.get(i));
					quoteDetails.addProperty("quantity", quantity.get(i));
					quoteDetails.addProperty("pdId", pdId.get(i));
					quoteDetails.addProperty("catId", catId.get(i));

					// Each optional field has its own try, so a list shorter than productId (a tag
					// missing from some lines) skips only that field via
					// IndexOutOfBoundsException.
					try {
						qqt.setSizeUnit(sizeUnit.get(i));
						quoteDetails.addProperty("sizeUnit", sizeUnit.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setSizeUnitValue(sizeUnitValue.get(i));
						quoteDetails.addProperty("sizeUnitValue", sizeUnitValue.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setColor(color.get(i));
						quoteDetails.addProperty("color", color.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setGST(gst.get(i));
						quoteDetails.addProperty("GST", gst.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice1(price1.get(i));
						quoteDetails.addProperty("price1", price1.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice2(price2.get(i));
						quoteDetails.addProperty("price2", price2.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice3(price3.get(i));
						quoteDetails.addProperty("price3", price3.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice4(price4.get(i));
						quoteDetails.addProperty("price4", price4.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice5(price5.get(i));
						quoteDetails.addProperty("price5", price5.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice6(price6.get(i));
						quoteDetails.addProperty("price6", price6.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice7(price7.get(i));
						quoteDetails.addProperty("price7", price7.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setPrice(price.get(i));
						quoteDetails.addProperty("price", price.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setDiscountStr(discountStr.get(i));
						quoteDetails.addProperty("discountStr", discountStr.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// A null option is skipped, so the line carries no productOptions property.
					try {
						if (productOptions.get(i) != null) {
							qqt.setProductOptions(productOptions.get(i));
							quoteDetails.addProperty("productOptions", productOptions.get(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					try {
						qqt.setGrossQty(grossQty.get(i));
						quoteDetails.addProperty("grossQty", grossQty.get(i));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Weight, pieces and stock type are added only for the application type named
					// by R.string.application_type, matching the lists parseXMLAndStoreIt fills in
					// that case.
					if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
						try {
							qqt.setNetWeight(netweight.get(i));
							quoteDetails.addProperty("netWeight", netweight.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							qqt.setGrossWeight(grossweight.get(i));
							quoteDetails.addProperty("grossQty", grossweight.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							qqt.setPieces(piece.get(i));
							quoteDetails.addProperty("pieces", piece.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}

						try {
							qqt.setStockType(stockType.get(i));
							quoteDetails.addProperty("stockType", stockType.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Total quantity is the plain sum of line quantities.
					totalQty = totalQty + quantity.get(i);

					// These reads are outside any inner try. If a price list is shorter than
					// productId, the exception reaches the outer catch and ends the loop, and only
					// the orders already added are returned. Example: price1 12.5 and quantity 4
					// give p1 = 50.0.
					double p1 = price1.get(i) * quantity.get(i);
					double p2 = price2.get(i) * quantity.get(i);
					double p3 = price3.get(i) * quantity.get(i);
					double p4 = price4.get(i) * quantity.get(i);
					double p5 = price5.get(i) * quantity.get(i);
					double p6 = price6.get(i) * quantity.get(i);
					double p7 = price7.get(i) * quantity.get(i);

					tprice1 = tprice1 + p1;
					tprice2 = tprice2 + p2;
					tprice3 = tprice3 + p3;
					tprice4 = tprice4 + p4;
					tprice5 = tprice5 + p5;
					tprice6 = tprice6 + p6;
					tprice7 = tprice7 + p7;

					// The line total stored on the model is the tier-1 amount only.
					qqt.setTotalAmount(String.valueOf(p1));
					quoteData.addSoapObject(quoteDetails);
					offlineQuateDetails.add(qqt);
					// Every key is given the same shared list, which at this point holds all lines
					// processed so far.
					sparceofflineQuateDetails.put(productId.get(i), offlineQuateDetails);

					qqtlit.add(qqt);
				}
				quoteDetailsArray.setTotalQty(totalQty);
				quoteDetailsArray.setTotalAmt1(tprice1);
				quoteDetailsArray.setTotalAmt2(tprice2);
				quoteDetailsArray.setTotalAmt3(tprice3);
				quoteDetailsArray.setTotalAmt4(tprice4);
				quoteDetailsArray.setTotalAmt5(tprice5);
				quoteDetailsArray.setTotalAmt6(tprice6);
				quoteDetailsArray.setTotalAmt7(tprice7);
				quoteDetailsArray.setQuoteId(oldQuoteId);
				quoteDetailsArray.setSparseQuoteDetails(sparceofflineQuateDetails);
				quoteDetailsArray.setQuoteDetails(qqtlit);
				// The PO column is parsed as an int. A non-numeric value throws into the outer
				// catch and stops the loop.
				quoteDetailsArray.setPoNumber(Integer.parseInt(cursor.getString(cursor.getColumnIndex(colorderPONum))));
				poNum.add(Integer.parseInt(cursor.getString(cursor.getColumnIndex(colorderPONum))));
				// The status comes from the row, not from the XML.
				quoteDetailsArray.setStatus(cursor.getString(cursor.getColumnIndex(colorderStatus)));

				quotationRequest.addSoapObject(quoteData);

				// orderList and offlineOrderList grow together, one entry per successfully built
				// order.
				orderList.add(quotationRequest);
				offlineOrderList.add(quoteDetailsArray);

				cursor.moveToNext();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
			dbConnection.close();
		}
		// Returns the static list, which holds only the orders completed before any exception.
		return offlineOrderList;
	}

	/**
	 * True when this buyer has at least one order whose status equals the localized pending text.
	 */
	public boolean getPendingData() {
		boolean isPendingDataAvailable = false;
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String selectQuery = "SELECT " + colorderData + "," + colorderPONum + " FROM " + orderDetailsTable + " WHERE "
				+ colusername + "=? AND " + colorderStatus + " =? ";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { AppProperty.buyerLoginID,
				UILApplication.getAppContext().getString(R.string.pending) });
		if (cursor != null)
			if (cursor.getCount() > 0) {
				isPendingDataAvailable = true;
			}
		return isPendingDataAvailable;
	}

	// Fills the order line lists and AppProperty buyer fields from the stored order XML; returns the old quote id
	private int parseXMLAndStoreIt(XmlPullParser parser) {
		// Clearing every buffer first keeps each call's lists to a single order's lines.
		int oldQuoteId = 0;
		int eventType;
		productId.clear();
		quantity.clear();
		pdId.clear();
		catId.clear();
		price1.clear();
		price2.clear();
		price3.clear();
		price4.clear();
		price5.clear();
		price6.clear();
		price7.clear();
		sizeUnit.clear();
		sizeUnitValue.clear();
		color.clear();
		gst.clear();
		netweight.clear();
		grossweight.clear();
		stockType.clear();
		piece.clear();
		price.clear();
		discountStr.clear();
		productOptions.clear();
		grossQty.clear();

		// Defaults are non-null placeholders. buyerOrderName, orderReferenceNo and
		// volumetricWeight are not reset here, so they keep earlier values when a stored order
		// lacks those tags.
		AppProperty.gcmkey = "";
		AppProperty.buyercompanyName = "N/A";
		AppProperty.buyerName = "N/A";
		AppProperty.buyerComment = "N/A";
		AppProperty.buyercity = "N/A";
		AppProperty.buyerState = "N/A";
		AppProperty.buyerCountry = "N/A";
		AppProperty.buyerAddress = "N/A";
		AppProperty.buyerLandmark = "N/A";
		AppProperty.buyerPaymentType = "N/A";
		AppProperty.buyeremail = "N/A";
		AppProperty.buyerphone = "N/A";
		AppProperty.buyervat = "N/A";
		AppProperty.buyerpan = "N/A";
		AppProperty.buyerAadhar = "0";
		AppProperty.buyerGst = "";
		AppProperty.vatcstper = "";
		AppProperty.buyerUserID = -1;
		AppProperty.buyerPreferredDeliveryTimeLong = 0;
		AppProperty.buyerOrderType = "N/A";
		AppProperty.buyerPreferredDeliveryTime = "";
		AppProperty.promocode = "";
		AppProperty.promoDiscount = "0";
		AppProperty.requestDate = "";
		AppProperty.buyerpincode = "0";
		AppProperty.additionalCharges = 0.0;
		AppProperty.sellerId = 0;
		AppProperty.lat = "0";
		AppProperty.lng = "0";
		AppProperty.buyerCourierId = 0;
		AppProperty.selectedStoreId = "0";
		AppProperty.selectedStoreDetails = "";
		AppProperty.selectedshippingAddress = "";
		try {
			// Walks the event stream. Only START_TAG events are inspected, and nextText moves the
			// parser to the matching end tag.
			eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();

					// Tag names are compared case-insensitively, so "PRICE1" and "price1" fill the
					// same list.
					if (name.equalsIgnoreCase("clientGCMKey")) {
						AppProperty.gcmkey = parser.nextText();
					} else if (name.equalsIgnoreCase("branchId")) {
						AppProperty.selectedStoreId = parser.nextText();
					} else if (name.equalsIgnoreCase("storeId")) {
						AppProperty.selectedStoreId = parser.nextText();
					} else if (name.equalsIgnoreCase("merchantId")) {
						merchantId = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorCompany")) {
						AppProperty.buyercompanyName = parser.nextText();
					} else if (name.equalsIgnoreCase("branchAddress")) {
						AppProperty.selectedStoreDetails = parser.nextText();
					} else if (name.equalsIgnoreCase("shippingAddress")) {
						AppProperty.selectedshippingAddress = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorName")) {
						AppProperty.buyerName = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorEmail")) {
						AppProperty.buyeremail = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorPhone")) {
						AppProperty.buyerphone = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorCity")) {
						AppProperty.buyercity = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorState")) {
						AppProperty.buyerState = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorCountry")) {
						AppProperty.buyerCountry = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorTIN")) {
						AppProperty.buyerpan = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorVAT")) {
						AppProperty.buyervat = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorCST")) {
						AppProperty.vatcstper = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorGSTNo")) {
						AppProperty.buyerGst = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorAddress")) {
						AppProperty.buyerAddress = parser.nextText();
					} else if (name.equalsIgnoreCase("requestorRemarks")) {
						AppProperty.buyerComment = parser.nextText();
					} else if (name.equalsIgnoreCase("landmark")) {
						AppProperty.buyerLandmark = parser.nextText();
					} else if (name.equalsIgnoreCase("paymentType")) {
						AppProperty.buyerPaymentType = parser.nextText();
					} else if (name.equalsIgnoreCase("registeredClientId")) {
						// This parse has no local catch. Non-numeric text throws to the outer
						// catch, which ends parsing with the lists partly filled and returns the
						// quote id read so far.
						AppProperty.buyerUserID = Integer.parseInt(parser.nextText());
					} else if (name.equalsIgnoreCase("preferredDeliveryTime")) {
						try {
							// A non-numeric preferred delivery time falls back to 0 instead of
							// aborting.
							AppProperty.buyerPreferredDeliveryTimeLong = Long.parseLong(parser.nextText());
						} catch (NumberFormatException e) {
							AppProperty.buyerPreferredDeliveryTimeLong = 0;
						}
					} else if (name.equalsIgnoreCase("preferredDeliveryTimeToDisplay")) {
						AppProperty.buyerPreferredDeliveryTime = parser.nextText();
					} else if (name.equalsIgnoreCase("orderType")) {
						AppProperty.buyerOrderType = parser.nextText();
					} else if (name.equalsIgnoreCase("promo")) {
						AppProperty.promocode = parser.nextText();
					} else if (name.equalsIgnoreCase("promoDiscount")) {
						AppProperty.promoDiscount = parser.nextText();
					} else if (name.equalsIgnoreCase("requestDate")) {
						AppProperty.requestDate = parser.nextText();
					} else if (name.equalsIgnoreCase("pincode")) {
						AppProperty.buyerpincode = parser.nextText();
					} else if (name.equalsIgnoreCase("additionalCharges")) {
						try {
							AppProperty.additionalCharges = Double.parseDouble(parser.nextText());
						} catch (final NumberFormatException e) {
							AppProperty.additionalCharges = 0;
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("sellerId")) {
						try {
							AppProperty.sellerId = Integer.parseInt(parser.nextText());
						} catch (final NumberFormatException e) {
							AppProperty.sellerId = 0;
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("orderName")) {
						AppProperty.buyerOrderName = parser.nextText();
					} else if (name.equalsIgnoreCase("referenceNo")) {
						AppProperty.orderReferenceNo = parser.nextText();
					} else if (name.equalsIgnoreCase("latitude")) {
						AppProperty.lat = parser.nextText();
					} else if (name.equalsIgnoreCase("longitude")) {
						AppProperty.lng = parser.nextText();
					} else if (name.equalsIgnoreCase("additionalData")) {
						AppProperty.volumetricWeight = parser.nextText();
					} else if (name.equalsIgnoreCase("courierId")) {
						// An empty courierId gives 0. Non-numeric text throws to the outer catch.
						final String text = parser.nextText();
						if (text != null && !text.equals("")) {
							AppProperty.buyerCourierId = Integer.parseInt(text);
						} else {
							AppProperty.buyerCourierId = 0;
						}
					} else if (name.equalsIgnoreCase("price1")) {
						// The inner check repeats the outer one, so an empty price1 adds nothing
						// and price1 can end up shorter than productId. price2 to price7 add 0.0
						// in that case instead.
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							if (price != null && !price.equals("")) {
								price1.add(Double.parseDouble(price));
							} else {
								price1.add(0.0);
							}
						}
					} else if (name.equalsIgnoreCase("price")) {
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							if (price != null && !price.equals("")) {
								this.price.add(Double.parseDouble(price));
							} else {
								this.price.add(0.0);
							}
						}
					} else if (name.equalsIgnoreCase("discountStr")) {
						final String discount = parser.nextText();
						if (discount != null && !discount.equals("")) {
							if (discount != null && !discount.equals("")) {
								discountStr.add(discount);
							} else {
								discountStr.add("0");
							}
						}
					} else if (name.equalsIgnoreCase("productOptions")) {
						final String productOption = parser.nextText();
						if (productOption != null && !productOption.equals("")) {
							if (productOption != null && !productOption.equals("")) {
								productOptions.add(productOption);
							} else {
								productOptions.add("");
							}
						}
					} else if (name.equalsIgnoreCase("grossQty")) {
						final String packsize = parser.nextText();
						if (packsize != null && !packsize.equals("")) {
							if (packsize != null && !packsize.equals("")) {
								grossQty.add(Double.parseDouble(packsize));
							} else {
								grossQty.add(0.0);
							}
						}
					} else if (name.equalsIgnoreCase("price2")) {
						// Empty tier prices add 0.0, which keeps price2 to price7 aligned with the
						// line order.
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							price2.add(Double.parseDouble(price));
						} else {
							price2.add(0.0);
						}
					} else if (name.equalsIgnoreCase("price3")) {
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							price3.add(Double.parseDouble(price));
						} else {
							price3.add(0.0);
						}
					} else if (name.equalsIgnoreCase("price4")) {
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							price4.add(Double.parseDouble(price));
						} else {
							price4.add(0.0);
						}
					} else if (name.equalsIgnoreCase("price5")) {
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							price5.add(Double.parseDouble(price));
						} else {
							price5.add(0.0);
						}
					} else if (name.equalsIgnoreCase("price6")) {
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							price6.add(Double.parseDouble(price));
						} else {
							price6.add(0.0);
						}
					} else if (name.equalsIgnoreCase("price7")) {
						final String price = parser.nextText();
						if (price != null && !price.equals("")) {
							price7.add(Double.parseDouble(price));
						} else {
							price7.add(0.0);
						}
					} else if (name.equalsIgnoreCase("sizeUnit")) {
						// Size, colour and GST texts add "" when empty, so each stays one entry
						// per tag.
						final String temp = parser.nextText();
						if (temp != null && !temp.equals("")) {
							sizeUnit.add(temp);
						} else {
							sizeUnit.add("");
						}
					} else if (name.equalsIgnoreCase("sizeUnitValue")) {
						final String temp = parser.nextText();
						if (temp != null && !temp.equals("")) {
							sizeUnitValue.add(temp);
						} else {
							sizeUnitValue.add("");
						}
					} else if (name.equalsIgnoreCase("color")) {
						final String temp = parser.nextText();
						if (temp != null && !temp.equals("")) {
							color.add(temp);
						} else {
							color.add("");
						}
					} else if (name.equalsIgnoreCase("GST")) {
						final String temp = parser.nextText();
						if (temp != null && !temp.equals("")) {
							gst.add(temp);
						} else {
							gst.add("");
						}
					} else if (name.equalsIgnoreCase("productId")) {
						// An empty product id adds 0. Non-numeric text throws to the outer catch
						// and stops parsing.
						final String text = parser.nextText();
						if (text != null && !text.equals("")) {
							productId.add(Integer.parseInt(text));
						} else {
							productId.add(0);
						}
					} else if (name.equalsIgnoreCase("quantity")) {
						final String text = parser.nextText();
						if (text != null && !text.equals("")) {
							quantity.add(Integer.parseInt(text));
						} else {
							quantity.add(0);
						}
					} else if (name.equalsIgnoreCase("quantityUnit")) {
						// Kept in a field but not used when the request is rebuilt.
						quantityUnit = parser.nextText();
					} else if (name.equalsIgnoreCase("catId")) {
						final String text = parser.nextText();
						if (text != null && !text.equals("")) {
							catId.add(Integer.parseInt(text));
						} else {
							catId.add(0);
						}
					} else if (name.equalsIgnoreCase("pdId")) {
						final String text = parser.nextText();
						if (text != null && !text.equals("")) {
							pdId.add(Integer.parseInt(text));
						} else {
							pdId.add(0);
						}
					} else if (name.equalsIgnoreCase("oldQuoteId")) {
						// Return value of the parse. The last oldQuoteId tag in the document wins.
						final String text = parser.nextText();
						if (text != null && !text.equals("")) {
							oldQuoteId = Integer.parseInt(text);
						} else {
							oldQuoteId = 0;
						}
					}

					// The extra fields are read only for the configured application type. Text
					// under grossQty goes into grossweight in this pass.
					if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
						if (name.equalsIgnoreCase("price")) {
							final String price = parser.nextText();
							if (price != null && !price.equals("")) {
								this.price.add(Double.parseDouble(price));
							} else {
								this.price.add(0.0);
							}
						} else if (name.equalsIgnoreCase("netWeight")) {
							final String netWeight = parser.nextText();
							if (netWeight != null && !netWeight.equals("")) {
								netweight.add(Double.parseDouble(netWeight));
							} else {
								netweight.add(0.0);
							}
						} else if (name.equalsIgnoreCase("grossQty")) {
							final String grossWeight = parser.nextText();
							if (grossWeight != null && !grossWeight.equals("")) {
								grossweight.add(Double.parseDouble(grossWeight));
							} else {
								grossweight.add(0.0);
							}
						} else if (name.equalsIgnoreCase("pieces")) {
							final String pieces = parser.nextText();
							if (pieces != null && !pieces.equals("")) {
								piece.add(Double.parseDouble(pieces));
							} else {
								piece.add(0.0);
							}
						} else if (name.equalsIgnoreCase("stockType")) {
							final String type = parser.nextText();
							if (type != null && !type.equals("")) {
								stockType.add(type);
							} else {
								stockType.add("");
							}
						}
					}
				}

				// Errors from advancing the parser are printed here, inside the loop, so they do
				// not reach the outer catch.
				try {
					eventType = parser.next();
				} catch (final XmlPullParserException e) {
					e.printStackTrace();
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// 0 when the order XML has no oldQuoteId tag or it is empty.
		return oldQuoteId;
	}

	/**
	 * Removes only this buyer's order with the given PO value, inside its own committed
	 * transaction.
	 */
	public void DeleteOrderData(String orderDate) {

		SQLiteDatabase dbConnection = this.getReadableDatabase();

		dbConnection.beginTransaction();

		dbConnection.delete(orderDetailsTable, colusername + "= ? AND " + colorderPONum + "=?",
				new String[] { AppProperty.buyerLoginID, orderDate });
		dbConnection.setTransactionSuccessful();
		dbConnection.endTransaction();
		dbConnection.close();
	}

	/**
	 * Clears login, category and product rows for every user. The other caches are not touched.
	 */
	public void DeleteDB1() {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.delete(userLoginTable, null, null);
			db.delete(CategoryListTable, null, null);
			db.delete(productDetailsTable, null, null);
			db.close();
		} catch (Exception e) {
			db.close();
		}
	}

	/**
	 * Closes the static cursor only if it is still open.
	 */
	public void closeCur() {
		if (!compCur.isClosed()) {
			compCur.close();
		}
	}

	// ######### OPERATION ON CART TABLE STARTS #############
	/*
	 * This method will add a single cart item to the cart table.
	 * 
	 * @param int totalQty
	 * 
	 * @param String productId, productName, productDesc, department, prodImageUrl
	 * 
	 * @param ArrayList<Cart> itemData
	 * 
	 * @param String taxType, shippingCharges, style, brand, additionalDetails, gst, hsnCode, rate
	 * 
	 * @param double netweight, grossweight, piece
	 * 
	 * @return void
	 */
	public void addData(int totalQty, String productId, String pName, String pDesc, String department, String cartUrl,
			ArrayList<Cart> itemData, String taxType, String shippingCharges, String style, String brand,
			String additionalDetails, String gst, String hsnCode, String rate, double netweight,
			double grossweight, double piece) {

		// Always inserts and never updates, so adding a product already in the cart gives a second
		// row. getCartData keeps only the first row per product id.
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_CART_PID, productId);
		values.put(KEY_CART_PNAME, pName);
		values.put(KEY_CART_PDESC, pDesc);
		// The int quantity goes into a Text column, and getCartData reads it back as a string.
		values.put(KEY_CART_TOT_QTY, totalQty);
		values.put(KEY_CART_PROD_IMAGE_URL, cartUrl);
		// The Cart list is serialized with Java serialization and Base64. If serialization fails,
		// objectToString returns null and the column is stored as NULL.
		values.put(KEY_CART_ORDER, objectToString(itemData));
		values.put(KEY_CART_DEPARTMENT, department);
		values.put(KEY_CART_TAXTYPE, taxType);
		values.put(KEY_CART_DELIVERY_CHARGES, shippingCharges);
		values.put(KEY_CART_STYLE, style);
		values.put(KEY_CART_BRAND, brand);
		values.put(KEY_CART_ADDITIONAL_DETAILS, additionalDetails);
		values.put(KEY_CART_PRICE, rate);
		values.put(KEY_CART_GST, gst);
		values.put(KEY_CART_HSN, hsnCode);
		values.put(KEY_CART_NET_WIEGHT, String.valueOf(netweight));
		values.put(KEY_CART_GROSS_WIEGHT, String.valueOf(grossweight));
		values.put(KEY_CART_PIECE, String.valueOf(piece));

		dbConnection.insert(TABLE_CART, null, values);
		dbConnection.close();
	}

	// Updating single cart item details
	public void updateData(String productId, int totalQty, ArrayList<Cart> itemData) {
		// A totalQty of 0 leaves the stored quantity unchanged. The serialized Cart list is always
		// replaced.
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_CART_PID, productId);
		if (totalQty != 0)
			values.put(KEY_CART_TOT_QTY, totalQty);
		values.put(KEY_CART_ORDER, objectToString(itemData));

		// Matches every row with this product id, so duplicate rows from addData are all updated.
		dbConnection.update(TABLE_CART, values, KEY_CART_PID + " = ?", new String[] { productId });
		dbConnection.close();

	}
	
	/**
	 * Overwrites the price column with cartItemData. Rewriting the product id with the same value
	 * leaves the key unchanged.
	 */
	public void updateDataLoadOrder(String productId, String cartItemData) {
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_CART_PID, productId);
		values.put(KEY_CART_PRICE, cartItemData);
		dbConnection.update(TABLE_CART, values, KEY_CART_PID + " = ?", new String[] { productId });
		dbConnection.close();
	}

	// Updates the stored price of a cart item
	public void updateOrderPrice(String productId, String cartItemData) {
		// Only the price column is written; all other cart fields keep their values.
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_CART_PRICE, cartItemData);
		 dbConnection.update(TABLE_CART, values, KEY_CART_PID + " = ?", new String[] {
			 productId });

		dbConnection.close();
	}

	/**
	 * The argument is matched against the product id column. With no matching row, the empty
	 * string is returned.
	 */
	public String getOrderPrice(String cartItemData) {
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String ProductData = "";
		String selectQuery = "SELECT " + KEY_CART_PRICE + " FROM " + TABLE_CART + " WHERE " + KEY_CART_PID + "=? ";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { cartItemData });
		try {
			cursor.moveToFirst();
			ProductData = cursor.getString(cursor.getColumnIndex(KEY_CART_PRICE));

			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return ProductData;
	}

	@SuppressLint("SimpleDateFormat")
	public String InsertSearchProductData(int productId, String productName, String productCode, String productDesc,
			int catId) {
		// Each call adds a row with no duplicate check. The nullColumnHack names the product id
		// column.
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm");
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put(colsearchproductID, productId);
			values.put(colsearchproductName, productName);
			values.put(colsearchproductItemCode, productCode);
			values.put(colsearchproductData, productDesc);
			values.put(colsearchcatId, catId + "");

			dbConnection.insert(searchProductTable, colsearchproductID, values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			dbConnection.endTransaction();
		}
		dbConnection.close();
		return status;
	}

	/**
	 * The bulk deletes below ignore the user column and clear the whole table.
	 */
	public void deleteAllSubCatData() {
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		dbConnection.delete(subCategoryListTable, null, null);
		dbConnection.close();
	}

	public void deleteAllSearchProductData() {
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		dbConnection.delete(searchProductTable, null, null);
		dbConnection.close();
	}

	public void deleteAllProductInfoData() {
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		dbConnection.delete(productInfoTable, null, null);
		dbConnection.close();
	}

	// Delete all cart items
	public void deleteAllCartData() {
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		dbConnection.delete(TABLE_CART, null, null);
		dbConnection.close();
	}

	// Loads the cart rows into the in-memory cart and computes the total amount and quantity
	public int getCartData() {

		// Sets a static flag and clears the shared cart collections before reading, so the
		// in-memory cart always mirrors the table after this call.
		AppProperty.loadCartDataClicked = true;
		int productId;
		double totalAmt = 0d;
		double totalQty = 0d;

		// Select All Query
		String selectQueryCart = "SELECT  * FROM " + TABLE_CART;

		SQLiteDatabase dbConnection = this.getReadableDatabase();
		Cursor cursor = dbConnection.rawQuery(selectQueryCart, null);

		// tempArray2 tracks product ids already shown, so duplicate cart rows add neither list
		// items nor totals.
		AppProperty.orderedCart.clear();
		ArrayList<Integer> tempArray2 = new ArrayList<>();
		AppProperty.productInfo.clear();
		QueryCartFragment.itemData.clear();

		AppProperty.nextaurantCartData.clear();

		AppProperty.total_count = "0";
		AppProperty.total_amount = "0";
		Constants.glitianiProducts.clear();

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

				// Product ids are stored as text. A non-numeric id throws NumberFormatException
				// out of this method after the collections have been cleared.
				int pId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_CART_PID)));
				if (cursor.getString(cursor.getColumnIndex(KEY_CART_ORDER)) != null) {
					try {
						// The decoded list is copied into a new ArrayList. A decode failure is
						// printed, and that product then has no orderedCart entry.
						AppProperty.orderedCart.put(pId, new OrderedCart(
								new ArrayList<>(
										(ArrayList<Cart>) stringToObject(cursor.getString(cursor.getColumnIndex(KEY_CART_ORDER)))),
								cursor.getString(cursor.getColumnIndex(KEY_CART_TAXTYPE))));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				ItemRow itemRow = new ItemRow();

				itemRow.setItemName(cursor.getString(cursor.getColumnIndex(KEY_CART_PNAME)));

				int orderId = pId;
				itemRow.setItemCode(cursor.getString(cursor.getColumnIndex(KEY_CART_PDESC)));

				itemRow.setDepartment(cursor.getString(cursor.getColumnIndex(KEY_CART_DEPARTMENT)));
				
				itemRow.setItemColor("");
				itemRow.setItemSize("");
				itemRow.setItemId(orderId);
				itemRow.setItemQty(cursor.getString(cursor.getColumnIndex(KEY_CART_TOT_QTY)));
				itemRow.setItemUnit("");
				itemRow.setUrl(cursor.getString(cursor.getColumnIndex(KEY_CART_PROD_IMAGE_URL)));
				itemRow.setShippingCharge(cursor.getString(cursor.getColumnIndex(KEY_CART_DELIVERY_CHARGES)));
				itemRow.setStyle(cursor.getString(cursor.getColumnIndex(KEY_CART_STYLE)));
				itemRow.setBrand(cursor.getString(cursor.getColumnIndex(KEY_CART_BRAND)));
				itemRow.setAdditionalDetails(cursor.getString(cursor.getColumnIndex(KEY_CART_ADDITIONAL_DETAILS)));
				itemRow.setGST(cursor.getString(cursor.getColumnIndex(KEY_CART_GST)));
				itemRow.setHSNCode(cursor.getString(cursor.getColumnIndex(KEY_CART_HSN)));
				itemRow.setItemRate(cursor.getString(cursor.getColumnIndex(KEY_CART_PRICE)));
				itemRow.setNetWeight(cursor.getString(cursor.getColumnIndex(KEY_CART_NET_WIEGHT)));
				itemRow.setGrossWeight(cursor.getString(cursor.getColumnIndex(KEY_CART_GROSS_WIEGHT)));
				itemRow.setPieces(cursor.getString(cursor.getColumnIndex(KEY_CART_PIECE)));

				// For the jewellery type, reads the stock type at the index equal to the number of
				// products loaded so far. An out-of-range index is caught, and the unit is left
				// unset.
				if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
					try {
						if (AppProperty.orderedCart.get(pId) != null) {
							itemRow.setOrderedUnit(AppProperty.orderedCart.get(pId).getCarts()
									.get(AppProperty.orderedCart.size()).getStockType());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The packing of the first Cart entry stands for the whole product row.
				if (AppProperty.orderedCart.get(pId) != null) {
					itemRow.setPacking(AppProperty.orderedCart.get(pId).getCarts().get(0).getPacking());
				}

				// Needs an orderedCart entry for pId. A row whose order column was NULL or failed
				// to decode makes this line throw NullPointerException, which is not caught in
				// this method.
				itemRow.setCategoryId(AppProperty.orderedCart.get(pId).getCarts().get(0).getCartCatId());

				// Only the first row for each product id is shown and counted.
				if (!tempArray2.contains(pId)) {
					tempArray2.add(pId);
					QueryCartFragment.itemData.add(itemRow);
					AppProperty.nextaurantCartData.add(itemRow);
					// Quantity is scaled by the packing through Util.getPackingQuantity before
					// being added to the total count.
					totalQty = totalQty + Util.getPackingQuantity(itemRow.getPacking(), itemRow.getItemQty());
					// A rate of "Multiple" is left out of the amount total. Rows with unparsable
					// numbers are also skipped.
					if (!itemRow.getItemRate().equalsIgnoreCase("Multiple")) {
						try {
							double qty = Double.parseDouble(itemRow.getItemQty());
							float price = Float.parseFloat(itemRow.getItemRate());
							// Example: quantity "3" and rate "49.5" add 148.5 to the total. The
							// rate is parsed as a float, so totals can carry float rounding.
							totalAmt = totalAmt + qty * price;
						} catch (final NumberFormatException e) {
							e.printStackTrace();
						}
					}
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		dbConnection.close();
		// Totals are formatted with the shared Util.formater and published as strings.
		AppProperty.total_amount = String.format("%s", Util.formater.format(totalAmt));
		AppProperty.total_count = String.format("%s", Util.formater.format(totalQty));

		// Returns the number of distinct products that decoded into orderedCart, which can be
		// lower than the number of rows.
		productId = AppProperty.orderedCart.size();

		return productId;
	}

	// Delete Single Item from Cart
	public void deleteSingleItem(String itemId) {
		// Removes every cart row with this product id.
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		dbConnection.delete(TABLE_CART, KEY_CART_PID + " = ?", new String[] { itemId });
	}

	/*
	 * Returns the total number of entries in the cart table
	 */
	public int getCartCount() {
		// Counts raw rows, so products added twice through addData are counted twice.
		int total_Entries = 0;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		total_Entries = (int) DatabaseUtils.queryNumEntries(dbConnection, TABLE_CART);
		dbConnection.close();
		return total_Entries;
	}

	// ************* OPERATIONS ON CART TABLE ENDS **************** //

	// ************* OPERATIONS ON SALESPERSON TABLE STARTS **************** //

	public String addSalesPersonCustomerData(String SalesColCustomerData) {
		// The delete runs before the try and outside the transaction, so the old blob is gone even
		// if the insert fails.
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm");
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		dbConnection.delete(salesPersonCustomersTable, null, null);

		try {
			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put(colSalesColCustomerData, SalesColCustomerData);
			values.put(colSalesColInsertTime, AppProperty.updatedTime);
			dbConnection.insert(salesPersonCustomersTable, SalesColCustomerData, values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			dbConnection.endTransaction();
			status = "false";
		}
		dbConnection.close();
		return status;
	}

	/*
	 * This method will get the sales person customer data list
	 * 
	 * @return String - Sales Person list data if found otherwise null
	 */
	public String getSalesPersonCustomerData() {

		// Reads the first row only, with the same empty-string-or-null outcomes as the category
		// getters.
		String SalesColCustomerData = "";
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String selectQuery = "SELECT " + colSalesColCustomerData + " FROM " + salesPersonCustomersTable + "";
		Cursor cursor = dbConnection.rawQuery(selectQuery, null);

		try {
			cursor.moveToFirst();
			SalesColCustomerData = cursor.getString(cursor.getColumnIndex(colSalesColCustomerData));
			// An empty blob or the placeholder text "salesColCustomerData" is reported as null.
			if (SalesColCustomerData.equals("salesColCustomerData") || SalesColCustomerData.length() == 0) {
				SalesColCustomerData = null;
			}
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return SalesColCustomerData;
	}

	/*
	 * Returns the total number of entries in the salesPersons table
	 */
	public int getSalesPersonCount() {
		// Counts every row in the table.
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		int total_Entries = (int) DatabaseUtils.queryNumEntries(dbConnection, salesPersonCustomersTable);
		dbConnection.close();

		return total_Entries;
	}
	// ************* OPERATIONS ON SALESPERSON TABLE ENDS **************** //

	/**
	 * Serializes the object into a Base64 string for storing in the database
	 * 
	 * @param object
	 * @return the encoded string, or null on failure
	 */
	public static String objectToString(Serializable object) {
		// Produces a single-line, unpadded Base64 string. stringToObject must decode with the same
		// flags.
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(
					new Base64OutputStream(byteArrayOutputStream, Base64.NO_PADDING | Base64.NO_WRAP));
			objectOutputStream.writeObject(object);
			// Closing the object stream also closes the Base64 stream, which writes its final
			// partial group. It must happen before the bytes are read out.
			objectOutputStream.close();
			// Base64 output is ASCII, so decoding it as UTF-8 gives the same characters.
			return byteArrayOutputStream.toString(UTF8_Encoding);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the object back from its database string
	 * 
	 * @param readDataFromStringObject
	 * @return the decoded object, or null on failure
	 */
	public static Object stringToObject(String readDataFromStringObject) {
		// A null argument throws NullPointerException inside the try, and the method returns null.
		try {
			// getBytes uses the platform charset. That is fine here because the Base64 text is
			// plain ASCII.
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(readDataFromStringObject.getBytes());
			Base64InputStream base64InputStream = new Base64InputStream(byteArrayInputStream,
					Base64.NO_PADDING | Base64.NO_WRAP);
			ObjectInputStream objectInputStream = new ObjectInputStream(base64InputStream);
			// Returns the deserialized object. Callers cast it to the type they stored, such as
			// ArrayList<Cart> in getCartData.
			return objectInputStream.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Any exception, including a failed SoapObject cast, is swallowed and null is returned.
	 */
	public SoapObject createSoapObjectFromSoapObjectString(String soapObjectString) {
		SoapObject soapObject = null;

		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObjectString);
			soapObject = (SoapObject) envelope.getResponse();
		} catch (Exception ex) {
			// ignored.
			return null;
		}

		return soapObject;
	}

	public boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
		boolean isExist = false;
		try {
			Cursor res = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
			if (res.moveToFirst()) {
				do {
					int nameIndex = res.getColumnIndex("name");
					if (nameIndex != -1) {
						String currentColumn = res.getString(nameIndex);
						// Column names are compared case-sensitively.
						if (currentColumn.equals(fieldName)) {
							isExist = true;
						}
					}
				} while (res.moveToNext());
			}
			res.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return isExist;
	}

	/**
	 * Only SoapFault is caught. Other exceptions, such as a failed cast, reach the caller.
	 */
	public SoapObject createSoapObjectFromSoapObjectStringNew(String soapObjectString) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObjectString);
		SoapObject soapObject = null;
		try {
			soapObject = (SoapObject) envelope.getResponse();
		} catch (SoapFault e) {
			e.printStackTrace();
			soapObject = null;
		}
		return soapObject;
	}

	
	/**
	 * Writes one line of a saved order. SQLite's REAL affinity converts a numeric price string
	 * such as "12.50" to a number when storing it.
	 */
	public void saveOrders(int id,String url,String pname,String price,int qty,int orderNo,String totqty,String totalamt,String itemcode,int tableNo,String waiterName){
	    	SQLiteDatabase db = this.getWritableDatabase();
	    	try {
		    		ContentValues r = new ContentValues();
		    		r.put("pid", id);
		    		r.put("url", url);
		    		r.put("pname", pname);
		    		r.put("price", price);
		    		r.put("qty", qty);
		    		r.put("totqty", totqty);
		    		r.put("totalamt", totalamt);
		    		r.put("orderno", orderNo);
		    		r.put("tableNo", tableNo);
		    		r.put("waiterName", waiterName);
		    		db.insert("savedorders", null, r);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    	db.close();
	}
    
    /**
     * Replaces this buyer's table blob. The delete commits before the transaction starts, just
     * like in InsertCategoryData.
     */
    public String InsertTableData(String tableData) {
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {

			dbConnection.delete("tableRestorent", "userName= ? ", new String[] { AppProperty.buyerLoginID });

			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put("tabledata", tableData);
			values.put("userName", AppProperty.buyerLoginID);
			values.put("updatedTime", AppProperty.updatedTime);
			dbConnection.insert("tableRestorent", "tabledata", values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			dbConnection.endTransaction();
		}
		dbConnection.close();
		return status;
	}
    
    
    /**
     * Same replace pattern for the saved-order blob, keyed by userName.
     */
    public String InsertSavedOrderData(String savedOrderData) {
		String status = "";
		String setUpdatedTime = "";
		Calendar calendar = Calendar.getInstance();
		DateFormat dateformat = new SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault());
		setUpdatedTime = dateformat.format(calendar.getTime());
		AppProperty.updatedTime = setUpdatedTime;
		SQLiteDatabase dbConnection = this.getWritableDatabase();
		try {

			dbConnection.delete("restorentSavedOrder", "userName= ? ", new String[] { AppProperty.buyerLoginID });

			ContentValues values = new ContentValues();
			dbConnection.beginTransaction();
			values.put("savedOrderData", savedOrderData);
			values.put("userName", AppProperty.buyerLoginID);
			values.put("updatedTime", AppProperty.updatedTime);
			dbConnection.insert("restorentSavedOrder", "savedOrderData", values);
			dbConnection.setTransactionSuccessful();
			dbConnection.endTransaction();
			status = "true";
		} catch (Exception e) {
			e.printStackTrace();
			status = "false";
			dbConnection.endTransaction();
		}
		dbConnection.close();
		return status;
	}
    
    /**
     * Returns "" when this buyer has no row, and the stored value (possibly NULL) otherwise.
     */
    public String getTableData() {
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String CategoryListData = "";
		String selectQuery = "SELECT tabledata FROM tableRestorent WHERE userName=? ";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { AppProperty.buyerLoginID });
		try {
			cursor.moveToFirst();
			CategoryListData = cursor.getString(cursor.getColumnIndex("tabledata"));
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return CategoryListData;
	}
    
    /**
     * Same first-row lookup for the saved-order blob; "" when there is no row.
     */
    public String getRestorentSavedData() {
		SQLiteDatabase dbConnection = this.getReadableDatabase();
		String SavedOrderData = "";
		String selectQuery = "SELECT savedOrderData FROM restorentSavedOrder WHERE userName=? ";
		Cursor cursor = dbConnection.rawQuery(selectQuery, new String[] { AppProperty.buyerLoginID });
		try {
			cursor.moveToFirst();
			SavedOrderData = cursor.getString(cursor.getColumnIndex("savedOrderData"));
			cursor.close();
			dbConnection.close();
		} catch (Exception e) {
			cursor.close();
			dbConnection.close();
		}
		return SavedOrderData;
	}
    
    
    /**
     * Clears the blob for all users, not only the current buyer.
     */
    public void deleteAllRestorentTableData(){
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		dbConnection.delete("tableRestorent", null, null);
		dbConnection.close();
	}
    
    public void deleteAllRestorentSavedTableData(){
		SQLiteDatabase dbConnection = this.getWritableDatabase();

		dbConnection.delete("restorentSavedOrder", null, null);
		dbConnection.close();
	}

    
    /**
     * insert returns the new row id, or -1 on failure, so true means a row was written. Nothing
     * stops the same product from being added twice.
     */
    public boolean addToWishList(Product product) {
		SQLiteDatabase db = this.getWritableDatabase();
		long rows = 0;
		try {
			ContentValues r = new ContentValues();
			db.beginTransaction();
			r.put("productName", product.getName());
			r.put("productId", product.getProductId());
			r.put("categoryName", product.getCategory());
			r.put("categoryId", product.getCategoryId());
			r.put("price", product.getPriceToShow());
			r.put("size", product.getAvlSizes());
			rows = db.insert("wishlist", "productName", r);
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			db.endTransaction();
		}
		db.close();
		return rows > 0;
	}

	/**
	 * Updates every wishlist row with this product id. True when at least one row changed.
	 */
	public boolean updateWishList(Product product) {
		SQLiteDatabase db = this.getWritableDatabase();
		long rows = 0;
		try {
			ContentValues r = new ContentValues();
			db.beginTransaction();
			r.put("productName", product.getName());

			r.put("categoryName", product.getCategory());
			r.put("categoryId", product.getCategoryId());

			r.put("price", product.getPriceToShow());
			r.put("size", product.getAvlSizes());

			rows = db.update("wishlist", r, "productId = ?", new String[] { String.valueOf(product.getProductId()) });
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			e.printStackTrace();
			db.endTransaction();
		}
		db.close();
		return rows > 0;
	}

	/**
	 * Exceptions are printed, and the connection is still closed.
	 */
	public void deleteWishlist(String productId) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.delete("wishlist", "productId= ? ", new String[] { productId });
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * The finally block closes the cursor and the connection even on the early return true. false
	 * is returned for no match and also for any error.
	 */
	public boolean checkWishlistAdded(String productId) {

		SQLiteDatabase dbConnection = null;
		Cursor cursor = null;
		try {
			dbConnection = this.getReadableDatabase();
			String selectQuery = "SELECT * FROM wishlist WHERE productId=? ";
			cursor = dbConnection.rawQuery(selectQuery, new String[] { String.valueOf(productId) });
			if (cursor.getCount() > 0)
				return true;
			else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
					cursor = null;
				}

				if (dbConnection != null && dbConnection.isOpen()) {
					dbConnection.close();
					dbConnection = null;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Overwrites response.txt at the external storage root. IO errors are ignored silently.
	 */
	public static void writeToFile(String data) {

		File root = Environment.getExternalStorageDirectory();

		if (!root.exists()) {
			root.mkdirs();
		}

		File gpxfile = new File(root, "response.txt");

		try {

			// createNewFile returns false when the file exists. FileOutputStream then truncates it
			// anyway.
			gpxfile.createNewFile();
			FileOutputStream out = new FileOutputStream(gpxfile);
			OutputStreamWriter myOutWriter = new OutputStreamWriter(out);
			myOutWriter.append(data);
			myOutWriter.close();
			out.flush();
			out.close();

		} catch (IOException e) {

		}
	}

	/**
	 * Keeps at most one config row by deleting all rows first. Returns the insert's row id, or 0
	 * if an exception was thrown.
	 */
	public long insertConfig(String config, int version) {
		long rows = 0;
		deleteConfig();
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put("config", config);
			// The stored date is Date.toString() text, not the dd/MM/yy format used by the other
			// tables.
			values.put("date", new Date().toString());
			values.put("version", version);
			rows = db.insert("AppConfig", null, values);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rows;
	}

	/**
	 * Reads the first AppConfig row. "" when the table is empty or the read fails.
	 */
	public String getConfig() {
		String config = "";
		if (getConfigCount() > 0) {
			try {
				String selectQuery = "SELECT  * FROM AppConfig";
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				cursor.moveToFirst();
				config = cursor.getString(cursor.getColumnIndex("config"));
				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return config;
	}

	/**
	 * 0 when no config is stored, so any positive version from the server compares as newer.
	 */
	public int getConfigVersion() {
		int version = 0;
		if (getConfigCount() > 0) {
			try {
				String selectQuery = "SELECT  * FROM AppConfig";
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				cursor.moveToFirst();
				version = cursor.getInt(cursor.getColumnIndex("version"));
				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return version;
	}

	/**
	 * Counts rows by running a full SELECT and taking the cursor count.
	 */
	public int getConfigCount() {
		int count = 0;
		try {
			String selectQuery = "SELECT  * FROM AppConfig";
			SQLiteDatabase db = this.getReadableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Errors are printed. The next insertConfig still inserts.
	 */
	public void deleteConfig() {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete("AppConfig", null, null);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Online Category

	public long addCategoryOnlineData(String data) {
		// Single-row replace: existing rows are deleted, then the JSON text is stored.
		long rows = 0;
		deleteCategoryOnline();
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("data", data);
		rows = db.insert("category_online", null, values);
		db.close();
		return rows;
	}

	/**
	 * The stored text is a JSON array of Category, parsed with Gson. Only the first row is read.
	 */
	public ArrayList<Category> getCategoryDataOnline() {
		ArrayList<Category> categories = new ArrayList<>();
		if (getCategoryCountOnline() > 0) {
			try {
				String selectQuery = "SELECT  * FROM category_online";
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				cursor.moveToFirst();

				String data = cursor.getString(cursor.getColumnIndex("data"));
				if (data != null && !data.isEmpty()) {
					Type listType = new TypeToken<List<Category>>() {
					}.getType();
					ArrayList<Category> datas = new Gson().fromJson(data, listType);
					for (Category category : datas) {
						// Names are lowercased before lookup, so the hide list must hold lowercase
						// names. Hidden categories are appended to AppProperty.mHidedCategoryList,
						// which is not cleared here, so repeated calls add them again.
						if (!ClientConfig.categories_hide.contains(category.getCategoryName().toLowerCase())) {
							categories.add(category);
						} else {
							// hidden categories are kept in a separate list
							AppProperty.mHidedCategoryList.add(category);
						}
					}
				}

				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return categories;
	}

	/**
	 * Used as a guard so the getter only opens a cursor when data exists.
	 */
	public int getCategoryCountOnline() {
		int count = 0;
		try {
			String selectQuery = "SELECT  * FROM category_online";
			SQLiteDatabase db = this.getReadableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public void deleteCategoryOnline() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("category_online", null, null);
		db.close();
	}

	// Online Promo Code
	
	public long addPromoOnlineData(String data) {
		// Same single-row replace used for categories.
		long rows = 0;
		deletePromoOnline();
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("data", data);
		rows = db.insert("promo_online", null, values);
		db.close();
		return rows;
	}

	/**
	 * Returns Gson's parse of the stored JSON array, or an empty list when there is no row or the
	 * parse throws.
	 */
	public ArrayList<Promo> getPromoDataOnline() {
		ArrayList<Promo> promos = new ArrayList<>();
		if (getPromoCountOnline() > 0) {
			try {
				String selectQuery = "SELECT  * FROM promo_online";
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				cursor.moveToFirst();

				String data = cursor.getString(cursor.getColumnIndex("data"));
				if (data != null && !data.isEmpty()) {
					Type listType = new TypeToken<List<Promo>>() {
					}.getType();
					promos = new Gson().fromJson(data, listType);
				}

				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return promos;
	}

	public int getPromoCountOnline() {
		int count = 0;
		try {
			String selectQuery = "SELECT  * FROM promo_online";
			SQLiteDatabase db = this.getReadableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public void deletePromoOnline() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("promo_online", null, null);
		db.close();
	}

	// Online Sellers

	public long addSellersOnlineData(String data) {
		long rows = 0;
		deleteSellersOnline();
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("data", data);
		rows = db.insert("sellers_online", null, values);
		db.close();
		return rows;
	}

	/**
	 * Besides returning the list, rebuilds AppProperty.sellers keyed by the integer customer user
	 * id.
	 */
	public ArrayList<Customer> getSellersDataOnline() {
		ArrayList<Customer> sellers = new ArrayList<>();
		if (getSellersCountOnline() > 0) {
			try {
				String selectQuery = "SELECT  * FROM sellers_online";
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				cursor.moveToFirst();

				String data = cursor.getString(cursor.getColumnIndex("data"));
				if (data != null && !data.isEmpty()) {
					Type listType = new TypeToken<List<Customer>>() {
					}.getType();
					sellers = new Gson().fromJson(data, listType);

					AppProperty.sellers.clear();
					for (Customer s : sellers) {
						// A non-numeric id stops the map rebuild partway. The parsed list is still
						// returned because it was assigned before the loop.
						AppProperty.sellers.put(Integer.parseInt(s.getCustUserId()), s);
					}
				}

				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return sellers;
	}

	public int getSellersCountOnline() {
		int count = 0;
		try {
			String selectQuery = "SELECT  * FROM sellers_online";
			SQLiteDatabase db = this.getReadableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public void deleteSellersOnline() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("sellers_online", null, null);
		db.close();
	}

	// Notifications

	public long addNotificationData(String data) {
		// Same single-row replace pattern, applied to the notifications table.
		long rows = 0;
		deleteNotification();
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("data", data);
		rows = db.insert("notifications", null, values);
		db.close();
		return rows;
	}

	/**
	 * Parses the stored JSON as a list of Customer objects, the same type the sellers cache uses.
	 */
	public ArrayList<Customer> getNotificationData() {
		ArrayList<Customer> sellers = new ArrayList<>();
		if (getNotificationCount() > 0) {
			try {
				String selectQuery = "SELECT  * FROM notifications";
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				cursor.moveToFirst();

				String data = cursor.getString(cursor.getColumnIndex("data"));
				if (data != null && !data.isEmpty()) {
					Type listType = new TypeToken<List<Customer>>() {
					}.getType();
					sellers = new Gson().fromJson(data, listType);
				}

				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return sellers;
	}

	/**
	 * Any error, including an SQL error on the query, is caught and gives 0.
	 */
	public int getNotificationCount() {
		int count = 0;
		try {
			String selectQuery = "SELECT  * FROM notifications";
			SQLiteDatabase db = this.getReadableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor != null) {
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public void deleteNotification() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("notifications", null, null);
		db.close();
	}

	// Popular Products
	public long addPopularProductOnlineData(String data) {
		// Stores the raw popular-products SOAP response as text, replacing any earlier row.
		long rows = 0;
		deletePopularProductOnline();
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("data", data);
		rows = db.insert("popular_products", null, values);
		db.close();
		return rows;
	}

	/**
	 * With no stored row, this returns Constants.productsToDisplay unchanged. Otherwise it first
	 * clears the shared product lists and the page counter, then refills them from the stored
	 * response.
	 */
	public ArrayList<Product> getPopularProductDataOnline() {
		if (getPopularProductCountOnline() > 0) {
			try {
				AppProperty.currentCounter = 0;
				Constants.productsnew.clear();
				Constants.productsToDisplay.clear();
				Constants.searchProductsCategoryList.clear();

				String selectQuery = "SELECT  * FROM popular_products";
				SQLiteDatabase db = this.getReadableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				cursor.moveToFirst();

				String data = cursor.getString(cursor.getColumnIndex("data"));
				if (data != null && !data.equals("")) {

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					SoapObject soapProducts;
					try {
						InputStream stream = new ByteArrayInputStream(data.getBytes());

						XmlPullParser parser = Xml.newPullParser();
						parser.setInput(stream, UTF8_Encoding);

						// The stored text is a full SOAP envelope. Its body becomes bodyIn, which
						// is handed to WebServices with the configured filter category.
						envelope.parse(parser);
						soapProducts = (SoapObject) envelope.bodyIn;

						wsObj.addProductDataWithPagination(soapProducts, ClientConfig.filter_category_id);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				db.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returns the shared static list itself, so the caller sees whatever
		// addProductDataWithPagination put into it.
		return Constants.productsToDisplay;
	}

	public int getPopularProductCountOnline() {
		int count = 0;
		try {
			String selectQuery = "SELECT  * FROM popular_products";
			SQLiteDatabase db = this.getReadableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);
			// moveToFirst does not change getCount, so the count is the full number of stored
			// rows.
			cursor.moveToFirst();
			if (cursor != null) {
				count = cursor.getCount();
				cursor.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Clears all rows; addPopularProductOnlineData calls it before each insert.
	 */
	public void deletePopularProductOnline() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("popular_products", null, null);
		db.close();
	}
}
