/*
 * Declares no members, so it only marks the types that implement it.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

public interface ITranslationTarget {

}
