/*
 * Shows one product's stock per godown in a title-less window that closes when the user touches
 * outside it. onCreate sets the layout and binds the views, then builds an empty list and its
 * adapter, and then starts an asynchronous request. The request callback refills that same
 * mGodownInfoList and notifies the adapter. The ids that init reads from the intent extras are
 * used to build the request, so init must run first.
 */
package com.pellaro.digitalcatalogue.activity;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.adapter.GodownListAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.GodownInfoResponse;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GodownInfoActivity extends Activity {
    @BindView(R.id.godown_recycler)
    RecyclerView mStockInfoRecycler;
    @BindView(R.id.parent)
    LinearLayout mRoot;
    @BindView(R.id.loading)
    ProgressBar mProgressBar;

    private GodownInfoActivity mContext;
    private String mPdid, mProductId;
    private List<StockList> mGodownInfoList;
    private GodownListAdapter mGodownListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this call stays above
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_godown_info);
        setFinishOnTouchOutside(true);
        // Binding needs the content view in place, and it must come before init, which uses the
        // bound views.
        ButterKnife.bind(this);
        mContext = this;
        init();
        getGodownList();
    }

    private void init() {
        // Both extras later go through Integer.parseInt, so each must be a decimal integer string;
        // a missing or non-numeric value throws NumberFormatException when the request is built.
        mPdid = getIntent().getStringExtra("pdid");
        mProductId = getIntent().getStringExtra("productId");
        mGodownInfoList = new ArrayList<>();

        // set progress bar color
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(mContext,
                R.color.app_theme), PorterDuff.Mode.SRC_IN);
        mProgressBar.setVisibility(View.VISIBLE);

        // set recycler view
        LinearLayoutManager mGodownLayoutManger = new LinearLayoutManager(mContext);
        mGodownLayoutManger.setSmoothScrollbarEnabled(true);
        mStockInfoRecycler.setLayoutManager(mGodownLayoutManger);
        mStockInfoRecycler.setHasFixedSize(false);
        mGodownListAdapter = new GodownListAdapter(mContext, mGodownInfoList, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {
            }
        });
        mStockInfoRecycler.setAdapter(mGodownListAdapter);
        mGodownListAdapter.notifyDataSetChanged();
    }

    private void getGodownList() {
        // The base URL is the REST host, then the merchant path, then a trailing slash, which
        // Retrofit requires of base URLs; for example, host H and path P give "HP/".
        APIInterface apiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        Call<GodownInfoResponse> loginCall = apiInterface.godownInfo(Integer.parseInt(mProductId),
                Integer.parseInt(mPdid),
                AppProperty.buyerUserID);

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // views directly.
        loginCall.enqueue(new Callback<GodownInfoResponse>() {
            @Override
            public void onResponse(Call<GodownInfoResponse> call, Response<GodownInfoResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                GodownInfoResponse responseBody = response.body();
                if (responseBody != null) {
                    // On success the list is rebuilt with a "Stock"/"Godown" header row first;
                    // three returned entries therefore give four rows.
                    if (responseBody.getStatus().equalsIgnoreCase("success")) {
                        mGodownInfoList.clear();
                        mGodownInfoList.add(new StockList("Stock", "Godown"));
                        mGodownInfoList.addAll(responseBody.getStock().getStockList());
                        mGodownListAdapter.notifyDataSetChanged();
                    } else {
                        if (responseBody.getMessage() != null) {
                            Util.showToast(responseBody.getMessage());
                        }
                    }
                } else {
                    Util.showToast("Error");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<GodownInfoResponse> call, Throwable t) {
                Util.showToast("Error loading godown info");
                finish();
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    public void onClickDismiss(View view) {
        finish();
    }
}
