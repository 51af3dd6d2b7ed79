/*
 * An empty final class with no fields or methods.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.formatter;

final /* synthetic */ class StyledBlockTypeSwitchMapAll {
}
