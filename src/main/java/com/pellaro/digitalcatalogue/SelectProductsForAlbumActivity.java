/*
 * Fills a multiple-choice list with the names of a snapshot of the shared product list, so that
 * list position i in the view is product i in mProducts. Save then walks those positions and joins
 * the product ids of the checked rows. Nothing is returned until Save is tapped, and each row's
 * checked state is kept by the ListView.
 */
package com.pellaro.digitalcatalogue;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;

import java.util.ArrayList;

/**
 * Lets the user tick products of the current product list (Constants.productsToDisplay) for an
 * album. Save returns their ids, comma separated, in the "albumproduct" extra; back returns
 * nothing.
 */
public class SelectProductsForAlbumActivity extends AppCompatActivity {

    public static final String ALBUM_PRODUCT = "albumproduct";
    private ListView mProductListView;
    private ArrayList<Product> mProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the shared list so that later changes to Constants.productsToDisplay cannot shift
        // the rows against the products they stand for.
        mProducts = new ArrayList<>(Constants.productsToDisplay);
        ArrayList<String> names = new ArrayList<>();
        for (Product product : mProducts) {
            names.add(product.getName());
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mProductListView = new ListView(this);
        // Multiple choice mode is what makes getCheckedItemPositions return the ticked rows in
        // returnSelectedProducts.
        mProductListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mProductListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        layout.addView(mProductListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button saveButton = new Button(this);
        saveButton.setText(getString(R.string.save));
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedProducts();
            }
        });
        layout.addView(saveButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Builds the ids in list order: if rows 0 and 2 are ticked with product ids 11 and 35, the
     * extra is "11,35". With nothing ticked it still returns RESULT_OK, with an empty string.
     */
    private void returnSelectedProducts() {
        StringBuilder productIds = new StringBuilder();
        SparseBooleanArray checked = mProductListView.getCheckedItemPositions();
        for (int i = 0; i < mProducts.size(); i++) {
            // Positions that were never touched read as false, so only ticked rows are added.
            if (checked.get(i)) {
                // A comma is added only before the second and later ids, so the string never
                // starts or ends with one.
                if (productIds.length() > 0)
                    productIds.append(",");
                productIds.append(mProducts.get(i).getProductId());
            }
        }
        Intent result = new Intent();
        result.putExtra(ALBUM_PRODUCT, productIds.toString());
        setResult(RESULT_OK, result);
        finish();
    }
}
