package com.pellaro.listner;

/**
 * Events of the bill print dialog.
 */
public interface ActionPrintListner {

    void onPrint();

    void onDone(String customerPhone);

    void onCancel(boolean cancel);

    void onConnectPrinter(boolean isConnected);
}
