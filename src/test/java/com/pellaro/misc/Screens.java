package com.pellaro.misc;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.fragment.HomeFragment;
import com.pellaro.testing.AppHost;

/** Helpers for this area's tests: taps on list items and the way from login to a category's product grid. */
final class Screens {

    private Screens() {
    }

    /** The fragment in MainActivity's content frame. */
    static Fragment content(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Logs in and taps the home category at the given position; returns MainActivity. */
    static Activity openCategory(String login, String password, int position) throws Exception {
        Activity main = AppHost.loginAs(login, password);
        AppHost.settle(3000);
        AppHost.tapItem(((HomeFragment) content(main)).mGridView, position);
        AppHost.settle(3000);
        return main;
    }
}
