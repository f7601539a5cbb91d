/*
 * Shows an HTML description in a full-screen dialog and lets the user search it, marking matches
 * in red and scrolling to the first one. onCreate sets the layout, binds the views and then runs
 * init, which sets the font, applies the screenshot rule and attaches a text watcher. Before each
 * edit the watcher restores the plain description, and after the edit it applies highlighting for
 * the new search key. The back and clear buttons report to the listener given at construction;
 * back also closes the dialog.
 */
package com.pellaro.digitalcatalogue.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DescriptionDialog extends Dialog {

    @BindView(R.id.description_textview)
    TextView mDescriptionTv;
    @BindView(R.id.search_edittext)
    EditText mSearchEdt;
    @BindView(R.id.back_button)
    ImageButton mBackButton;
    @BindView(R.id.search_clear_button)
    ImageButton mClearSearchBtn;
    @BindView(R.id.scrollable_view)
    ScrollView mScrollView;
    @BindView(R.id.parent)
    ViewGroup mParent;


    /**
     * Receives the back and clear callbacks; it is called without a null check, so it must be
     * non-null.
     */
    private dialogOnClickListener myListener;
    private Context mContext;
    /**
     * Raw HTML source; every search and reset starts again from this unchanged string.
     */
    private String mDescription;

    /**
     * The Material theme passed to super needs Lollipop, hence the API requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DescriptionDialog(Context context, String description, dialogOnClickListener listener) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        myListener = listener;
        mContext = context;
        mDescription = description;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_description);
        // Binding must follow setContentView so the bound ids exist in the window.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        WebServices webServices = new WebServices();
        webServices.setFont(mParent);
        // When screenshots are not allowed, FLAG_SECURE blocks screenshots and screen recording; a
        // failure is only printed, and the dialog still opens.
        if (!AppProperty.screenShotAllowed) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDescriptionTv.setMovementMethod(new ScrollingMovementMethod());
        mDescriptionTv.setText(Html.fromHtml(mDescription));
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resetting before every edit removes the old highlighting, so a cleared field
                // shows plain text, because onTextChanged skips blank keys.
                mDescriptionTv.setText(Html.fromHtml(mDescription));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().trim().isEmpty()) {
                    final String searchKey = s.toString().trim();
                    final String description = mDescription;
                    PERFORM_SEARCH_RESULT:
                    {
                        List<String> searchText = new ArrayList<>();
                        // Tokens split the raw HTML on whitespace, so tag text such as attributes
                        // can also be matched against the key.
                        final StringTokenizer tokens = new StringTokenizer(description);
                        while (tokens.hasMoreElements()) {
                            searchText.add(tokens.nextElement().toString());
                        }
                        // Every token that matches runs the same highlight and scroll again, so
                        // the result is the same as running it once.
                        for (int i = 0; i < searchText.size(); i++) {
                            // For a key with several words, a token that matches any one word
                            // starts highlighting of the whole key; with "red box", the token
                            // "Boxes" matches "box", and then "red box" is marked.
                            if (searchKey.contains(" ")) {
                                String args[] = searchKey.split(" ");
                                if (args.length > 1) {
                                    for (String objClsId : args) {
                                        if (searchText.get(i).toLowerCase().contains(objClsId.
                                                toLowerCase())) {
                                            // highlight every match of the key and scroll to its first line
                                            int startIndexOfLink = Html.fromHtml(description).toString().toLowerCase().indexOf(searchKey.toLowerCase());
                                            int lineNumber = mDescriptionTv.getLayout().getLineForOffset(startIndexOfLink);
                                            // (?i) ignores case, Pattern.quote makes the key
                                            // literal, and (?![^<]*>) skips matches inside a tag;
                                            // with key "b", "<b>b</b>" becomes "<b><font
                                            // color='red'>b</font></b>", and $0 keeps the original
                                            // case.
                                            String finalString = description.replaceAll("(?i)" + Pattern.quote(searchKey) + "(?![^<]*>)", "<font color='red'>$0</font>");
                                            mDescriptionTv.setText(Html.fromHtml(finalString));
                                            mScrollView.scrollTo(0, mDescriptionTv.getLayout().getLineTop(lineNumber));
                                        }
                                    }
                                }
                            } else {
                                try {
                                    if (searchText.get(i).toLowerCase().contains(searchKey.toLowerCase())) {
                                        // The offset is taken from the rendered text, not the
                                        // HTML, so it matches the TextView's layout offsets.
                                        int startIndexOfLink = Html.fromHtml(description).toString().toLowerCase().indexOf(searchKey.toLowerCase());
                                        int lineNumber = mDescriptionTv.getLayout().getLineForOffset(startIndexOfLink);
                                        String finalString = description.replaceAll("(?i)" + Pattern.quote(searchKey) + "(?![^<]*>)", "<font color='red'>$0</font>");
                                        mDescriptionTv.setText(Html.fromHtml(finalString));
                                        mScrollView.scrollTo(0, mDescriptionTv.getLayout().getLineTop(lineNumber));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick(R.id.back_button)
    public void onClickBack(){
        // The keyboard is hidden before the listener is told and the dialog is dismissed.
        Util.hideKeyboard(mContext);
        myListener.onClickBack();
        dismiss();
    }

    @OnClick(R.id.search_clear_button)
    public void onClickClear(){
        myListener.onClickClear();
        // Emptying the field fires the watcher, which restores the plain description and then
        // skips the search because the key is blank.
        mSearchEdt.setText("");
    }


    public interface dialogOnClickListener{
         void onSearch(String keyWord, TextView textView);
         void onClickBack();
         void onClickClear();
    }

}
