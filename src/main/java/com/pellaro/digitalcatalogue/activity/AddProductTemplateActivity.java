/*
 * Keeps one list, mProducts, that holds both the products passed in and search hits; the checkbox
 * adapter shows this list and tracks what is ticked. Incoming products are added first with their
 * status set to true. Each search runs in SearchProducts, and its results are appended with status
 * false unless a product with the same id is already listed. So searches only ever add rows, and a
 * product's ticked state is never reset by a repeat search. "Done" reads the selection from the
 * adapter, not from mProducts.
 */
package com.pellaro.digitalcatalogue.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.PromoProduct;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.TemplateProductCheckAdapter;

import java.util.ArrayList;

/*
 * Product picker of CreateTemplateActivity. It opens with the current selection (the "PRODUCT"
 * list, all checked), adds the products a name search finds (unchecked), and "Done" returns the
 * checked product ids joined by commas in the "PRODUCTID" extra with RESULT_OK.
 */
public class AddProductTemplateActivity extends AppCompatActivity {

    private final WebServices wsObj = new WebServices();
    private final ArrayList<PromoProduct> mProducts = new ArrayList<>();
    private TemplateProductCheckAdapter mAdapter;
    private EditText mSearchEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Select Products");
        // A missing extra leaves the list empty until a search adds rows.
        ArrayList<PromoProduct> selected = getIntent().getParcelableArrayListExtra("PRODUCT");
        if (selected != null) {
            for (PromoProduct product : selected) {
                product.setStatus(true);
                mProducts.add(product);
            }
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSearchEdt = new EditText(this);
        mSearchEdt.setHint("Search products");
        mSearchEdt.setSingleLine(true);
        Button searchBtn = new Button(this);
        searchBtn.setText("Search");
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mSearchEdt.getText().toString().trim();
                // Blank or whitespace-only text marks the field with an error and does not search.
                if (text.isEmpty()) {
                    mSearchEdt.setError("Enter product name");
                } else if (wsObj.isInternetOn()) {
                    new SearchProducts().execute(text);
                } else {
                    Toast.makeText(AddProductTemplateActivity.this, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button doneBtn = new Button(this);
        doneBtn.setText("Done");
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder ids = new StringBuilder();
                // The result is joined in the order the adapter returns the ticked products; with
                // ids 12 and 40 ticked the extra is "12,40", and with none it is an empty string,
                // still with RESULT_OK.
                for (PromoProduct product : mAdapter.getAllSelectedProducts()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(product.getProductId());
                }
                Intent data = new Intent();
                data.putExtra("PRODUCTID", ids.toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TemplateProductCheckAdapter(this, mProducts);
        recyclerView.setAdapter(mAdapter);
        root.addView(mSearchEdt);
        root.addView(searchBtn);
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(doneBtn);
        setContentView(root);
    }

    /**
     * Linear scan by product id, used to keep search results from duplicating a listed product.
     */
    private boolean isListed(int productId) {
        for (PromoProduct product : mProducts) {
            if (product.getProductId() == productId) {
                return true;
            }
        }
        return false;
    }

    private class SearchProducts extends AsyncTask<String, Void, ArrayList<PromoProduct>> {
        @Override
        protected ArrayList<PromoProduct> doInBackground(String... params) {
            ArrayList<PromoProduct> found = new ArrayList<>();
            try {
                // The shared counter is reset to 0 before each search call.
                AppProperty.currentCounter = 0;
                // The return value of the search call is not used; the products are read from
                // Constants.productsnew right after it.
                wsObj.getAllProductsBySearch("cw", params[0], "Name");
                for (Product product : Constants.productsnew.values()) {
                    // Every hit is wrapped with its status set to false, so new rows start
                    // unticked.
                    found.add(new PromoProduct(product.getProductId(), product.getName(), false, product.getImageURL()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return found;
        }

        @Override
        protected void onPostExecute(ArrayList<PromoProduct> found) {
            // A connection error takes precedence over the "No Items Found" message; in both cases
            // the loop below still runs, over what was found.
            if (AppProperty.socketException) {
                Toast.makeText(AddProductTemplateActivity.this, MessageList.msgErrorinConn, Toast.LENGTH_SHORT).show();
            } else if (found.isEmpty()) {
                Toast.makeText(AddProductTemplateActivity.this, "No Items Found", Toast.LENGTH_SHORT).show();
            }
            for (PromoProduct product : found) {
                if (!isListed(product.getProductId())) {
                    mProducts.add(product);
                }
            }
            // Refreshes the list after appending, so earlier rows and their ticks stay where they
            // were.
            mAdapter.notifyDataSetChanged();
        }
    }
}
