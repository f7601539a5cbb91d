package com.tordemex.konotor.model;

/**
 * The body of a conversation read call: messages of the conversation up to readUpto (millis) are read.
 */
public class ConversationReadStatus {
    private String channelId;
    private String conversationId;
    private long readUpto;

    public ConversationReadStatus(String channelId, String conversationId, long readUpto) {
        this.channelId = channelId;
        this.conversationId = conversationId;
        this.readUpto = readUpto;
    }

    public long getReadUpto() {
        return readUpto;
    }

    public void setReadUpto(long readUpto) {
        this.readUpto = readUpto;
    }
}
