package com.pellaro.bluetooth;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

/*
 * Home of label printing: PrintLabel sends any other clicked view here. It shows the PrintLabel
 * dialog over itself and closes when the dialog is dismissed.
 */
public class PrinterHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrintLabel printLabel = new PrintLabel(this);
        printLabel.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        printLabel.show();
    }
}
