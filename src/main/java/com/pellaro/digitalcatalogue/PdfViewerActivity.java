/*
 * Shows one downloaded PDF full-screen with a title bar and an optional description dialog. The
 * launching intent supplies "path", which is resolved under Util.FILE_PATH, plus "title" and
 * "description". The description menu item appears only when a description exists and the client's
 * merchant path matches "COllEGE", ignoring case.
 */
package com.pellaro.digitalcatalogue;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.dialog.DescriptionDialog;
import com.milalor.util.Util;

import java.io.File;

public class PdfViewerActivity extends AppCompatActivity {
    /**
     * Read in init and used later by the menu callbacks, so init must run before the menu is
     * built.
     */
    private String description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        init();
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        String path = getIntent().getStringExtra("path");
        String title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Pdf Viewer");
            // "Pdf Viewer" remains the title when no non-empty title is passed.
            if (title != null && !title.isEmpty())
                actionBar.setTitle(title);
        }

        // FLAG_SECURE blocks screenshots of the document when the client configuration forbids
        // them.
        if (!AppProperty.screenShotAllowed) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PDFView pdfView = (PDFView) findViewById(R.id.pdf_viewer);
        File pdf = new File(Util.FILE_PATH, path);
        // If the file is missing, nothing is loaded and the viewer stays blank.
        if (pdf.exists()) {
            pdfView.fromFile(pdf)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .onRender((pages, pageWidth, pageHeight) -> pdfView.fitToWidth())
                    .invalidPageColor(Color.WHITE) // only used when an invalid page is shown
                    .load();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_description, menu);
        // Hidden on an empty or missing description, or for any other merchant path.
        if (description == null || description.isEmpty() || !ClientConfig.merchantPath.equalsIgnoreCase("COllEGE")){
            menu.findItem(R.id.item_description).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.item_description:
                // The dialog only displays the description; its back, clear and search callbacks
                // do nothing.
                new DescriptionDialog(this,description, new DescriptionDialog.dialogOnClickListener() {
                    @Override
                    public void onClickBack() {

                    }

                    @Override
                    public void onClickClear() {

                    }

                    @Override
                    public void onSearch(String query, TextView mTxtResult) {

                    }
                }).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
