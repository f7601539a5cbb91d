/*
 * Binds a list of chat messages to list rows, drawing each as a user or agent bubble and filling
 * it by message type: text, HTML, voice with a seek bar, picture, or fallback text. getView reuses
 * rows through a MessageViewHolder kept as the view tag, resets the shared child views, then shows
 * only what the type needs. Pictures go through loadImage, which posts an ImageLoadTask to the
 * host activity's UI thread. Theme styles, icons, labels and size limits are resolved once in the
 * constructor and read on every bind.
 */
package com.ralrolor.hotline.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordemex.konotor.asynctask.image.ImageCacheParams;
import com.tordemex.konotor.asynctask.image.ImageFetcher;
import com.tordemex.konotor.common.ErrorLogger;
import com.tordemex.konotor.common.KonotorState;
import com.tordemex.konotor.model.Message;
import com.pellaro.digitalcatalogue.R;
import com.ralrolor.hotline.activity.ArticleDetailActivity;
import com.ralrolor.hotline.common.HotlineConfig2;
import com.ralrolor.hotline.common.ViewUtils;
import com.ralrolor.hotline.listener.LoadStateListener;
import com.ralrolor.hotline.tasks.VoiceTask;
import com.ralrolor.hotline.util.DisplayUtils;
import com.ralrolor.hotline.util.Logger;
import com.ralrolor.hotline.util.StringUtils;
import com.ralrolor.hotline.util.ThemeUtils;
import com.ralrolor.hotline.util.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class MessageAdapter extends BaseAdapter {
	public static final String TAG = "com.ralrolor.hotline.adapter.i";
	private final List<Message> messages;
	private final LayoutInflater inflater;
	private Map<String, String> aliasMap = new HashMap<String, String>();
	private Drawable pendingIcon = null;
    private Drawable sentIcon = null;
	/**
	 * Voice tasks keyed by message alias; a voice row attaches its seek bar to a task's player
	 * only when that alias is also the one recorded as playing.
	 */
	final HashMap<String, VoiceTask> voiceTasks = new HashMap<String, VoiceTask>();

	private final boolean agentAvatarEnabled;
	final Context context;
	private final HotlineConfig2 appConfig;
	private Activity hostActivity;

	/**
	 * Upper limits for picture views, set in the constructor to 80% of screen width and 65% of
	 * screen height; resizeImage scales every picture to fit them.
	 */
	private int maxBubbleWidth;
	private int maxBubbleHeight;

	ImageFetcher imageLoader;
	/**
	 * Resource id of the themed agent avatar; 0 or less means none was resolved, and appIcon is
	 * used instead if it could be loaded.
	 */
	private int agentAvatarRes;
	private Drawable appIcon;
	private final String userTextStyle;
	private final String agentTextStyle;
	private final String userTimeStyle;
	private final String agentTimeStyle;
	private final int agentBubbleBg;
	private final int userBubbleBg;
	private final int bubbleMargin;
	private final String agentName;
	private final String deeplinkLabel;
    private final String deeplinkArticleLabel;

	/**
	 * Takes the list by reference and needs a non-null activity, because loadImage posts picture
	 * work to that activity's UI thread and voice seek bars are given it.
	 */
	public MessageAdapter(Context context, List<Message> messages, Activity activity) {
		this.context = context;
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
		this.appConfig = HotlineConfig2.getInstance(context.getApplicationContext());
		this.agentAvatarEnabled = appConfig.isAgentAvatarEnabled();
		this.hostActivity = activity;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		// Example: on a 1080 by 1920 screen the limits are 864 and 1248 pixels; the int cast drops
		// any fraction.
		maxBubbleWidth = (int) (screenWidth * 0.80f);
		maxBubbleHeight = (int) (screenHeight * 0.65f);

		Context appContext = context.getApplicationContext();
		ImageCacheParams fileCache = new ImageCacheParams(appContext, "k_cache");
		fileCache.setMemCacheSizePercent(appContext, 0.1F);
		imageLoader = new ImageFetcher(appContext, 300);
		imageLoader.addImageCache(fileCache);

		if (agentAvatarEnabled) {
			agentAvatarRes = ThemeUtils.resolveAttribute(context, R.attr.hotlineAvatarIcon, false);
			// With no themed avatar the application icon is loaded instead; if the package lookup
			// fails the error is only logged and appIcon stays null, so agent rows then show the
			// avatar view without an image set by this adapter.
			if (agentAvatarRes <= 0) {
				try {
					appIcon = context.getPackageManager().getApplicationIcon(context.getPackageName());
				} catch (PackageManager.NameNotFoundException e) {
					ErrorLogger.logException(e);
				}
			}
		}
		userTextStyle = ViewUtils.getStyleName(context, R.attr.hotlineUserMessageTextAppearance);
		agentTextStyle = ViewUtils.getStyleName(context, R.attr.hotlineAgentMessageTextAppearance);
		userTimeStyle = ViewUtils.getStyleName(context, R.attr.hotlineUserMessageTimeTextAppearance);
		agentTimeStyle = ViewUtils.getStyleName(context, R.attr.hotlineAgentMessageTimeTextAppearance);
		agentBubbleBg = ThemeUtils.resolveResourceId(context, R.attr.hotlineChatBubbleLeft);
		userBubbleBg = ThemeUtils.resolveResourceId(context, R.attr.hotlineChatBubbleRight);
		// Example: a 1080-pixel-wide screen gives 1080 / 12.5 = 86.4, stored as 86.
		bubbleMargin = (int) (DisplayUtils.getScreenWidth(context) / 12.5);
		Resources resources = context.getResources();
		sentIcon = resources.getDrawable(R.drawable.hotline_ic_message_status_sent);
		pendingIcon = resources.getDrawable(R.drawable.hotline_ic_message_status_pending);

		agentName = getAgentName(context);
		deeplinkLabel = resources.getString(R.string.hotline_label_deeplink);
        deeplinkArticleLabel = resources.getString(R.string.hotline_label_deeplink_article);
	}

	/**
	 * A positive article id opens ArticleDetailActivity with that id and flags marking a launch
	 * from the conversation; otherwise the action URL is opened with ACTION_VIEW carrying the
	 * marketing and conversation ids. Any exception, including a failed start when no activity
	 * handles the intent, is logged and swallowed.
	 */
	static void launchMessageAction(Context context, Message message) {
		try {
            long articleId = message.getArticleId();
            if (articleId > 0) {
                Intent intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("article_id", articleId);
                intent.putExtra("LAUNCHED_FROM_CONVERSATION", true);
                intent.putExtra("EVENT_LAUNCH_SOURCE", "deep_link");
                context.startActivity(intent);
            } else {
                Uri link = Uri.parse(message.getMessageActionUrl());
                if (link != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(link);
                    intent.putExtra("konotor_marketing_id", message.getMarketingId());
                    intent.putExtra("kon_conv_id", message.getHostConversationId());
                    context.startActivity(intent);
                }
            }
			// Runs after the launch on a new thread; if startActivity throws, control jumps to the
			// catch and this step is skipped.
			new Thread(new MessageActionTask(context, message)).start();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	/**
	 * Sets the view's layout size so a dx by dy picture fills the bubble limits at its own aspect
	 * ratio; smaller pictures are scaled up. The view must already have layout params, and getView
	 * passes only non-zero sizes.
	 */
	void resizeImage(ImageView image, int dx, int dy) {
		int thumbWidth;
		int thumbHeight;
		float aspectRatio = (float) dx / (float) dy;
		// Example with limits 864 by 1248: a 600 by 900 picture has ratio 0.667, so height 1248
		// gives width 832, which fits; a 900 by 1000 picture gives width 1123, so width drops to
		// 864 and height becomes 960.
		if (dy > dx) {
			// Height is bigger.
			thumbHeight = maxBubbleHeight;
			thumbWidth = (int) (thumbHeight * aspectRatio);
			if (thumbWidth > maxBubbleWidth) {
				// Exceeds max width:
				thumbWidth = maxBubbleWidth;
				thumbHeight = (int) (thumbWidth / aspectRatio);
			}
		} else {
			// Width is bigger:
			thumbWidth = maxBubbleWidth;
			// Also taken for square pictures, and it uses only the width limit: an 800 by 400
			// picture on an 864-pixel limit gets height 864 / 2 = 432.
			thumbHeight = (int) (thumbWidth / aspectRatio);
		}
		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.width = thumbWidth;
		params.height = thumbHeight;
		image.setLayoutParams(params);
	}

	private void hideProgress(ProgressBar bar) {
        bar.setVisibility(View.GONE);
	}

	/**
	 * Load-state callback for the image loader: shows the bar while loading and hides it on
	 * success or error. The bar is held weakly, so a pending load does not keep a row's bar
	 * reachable; get() may then return null, which goes to ViewUtils as is.
	 */
	class ProgressBarListener implements LoadStateListener {
		private WeakReference<ProgressBar> progressRef;

		ProgressBarListener(ProgressBar bar) {
			progressRef = new WeakReference<ProgressBar>(bar);
		}

		@Override
		public void hideLoader() {
			ViewUtils.hideProgressBar(progressRef.get());
		}

		@Override
		public void showLoader() {
			ViewUtils.showProgressBar(progressRef.get());
		}

		@Override
		public void showLoaderError() {
			ViewUtils.hideProgressBar(progressRef.get());
		}
	}


	/**
	 * Adds the standard web, email, phone and map links, then, only if the config supplies both a
	 * regex and a scheme, also links matches of that pattern with the scheme prefixed.
	 */
	private void linkifyText(TextView text) {
		Linkify.addLinks(text, Linkify.ALL);
		text.setMovementMethod(LinkMovementMethod.getInstance());

		String linkPattern = appConfig.getLinkifyPattern();
		String linkReplacement = appConfig.getLinkifyScheme();

		if (!StringUtils.isEmpty(linkPattern)
				&& !StringUtils.isEmpty(linkReplacement)) {
			Linkify.addLinks(text, Pattern.compile(linkPattern), linkReplacement);
		}
	}

	private static String getAgentName(Context context) {
		return context.getString(R.string.hotline_label_agent_name);
	}

	/**
	 * Upload state 1 gives the sent icon, 0 the pending icon, and any other value null, which
	 * clears the status icon on the row.
	 */
	private Drawable getStatusIcon(int uploadStatus) {
		if (uploadStatus == 1) {
			return sentIcon;
		}
		if (uploadStatus == 0) {
			return pendingIcon;
		}
		return null;
	}

    /**
     * Article messages always use the article label; others use their own action label, or the
     * generic deeplink label when that is empty.
     */
    public void bindDeeplink(Context actionContext, MessageViewHolder holder, Message message) {
        holder.getDeeplinkButton().setVisibility(View.VISIBLE);
        String buttonLabel;
        if (message.getArticleId() > 0) {
            buttonLabel = deeplinkArticleLabel;
        } else {
            buttonLabel = message.getMessageActionLabel();
            if (StringUtils.isEmpty(buttonLabel)) {
                buttonLabel = deeplinkLabel;
            }
        }
        holder.getDeeplinkButton().setText(buttonLabel);
        holder.getDeeplinkButton().setOnClickListener(new ActionClickListener(this, actionContext, message));
    }

    /**
     * Callable from any thread: runOnUiThread runs the task at once when already on the UI thread
     * and posts it otherwise.
     */
    public void loadImage(String thumbUrl, ImageView view, int width, int height, ProgressBar progress) {
        hostActivity.runOnUiThread(new ImageLoadTask(this, view, width, height, thumbUrl, progress));
    }


	@Override
	public int getCount() {
		// Returns 0 for a null or empty list, otherwise its size.
		return messages == null || messages.size() <= 0 ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycles or inflates the row, styles the bubble for the sender, sets the action button,
	 * resets all type-specific views, fills the row by message type, then sets or hides the time.
	 * Any exception during binding is logged and swallowed, and the view reached so far is
	 * returned.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			Message message = getMessage(position);
			final String alias = message.getAlias();
			final int msgType = message.getMessageType();
			final long time = message.getCreatedMillis();
			message.isRead();
			aliasMap.containsKey(alias);

		MessageViewHolder holder;
		// Recycled rows carry the holder set as tag on first inflation; a new row is inflated
		// without attaching it, as the list adds it itself.
		if (convertView != null) {
			holder = (MessageViewHolder) convertView.getTag();
		} else {
			View itemView = inflater.inflate(R.layout.hotline_listitem_message, parent, false);
			convertView = itemView;
			holder = new MessageViewHolder(itemView);
			itemView.setTag(holder);
		}

			// User bubbles sit on the right with an upload status icon; avatar and name are hidden
			// because a recycled row may have shown them for an agent.
			if (!message.isAgentMessage()) {
				holder.getMessageWrapper().setBackgroundResource(userBubbleBg);
				holder.getRoot().setGravity(Gravity.RIGHT);
				holder.getAvatarView().setVisibility(View.GONE);
				holder.getNameView().setVisibility(View.GONE);
				holder.getUploadStatusView().setVisibility(View.VISIBLE);
				holder.getUploadStatusView().setImageDrawable(getStatusIcon(message.getUploadState()));
				ViewUtils.setHorizontalMargins(holder.getRoot(), bubbleMargin, 0);

				// The theme attribute is applied first and the named style second, on every bind,
				// so a recycled row never keeps the other sender's text appearance.
				ViewUtils.setTextAppearanceAttr(context, holder.getTextView(), R.attr.hotlineUserMessageTextAppearance);
				ViewUtils.setTextAppearanceAttr(context, holder.getTimeView(), R.attr.hotlineUserMessageTimeTextAppearance);
				ViewUtils.setTextAppearanceStyle(context, holder.getTextView(), userTextStyle);
				ViewUtils.setTextAppearanceStyle(context, holder.getTimeView(), userTimeStyle);
			} else {
				holder.getMessageWrapper().setBackgroundResource(agentBubbleBg);
				holder.getRoot().setGravity(Gravity.LEFT);
				holder.getUploadStatusView().setVisibility(View.GONE);
				if (StringUtils.isNotEmpty(agentName)) {
					holder.getNameView().setVisibility(View.VISIBLE);
					holder.getNameView().setText(agentName);
				} else {
					holder.getNameView().setVisibility(View.GONE);
				}
				ViewUtils.setHorizontalMargins(holder.getRoot(), 0, bubbleMargin);

				ViewUtils.setTextAppearanceAttr(context, holder.getTextView(), R.attr.hotlineAgentMessageTextAppearance);
				ViewUtils.setTextAppearanceAttr(context, holder.getTimeView(), R.attr.hotlineAgentMessageTimeTextAppearance);
				ViewUtils.setTextAppearanceStyle(context, holder.getTextView(), agentTextStyle);
				ViewUtils.setTextAppearanceStyle(context, holder.getTimeView(), agentTimeStyle);

				if (agentAvatarEnabled) {
					holder.getAvatarView().setVisibility(View.VISIBLE);
					if (agentAvatarRes > 0) {
						holder.getAvatarView().setImageResource(agentAvatarRes);
					} else if (appIcon != null) {
						holder.getAvatarView().setImageDrawable(appIcon);
					}
				} else {
					holder.getAvatarView().setVisibility(View.GONE);
				}
			}

			// Types as handled below: 1 text, 2 voice, 3 and 5 picture, 4 HTML; any other value
			// takes the fallback branch.
			boolean isTextMessage = msgType == 1;
			boolean isVoiceMessage = msgType == 2;
			boolean isPictureMessage = ((msgType == 3) || (msgType == 5));
			boolean isHtmlMessage = (msgType == 4);

			message.getBinaryUrl();
			boolean hasDeeplink = StringUtils.isNotEmpty(message.getMessageActionUrl());
            boolean hasDeepLinkArticle = message.getArticleId() > 0;
			// A non-empty action URL or a positive article id shows the action button; otherwise
			// it is hidden when present, so a recycled row drops a stale button.
			if (hasDeeplink || hasDeepLinkArticle) {
                holder.getDeeplinkButton().setVisibility(View.VISIBLE);
				bindDeeplink(context, holder, message);
			} else if (holder.getDeeplinkButton() != null) {
				holder.getDeeplinkButton().setVisibility(View.GONE);
			}

			// Baseline for every bind: time and text visible, picture, voice controls and progress
			// bar hidden; each type branch shows only its own views.
			holder.getTimeView().setVisibility(View.VISIBLE);
			holder.getTextView().setVisibility(View.VISIBLE);
			holder.getPictureView().setVisibility(View.GONE);
			holder.getVoicePlayButton().setVisibility(View.GONE);
			holder.getVoiceSeekBar().setVisibility(View.GONE);
			holder.getVoiceDurationView().setVisibility(View.GONE);
			hideProgress(holder.getLoadingBar());

			String messageText = message.getText();
			Logger.i(TAG, "Setting message for item " + position + " from DB >>> "
					+ messageText);
			if (isTextMessage) {
				Logger.i(TAG, "Text Message Found @ " + position);
				holder.getTextView().setText(messageText);
				linkifyText(holder.getTextView());
			} else if (isHtmlMessage) {
				Logger.i(TAG, "HTML Message Found @ " + position);
				Spanned result = Html.fromHtml(messageText);
				holder.getTextView().setText(result);
				holder.getTextView().setMovementMethod(LinkMovementMethod.getInstance());
			}

			else if (isVoiceMessage) {
				Logger.i(TAG, "Voice Message Found @ " + position);
				holder.getVoicePlayButton().setVisibility(View.VISIBLE);
				holder.getVoiceSeekBar().setVisibility(View.VISIBLE);
				holder.getVoiceDurationView().setVisibility(View.VISIBLE);
				holder.getTextView().setVisibility(View.GONE);

				String duration = TimeFormatter.formatDuration(message.getDurationInSecs());
				holder.getVoiceDurationView().setText(duration);
				holder.getVoiceSeekBar().activity = hostActivity;
				// The seek bar follows the live player only when this alias is the one recorded as
				// playing and a task for it exists; otherwise its progress is reset.
				if (alias.equals(KonotorState.playingAlias)
						&& voiceTasks.get(alias) != null) {
					holder.getVoiceSeekBar().setThumbOffset(1);
					holder.getVoiceSeekBar().attachPlayer(holder.getVoicePlayButton(),
							voiceTasks.get(alias).getPlayer());
				} else {
					holder.getVoiceSeekBar().resetProgress();
					holder.getVoiceSeekBar().setThumbOffset(9999);
				}

				VoiceClickListener voiceClickListener = new VoiceClickListener(this, context, message, holder.getVoiceSeekBar());
				holder.getVoicePlayButton().setOnClickListener(voiceClickListener);
			}

			else if (isPictureMessage) {
				Logger.i(TAG, "Picture Message Found @ " + position);
                holder.getPictureView().setVisibility(View.VISIBLE);
				if (StringUtils.isEmpty(messageText)) {
					holder.getTextView().setVisibility(View.GONE);
				}
                else {
	                holder.getTextView().setVisibility(View.VISIBLE);
					holder.getTextView().setText(messageText);
					linkifyText(holder.getTextView());
					Logger.i(TAG, "Setting message for item " + position + " from DB "
							+ messageText);
				}

				// Spaces become %20. Thumbnail and full image both read the same width and height,
				// so the full URL is used only when the thumbnail URL is empty and the sizes are
				// non-zero.
				String thumbUrl = message.getPicThumbUrl().replace(" ", "%20");
				int thumbHeight = message.getPicHeight();
				int thumbWidth = message.getPicWidth();

				String imageUrl = message.getPicUrl().replace(" ", "%20");
				int imgHeight = message.getPicHeight();
				int imgWidth = message.getPicWidth();

				if (thumbHeight != 0 && thumbWidth != 0 && !StringUtils.isEmpty(thumbUrl)) {
					loadImage(thumbUrl, holder.getPictureView(), thumbWidth, thumbHeight, holder.getLoadingBar());
					Logger.i(TAG, "pic thumb showing");
				}

				else if (imgHeight != 0 && imgWidth != 0 && !StringUtils.isEmpty(imageUrl)) {
					loadImage(imageUrl, holder.getPictureView(), imgWidth, imgHeight, holder.getLoadingBar());
					Logger.i(TAG, "pic showing");
				}

				else {
					// With no usable size or URL the picture is hidden and the text is shown as
					// is, without links.
					holder.getPictureView().setVisibility(View.GONE);
	                holder.getTextView().setVisibility(View.VISIBLE);
					holder.getTextView().setText(messageText);
					Logger.i(TAG, "no pic or pic thumb");
				}

				final String imageUrlForClick = imageUrl;
				final String imageThumbForClick = thumbUrl;

				holder.getPictureView().setOnClickListener(new PictureClickListener(this, imageUrlForClick, imageThumbForClick));
			}

			else {
				Logger.i(TAG, "Unknown Type Message Found @ " + position);
				if (TextUtils.isEmpty(messageText)) {
					messageText = "Message cannot be displayed. Please upgrade your app to view this message";
				}
				holder.getTextView().setText(messageText);

				linkifyText(holder.getTextView());
				Logger.i(TAG, "Setting message for item " + position + " from DB "
						+ messageText);

			}

			// Creation times of 100 or less hide the time view; larger ones are formatted by
			// TimeFormatter.
			boolean showTime = time > 100;
			if (showTime) {
				String fTime = TimeFormatter.formatTimestamp(time);
				holder.getTimeView().setText(fTime);
				holder.getTimeView().setVisibility(View.VISIBLE);
			}
			else {
				holder.getTimeView().setVisibility(View.GONE);
			}

		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
		return convertView;
	}

	/**
	 * Returns null for a null or empty list; a position outside the list makes List.get throw.
	 */
	public Message getMessage(int position) {
		return messages == null || messages.size() <= 0 ? null : messages
				.get(position);
	}

}
