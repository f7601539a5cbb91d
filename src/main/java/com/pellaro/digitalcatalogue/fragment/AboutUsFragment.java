/*
 * Builds an About Us screen that shows the client's about text and address above a row of contact
 * and social icons, all driven by static values in ClientConfig. When the view is created, init
 * changes shared MainActivity state: it sets the title, hides the toolbar row, may mark the window
 * secure and reports the screen name. It then applies the configured font, hides every icon whose
 * configured value is blank, and wires each icon's click to a Util helper that receives that
 * value. When the fragment stops, the shared action bar is shown again if it was hidden.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

public class AboutUsFragment extends Fragment {

    /**
     * Used here only to apply the font to every view under the root layout.
     */
    private WebServices wsObj = new WebServices();
    /**
     * Passed to MainActivity.sendScreenName each time the view is built.
     */
    public String mScreenName =  "AboutUs";
    View view;
    View emailView, webView, callView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored before init runs because init finds all its child views through this
        // field; attachToRoot is false because the returned view is attached to the container for
        // the fragment.
        view = inflater.inflate(R.layout.fragment_about_us, container, false);
        init();
        return view;
    }

    private void init() {

        MainActivity.setTitle("About Us");
        // This hides the toolbar row on the shared activity, so the change outlives this fragment
        // unless other code shows it again.
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);

        // The typeface is loaded from the asset path in AppProperty.fontStyle each time the view
        // is created.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        ViewGroup mylayout = (ViewGroup) view.findViewById(R.id.mylayout);
        wsObj.setFont(mylayout, typeface);

        // FLAG_SECURE stops screenshots and screen capture. It is set on the whole activity
        // window, not just this fragment's view.
        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ((MainActivity) getActivity()).sendScreenName(mScreenName);
        TextView aboutClientView = view.findViewById(R.id.aboutClient);

        ImageView fbView = view.findViewById(R.id.facebook);
        ImageView twitterView = view.findViewById(R.id.twitter);
        ImageView gplusView = view.findViewById(R.id.gplus);
        ImageView pinterestView = view.findViewById(R.id.pinterest);
        ImageView youtubeView = view.findViewById(R.id.youtube);
        ImageView webView = view.findViewById(R.id.web);
        ImageView emailView = view.findViewById(R.id.email);
        ImageView callView = view.findViewById(R.id.call);
        ImageView whatsappView = view.findViewById(R.id.whatsApp);
        ImageView skypeView = view.findViewById(R.id.skype);
        ImageView linkedInView = view.findViewById(R.id.linkedIn);
        ImageView instaView = view.findViewById(R.id.insta);

        // Each value is trimmed first, so one made only of spaces also hides its icon; every
        // ClientConfig value read here must be non-null, or trim throws a NullPointerException.
        if(ClientConfig.facebook.trim().isEmpty())
            fbView.setVisibility(View.GONE);
        if(ClientConfig.twitter.trim().isEmpty())
          twitterView.setVisibility(View.GONE);
        if(ClientConfig.gplus.trim().isEmpty())
            gplusView.setVisibility(View.GONE);
        if(ClientConfig.pinterest.trim().isEmpty())
                pinterestView.setVisibility(View.GONE);
        if(ClientConfig.youtube.trim().isEmpty())
                youtubeView.setVisibility(View.GONE);
        if(ClientConfig.web.trim().isEmpty())
              webView.setVisibility(View.GONE);
        if(ClientConfig.email.trim().isEmpty())
            emailView.setVisibility(View.GONE);
        if(ClientConfig.call.trim().isEmpty())
              callView.setVisibility(View.GONE);
        if(ClientConfig.whatsapp.trim().isEmpty())
                whatsappView.setVisibility(View.GONE);
        if(ClientConfig.skype.trim().isEmpty())
                skypeView.setVisibility(View.GONE);
        if(ClientConfig.linkedin.trim().isEmpty())
                linkedInView.setVisibility(View.GONE);
        if(ClientConfig.instagram.trim().isEmpty())
                instaView.setVisibility(View.GONE);



        // Listeners are attached even to hidden icons, but a view set to GONE cannot be tapped, so
        // only visible icons react.
        fbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.facebook, MainActivity.activity);

            }
        });

        twitterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.twitter, MainActivity.activity);
            }
        });

        gplusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.gplus, MainActivity.activity);
            }
        });

        pinterestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.pinterest, MainActivity.activity);
            }
        });

        youtubeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // YouTube goes through Util.openWebPage, while the other web links use
                // openWebPageAboutUs.
                Util.openWebPage(ClientConfig.youtube, MainActivity.activity);
            }
        });

        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.web, MainActivity.activity);

            }
        });
        whatsappView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For WhatsApp the activity comes first and the number second, the reverse of the
                // web helpers.
                Util.whatsAppChat(MainActivity.activity,ClientConfig.whatsapp);
            }
        });

        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the address is passed here; no activity is given to this helper.
                Util.sendEmail(ClientConfig.email);
            }
        });

        linkedInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(ClientConfig.linkedin, MainActivity.activity);

            }
        });

        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.call(MainActivity.activity, ClientConfig.call);
            }
        });
        skypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.callSkype(MainActivity.activity, ClientConfig.skype);
            }
        });
        instaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the email helper, this receives only the configured value.
                Util.openInstagram(ClientConfig.instagram);
            }
        });
        // The about text and the address are joined with one newline; an empty address leaves a
        // trailing blank line.
        String aboutFormat = ClientConfig.aboutTextClient + "\n" + ClientConfig.companyAddress;
        aboutClientView.setText(aboutFormat);

    }

    /**
     * Asks the package manager for the named package's info: a normal return means it is
     * installed, and NameNotFoundException means it is not.
     */
    private boolean isAppInstalled(String packageName,Activity activity) {

        PackageManager packageManager = activity.getPackageManager();
        boolean isInstalled;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e)
        {
            isInstalled = false;
        }
        return isInstalled;
    }

    @Override
    public void onStop() {
        // The bar is shown only when it exists and is currently hidden, and this runs before
        // super.onStop.
        if(MainActivity.actionBar!=null&&!MainActivity.actionBar.isShowing())
        MainActivity.actionBar.show();
        super.onStop();
    }
}
