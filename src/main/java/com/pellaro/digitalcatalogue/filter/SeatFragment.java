/*
 * Shows the seat values from AppProperty.filter_Seats in a grid where several can be ticked, and
 * returns the ticked values on request. onViewCreated builds the adapter into the static
 * mSeatAdapter and registers this fragment as TableFilterActivity.seatFragment. onDestroyView
 * undoes both. getSelectedSeatsAsArray relies on the grid and the adapter, so it gives results
 * only between those two callbacks. At other times its exceptions are swallowed and the list comes
 * back empty or partial.
 */
package com.pellaro.digitalcatalogue.filter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.instapos.TableFilterActivity;

import java.util.ArrayList;

public class SeatFragment extends Fragment {

    public WebServices wsObj = new WebServices();
    public static ArrayAdapter<String> mSeatAdapter;
    public GridView mGVSeats;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mGVSeats = (GridView) view.findViewById(R.id.brand_gridview);
        mSeatAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_multiselect_item, R.id.text1, AppProperty.filter_Seats);
        // Multiple choice mode makes the grid record ticked positions, which
        // getSelectedSeatsAsArray reads later.
        mGVSeats.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mGVSeats.setAdapter(mSeatAdapter);

        TableFilterActivity.seatFragment = this;

        setFont(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The reference is cleared only if it still points here, so it does not wipe a newer
        // instance that has already registered.
        if (TableFilterActivity.seatFragment == this) {
            TableFilterActivity.seatFragment = null;
        }
        mSeatAdapter = null;
    }

    private void setFont(View rootView) {
        try {
            Typeface myTypeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup parent = (ViewGroup) rootView.findViewById(R.id.parent);
            wsObj.setFont(parent, myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isClear is true, returns an empty list without reading the grid.
     */
    public ArrayList<String> getSelectedSeatsAsArray(boolean isClear) {
        ArrayList<String> mFilter = new ArrayList<>();
        if (isClear) return mFilter;

        try {
            StringBuilder checked = new StringBuilder();
            SparseBooleanArray checkedItems = mGVSeats.getCheckedItemPositions();
            for (int i = 0; i < checkedItems.size(); i++) {
                int index = checkedItems.keyAt(i);
                // The array can hold false for positions that were ticked and then unticked, so
                // the value is checked. For example, ticking 0 and 3 and then unticking 0 gives
                // {0:false, 3:true}, and only item 3 is returned.
                if (checkedItems.valueAt(i)) {
                    mFilter.add(mSeatAdapter.getItem(index));
                }
            }
            for (int i = 0; i < mFilter.size(); i++) {
                checked.append(mFilter.get(i));
            }
        } catch (Exception e) {

        }

        return mFilter;

    }
}
