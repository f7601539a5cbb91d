/*
 * Runs the sign-in screen. It restores the saved login ID, password and online/offline choice from
 * preferences, and it can log in on its own at launch. Credentials are checked either against a
 * response cached in the local database (offline) or through a Retrofit call (online); both routes
 * feed onLoginSuccess. onLoginSuccess stores the login data, may fetch a newer client config
 * through getLatestConfigs, and then hands over to onFinalData. onFinalData routes on loginResult
 * and the buyer status to the main screen, a change-password dialog, the verify-code screen or a
 * cart reload through LoadCartData. Much of the state is static (AppProperty, Constants, loginID,
 * password, isFromCart), so the dialog fragments and AsyncTasks read and write the same values as
 * the activity.
 */
package com.pellaro.digitalcatalogue;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Config;
import com.pellaro.dclist.ConfigResponse;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;
import com.milalor.util.ColorChanger;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts both dialog fragments declared below; they cast getActivity() to Login to call changePwd
 * and allowModify, so they only work when shown from this activity.
 */
public class Login extends BaseActivity implements View.OnClickListener {
	/**
	 * Static and shared by the activity, its AsyncTasks and the static dialog fragments. It sets
	 * fonts, shows messages and makes the blocking requests for password change, forgotten
	 * password, app version and products by ID.
	 */
	private static WebServices wsObj = new WebServices();
    private AlertDialog.Builder alert;
	/**
	 * loginID and password are static so the static ChangePasswordFragment flow and onFinalData
	 * (as Login.loginID) can reach the fields. changePassword writes the confirmed new password
	 * into password before logging in again.
	 */
	public static EditText loginID;
	public static EditText password;
	private Button login;
    private TextView mLoginMessageTv;
	private Context mContext;
	/**
	 * Holds the parsed user ID after a login. A value above 0 means success and -2 means the
	 * account is pending approval or needs a verify code. changePassword reuses the field, where
	 * -1 means the update failed and 0 means the request threw.
	 */
	int loginResult = 0;
	/**
	 * Static, so the value survives into later Login instances. onCreate overwrites it only when
	 * the intent carries a "cart" extra. When true, onFinalData returns to the cart flow instead
	 * of opening the main screen and finishing.
	 */
	public static boolean isFromCart = false;
	/**
	 * Only read here. When both it and isFromCart are true, a successful login clears cached data
	 * and relaunches MainActivity instead of reloading cart orders.
	 */
	public static boolean isFromSignUp = false;
	/**
	 * Written by forgotPassword on the background thread and read in its onPostExecute after the
	 * request completes.
	 */
	boolean resultforQuery = false;
	private Animation mLogoAnimation;
    CheckBox offlineCB;
	private Tracker mTracker;
	private String mScreenName = "Login";
	DatabaseHelper dbHelper;
	private ImageView loginIV;
    /**
     * Kept so forgotPassword.onPostExecute can close the dialog after the server confirms the
     * reset.
     */
    DialogFragment forgotPasswordFragment;

