/*
 * Shows a contact screen with one icon per channel configured in AppProperty: social and web
 * links, WhatsApp, email, phone and Skype. init sets the title, hides the toolbar row, applies the
 * app font and reports the screen name to the activity. It then hides each icon whose value is
 * blank and wires the rest to Util helpers. onStop shows the action bar again if it was hidden.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

public class DigitalCatelogFragment extends Fragment{
    View view;
    private WebServices wsObj = new WebServices();
    /**
     * Name sent to MainActivity.sendScreenName when the screen opens.
     */
    private String mScreenName="Bizmate";
    View emailView,webView,callView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_digital_catalogue, container, false);
        // init runs before the view is returned and looks up children on the freshly inflated view
        // field.
        init();
        return view;
    }

    private void init() {
        MainActivity.setTitle("Bizmate");

        // toolbar_linearLayout is a static view on MainActivity and is hidden here.
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        // The font is read from assets at AppProperty.fontStyle and applied through wsObj.setFont
        // to the root layout.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        ViewGroup mRootLayout = (ViewGroup) view.findViewById(R.id.mylayout);
        wsObj.setFont(mRootLayout,tf);

        ImageView facebookView = (ImageView) view.findViewById(R.id.facebook);
        ImageView twitterView = (ImageView) view.findViewById(R.id.twitter);
        ImageView gplusView = (ImageView) view.findViewById(R.id.gplus);
        ImageView pinterestView = (ImageView) view.findViewById(R.id.pinterest);
        ImageView youtubeView = (ImageView) view.findViewById(R.id.youtube);
        ImageView webView = (ImageView) view.findViewById(R.id.web);
        ImageView emailView = (ImageView) view.findViewById(R.id.email);
        ImageView callView = (ImageView) view.findViewById(R.id.call);
        ImageView whatsAppView = (ImageView) view.findViewById(R.id.whatsApp);
        ImageView skypeView = (ImageView) view.findViewById(R.id.skype);
        ImageView linkedInView= (ImageView) view.findViewById(R.id.linkedIn);


        ((MainActivity) getActivity()).sendScreenName(mScreenName);

        // Values are trimmed, so a whitespace-only setting also hides its icon; each AppProperty
        // field must be non-null for trim to work.
        if(AppProperty.facebook.trim().isEmpty())
            facebookView.setVisibility(View.GONE);

        if(AppProperty.twitter.trim().isEmpty())
            twitterView.setVisibility(View.GONE);

        if(AppProperty.gplus.trim().isEmpty())
            gplusView.setVisibility(View.GONE);

        if(AppProperty.pinterest.trim().isEmpty())
            pinterestView.setVisibility(View.GONE);

        if(AppProperty.youtube.trim().isEmpty())
            youtubeView.setVisibility(View.GONE);

        if(AppProperty.web.trim().isEmpty())
            webView.setVisibility(View.GONE);

        if(AppProperty.email.trim().isEmpty())
            emailView.setVisibility(View.GONE);

        if(AppProperty.call.trim().isEmpty())
            callView.setVisibility(View.GONE);

        if(AppProperty.whatsapp.trim().isEmpty())
            whatsAppView.setVisibility(View.GONE);

        if(AppProperty.skype.trim().isEmpty())
            skypeView.setVisibility(View.GONE);

        if(AppProperty.linkedin.trim().isEmpty())
            linkedInView.setVisibility(View.GONE);


        // Facebook opens through Util.openWebPage, while the other link icons use
        // Util.openWebPageAboutUs.
        facebookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPage(AppProperty.facebook,MainActivity.activity);
            }
        });

        twitterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(AppProperty.twitter,MainActivity.activity);
            }
        });

        gplusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(AppProperty.gplus,MainActivity.activity);
            }
        });

        pinterestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(AppProperty.pinterest,MainActivity.activity);
            }
        });

        youtubeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(AppProperty.youtube,MainActivity.activity);
            }
        });

        webView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(AppProperty.web,MainActivity.activity);
            }
        });

        whatsAppView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The WhatsApp, call and Skype helpers take the activity first and the stored value
               // second; the email helper takes only the address.
               Util.whatsAppChat(MainActivity.activity,AppProperty.whatsapp);
            }
        });

        emailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.sendEmail(AppProperty.email);
            }
        });

        linkedInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWebPageAboutUs(AppProperty.linkedin,MainActivity.activity);
            }
        });

        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.call(MainActivity.activity,AppProperty.call);
            }
        });

        skypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.callSkype(MainActivity.activity,AppProperty.skype);
            }
        });
    }

    @Override
    public void onStop() {
        // When leaving this screen, the action bar is shown again if it is hidden.
        if (MainActivity.actionBar != null && !MainActivity.actionBar.isShowing())
            MainActivity.actionBar.show();

        super.onStop();
    }
}
