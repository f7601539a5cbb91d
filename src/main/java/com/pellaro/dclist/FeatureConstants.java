/*
 * Gives feature keys and labels one shared set of string names.
 */
package com.pellaro.dclist;

public class FeatureConstants {
    public static final String LOCATION_TRACKER = "location_tracker" ;
    /**
     * This field and the next two are not final, so any code can reassign them, while the other
     * two fields are fixed.
     */
    public static String INPUT_WIDTH_HEIGHT = "Input by Width and Height";
    public static String SHOW_REQUIREMENT = "show_requirement";
    public static String UPLOAD_REF_IMAGE = "Upload Ref Image";
    public static final String HAS_GROSS_QUANTITY = "has_gross_quantity";

}
