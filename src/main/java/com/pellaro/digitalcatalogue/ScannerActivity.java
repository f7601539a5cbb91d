package com.pellaro.digitalcatalogue;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.digitalcatalogue.invoice.AddInvoiceJewellery;
import com.pellaro.listner.ActionListner;
import com.pellaro.listner.LoadProductsBarcode;

/*
 * Barcode scanner of the order forms (started for result 222 by AddInvoice and
 * AddInvoiceJewellery). It shows the camera preview to aim with and takes each scanned code as text
 * closed by Enter, the way a scanner wedge types it, or as the AddInvoice.BAR_CODE extra. Every code
 * is looked up with LoadProductsBarcode and the hit goes to the form that opened the scanner through
 * its static mAddInvoice handle, so the quantity dialog opens over this screen. The scanner stays
 * open for the next code; back returns to the form.
 */
public class ScannerActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final String TAG = "ScannerActivity";
    private Camera mCamera;
    private SurfaceView mPreview;
    private EditText mCodeEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCodeEdt = new EditText(this);
        mCodeEdt.setSingleLine(true);
        mCodeEdt.setHint("Scan barcode");
        mCodeEdt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mCodeEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                handleResult(v.getText().toString());
                v.setText("");
                return true;
            }
        });
        mPreview = new SurfaceView(this);
        mPreview.getHolder().addCallback(this);
        root.addView(mCodeEdt, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(mPreview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setTitle("Scan Barcode");
        setResult(RESULT_CANCELED);
        if (getIntent().hasExtra(AddInvoice.BAR_CODE)) {
            handleResult(getIntent().getStringExtra(AddInvoice.BAR_CODE));
        }
    }

    /**
     * Looks the scanned code up and hands the first hit to the calling order form.
     */
    public void handleResult(String code) {
        final String barcode = code == null ? "" : code.trim();
        if (barcode.isEmpty()) {
            return;
        }
        new LoadProductsBarcode(new ActionListner() {
            @Override
            public void onResult() {
                setResult(RESULT_OK);
                boolean jewellery = getCallingActivity() != null && getCallingActivity().getClassName()
                        .equals(AddInvoiceJewellery.class.getName());
                if (jewellery && AddInvoiceJewellery.mAddInvoice != null) {
                    AddInvoiceJewellery.mAddInvoice.addBarCodeProducts(ScannerActivity.this, true);
                } else if (AddInvoice.mAddInvoice != null) {
                    AddInvoice.mAddInvoice.addBarCodeProducts(ScannerActivity.this, true, false);
                } else {
                    Toast.makeText(ScannerActivity.this, barcode, Toast.LENGTH_SHORT).show();
                }
            }
        }).execute(barcode, "Item Code");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open();
            if (mPreview.getHolder().getSurface() != null && mPreview.getHolder().getSurface().isValid()) {
                startPreview(mPreview.getHolder());
            }
        } catch (Exception e) {
            Log.e(TAG, "camera not available", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }
}
