// Stand-in for the native dictionary engine's exception for a broken base file.
package com.evrivo.engine;

public class sldExceptionInternal extends Exception {
    public sldExceptionInternal(String message) {
        super(message);
    }
}
