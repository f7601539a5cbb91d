/*
 * Lets the user pick a courier from AppProperty.courierForUser and hands the choice back to the
 * activity that started it for a result. onCreate builds the screen through init, which sets up
 * the toolbar, the font and the list. Tapping a list item ends the screen with RESULT_OK and the
 * chosen courier in the "COURIER" extra. Tapping the not-required label ends it with RESULT_OK and
 * no extra. The toolbar's up arrow closes the screen without setting a result.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.adapter.CourierAdapter;
import com.pellaro.listner.RecyclerListner;

public class CourierActivity extends AppCompatActivity {

    private Context mContext;
    private WebServices wsObj = new WebServices();
    private RecyclerView mCourierRV;
    private Toolbar mToolbar;
    private ActionBar mActionBar;
    private CourierAdapter mCourierAdapter;
    private TextView mTvNotRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_courier);
        // mContext must be set before init, which passes it to the adapter and to the color
        // lookups.
        mContext = this;
        init();
    }


    private void init() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        mCourierRV = findViewById(R.id.promo_rv);
        mToolbar = findViewById(R.id.toolbar);
        mTvNotRequired = findViewById(R.id.not_required_tv);
        LinearLayout localLayout = findViewById(R.id.toolbar_layout);
        // The toolbar_layout block inside the toolbar is hidden on this screen.
        localLayout.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);

        ViewGroup layout = findViewById(R.id.activity_apply_promo);
        // Loads the app font from assets and applies it through WebServices.setFont to the views
        // under the root layout; createFromAsset throws if the font path is not found.
        Typeface customFont = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);
        wsObj.setFont(layout, customFont);

        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setTitle(R.string.courier_title);
            mToolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.actionbar_text));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
            // SRC_ATOP keeps the arrow's shape and paints it in the action bar text color so it
            // matches the title.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.actionbar_text), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        mCourierRV.setLayoutManager(mLayoutManager);
        mCourierRV.setHasFixedSize(false);

        // The adapter and the click handler read the same AppProperty.courierForUser list, so
        // position picks the row that was tapped as long as the list is not changed while the
        // screen is open.
        mCourierAdapter = new CourierAdapter(mContext, AppProperty.courierForUser, new RecyclerListner() {
            @Override
            public void OnClickItem(View v, int position) {

                Intent mIntent = new Intent();
                mIntent.putExtra("COURIER", AppProperty.courierForUser.get(position));
                // setResult must come before finish so the caller receives RESULT_OK together with
                // the COURIER extra.
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        mCourierRV.setAdapter(mCourierAdapter);

        mTvNotRequired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns RESULT_OK with a null data Intent, so the caller sees success without a
                // COURIER extra.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up arrow only finishes; because setResult is not called, the caller gets
        // RESULT_CANCELED.
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
