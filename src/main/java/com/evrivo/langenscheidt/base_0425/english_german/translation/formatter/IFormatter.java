/*
 * Empty marker interface that formatters implement; it declares no methods.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.formatter;

public interface IFormatter
{
}
