/*
 * Fragment whose only job is to inflate the expo item code layout and return it, passing null as
 * root so the view is not attached to the container.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaro.digitalcatalogue.R;

public class ExpoItemCode extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_expo_item_code, null);
    }

}
