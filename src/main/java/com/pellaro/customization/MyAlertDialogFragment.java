/*
 * Asks the user, in a modal alert, whether an item already in the cart should be replaced, and
 * reports the answer to a listener the caller supplies. Callers build it through newInstance,
 * which puts the title resource id into the arguments Bundle and hands the context and listener
 * straight to fields. onCreateDialog reads the title back and wires both buttons to the listener:
 * true for the replace button, false for cancel.
 */
package com.pellaro.customization;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import com.pellaro.customization.listner.OnReplaceCartListner;
import com.pellaro.dcthukraloptics.R;

public class MyAlertDialogFragment extends DialogFragment {
    /**
     * Set only by newInstance and not saved in the arguments, so a fragment created any other way
     * holds null here.
     */
    Context mContext;
    OnReplaceCartListner mOnReplaceCartListner;

    public static MyAlertDialogFragment newInstance(int title, Context context, OnReplaceCartListner onReplaceCartListner) {
        MyAlertDialogFragment frag = new MyAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", title);
        frag.mContext = context;
        frag.mOnReplaceCartListner = onReplaceCartListner;
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(getActivity());
        }
        // Throws if the fragment has no arguments, because getArguments then returns null;
        // newInstance always supplies them.
        int title = getArguments().getInt("title");
        return alertDialogBuilder
                .setIcon(R.drawable.c_alert)
                .setTitle(title)
                .setMessage("Item Exists in Cart")
                .setPositiveButton(R.string.replaceqty,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (mOnReplaceCartListner != null) {
                                    mOnReplaceCartListner.onPositiveClick(true);
                                }
                            }
                        }
                )
                .setNegativeButton(R.string.Cancel,
                        new DialogInterface.OnClickListener() {
                            // Cancel reports false through the same onPositiveClick callback, so
                            // the listener can tell the two buttons apart only by the flag.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (mOnReplaceCartListner != null) {
                                    mOnReplaceCartListner.onPositiveClick(false);
                                }
                            }
                        }
                )
                .create();
    }
}
