/*
 * Builds a message dialog in code from the mode given to the constructor: mode 0 shows a reason
 * spinner and the "Cancel Order" title, mode 2 the "Send Requirement" title and hint, and any
 * other value the "Feedback" title. The button and EditText handlers forward to the send, cancel
 * and text-change listeners that callers register, and callers read the result with getMessage.
 * The public fields let callers preset or read the views directly.
 */
package com.milalor.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for a message to the merchant: mode 0 asks why an order is cancelled (a reason from the
 * list, or "Other" with a typed message), mode 1 is general feedback and mode 2 a product
 * requirement (typed message only). The mobile number is asked for in every mode.
 * getMessage() gives appendMsg followed by the reason and/or message and the mobile number.
 */
public class FeedbackAlertDialog extends Dialog {

    public interface OnSendEventClickListener {
        void onClick(FeedbackAlertDialog dialog);
    }

    public interface OnMessageTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public Spinner mReasonSpn;
    public EditText edtMessage;
    public EditText edtMobile;
    /** Put in front of the message (e.g. the order numbers). */
    public String appendMsg = "";

    /**
     * Fixed at construction; decides the spinner's visibility and how getMessage combines reason
     * and text.
     */
    private final int mode;
    private final TextView titleTv;
    private OnSendEventClickListener okClickListener;
    private OnSendEventClickListener cancelClickListener;
    private OnMessageTextChangeListener textChangeListener;

    public FeedbackAlertDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        // Must come before setContentView; the window title is removed and titleTv takes its
        // place.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleTv = new TextView(context);
        titleTv.setTextSize(18);
        titleTv.setText(mode == 0 ? "Cancel Order" : mode == 2 ? "Send Requirement" : "Feedback");
        root.addView(titleTv, matchWidth());

        List<String> reasons = new ArrayList<>();
        // "Other" always sits at position 0; getMessage treats any position above 0 as a listed
        // reason, so this order must stay.
        reasons.add("Other (write your message)");
        if (mode == 0) {
            reasons.add("Ordered by mistake");
            reasons.add("Delivery time is too long");
            reasons.add("Item not required anymore");
            reasons.add("Found a better price elsewhere");
        }
        mReasonSpn = new Spinner(context);
        mReasonSpn.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, reasons));
        // Outside mode 0 the list holds only "Other", and the spinner is hidden.
        mReasonSpn.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        root.addView(mReasonSpn, matchWidth());

        edtMessage = new EditText(context);
        edtMessage.setHint(mode == 2 ? "Describe your requirement" : "Your message");
        edtMessage.setMinLines(3);
        edtMessage.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        root.addView(edtMessage, matchWidth());

        edtMobile = new EditText(context);
        edtMobile.setHint("Mobile number");
        edtMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the typed number at 15 characters.
        edtMobile.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        root.addView(edtMobile, matchWidth());

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button send = new Button(context);
        send.setText("Send");
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(send, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, matchWidth());

        setContentView(root);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered listener replaces the default dismiss, so it must close the dialog
                // itself when done.
                if (okClickListener != null) {
                    okClickListener.onClick(FeedbackAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(FeedbackAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        edtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards each change of the message box with the TextWatcher's arguments;
                // nothing happens before a listener is set.
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels: 16 dp at density 2.5 is 40 px.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private static LinearLayout.LayoutParams matchWidth() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnOkClickListener(OnSendEventClickListener listener) {
        this.okClickListener = listener;
    }

    public void setOnCancelClickListener(OnSendEventClickListener listener) {
        this.cancelClickListener = listener;
    }

    public void setOnTextChangeListener(OnMessageTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden because the window title is hidden; the text goes to the dialog's own title
        // view instead.
        titleTv.setText(title);
    }

    /** appendMsg, then the chosen reason and/or the typed message, then the mobile number. */
    public String getMessage() {
        StringBuilder builder = new StringBuilder();
        if (appendMsg != null) {
            builder.append(appendMsg);
        }
        String typed = edtMessage.getText().toString().trim();
        // A listed reason comes first: in mode 0 with appendMsg "Orders 5,6 ", reason "Ordered by
        // mistake", message "late" and mobile "12345", the result is "Orders 5,6 Ordered by
        // mistake\nlate\nMobile : 12345".
        if (mode == 0 && mReasonSpn.getSelectedItemPosition() > 0) {
            builder.append(mReasonSpn.getSelectedItem().toString());
            if (!typed.isEmpty()) {
                builder.append("\n").append(typed);
            }
        } else {
            // With "Other" chosen, or in modes 1 and 2, only the trimmed typed text is added,
            // which may be empty.
            builder.append(typed);
        }
        String mobile = edtMobile.getText().toString().trim();
        // A blank mobile number adds nothing, so the message then has no mobile line.
        if (!mobile.isEmpty()) {
            builder.append("\nMobile : ").append(mobile);
        }
        return builder.toString();
    }
}
