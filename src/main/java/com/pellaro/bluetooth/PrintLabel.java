/*
 * A dialog for printing a label of up to five text lines. Its spinners and fields set font style,
 * size, alignment, and the blank lines above and below. onCreate loads saved settings from the
 * named preferences file into JTProperty statics and into the widgets. Spinner changes write back
 * to both immediately. Pressing print saves the spacing and text, builds the label string and
 * passes it to DocumentPrinter copyToPrint times. JTProperty is the state that DocumentPrinter
 * reads, so the settings take effect only if they are set there before printing.
 */
package com.pellaro.bluetooth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.pellaro.dcthukraloptics.R;

@SuppressLint("Instantiatable")
class PrintLabel extends Dialog implements
View.OnClickListener,View.OnTouchListener,AdapterView.OnItemSelectedListener{

	/**
	 * The constructor first points this at the default preferences, but every later read and write
	 * replaces it with the JTProperty.sharedPreferences file.
	 */
	SharedPreferences myPrefs;
	EditText text1,text2,text3,text4,text5;
	LinearLayout printInfo,printsettings;
	Button showPrintSettings;
	Button cancel, print;
	Context context;
	private Spinner fontTypeSpi, fontSizeSpi,alignmentSpi;
	
	private ArrayAdapter<String> adapter;
	/**
	 * Order matters in these arrays: position 0 maps to false and position 1 to true, both when a
	 * selection is read and when a saved value is restored.
	 */
	private String[] fontType = {"Normal","Bold"};
	private String[] fontSize = { "Small","Large" };
	private String[] alignment = {"Left","Center" };
	EditText topSpaceET,bottomSpaceET;

	PrintLabel(Context context) {
		super(context);
		myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupprintlabel);
		text1 = ((EditText) findViewById(R.id.text1));
		text2 = ((EditText) findViewById(R.id.text2));
		text3 = ((EditText) findViewById(R.id.text3));
		text4 = ((EditText) findViewById(R.id.text4));
		text5 = ((EditText) findViewById(R.id.text5));
		printInfo=(LinearLayout) findViewById(R.id.printInfo);
		printsettings=(LinearLayout) findViewById(R.id.printSettings);
		topSpaceET=(EditText) findViewById(R.id.topSpace);
		bottomSpaceET=(EditText) findViewById(R.id.bottomSpace);
		print=((Button)findViewById(R.id.print));
		cancel=((Button)findViewById(R.id.cancel));
		showPrintSettings=((Button)findViewById(R.id.showprintSettings));
		fontTypeSpi = (Spinner) findViewById(R.id.fontTypeSpi);
		fontSizeSpi = (Spinner) findViewById(R.id.fontSizeSpi);
		
		
		alignmentSpi = (Spinner) findViewById(R.id.alignmentSpi);
		// The listeners are attached before the adapters and saved selections are set, so any
		// selection callback the spinners deliver writes that value back to preferences.
		fontTypeSpi.setOnItemSelectedListener(this);
		fontSizeSpi.setOnItemSelectedListener(this);
		alignmentSpi.setOnItemSelectedListener(this);
		
		print.setOnClickListener(this);
		cancel.setOnClickListener(this);
		showPrintSettings.setOnClickListener(this);
		showPrintSettings.setOnTouchListener(this);
		print.setOnTouchListener(this);
		cancel.setOnTouchListener(this);
	

		// Spinner for Font Size

		adapter = new ArrayAdapter<String>(context,
				R.layout.jtspinnerconfig1,
				R.id.spinner_config, fontSize);
		// The adapter field is reused, but each spinner keeps the adapter instance it was given.
		fontSizeSpi.setAdapter(adapter);

		// Font Type

		adapter = new ArrayAdapter<String>(context,
				R.layout.jtspinnerconfig1,
				R.id.spinner_config, fontType);
		fontTypeSpi.setAdapter(adapter);

		// Spinner for Alignment

		adapter = new ArrayAdapter<String>(context,
				R.layout.jtspinnerconfig1,
				R.id.spinner_config, alignment);
		alignmentSpi.setAdapter(adapter);
		
		
		//    Retriving the fontSize Information  
		
		myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences,
				Context.MODE_PRIVATE);
           // With no saved value the default is true, so a first-time dialog shows large, bold,
           // centered text.
           JTProperty.isFontSizeLarge =myPrefs
				.getBoolean("fontsizelarge", true);
           
           if(JTProperty.isFontSizeLarge){
        		  // Index 1 is "Large" in fontSize.
        		  fontSizeSpi.setSelection(1);
        		}else{
        			fontSizeSpi.setSelection(0);
        		}
		