	ImageView mobileIcon,pwdIcon;
    /**
     * Passed to checkPermissionView and matched in grandPermission, so a granted phone-state
     * permission resumes validateLogin.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1220;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_new);
		mContext = this;
		// Needed before the checkbox setup: the cached category count, offline credentials, config
		// version and cart rows all come from this helper.
		dbHelper=new DatabaseHelper(this);
		try {
			// A failure here is only logged, so the screen still loads.
			wsObj.setTaskIconAndColor(Login.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (getResources().getBoolean(R.bool.portrait_only)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// The static flag is replaced only when the extra is present; otherwise it keeps whatever
		// an earlier launch left in it.
		if (getIntent().hasExtra("cart")) {
			isFromCart = getIntent().getBooleanExtra("cart", false);
		}

		// mTracker must be assigned before sendScreenName, which dereferences it.
		mTracker = ((UILApplication) Login.this.getApplication())
				.getDefaultTracker();
		sendScreenName(mScreenName);
		Typeface typeFace = Typeface.createFromAsset(Login.this.getAssets(), AppProperty.fontStyle);

		// get root view and set font for all the widgets under it
		ViewGroup myContainer = (ViewGroup) findViewById(R.id.mylayout);
		wsObj.setFont(myContainer, typeFace);
		try {
			mobileIcon = (ImageView) findViewById(R.id.mobileIcon);
			pwdIcon = (ImageView) findViewById(R.id.passwordIcon);

			// The icons are first tinted with the theme colour, then replaced below with
			// recoloured bitmaps of the user and password drawables.
			mobileIcon.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_theme), android.graphics.PorterDuff.Mode.SRC_ATOP);
			pwdIcon.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_theme), android.graphics.PorterDuff.Mode.SRC_ATOP);
			mLoginMessageTv = (TextView) findViewById(R.id.login_message_tv);
			if(ClientConfig.merchantPath.equalsIgnoreCase("GOGLOW")) {
				mLoginMessageTv.setVisibility(View.VISIBLE);
			}

			Bitmap icon = ColorChanger.convertDrawableToBitmap(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.c_user));
			mobileIcon.setImageBitmap(ColorChanger.changeImageColor(icon, R.color.app_theme));
			icon=ColorChanger.convertDrawableToBitmap(ContextCompat.getDrawable(UILApplication.getAppContext(),R.drawable.c_password));
			pwdIcon.setImageBitmap(ColorChanger.changeImageColor(icon,R.color.app_theme));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			loginID = (EditText) findViewById(R.id.udemail);
			password = (EditText) findViewById(R.id.udmobile);
			try {
				offlineCB = (CheckBox) findViewById(R.id.loginStatus);
				// The offline choice defaults to "online". When "offline" is stored, it is also
				// written back to the AppProperty.sharedPreferences file so both stores agree.
				AppProperty.loginStatus = PreferenceManager.getUserPreference(Login.this, "offlinestatus", "online");
				if(AppProperty.loginStatus.equals("offline") )
				{
					offlineCB.setChecked(true);
					AppProperty.loginStatus = "offline";
					SharedPreferences shared = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
					SharedPreferences.Editor editor = shared.edit();
					editor.putString("offlinestatus", "offline");
					editor.apply();
				}
				else
					offlineCB.setChecked(false);

				// The checkbox is shown only when the database already holds categories, since
				// offline login depends on cached data. With the is_pos feature on, the box is
				// pre-checked. The listener is attached only afterwards, so this setChecked does
				// not write the preference; validateLogin reads the box state anyway.
				if (dbHelper.getCategoryCount() > 0) {
					offlineCB.setVisibility(View.VISIBLE);
					if (Util.hasFeatureShow(getString(R.string.is_pos)))
						offlineCB.setChecked(true);
				} else
					offlineCB.setVisibility(View.GONE);

				// Keeps AppProperty.loginStatus and the "offlinestatus" preference in step with
				// every toggle. The preference is what the next onCreate restores.
				offlineCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							AppProperty.loginStatus = "offline";
							SharedPreferences shared = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
							SharedPreferences.Editor editor = shared.edit();
							editor.putString("offlinestatus", "offline");
							editor.apply();
						} else {
							AppProperty.loginStatus = "online";
							SharedPreferences shared = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
							SharedPreferences.Editor editor = shared.edit();
							editor.putString("offlinestatus", "online");
							editor.apply();
						}

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
			// These saved values drive the auto-login check further down. Both default to empty
			// when never saved.
			loginID.setText(PreferenceManager.getUserPreference(Login.this, "loginid", ""));
			password.setText(PreferenceManager.getUserPreference(Login.this, "password", ""));
			AppProperty.userPincode = PreferenceManager.getUserPreference(Login.this, "userselectedpincode", "");
			login = (Button) findViewById(R.id.login);
			if (login != null)
				login.setOnClickListener(this);
			// The Sign Up button is forced visible and relabelled whatever the layout says; it
			// opens CustomerDetails through onClick.
			Button newUser = (Button) findViewById(R.id.newUser);
			if (newUser != null) {
				newUser.setVisibility(View.VISIBLE);
				newUser.setText("Sign Up");
				newUser.setOnClickListener(this);
			}
			if (newUser != null)
				newUser.setVisibility(View.VISIBLE);
			TextView forgotPwd = (TextView) findViewById(R.id.forgotPwd);
			if (forgotPwd != null)
				forgotPwd.setOnClickListener(this);
			TextView feedback = (TextView) findViewById(R.id.feedback);
			if (feedback != null)
				feedback.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Compares the stored schema version (default "1" when unset) with
			// AppProperty.dbVersion after trimming. For example, stored "1" against "2" wipes the
			// whole database and stores "2", so the next launch sees them equal and keeps the
			// data.
			String existingVers = PreferenceManager.getUserPreference(this,
					"dbversion", "1");
			AppProperty.existingdbVersion = existingVers;
			if (!AppProperty.existingdbVersion.trim().equals(
					AppProperty.dbVersion.trim())) {
				try {
					// A failed delete is ignored, and the new version is still recorded.
					dbHelper.deleteCompleteDB();
				} catch (Exception e) {

				}

				try {
					PreferenceManager.setUserPreference(this, "dbversion",
							AppProperty.dbVersion);
				} catch (Exception e) {
					// If saving the new version fails, "1" is stored instead; on a later launch
					// that differs from a newer dbVersion, which triggers another wipe.
					try {
						PreferenceManager.setUserPreference(this,
								"dbversion", "1");
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The acceptance key includes the version code, for example "eula" followed by 57, so
		// every new version code starts unaccepted and shows the EULA again. Auto-login is skipped
		// while the EULA is shown.
		final String PREFS_NAME = "eula" + Util.getVersionCode();
		SharedPreferences settings = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
		boolean accepted = settings.getBoolean(PREFS_NAME, false);
		if (!accepted) {
			Eula eula = new Eula(this);
			eula.show();
		} else {
			// Auto-login runs only outside the cart flow and only when a saved login ID was
			// restored into the field.
			if (!isFromCart
					&& !loginID.getText().toString().equals("")) {
				if (wsObj.isInternetOn()) {
					// Online auto-login also needs a saved password and AppProperty.logout to be
					// false. After an explicit logout the user must tap login, until refreshData
					// clears the flag.
					if (!loginID.getText().toString().equals("")
							&& !(password.getText().toString().equals("")) && !(AppProperty.logout))
						validateLogin();

				} else {
					// Without internet, auto-login is attempted only when the is_pos feature is
					// on, categories are cached and isOnline is false. Otherwise a no-connection
					// message is shown.
					boolean isOfflineOption = Util.hasFeatureShow(getString(R.string.is_pos));
					if (isOfflineOption && dbHelper.getCategoryCount() > 0 && !wsObj.isOnline())
						validateLogin();
					else
						wsObj.displayMessage(loginID, "Internet connection Not Available, Please Try Again Later", Toast.LENGTH_LONG);
				}
			}
		}

		// Starts the app-version check whenever isOnline reports a connection, independent of the
		// login attempt above.
		if (wsObj.isOnline())
			new verifyMerchant().execute();
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // A manual login always needs internet here, even with the offline box checked.
                // Empty ID or password shakes the matching field for 700 ms and shows a message
                // instead of validating.
                if (wsObj.isInternetOn()) {
                    if (loginID.getText().toString().equals("")) {
                        YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udemail));
                        wsObj.displayMessage(loginID, "Invalid Login ID",
                                Toast.LENGTH_LONG);
                    } else if (password.getText().toString().equals("")) {
                        YoYo.with(Techniques.Tada).duration(700).playOn(findViewById(R.id.udmobile));
                        wsObj.displayMessage(loginID, "Invalid Password",
                                Toast.LENGTH_LONG);
                    } else
                        validateLogin();
                } else
                    wsObj.displayMessage(loginID, "Internet connection Not Available, Please Try Again Later",
                            Toast.LENGTH_LONG);

                break;

            case R.id.newUser:
                AppProperty.clickedOn = "create";

                Intent newuser = new Intent(this, CustomerDetails.class);
                startActivity(newuser);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
                break;

            case R.id.forgotPwd:
                // Shows ModifyFragment; its submit button calls back into allowModify.
                showForgotPasswordDialog();
                break;
            case R.id.feedback:
                CommonUtils.showFeedbackAlert(this, 1);
                break;
            default:
                break;
        }
    }

    private void validateLogin() {
        String enteredLoginId;
        String enteredPasword;
        boolean selectedOfflineOption;

        // The checkbox state at the moment of login decides the route, overriding the value loaded
        // from preferences.
        selectedOfflineOption = offlineCB.isChecked();
        enteredLoginId = loginID.getText().toString();
        enteredPasword = password.getText().toString();
        if (selectedOfflineOption)
            AppProperty.loginStatus = "offline";
        else AppProperty.loginStatus = "online";

        // With the IMEI restriction on, validation continues only when checkPermissionView reports
        // READ_PHONE_STATE as available. Otherwise grandPermission calls validateLogin again once
        // request 1220 is granted.
        if (UILApplication.getAppFeatures().isEnable_IMEI_restriction()) {

            if (checkPermissionView(loginID, this, Manifest.permission.READ_PHONE_STATE, REQUEST_ID_MULTIPLE_PERMISSIONS)) {
                Util.getImei();
                validateLoginSync(enteredLoginId, enteredPasword);
            }
        } else {
           validateLoginSync(enteredLoginId, enteredPasword);
        }
    }

    private void validateLoginSync(final String loginID, final String password) {
        // The offline route looks up cached JSON for these exact credentials and parses it with
        // Gson. A null result reaches onLoginSuccess, which reports invalid username or password.
        if (AppProperty.loginStatus.equalsIgnoreCase("offline")) {
            String serverResponse = dbHelper.GetLoginCredenetials(loginID, password);
            ValidateResponse data = new Gson().fromJson(serverResponse, ValidateResponse.class);
            onLoginSuccess(data, loginID, password);
        } else {
            Util.showProgressDialog(mContext);
            // The base URL is REST_HOSTNAME followed by merchantPath and a slash; for hostname H
            // and path m it becomes "Hm/".
            APIInterface apiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
            // Stays 0 unless the IMEI restriction is enabled, in which case the device value from
            // Util.getImei is sent.
            long taskResourceId = 0;
            if (UILApplication.getAppFeatures().isEnable_IMEI_restriction())
                taskResourceId = Util.getImei();
            // Sends the stored "gcmkey" preference (empty when unset), the platform string
            // "Android", the app version code as text and a fixed 0 along with the credentials.
            Call<ValidateResponse> call = apiInterface.loginValidation(loginID, password, PreferenceManager.getUserPreference(UILApplication.getAppContext(), "gcmkey", ""), "Android", String.valueOf(Util.getVersionCode()), 0, taskResourceId);
            // Retrofit on Android delivers these callbacks on the main thread, so onLoginSuccess
            // can show toasts and start activities directly.
            call.enqueue(new Callback<ValidateResponse>() {
                @Override
                public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
                    // body() is null for non-success HTTP codes; onLoginSuccess turns that into
                    // the generic invalid-credentials toast.
                    ValidateResponse data = response.body();
                    Util.removeProgressDialog();
                    onLoginSuccess(data, loginID, password);
                }

                @Override
                public void onFailure(Call<ValidateResponse> call, Throwable t) {
                    Util.removeProgressDialog();
                    // On a transport failure only the exception message is shown, and the login
                    // ends here.
                    wsObj.displayMessage(null, t.getMessage(), Toast.LENGTH_LONG);
                }
            });

        }
    }

    private void onLoginSuccess(ValidateResponse data, String loginID, String buyerpassword) {
        // The status is matched case-insensitively; any other status falls through to the server
        // message or the generic toast.
        if (data != null && data.getStatus().equalsIgnoreCase("success")) {
            // The user ID text becomes loginResult; for example "42" gives 42 and later the
            // success branch of onFinalData, while "-2" gives the pending-approval branch.
            loginResult = Integer.parseInt(data.getData().getUserId());
            Util.setLoginData(data, buyerpassword);

            // The whole response is serialised back to JSON and stored with the entered
            // credentials through Util.
            Util.saveLoginDataOffline(loginID, buyerpassword, new Gson().toJson(data));

            // Any difference between the server's config version and the one in the database
            // triggers a fetch, for example server "5" against stored 4 (a lower number fetches
            // too). A non-numeric version throws, is caught, and login continues without fetching.
            if (data.getCurrentClientConfigVersion() != null) {
                try {
                    int mCurrentVersion = Integer.parseInt(data.getCurrentClientConfigVersion());

                    if (mCurrentVersion != dbHelper.getConfigVersion())
                        getLatestConfigs(data, loginID, buyerpassword);
                    else
                        onFinalData(data, loginID, buyerpassword);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFinalData(data, loginID, buyerpassword);
                }
            } else
                onFinalData(data, loginID, buyerpassword);

        } else if (data != null && data.getMessage() != null) {
            // A failed status with a message shows the server's text; a null response or a missing
            // message falls back to the generic text.
            Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, "Invalid Username/Password", Toast.LENGTH_SHORT).show();
    }

    private void onFinalData(ValidateResponse data, String loginID, String buyerpassword) {
        try {
            // On success the ID is saved from the static field's current text, not from the
            // loginID parameter, together with the entered password, before any routing.
            if (loginResult > 0) {
                PreferenceManager.setUserPreference(this, "loginid",Login.loginID.getText().toString());
				PreferenceManager.setUserPreference(this, "password", buyerpassword);
                    // A "PwdReset" buyer status keeps the user on this screen with the
                    // change-password dialog. changePassword later runs validateLogin again with
                    // the new password.
                    if (AppProperty.buyerstatus.equalsIgnoreCase("PwdReset")) {

                        showChangePasswordDialog();


                    } else {
                        if (isFromCart) {
                            // Coming from sign-up inside the cart flow, the cached home and cart
                            // fragments and all session lists are cleared, and MainActivity is
                            // restarted with CLEAR_TOP and NEW_TASK. This branch does not call
                            // finish().
                            if (isFromSignUp) {
                                MainActivity.fragment_home = null;
                                MainActivity.queryCartFragment = null;
                                refreshData();
                                Intent intent;
                                if (!ClientConfig.merchantPath.equalsIgnoreCase("3E"))
                                    intent = new Intent(this, MainActivity.class);
                                else
                                    intent = new Intent(this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            } else {
                                // Coming from the cart alone, loadOrders rebuilds the cart and
                                // finishes with RESULT_OK for the caller.
                                loadOrders();
                            }
                        } else {

                            // The normal path clears session caches, opens MainActivity and
                            // finishes Login, so Back does not return here.
                            refreshData();
                            Intent intent;
                            if (!ClientConfig.merchantPath.equalsIgnoreCase("3E"))
                                intent = new Intent(this, MainActivity.class);
                            else
                                intent = new Intent(this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            finish();
                        }

                    }
				} else {
					if (loginResult == -2) {
						// When loginVerifyCode is off, the user only sees the pending-approval
						// message. When it is on, the server's login ID and the password are
						// stored in AppProperty for the verify screen that CustomerDetails opens
						// with the "verify" extra.
						if (!ClientConfig.loginVerifyCode) {
							wsObj.displayMessage(
									Login.loginID,
									"Thank you for registering with us! Your approval is pending with the admin and will be confirmed shortly",
									Toast.LENGTH_LONG);
						} else {
                            AppProperty.buyerLoginID = data.getData().getLoginId();
                            AppProperty.buyerpassword = buyerpassword;
							Intent verifyCode = new Intent(this,
									CustomerDetails.class);
							verifyCode.putExtra("verify", true);
							startActivity(verifyCode);
							overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
						}
					} else {
						// Any other result, such as 0, counts as wrong credentials.
						wsObj.displayMessage(Login.loginID, "Invalid ID / Password!",
								Toast.LENGTH_LONG);
					}
				}

		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back sends the user to the home screen instead of to a previous activity. The event is
		// still passed on to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }

		return super.onKeyDown(keyCode, event);
	}

    /**
     * Called from ChangePasswordFragment once both password fields match; without internet only a
     * message is shown.
     */
    public void changePwd() {
        if (wsObj.isInternetOn()) {
            new changePassword().execute();
        } else
            wsObj.displayMessage(loginID,
                    "Internet connection Not Available, Please Try Again Later",
                    Toast.LENGTH_LONG);
    }

