package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * Declaration order fixes the ordinal() values: WWW is 0 and E_MAIL is 1.
 */
enum ShareMethod {
    WWW,
    E_MAIL
}
