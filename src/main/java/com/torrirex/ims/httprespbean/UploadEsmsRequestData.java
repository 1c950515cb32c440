/*
 * Wraps a single data string for an upload request, and setData returns the instance for chaining.
 */
package com.torrirex.ims.httprespbean;

public class UploadEsmsRequestData {

    private String data;

    public String getData() {
        return data;
    }

    public UploadEsmsRequestData setData(String data) {
        this.data = data;
        return this;
    }
}
