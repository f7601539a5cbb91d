/*
 * Shows either the terms of use or the FAQ as an expandable list of titled sections, chosen by
 * MainActivity.clickedOn. Each text set comes from ExpandableListDataPump as a LinkedHashMap from
 * a section title to its lines. A separate set is used when ClientConfig.merchantPath is HEYFOODS.
 * The up arrow closes the screen.
 */
package com.pellaro.digitalcatalogue;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.ExpandableListDataPump;
import com.milalor.util.CustomExpandableListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExpandableListForTermsOfUseAndFAQ extends AppCompatActivity {

    private ActionBar actionBar;
    ExpandableListView expandableListView;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitle;
    /**
     * A LinkedHashMap keeps insertion order, so the sections appear in the order the data pump
     * added them.
     */
    LinkedHashMap<String, List<String>> expandableListDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_of_use);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        LinearLayout localLayout = (LinearLayout) findViewById(R.id.toolbar_layout);
        // The toolbar_layout block and, below, the navigation spinner are hidden on this screen.
        localLayout.setVisibility(View.GONE);

        setSupportActionBar(toolbar);

        Spinner mSpinner = findViewById(R.id.spinner_nav);
        mSpinner.setVisibility(View.GONE);

        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        if (getSupportActionBar() != null) {
            actionBar = getSupportActionBar();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(ExpandableListForTermsOfUseAndFAQ.this, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(ContextCompat.getColor(ExpandableListForTermsOfUseAndFAQ.this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
        // clickedOn must be "tou" or "faq", in any case, before this screen starts; for any other
        // value expandableListDetail is still null when its keySet is read below.
        if (MainActivity.clickedOn.equalsIgnoreCase("tou")) {

            // The merchant path is compared ignoring case.
            if (!ClientConfig.merchantPath.equalsIgnoreCase("HEYFOODS")) {
                expandableListDetail = ExpandableListDataPump.getDataForTermsOfUse();
            } else {
                expandableListDetail = ExpandableListDataPump.getDataForTermsOfUseHeyFoods();
            }

            if (actionBar != null) {
                actionBar.setTitle("Terms Of Use");
            }

        } else if (MainActivity.clickedOn.equalsIgnoreCase("faq")) {
            if (!ClientConfig.merchantPath.equalsIgnoreCase("HEYFOODS")) {
                expandableListDetail = ExpandableListDataPump.getDataForFAQ();
            } else {
                expandableListDetail = ExpandableListDataPump.getDataForFAQHeyFoods();
            }

            actionBar.setTitle("Frequently Asked Questions");
        }

        // The title list is built from the map's keys in their stored order and given to the
        // adapter along with the map.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new CustomExpandableListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up arrow finishes the activity, and the call still passes on to the superclass.
        if (i == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
