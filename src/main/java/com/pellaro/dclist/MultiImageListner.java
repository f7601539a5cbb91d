/*
 * Callback through which the image list reports a touched row's position.
 */
package com.pellaro.dclist;

public interface MultiImageListner {
    public   void OnClickImage(int position);
}
