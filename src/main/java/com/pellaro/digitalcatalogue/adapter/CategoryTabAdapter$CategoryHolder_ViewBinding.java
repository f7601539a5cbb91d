/*
 * Connects a CategoryTabAdapter.CategoryHolder's image, text and card fields to the views with
 * matching ids inside the row, and later clears them again.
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

public class CategoryTabAdapter$CategoryHolder_ViewBinding implements Unbinder {
    private CategoryTabAdapter.CategoryHolder target;

    @UiThread
    public CategoryTabAdapter$CategoryHolder_ViewBinding(CategoryTabAdapter.CategoryHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the quoted field in the message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.custom_tab_image, "field 'imageView'", ImageView.class);
        target.textview = Utils.findRequiredViewAsType(source, R.id.custom_tab_text, "field 'textview'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.mylayout, "field 'root'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryTabAdapter.CategoryHolder target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textview = null;
        target.root = null;
    }
}
