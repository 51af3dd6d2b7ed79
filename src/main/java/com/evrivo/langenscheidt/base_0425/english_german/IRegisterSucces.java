/*
 * Single callback with no arguments and no result, named onRegistrationSuccess.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

public interface IRegisterSucces {

    void onRegistrationSuccess();

}
