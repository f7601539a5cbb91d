/*
 * Holds public static, non-final fields that any class can read and replace, shared for the life
 * of the process. They are sample string arrays, a 36-character alphabet, a string value and a
 * boolean flag named for each letter and digit, and many string lists. Nothing here sets or checks
 * these values beyond their initial contents, so any reader sees whatever was written last by any
 * writer.
 */
package com.pellaro.bluetooth;

import java.util.ArrayList;

public class JTVariables {
	/**
	 * Each of these arrays starts with three literal entries, and because the fields are not final
	 * the whole array can be swapped out.
	 */
	public static String[] date = { "1-jan-2013", "1-feb-2013", "1-mar-2013" };
	public static String[] partyName = { "A", "b", "c" };
	public static String[] company = { "1-jan-2013", "1-feb-2013", "1-mar-2013" };
	public static String[] msg = { "1-jan-2013", "1-feb-2013", "1-mar-2013" };
	public static String[] status = { "1-jan-2013", "1-feb-2013", "1-mar-2013" };
	public static String[] type = { "1-jan-2013", "1-feb-2013", "1-mar-2013" };
	public static String[] data = { "1-jan-2013", "1-feb-2013", "1-mar-2013" };

	/**
	 * Holds 36 characters: uppercase letters in order at indexes 0 to 25, then digits at indexes
	 * 26 to 35. For example, index 26 is '0'.
	 */
	public static char[] alphaNumericChars = { 'A', 'B', 'C', 'D', 'E', 'F',
			'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
			'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9' };
	
	/**
	 * Each letter starts as the string "0", not a number, so a reader must parse it before any
	 * arithmetic.
	 */
	public static String charA = "0", charB = "0", charC = "0", charD = "0",
			charE = "0", charF = "0", charG = "0", charH = "0", charI = "0",
			charJ = "0", charK = "0", charL = "0", charM = "0", charN = "0",
			charO = "0", charP = "0", charQ = "0", charR = "0", charS = "0",
			charT = "0", charU = "0", charV = "0", charW = "0", charX = "0",
			charY = "0", charZ = "0";

	/**
	 * The digit counterparts also start as the string "0".
	 */
	public static String char0 = "0", char1 = "0", char2 = "0", char3 = "0",
			char4 = "0", char5 = "0", char6 = "0", char7 = "0", char8 = "0",
			char9 = "0";

	/**
	 * There is one flag per letter of alphaNumericChars, and every flag starts false.
	 */
	public static boolean boolcharA = false, boolcharB = false,
			boolcharC = false, boolcharD = false, boolcharE = false,
			boolcharF = false, boolcharG = false, boolcharH = false,
			boolcharI = false, boolcharJ = false, boolcharK = false,
			boolcharL = false, boolcharM = false, boolcharN = false,
			boolcharO = false, boolcharP = false, boolcharQ = false,
			boolcharR = false, boolcharS = false, boolcharT = false,
			boolcharU = false, boolcharV = false, boolcharW = false,
			boolcharX = false, boolcharY = false, boolcharZ = false;

	/**
	 * The digit flags also start false.
	 */
	public static boolean boolchar0 = false, boolchar1 = false,
			boolchar2 = false, boolchar3 = false, boolchar4 = false,
			boolchar5 = false, boolchar6 = false, boolchar7 = false,
			boolchar8 = false, boolchar9 = false;

	/**
	 * These lists start empty, and one instance is shared by every user. ArrayList has no internal
	 * locking, so access from several threads needs outside synchronization.
	 */
	public static ArrayList<String> InvMasterData = new ArrayList<String>();
	public static ArrayList<String> InvMasterBatch = new ArrayList<String>();
	public static ArrayList<String> LedMasterData = new ArrayList<String>();
	public static ArrayList<String> LedMasterBatch = new ArrayList<String>();
	/**
	 * Starts false until some other class sets it.
	 */
	public static boolean ItemFullList = false;
	/**
	 * These temporary item lists start empty. They are separate lists, so keeping them the same
	 * length is up to whoever fills them.
	 */
	public static ArrayList<String> tempitemLastSellingPrice = new ArrayList<String>();
	public static ArrayList<String> tempitemAvailQtyList = new ArrayList<String>();
	public static ArrayList<String> tempitemBatchWise = new ArrayList<String>();
	public static ArrayList<String> tempitemhasmfgdate = new ArrayList<String>();
	public static ArrayList<String> tempitemParsihable = new ArrayList<String>();
	public static ArrayList<String> tempitemNameList = new ArrayList<String>();
	public static ArrayList<String> tempitemUnitList = new ArrayList<String>();
	public static ArrayList<String> tempitemGodownList = new ArrayList<String>();
	public static ArrayList<String> tempitemBatchList = new ArrayList<String>();
	/**
	 * Starts empty; it is filled elsewhere, not here.
	 */
	public static ArrayList<String> pairedDevicesList = new ArrayList<String>();

	/**
	 * These are three further shared lists that also start empty.
	 */
	public static ArrayList<String> tempDBitemNameList = new ArrayList<String>();
	public static ArrayList<String> tempDBAliasNameList = new ArrayList<String>();
	public static ArrayList<String> tempDBPartNameList = new ArrayList<String>();
	
}