//    Retriving the fontStyle Information  
		
		myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences,
				Context.MODE_PRIVATE);
             
		JTProperty.isFontStyleBold =myPrefs
				.getBoolean("fontstylebold", true);
           if(JTProperty.isFontStyleBold)
           {
        	   fontTypeSpi.setSelection(1);
           }else
           {
        	   fontTypeSpi.setSelection(0);
           }
           
		
//    Retriving the alignedcenter Information 
		
		
		
		myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences,
				Context.MODE_PRIVATE);
      
		JTProperty.isAlignedCenter =myPrefs
				.getBoolean("alignedcenter", true);
		if(JTProperty.isAlignedCenter){
   		alignmentSpi.setSelection(1);
   		}else{
   			alignmentSpi.setSelection(0);
   		}
		myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences,
				Context.MODE_PRIVATE);
      
		// Spacing defaults to one blank line above and one below when nothing is saved.
		JTProperty.topSpace =myPrefs
				.getInt("topspace", 1);
		JTProperty.bottomSpace =myPrefs
				.getInt("bottomspace", 1);

		topSpaceET.setText(JTProperty.topSpace+"");
		bottomSpaceET.setText(JTProperty.bottomSpace+"");
		
		
		
		
//    Retriving the DATA
		
		
		myPrefs = context.getSharedPreferences(JTProperty.sharedPreferences,
				Context.MODE_PRIVATE);

		// Text from the last print is restored, or left empty if none was saved.
		text1.setText(myPrefs.getString("text1", ""));
		text2.setText(myPrefs.getString("text2", ""));
		text3.setText(myPrefs.getString("text3", ""));
		text4.setText(myPrefs.getString("text4", ""));
		text5.setText(myPrefs.getString("text5", ""));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			
			break;
		case R.id.print:
			try {
				// An empty field counts as 0 and is written back. Non-numeric input makes parseInt
				// throw, and the catch below skips both the save and the print. Negative numbers
				// parse and are saved, but they add no lines when printed.
				if (topSpaceET.getText().toString().equals("")) {
					
					JTProperty.topSpace =0;
					topSpaceET.setText(JTProperty.topSpace+"");
			}else{
				JTProperty.topSpace =Integer.parseInt(topSpaceET.getText().toString());
			}
			  if(bottomSpaceET.getText().toString().equals("")){
				  JTProperty.bottomSpace =0;
				  bottomSpaceET.setText(JTProperty.bottomSpace+"");
				  
			  }else{
				  JTProperty.bottomSpace =Integer.parseInt(bottomSpaceET.getText().toString());
			  }
				 myPrefs = context.getSharedPreferences(
						  JTProperty.sharedPreferences,
						  Context.MODE_PRIVATE);
					  
					      SharedPreferences.Editor areaEditor = myPrefs.edit();
					     
					      areaEditor.putInt("topspace",JTProperty.topSpace);
					      areaEditor.putInt("bottomspace",JTProperty.bottomSpace);
					        // commit() writes synchronously, so the spacing is stored before
					        // printing begins.
					        areaEditor.commit(); 
					        
				DocumentPrinter dp = new DocumentPrinter();
				
				
				// Only deviceToPrint is checked here, not whether the socket connected, so
				// printing can still fail silently inside DocumentPrinter.
				if( JTProperty.deviceToPrint != null){
					// The label is rebuilt and the text re-saved on every copy. If copyToPrint is
					// 0 or less, nothing prints and the text fields are not saved.
					for(int i=0;i< JTProperty.copyToPrint;i++){
						 String information="";
				
					     // Empty fields are skipped, and the first three fields get fixed
					     // prefixes. For example, text1 "A12" and text2 "40" give "Design No :
					     // A12\nCounts : 40\n". text5 gets no trailing newline.
					     if(!text1.getText().toString().equals("")){
					    	 information += "Design No : "+(text1.getText().toString());
					    	 information += "\n"; 
						  }
					     if(!text2.getText().toString().equals("")){
					    	 
					    	 information +=  "Counts : "+(text2.getText().toString());
					    	 information += "\n"; 
						   }
					     if(!text3.getText().toString().equals("")){
					    	 information +=  "Construction : "+(text3.getText().toString());
					    	 information += "\n"; 
						   }
					     if(!text4.getText().toString().equals("")){
					    	 information +=  (text4.getText().toString());
					    	 information += "\n"; 
						   }
					     
					     if(!text5.getText().toString().equals("")){
					    	 information +=  (text5.getText().toString());
					    	
						   }
						
				 myPrefs = context.getSharedPreferences(
						  JTProperty.sharedPreferences,
						  Context.MODE_PRIVATE);
					  
					      SharedPreferences.Editor ed = myPrefs.edit();
					     
					      ed.putString("text1",
					        text1.getText().toString());
					      ed.putString("text2",
						        text2.getText().toString());
					      ed.putString("text3",
							        text3.getText().toString());
					      ed.putString("text4",
							        text4.getText().toString());
					      ed.putString("text5",
							        text5.getText().toString());
					      ed.commit(); 
				
				// The assembled label is shown as a toast before it is sent, once per copy.
				Toast.makeText(context, information, Toast.LENGTH_SHORT)
				.show();
				
				// DocumentPrinter centers using the length of this whole string, including the
				// prefixes and newlines, and pads only the first line.
				dp.printdocforsingle(information);
				}
					}else{
					Toast.makeText(context, "Please connect Printer", Toast.LENGTH_SHORT)
					.show();
				}
					
					
		}catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Unable to print. Please check the spacing values and the printer.", Toast.LENGTH_SHORT)
				.show();

			}
			

			break;
		case R.id.showprintSettings:
			// The toggle compares the button's visible label, so it works only while that text
			// matches these strings exactly.
			if(showPrintSettings.getText().toString().equals("Show Print Settings")){
				showPrintSettings.setText("Hide Print Settings");
				printInfo.setVisibility(View.GONE);
				printsettings.setVisibility(View.VISIBLE);
			}else{
				showPrintSettings.setText("Show Print Settings");
				printInfo.setVisibility(View.VISIBLE);
				printsettings.setVisibility(View.GONE);
			}
			break;
		default:
			// Any other clicked view opens PrinterHomeActivity. FLAG_ACTIVITY_CLEAR_TOP finishes
			// the activities above an existing instance in the task.
			Intent i ;
			i = new Intent(context,
					PrinterHomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			context.startActivity(i);
			break;
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each of the three buttons gets the same theme color on both press and release.
		switch (v.getId()) {
		case R.id.print:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				((Button)findViewById(R.id.print)).setBackgroundColor(context.getResources().getColor(
						R.color.app_theme));
			}
			if(event.getAction()==MotionEvent.ACTION_UP){
				((Button)findViewById(R.id.print)).setBackgroundColor(context.getResources().getColor(
						R.color.app_theme));
			}
			break;
		case R.id.cancel:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				((Button)findViewById(R.id.cancel)).setBackgroundColor(context.getResources().getColor(
						R.color.app_theme));
			}
			if(event.getAction()==MotionEvent.ACTION_UP){
				((Button)findViewById(R.id.cancel)).setBackgroundColor(context.getResources().getColor(
						R.color.app_theme));
			}
			break;
		case R.id.showprintSettings:
			if(event.getAction()==MotionEvent.ACTION_DOWN){
				((Button)findViewById(R.id.showprintSettings)).setBackgroundColor(context.getResources().getColor(
						R.color.app_theme));
			}
			if(event.getAction()==MotionEvent.ACTION_UP){
				((Button)findViewById(R.id.showprintSettings)).setBackgroundColor(context.getResources().getColor(
						R.color.app_theme));
			}
			break;
    default:
			
			break;
		}
		
		// Returning false leaves the event unconsumed, so onClick still fires for the tap.
		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
		// Each spinner sets its flag from pos, where 0 means false, and commits it at once. A
		// change therefore persists even if the dialog is then cancelled without printing.
		switch (parent.getId()) {
		case R.id.fontTypeSpi:

			if (pos == 0) {
				JTProperty.isFontStyleBold = false;
			} else {
				JTProperty.isFontStyleBold = true;
			}
			
			//Writing the Information

		myPrefs =context.getSharedPreferences(JTProperty.sharedPreferences,
				Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = myPrefs.edit();
    
    ed.putBoolean("fontstylebold", JTProperty.isFontStyleBold);
    ed.commit();
			
			break;

		case R.id.fontSizeSpi:

			if (pos == 0) {
				JTProperty.isFontSizeLarge = false;
			} else {
				JTProperty.isFontSizeLarge = true;
			}
			
			//Writing the Information

    myPrefs =context.getSharedPreferences(JTProperty.sharedPreferences,
			Context.MODE_PRIVATE);
  SharedPreferences.Editor ev = myPrefs.edit();
  
  ev.putBoolean("fontsizelarge", JTProperty.isFontSizeLarge);
  ev.commit();
			
			break;

		case R.id.alignmentSpi:

			if (pos == 0) {
				JTProperty.isAlignedCenter = false;
			} else {
				JTProperty.isAlignedCenter = true;
			}
			//Writing the Information

    myPrefs =context.getSharedPreferences(JTProperty.sharedPreferences,
			Context.MODE_PRIVATE);
          SharedPreferences.Editor eb = myPrefs.edit();
  
  eb.putBoolean("alignedcenter", JTProperty.isAlignedCenter);
  eb.commit();

			break;

		
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back closes only the dialog and consumes the key, so it does not reach the activity
		 // underneath.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 dismiss();
		        return true;
		    }

		    return super.onKeyDown(keyCode, event);
	}
}
