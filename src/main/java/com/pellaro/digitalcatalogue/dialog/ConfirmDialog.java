/*
 * Builds a two-button confirmation alert from a title resource, an icon resource, a message and
 * two button labels, all passed through the fragment arguments. Button presses are passed to a
 * static listener that newInstance stores, so the dialog created most recently decides which
 * callbacks run.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {

    /**
     * Static, so it is shared by every ConfirmDialog; each call to newInstance replaces it.
     */
    public static DialogDissmissListener mDialogDissmissListener;

    public interface DialogDissmissListener {
        public void onNegative();

        public void onPositive();
    }

    /**
     * heading and icon are resource ids. bleft becomes the negative button's label and bright the
     * positive one's.
     */
    public static ConfirmDialog newInstance(int heading, int icon, String message, String bleft, final String bright, DialogDissmissListener mDialogDissmissListener) {
        ConfirmDialog dialog = new ConfirmDialog();

        Bundle args = new Bundle();
        args.putInt("title", heading);
        args.putInt("icon", icon);
        args.putString("message", message);
        args.putString("bleft", bleft);
        args.putString("bright", bright);
        ConfirmDialog.mDialogDissmissListener = mDialogDissmissListener;
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Reads back the values that newInstance put into the arguments bundle, using the same
        // keys.
        int title = getArguments().getInt("title");

        int icon = getArguments().getInt("icon");
        String message = getArguments().getString("message");

        String lselectedItem = getArguments().getString("bleft");
        String rselectedItem = getArguments().getString("bright");

        AlertDialog.Builder builder;
        // From Lollipop on, the builder uses the platform Material light alert theme; older
        // versions use the activity's default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }

        builder.setIcon(icon)
                .setTitle(title)
                .setCancelable(true)
                .setMessage(message)

                .setPositiveButton(rselectedItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Calls whatever listener is stored at click time, not necessarily the one
                        // passed when this dialog was built.
                        mDialogDissmissListener.onPositive();
                    }
                })
                .setNegativeButton(lselectedItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mDialogDissmissListener.onNegative();
                    }
                });
        return builder.create();
    }

}
