/*
 * Shows the pillow screen by inflating activity_pillow as the activity's content on creation;
 * nothing else happens here.
 */
package com.pellaro.customization;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dcthukraloptics.R;

public class PillowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pillow);
    }
}
