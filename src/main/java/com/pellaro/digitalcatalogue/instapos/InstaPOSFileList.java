/*
 * Lists the report files kept in a subfolder of external storage as checkable rows, and lets the
 * user open, filter, mail, delete or print them. A spinner picks the Excel or PDF folder. Shared
 * static state in AppProperty drives every step: folderName picks the folder, fileNameList holds
 * the names now shown, and mySyncList holds the names the user checked. getData reads the folder
 * into fileNameList and fullFileNameList, and getCompanyList turns those names into Companies rows
 * for CompanyArrayAdapter. Each button action first calls companieslength to collect the checked
 * names. When the chosen folder is empty the screen switches to the other folder, and it closes
 * when both are empty.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This activity is the single click and touch listener for all four buttons and tells them apart
 * by view id in onClick and onTouch.
 */
public class InstaPOSFileList extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    private ListView mainListView;
    private ArrayAdapter<Companies> listAdapter;
    private EditText search;
    /**
     * Static, so every instance of this screen shares one WebServices. It is used here only to
     * apply the font and to check connectivity before mailing.
     */
    private static WebServices wsObj = new WebServices();
    /**
     * Rows backing the list. getCompanyList rebuilds this array, and each row's checked flag lives
     * here, so companieslength reads selections from this array rather than from the views.
     */
    private Companies[] companiesToCache;
    /**
     * Unfiltered names of the current folder, filled by getData. The search filter copies matches
     * from here into AppProperty.fileNameList, so this list must stay complete while the filter
     * narrows the other.
     */
    private ArrayList<String> fullFileNameList = new ArrayList<String>();
    private Toolbar toolbar;
    Spinner spr_item;
    Context context;

    /**
     * Static, and overwritten by every getView call and every checkbox click. It holds whichever
     * row was bound or clicked last.
     */
    static Companies company;

    /**
     * Builds the toolbar, buttons, spinner, row click handler and search watcher, then loads the
     * current folder with getData as its last step.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.instapos_file_list);

        try {
            // FLAG_SECURE keeps this window's contents out of screenshots and off non-secure
            // displays. A failure here is only logged, so the screen still opens.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("FileList");


        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The font comes from the asset path in AppProperty.fontStyle and is applied to every view
        // under mylayout by wsObj.setFont.
        Typeface typeface = Typeface.createFromAsset(getAssets(), AppProperty.fontStyle);

        ViewGroup layout = (ViewGroup) findViewById(R.id.mylayout);
        wsObj.setFont(layout, typeface);
        mainListView = (ListView) findViewById(R.id.mainListView);
        Button mail = (Button) findViewById(R.id.Mail);
        Button cancel = (Button) findViewById(R.id.Cancel);
        Button print = (Button) findViewById(R.id.Print);
        Button del = (Button) findViewById(R.id.Del);
        search = (EditText) findViewById(R.id.search);

        // Each button gets both listeners: onClick performs the action and onTouch recolours the
        // button on press and release.
        mail.setOnClickListener(this);
        cancel.setOnClickListener(this);
        print.setOnClickListener(this);
        del.setOnClickListener(this);
        mail.setOnTouchListener(this);
        cancel.setOnTouchListener(this);
        print.setOnTouchListener(this);
        del.setOnTouchListener(this);

        // Spinner position 0 is Excel and position 1 is PDF. onItemSelected, getData and the Print
        // check all rely on this order, so reordering the array changes which folder each position
        // loads.
        String[] val = {
                "Excel", "PDF"
        };

        // The default spinner views use the system font, so both the closed view and each dropdown
        // row set the asset font again every time they are built.
        ArrayAdapter adapter = new ArrayAdapter<String>(InstaPOSFileList.this, android.R.layout.simple_spinner_dropdown_item, val) {


            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);

                Typeface typheFace = Typeface.createFromAsset(InstaPOSFileList.this.getAssets(), AppProperty.fontStyle);

                final TextView text = (TextView) view;

                text.setTypeface(typheFace);

                return view;
            }

            @Override
            public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
                final View view = super.getDropDownView(position, convertView, parent);
                Typeface typheFace = Typeface.createFromAsset(InstaPOSFileList.this.getAssets(), AppProperty.fontStyle);
                final TextView text = (TextView) view;
                text.setTypeface(typheFace);

                return view;
            }
        };

        spr_item = (Spinner) findViewById(R.id.reportOptions);
        adapter.setDropDownViewResource(R.layout.instapos_spinner_dropdown_item);
        spr_item.setAdapter(adapter);


        // The first selection follows AppProperty.clickedPDF, so the screen opens on the PDF
        // folder when that flag is set and on Excel otherwise.
        if (AppProperty.clickedPDF)
            spr_item.setSelection(1);
        else
            spr_item.setSelection(0);

        spr_item.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {

                // Maps the position to the folder name, then getData reloads the list from that
                // folder and replaces any search results.
                if (position == 0)
                    AppProperty.folderName = "Excel";
                else
                    AppProperty.folderName = "PDF";


                getData();


            }

            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });


        // Tapping a row opens that file with ACTION_VIEW and a MIME type chosen from the current
        // folder: application/pdf for PDF, application/vnd.ms-excel otherwise.
        mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View item, final int position, final long id) {

                final Companies obj = listAdapter.getItem(position);

                if (AppProperty.folderName.equalsIgnoreCase("PDF")) {
                    try {

                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The PDF is opened from the listed InstaPOS folder, followed by
                        // folderName and the row's name.
                        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/"
                                + "InstaPOS/" + AppProperty.folderName
                                + "/" + obj.getName())), "application/pdf");
                        // Any exception from building the intent or starting it, such as no
                        // installed app handling the type, is caught and shown as a toast.
                        startActivity(intent);

                    } catch (Exception e) {
                        // no apk installed
                        displaycrouton("No Application Found To Open this pdf");
                    }

                } else {

                    try {

                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        // In the Excel branch the path is fixed to the InstaPOS folder plus
                        // folderName and the row's name.
                        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName
                                + "/" + obj.getName())), "application/vnd.ms-excel");
                        startActivity(intent);

                    } catch (Exception e) {

                        displaycrouton("No Application Found To Open this Excel");
                    }
                }

            }
        });


        search.addTextChangedListener(new TextWatcher() {

            // Runs after every edit. It rebuilds AppProperty.fileNameList and the adapter from
            // scratch each time rather than narrowing the previous result.
            public void afterTextChanged(final Editable s) {

                try {

                    // Cleared first so that results from the previous query never mix with the new
                    // matches.
                    AppProperty.fileNameList.clear();
                    final int textlength = search.getText().length();

                    if (!search.getText().toString().equals("")) {

                        for (int i = 0; i < fullFileNameList.size(); i++) {
                            // A name shorter than the query cannot contain it, so it is skipped
                            // before the substring test. For example, the query "sale" (4
                            // characters) skips the name "abc" (3).
                            if (textlength <= fullFileNameList.get(i).length()) {

                                // The match is a case-insensitive substring test, so the query
                                // "pdf" matches "Report.PDF".
                                if (fullFileNameList.get(i).toLowerCase().contains(search.getText().toString().toLowerCase()))

                                    try {
                                        AppProperty.fileNameList.add(fullFileNameList.get(i));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                            }
                        }


                        // getCompanyList makes one row per matching name. Rows built fresh start
                        // unchecked, so checks made before the query changed are not carried over.
                        getCompanyList();
                        final ArrayList<Companies> companyList = new ArrayList<Companies>();
                        companyList.addAll(Arrays.asList(companiesToCache));
                        listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
                        mainListView.setAdapter(listAdapter);


                    } else {
                        // With an empty query the folder is read again from disk instead of
                        // restoring fullFileNameList.
                        final File file = new File(Environment.getExternalStorageDirectory() + "/InstaPOS/"
                                + AppProperty.folderName + "/");
                        final File[] fileList = file.listFiles();
                        AppProperty.fileNameList.clear();
                        if (fileList != null) {
                            for (final File f : fileList) {

                                AppProperty.fileNameList.add(f.getName());
                            }
                        } else {
                            // A null listing means the folder is missing or unreadable, so the
                            // screen shows a toast and closes.
                            displayToast("No Files to View");
                            finish();
                        }

                        getCompanyList();
                        final ArrayList<Companies> companyList = new ArrayList<Companies>();
                        companyList.addAll(Arrays.asList(companiesToCache));
                        listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
                        mainListView.setAdapter(listAdapter);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }
        });


        getData();

    }


    /**
     * Loads the folder named by AppProperty.folderName into fileNameList and fullFileNameList and
     * shows it. If that folder is missing or empty, it flips the spinner and folderName to the
     * other type and loads that folder instead. If that one is empty too, it closes the activity.
     */
    private void getData() {
        final File file = new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName + "/");

        final File[] fileList = file.listFiles();
        AppProperty.fileNameList.clear();
        fullFileNameList.clear();


        // listFiles returns null for a missing or non-directory path, so both null and an empty
        // array lead to the fallback.
        if (fileList != null && fileList.length != 0) {

            for (final File f : fileList) {

                AppProperty.fileNameList.add(f.getName());

            }

        } else {

            // Picks the fallback direction: PDF falls back to Excel, and anything else falls back
            // to PDF.
            if (AppProperty.folderName.equals("PDF")) {

                // The spinner is moved so its label matches the folder being loaded. folderName is
                // then set directly, so the read below does not depend on the spinner listener.
                spr_item.setSelection(0);
                displayToast("No Files to View in PDF showing Excel");

                AppProperty.folderName = "Excel";

                final File file1 = new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName + "/");

                final File[] fileList1 = file1.listFiles();
                AppProperty.fileNameList.clear();
                fullFileNameList.clear();

                if (fileList1 != null && fileList1.length != 0) {

                    for (final File f : fileList1) {

                        AppProperty.fileNameList.add(f.getName());
                    }


                } else {
                    // Both folders are empty, so the user is told and the activity finishes.
                    displayToast("No Files to View");
                    finish();
                }

                // listFiles makes no promise about order, so this reversal only flips whatever
                // order the file system returned.
                Collections.reverse(AppProperty.fileNameList);

                // Takes the snapshot the search filter reads from. It must be taken after the
                // reversal so filtered results keep the same order.
                fullFileNameList.addAll(AppProperty.fileNameList);

                getCompanyList();

                // An empty row array here means there is nothing to show, so the screen closes
                // instead of displaying an empty list.
                if (!(companiesToCache.length == 0)) {


                    final ArrayList<Companies> companyList = new ArrayList<Companies>();
                    companyList.addAll(Arrays.asList(companiesToCache));
                    listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
                    mainListView.setAdapter(listAdapter);

                } else {

                    displayToast("No Files to View");
                    finish();
                }

            } else {

                // This is the mirror of the PDF branch: the spinner moves to position 1 and
                // folderName becomes PDF.
                spr_item.setSelection(1);
                displayToast("No Files to View in Excel showing PDF");

                AppProperty.folderName = "PDF";

                final File file1 = new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName + "/");

                final File[] fileList1 = file1.listFiles();
                AppProperty.fileNameList.clear();
                fullFileNameList.clear();

                if (fileList1 != null && fileList1.length != 0) {

                    for (final File f : fileList1) {

                        AppProperty.fileNameList.add(f.getName());
                    }


                } else {
                    displayToast("No Files to View");

                    finish();
                }


                Collections.reverse(AppProperty.fileNameList);

                fullFileNameList.addAll(AppProperty.fileNameList);

                getCompanyList();


                if (!(companiesToCache.length == 0)) {


                    final ArrayList<Companies> companyList = new ArrayList<Companies>();
                    companyList.addAll(Arrays.asList(companiesToCache));
                    listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
                    mainListView.setAdapter(listAdapter);

                } else {

                    displayToast("No Files to View");
                    finish();
                }

            }

        }

        // For a non-empty folder this is where the listing is reversed, copied into
        // fullFileNameList for searching, and turned into rows on a new adapter.
        Collections.reverse(AppProperty.fileNameList);

        fullFileNameList.addAll(AppProperty.fileNameList);

        getCompanyList();


        final ArrayList<Companies> companyList = new ArrayList<Companies>();
        companyList.addAll(Arrays.asList(companiesToCache));
        listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
        mainListView.setAdapter(listAdapter);
    }

    /**
     * Dispatches the Mail, Cancel, Del and Print buttons by view id. Every action except Cancel
     * calls companieslength first, so AppProperty.mySyncList reflects the current checkboxes.
     */
    @SuppressLint("InlinedApi")
    public void onClick(final View v) {
        int id = v.getId();

        switch (id) {
            case R.id.Mail:
                // Mailing is offered only when wsObj reports a connection. Otherwise only a toast
                // is shown.
                if (wsObj.isInternetOn()) {

                    try {
                        // Refreshes AppProperty.mySyncList from the rows' checked flags before the
                        // count is tested.
                        companieslength();

                        if (AppProperty.mySyncList.length > 0) {
                            // ACTION_SEND_MULTIPLE carries every checked file in EXTRA_STREAM, and
                            // the chooser lets the user pick the mail app.
                            Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            emailIntent.setType("plain/text");

                            // The recipient is left blank so the user fills it in inside the
                            // chosen app.
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Please Find the Attachment");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                            // Builds one file URI per checked name in the current folder.
                            final ArrayList<Uri> uris = getUriListForImages();


                            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                            startActivity(Intent.createChooser(emailIntent, "Email:"));
                        } else
                            displaycrouton("Choose Files To mail");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    displaycrouton("No Internet Connection");
                }

                break;
            case R.id.Cancel:
                finish();
                break;


            // Deletes every checked file in the current folder, removes the deleted names from the
            // shown list, and rebuilds the rows. If nothing is left, it switches folders the same
            // way getData does.
            case R.id.Del:

                try {
                    companieslength();

                    if (AppProperty.mySyncList.length > 0) {

                        for (int i = 0; i < AppProperty.mySyncList.length; i++) {

                            File file = new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName
                                    + "/" + AppProperty.mySyncList[i]);

                            // delete returns false when the file is missing or cannot be removed.
                            // In that case the name stays in the list.
                            boolean deleted = file.delete();

                            if (deleted) {
                                fullFileNameList.remove(AppProperty.mySyncList[i]);
                                for (int j = 0; j < AppProperty.fileNameList.size(); j++) {

                                    // Removes only the first entry equal to the deleted name, then
                                    // stops scanning. Names in one folder are unique, so one
                                    // removal is enough.
                                    if (AppProperty.mySyncList[i].equals(AppProperty.fileNameList.get(j))) {
                                        AppProperty.fileNameList.remove(j);

                                        break;
                                    }

                                }

                            }


                        }


                    } else {
                        displaycrouton("Choose Files To Delete");
                    }

                    // Rows are rebuilt from the remaining names, so a successfully deleted file
                    // drops out of the list right away.
                    getCompanyList();


                    // When no rows remain, the code falls through to the folder switch below, and
                    // the activity closes if the other folder is empty as well.
                    if (!(companiesToCache.length == 0)) {


                        final ArrayList<Companies> companyList = new ArrayList<Companies>();
                        companyList.addAll(Arrays.asList(companiesToCache));
                        listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
                        mainListView.setAdapter(listAdapter);

                    } else {
                        // This repeats getData's fallback: an empty PDF folder switches to Excel,
                        // and an empty Excel folder switches to PDF.
                        if (AppProperty.folderName.equals("PDF")) {

                            spr_item.setSelection(0);
                            displayToast("No Files to View in PDF showing Excel");

                            AppProperty.folderName = "Excel";

                            final File file1 = new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName + "/");

                            final File[] fileList1 = file1.listFiles();
                            AppProperty.fileNameList.clear();
                            fullFileNameList.clear();


                            if (fileList1 != null && fileList1.length != 0) {

                                for (final File f : fileList1) {

                                    AppProperty.fileNameList.add(f.getName());
                                }


                            } else {
                                displayToast("No Files to View");
                                finish();
                            }

                            Collections.reverse(AppProperty.fileNameList);

                            fullFileNameList.addAll(AppProperty.fileNameList);

                            getCompanyList();


                            if (!(companiesToCache.length == 0)) {


                                final ArrayList<Companies> companyList = new ArrayList<Companies>();
                                companyList.addAll(Arrays.asList(companiesToCache));
                                listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
                                mainListView.setAdapter(listAdapter);

                            } else {

                                displayToast("No Files to View");
                                finish();
                            }

                        } else {

                            spr_item.setSelection(1);
                            displayToast("No Files to View in Excel showing PDF");

                            AppProperty.folderName = "PDF";

                            final File file1 = new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName + "/");

                            final File[] fileList1 = file1.listFiles();
                            AppProperty.fileNameList.clear();
                            fullFileNameList.clear();

                            if (fileList1 != null && fileList1.length != 0) {

                                for (final File f : fileList1) {

                                    AppProperty.fileNameList.add(f.getName());
                                }


                            } else {
                                displayToast("No Files to View");
                                finish();
                            }


                            Collections.reverse(AppProperty.fileNameList);

                            fullFileNameList.addAll(AppProperty.fileNameList);

                            getCompanyList();


                            if (!(companiesToCache.length == 0)) {


                                final ArrayList<Companies> companyList = new ArrayList<Companies>();
                                companyList.addAll(Arrays.asList(companiesToCache));
                                listAdapter = new CompanyArrayAdapter(InstaPOSFileList.this, companyList);
                                mainListView.setAdapter(listAdapter);

                            } else {

                                displayToast("No Files to View");
                                finish();
                            }

                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            // Prints exactly one checked PDF through the system print framework. The file's bytes
            // are handed over unchanged as the print document.
            case R.id.Print:

                try {

                    // Only spinner position 1, the PDF folder, may print, since the file is passed
                    // to the print service as a finished document.
                    if (spr_item.getSelectedItemPosition() == 1) {


                        // JELLY_BEAN_MR2 is API 18, so this admits API 19 and later, where
                        // PrintManager is available.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {

                            companieslength();

                            // Exactly one checked file may print. More than one, or none, only
                            // shows a toast asking the user to fix the selection.
                            if (AppProperty.mySyncList.length == 1) {

                                try {
                                    PrintManager printManager = (PrintManager) InstaPOSFileList.this.getSystemService(Context.PRINT_SERVICE);
                                    // The print job is named after the app's name string followed
                                    // by " Document".
                                    String jobName = InstaPOSFileList.this.getString(R.string.app_name) + " Document";

                                    printManager.print(jobName, new PrintDocumentAdapter() {


                                        // Reports the document's layout. If printing was cancelled
                                        // it reports that and returns; otherwise it reports one
                                        // document whose page count is not set. Passing true says
                                        // the content changed, so the framework goes on to call
                                        // onWrite.
                                        @Override
                                        public void onLayout(PrintAttributes oldAttributes,
                                                             PrintAttributes newAttributes,
                                                             CancellationSignal cancellationSignal,
                                                             LayoutResultCallback callback,
                                                             Bundle metadata) {
                                            try {
                                                if (cancellationSignal.isCanceled()) {
                                                    callback.onLayoutCancelled();
                                                    return;
                                                }

                                                // "Print" is the document name given to the print
                                                // service, and no page count is set on this info.
                                                PrintDocumentInfo info = new PrintDocumentInfo.Builder("Print")
                                                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                                                        .build();
                                                callback.onLayoutFinished(info, true);

                                            } catch (Exception e) {
                                                displaycrouton("Your Device does not support Print Feature");
                                            }
                                        }

                                        // Copies the chosen PDF from disk into the destination
                                        // descriptor the print service supplies, then reports
                                        // ALL_PAGES because the whole file is written whatever
                                        // range was asked for.
                                        @Override
                                        public void onWrite(PageRange[] pages,
                                                            ParcelFileDescriptor destination,
                                                            CancellationSignal cancellationSignal,
                                                            WriteResultCallback callback) {


                                            InputStream input = null;
                                            OutputStream output = null;

                                            try {

                                                // The file is read from mySyncList[0] at write time.
                                                // The check at the click guarantees this array held
                                                // exactly one name.
                                                input = new FileInputStream(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName
                                                        + "/" + AppProperty.mySyncList[0]);
                                                output = new FileOutputStream(destination.getFileDescriptor());

                                                // Copies in 1024-byte chunks until read returns -1
                                                // at end of file. A 2500-byte file takes three
                                                // reads, of 1024, 1024 and 452 bytes.
                                                byte[] buf = new byte[1024];
                                                int bytesRead;

                                                while ((bytesRead = input.read(buf)) > 0) {
                                                    output.write(buf, 0, bytesRead);
                                                }

                                                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                                            } catch (FileNotFoundException ee) {
                                                // A missing file or a copy error is shown as a
                                                // toast, and the streams are still closed below.
                                                displaycrouton("File Not Found");
                                                callback.onWriteFailed("File Not Found");


                                            } catch (Exception e) {
                                                displaycrouton("Error Printing File");
                                                callback.onWriteFailed("Error Printing File");

                                            } finally {
                                                // Both streams are closed whether or not the copy
                                                // succeeded. An error while closing is only logged.
                                                try {
                                                    if (input != null) {
                                                        input.close();
                                                    }
                                                    if (output != null) {
                                                        output.close();
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }, null);


                                } catch (Exception e) {
                                    displaycrouton("Your Device does not support Print Feature");
                                }

                            } else if (AppProperty.mySyncList.length > 1) {
                                displaycrouton("Please Select only one File");
                            }else {
                                displaycrouton("Choose File To Print");

                            }


                        } else {

                            displaycrouton("Your Device does not support Print Feature");
                        }

                    } else {

                        displaycrouton("Only PDF Documents can be Printed");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    displaycrouton("Your Device does not support Print Feature");
                }

                break;

        }


    }

    /**
     * Turns each name in AppProperty.mySyncList into a file URI in the current folder, in
     * selection order. A name whose URI cannot be built is logged and left out, and an empty
     * selection gives an empty list.
     */
    private ArrayList<Uri> getUriListForImages() throws Exception {
        final ArrayList<Uri> uriList = new ArrayList<Uri>();
        Uri uri = null;

        if (AppProperty.mySyncList.length > 0) {
            for (int i = 0; i < AppProperty.mySyncList.length; i++) {

                try {
                    uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/InstaPOS/" + AppProperty.folderName
                            + "/" + AppProperty.mySyncList[i]));
                    uriList.add(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return uriList;
    }

    /**
     * Collects the names of the checked rows, in row order, into AppProperty.mySyncList. The first
     * pass counts checked rows into j. The second copies their names into an array of exactly j
     * entries. For rows a (checked), b and c (checked), j is 2 and mySyncList becomes {a, c}. If
     * companiesToCache is null, the exception is logged and mySyncList keeps its previous value.
     */
    public void companieslength() {
        try {
            String possible[] = new String[companiesToCache.length];
            int j = 0;
            for (int i = 0; i < companiesToCache.length; i++) {
                if (companiesToCache[i].isChecked()) {
                    possible[j] = companiesToCache[i].toString();
                    j++;
                }
            }
            String[] present = new String[j];
            int k = 0;
            for (int i = 0; i < companiesToCache.length; i++) {
                if (companiesToCache[i].isChecked()) {
                    present[k] = companiesToCache[i].toString();
                    k++;
                }
            }
            AppProperty.mySyncList = present;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills companiesToCache. It takes the value from getLastNonConfigurationInstance when that is
     * non-null; otherwise it builds one new, unchecked Companies per name in
     * AppProperty.fileNameList, in the same order. Callers must update fileNameList before calling
     * it.
     */
    public void getCompanyList() {
        // Retrieve an array
        companiesToCache = (Companies[]) getLastNonConfigurationInstance();
        if (companiesToCache == null) {
            companiesToCache = new Companies[AppProperty.fileNameList.size()];


            for (int i = 0; i < AppProperty.fileNameList.size(); i++) {
                companiesToCache[i] = new Companies(AppProperty.fileNameList.get(i));
            }
        }
    }

    /**
     * Holds a row's checkbox and text view in the row's tag, so recycled rows skip findViewById.
     */
    private static class CompanyViewHolder {
        private CheckBox checkBox;
        private TextView textView;

        public CompanyViewHolder(TextView textView, CheckBox checkBox) {
            this.checkBox = checkBox;
            this.textView = textView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getTextView() {
            return textView;
        }
    }

    // Companies ArrayAdapter
    private static class CompanyArrayAdapter extends ArrayAdapter<Companies> {
        /**
         * Kept from the constructor and reused for every row inflation.
         */
        private LayoutInflater inflater;

        /**
         * Each row uses instapos_jxl_filelist_row, with rowTextView as the text field the base
         * adapter fills.
         */
        public CompanyArrayAdapter(Context context, List<Companies> companyList) {
            // Use a layout for our rows with an id of rowTextView
            super(context, R.layout.instapos_jxl_filelist_row, R.id.rowTextView, companyList);
            // Cache the LayoutInflate to avoid asking for a new one each time.
            inflater = LayoutInflater.from(context);
        }

        /**
         * Binds one row. A new row is inflated, gets the asset font and its holder, and gets a
         * checkbox listener once; a recycled row reuses its holder. In both cases the checkbox is
         * then tagged with the row's Companies and set to that row's checked state.
         */
        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, ViewGroup parent) {
            // Viewholder pattern to avoid repeated method calls
            CheckBox checkBox;
            TextView textView;
            // Also updates the static company field, so it ends up holding the last row bound.
            company = getItem(position);
            // Check to see if we are given an existing view
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.instapos_jxl_filelist_row, null);
                textView = (TextView) convertView.findViewById(R.id.rowTextView);
                checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox01);
                try {
                    // The font is loaded through the application context because this adapter is
                    // static and holds no activity reference. A failure only leaves the default
                    // font.
                    Typeface FormatFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    textView.setTypeface(FormatFont);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                convertView.setTag(new CompanyViewHolder(textView, checkBox));

                // The listener reads its Companies from the checkbox tag at click time rather than
                // capturing one. A recycled view therefore updates whichever row it shows now.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckBox cb = (CheckBox) v;
                        company = (Companies) cb.getTag();


                        company.setChecked(cb.isChecked());
                    }
                });
            } else {
                CompanyViewHolder viewHolder = (CompanyViewHolder) convertView.getTag();
                checkBox = viewHolder.getCheckBox();
                textView = viewHolder.getTextView();
            }

            // The tag must be set on every bind, not only at inflation, because a recycled view
            // moves to a different row.
            checkBox.setTag(company);
            // setChecked does not fire the OnClickListener, so restoring the shown state here
            // never changes the model.
            checkBox.setChecked(company.isChecked());
            textView.setText(company.getName());

            return convertView;
        }

    }

    /**
     * One list row: a file name plus a checked flag that starts false. toString returns the name,
     * which is what companieslength copies into mySyncList.
     */
    private static class Companies {
        private String name = "";
        private boolean checked = false;

        public Companies(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String toString() {

            return name;
        }
    }

    /**
     * Sets the button to button_background on both press and release. Returning false lets the
     * event continue, so onClick still fires.
     */
    public boolean onTouch(View v, MotionEvent event) {
        final int id = v.getId();
        switch (id) {
            case R.id.Mail:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Button) findViewById(R.id.Mail)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Button) findViewById(R.id.Mail)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                break;


            case R.id.Cancel:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Button) findViewById(R.id.Cancel)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Button) findViewById(R.id.Cancel)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                break;

            case R.id.Print:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Button) findViewById(R.id.Print)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Button) findViewById(R.id.Print)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                break;
            case R.id.Del:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((Button) findViewById(R.id.Del)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((Button) findViewById(R.id.Del)).setBackgroundColor(this.getResources().getColor(R.color.button_background));
                }
                break;

        }
        return false;
    }

    /**
     * Shows msg as a short toast. It works the same as displayToast.
     */
    public void displaycrouton(final String msg) {

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Shows msg as a short toast tied to this activity.
     */
    public void displayToast(final String msg) {
        Toast.makeText(InstaPOSFileList.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar's up arrow, android.R.id.home, closes this screen. All other items go to the
     * default handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
