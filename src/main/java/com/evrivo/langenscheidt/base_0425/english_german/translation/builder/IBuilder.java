/*
 * Empty interface with no members; implementing it adds no methods.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.builder;

public interface IBuilder {
}
