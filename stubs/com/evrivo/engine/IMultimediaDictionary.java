// Stand-in for the native dictionary engine's access to pictures of a base.
package com.evrivo.engine;

import java.io.InputStream;

public interface IMultimediaDictionary {
    InputStream getResourceInputStream(String type, int index) throws sldExceptionResource;
}