    public class changePassword extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(Login.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The reset matters: if changePasswordRequest throws, loginResult stays 0 and the
                // user sees "Login Error!" instead of a stale user ID being read as success.
                loginResult = 0;
                loginResult = wsObj.changePasswordRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Util.removeProgressDialog();

                // The socketException flag is checked first; when set, the connection error is
                // shown whatever loginResult holds.
                if (!AppProperty.socketException) {
                    if (loginResult == -1)
                        wsObj.displayMessage(loginID, "Error updating Password",
                                Toast.LENGTH_LONG);
                    else if (loginResult > 0) {
                        wsObj.displayMessage(loginID,
                                "Password changed Successfully!",
                                Toast.LENGTH_LONG);
						// On success the confirmed password goes into the login field, the dialog
						// closes, and validateLogin runs so the new password is used and, on
						// success, saved.
						password.setText(AppProperty.confirmPwd);
						ChangePasswordFragment.dismissDialog();
						validateLogin();
					} else {
						wsObj.displayMessage(loginID, "Login Error!",
								Toast.LENGTH_LONG);
					}
				} else {
					wsObj.displayMessage(loginID, MessageList.msgErrorinConn,
							Toast.LENGTH_LONG);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	void showChangePasswordDialog() {
		// Create the fragment and show it as a dialog.
		DialogFragment newFragment = ChangePasswordFragment
				.newInstance("Alert");
		FragmentManager fragmentManager = getFragmentManager();
		newFragment.show(fragmentManager, "dialog");
    }

    /**
     * Collects a new password twice and hands it to the hosting Login through changePwd.
     */
    public static class ChangePasswordFragment extends DialogFragment {

        /**
         * Holds only the most recently created instance, so the static dismissDialog can close it
         * from changePassword without a reference.
         */
        static ChangePasswordFragment frag;
        public static ChangePasswordFragment newInstance(String title) {
            frag = new ChangePasswordFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            return frag;
        }
        public static void dismissDialog(){
            if (frag != null)
                frag.dismiss();
        }

        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            LayoutInflater factory = LayoutInflater.from(getActivity());
            final LinearLayout userDetailDailogView;
            final EditText newPwd, confirmPwd, loginIdView;
            Button submit;


            final Typeface font;
            userDetailDailogView = (LinearLayout) factory.inflate(
					R.layout.changepassword, null);
            loginIdView = (EditText) userDetailDailogView
                    .findViewById(R.id.loginID);
            newPwd = (EditText) userDetailDailogView.findViewById(R.id.newpwd);
            confirmPwd = (EditText) userDetailDailogView
                    .findViewById(R.id.confirmpwd);
            submit = (Button) userDetailDailogView.findViewById(R.id.submit);
            // Pre-filled from AppProperty.buyerLoginID.
            loginIdView.setText(AppProperty.buyerLoginID);


            // get root view and set font for all the widgets under it
            font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup myContainer = userDetailDailogView.findViewById(R.id.mylayout);
            wsObj.setFont(myContainer, font);
            try {
                Typeface font1 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                submit.setTypeface(font1);
                newPwd.setTypeface(font1);
                confirmPwd.setTypeface(font1);

            } catch (Exception e) {
                e.printStackTrace();
            }

            submit.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // Both values are trimmed and stored in static AppProperty fields before
                    // comparing. Two empty fields are equal and so also reach changePwd.
                    AppProperty.newPwd = newPwd.getText().toString().trim();

                    AppProperty.confirmPwd = confirmPwd.getText().toString()
                            .trim();
                    if (AppProperty.newPwd.equals(AppProperty.confirmPwd)) {

                        ((Login) getActivity()).changePwd();
                    } else {
                        Toast.makeText(UILApplication.getAppContext(),
                                "Passwords do not Match!!", Toast.LENGTH_SHORT)
                                .show();
                    }

                }
            });

