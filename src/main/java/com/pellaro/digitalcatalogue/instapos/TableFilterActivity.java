/*
 * Shows a two-page filter screen, floor then seat, in a ViewPager, and reports the choice to the
 * calling activity only through the result code. Apply gives RESULT_OK and Clear gives
 * RESULT_CANCELED, each finishing the screen. Home and back finish it without setting a result,
 * which leaves the default RESULT_CANCELED.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.BaseContextActivity;
import com.pellaro.digitalcatalogue.filter.FloorFragment;
import com.pellaro.digitalcatalogue.filter.SeatFragment;

public class TableFilterActivity extends BaseContextActivity implements View.OnClickListener {

    ViewPager viewPager;
    private Button mBTNApplyFilter, mBTNClearFilter;

    /**
     * Static, so created once when the class loads and shared by every instance of this activity;
     * the pager below builds its own fragments rather than using these.
     */
    public static FloorFragment floorFragment = new FloorFragment();
    public static SeatFragment seatFragment = new SeatFragment();
    private WebServices wsObj = new WebServices();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_filter);
        init();
    }

        private void init(){
        setUpToolBar(R.id.toolbar);
        setTitle("Filter");
        getToolBar().setDisplayHomeAsUpEnabled(true);
        initData();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // pages: the floor page with the tables, then the seat page; each page registers itself above
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentStatePagerAdapter may drop an off-screen page's fragment and ask for it
                // again, so getItem builds a fresh instance on each call.
                return position == 0 ? new FloorFragment() : new SeatFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        LinearLayout mParent = (LinearLayout) findViewById(R.id.parent);
        mBTNApplyFilter = (Button) findViewById(R.id.apply_filter_btn);
        mBTNClearFilter = (Button) findViewById(R.id.clear_filter_btn);
        mBTNApplyFilter.setOnClickListener(this);
        mBTNClearFilter.setOnClickListener(this);
        // Applies the base activity's font to the views under the root layout, after all views are
        // found.
        setFont(mParent);
    }

    private void initData() {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.apply_filter_btn) {
                setResult(Activity.RESULT_OK);
                finish();
        } else if (id == R.id.clear_filter_btn) {
                // Clear returns RESULT_CANCELED, the same code the caller gets from back or home.
                setResult(Activity.RESULT_CANCELED);
                finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

}
