/*
 * Supplies image streams from a dictionary's engine by resource name and reports image/jpg as
 * their MIME type. Only engines that implement IMultimediaDictionary can serve resources; for any
 * other engine, or when the engine throws sldExceptionResource, openResource returns null.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.engine.IMultimediaDictionary;
import com.evrivo.engine.sldExceptionResource;

import java.io.InputStream;

final class ImageResourceProvider implements IResourceProvider {

    final Dictionary dictionary;

    ImageResourceProvider(Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    // The name is a four-character resource type followed by a hexadecimal index.
    @Override
    public final InputStream openResource(String resourceName) {
        if (this.dictionary.engine instanceof IMultimediaDictionary) {
            try {
                // For example "ABCD1f" asks for type ABCD at index 31; a tail that is not
                // hexadecimal raises NumberFormatException, which this catch does not handle.
                return ((IMultimediaDictionary) this.dictionary.engine).getResourceInputStream(resourceName.substring(0, 4), Integer.parseInt(resourceName.substring(4), 16));
            } catch (sldExceptionResource e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public final String getMimeType() {
        return "image/jpg";
    }
}
