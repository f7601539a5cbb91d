/*
 * Shows a list of products in a RecyclerView and lets the user open one in an image pager or, when
 * opened for an album, remove it from that album. The arguments bundle picks the mode:
 * "products_from" equal to "Album" enables the delete button and supplies the album, while any
 * other value shows blog products without deleting. The adapter and both background tasks share
 * the static list Constants.productsToDisplay. GetAllBlogProducts fetches by the ids in
 * "PRODUCTIDS" and refreshes the adapter. A confirmed delete runs UpdateAlbum, which removes the
 * row at mPosition on success. Both tasks share the one progress dialog held in mProgressDialog.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AlbumProductListAdapter;
import com.pellaro.digitalcatalogue.adapter.AlbumSpinnerAdapter;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class ProductViewFragment extends Fragment{


    /**
     * Set to the host activity in onViewCreated and later cast to MainActivity, so this fragment
     * works only inside a MainActivity.
     */
    private Context mContext;
    /**
     * The one progress dialog shared by both tasks; it is null whenever no dialog has been shown
     * or after it is dismissed.
     */
    private ProgressDialog mProgressDialog;
    private LinearLayoutManager mLayoutManager;
    private AlbumProductListAdapter mAlbumProducts;
    private RecyclerView mRvProducts;
    private WebServices wsobj = new WebServices();
    /**
     * Set only in album mode; while it is null a confirmed delete sends nothing to the server.
     */
    private Album mAlbum;
    private Spinner mSpnAlbum;
    private boolean isDeleteEnabled = false;
    private String mFrom;
    /**
     * Position of the most recent item click, of any kind; UpdateAlbum.onPostExecute reads it to
     * choose which row to remove.
     */
    private int mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // mContext must be assigned before init, which uses it for the layout manager, the
        // adapter, the title cast and the spinner adapter.
        mContext = this.getActivity();

        init(view);
        super.onViewCreated(view, savedInstanceState);
    }


    private void init(View view) {
        mRvProducts = (RecyclerView)view.findViewById(R.id.product_recycler);
        mSpnAlbum = (Spinner)view.findViewById(R.id.album_spn);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(mContext);
        mRvProducts.setLayoutManager(mLayoutManager);

        // False because the list can grow or shrink as products are fetched or deleted.
        mRvProducts.setHasFixedSize(false);

        // getArguments() must be non-null and must hold "products_from", since equalsIgnoreCase is
        // called on it directly.
        final String productIds = getArguments().getString("PRODUCTIDS");
        mFrom = getArguments().getString("products_from");
        // The match ignores case, so "album" also enables album mode and deleting.
        if(mFrom.equalsIgnoreCase("Album")){
            ((MainActivity)mContext).setTitle("Album Products");
            mAlbum = (Album)getArguments().getSerializable("AlbumDetails");
            isDeleteEnabled = true;
        }else{
            ((MainActivity)mContext).setTitle("Blog Products");
            isDeleteEnabled = false;
        }


        // specify an adapter
        mAlbumProducts = new AlbumProductListAdapter(mContext, isDeleteEnabled, Constants.productsToDisplay, new RecyclerListner() {
            @Override
            public void OnClickItem(View view, int position) {
                mPosition = position;
                // The details view and the product image both open the pager at the clicked
                // position; only the delete button asks for confirmation.
                switch (view.getId()){
                    case R.id.details:
                        startImagePagerActivity(position);
                        break;
                    case R.id.product_iv:
                        startImagePagerActivity(position);
                        break;
                    case R.id.product_delete_btn:
                        deleteAlert(position,"Delete Product", "Are you sure you want to delete this Product?");
                        break;
                }
            }
        });
        mRvProducts.setAdapter(mAlbumProducts);
        // Offline, nothing is fetched and no message appears; the adapter shows whatever
        // productsToDisplay already holds. AppProperty.currentCounter is reset to 0 before each
        // fetch.
        if(wsobj.isOnline()){
            AppProperty.currentCounter = 0;
            new GetAllBlogProducts().execute(productIds);
        }

        // The album spinner gets a fixed list of eight entries with ids 1 to 8, built here without
        // reference to mAlbum.
        ArrayList<Album>list = new ArrayList<>();
        list.add(new Album(1,"Album1","","http://media1.santabanta.com/full1/Nature/Flowers/flowers-165a.jpg"));
        list.add(new Album(2,"Album2","","https://static.pexels.com/photos/4825/red-love-romantic-flowers.jpg"));
        list.add(new Album(3,"Album3","","http://plusquotes.com/images/quotes-img/flowers-482575_960_720.jpg"));
        list.add(new Album(4,"Album4","","https://thumbs.dreamstime.com/z/beautiful-pink-rose-flowers-vase-66771875.jpg"));
        list.add(new Album(5,"Album5","","http://media1.santabanta.com/full1/Nature/Flowers/flowers-165a.jpg"));
        list.add(new Album(6,"Album6","","https://static.pexels.com/photos/4825/red-love-romantic-flowers.jpg"));
        list.add(new Album(7,"Album7","","http://plusquotes.com/images/quotes-img/flowers-482575_960_720.jpg"));
        list.add(new Album(8,"Album8","","https://thumbs.dreamstime.com/z/beautiful-pink-rose-flowers-vase-66771875.jpg"));
        AlbumSpinnerAdapter spinnerArrayAdapter = new AlbumSpinnerAdapter(mContext,R.layout.album_item_spinner,list);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnAlbum.setAdapter(spinnerArrayAdapter);
    }

    //Alert for delete and update.
    private void deleteAlert(final int position, String title, String msg) {
        AlertDialog.Builder builder;
        // API 21 and later use the Material light alert theme; older devices use the default
        // dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(mContext);
        }
        builder.setCancelable(true);
        builder.setTitle(title);
        builder.setMessage(msg)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The product is marked selected only while the selected products are
                        // read, so it does not stay marked for a later delete.
                        Constants.productsToDisplay.get(position).setSelected(true);
                        String selectedProducts = mAlbumProducts.getAllSelectedProducts();
                        Constants.productsToDisplay.get(position).setSelected(false);
                        if (wsobj.isOnline()) {
                            dialog.dismiss();
                            if(mAlbum != null){
                                String imageUrl = mAlbum.getImageUrl(), imgPath = "";
                                // An absolute URL has every occurrence of AppProperty.IMAGEPATH
                                // stripped out. For example, IMAGEPATH + "img/a.jpg" becomes
                                // "img/a.jpg". Any other value is sent unchanged.
                                if (imageUrl.startsWith("http"))
                                    imgPath = imageUrl.replace(AppProperty.IMAGEPATH, "");
                                else
                                    imgPath = mAlbum.getImageUrl();

                                // Every argument goes as a String because the task takes String
                                // varargs; the id goes through String.valueOf here and
                                // Integer.parseInt in doInBackground.
                                new UpdateAlbum().execute(String.valueOf(mAlbum.getId()), mAlbum.getAlbumName(), mAlbum.getDescription(), imgPath,selectedProducts);
                            }
                        } else {
                            Toast.makeText(getActivity(), MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.warrning)
                .show();
    }

    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            // The dialog is shown only when none is already visible, so a task started while
            // another runs does not stack a second spinner.
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Argument order is id, name, description, image path, then the selected-products
            // value from the adapter.
            return wsobj.updateAlbum(Integer.parseInt(params[0]), params[1], params[2], params[3], params[4]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dissmissProgressDialog();
            // On success the row at mPosition is removed from the shared list and the adapter is
            // refreshed. On failure the list stays unchanged and no message is shown.
            if(result) {
                Constants.productsToDisplay.remove(mPosition);
                mAlbumProducts.notifyDataSetChanged();
            }
            super.onPostExecute(result);
        }

    }

    public class GetAllBlogProducts extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... products) {
            // The return value is not used and the task yields null; rows appear only if this call
            // changed the list the adapter reads.
            wsobj.getAllProductsByIds(products[0]);
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            // The adapter is refreshed before the dialog closes, so the list is up to date when
            // the spinner disappears.
            mAlbumProducts.notifyDataSetChanged();
            dissmissProgressDialog();
            super.onPostExecute(result);
        }

    }


    /**
     * Swaps the R.id.frame container to a new ImagePagerFragment that opens at the given position,
     * with slide animations and a back-stack entry.
     */
    private void startImagePagerActivity(int position) {
        AppProperty.clickedFromSearch = false;
        // I, as a fragment, want to invoke a new fragment

        ImagePagerFragment imageFragment = new ImagePagerFragment();
        // A static reference is stored on MainActivity.
        MainActivity.imagePagerFragment = imageFragment;
        FragmentTransaction fragmentTransaction = this.getActivity().getSupportFragmentManager().beginTransaction();
        Bundle dataBundle = new Bundle();
        // The position is passed under this exact key string.
        dataBundle.putInt("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        imageFragment.setArguments(dataBundle);

        fragmentTransaction.setCustomAnimations(R.animator.frag_slide_in_right,      // enter
                R.animator.frag_slide_out_left,     // exit
                R.animator.frag_slide_in_left,      // popEnter
                R.animator.frag_slide_out_right);

        // The back-stack entry lets Back pop the pager and return to this list.
        fragmentTransaction.addToBackStack("IMAGEPAGER");
        // commitAllowingStateLoss also commits after the activity has saved its state, at the cost
        // of losing the transaction if that state is later restored.
        fragmentTransaction.replace(R.id.frame, imageFragment).commitAllowingStateLoss();

    }

    /**
     * Same as showProgressDialog except that the caller supplies the message text.
     */
    public void showProgressDialogs(String msg) {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Replaces mProgressDialog with a new non-cancelable spinner, so only dissmissProgressDialog
     * can close it.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Setting the field to null makes isProgressShowing return false until another dialog
            // is shown.
            mProgressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (mProgressDialog != null)
            return mProgressDialog.isShowing();
        else
            return false;
    }

    @Override
    public void onStop() {
        // Shows MainActivity's static action bar again if it is hidden when this fragment stops.
        if (MainActivity.actionBar!=null){
            if (!MainActivity.actionBar.isShowing())
                MainActivity.actionBar.show();
        }
        super.onStop();
    }
}
