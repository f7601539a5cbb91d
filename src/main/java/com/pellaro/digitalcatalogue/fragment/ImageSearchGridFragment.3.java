package com.pellaro.digitalcatalogue.fragment;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.adapter.CategoryTabAdapter;
import com.pellaro.digitalcatalogue.adapter.PriceSlabAdapter;
import com.pellaro.listner.RecyclerListner;
import java.util.ArrayList;

public class ImageSearchGridFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    @BindView(R.id.category_tabs)
    public RecyclerView mCategoryTab;
    private CategoryTabAdapter tabAdapter;

    private void priceSlabDialog(ArrayList<PriceSlab> priceSlab) {
        Dialog dialogNew;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            dialogNew = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialogNew = new Dialog(getActivity());
        }
        dialogNew.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogNew.setTitle("Price slab");
        dialogNew.setCancelable(true);
        dialogNew.setContentView(R.layout.dialog_price_slot);
        final RecyclerView recyclerView = (RecyclerView) dialogNew.findViewById(R.id.price_slot_rv);
        Button button = (Button) dialogNew.findViewById(R.id.button_ok);
        TextView offerTv = (TextView) dialogNew.findViewById(R.id.discount_tv);
        final Dialog finalDialogNew = dialogNew;

        button.setOnClickListener(new View.OnClickListener() { // define the listener
            @Override
            public void onClick(View v) {
                // close dialog
                finalDialogNew.dismiss();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        RecyclerView.Adapter adapter = new PriceSlabAdapter(getActivity(), priceSlab, offerTv, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
        dialogNew.show();
    }
    private void createTabIcons() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryTab.setLayoutManager(layoutManager);
        mCategoryTab.setHasFixedSize(false);
        tabAdapter = new CategoryTabAdapter(getActivity(), new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
                resetScrollState();
                loadSelectedProducts(position);
            }
        });
        mCategoryTab.setAdapter(tabAdapter);

    }


    private void loadSelectedProducts(int position) {
        if (AppProperty.selected_category_id_search != AppProperty.mCategoryList.get(position).getCategoryId()) {
            AppProperty.selected_category_id_search = AppProperty.mCategoryList.get(position).getCategoryId();
            AppProperty.mCategoryList.get(position).setSelected(true);

        } else {
            AppProperty.mCategoryList.get(position).setSelected(false);
            AppProperty.selected_category_id_search = 0;
            tabAdapter.notifyItemChanged(position);
        }
        getFiltered();
    }

}
