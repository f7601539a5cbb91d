/*
 * Builds one filter group's grid from the FilterObject in its arguments and keeps the ticks in
 * step with the shared AppProperty.mFilterList. showValues refills mShownValues, the list the
 * adapter draws, and re-ticks each shown value that indexOfFilter finds in mFilterList. A tap adds
 * or removes one JSON entry there, and indexOfFilter matches entries by value and group title. The
 * search watcher is attached to FIlterActivity.mSearchText in onViewCreated and detached in
 * onDestroyView, so each typed change calls showValues with the full text.
 */
package com.pellaro.digitalcatalogue.filter;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

/*
 * One tab of the filter screen (FIlterActivity): the values of one filter group in a multi-choice
 * grid. Ticking a value adds it to AppProperty.mFilterList as the JSON of a FilterType
 * (value, requestKey = the group's title, type = the group's type); unticking removes it. The
 * activity's search field narrows the values shown.
 */
public class FilterFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the group's Parcelable FilterObject and
     * getFilterObject reads it back.
     */
    private static final String FILTER_OBJECT = "filter_object";

    public WebServices wsObj = new WebServices();
    private FilterObject mFilterObject;
    private GridView mGVFilter;
    private ArrayAdapter<String> mFilterAdapter;
    /**
     * The adapter's own backing list: showValues clears and refills it in place, so grid positions
     * always index this filtered list, not the group's full value list.
     */
    private ArrayList<String> mShownValues = new ArrayList<>();
    /**
     * Kept so onDestroyView removes this very watcher; otherwise the activity's search field would
     * keep calling showValues on a grid whose view is gone.
     */
    private TextWatcher mSearchWatcher;

    public static FilterFragment newInstance(FilterObject filterObject) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putParcelable(FILTER_OBJECT, filterObject);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the argument lazily on first call and caches it; it returns null when the fragment has
     * no arguments. FilterPagerAdapter calls it for page titles, possibly before this page's view
     * exists.
     */
    public FilterObject getFilterObject() {
        if (mFilterObject == null && getArguments() != null) {
            mFilterObject = getArguments().getParcelable(FILTER_OBJECT);
        }
        return mFilterObject;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_brand, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads mFilterObject before the click handler and showValues need its title, type and
        // values.
        getFilterObject();
        mGVFilter = (GridView) view.findViewById(R.id.brand_gridview);
        mFilterAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_multiselect_item, R.id.text1, mShownValues);
        mGVFilter.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mGVFilter.setAdapter(mFilterAdapter);
        mGVFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // By the time this runs the grid has already toggled the tick, so isItemChecked
                // gives the new state.
                String value = mShownValues.get(position);
                if (mGVFilter.isItemChecked(position)) {
                    // Skips the add when the value is already in the list, so a value ticked on an
                    // earlier visit is never stored twice.
                    if (indexOfFilter(value) < 0) {
                        // Gson writes FilterType's three private fields, giving value, requestKey
                        // (the group title) and type.
                        AppProperty.mFilterList.add(new Gson().toJson(new FilterType(value, mFilterObject.getTitle(), mFilterObject.getType())));
                    }
                } else {
                    int index = indexOfFilter(value);
                    if (index >= 0) {
                        AppProperty.mFilterList.remove(index);
                    }
                }
            }
        });
        // An empty search shows every value of the group.
        showValues("");

        // The watcher is attached only if the activity's search field already exists when this
        // view is created.
        if (FIlterActivity.mSearchText != null) {
            mSearchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    showValues(s.toString());
                }
            };
            FIlterActivity.mSearchText.addTextChangedListener(mSearchWatcher);
        }
        setFont(view);
    }

    @Override
    public void onDestroyView() {
        if (FIlterActivity.mSearchText != null && mSearchWatcher != null) {
            FIlterActivity.mSearchText.removeTextChangedListener(mSearchWatcher);
        }
        super.onDestroyView();
    }

    /*
     * Shows the values that contain the typed text (all when empty) and ticks those already chosen.
     */
    private void showValues(String search) {
        mShownValues.clear();
        if (mFilterObject != null && mFilterObject.getValue() != null) {
            for (String value : mFilterObject.getValue()) {
                // Case-insensitive substring match after trimming: typing " Oak" shows "Dark oak",
                // and a search of only spaces shows everything.
                if (search.trim().isEmpty() || value.toLowerCase().contains(search.trim().toLowerCase())) {
                    mShownValues.add(value);
                }
            }
        }
        // Checked states are kept by position, and filtering shifts positions, so they are cleared
        // before the list changes and re-ticked from mFilterList afterwards.
        mGVFilter.clearChoices();
        mFilterAdapter.notifyDataSetChanged();
        for (int i = 0; i < mShownValues.size(); i++) {
            mGVFilter.setItemChecked(i, indexOfFilter(mShownValues.get(i)) >= 0);
        }
    }

    /*
     * Position in AppProperty.mFilterList of the chosen value of this group, or -1.
     */
    private int indexOfFilter(String value) {
        // Returns the first entry whose value and requestKey both match, so the same value in two
        // groups counts separately; type is not compared. An entry that fails to parse is logged
        // and skipped.
        for (int i = 0; i < AppProperty.mFilterList.size(); i++) {
            try {
                JsonObject obj = new Gson().fromJson(AppProperty.mFilterList.get(i), JsonObject.class);
                if (obj.has("value") && obj.get("value").getAsString().equals(value)
                        && obj.has("requestKey") && obj.get("requestKey").getAsString().equals(mFilterObject.getTitle())) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    private void setFont(View rootView) {
        try {
            // The font is loaded from the asset path in AppProperty.fontStyle; any failure is
            // logged and the default font stays.
            Typeface myTypeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup parent = (ViewGroup) rootView.findViewById(R.id.parent);
            wsObj.setFont(parent, myTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
