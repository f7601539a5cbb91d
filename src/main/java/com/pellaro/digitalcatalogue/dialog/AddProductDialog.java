/*
 * Shows a form for a new product: its fields, a category, an optional image and an optional PDF.
 * It hands the result to a listener supplied by the caller. newInstance stores the listener on the
 * instance and fills static fields with the Retrofit interface and the image options.
 * onCreateDialog builds the form, hides fields according to app feature flags and one permission,
 * and starts an asynchronous category fetch. Both category spinners draw on one fetched list,
 * which loadSubCategories splits into top-level entries and children of the chosen parent; spinner
 * selections set the ids that getProductData reads. Picked files come back through
 * onActivityResult, and the add button validates input, then passes getProductData's request and
 * both file paths to onAdd.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.CategorySpinnerAdapter;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;
import com.pellaro.digitalcatalogue.network.model.ProductInfo;
import com.pellaro.digitalcatalogue.network.model.ProductsServiceRequestNew;
import com.milalor.util.ConvertUriToFilePath;
import com.milalor.util.Util;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddProductDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Request codes that let onActivityResult tell the gallery image result from the PDF picker
     * result.
     */
    private static final int SELECT_PICTURE = 110;
    private static final int SELECT_PDF = 111;

    private WebServices wsObj = new WebServices();
    /**
     * Set only in newInstance; onCreate dismisses the dialog when it is null, so the click
     * handlers can call it without a null check.
     */
    private dialogOnClickListener myListener;
    /**
     * Static, so all instances share it; each call to newInstance rebuilds it.
     */
    private static DisplayImageOptions mDisplayOpns;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Static and assigned only in newInstance, so loadCategoriesSync needs newInstance to have run
     * at least once in the process.
     */
    private static APIInterface mApiInterface;
    private Spinner mCategorySpn, mSubCategorySpn;
    private ImageView mImage;
    private ImageButton mAttachBtn;
    EditText mNameEdt, mItemCodeEdt, mPriceEdt, mColorEdt, mSizeEdt, mDescriptionEdt, mMailId, mTitle;
    private LinearLayout mSubCategoryLyt, mAttachmentLyt;
    RadioGroup mStatusLyt;
    RadioButton mAvailableRadio, mUnAvailableRadio;
    /**
     * mAllCategoryList holds the whole fetched list. The other two are derived from it and back
     * the spinner adapters, so they are cleared and refilled in place rather than replaced.
     */
    private ArrayList<Category> mCategoryList, mSubCategoryList, mAllCategoryList;
    private CategorySpinnerAdapter mCategorySpinnerAdapter, mSubCategorySpinnerAdapter;
    /**
     * An empty string means nothing was chosen; both values go to onAdd as they are.
     */
    private String mImagePath = "", mPdfPath = "";
    /**
     * Zero means unset; getProductData sends the subcategory id when it is above zero and
     * otherwise the main id.
     */
    private int mMainCategoryId = 0, mSubCategoryId = 0;
    TextInputLayout mEmailLayout, mTitleLayout, mNameLyt, mItemCodeLyt, mDescriptionLayout;
    TextInputLayout mColorLyt, mSizeLyt, mPriceLyt;
    private TextView mAttachTitle;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, and a
     * recreated instance has no listener.
     */
    public AddProductDialog() {

    }

    /**
     * Builds the dialog with its listener and also sets up the static API interface and image
     * options used by every instance.
     */
    public static AddProductDialog newInstance(dialogOnClickListener listener) {
        AddProductDialog dialog = new AddProductDialog();
        // Joins host and merchant path and adds a trailing slash, because Retrofit requires base
        // URLs to end in "/".
        mApiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
        Bundle args = new Bundle();
        dialog.myListener = listener;
        dialog.setArguments(args);
        // Uses the error drawable while loading, for an empty URI and on failure; RGB_565 stores
        // two bytes per pixel to save memory.
        mDisplayOpns = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // put back by the system (e.g. after a rotation) without the listener of the screen that opened it
        if (myListener == null) dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog;

        // Uses the light Material alert theme on API 21 and above and the default dialog theme
        // below that.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(getActivity());
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        dialog.setContentView(R.layout.dialog_add_product);

        Button addbtn = dialog.findViewById(R.id.add_button);
        ImageButton cancelbtn = dialog.findViewById(R.id.cancel_button);
        mImage = dialog.findViewById(R.id.product_image_view);


        ViewGroup contentFrame = dialog.findViewById(R.id.parent);
        wsObj.setFont(contentFrame);


        mNameEdt = dialog.findViewById(R.id.name_edittext);
        TextView title = dialog.findViewById(R.id.title_textview);
        // The configured title replaces the layout's title only when it is non-empty.
        if(!UILApplication.getAppFeatures().getAdd_product_title().isEmpty()){
            title.setText(UILApplication.getAppFeatures().getAdd_product_title());
        }
        mCategorySpn = dialog.findViewById(R.id.category_spinner);
        mSubCategorySpn = dialog.findViewById(R.id.sub_category_spinner);
        mSubCategoryLyt = dialog.findViewById(R.id.sub_category_layout);
        LinearLayout mCategoryLyt = dialog.findViewById(R.id.category_layout);
        mPriceEdt = dialog.findViewById(R.id.price_edittext);
        mItemCodeEdt = dialog.findViewById(R.id.itemcode_edittext);
        mColorEdt = dialog.findViewById(R.id.color_edittext);
        mSizeEdt = dialog.findViewById(R.id.size_edittext);
        mTitle = dialog.findViewById(R.id.title_of_the_topic_edittext);
        mMailId = dialog.findViewById(R.id.mailid_edittext);
        mAttachBtn = dialog.findViewById(R.id.attach_pdf);
        mAttachTitle = dialog.findViewById(R.id.attchament_title);
        mColorLyt = dialog.findViewById(R.id.color_lyt);
        mAttachmentLyt = dialog.findViewById(R.id.attachment_layout);
        mDescriptionLayout = dialog.findViewById(R.id.description_layout);
        mDescriptionEdt = dialog.findViewById(R.id.description_edittext);
        mEmailLayout = dialog.findViewById(R.id.mailid_layout);
        mTitleLayout = dialog.findViewById(R.id.title_of_the_topic_layout);
        mSizeLyt= dialog.findViewById(R.id.size_lyt);
        mPriceLyt = dialog.findViewById(R.id.price_lyt);
        mNameLyt = dialog.findViewById(R.id.name_layout);
        mItemCodeLyt = dialog.findViewById(R.id.item_code_layout);
        mAvailableRadio = dialog.findViewById(R.id.available_radio);
        mUnAvailableRadio = dialog.findViewById(R.id.unavailable_radio);
        mStatusLyt = dialog.findViewById(R.id.status_layout);

        // AppProperty.mandateField is appended to mark name and item code as required.
        mNameEdt.setHint(UILApplication.getAppFeatures().getAdd_product_custom_name()+ AppProperty.mandateField);
        mItemCodeEdt.setHint(getString(R.string.item_code) + AppProperty.mandateField);


        // A fixed configured category hides the category pickers; getProductData then uses that id
        // in place of any selection.
        if(ClientConfig.categoryId_for_add_product > 0){
            mCategoryLyt.setVisibility(View.GONE);
        }

        // Each optional field is hidden when its feature flag is off. The add handler checks
        // visibility, so a hidden name or item code is not required.
        if(!UILApplication.getAppFeatures().isShow_price_in_add_product()){
            mPriceLyt.setVisibility(View.GONE);
        }

        if(!UILApplication.getAppFeatures().isShow_color_in_add_product()){
            mColorLyt.setVisibility(View.GONE);
        }
        if(!UILApplication.getAppFeatures().isShow_size_in_add_product()){
            mSizeLyt.setVisibility(View.GONE);
        }
        if(!UILApplication.getAppFeatures().isShow_name_in_add_product()){
            mNameLyt.setVisibility(View.GONE);
        }

        if(!UILApplication.getAppFeatures().isShow_item_code_in_add_product()){
            mItemCodeLyt.setVisibility(View.GONE);
        }



        if(!UILApplication.getAppFeatures().isShow_description_in_add_product()){
            mDescriptionLayout.setVisibility(View.GONE);
        }

        if(!UILApplication.getAppFeatures().isUpload_pdf_in_add_product()){
            mAttachmentLyt.setVisibility(View.GONE);
        }

        mCategoryList = new ArrayList<>();
        mSubCategoryList = new ArrayList<>();
        mAllCategoryList = new ArrayList<>();

        // Without permission "67" the status radios are shown with Available checked. With it they
        // are disabled and Unavailable is checked, and the group keeps its layout visibility.
        if(!AppProperty.user_permissions_list.contains("67")) {
            mStatusLyt.setVisibility(View.VISIBLE);
            mAvailableRadio.setChecked(true);
            mStatusLyt.setEnabled(true);
            mAvailableRadio.setEnabled(true);
            mAvailableRadio.setEnabled(true);
        }
        else {
            mStatusLyt.setEnabled(false);
            mAvailableRadio.setEnabled(false);
            mAvailableRadio.setEnabled(false);
            mAvailableRadio.setChecked(false);
            mUnAvailableRadio.setChecked(true);
        }
        // Checks run in order (name, item code, price) and stop at the first failure with a
        // message. Price is checked only when non-empty: "12.5" passes, "12,5" fails.
        // getProductData parses the price again, so this check keeps that parse from throwing.
        addbtn.setOnClickListener(v -> {

            String val = Util.getEditText(mNameEdt);

            if(val.isEmpty() && mNameLyt.getVisibility() == View.VISIBLE){
                wsObj.displayMessage(null, "Invalid name", 0);
                return;
            }
            val = Util.getEditText(mItemCodeEdt);

            if(val.isEmpty() && mItemCodeLyt.getVisibility() == View.VISIBLE){
                wsObj.displayMessage(null, "Invalid Itemcode", 0);
                return;
            }

            val = Util.getEditText(mPriceEdt);
            if(!val.isEmpty()) {
                try {
                    Double.parseDouble(val);
                } catch (NumberFormatException e) {
                    wsObj.displayMessage(null, "Invalid price", 0);
                    return;
                }
            }

            // The dialog does not dismiss itself here; the listener gets the request and both
            // paths, and either path may be empty.
            myListener.onAdd(getProductData(), mImagePath, mPdfPath);
        });
        // Opens the gallery picker; the chosen image arrives in onActivityResult under
        // SELECT_PICTURE.
        mImage.setOnClickListener(v -> {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE);
        });

        mAttachBtn.setOnClickListener(v -> {
            // The tag "clear" marks an attached PDF. Tapping then resets the icon, the label and
            // mPdfPath instead of opening the picker.
            if(mAttachBtn.getTag() != null && mAttachBtn.getTag().equals("clear")) {
                mAttachBtn.setImageResource(R.drawable.ic_attach_details);
                mAttachBtn.setTag("");
                mAttachTitle.setText("Attach file");
                mPdfPath = "";
            }
            else {
                // Asks for any content of type application/pdf; the result arrives in
                // onActivityResult under SELECT_PDF.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("application/pdf");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, SELECT_PDF);
            }
        });
        cancelbtn.setOnClickListener(v -> myListener.onCancel());

        // Stores the main category id and rebuilds the subcategory list for that category's name,
        // which can show or hide the subcategory row.
        mCategorySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Category obj = (Category) parent.getItemAtPosition(position);

                mMainCategoryId = obj.getCategoryId();
                loadSubCategories(obj.getCategoryName());

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only the id is kept; getProductData sends it in preference to the main id.
        mSubCategorySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Category obj = (Category) parent.getItemAtPosition(position);

                mSubCategoryId = obj.getCategoryId();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The fetch is asynchronous, so both spinners stay empty until the response arrives.
        loadCategoriesSync();
        return dialog;
    }

    /**
     * Reads every field as text and builds the request. A price of "10" gives 10.0 for price1,
     * price2 and price3 on both the product info and the request; an empty price leaves them
     * unset.
     */
    private ProductsServiceRequestNew getProductData(){

        String val = Util.getEditText(mNameEdt);
        String mName =  val;
        val = Util.getEditText(mItemCodeEdt);
        String mItemCode =  val;
        val = Util.getEditText(mPriceEdt);
        String mPrice =  val;
        val = Util.getEditText(mColorEdt);
        String mColor =  val;
        val = Util.getEditText(mSizeEdt);
        String mSize =  val;
        val = Util.getEditText(mDescriptionEdt);
        String mDescription =  val;
        val = Util.getEditText(mMailId);
        String mailId =  val;
        val = Util.getEditText(mTitle);
        String title =  val;

        // Status defaults to unavailable and follows the radios only when the status group is
        // visible.
        String status = UILApplication.getAppContext().getString(R.string.unavailable);
        if (mStatusLyt.getVisibility() == View.VISIBLE) {
            if(mAvailableRadio.isChecked()) {
                status = UILApplication.getAppContext().getString(R.string.available);
            }
            else if(mUnAvailableRadio.isChecked()) {
                status = UILApplication.getAppContext().getString(R.string.unavailable);
            }
        }

        ProductsServiceRequestNew psrn = new ProductsServiceRequestNew();
        ArrayList<ProductInfo> productInfoList = new ArrayList<>();
        ProductInfo productinfo = new ProductInfo();
        productinfo.setColor(mColor);
        productinfo.setSizeUnitValue(mSize);
        if (!mPrice.isEmpty()) {
            productinfo.setPrice1(Double.parseDouble(mPrice));
            productinfo.setPrice2(Double.parseDouble(mPrice));
            productinfo.setPrice3(Double.parseDouble(mPrice));
        }
        productInfoList.add(productinfo);

        psrn.setName(mName);
        psrn.setItemCode(mItemCode);
        psrn.setDescription(mDescription);
        // The fixed configured category overrides both spinners and clears the subcategory choice.
        if (ClientConfig.categoryId_for_add_product > 0) {
            mSubCategoryId = 0;
            mMainCategoryId = ClientConfig.categoryId_for_add_product;
        }

        // With main id 4 and sub id 9 the request gets 9; with sub id 0 it gets 4.
        if (mSubCategoryId > 0) {
            psrn.setCategoryId(mSubCategoryId);
        } else {
            psrn.setCategoryId(mMainCategoryId);
        }
        if (!mPrice.isEmpty()) {
            psrn.setPrice1(Double.parseDouble(mPrice));
            psrn.setPrice2(Double.parseDouble(mPrice));
            psrn.setPrice3(Double.parseDouble(mPrice));
        }

        // Email and topic title go into a JSON object keyed by string resources, one key per
        // visible field. It is attached only when at least one of the two fields is visible.
        JSONObject json = new JSONObject();
        if (mEmailLayout.getVisibility() == View.VISIBLE) {
            try {
                json.put(getString(R.string.mail_id), mailId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mTitleLayout.getVisibility() == View.VISIBLE) {
            try {
                json.put(getString(R.string.title_of_the_topic), title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mEmailLayout.getVisibility() == View.VISIBLE || mTitleLayout.getVisibility() == View.VISIBLE) {
            psrn.setAdditionalDetails(json.toString());
        }
        psrn.setProductInfoList(productInfoList);
        psrn.setDisplayStatus(status);
        return psrn;
    }

    /**
     * Despite its name the call is asynchronous through enqueue; Retrofit on Android runs these
     * callbacks on the main thread, where the views can be touched.
     */
    private void loadCategoriesSync() {
        mCategoryList.clear();
        mSubCategoryList.clear();
        mAllCategoryList.clear();
        mApiInterface.getAllCategories(true).enqueue(new Callback<CategoryResponse>() {
            @Override
            public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                CategoryResponse obj = response.body();
                if (obj == null) {
                    wsObj.displayMessage(null, "Error loading categories", 0);
                    return;
                }
                // The status must equal "success", ignoring case, before the data is parsed with
                // Gson into a list of Category.
                if (obj.getStatus().equalsIgnoreCase("success")) {
                    Type type = new TypeToken<ArrayList<Category>>() {
                    }.getType();
                    mAllCategoryList = new Gson().fromJson(obj.getData(), type);

                    // top-level entries are those that have sub categories or no parent
                    for (Category item : mAllCategoryList) {
                        // An entry with no subcategories and a non-blank parent is a child; every
                        // other entry is top-level.
                        if(item.getSubCatCount() == 0 && item.getParentCategory() != null && !item.getParentCategory().trim().isEmpty())
                            continue;
                        mCategoryList.add(item);
                    }

                    // Fills the subcategory list for the first top-level entry before the adapters
                    // exist, so the notify calls inside loadSubCategories are skipped this time.
                    if (!mCategoryList.isEmpty())
                        loadSubCategories(mCategoryList.get(0).getCategoryName());

                    // Both adapters wrap the shared lists, so later clears and refills in
                    // loadSubCategories appear after notifyDataSetChanged.
                    mCategorySpinnerAdapter = new CategorySpinnerAdapter(getActivity(), R.layout.album_item_spinner, mCategoryList);
                    mCategorySpn.setAdapter(mCategorySpinnerAdapter);

                    mSubCategorySpinnerAdapter = new CategorySpinnerAdapter(getActivity(), R.layout.album_item_spinner, mSubCategoryList);
                    mSubCategorySpn.setAdapter(mSubCategorySpinnerAdapter);

                } else {
                    // On a non-success status the server's message is shown and the spinners are
                    // left without adapters.
                    wsObj.displayMessage(null, obj.getMessage(), 0);

                }
            }

            @Override
            public void onFailure(Call<CategoryResponse> call, Throwable t) {
                wsObj.displayMessage(null, "Error loading categories", 0);
            }
        });
    }

    /**
     * Rebuilds both lists from mAllCategoryList using the same child rule as the load step. A
     * child goes to the subcategory list only when its parent matches the name, ignoring case:
     * parent "Shoes" matches "shoes".
     */
    private void loadSubCategories(String name) {
        mSubCategoryList.clear();
        mCategoryList.clear();

        for (Category item : mAllCategoryList) {
            if(item.getSubCatCount() == 0 && item.getParentCategory() != null && !item.getParentCategory().trim().isEmpty()) {
                if(name.equalsIgnoreCase(item.getParentCategory()))
                    mSubCategoryList.add(item);
            }
            else
                mCategoryList.add(item);
        }
        // The adapters are null before the first load completes, so notifications are skipped
        // until then.
        if(mSubCategorySpinnerAdapter != null)
            mSubCategorySpinnerAdapter.notifyDataSetChanged();
        if(mCategorySpinnerAdapter != null)
            mCategorySpinnerAdapter.notifyDataSetChanged();
        if(mSubCategoryList.size() > 0) {
            mSubCategoryLyt.setVisibility(View.VISIBLE);
        } else {
            mSubCategoryLyt.setVisibility(View.GONE);
            // Resetting the id makes getProductData fall back to the main category when the chosen
            // one has no children.
            mSubCategoryId = 0;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled, so a cancelled picker leaves the earlier image or PDF in
        // place.
        if(resultCode == Activity.RESULT_OK){
            String result = "";
            if(requestCode == SELECT_PICTURE){
                // The resolved path may be null or empty; the image is then not loaded, but the
                // tag and mImagePath still take that value.
                String path =  Util.getPath(getActivity(), data.getData());
                if(path != null && !path.equalsIgnoreCase("")) {
                    imageLoader.displayImage("file://" + path, mImage, mDisplayOpns);
                }
                mImage.setTag(path);
                mImagePath = path;

            }
            else if(requestCode == SELECT_PDF) {
                // result starts as the URI text and stays so if getPathFromURI throws.
                Uri selectedImageUri = data.getData();
                result = selectedImageUri.toString();
                File myFile = new File(result);
                String path = myFile.getAbsolutePath();
                try {
                    result = ConvertUriToFilePath.getPathFromURI(getActivity(), selectedImageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPdfPath = result;

                // Only a non-null path ending in lowercase ".pdf" is accepted; otherwise a toast
                // is shown and the button keeps its attach state.
                if(mPdfPath == null || !mPdfPath.endsWith(".pdf")){
                    Toast.makeText(UILApplication.getAppContext(), "Unable to select the file", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Shows the part after the last slash: "/storage/docs/menu.pdf" becomes
                // "menu.pdf".
                String fileName =  result.substring(result.lastIndexOf('/') + 1);
                mAttachTitle.setText(fileName);
                mAttachBtn.setImageResource(R.drawable.ic_add_circle);
                mAttachBtn.setTag("clear");

            }

        }
        // The superclass runs for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Implemented by the caller. onAdd gets the request, the image path and the PDF path; onCancel
     * runs when the cancel button is tapped.
     */
    public interface dialogOnClickListener{
        void onAdd(ProductsServiceRequestNew productData, String imageFile, String pdfData);
        void onCancel();
    }


}
