/*
 * Holds one chat message as plain fields read through getters, with no setters. The fields cover
 * its alias, channel and conversation, its text or media, upload state, picture size and an
 * optional action link.
 */
package com.tordemex.konotor.model;

/**
 * A chat message, as the server sends it (JSON) and as the message list shows it.
 * messageType: 1 text, 2 voice, 3 and 5 picture, 4 html. uploadState: 0 pending, 1 sent.
 */
public class Message {
    private String alias;
    private String channelId;
    private String hostConversationId;
    private int messageType;
    private String text;
    private long createdMillis;
    private boolean read;
    private boolean agentMessage;
    private int uploadState;
    private String binaryUrl;
    /**
     * A count of seconds; TimeFormatter.formatDuration shows such a count as m:ss, so 95 reads
     * 1:35.
     */
    private int durationInSecs;
    private String picUrl;
    private String picThumbUrl;
    private int picWidth;
    private int picHeight;
    private String messageActionUrl;
    private String messageActionLabel;
    private long articleId;
    private long marketingId;

    public String getAlias() {
        return alias;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getHostConversationId() {
        return hostConversationId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }

    public long getCreatedMillis() {
        return createdMillis;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isAgentMessage() {
        return agentMessage;
    }

    public int getUploadState() {
        return uploadState;
    }

    public String getBinaryUrl() {
        return binaryUrl;
    }

    public int getDurationInSecs() {
        return durationInSecs;
    }

    /**
     * Null comes back as an empty string, so callers can test isEmpty without a null check; the
     * other string getters return null as stored.
     */
    public String getPicUrl() {
        return picUrl == null ? "" : picUrl;
    }

    public String getPicThumbUrl() {
        return picThumbUrl == null ? "" : picThumbUrl;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public String getMessageActionUrl() {
        return messageActionUrl;
    }

    public String getMessageActionLabel() {
        return messageActionLabel;
    }

    public long getArticleId() {
        return articleId;
    }

    public long getMarketingId() {
        return marketingId;
    }

    @Override
    public String toString() {
        // Only alias, channel and type are printed; the text and urls stay out of the output.
        return "Message{alias=" + alias + ", channelId=" + channelId + ", type=" + messageType + "}";
    }
}
