/*
 * A plain holder of per-dictionary fields, filled and read by other classes of the package; it has
 * no behaviour.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

/**
 * What the broadcast service tells about one dictionary direction.
 */
final class DictionaryInfo {
    String packageName;
    String author;
    String dictName;
    String shortName;
    String version;
    String webUrl;
    String dir;
    int dictId;
    int countArticles;
}
