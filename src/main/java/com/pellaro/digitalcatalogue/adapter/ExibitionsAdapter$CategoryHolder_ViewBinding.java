/*
 * Connects the three fields of ExibitionsAdapter.CategoryHolder to their views by id when
 * ButterKnife.bind runs, and clears them again on unbind.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaro.digitalcatalogue.R;

public class ExibitionsAdapter$CategoryHolder_ViewBinding implements Unbinder {
    private ExibitionsAdapter.CategoryHolder target;

    @UiThread
    public ExibitionsAdapter$CategoryHolder_ViewBinding(ExibitionsAdapter.CategoryHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the item layout or the view has another
        // type, with the quoted field name in the message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.custom_tab_image, "field 'imageView'", ImageView.class);
        target.textview = Utils.findRequiredViewAsType(source, R.id.custom_tab_text, "field 'textview'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'root'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExibitionsAdapter.CategoryHolder target = this.target;
        // unbind may run only once: a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textview = null;
        target.root = null;
    }
}
