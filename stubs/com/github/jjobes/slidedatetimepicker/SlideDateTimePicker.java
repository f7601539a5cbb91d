// Stand-in for com.github.jjobes.slidedatetimepicker.SlideDateTimePicker (slidedatetimepicker, not
// served by any registry here): a dialog with a date picker and, when setIsTime(true), a time picker;
// OK hands the picked moment to the SlideDateTimeListener. Built with SlideDateTimePicker.Builder.
package com.github.jjobes.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimePicker {

    public static final int HOLO_DARK = 1;
    public static final int HOLO_LIGHT = 2;

    private static final String TAG = "SlideDateTimePicker";

    private final FragmentManager fragmentManager;
    private SlideDateTimeListener listener;
    private boolean isTime;
    private Date minDate;
    private int theme;

    public SlideDateTimePicker(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void show() {
        PickerDialogFragment dialog = new PickerDialogFragment();
        dialog.listener = listener;
        dialog.isTime = isTime;
        dialog.minDate = minDate;
        dialog.theme = theme;
        dialog.show(fragmentManager, TAG);
    }

    public static class Builder {

        private final SlideDateTimePicker picker;

        public Builder(FragmentManager fragmentManager) {
            picker = new SlideDateTimePicker(fragmentManager);
        }

        public Builder setListener(SlideDateTimeListener listener) {
            picker.listener = listener;
            return this;
        }

        /** true: the user picks a time of day as well as a date. */
        public Builder setIsTime(boolean isTime) {
            picker.isTime = isTime;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            picker.minDate = minDate;
            return this;
        }

        /** HOLO_DARK or HOLO_LIGHT. */
        public Builder setTheme(int theme) {
            picker.theme = theme;
            return this;
        }

        public SlideDateTimePicker build() {
            return picker;
        }
    }

    /** The dialog itself. */
    public static class PickerDialogFragment extends DialogFragment {

        SlideDateTimeListener listener;
        boolean isTime;
        Date minDate;
        int theme;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int style = theme == HOLO_DARK ? android.R.style.Theme_Holo_Dialog
                    : android.R.style.Theme_Holo_Light_Dialog;
            Context context = new ContextThemeWrapper(getActivity(), style);

            final DatePicker datePicker = new DatePicker(context);
            datePicker.setCalendarViewShown(false);
            if (minDate != null) {
                datePicker.setMinDate(minDate.getTime());
            }
            final TimePicker timePicker = new TimePicker(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(datePicker);
            if (isTime) {
                Calendar now = Calendar.getInstance();
                timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(now.get(Calendar.MINUTE));
                content.addView(timePicker);
            }
            ScrollView scroll = new ScrollView(context);
            scroll.addView(content);

            // A single scrolling AlertDialog takes the place of the library's dialog, where the
            // date and time pickers sit on sliding tabs. Cancel does nothing here, and the
            // listener is not told about it.
            return new AlertDialog.Builder(context)
                    .setView(scroll)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Calendar picked = Calendar.getInstance();
                            picked.clear();
                            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            if (isTime) {
                                picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                                picked.set(Calendar.MINUTE, timePicker.getMinute());
                            }
                            if (listener != null) {
                                listener.onDateTimeSet(picked.getTime());
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
