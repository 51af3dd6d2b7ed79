/*
 * Runnable that loads the rule at a fixed index into a dictionary's rule set; any exception is
 * printed and swallowed, so the thread running it carries on.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

final class DictionaryRunnable implements Runnable {

    final Dictionary dictionary;
    final int ruleIndex;

    DictionaryRunnable(Dictionary dictionary, int ruleIndex) {
        this.dictionary = dictionary;
        this.ruleIndex = ruleIndex;
    }

    @Override
    public final void run() {
        try {
            this.dictionary.rules.loadRule(this.ruleIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
