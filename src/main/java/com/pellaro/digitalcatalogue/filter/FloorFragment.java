package com.pellaro.digitalcatalogue.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.instapos.TableFilterActivity;

/*
 * Floor page of the table filter (TableFilterActivity.floorFragment), the counterpart of
 * SeatFragment. The filter screen only holds it; it shows the same grid layout as the seat page and
 * registers itself with the filter screen once its view exists.
 */
public class FloorFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TableFilterActivity.floorFragment = this;
    }
}
