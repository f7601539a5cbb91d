package com.pellaro.digitalcatalogue.activity;

import com.pellaro.digitalcatalogue.MapsActivity;

/*
 * The order / seller location map of the admin order console; same extras as MapsActivity.
 */
public class MapsActivityAdmin extends MapsActivity {
}
