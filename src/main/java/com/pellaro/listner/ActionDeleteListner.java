package com.pellaro.listner;

/**
 * Called when the user confirms a delete/cancel in a confirmation dialog.
 */
public interface ActionDeleteListner {

    void onClickDelete();
}
