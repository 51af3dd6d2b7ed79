/*
 * Declares no members, so implementing it only adds the type, which can be tested with instanceof.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

interface Marker {
}
