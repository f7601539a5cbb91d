/*
 * Lists the user's notification messages in a grid and lets the user download a message's
 * attachment. When the device is online, LoadMessages calls wsObj.getAllMessages in the background
 * and then reads the parallel lists in Constants. These hold text, date, attachment id, image URL,
 * read status and ids, all indexed by the same position. After a successful load, every message id
 * is stored as seen in shared preferences and AppProperty.messageCount is reset. MessageAdapter,
 * wrapped in a swing-in animation adapter, binds one row per message. Tapping a row's attachment
 * icon starts DownloadFileFromURL, which writes the file under Util.FILE_PATH while showing
 * percent progress in pDialog.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MessageFragment extends Fragment {

    /**
     * The inflated fragment layout, which init and its view lookups depend on.
     */
    View view;
    WebServices wsObj = new WebServices();
    /**
     * Opened in init from the static MainActivity.activity, not from this fragment's host.
     */
    SharedPreferences myPrefs;
    GridView listView;
    /**
     * Shared by one download's onPreExecute, onProgressUpdate and onPostExecute; each new download
     * replaces it.
     */
    private ProgressDialog pDialog;
    /**
     * Built in init before any adapter exists, so getView can always use it.
     */
    private DisplayImageOptions options;

    public MessageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run after inflation because it searches the new view.
        view = inflater.inflate(R.layout.fragment_messages, container, false);

        init();
        return view;
    }

    private void init() {

        // Used later to record seen message ids.
        myPrefs = MainActivity.activity.getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);

        if (!AppProperty.screenShotAllowed) {
            try {
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
            ViewGroup mylayout = (ViewGroup) view.findViewById(R.id.mylayout);
            wsObj.setFont(mylayout, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainActivity.setTitle("Messages");

        // The toolbar row is hidden while messages show; onStop restores the action bar, not this
        // row.
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);

        listView = (GridView) view.findViewById(R.id.main_gv1);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        // Nothing is loaded offline; the grid then stays without an adapter.
        if (wsObj.isInternetOn()) {
            new LoadMessages().execute();
        } else {
            Toast.makeText(getActivity(), "Internet connection Not Available, Please Try Again Later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStop() {
        // Shows the action bar again if it was hidden while this fragment was visible.
        if (MainActivity.actionBar != null) {
            if (!MainActivity.actionBar.isShowing()) {
                MainActivity.actionBar.show();
            }
        }
        super.onStop();
    }

    /**
     * Loads messages off the UI thread and fills the grid on completion.
     */
    public class LoadMessages extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown through Util and removed through Util.removeProgressDialog in onPostExecute.
            Util.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... Params) {
            try {
                // Failures are only logged here; onPostExecute decides what to show from
                // AppProperty.socketException and the list sizes.
                wsObj.getAllMessages();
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
                // A socket failure wins over any list content.
                if (AppProperty.socketException) {
                    Toast.makeText(getActivity(), "Internet Connection not Available", Toast.LENGTH_SHORT).show();
                } else {
                    // An empty message list gives the "No Messages Found" toast and leaves the
                    // grid unset.
                    if (Constants.notificationMessages.size() > 0) {

                        // Iterates the id list, not the text list. Each id becomes a key such as
                        // "msg42" set to true, and each write is applied on its own.
                        for (int i = 0; i < Constants.notificationMessagesID.size(); i++) {
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.putBoolean("msg" + Constants.notificationMessagesID.get(i), true);
                            editor.apply();
                        }

                        MessageAdapter adapter = new MessageAdapter();
                        // The animation adapter needs its AbsListView before it is set on the
                        // grid.
                        SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter);
                        swingBottomInAnimationAdapter.setAbsListView(listView);
                        listView.setAdapter(swingBottomInAnimationAdapter);
                        // Resets the unread counter once messages are shown.
                        AppProperty.messageCount = 0;
                    } else {
                        Toast.makeText(getActivity(), "No Messages Found", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Binds rows from the static Constants lists by position. getItem returns null, so callers
     * work only with positions.
     */
    public class MessageAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // The count comes from the text list alone; the date, attachment, image and status
            // lists must be at least as long for getView to bind each row.
            return Constants.notificationMessages.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and given fonts only when there is no recycled view; a
            // recycled row reuses its holder from the tag.
            if (convertView == null) {
                LayoutInflater inflater = MessageFragment.this.getActivity().getLayoutInflater();

                convertView = inflater.inflate(R.layout.main_rows, parent, false);

                WebServices wsObj = new WebServices();
                try {
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    ViewGroup mylayout = (ViewGroup) convertView.findViewById(R.id.mylayout);
                    wsObj.setFont(mylayout, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder = new ViewHolder();
                holder.message = (TextView) convertView.findViewById(R.id.main_rows_tv1);
                holder.date = (TextView) convertView.findViewById(R.id.main_rows_tv2);
                holder.new_msg_tv = (TextView) convertView.findViewById(R.id.new_message_tv);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.mylayout);
                holder.messageIv = convertView.findViewById(R.id.main_rows_img1);
                holder.attachmentIv = convertView.findViewById(R.id.attachment_iv);
                convertView.setTag(holder);

                // Sets the typeface directly on the three text views as well as through setFont
                // above.
                try {
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    holder.message.setTypeface(typeface);
                    holder.new_msg_tv.setTypeface(typeface);
                    holder.date.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Binding runs in one try block; a missing list entry leaves the row partly bound but
            // it is still returned.
            try {
                holder.message.setText(Constants.notificationMessages.get(position));
                holder.date.setText(Constants.notificationMessagesDate.get(position));
                // An empty attachment id hides the download icon.
                if (!Constants.notificationMessagesAttachment.get(position).isEmpty())
                    holder.attachmentIv.setVisibility(View.VISIBLE);
                else
                    holder.attachmentIv.setVisibility(View.GONE);

                // A non-empty image URL is loaded with options, which show ic_error while loading
                // and on failure; an empty one hides the image.
                if (!Constants.notificationMessagesImage.get(position).isEmpty()) {
                    holder.messageIv.setVisibility(View.VISIBLE);
                    BaseActivity.imageLoader.displayImage(Constants.notificationMessagesImage.get(position), holder.messageIv, options);
                } else
                    holder.messageIv.setVisibility(View.GONE);

                // The listener is reassigned on every bind, so a recycled row downloads the
                // attachment of its current position. The file name is the current milliseconds
                // plus ".jpg", for example 12345 gives "12345.jpg".
                holder.attachmentIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Offline, the no-connection message is shown over the grid and no task
                        // starts.
                        if (wsObj.isOnline()) {

                            new DownloadFileFromURL().execute(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/DownloadAttachment?attachmentId="
                                    + Constants.notificationMessagesAttachment.get(position), String.valueOf(System.currentTimeMillis() + ".jpg"));
                        } else {
                            wsObj.displayMessage(listView, MessageList.msgNoInternetConn, Toast.LENGTH_SHORT);
                        }
                    }
                });

                // Context.getDrawable needs Lollipop, so older devices skip this block. Both
                // branches use the same background, and only the "new" label differs: it is
                // visible when the status entry is false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        if (!Constants.notificationMessagesStatus.get(position)) {

                            try {
                                holder.layout.setBackground(UILApplication.getAppContext().getDrawable(R.drawable.card6));
                                holder.new_msg_tv.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                holder.new_msg_tv.setVisibility(View.GONE);
                                holder.layout.setBackground(UILApplication.getAppContext().getDrawable(R.drawable.card6));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }


    }

    /**
     * params[0] is the download URL and params[1] the file name. It returns null on success and
     * the exception text on failure, which onPostExecute uses to pick the message.
     */
    public class DownloadFileFromURL extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setTitle("Downloading attachment");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(params[0]);
                // The connection is opened only to learn the content length, which is -1 when
                // unknown.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100% progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                try {
                    // The target directory is created first; if that fails, opening the output
                    // stream below throws and the task reports failure.
                    File wallpaperDirectory = new File(Util.FILE_PATH);
                    wallpaperDirectory.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The body is read through a second stream from the URL, buffered 8192 bytes at a
                // time.
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream(Util.FILE_PATH + params[1]);

                byte data[] = new byte[1024];

                long total = 0;

                // Progress is published only when the length is known. For 2048 bytes, after the
                // first 1024 bytes total is 1024 and the progress is 1024*100/2048 = 50. total is
                // long, so total*100 cannot overflow int.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Closes whatever stayed open when an exception skipped the closes above; a second
                // close after a normal run is caught and ignored.
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
            }


        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();
            // A non-null result carries the exception text, so it means failure; null means the
            // file was written.
            if (file_url != null) {
                wsObj.displayMessage(listView, "Download failed, Please Try Again Later", Toast.LENGTH_SHORT);
            } else {
                wsObj.displayMessage(listView, "Downloaded successfully in storage/" + ClientConfig.folderName, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip the lookups.
     */
    static class ViewHolder {
        TextView message;
        TextView date;
        TextView new_msg_tv;
        LinearLayout layout;
        ImageView messageIv, attachmentIv;

    }
}
