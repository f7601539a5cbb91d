// Stand-in for com.github.jjobes.slidedatetimepicker.SlideDateTimeListener (slidedatetimepicker,
// not served by any registry here): told the date and time the user picked in SlideDateTimePicker.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    /** Called with the picked date (and time) when the user presses OK. */
    public abstract void onDateTimeSet(Date date);
}
