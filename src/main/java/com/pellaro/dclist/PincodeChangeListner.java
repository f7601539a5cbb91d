/*
 * Callback interface whose single method receives the new pincode as a String.
 */
package com.pellaro.dclist;

public interface PincodeChangeListner
{
	public void onPincodeChanged(String newPincode);
}
