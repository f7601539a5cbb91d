/*
 * Request for ConversationReadHandler naming a channel, a conversation and a read-up-to value.
 * MessageSyncHelper rebuilds it from backlog JSON with Gson, so that JSON must use these field
 * names.
 */
package com.ralrolor.hotline.service.message;

public class ReadStatusRequest implements HandlerRequest {
    private String channelId;
    private String conversationId;
    private long readUpto;

    public ReadStatusRequest(String channelId, String conversationId, long readUpto) {
        this.channelId = channelId;
        this.conversationId = conversationId;
        this.readUpto = readUpto;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getReadUpto() {
        return readUpto;
    }
}
