/*
 * Shows a list of templates, each with a status button, a name, keywords and an image, and passes
 * the row position to TemplateListner.OnClickTemplate when the row layout or the status button is
 * tapped. The list reference given to the constructor is read on every count and bind. A typeface
 * from assets is applied once, when each holder is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Template;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.TemplateListner;

import java.util.ArrayList;

public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.ViewHolder> {

    Context context;
    private ArrayList<Template> templatesArrayList;
    private Activity activity;
    private TemplateListner templateListner;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;





    public TemplateListAdapter(Context mContext, TemplateListner templateListner, ArrayList<Template> templatesArrayList) {

        this.context = mContext;
        this.activity = activity;
        this.templateListner = templateListner;
        this.templatesArrayList = templatesArrayList;

        imageLoader = ImageLoader.getInstance();

        // Same settings as the other adapters' image options except that c_appicon, not ic_error,
        // shows while loading.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each field reads the template at the bind-time position straight from the list.
        holder.btn_status.setText(templatesArrayList.get(position).getStatus());
        holder.tv_name.setText(templatesArrayList.get(position).getName());
        holder.tv_keywords.setText(templatesArrayList.get(position).getKeywords());

        imageLoader.displayImage(templatesArrayList.get(position).getImageUrl(),
                holder.image_template, imageOptions);


        // Row and status-button taps call the same callback with the same position, so the
        // listener cannot tell them apart.
        holder.mainLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateListner.OnClickTemplate(position);
            }
        });
        holder.btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateListner.OnClickTemplate(position);
            }
        });

    }

    /**
     * Unlike TableAdapter there is no null guard, so the list given to the constructor must not be
     * null.
     */
    @Override
    public int getItemCount() {

        return templatesArrayList.size();
    }
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }
    /**
     * The position doubles as the view type, so holders are recycled only for the position they
     * were created at.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image_template;
        private Button btn_status;
        private TextView tv_name, tv_keywords;
        private LinearLayout mainLyt;

        public ViewHolder(View itemView) {
            super(itemView);

            image_template = (ImageView) itemView.findViewById(R.id.imageView_template);
            btn_status = (Button) itemView.findViewById(R.id.btn_template_Status);
            tv_name = (TextView) itemView.findViewById(R.id.textView_name);
            tv_keywords = (TextView) itemView.findViewById(R.id.keywords);
            mainLyt = (LinearLayout) itemView.findViewById(R.id.mylayout);


            // Applies the AppProperty.fontStyle typeface to the mylayout group; any exception is
            // printed and the row keeps its default font.
            WebServices webServices = new WebServices();
            try {
                Typeface reg_font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont(mainLyt, reg_font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