            AlertDialog.Builder builder;
            AlertDialog customDialog;
            // From API 21 the Material light alert theme is used; older devices get the default
            // builder theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setView(userDetailDailogView);
            customDialog = builder.create();
            return customDialog;
        }
    }

    /**
     * The reference is kept in a field so forgotPassword can dismiss the dialog after a successful
     * reset.
     */
    void showForgotPasswordDialog() {
        // Create the fragment and show it as a dialog.
        forgotPasswordFragment = ModifyFragment
                .newInstance("Alert");
        FragmentManager fragmentManager = getFragmentManager();
        forgotPasswordFragment.show(fragmentManager, "dialog");
    }

    // ################################# Modify Password Dialog start

    public static class ModifyFragment extends DialogFragment {
        public static ModifyFragment newInstance(String title) {
            ModifyFragment frag = new ModifyFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            frag.setArguments(args);
            return frag;
        }

        @SuppressLint("InflateParams")
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            LayoutInflater factory = LayoutInflater.from(getActivity());
            final LinearLayout userDetailDailogView;
            final EditText buyerMobileNumber;
            Button submit;
            Button cancel;
            userDetailDailogView = (LinearLayout) factory.inflate(
                    R.layout.forgotpassword, null);
            buyerMobileNumber = (EditText) userDetailDailogView
                    .findViewById(R.id.buyerfpMobile);
            cancel = (Button) userDetailDailogView.findViewById(R.id.Cancel);
            submit = (Button) userDetailDailogView.findViewById(R.id.submit);
            try {
                // get root view and set font for all the widgets under it
                Typeface font1 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup myContainer = userDetailDailogView.findViewById(R.id.mylayout);
                wsObj.setFont(myContainer, font1);
                font1 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                cancel.setTypeface(font1);
                submit.setTypeface(font1);
                buyerMobileNumber.setTypeface(font1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            submit.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Input shorter than 10 characters is rejected, for example "98765". Any text
                    // of 10 or more characters passes, since only the length is checked.
                    if (buyerMobileNumber.getText().toString().equals("")
                            || buyerMobileNumber.getText().toString().length() < 10) {
                        wsObj.displayMessage(null, "Invalid Mobile Number", 2);
                    }
                    else {
                        // The number is stored in the static AppProperty.buyerfploginid before
                        // allowModify starts the request.
                        AppProperty.buyerfploginid = buyerMobileNumber.getText()
                                .toString();
                        ((Login) getActivity()).allowModify();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            AlertDialog.Builder builder;
            AlertDialog customDialog;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setView(userDetailDailogView);
            customDialog = builder.create();
            return customDialog;
        }
    }

    // ################################# Modify Password Dialog Ends
    public void allowModify() {
        // Only starts the forgotPassword task when internet is available; otherwise a message is
        // shown and the dialog stays open.
        if (wsObj.isInternetOn()) {
            new forgotPassword().execute();
        } else
            wsObj.displayMessage(loginID,
                    "Internet connection Not Available, Please Try Again Later",
                    Toast.LENGTH_LONG);
    }

    class forgotPassword extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(Login.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The boolean outcome is kept in a field because this task returns no value to
            // onPostExecute.
            resultforQuery = wsObj.forgotPassword();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Util.removeProgressDialog();
            // The connection-error flag wins over the result; a true result dismisses the stored
            // dialog, and a false one shows a centred invalid-number toast.
            if (AppProperty.socketException)
                wsObj.displayMessage(loginID, MessageList.msgErrorinConn,
                        Toast.LENGTH_LONG);
            else if (resultforQuery) {
                Toast.makeText(
                        Login.this,
                        "An OTP has been sent to your Mobile Number, Kindly Login with the new password",
                        Toast.LENGTH_LONG).show();
                forgotPasswordFragment.dismiss();
            } else {
                Toast toast = Toast.makeText(
                        Login.this,
                        "Invalid Mobile Number",
                        Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0,0);
                toast.show();
            }
        }
    }

	/**
	 * Returns null when the package manager cannot find this package; callers must handle that.
	 */
	private PackageInfo getPackageInfo() {
		PackageInfo pi = null;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return pi;
	}

	/**
	 * Empties the session caches for cart, products, categories, departments and promos before a
	 * fresh MainActivity starts. It clears AppProperty.logout so later launches may auto-login
	 * again, then saves the user profile.
	 */
	private void refreshData() {
        AppProperty.orderedCart.clear();
        QueryCartFragment.itemData.clear();
        AppProperty.nextaurantCartData.clear();
        Constants.productsnew.clear();
        Constants.productsToDisplay.clear();
        AppProperty.logout = false;
		AppProperty.mCategoryList.clear();
        AppProperty.departments.clear();
		AppProperty.mSubCategoryList.clear();
        AppProperty.promos.clear();
        PreferenceManager.saveUserProfile();
    }

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * This method is used to send track pages to the google server.
	 */
	private void sendScreenName(String scr) {
		mTracker.setScreenName(scr);

		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}


	/**
	 * Sends an analytics event whose category is actName and whose action is event.
	 */
	public void sendEvent(String event, String actName) {

		mTracker.send(new HitBuilders.EventBuilder().setCategory(actName)
				.setAction(event).build());
	}

	/**
	 * Does nothing when the database has no cart rows, so Login stays open. When orders are
	 * already in memory it just finishes with RESULT_OK; otherwise LoadCartData rebuilds them
	 * first.
	 */
	private void loadOrders() {
		try {
            dbHelper=new DatabaseHelper(this);
            if(dbHelper.getCartCount()>0) {
                if (AppProperty.orderedCart.size() < 1)

                    new LoadCartData().execute();
                else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        } catch (Exception e) {
		    e.printStackTrace();
        }


	}

    /**
     * Fetches fresh product data for every product in the stored orders, recomputes each cart
     * line's prices and amount, and writes the orders back to the database and to
     * AppProperty.orderedCart.
     */
    public class LoadCartData extends AsyncTask<Void, Void, Void> {
        int count = 0;

        @SuppressLint("UseSparseArrays")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Util.showProgressDialog(Login.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                dbHelper = new DatabaseHelper(Login.this);
                // The return value of getCartData decides whether any product lookup is made. The
                // loops below then read AppProperty.orderedCart.
                count = dbHelper.getCartData();

                if (count > 0) {
                    Constants.cart_products.clear();
                    String strItemIdsInCart = "";
                    if (AppProperty.orderedCart.size() > 0) {
                        // Collects each distinct product ID across all orders in first-seen order.
                        // For example, orders holding products 5,7 and 7,9 give 5,7,9.
                        ArrayList<String> strItemId = new ArrayList<String>();
                        for (int y = 0; y < AppProperty.orderedCart.size(); y++) {
                            int key = AppProperty.orderedCart.keyAt(y);
                            OrderedCart orderedCart = AppProperty.orderedCart.get(key);


                            for (int x = 0; x < orderedCart.getCarts().size(); x++) {
                                if (!strItemId.contains(String.valueOf(orderedCart
                                        .getCarts().get(x).getCartProductId())))
                                    strItemId.add(String.valueOf(orderedCart
                                            .getCarts().get(x).getCartProductId()));
                            }
                        }


                        // Joins the IDs with commas, so the example becomes "5,7,9" for a single
                        // request.
                        for (String str : strItemId) {
                            if (strItemIdsInCart.isEmpty()) {
                                strItemIdsInCart = str;
                            } else {
                                strItemIdsInCart = strItemIdsInCart + "," + str;
                            }
                        }


                        if (!strItemIdsInCart.isEmpty()) {
                            // onPostExecute then reads the loaded products from
                            // Constants.productsToDisplay and their price rows from
                            // Constants.productData.
                            wsObj.getAllProductsByIds(strItemIdsInCart);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The result is set and finish() is requested before the rebuild; the remaining work
            // still runs to the end on the main thread.
            setResult(RESULT_OK);
            finish();
            Util.removeProgressDialog();
            AppProperty.orderedLoadCart.clear();
            // Each loaded product's display price is written into the stored orders first.
            for (Product loadProduct : Constants.productsToDisplay) {
                dbHelper.updateOrderPrice(String.valueOf(loadProduct.getProductId()),loadProduct.getPriceToShow());
            }

            // Each order is rebuilt under its key, keeping its tax type, into a new list of carts.
            for (int x = 0; x < AppProperty.orderedCart.size(); x++) {
                int key = AppProperty.orderedCart.keyAt(x);
                OrderedCart orderedCart = AppProperty.orderedCart.get(key);
                ArrayList<Cart> carts = new ArrayList<Cart>();
                float sum = 0;
                for (Cart cart : orderedCart.getCarts()) {
                    ArrayList<ProductData> productData = null;
                    for (Product loadProduct : Constants.productsToDisplay) {
                        // A product's price rows are copied only when its ID matches the cart
                        // line. The inner loop then keeps only the row whose ID equals the cart's
                        // data ID.
                        if (cart.getCartProductId() == loadProduct.getProductId() && Constants.productData.get(loadProduct.getProductId()) != null) {
                            productData = new ArrayList<ProductData>(Constants.productData.get(loadProduct.getProductId()));
                        }
                        if (productData != null && cart.getCartProductId() == loadProduct.getProductId()) {
                                for (int j = 0; j < productData.size(); j++) {
                                    if (productData.get(j).getId() != cart.getCartDataId())
                                        continue;

                                    try {
                                        // A zero price is stored as an empty string and any other
                                        // price as formatted text; a failure while formatting also
                                        // leaves it empty. The same rule repeats for prices 2 to
                                        // 7.
                                        if (productData.get(j).getPrice1() == 0 && productData.get(j).getPrice1() == 0 && productData.get(j).getPrice1() == 0)
                                            cart.setCartPrice1("");
                                        else
                                            cart.setCartPrice1(Util.formater.format(productData.get(j).getPrice1()));
                                    } catch (Exception e) {
                                        cart.setCartPrice1("");
                                    }

                                    try {
                                        if (productData.get(j).getPrice2() == 0 && productData.get(j).getPrice2() == 0 && productData.get(j).getPrice2() == 0)
                                            cart.setCartPrice2("");
                                        else
                                            cart.setCartPrice2(Util.formater.format(productData.get(j).getPrice2()));
                                    } catch (Exception e) {
                                        cart.setCartPrice2("");
                                    }

                                    try {
                                        if (productData.get(j).getPrice3() == 0 && productData.get(j).getPrice3() == 0 && productData.get(j).getPrice3() == 0)
                                            cart.setCartPrice3("");
                                        else
                                            cart.setCartPrice3(Util.formater.format(productData.get(j).getPrice3()));
                                    } catch (Exception e) {
                                        cart.setCartPrice3("");
                                    }

                                    try {
                                        if (productData.get(j).getPrice4() == 0 && productData.get(j).getPrice4() == 0 && productData.get(j).getPrice4() == 0)
                                            cart.setCartPrice4("");
                                        else
                                            cart.setCartPrice4(Util.formater.format(productData.get(j).getPrice4()));
                                    } catch (Exception e) {
                                        cart.setCartPrice4("");
                                    }

                                    try {
                                        if (productData.get(j).getPrice5() == 0 && productData.get(j).getPrice5() == 0 && productData.get(j).getPrice5() == 0)
                                            cart.setCartPrice5("");
                                        else
                                            cart.setCartPrice5(Util.formater.format(productData.get(j).getPrice5()));
                                    } catch (Exception e) {
                                        cart.setCartPrice5("");
                                    }

                                    try {
                                        if (productData.get(j).getPrice6() == 0 && productData.get(j).getPrice6() == 0 && productData.get(j).getPrice6() == 0)
                                            cart.setCartPrice6("");
                                        else
                                            cart.setCartPrice6(Util.formater.format(productData.get(j).getPrice6()));
                                    } catch (Exception e) {
                                        cart.setCartPrice6("");
                                    }

                                    try {
                                        if (productData.get(j).getPrice7() == 0 && productData.get(j).getPrice7() == 0 && productData.get(j).getPrice7() == 0)
                                            cart.setCartPrice7("");
                                        else
                                            cart.setCartPrice7(Util.formater.format(productData.get(j).getPrice7()));
                                    } catch (Exception e) {
                                        cart.setCartPrice7("");
                                    }



                                        // The line amount uses price 1 only. For example, price 1
                                        // "12.50" with quantity "3" gives 37.5 before formatting,
                                        // and an empty price 1 gives 0.
                                        String price = cart.getCartPrice1();
                                        sum = 0;
                                        if (!price.equals("")) {
                                            sum = Float.parseFloat(price) * Integer.parseInt(cart.getCartQty());
                                        }
                                    cart.setCartAmount(Util.formater.format(sum));
                                }

                            }
                        }

                    // productInfo is replaced with the growing list after each line, so when the
                    // loop ends it holds every cart of this order.
                    carts.add(cart);
                    AppProperty.productInfo.put(key, carts);
                }
                // The key is stored as its decimal text, for example 12 as "12". The in-memory
                // entry is then replaced by a new OrderedCart built from the refreshed carts.
                dbHelper.updateData(String.format("%d", key),0, AppProperty.productInfo.get(key));
                // store the updated value in session
                AppProperty.orderedCart.remove(key);
                AppProperty.orderedCart.put(key, new OrderedCart(carts, orderedCart.getTaxType()));

            }
            // Reloads the cart rows from the database after all orders have been written back.
            dbHelper.getCartData();
        }

    }

    @Override
    protected void grandPermission(int requestCode, boolean isGranted) {

        // Only a grant for request 1220 resumes the login; a denial leaves the screen as it is.
        if (isGranted && requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {

            validateLogin();
        }
    }



    /**
     * The same listener handles OK and Cancel, so it must tell them apart by the button argument
     * it receives.
     */
    public void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new AlertDialog.Builder(Login.this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setMessage(message)
                    .setPositiveButton("OK", okListener)
                    .setNegativeButton("Cancel", okListener)
                    .create()
                    .show();
        } else {
            new AlertDialog.Builder(Login.this)
                    .setMessage(message)
                    .setPositiveButton("OK", okListener)
                    .setNegativeButton("Cancel", okListener)
                    .create()
                    .show();
        }


    }

    public class verifyMerchant extends AsyncTask<Void,Void,Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... arg0) {

            // An exception in the version request leaves the result false, which onPostExecute
            // reports as a connection error.
            Boolean result = false;
            try {
                result = wsObj.getLatestAppVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }




        protected void onPostExecute(Boolean resultForCategories) {
            super.onPostExecute(resultForCategories);


            try {
                if (!resultForCategories) {
                    showToast(MessageList.msgErrorinConn);
                }

                else {
                    // The update dialog opens only when the request succeeded and
                    // AppProperty.updateAvailable is set.
                    if (AppProperty.updateAvailable)
                        updateApp();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void updateApp() {

        if (AppProperty.updateAvailable) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                alert = new AlertDialog.Builder(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                alert = new AlertDialog.Builder(mContext);
            }


            alert.setTitle("New Version Available");
            alert.setMessage("Kindly update the application");
            // The dialog cannot be dismissed by touching outside it or by Back. When forcedUpdate
            // is set, no Cancel button is added, so opening the store is the only choice.
            alert.setCancelable(false);

            alert.setPositiveButton(MessageList.msgUpdateMrkt,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            try {
                                Intent marketStore =
                                        new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(ClientConfig.playStorePath));
                                // Request code 1 is what onActivityResult checks, so the version
                                // check runs again after returning from the store and shows the
                                // dialog again if the app is still out of date.
                                startActivityForResult(marketStore, 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

            if (!AppProperty.forcedUpdate)
                alert.setNeutralButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // Canceled.
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });

            alert.show();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {



        // Only returns from the store page (request 1) repeat the version check, and only when
        // online.
        if (requestCode == 1) {
            if (wsObj.isOnline())
                new verifyMerchant().execute();
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    public void doPositiveClick() {
        // args is a new empty Bundle, so getInt returns its default 0, and that dialog ID is
        // passed to MainActivity when an instance exists. The version check then runs again if
        // online.
        Bundle args = new Bundle();
        if (MainActivity.activity != null) {
            try {
                MainActivity.activity.dismissDialog(args.getInt("title", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (wsObj.isOnline())
            new verifyMerchant().execute();

    }

    private void getLatestConfigs(final ValidateResponse data, final String loginId, final String passWord) {
        // Config comes from a separate base domain, requested with the lower-cased merchant path
        // and the fixed arguments "0" and "client".
        APIInterface apiService = APIClient.getClient(APIClient.BASE_DOMAIN_CONFIG).create(APIInterface.class);
        Call<ConfigResponse> call = apiService.getConfig(ClientConfig.merchantPath.toLowerCase(),"0","client");
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                ConfigResponse configResponse = response.body();

                if (configResponse != null) {
                    // Only a "success" status with a non-empty message is parsed with Gson into
                    // Config. The parsed entries and version are stored in the database only when
                    // the entry list is not empty.
                    if (configResponse.getStatus().equalsIgnoreCase("success")) {

                        if (configResponse.getMessage() != null && !configResponse.getMessage().isEmpty()) {
                            Gson gson = new Gson();
                            Config config = gson.fromJson(configResponse.getMessage(), Config.class);

                            if (!config.getConfig().isEmpty())
                                dbHelper.insertConfig(config.getConfig(), config.getVersion());
                        }
                    }
                    // configActivated runs whether the body was usable or null, and onFinalData
                    // follows, so login still completes when no new config arrives.
                    configActivated();
                } else
                    configActivated();

                onFinalData(data, loginId, passWord);
            }

            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {
                // A failed config request does not block login: configActivated runs and routing
                // continues with the response already received.
                configActivated();

                onFinalData(data, loginId, passWord);
            }
        });
    }

}
