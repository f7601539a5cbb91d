package com.pellaro.dclist;

/**
 * Attachment of a product, sent by the server as JSON: {"id":"...","filename":"..."}
 */
public class Attachment {
    private String id;
    private String filename;

    public String getId() {
        return id;
    }

    public String getFilename() {
        return filename;
    }
}
