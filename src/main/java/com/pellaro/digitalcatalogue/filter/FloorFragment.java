package com.pellaro.digitalcatalogue.filter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Table;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.TableAdapter;
import com.pellaro.digitalcatalogue.instapos.TableFilterActivity;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;
import java.util.List;

/*
 * Floor page of the table picker (TableFilterActivity.floorFragment), the counterpart of
 * SeatFragment: it lists the restaurant's tables (WebServices.getAllTables) with their floor and
 * seats through TableAdapter, keeps each table's open order in AppProperty.mTableQuoteIds (read by
 * TableAdapter and by the order placing) and fills the seat choices of SeatFragment
 * (AppProperty.filter_Seats). A tapped table is asked about its open order
 * (WebServices.GetQuoteIdForTableNo), becomes AppProperty.selectedTable and the picker closes with
 * RESULT_OK. It registers itself with the picker once its view exists.
 */
public class FloorFragment extends Fragment implements RecyclerListner {

    public WebServices wsObj = new WebServices();
    public RecyclerView mRVTables;
    public List<Table> mTableList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRVTables = new RecyclerView(getActivity());
        mRVTables.setLayoutManager(new LinearLayoutManager(getActivity()));
        return mRVTables;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TableFilterActivity.floorFragment = this;
        new LoadTables().execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (TableFilterActivity.floorFragment == this) {
            TableFilterActivity.floorFragment = null;
        }
    }

    @Override
    public void OnClickItem(View view, int position) {
        new SelectTable().execute(mTableList.get(position));
    }

    private class LoadTables extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            return wsObj.getAllTables();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                mTableList = new Gson().fromJson(result, new TypeToken<List<Table>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mTableList == null)
                mTableList = new ArrayList<>();
            AppProperty.filter_Seats.clear();
            for (Table table : mTableList) {
                AppProperty.mTableQuoteIds.put(table.getId(), table.getQuoteId());
                if (!AppProperty.filter_Seats.contains(String.valueOf(table.getSeats())))
                    AppProperty.filter_Seats.add(String.valueOf(table.getSeats()));
            }
            if (SeatFragment.mSeatAdapter != null)
                SeatFragment.mSeatAdapter.notifyDataSetChanged();
            if (getActivity() != null)
                mRVTables.setAdapter(new TableAdapter(getActivity(), mTableList, FloorFragment.this));
        }
    }

    private class SelectTable extends AsyncTask<Table, Void, Boolean> {
        private Table table;

        @Override
        protected Boolean doInBackground(Table... tables) {
            table = tables[0];
            return wsObj.GetQuoteIdForTableNo(table.getId(), table.getName());
        }

        @Override
        protected void onPostExecute(Boolean open) {
            // no open order any more: the next order for the table is a new one
            if (!open)
                AppProperty.mTableQuoteIds.put(table.getId(), 0);
            AppProperty.selectedTable = table.getId();
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }
}
