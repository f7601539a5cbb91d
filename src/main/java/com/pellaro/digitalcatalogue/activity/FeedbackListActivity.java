/*
 * Shows the feedback entries fetched from the server and deletes one when the user taps it. init
 * binds the views through ButterKnife, creates an empty list shared with the adapter, and calls
 * loadFeedBack, which fills that list from the LoadFeedBack callback. OnClickItem, reached from
 * the adapter through RecyclerListner, runs DeleteFeedBack for the entry's id and removes the
 * entry locally only when the returned count is positive. A shimmer placeholder is shown while a
 * request runs.
 */
package com.pellaro.digitalcatalogue.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pellaro.async.DeleteFeedBack;
import com.pellaro.async.LoadFeedBack;
import com.pellaro.dclist.Feedback;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.adapter.FeedbackListAdapter;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class FeedbackListActivity extends BaseActivity implements RecyclerListner {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.feedback_list_recycler)
    RecyclerView mFeedbackRv;

    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerFrameLayout;

    private Context mContext;
    /**
     * The same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen; replacing the instance would cut that link.
     */
    private ArrayList<Feedback> mFeedbackArrayList;
    private FeedbackListAdapter mFeedbackListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.feedback_list);
        }

        mFeedbackArrayList = new ArrayList<>();

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(mContext);
        mFeedbackRv.setLayoutManager(recyclerLayoutManager);
        mFeedbackRv.setHasFixedSize(false);
        mFeedbackListAdapter = new FeedbackListAdapter(mContext, mFeedbackArrayList, this);
        mFeedbackRv.setAdapter(mFeedbackListAdapter);

        loadFeedBack();
    }

    /**
     * Loads only when online; otherwise it shows a message and the list stays empty. addAll
     * appends, so a second call would duplicate the entries.
     */
    private void loadFeedBack() {
        if (webServices.isOnline()) {
            mShimmerFrameLayout.setVisibility(View.VISIBLE);
            mShimmerFrameLayout.startShimmer();
            // The callback hides the shimmer and animates the list once the fetched entries have
            // been added.
            new LoadFeedBack(feedbacks -> {
                mFeedbackArrayList.addAll(feedbacks);
                mFeedbackListAdapter.notifyDataSetChanged();
                runLayoutAnimation(mFeedbackRv);
                mShimmerFrameLayout.setVisibility(View.GONE);
                mShimmerFrameLayout.stopShimmer();
            }).execute();
        } else {
            webServices.displayMessage(mShimmerFrameLayout, MessageList.msgNoInternetConn, 0);
        }
    }

    /**
     * The entry is read from the list at click time, before the task runs. The shimmer is hidden
     * once the task returns. The list and the view change only when the returned count is above 0,
     * and then that same entry is removed.
     */
    @Override
    public void OnClickItem(View view, int position) {
        if (webServices.isOnline()) {
            mShimmerFrameLayout.setVisibility(View.VISIBLE);
            mShimmerFrameLayout.startShimmer();
            Feedback feedback = mFeedbackArrayList.get(position);
            new DeleteFeedBack(deleteFeedbackInteger -> {
                mShimmerFrameLayout.setVisibility(View.GONE);
                mShimmerFrameLayout.stopShimmer();
                if (deleteFeedbackInteger > 0) {
                    mFeedbackArrayList.remove(feedback);
                    mFeedbackListAdapter.notifyDataSetChanged();
                    runLayoutAnimation(mFeedbackRv);
                }
            }, feedback.getId()).execute();
        } else {
            webServices.displayMessage(mShimmerFrameLayout, MessageList.msgNoInternetConn, 0);
        }
    }

    /**
     * Left empty; this screen does nothing with permission results.
     */
    @Override
    protected void grandPermission(int requestCode, boolean isPermission) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button closes the screen without setting a result.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
