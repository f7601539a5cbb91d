/*
 * Starts SplashScreen in a new task with the extra fragmentToStart set to "ImagePagerFragment";
 * NEW_TASK lets a non-activity context start it.
 */
package com.milalor.util;

import android.content.Context;
import android.content.Intent;

import com.pellaro.digitalcatalogue.SplashScreen;

public class NotificationManager  {

    public void showImagePagerFragment(Context applicationContext){
        Intent imagePagerIntent = new Intent(applicationContext, SplashScreen.class);
        imagePagerIntent.putExtra("fragmentToStart","ImagePagerFragment");
        imagePagerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        applicationContext.startActivity(imagePagerIntent);

    }



}
