package com.evrivo.langenscheidt.base_0425.english_german;

/**
 * Callback that add and clear2 invoke after the history changes.
 */
public interface HistorySimple$ChangeListener
{
  public abstract void onChanged();
}
