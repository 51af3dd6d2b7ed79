/*
 * Extends the empty IDictionaryLookup2 with three queries keyed by a metadata string: an existence
 * test, an index lookup that can throw engine exceptions, and a count.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import com.evrivo.engine.sldExceptionInternal;
import com.evrivo.engine.sldExceptionResource;

public interface IDictionaryLookup extends IDictionaryLookup2 {

    boolean exists(String metaData);

    int lookupIndex(String metaData) throws sldExceptionInternal, sldExceptionResource;

    int lookupCount(String metaData);

}
