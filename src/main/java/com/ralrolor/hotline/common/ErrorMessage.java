package com.ralrolor.hotline.common;

/**
 * Errors reported in a result intent's "ERROR_MESSAGE" extra.
 */
public enum ErrorMessage {
    PICTURE_ATTACHMENT_FAILED_NO_STORAGE_ACCESS,
    PICTURE_ATTACHMENT_FAILED_BAD_AUTHORITY
}
