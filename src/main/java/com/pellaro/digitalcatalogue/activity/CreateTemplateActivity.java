/*
 * Lets a user create a template, or modify or delete an existing one, from a name, keywords, a
 * gallery image, a status and a set of products. init reads the TemplateListActivity.CREATE extra
 * to pick the mode; in modify mode it fills the fields from AppProperty.Loadtemplates and starts
 * LoadProducts. Products are chosen in AddProductTemplateActivity, and the ids it returns are
 * reloaded through LoadProducts into productListAdapter, which is where submit reads the ids.
 * Submit runs CreateTemplate or UpdateTemplate on a background thread. Both read the shared
 * templatepath and mTemplateID fields and finish with RESULT_OK on success.
 */
package com.pellaro.digitalcatalogue.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.PromoProduct;
import com.pellaro.dclist.Template;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.TemplateProductListAdapter;
import com.pellaro.listner.TemplateListner;
import com.milalor.util.MaterialRippleLayout;
import com.milalor.util.Util;

import java.util.ArrayList;

public class CreateTemplateActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * ADD_PRODUCT_REQUEST and UPDATE_PRODUCT_REQUEST lead to the same product reload.
     */
    public static int PICK_TEMPLATE_IMAGE = 102;
    public static int ADD_PRODUCT_REQUEST = 105;
    public static int UPDATE_PRODUCT_REQUEST = 106;
    Toolbar mToolbar;
    MaterialRippleLayout mripple1;
    /**
     * Status of the last submit, set by onClick before a task starts; UpdateTemplate.onPostExecute
     * reads this field to choose between the delete and update messages, so it must be assigned
     * before execute.
     */
    String status = "";
    private EditText mEDTName;
    private EditText mEDTKeywords;
    private EditText mEDTProducts;
    private ImageView mIVProduct;
    private Spinner mSPN_Status;
    private Button mBTNUpdate, mBTNDelete;
    private RecyclerView mRVProducts;
    private LinearLayout mLinearLayout;
    private Context mContext;
    /**
     * Holds the CREATE extra; "CREATE" in any case means create mode and any other value means
     * modify mode. init dereferences it, so the extra must be present.
     */
    private String mIntentFrom = "";
    /**
     * Index into AppProperty.Loadtemplates of the template being modified; it is 0 when the extra
     * is missing.
     */
    private int UPDATE_POS = 0;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private TemplateProductListAdapter productListAdapter;
    private WebServices wsObj;
    /**
     * Holds either a local file path from the gallery (set by getPath) or the existing template's
     * remote URL (set by updateFields). Submit is blocked while it is null or empty.
     */
    private String templatepath = "";
    /**
     * Server id of the template being modified; it stays 0 in create mode and is sent only by
     * UpdateTemplate.
     */
    private int mTemplateID = 0;

    /**
     * The loader and the web service helper are set here, before onCreate, so init and
     * updateFields can use them straight away.
     */
    public CreateTemplateActivity() {
        this.imageLoader = ImageLoader.getInstance();
        this.wsObj = new WebServices();
        this.templatepath = "";
        this.mTemplateID = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_template);
        mContext = CreateTemplateActivity.this;
        init();

    }

    /**
     * Builds the image options, applies the font, sets up the toolbar and views, then branches on
     * the mode. Modify mode also shows the delete button, fills the fields and loads the products
     * when online.
     */
    private void init() {

        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        // Font failures are caught and printed, so the screen keeps the default typeface instead
        // of crashing.
        try {

            Typeface tyface = Typeface.createFromAsset(getAssets(),
                    AppProperty.fontStyle);
            ViewGroup vg = (ViewGroup) findViewById(R.id.mylayout);
            wsObj.setFont(vg, tyface);

        } catch (Exception e) {
            e.printStackTrace();

        }
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Create/Modify Template");

        mIntentFrom = getIntent().getStringExtra(TemplateListActivity.CREATE);
        mRVProducts = findViewById(R.id.tempProductsRecyclew);
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRVProducts.setHasFixedSize(true);
        mRVProducts.setLayoutManager(horizontalLayoutManagaer);

        mIVProduct = findViewById(R.id.template_imageView);
        mEDTKeywords = findViewById(R.id.description_temp_edt);
        mEDTName = findViewById(R.id.name_template_edt);
        mEDTProducts = findViewById(R.id.products_temp_edt);
        // Not focusable but clickable, so a tap opens the product picker through onClick instead
        // of the keyboard.
        mEDTProducts.setFocusable(false);
        mEDTProducts.setClickable(true);
        mSPN_Status = findViewById(R.id.status_temp_spn);
        mBTNUpdate = findViewById(R.id.temp_create_btn);
        mBTNDelete = findViewById(R.id.delete);

        mripple1 = findViewById(R.id.mripple1);
        mLinearLayout = findViewById(R.id.layout_products);

        mBTNUpdate.setOnClickListener(this);
        mBTNDelete.setOnClickListener(this);
        mIVProduct.setOnClickListener(this);
        mEDTProducts.setOnClickListener(this);

        // The spinner is disabled, so the user never changes the status. Create mode submits the
        // position-0 entry, and modify mode submits whatever updateFields selected.
        mSPN_Status.setSelection(0);
        mSPN_Status.setEnabled(false);
        // Create mode hides the product strip and clears the counter until products come back from
        // the picker.
        if (mIntentFrom.equalsIgnoreCase("CREATE")) {
            mLinearLayout.setVisibility(View.GONE);
            mBTNUpdate.setText("CREATE");
            mEDTProducts.setText("");
        } else {
            mBTNUpdate.setText("MODIFY");
            mBTNDelete.setVisibility(View.VISIBLE);
            mripple1.setVisibility(View.VISIBLE);
            mBTNDelete.setText("DELETE");
            UPDATE_POS = getIntent().getIntExtra(TemplateListActivity.TEMPLATE, 0);
            // UPDATE_POS must be a valid index into Loadtemplates, or get throws before any field
            // is filled.
            Template postionedTemplate = AppProperty.Loadtemplates.get(UPDATE_POS);
            updateFields(postionedTemplate);
            mLinearLayout.setVisibility(View.VISIBLE);
            if (wsObj.isInternetOn()) {


                // Products load asynchronously; until onPostExecute runs, productListAdapter is
                // null, so a submit would send empty ids and fail validation with "Select
                // products".
                new LoadProducts().execute(postionedTemplate.getProductIds());
            } else {
                wsObj.displayMessage(mIVProduct, "No Internet Connection", 0);
            }
        }

    }

    /**
     * Copies a template into the form. templatepath is set only when the image URL is non-empty,
     * so a template without an image cannot be modified until one is picked. The status must be
     * non-null: "Active" selects 0, "InActive" selects 1, and any other value falls back to 0.
     */
    private void updateFields(Template postionedTemplate) {

        mTemplateID = 0;
        mTemplateID = postionedTemplate.getId();
        String image_url = postionedTemplate.getImageUrl();
        mEDTName.setText(postionedTemplate.getName());
        mEDTKeywords.setText(postionedTemplate.getKeywords());
        try {

            if ((image_url != null) && (!image_url.equalsIgnoreCase("")))

            {
                imageLoader.displayImage(image_url, mIVProduct, imageOptions);
                templatepath = image_url;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        if (postionedTemplate.getStatus().equalsIgnoreCase("Active")) {
            mSPN_Status.setSelection(0);
        } else if (postionedTemplate.getStatus().equalsIgnoreCase("InActive")) {
            mSPN_Status.setSelection(1);
        } else {
            mSPN_Status.setSelection(0);
        }
    }

    @Override
    public void onClick(View v) {

        // Built fresh on each click, so ids from an earlier click never carry over.
        StringBuilder mSBProducts = new StringBuilder();
        switch (v.getId()) {
            case R.id.template_imageView:
                Intent imgintent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(imgintent, PICK_TEMPLATE_IMAGE);
                break;

            case R.id.temp_create_btn:


                status = mSPN_Status.getSelectedItem().toString();
                String name = mEDTName.getText().toString().trim();
                String keywords = mEDTKeywords.getText().toString().trim();
                // Each selected product id is followed by a comma (ids 12 and 15 give "12,15,"),
                // and the string then goes through Util.removeCommas. If the adapter throws, the
                // ids gathered so far are kept.
                try {
                    if (productListAdapter != null) {
                        ArrayList<PromoProduct> allSelectedProducts = productListAdapter.getAllSelectedProducts();

                        for (PromoProduct product : allSelectedProducts) {
                            mSBProducts.append(product.getProductId()).append(",");
                        }

                    }
                } catch (Exception e) {
                    mSBProducts.append("");
                    e.printStackTrace();
                }

                String producstIds = Util.removeCommas(mSBProducts.toString().trim());
                // Checks run in order: connection, then image, then name and products, and only
                // the first failure is reported. The arguments go as name, keywords, ids, status,
                // matching params[0..3] in the tasks.
                if (wsObj.isInternetOn()) {
                    if ((templatepath != null) && (!templatepath.equalsIgnoreCase(""))) {
                        if (isValidate(name, keywords, producstIds)) {
                            if (mIntentFrom.equalsIgnoreCase("CREATE"))
                                new CreateTemplate().execute(name, keywords, producstIds, status);
                            else
                                new UpdateTemplate().execute(name, keywords, producstIds, status);
                        }

                    } else {
                        wsObj.displayMessage(mIVProduct, "Please Select Image", 0);
                    }
                } else {
                    wsObj.displayMessage(mIVProduct, MessageList.msgNoInternetConn, 0);
                }
                break;


            // Delete reuses UpdateTemplate with status "Deleted" and sends the current fields;
            // unlike modify, it checks neither the image nor the name nor the product ids.
            case R.id.delete:
                status = "Deleted";
                String deleteName = mEDTName.getText().toString().trim();
                String deleteKeywords = mEDTKeywords.getText().toString().trim();
                try {
                    if (productListAdapter != null) {
                        ArrayList<PromoProduct> allSelectedProducts = productListAdapter.getAllSelectedProducts();

                        for (PromoProduct product : allSelectedProducts) {
                            mSBProducts.append(product.getProductId()).append(",");
                        }

                    }
                } catch (Exception e) {
                    mSBProducts.append("");
                    e.printStackTrace();
                }
                String deletedProducstIds = Util.removeCommas(mSBProducts.toString().trim());
                if (wsObj.isInternetOn()) {
                    new UpdateTemplate().execute(deleteName, deleteKeywords, deletedProducstIds, status);
                } else {
                    wsObj.displayMessage(mIVProduct, MessageList.msgNoInternetConn, 0);
                }
                break;

            // Both branches send the current selection as the "PRODUCT" list so the picker opens
            // with it, and they differ only in the request code. The picker is expected to return
            // the ids in a "PRODUCTID" extra.
            case R.id.products_temp_edt:
                if (mIntentFrom.equalsIgnoreCase("CREATE")) {
                    Bundle mBundle = new Bundle();

                    mBundle.putString("CREATE", mIntentFrom);
                    if ((productListAdapter != null) && (productListAdapter.getAllSelectedProducts() != null)) {
                        mBundle.putParcelableArrayList("PRODUCT", productListAdapter.getAllSelectedProducts());
                    }
                    Intent productActivityIntent = new Intent(mContext, AddProductTemplateActivity.class);
                    productActivityIntent.putExtras(mBundle);
                    startActivityForResult(productActivityIntent, ADD_PRODUCT_REQUEST);
                } else {
                    Bundle mBundle = new Bundle();

                    mBundle.putString("CREATE", mIntentFrom);
                    if ((productListAdapter != null) && (productListAdapter.getAllSelectedProducts() != null))
                        mBundle.putParcelableArrayList("PRODUCT", productListAdapter.getAllSelectedProducts());
                    Intent productActivityIntent = new Intent(mContext, AddProductTemplateActivity.class);
                    productActivityIntent.putExtras(mBundle);
                    startActivityForResult(productActivityIntent, UPDATE_PRODUCT_REQUEST);
                }
                break;
        }

    }

    /**
     * The name arrives already trimmed, so whitespace alone counts as empty; keywords are never
     * checked. Each failure shows its own message.
     */
    private boolean isValidate(String name, String keywords, String producstIds) {
        if (name.isEmpty() || name.equalsIgnoreCase("")) {
            wsObj.displayMessage(mIVProduct, "Invalid name", 0);
            return false;
        } else if (producstIds.isEmpty() || producstIds.equalsIgnoreCase("")) {
            wsObj.displayMessage(mIVProduct, "Select products", 0);
            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Turns the gallery content URI into a file path for upload and decodes it for preview. If
        // getPath returns null, templatepath becomes null and the next submit reports "Please
        // Select Image".
        if ((resultCode == RESULT_OK) && (requestCode == PICK_TEMPLATE_IMAGE)) {
            //data.getData return the content URI for the selected Image
            Uri templateURI = data.getData();
            templatepath = getPath(templateURI);
            Bitmap setBitmap = BitmapFactory.decodeFile(templatepath);
            mIVProduct.setImageBitmap(setBitmap);

        } else if ((requestCode == ADD_PRODUCT_REQUEST) || (requestCode == UPDATE_PRODUCT_REQUEST)) {
            if (data != null) {
                String mProductIDs = data.getStringExtra("PRODUCTID");
                if (wsObj.isInternetOn()) {
                    new LoadProducts().execute(mProductIDs);
                } else {
                    wsObj.displayMessage(mIVProduct, MessageList.msgNoInternetConn, 0);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the MediaStore DATA column of the first row for the URI. It returns null when the
     * cursor is null or empty and closes the cursor on both paths.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                String result = cursor.getString(column_index);
                cursor.close();
                return result;
            }
        }
        if (cursor != null)
            cursor.close();
        return null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:


                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends the form to wsObj.updateTemplate along with templatepath (passed twice) and
     * mTemplateID. It returns the service's boolean, or false when the call throws.
     */
    public class UpdateTemplate extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(mContext, "Update Template", "Please Wait...", true, false);
                progressDialog.setCancelable(false);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        protected Boolean doInBackground(String... params) {


            String name = params[0];
            String keywords = params[1];
            String producstIds = params[2];
            String status = params[3];
            // A remote URL from updateFields has the files host prefix it was built with removed,
            // so FILES_HOSTNAME + merchantPath + "/a.jpg" is sent as "a.jpg". A gallery path does not
            // start with "http" and is sent as it is. The shared field itself is overwritten.
            if (templatepath.startsWith("http")) {
                templatepath = templatepath.replace(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath + "/", "");
            }
            try {
                return wsObj.updateTemplate(name, keywords, producstIds, status, templatepath, templatepath, mTemplateID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {

                // The global socketException flag is checked before the result, so when it is set
                // only the toast appears and the activity stays open.
                if (AppProperty.socketException) {

                    Toast.makeText(mContext, "Internet Connection not Available", Toast.LENGTH_SHORT).show();


                } else if (result) {

                    // This reads the outer status field; the local of the same name in
                    // doInBackground is a separate variable.
                    if (status.equalsIgnoreCase("Deleted")) {
                        wsObj.displayMessage(mIVProduct, "Deleted Successfully", 0);

                    } else {
                        wsObj.displayMessage(mIVProduct, "Updated Successfully", 0);
                    }

                    // RESULT_OK tells the caller that the template list changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    wsObj.displayMessage(mIVProduct, "Error", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Dismissed in its own try so it runs even if the messages throw; if show failed in
            // onPreExecute, the resulting null dereference is caught here.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls wsObj.createTemplate and returns the new id, or -1 when the call throws. Only ids
     * above 0 count as success, so 0 is treated as an error.
     */
    public class CreateTemplate extends AsyncTask<String, String, Integer> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            try {
                progressDialog = ProgressDialog.show(mContext, "Adding New Template", "Please Wait...", true, false);
                progressDialog.setCancelable(false);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        protected Integer doInBackground(String... params) {


            String name = params[0];
            String keywords = params[1];
            String producstIds = params[2];
            String status = params[3];
            try {
                // No URL stripping is done here, because in create mode templatepath only ever
                // comes from the gallery picker.
                return wsObj.createTemplate(name, keywords, producstIds, status, templatepath, templatepath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {

                if (AppProperty.socketException) {

                    Toast.makeText(mContext, "Internet Connection not Available", Toast.LENGTH_SHORT).show();


                } else if (result > 0) {
                    wsObj.displayMessage(mIVProduct, "Template Added Successfully", 0);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    wsObj.displayMessage(mIVProduct, "Error", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the products for a comma-joined id string in the background, then builds a new
     * adapter over them. Each run replaces the shown selection rather than adding to it.
     */
    public class LoadProducts extends AsyncTask<String, Void, String> {
        ArrayList<PromoProduct> templateProducts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {

            String productIds = params[0];
            templateProducts = new ArrayList<>();
            templateProducts.clear();
            try {

                // If the fetch throws, the list stays empty, and onPostExecute clears the counter
                // and hides the strip.
                templateProducts.addAll(wsObj.getAllProductForPromo(productIds));

            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The adapter reports a position, which is removed from the same list the adapter
            // shows; removing one of 3 shows "ADDED(2)", and removing the last one hides the
            // strip.
            productListAdapter = new TemplateProductListAdapter(mContext, templateProducts, new TemplateListner() {
                @Override
                public void OnClickTemplate(int id) {
                    templateProducts.remove(id);
                    productListAdapter.notifyDataSetChanged();
                    if (templateProducts.size() > 0) {
                        mEDTProducts.setText("ADDED(" + templateProducts.size() + ")");
                        mLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        mEDTProducts.setText("");
                        mLinearLayout.setVisibility(View.GONE);
                    }
                }
            });

            mRVProducts.setAdapter(productListAdapter);
            productListAdapter.notifyDataSetChanged();

            // The counter shows the product count, so 3 products give "ADDED(3)"; an empty result
            // clears the field so validation will fail.
            if (templateProducts.size() > 0) {
                mEDTProducts.setText("ADDED(" + templateProducts.size() + ")");
                mLinearLayout.setVisibility(View.VISIBLE);
            } else {
                mEDTProducts.setText("");
                mLinearLayout.setVisibility(View.GONE);
            }
        }
    }
}
