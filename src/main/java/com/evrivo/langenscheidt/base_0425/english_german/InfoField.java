/*
 * Enumerates nine field names; each constant's ordinal follows its declaration order.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

enum InfoField
{
    name,
    year,
    version,
    word_number,
    sound_number,
    spanish_name,
    copy_status,
    dict_info,
    base_version
}
