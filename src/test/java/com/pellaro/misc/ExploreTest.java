package com.pellaro.misc;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milalor.util.CommonUtils;
import com.pellaro.dclist.Constants;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.testing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        AppHost.startBackend();
        Activity main = Screens.openCategory("buyer", "buyer123", 2);
        System.out.println("FRAG " + Screens.content(main));
        RecyclerView rv = main.findViewById(R.id.product_rv);
        System.out.println("COUNT " + rv.getAdapter().getItemCount());
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) System.out.println("P " + Constants.productsToDisplay.get(i).getProductId() + " " + Constants.productsToDisplay.get(i).getName());
        View row = Screens.item(rv, 0);
        row.findViewById(R.id.add_product_btn).performClick();
        AppHost.settle(3000);
        android.app.Fragment f = main.getFragmentManager().findFragmentByTag("dialogs");
        System.out.println("DIALOG " + f);
        if (f != null) dump(((DialogFragment) f).getDialog().getWindow().getDecorView(), "");
        AppHost.screenshot(main, "misc-explore");
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println("V " + ind + v.getClass().getSimpleName() + " " + name + t + (v.getTag() != null ? " tag=" + v.getTag() : "") + (v.hasOnClickListeners() ? " CLICK" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
}
