package com.ralrolor.hotline.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordemex.konotor.common.GsonHelper;
import com.tordemex.konotor.model.Message;
import com.ralrolor.hotline.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat messages this device received, per channel, kept in the app's preferences as JSON.
 */
public class MessageStore {
    private static final String PREFS_NAME = "hotline_messages";

    private final SharedPreferences prefs;
    private final GsonHelper gson = new GsonHelper();

    public MessageStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private List<Message> getMessages(String channelId) {
        List<Message> messages = new ArrayList<Message>();
        String json = prefs.getString(channelId, null);
        if (StringUtils.isNotBlank(json)) {
            Message[] stored = gson.fromJson(json, Message[].class);
            if (stored != null) {
                messages.addAll(Arrays.asList(stored));
            }
        }
        return messages;
    }

    /**
     * Adds the message to its channel, replacing a stored message of the same alias.
     */
    public synchronized void saveMessage(Message message) {
        List<Message> messages = getMessages(message.getChannelId());
        for (int i = messages.size() - 1; i >= 0; i--) {
            String alias = messages.get(i).getAlias();
            if (alias != null && alias.equals(message.getAlias())) {
                messages.remove(i);
            }
        }
        messages.add(message);
        prefs.edit().putString(message.getChannelId(), gson.toJson(messages)).commit();
    }

    /**
     * @return the newest message of the channel, null when it has none
     */
    public Message getLatestMessage(String channelId) {
        Message latest = null;
        for (Message message : getMessages(channelId)) {
            if (latest == null || message.getCreatedMillis() > latest.getCreatedMillis()) {
                latest = message;
            }
        }
        return latest;
    }
}
