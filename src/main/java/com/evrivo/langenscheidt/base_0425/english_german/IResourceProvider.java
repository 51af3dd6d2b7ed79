package com.evrivo.langenscheidt.base_0425.english_german;

import java.io.InputStream;

/**
 * Opens named resources as streams and reports their MIME type.
 */
public interface IResourceProvider {

    InputStream openResource(String aResourceName);

    String getMimeType();

}
