// Stand-in for the native dictionary engine's exception for a bad index or a missing resource.
package com.evrivo.engine;

public class sldExceptionResource extends Exception {
    public sldExceptionResource(String message) {
        super(message);
    }
}
