/*
 * Connects a UserDetailsFragment to its layout: the constructor looks up each view by id in source
 * and stores it in the matching field of target, and unbind later undoes this. Every lookup is
 * required, so a missing id or a view of the wrong type fails during binding with a message naming
 * the field. The clear-old-order button is the only view given a click handler, which forwards to
 * onClickclearOldOrderNumber. The constructor is marked to run on the UI thread, and unbind may be
 * called only once.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.pellaro.digitalcatalogue.R;

public class UserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private UserDetailsFragment target;

  /**
   * Keeps the clear-old-order button so that unbind can detach its click listener after target's
   * field has been nulled.
   */
  private View view7f09017b;

  @UiThread
  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    // Temporary holder for the one view that gets both a field and a click listener.
    View view;
    // Each call finds the id under source and casts the view to the given class; the quoted text
    // only describes the field in the error raised when the view is missing or of another type.
    target.order_status_spn = Utils.findRequiredViewAsType(source, R.id.order_status_spn, "field 'order_status_spn'", Spinner.class);
    target.voucher_type_spn = Utils.findRequiredViewAsType(source, R.id.voucher_type_spn, "field 'voucher_type_spn'", Spinner.class);
    target.mPayRadioGroup = Utils.findRequiredViewAsType(source, R.id.pay_radio_group, "field 'mPayRadioGroup'", RadioGroup.class);
    target.mPayNowRadio = Utils.findRequiredViewAsType(source, R.id.paynow_radio, "field 'mPayNowRadio'", RadioButton.class);
    target.mPayLaterRadio = Utils.findRequiredViewAsType(source, R.id.paylater_radio, "field 'mPayLaterRadio'", RadioButton.class);
    target.mPaymentRadioLyt = Utils.findRequiredViewAsType(source, R.id.payment_radio_layout, "field 'mPaymentRadioLyt'", LinearLayout.class);
    target.mStatusLyt = Utils.findRequiredViewAsType(source, R.id.order_status_lyt, "field 'mStatusLyt'", LinearLayout.class);
    target.mVoucherLyt = Utils.findRequiredViewAsType(source, R.id.vouchertype_lyt, "field 'mVoucherLyt'", LinearLayout.class);
    target.mOldOrderIdLyt = Utils.findRequiredViewAsType(source, R.id.old_order_id_lyt, "field 'mOldOrderIdLyt'", LinearLayout.class);
    target.mOldOrderIdInputLyt = Utils.findRequiredViewAsType(source, R.id.old_orderId_input_lyt, "field 'mOldOrderIdInputLyt'", TextInputLayout.class);
    target.mOldOrderIdEdt = Utils.findRequiredViewAsType(source, R.id.old_orderId_edt, "field 'mOldOrderIdEdt'", EditText.class);
    // Found once as a plain View and then cast for the field, so the same instance carries both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.clear_old_order_btn, "field 'mClearOldOrderNo' and method 'onClickclearOldOrderNumber'");
    target.mClearOldOrderNo = Utils.castView(view, R.id.clear_old_order_btn, "field 'mClearOldOrderNo'", ImageButton.class);
    view7f09017b = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so a fast double tap runs onClickclearOldOrderNumber once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickclearOldOrderNumber(v);
      }
    });
    target.mUpdateProfile = Utils.findRequiredViewAsType(source, R.id.update_profile_cbx, "field 'mUpdateProfile'", CheckBox.class);
    target.mEditableFrieghtLyt = Utils.findRequiredViewAsType(source, R.id.editable_freight_lyt, "field 'mEditableFrieghtLyt'", LinearLayout.class);
    target.mFreightEdt = Utils.findRequiredViewAsType(source, R.id.freight_edt, "field 'mFreightEdt'", EditText.class);
    target.mOrderDiscountLyt = Utils.findRequiredViewAsType(source, R.id.order_discount_lyt, "field 'mOrderDiscountLyt'", LinearLayout.class);
    target.mStoreListSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.store_list_spinner_layout, "field 'mStoreListSpinnerLayout'", LinearLayout.class);
    target.mStoreListStateSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.store_state_spinner_layout, "field 'mStoreListStateSpinnerLayout'", LinearLayout.class);
    target.mStoreListDistributorSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.store_list_destributor_layout, "field 'mStoreListDistributorSpinnerLayout'", LinearLayout.class);
    target.mOrderDiscountEdt = Utils.findRequiredViewAsType(source, R.id.order_discount_edittext, "field 'mOrderDiscountEdt'", EditText.class);
    target.mDiscountTypeSpn = Utils.findRequiredViewAsType(source, R.id.discount_type_spinner, "field 'mDiscountTypeSpn'", Spinner.class);
    target.mDiscountBySpn = Utils.findRequiredViewAsType(source, R.id.discount_by_spinner, "field 'mDiscountBySpn'", Spinner.class);
    target.mStoreListSpinner = Utils.findRequiredViewAsType(source, R.id.store_list_spinner, "field 'mStoreListSpinner'", Spinner.class);
    target.mStoreStateListSpinner = Utils.findRequiredViewAsType(source, R.id.store_state_list_spinner, "field 'mStoreStateListSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so a second call sees null and throws instead
    // of clearing twice.
    UserDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the bound views.
    target.order_status_spn = null;
    target.voucher_type_spn = null;
    target.mPayRadioGroup = null;
    target.mPayNowRadio = null;
    target.mPayLaterRadio = null;
    target.mPaymentRadioLyt = null;
    target.mStatusLyt = null;
    target.mVoucherLyt = null;
    target.mOldOrderIdLyt = null;
    target.mOldOrderIdInputLyt = null;
    target.mOldOrderIdEdt = null;
    target.mClearOldOrderNo = null;
    target.mUpdateProfile = null;
    target.mEditableFrieghtLyt = null;
    target.mFreightEdt = null;
    target.mOrderDiscountLyt = null;
    target.mStoreListSpinnerLayout = null;
    target.mStoreListStateSpinnerLayout = null;
    target.mStoreListDistributorSpinnerLayout = null;
    target.mOrderDiscountEdt = null;
    target.mDiscountTypeSpn = null;
    target.mDiscountBySpn = null;
    target.mStoreListSpinner = null;
    target.mStoreStateListSpinner = null;

    // Removing the listener stops the button from holding the anonymous listener and, through it,
    // the target.
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
  }
}
