/*
 * Lists blog entries fetched from the web service. Tapping one unfolds a details panel with its
 * image and its HTML body in a WebView. On view creation, init checks connectivity and starts
 * LoadAllBlogs: its background step refills mBlogArrayList, and its post step calls setBlogs to
 * build the adapter and the UnfoldableView. openDetails stores the chosen blog in mBlog and its
 * HTML in mWebData, which the products button and the full-size menu item read later. The back key
 * folds the panel back before it lets the screen go, and folding back restores the list title and
 * hides the menu item.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alexvasilkov.foldablelayout.UnfoldableView;
import com.alexvasilkov.foldablelayout.shading.GlanceFoldShading;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Blog;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.WebViewActivity;
import com.pellaro.digitalcatalogue.adapter.BlogAdapter;
import com.pellaro.listner.ActionFoldingListnerBlogs;
import com.milalor.util.EndlessScrollListener;

import java.util.ArrayList;

public class BlogFrament extends Fragment implements View.OnClickListener {
    /**
     * Host activity, taken in onViewCreated; init casts it to MainActivity, so this fragment must
     * be hosted by that activity.
     */
    private Context mContext;
    /**
     * Filled by LoadAllBlogs and handed to the adapter, so a row position indexes straight into
     * this list.
     */
    private ArrayList<Blog> mBlogArrayList;
    private ListView listViewFold;
    private View listTouchInterceptor;
    private View detailsLayout;
    private View mView;
    /**
     * Blog currently shown in the details panel; set by openDetails and read when the products
     * button is pressed.
     */
    private Blog mBlog;
    /**
     * Options menu kept from onCreateOptionsMenu so the fold callbacks can toggle the full-size
     * item; null until the menu is created.
     */
    private Menu mMenu;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    private UnfoldableView unfoldableView;
    private Button mViewProductsBtn;
    private BlogAdapter mPaintingsAdapter;
    private WebView mWebView;
    private TextView mTvFullScreen;
    private WebServices wsobj = new WebServices();
    /**
     * HTML of the opened blog, passed to WebViewActivity by the full-size item; stays empty until
     * a blog is opened.
     */
    private String mWebData = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_blogs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mContext = getActivity();
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(View view) {
        mBlogArrayList = new ArrayList<>();
        mView = view;
        // The same error drawable is used for an empty URI, while loading and on failure. RGB_565
        // uses 2 bytes per pixel instead of 4. Images fade in over 1000 ms after a 50 ms delay and
        // are cached in memory and on disk.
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
                .cacheOnDisk(true)
                .build();
        ((MainActivity) mContext).setTitle("Blogs");
        listViewFold = (ListView) view.findViewById(R.id.list_view);
        mWebView = (WebView) view.findViewById(R.id.blog_webview);
        // While a gesture is in progress the parent may not intercept, so the WebView can scroll
        // inside its container; on ACTION_UP interception is allowed again. Returning false leaves
        // the event to the WebView's own handling.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mWebView.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    mWebView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        // Blogs load only when online. Otherwise a no-connection message is shown and setBlogs
        // never runs, so unfoldableView stays null.
        if (wsobj.isOnline()) {
            new LoadAllBlogs().execute();
        } else {
            wsobj.displayMessage(listViewFold, MessageList.msgNoInternetConn, 0);
        }
        // The root view must be focusable and focused for the key listener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // Before setBlogs runs, unfoldableView is null and the back key is left to the
                    // activity. While the panel is open or opening, the key is consumed to fold it
                    // back.
                    if (unfoldableView != null)
                        if (unfoldableView.isUnfolded() || unfoldableView.isUnfolding()) {
                            unfoldableView.foldBack();
                            return true;
                        }
                    return false;

                }

                return false;
            }
        });

    }

    private void setBlogs() {
        // Row callbacks receive a position into mBlogArrayList: opening a row unfolds from its
        // view, share shows a toast with the position, and like and add do nothing.
        mPaintingsAdapter = new BlogAdapter(getActivity(), R.layout.blog_list_item, mBlogArrayList, new ActionFoldingListnerBlogs() {
            @Override
            public void onClickOpenFolder(View view, int position) {
                openDetails(view, mBlogArrayList.get(position));
            }

            @Override
            public void onClickShare(View view, int position) {
                showToast("Share" + position);
            }

            @Override
            public void onClickLike(View view, int position) {

            }

            @Override
            public void onClickAddToBlogs(View view, int position) {

            }
        });
        listViewFold.setAdapter(mPaintingsAdapter);

        // The load-more callback fetches nothing, so every blog comes from the single LoadAllBlogs
        // request.
        listViewFold.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                return true;
            }

            @Override
            public boolean onLayout(AbsListView view, int visibleItemCount) {
                return false;
            }
        });

        // The interceptor is made clickable only during fold animations, so taps on the list are
        // blocked while the panel moves.
        listTouchInterceptor = mView.findViewById(R.id.touch_interceptor_view);
        listTouchInterceptor.setClickable(false);
        detailsLayout = mView.findViewById(R.id.details_layout);

        mViewProductsBtn = (Button) mView.findViewById(R.id.products_btn);
        mViewProductsBtn.setOnClickListener(this);

        // Details stay hidden until onUnfolding makes them visible.
        detailsLayout.setVisibility(View.INVISIBLE);

        unfoldableView = (UnfoldableView) mView.findViewById(R.id.unfoldable_view);

        // The default album image is decoded once and used for the glance shading while the cover
        // unfolds.
        Bitmap unfoldedCoverBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.album_default);

        unfoldableView.setFoldShading(new GlanceFoldShading(unfoldedCoverBitmap));

        unfoldableView.setOnFoldingListener(new UnfoldableView.SimpleFoldingListener() {
            @Override
            public void onUnfolding(UnfoldableView unfoldableView) {
                // On unfolding, list taps are blocked and the details and the full-size item are
                // shown; mMenu can be null if the menu has not been created yet.
                listTouchInterceptor.setClickable(true);
                detailsLayout.setVisibility(View.VISIBLE);
                if (mMenu != null)
                    mMenu.findItem(R.id.item_fullsize).setVisible(true);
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
                // Once fully folded, the title returns to the list title and the details panel is
                // hidden until the next unfold.
                if (mMenu != null)
                    mMenu.findItem(R.id.item_fullsize).setVisible(false);
                listTouchInterceptor.setClickable(false);
                MainActivity activity = (MainActivity) getActivity();
                MainActivity.setTitle("Blogs");
                detailsLayout.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public void openDetails(View coverView, Blog blog) {

        mBlog = blog;
        MainActivity activity = (MainActivity) getActivity();
        // The title shows the blog name while the panel is open; onFoldedBack sets it back.
        MainActivity.setTitle(blog.getBlogName());

        ImageView iv_details = (ImageView) mView.findViewById(R.id.details_image);
        // The blog URL is loaded as the header image using the shared options.
        imageLoader.displayImage(blog.getBlogUrl(), iv_details, options);
        mWebData = blog.getBlogDescription();
        // The HTML is loaded with a null encoding and is also kept in mWebData for the full-size
        // view.
        mWebView.loadData(blog.getBlogDescription(), "text/html", null);
        mWebView.setScrollBarSize(10);
        // Animates from the tapped row's view into detailsLayout, which fires onUnfolding.
        unfoldableView.unfold(coverView, detailsLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.products_btn:
                // Uses mBlog from the last openDetails call; its product id string goes to the
                // product view.
                changeFragment(mBlog.getProductIds());
                break;
        }
    }

    private void changeFragment(String productIds) {
        // The new fragment is also stored in MainActivity.productViewFragment so the activity can
        // reach it.
        ProductViewFragment fragment = new ProductViewFragment();
        MainActivity.productViewFragment = fragment;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("PRODUCTIDS", productIds);
        bundle.putString("products_from", "Blog");
        fragment.setArguments(bundle);
        // Slides in from the right and out to the left on entry, and the reverse when popped.
        fragmentTransaction.setCustomAnimations(R.animator.frag_slide_in_right, R.animator.frag_slide_out_left
                , R.animator.frag_slide_in_left, R.animator.frag_slide_out_right);
        // The transaction is put on the back stack, so back returns to the blog list.
        fragmentTransaction.addToBackStack("PRODUCTVIEW");
        // commitAllowingStateLoss lets the swap go through even after state is saved, at the cost
        // of losing it if the activity is restored.
        fragmentTransaction.replace(R.id.frame, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_blogs, menu);
        // Kept so the fold listeners can show or hide the full-size item, which stays hidden here
        // until a blog unfolds.
        mMenu = menu;
        menu.findItem(R.id.item_fullsize).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_fullsize) {

            // Opens the current blog HTML in WebViewActivity under the WEBDATA extra.
            Intent in = new Intent(mContext, WebViewActivity.class);
            in.putExtra("WEBDATA", mWebData);
            startActivity(in);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // When leaving this screen, the action bar is shown again if it was hidden.
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing())
            MainActivity.actionBar.show();

        super.onStop();
    }

    public class LoadAllBlogs extends AsyncTask<String, String, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on a worker thread: the shared list is cleared and refilled before setBlogs
            // builds the adapter on the UI thread. The method returns null, so onPostExecute
            // receives a null result.
            mBlogArrayList.clear();
            mBlogArrayList.addAll(wsobj.getAllBlogs());
            return null;
        }

        @Override
        protected void onPostExecute(Boolean bResult) {
            // The fragment may have been detached during the request; without this check, setBlogs
            // would call getActivity and getResources with no host.
            if (!isAdded())
                return;
            setBlogs();
            super.onPostExecute(bResult);
        }

    }
}
