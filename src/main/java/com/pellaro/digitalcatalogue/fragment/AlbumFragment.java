/*
 * Shows a list of albums fetched from a web service, opens one in a fold-out details panel, and
 * lets the user create, edit or delete albums through dialogs. init builds the list and starts
 * LoadAllAlbums. Row taps reach openDetails, createAlbum or deleteAlert through the adapter's
 * callback. Saving runs a chain of AsyncTasks: UploadAlbumImage resolves the image path, then
 * CreateAlbum or UpdateAlbum sends the album, and they refresh the list with LoadAllAlbums. The
 * dialog's inputs reach those tasks only through shared fields, so they must be set before the
 * upload starts.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alexvasilkov.foldablelayout.UnfoldableView;
import com.alexvasilkov.foldablelayout.shading.GlanceFoldShading;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SelectProductsForAlbumActivity;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.AlbumMainAdapter;
import com.pellaro.listner.ActionFoldingListner;
import com.milalor.util.EndlessScrollListener;
import com.milalor.util.Util;

import java.io.File;
import java.util.ArrayList;

public class AlbumFragment extends Fragment implements View.OnClickListener {

    /**
     * Key of the string extra that onActivityResult reads from the product-picker result and
     * copies into the products field.
     */
    public static final String ALBUM_PRODUCT = "albumproduct";
    private View mView;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private UnfoldableView unfoldableView;

    private View listTouchInterceptor;
    private View detailsLayout;
    /**
     * Album being edited or shown in the details panel. Both createAlbum and openDetails overwrite
     * it, and UpdateAlbum's id and the products button read whichever was set last.
     */
    private Album mAlbum;
    private ArrayList<Album> mAlbumArrayList;
    private ListView listViewFold;
    private ProgressDialog mProgressDialog;


    /**
     * Request codes that let onActivityResult tell a gallery pick from a product pick.
     */
    private static final int SELECT_PICTURE = 1005;
    private static final int SELECT_PRODUCTS = 1006;
    private WebServices wsobj = new WebServices();
    private AlbumMainAdapter mAlbumMainAdapter;
    /**
     * Trimmed name and description captured when Create/Update is tapped. They are held here so
     * UploadAlbumImage can pass them on after its background work ends.
     */
    private String mAlbumName = "";
    private String mAlbumDescription = "";
    /**
     * Image view of the open dialog. Its tag carries the image source, either an existing album
     * URL or a local file path; a null tag means no image was chosen.
     */
    private ImageView mAlbumImage;
    private EditText mEdtProducts;
    /**
     * Set by createAlbum and read by UploadAlbumImage to choose between CreateAlbum and
     * UpdateAlbum.
     */
    private boolean isModify = false;
    private Button mViewProductsBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stamps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mContext must be set before init, because init can show a toast with it.
        mContext = getActivity();
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the create-album item never appears.
        setHasOptionsMenu(true);
    }

    private void init(View view) {
        mView = view;
        MainActivity.setTitle(getString(R.string.album));
        // One set of display options serves every album image. The error drawable stands in for
        // empty, loading and failed images, and images are cached in memory and on disk. Each
        // image fades in over 1000 ms after a 50 ms delay and decodes as RGB_565, at 2 bytes per
        // pixel instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();

        listViewFold = view.findViewById(R.id.list_view);
        mAlbumArrayList = new ArrayList<>();
        // The first batch is requested with the arguments 0 and 10; offline, the list stays empty
        // and only a toast appears. Starting the task before the adapter exists works because
        // onPostExecute runs on the main thread after init has returned, by which time
        // mAlbumMainAdapter is set.
        if (wsobj.isOnline())
            new LoadAllAlbums().execute("0", "10");
        else
            showToast(MessageList.msgNoInternetConn);

        // The adapter is given mAlbumArrayList itself and reports taps by the tapped child's view
        // id and the row position. That position indexes the same list, which LoadAllAlbums
        // changes in place before notifyDataSetChanged.
        mAlbumMainAdapter = new AlbumMainAdapter(getActivity(), R.layout.list_item, mAlbumArrayList, new ActionFoldingListner() {
                    @Override
                    public void onClickOpenFolder(View view, int position) {
                        switch (view.getId()) {
                            case R.id.list_item_image:
                                openDetails(view, mAlbumArrayList.get(position));
                                break;
                            case R.id.item_edit_album:
                                createAlbum(true, mAlbumArrayList.get(position));
                                break;
                            case R.id.item_delete_album:
                                deleteAlert(position,"Delete Album", "Are you sure you want to delete this album?");
                                break;
                        }

                    }
                });
        listViewFold.setAdapter(mAlbumMainAdapter);

        listViewFold.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int i, int i1) {
                return true;
            }

            @Override
            public boolean onLayout(AbsListView view, int firstVisibleItem) {
                return false;
            }
        });

        // The interceptor overlays the list. The folding listener makes it clickable only while
        // the fold animates, so list taps are swallowed mid-animation.
        listTouchInterceptor = view.findViewById(R.id.touch_interceptor_view);
        listTouchInterceptor.setClickable(false);

        detailsLayout = view.findViewById(R.id.details_layout);
        mViewProductsBtn = view.findViewById(R.id.products_btn);
        mViewProductsBtn.setOnClickListener(AlbumFragment.this);
        detailsLayout.setVisibility(View.INVISIBLE);

        unfoldableView = view.findViewById(R.id.unfoldable_view);
        // This bitmap is the shading image that GlanceFoldShading draws during the fold.
        Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.album_default);
        unfoldableView.setFoldShading(new GlanceFoldShading(defaultImage));
        unfoldableView.setOnFoldingListener(new UnfoldableView.SimpleFoldingListener() {
            @Override
            public void onUnfolding(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(true);
                detailsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUnfolded(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(false);
            }

            @Override
            public void onFoldingBack(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(true);
            }

            @Override
            public void onFoldedBack(UnfoldableView unfoldableView) {
                listTouchInterceptor.setClickable(false);
                detailsLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showToast(String string) {
        Toast.makeText(mContext, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds and shows the create/edit dialog. With modify true and a non-null album, it pre-fills
     * the fields and puts the album's image URL in the image view's tag, so saving without a new
     * pick reuses that URL. isModify and mAlbum are set first because UploadAlbumImage reads them
     * after the dialog is gone.
     */
    private void createAlbum(boolean modify, Album album) {
        isModify = modify;
        mAlbum = album;
        Dialog dialog_create_album;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog_create_album = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog_create_album = new Dialog(mContext);
        }
        // The window is sized to full width and content height before the content view is set.
        dialog_create_album.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog_create_album.setTitle("Create " + getString(R.string.album));
        dialog_create_album.setCancelable(true);
        dialog_create_album.setContentView(R.layout.dialog_create_album);


        mAlbumImage = (ImageView) dialog_create_album.findViewById(R.id.album_iv);
        final EditText edt_name = (EditText) dialog_create_album.findViewById(R.id.album_name_edt);
        final EditText edt_description = (EditText) dialog_create_album.findViewById(R.id.album_description_edt);
        mEdtProducts = (EditText) dialog_create_album.findViewById(R.id.album_products_edt);

        final Button create_btn = (Button) dialog_create_album.findViewById(R.id.create_album_btn);
        final Button cancel_btn = (Button) dialog_create_album.findViewById(R.id.cancel_album_btn);

        if (modify && album != null) {
            dialog_create_album.setTitle("Update " + getString(R.string.album));
            create_btn.setText("UPDATE");
            edt_name.setText(album.getAlbumName());
            edt_description.setText(album.getDescription());
            imageLoader.displayImage(album.getImageUrl(), mAlbumImage, options);
            mAlbumImage.setTag(album.getImageUrl());
            mEdtProducts.setText(album.getProductIds());
        }
        dialog_create_album.show();

        Dialog dialogCreateAlbum = dialog_create_album;
        create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: image tag first, then a non-empty trimmed name, while
                // description and products may be empty. The dialog closes and the upload starts
                // only when isOnline reports true; otherwise a toast is shown and the dialog keeps
                // the typed values.
                mAlbumName = edt_name.getText().toString().trim();
                mAlbumDescription = edt_description.getText().toString().trim();
                if (mAlbumImage.getTag() == null) {
                    showToast("Select Image");
                } else if (mAlbumName.isEmpty()) {
                    showToast("Invalid Name");
                } else if (wsobj.isOnline()) {
                    dialogCreateAlbum.dismiss();
                    new UploadAlbumImage().execute(mAlbumImage.getTag().toString());
                } else {
                    showToast(MessageList.msgNoInternetConn);
                }
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCreateAlbum.dismiss();
            }
        });

        mAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks from the device image gallery; the result comes back to onActivityResult
                // under SELECT_PICTURE.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, SELECT_PICTURE);
            }
        });

        // The products field is filled from SelectProductsForAlbumActivity's result rather than
        // typed.
        mEdtProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SelectProductsForAlbumActivity.class);
                startActivityForResult(intent, SELECT_PRODUCTS);
            }
        });
    }

    /**
     * Fills the details panel from the album and unfolds it from the tapped row's view. mAlbum is
     * kept so the products button can open this album's products.
     */
    public void openDetails(View itemView, Album album) {
        mAlbum = album;
        ImageView coverImageView = (ImageView) mView.findViewById(R.id.details_image);
        TextView title = (TextView) mView.findViewById(R.id.details_title);
        TextView description = (TextView) mView.findViewById(R.id.details_text);
        imageLoader.displayImage(album.getImageUrl(), coverImageView, options);
        title.setText(album.getAlbumName());
        description.setText(getString(R.string.description) + " : " + album.getDescription());
        unfoldableView.unfold(itemView, detailsLayout);
    }

    /**
     * Replaces the content of R.id.frame with a new ProductViewFragment and also stores it in
     * MainActivity.productViewFragment. The fragment receives the product ids, the source marker
     * "Album" and the whole mAlbum as a serializable. The back-stack entry lets Back return to the
     * albums. commitAllowingStateLoss lets the commit run even after the activity has saved its
     * state, but then the change is not kept in that saved state.
     */
    private void changeFragment(String productID) {
        Fragment fragment = null;
        fragment = new ProductViewFragment();
        MainActivity.productViewFragment = (ProductViewFragment) fragment;
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString("PRODUCTIDS", productID);
        bundle.putString("products_from", "Album");
        bundle.putSerializable("AlbumDetails", mAlbum);
        fragment.setArguments(bundle);

        transaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left, R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        transaction.addToBackStack("PRODUCTVIEW");
        transaction.replace(R.id.frame, fragment).commitAllowingStateLoss();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.products_btn:
                // This button lives in the details panel, so mAlbum here is the album last opened
                // there.
                changeFragment(mAlbum.getProductIds());
                break;
        }
    }

    /**
     * Tasks call this only when isProgressShowing is false, so overlapping tasks share one
     * spinner, and the user cannot cancel it.
     */
    public void showProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Clearing the field lets the next task create a fresh dialog; a repeated call does nothing.
     */
    public void dissmissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public boolean isProgressShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        } else
            return false;
    }

    /**
     * The id is read from mAlbumArrayList when Yes is tapped, using the position captured when the
     * dialog was built.
     */
    private void deleteAlert(int position, String title, String message) {
        AlertDialog.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            mBuilder = new AlertDialog.Builder(mContext);
        }

        mBuilder.setCancelable(true);
        mBuilder.setTitle(title);
        mBuilder.setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (wsobj.isOnline()) {
                            dialog.dismiss();
                            new DeleteAlbum().execute(mAlbumArrayList.get(position).getId());
                        } else {
                            showToast(MessageList.msgNoInternetConn);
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_album, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_create_album) {
            createAlbum(false, null);
        }
        // The super result is returned even for the create item, so it is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK is a static constant of Activity, read here through the instance. The path
        // from Util.getPath becomes the tag even when it is null or empty. A null tag makes Create
        // ask for an image again. An empty tag passes the check, finds no file in UploadAlbumImage
        // and ends in an error toast.
        if (requestCode == SELECT_PICTURE && getActivity().RESULT_OK == resultCode && data != null) {
            String pathFromPic = Util.getPath(mContext, data.getData());

            if (pathFromPic != null && !pathFromPic.equalsIgnoreCase("")) {
                imageLoader.displayImage("file://" + pathFromPic, mAlbumImage, options);
            }
            mAlbumImage.setTag(pathFromPic);
            super.onActivityResult(requestCode, resultCode, data);
            return;
        } else if (requestCode == SELECT_PRODUCTS && data != null) {
            String products = data.getStringExtra(ALBUM_PRODUCT);
            if(products != null){
                mEdtProducts.setText(products);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        // Leaves the action bar visible when this fragment stops, if it is hidden at that moment.
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing())
            MainActivity.actionBar.show();
        super.onStop();
    }


    /**
     * Expects name, description, uploaded image path and product ids, in that order. The list is
     * reloaded whether or not creation succeeded.
     */
    public class CreateAlbum extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return wsobj.createNewAlbum(strings[0], strings[1], strings[2], strings[3]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dissmissProgressDialog();
            if (aBoolean) {
                showToast("Created Successfully");
            } else {
                showToast("Error Creating Album");
            }
            new LoadAllAlbums().execute("0", "10");
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Expects the album id as a decimal string, then name, description, image path and product
     * ids. Unlike CreateAlbum, it reloads the list only after a successful update.
     */
    public class UpdateAlbum extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            return wsobj.updateAlbum(Integer.parseInt(strings[0]), strings[1], strings[2], strings[3], strings[4]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dissmissProgressDialog();
            if (aBoolean) {
                showToast("Album Updated Successfully");
                new LoadAllAlbums().execute("0", "10");
            } else {
                showToast("Error");
            }
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Parses its two string arguments as ints for getAllAlbums. Results gather in the task's own
     * list off the main thread and are copied into mAlbumArrayList only in onPostExecute, so the
     * adapter's list changes on the main thread alone. Each load replaces the whole list instead
     * of appending to it.
     */
    public class LoadAllAlbums extends AsyncTask<String, String, Boolean> {
        @Override
        protected void onPreExecute() {
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            mLoadedAlbums.addAll(wsobj.getAllAlbums(Integer.parseInt(strings[0]), Integer.parseInt(strings[1])));
            return null;
        }

        /**
         * Field initializers run when the task is constructed, so this list exists before
         * doInBackground even though it is declared after it.
         */
        private final ArrayList<Album> mLoadedAlbums = new ArrayList<>();

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            mAlbumArrayList.clear();
            mAlbumArrayList.addAll(mLoadedAlbums);
            mAlbumMainAdapter.notifyDataSetChanged();
            dissmissProgressDialog();
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Takes the album id and reloads the list afterwards whatever the outcome.
     */
    public class DeleteAlbum extends AsyncTask<Integer, String, Boolean> {
        @Override
        protected void onPreExecute() {
            if (!isProgressShowing())
                showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            return wsobj.deleteAlbum(integers[0]);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            dissmissProgressDialog();
            if (aBoolean) {
                showToast("Deleted Successfully");
            } else {
                showToast("Failed");
            }
            new LoadAllAlbums().execute("0", "10");
            super.onPostExecute(aBoolean);
        }
    }

    /**
     * Turns the image tag into the path sent with the album. It shows no progress dialog of its
     * own; CreateAlbum or UpdateAlbum shows one once started.
     */
    public class UploadAlbumImage extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String filePath = strings[0];
            File sourceFile;
            // Already uploaded images are passed on as their server-relative path
            if(filePath.startsWith("http")){
                // For example, the tag IMAGEPATH + "a/b.jpg" becomes "a/b.jpg", while a URL
                // without that prefix is returned unchanged.
                filePath = strings[0].replace(AppProperty.IMAGEPATH,"");
                return filePath;
            }else{
                // A local path that exists is uploaded and the server's returned string is used. A
                // missing file yields "" and ends the chain.
                sourceFile = new File(filePath);
                if (sourceFile.exists())
                    return wsobj.uploadFile(sourceFile, "");
            }

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Product ids are read from the dialog's field at this point, after the dialog has
            // been dismissed.
            if (s != null && !s.equalsIgnoreCase("")) {
                if (!isModify) {
                    new CreateAlbum().execute(mAlbumName, mAlbumDescription, s, mEdtProducts.getText().toString());
                } else {
                    new UpdateAlbum().execute(String.valueOf(mAlbum.getId()), mAlbumName, mAlbumDescription, s, mEdtProducts.getText().toString());
                }
            } else {
                showToast("Error Creating Album");
            }
        }
    }
}
