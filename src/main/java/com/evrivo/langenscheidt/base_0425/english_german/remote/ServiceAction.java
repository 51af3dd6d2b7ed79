/*
 * Request names that are appended to the package name to form intent actions.
 */
package com.evrivo.langenscheidt.base_0425.english_german.remote;

enum ServiceAction {
    GET_INFO, GET_ALL_INFO, GET_ARTICLE, GET_ARTICLE_NAME, FIND_ARTICLES
}
