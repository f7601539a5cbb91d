/*
 * Loads the template list in the background and shows it in a RecyclerView backed by mTemplates.
 * When a load finishes, AppProperty.Loadtemplates is replaced with the result and mTemplates is
 * refilled from it, so both hold the same templates in the same order. Creating a template or
 * tapping one starts CreateTemplateActivity under request code 101. Only a RESULT_OK for that code
 * triggers another load. Without a connection a toast is shown and the current list is left
 * unchanged.
 */
package com.pellaro.digitalcatalogue.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.Template;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.TemplateListAdapter;
import com.pellaro.listner.TemplateListner;

import java.util.ArrayList;

/*
 * Lists the merchant's order templates (SOAP getAllTemplatesForMerchant into
 * AppProperty.Loadtemplates). "Create Template" opens CreateTemplateActivity with CREATE = "CREATE";
 * a tapped template opens it in modify mode with TEMPLATE = its index in Loadtemplates. A RESULT_OK
 * from there reloads the list.
 */
public class TemplateListActivity extends AppCompatActivity {

    public static final String CREATE = "CREATE";
    public static final String TEMPLATE = "TEMPLATE";
    private static final int TEMPLATE_REQUEST = 101;

    private final WebServices wsObj = new WebServices();
    private TemplateListAdapter mAdapter;
    // what the adapter shows: Loadtemplates copied on the UI thread, as getAllTemplates adds to
    // Loadtemplates on the background thread
    private final ArrayList<Template> mTemplates = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Templates");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button createBtn = new Button(this);
        createBtn.setText("Create Template");
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TemplateListActivity.this, CreateTemplateActivity.class);
                // The same CREATE key carries either "CREATE" or "MODIFY"; only modify mode also
                // sends TEMPLATE.
                intent.putExtra(CREATE, "CREATE");
                startActivityForResult(intent, TEMPLATE_REQUEST);
            }
        });
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TemplateListAdapter(this, new TemplateListner() {
            @Override
            public void OnClickTemplate(int id) {
                Intent intent = new Intent(TemplateListActivity.this, CreateTemplateActivity.class);
                intent.putExtra(CREATE, "MODIFY");
                // The id given by the adapter's listener is passed on unchanged as the template to
                // modify.
                intent.putExtra(TEMPLATE, id);
                startActivityForResult(intent, TEMPLATE_REQUEST);
            }
        }, mTemplates);
        recyclerView.setAdapter(mAdapter);
        root.addView(createBtn);
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadTemplates();
    }

    private void loadTemplates() {
        if (wsObj.isInternetOn()) {
            new LoadTemplates().execute();
        } else {
            Toast.makeText(this, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed editor, or any other request code, leaves the list as it is.
        if (requestCode == TEMPLATE_REQUEST && resultCode == RESULT_OK) {
            loadTemplates();
        }
    }

    private class LoadTemplates extends AsyncTask<Void, Void, ArrayList<Template>> {
        @Override
        protected ArrayList<Template> doInBackground(Void... voids) {
            return wsObj.getAllTemplates();
        }

        @Override
        protected void onPostExecute(ArrayList<Template> result) {
            // The connection error toast does not stop the refresh below, so a failed load empties
            // the shown list when it returns null.
            if (AppProperty.socketException) {
                Toast.makeText(TemplateListActivity.this, MessageList.msgErrorinConn, Toast.LENGTH_SHORT).show();
            }
            // Loadtemplates is cleared before being refilled, so repeated loads replace the
            // templates rather than piling them up.
            AppProperty.Loadtemplates.clear();
            if (result != null) {
                AppProperty.Loadtemplates.addAll(result);
            }
            mTemplates.clear();
            // The list is copied after Loadtemplates is refilled, so position n in the list is
            // position n in Loadtemplates.
            mTemplates.addAll(AppProperty.Loadtemplates);
            mAdapter.notifyDataSetChanged();
        }
    }
}
