package com.zalnetia.core.model;

/**
 * How a receipt is forwarded; the server takes the text value.
 */
public enum MediaType {
    Email("Email");

    private final String mediaType;

    MediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaType() {
        return mediaType;
    }
}
