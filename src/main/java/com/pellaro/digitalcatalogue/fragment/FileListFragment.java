/*
 * Shows the files of one external-storage folder as a list of checkable rows and lets the user
 * open, print, mail or delete the checked ones, or filter them by a search query. Folder names go
 * into the shared static AppProperty.pdfFileNameList, which is reversed and copied into
 * FullpdfFileNameList as the unfiltered master list. getCompanyList turns the current names into
 * fresh Companies rows in companiesToCache, which are then copied into companyList, the list
 * behind the adapter. Each button first calls companieslength, which gathers the checked names
 * into AppProperty.mySyncList, and that array then drives printing, mailing or deleting.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.annotation.SuppressLint;
import android.app.SearchManager;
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
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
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

public class FileListFragment extends Fragment implements View.OnClickListener{
	/** application global variables declared */
	ArrayList<Companies> companyList = new ArrayList<Companies>();
	View view;
	private ListView mainListView;
	private EditText search;
	/**
	 * Holds every name found when the screen was built, minus deleted files, so search filtering
	 * always starts from the full set and not from the last filtered result.
	 */
	private ArrayList<String> FullpdfFileNameList = new ArrayList<String>();
	/**
	 * Rebuilt by getCompanyList on each refresh; companieslength reads the checked flags from
	 * here, so it must be built before any button is pressed.
	 */
	private Companies[] companiesToCache;
	private ArrayAdapter<Companies> listAdapter ;
	private static WebServices wsObj = new WebServices();
	/**
	 * Shared by every adapter instance; getView and each row's checkbox listener write the row
	 * being bound or clicked into it.
	 */
	static Companies company;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Wrapping the activity in a theme wrapper applies FileListTheme to this layout only,
		// without changing the activity's own theme.
		LayoutInflater localInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.FileListTheme));
		view = localInflater.inflate(R.layout.fragment_file_list, container,false);
		init();
		return view;
	}

	/** Method to intialize all UI components */
	private void init() {
		/** Screenshot and screencast prevention*/
		if(!AppProperty.screenShotAllowed){
			try {
				// FLAG_SECURE is set on the activity's window, not on this fragment's view, so it
				// also covers whatever the activity shows afterwards.
				getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			} catch (Exception e) {	e.printStackTrace();}
		}
		
		/** top layout visibility set */
		MainActivity.setTitle("Documents");
		MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
		
		/** fontstyle */
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
		ViewGroup LayoutContainer = view.findViewById(R.id.mylayout);
		wsObj.setFont(LayoutContainer, typeface);
		
		/** Updating Pdf's Names in List */
		mainListView =  (ListView) view.findViewById( R.id.mainListView );
		Button Mail = (Button)view.findViewById(R.id.Mail);
		Button Cancel = (Button)view.findViewById(R.id.Cancel);
		Button Print = (Button)view.findViewById(R.id.Print);
		Button Del = (Button)view.findViewById(R.id.Del);
		search=(EditText) view.findViewById(R.id.search);
		Mail.setOnClickListener(this);
		Cancel.setOnClickListener(this);
		Print.setOnClickListener(this);
		Del.setOnClickListener(this);
		mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent, View item, int position, long id) {
				// Uses the adapter's item, so a tap opens the right file even while the list is
				// filtered by search.
				Companies company = listAdapter.getItem( position );
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Builds a file URI from the storage folder plus the row name; if no app
					// handles application/pdf, the catch below shows a message instead of
					// crashing.
					intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Bizmate/"+ClientConfig.folderName+"/" +company.getName())), "application/pdf");
					startActivity(intent);
				} catch (Exception e) {
					wsObj.displayMessage(view, "No Application Found To Open this pdf", 1);
				}
			}
		} );
		File folderCheck = new File(Environment.getExternalStorageDirectory() + "/Bizmate/"+ClientConfig.folderName+"/");
		// listFiles returns null when the folder is missing or cannot be read, which is handled
		// the same way as an empty folder.
		File[] listOfFiles = folderCheck.listFiles();
		AppProperty.pdfFileNameList.clear();
		FullpdfFileNameList.clear();
		if (listOfFiles == null || listOfFiles.length == 0){
			wsObj.displayMessage(view, "No Files to View", 2);
		}else{
			for (File tempfile : listOfFiles){
				AppProperty.pdfFileNameList.add(tempfile.getName());
			}
		}
		// Reverses whatever order listFiles returned; with names a, b, c the list becomes c, b, a.
		Collections.reverse(AppProperty.pdfFileNameList);
		FullpdfFileNameList.addAll(AppProperty.pdfFileNameList);
		getCompanyList();
		companyList.clear();
		// Arrays.asList needs a non-null array, which the getCompanyList call just above provides
		// even when no files were found (an empty array).
		companyList.addAll( Arrays.asList(companiesToCache) );
		listAdapter = new CompanyArrayAdapter(getActivity(), companyList);
		mainListView.setAdapter( listAdapter );
	}
	
	public Object onRetainNonConfigurationInstance() {
		return companiesToCache;
	}
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Print:
			try {
				// Only runs on API levels above JELLY_BEAN_MR2, that is KitKat and later, where
				// PrintManager is available.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
					companieslength();
					// Printing takes exactly one file: zero checked rows and several checked rows
					// each get their own message.
					if(AppProperty.mySyncList.length==1){
						try {
							PrintManager printmanager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
							String jobName = getString(R.string.app_name) +" Document";   
							printmanager.print(jobName, new PrintDocumentAdapter() {
								@Override
								public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
										LayoutResultCallback callback, Bundle metadata) {
									try {
										if (cancellationSignal.isCanceled()) {
											callback.onLayoutCancelled();
											return;
										}
										// Declares a document with no page count, so the print
										// framework works out pages from the written data.
										PrintDocumentInfo info = new PrintDocumentInfo.Builder("DC Print").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
										callback.onLayoutFinished(info, true);
									} catch (Exception e) {
										wsObj.displayMessage(view, "Your Device does not support Print Feature", 1);
									}
								} 
								@Override  
								public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal,
										final WriteResultCallback callback) {   
									InputStream input = null;    
									OutputStream output = null;     
									try {   
										// Reads mySyncList when the framework asks for output, not
										// when Print was pressed, so the name used is whatever
										// that array holds at that moment.
										input = new FileInputStream(Environment.getExternalStorageDirectory()+ "/Bizmate/"+ClientConfig.folderName+"/"+AppProperty.mySyncList[0] );     
										output = new FileOutputStream( destination.getFileDescriptor());    
										byte[] buf = new byte[1024];    
										int bytesRead;     
										// Copies the stored file unchanged, 1 KB at a time, into
										// the print destination; for example a 2500-byte file is
										// written as 1024, 1024 and 452 bytes.
										while ((bytesRead = input.read(buf)) > 0) { 
											output.write(buf, 0, bytesRead);    
										}  
										// Reports every page as written, because the content is
										// passed through whole and not split by the requested
										// ranges.
										callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });    

									} catch (FileNotFoundException ee){    
										wsObj.displayMessage(view, "File Not Found", 1);     
										callback.onWriteFailed("File Not Found");
									} catch (Exception e) {  
										wsObj.displayMessage(view, "Error Printing File", 1);  
										callback.onWriteFailed("Error Printing File");
									} finally {  
										try {   
											if(input != null){
												input.close();
											}
											if(output != null){
												output.close();
											}
										} catch (IOException e) {
											e.printStackTrace();  
										}  
									}
								} 
							}, null);    
						} catch (Exception e) {
							wsObj.displayMessage(view, "Your Device does not support Print Feature", 1);
						}
					}else{
						if(AppProperty.mySyncList.length>1){
							wsObj.displayMessage(view, "Please Select only one File", 1);
						}else{
							wsObj.displayMessage(view, "Choose File To Print", 1);
						}
					}
				}else{
					wsObj.displayMessage(view, "Your Device does not support Print Feature", 1);
				}
			}catch (Exception e) {
				e.printStackTrace();
				wsObj.displayMessage(view, "Your Device does not support Print Feature", 1);
			}
			break;
		case R.id.Mail:
			if (wsObj.isInternetOn()) {
				try {
					companieslength();
					if(AppProperty.mySyncList.length>0){
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
						// ACTION_SEND_MULTIPLE with a single-element empty address array opens the
						// chooser with no recipient filled in.
						emailIntent.setType("plain/text");
						String[] emailIds = { ""};
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,emailIds);
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Please Find the Attachment");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
						// Builds one URI for each name in mySyncList, which companieslength filled
						// just above.
						ArrayList<Uri> imageUris = getUriListForImages();
						emailIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM,imageUris);
						getActivity().startActivity(Intent.createChooser(emailIntent, "Email:"));
					}else{
						wsObj.displayMessage(view, "Choose Files To mail", 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				wsObj.displayMessage(view, MessageList.msgErrorinConn, 1);
			}
			break;
		case R.id.Cancel:
			((MainActivity) getActivity()).setFragment(MainActivity.fragment_home);
			break;
		case R.id.Del:
			try {
				boolean deleted = false;
				companieslength();
				if (AppProperty.mySyncList.length>0) {
					// The deleted flag is overwritten for each file, so only files whose delete
					// returned true are removed from the two name lists.
					for (int d = 0; d < AppProperty.mySyncList.length; d++) {
						File file = new File(Environment.getExternalStorageDirectory() + "/Bizmate/"+ClientConfig.folderName+"/" + AppProperty.mySyncList[d]);
						deleted = file.delete();
						if (deleted == true) {
							// Removes the name from the master list so it does not reappear in
							// later search results.
							FullpdfFileNameList.remove(AppProperty.mySyncList[d]);
							// Drops only the first matching entry from the shared list and stops
							// there.
							for (int i = 0; i < AppProperty.pdfFileNameList.size(); i++) {
								if (AppProperty.mySyncList[d].equals(AppProperty.pdfFileNameList.get(i))) {
									AppProperty.pdfFileNameList.remove(i);
									break;
								}
							}
						}
					}
				}else{
					wsObj.displayMessage(view, "Choose Files To Delete", 1);
				}
				// Rebuilds rows from the updated shared list; the new Companies objects all start
				// unchecked.
				getCompanyList();
				if(companiesToCache.length != 0){
					companyList.clear();
					companyList.addAll( Arrays.asList(companiesToCache) );
					listAdapter.notifyDataSetChanged();
				}else {
					// When the last file is gone the screen leaves the list and goes to the
					// department or home screen, depending on ClientConfig.hasDepartments.
					wsObj.displayMessage(view, "No Files to View", 2);
					if(ClientConfig.hasDepartments)
						((MainActivity) getActivity()).loadDepartmentFragment();
					else
						((MainActivity) getActivity()).loadHomeFragment();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/** Get the selected attachements from the list and send to the intent */
	private ArrayList<Uri> getUriListForImages() throws Exception {
		ArrayList<Uri> imageUris = new ArrayList<Uri>();
		if (AppProperty.mySyncList.length > 0) {
			for (int i = 0; i < AppProperty.mySyncList.length; i++) {
				try {
					// Each URI is added in its own try, so one failing name is logged and the rest
					// are still attached.
					imageUris.add(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Bizmate/"+ClientConfig.folderName+"/" + AppProperty.mySyncList[i])));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return imageUris;
	}
	
	/** Array adapter for checking checkboxes */
	private static class CompanyArrayAdapter extends ArrayAdapter<Companies> {
		private LayoutInflater inflater;
		public CompanyArrayAdapter(Context context, List<Companies> companyList) {
			super( context, R.layout.jtfilelistrow , R.id.rowTextView , companyList);
			inflater = LayoutInflater.from( context );
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View 	convertView,ViewGroup parent) {
			company = this.getItem( position );
			CheckBox checkBox;
			TextView textView = null;
			// A new row gets its views looked up, font set and checkbox listener attached once; a
			// recycled row only fetches its views from the holder.
			if ( convertView == null ) {
				convertView = inflater.inflate(R.layout.jtfilelistrow, null);
				textView = (TextView) convertView.findViewById(R.id.rowTextView);
				checkBox = (CheckBox) convertView.findViewById( R.id.CheckBox01 );
				try {
					Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
					textView.setTypeface(typeface);
				} catch (Exception e) {
					e.printStackTrace();
				}
				convertView.setTag( new CompanyViewHolder(textView, checkBox));
				/** Add click listener in the check boxes to update the checked state of the row item */
				checkBox.setOnClickListener( new View.OnClickListener() {
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v;
						// The listener reads the entry from the checkbox tag, which is reset on
						// every bind, so a recycled row updates the entry it now shows.
						company = (Companies) cb.getTag();
						company.setChecked( cb.isChecked() );
					}
				} );
			}else{
				CompanyViewHolder viewHolder = (CompanyViewHolder) convertView.getTag();
				checkBox = viewHolder.getCheckBox();
				textView = viewHolder.getTextView();
			}
			checkBox.setTag(company);
			// Always sets the box from the entry's flag, so a recycled row never keeps the checked
			// state of the entry it showed before.
			checkBox.setChecked(company.isChecked());
			textView.setText(company.getName());
			return convertView;
		}
	}

	/**
	 * One list entry: the file name plus its checked state; toString returns the name, which is
	 * what companieslength collects.
	 */
	private static class Companies {
		private String name = "";
		private boolean checked=false;

		public Companies(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked( boolean checked ) {
			this.checked = checked;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	/** View holder for a list row */
	private static class CompanyViewHolder{
		private CheckBox checkBox;
		private TextView textView;
		public CompanyViewHolder(TextView tv, CheckBox cb) {
			this.checkBox = cb;
			this.textView=tv;
		}
		public CheckBox getCheckBox(){
			return checkBox;
		}
		public TextView getTextView(){
			return textView;
		}
	}
	public void companieslength() {
		try {
			String[] companyListp;
			int m = 0;
			// The first pass only counts checked entries in m; this array is sized to all entries
			// and is not used afterwards.
			companyListp = new String[companiesToCache.length];
			for (Companies company : companiesToCache) {
				if (company.isChecked()) {
					companyListp[m++] = company.toString();
				}
			}
			String[] str;
			int k = 0;
			// The second pass fills an array of exactly m names; for example 5 entries with 2
			// checked give m = 2 and a two-element mySyncList.
			str = new String[m];
			for (Companies company : companiesToCache) {
				if (company.isChecked()) {
					str[k++] = company.toString();
				}
			}
			AppProperty.mySyncList = str;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void getCompanyList(){
		// Each call makes new entries from the shared name list, so all checked flags start at
		// false again.
		companiesToCache = new Companies[AppProperty.pdfFileNameList.size()];
		for(int k=0; k<AppProperty.pdfFileNameList.size();k++){
			companiesToCache[k] = new Companies(AppProperty.pdfFileNameList.get(k));
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the fragment's onCreateOptionsMenu below would not be invoked.
		setHasOptionsMenu(true);
	}
	
	/** Inflates the file menu and sets up the search view */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_item_file, menu);

        /** Associate searchable configuration with the SearchView */
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Looks up the platform's search_plate view by its resource name to replace the background
        // of the query field.
        searchView.findViewById(searchView.getResources().getIdentifier("android:id/search_plate", null, null)).setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
            	// Filters the list on every keystroke; returning false leaves other handling of
            	// the text change to the SearchView.
            	showResults(newText );
                return false;
            }
        });
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	private void showResults(String query) {
		try{
			String query1 = query;
			String query2 = query1.toLowerCase();
			// Clearing the shared list first means any failure later in the method leaves it
			// empty, not half filled.
			AppProperty.pdfFileNameList.clear();
			int querylength = query.length();
			if (!query.equals("")) {
				for (int j = 0; j < FullpdfFileNameList.size(); j++) {
	                // Names shorter than the query are skipped before the case-insensitive
	                // substring test; for example query Cat becomes cat and matches
	                // Price_Catalogue.pdf.
	                if (querylength <= FullpdfFileNameList.get(j).length()) {
	                	String abc = FullpdfFileNameList.get(j).toLowerCase();
	                	if ((abc.contains(query2))) {
	                        try {
	                            AppProperty.pdfFileNameList.add((FullpdfFileNameList.get(j)));
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	                }
	            }
				getCompanyList();
			companyList.clear();
			companyList.addAll( Arrays.asList(companiesToCache) );
			listAdapter.notifyDataSetChanged();
				}else{
				// An empty query reloads names from the folder itself, not from
				// FullpdfFileNameList, using the same reverse order as init.
				File folderCheck = new File(Environment.getExternalStorageDirectory() + "/Bizmate/"+ClientConfig.folderName+"/");
				File[] listOfFiles = folderCheck.listFiles();
				AppProperty.pdfFileNameList.clear();
				if (listOfFiles != null) {
					for (File tempfile : listOfFiles)
						AppProperty.pdfFileNameList.add(tempfile.getName());
				}else{
					wsObj.displayMessage(view, "No Files to View", 2);
				}
				Collections.reverse(AppProperty.pdfFileNameList);
				getCompanyList();
				companyList.clear();
				companyList.addAll( Arrays.asList(companiesToCache) );
				listAdapter.notifyDataSetChanged();
			}}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onStop() {
		// Shows the activity's action bar again if it is hidden when this screen stops.
		if (MainActivity.actionBar != null) {
			if (!MainActivity.actionBar.isShowing())
				MainActivity.actionBar.show();
		}
		super.onStop();
	}
}
