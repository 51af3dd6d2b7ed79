/*
 * Progress sink that shows nothing: start, progress and completion calls are ignored and
 * cancellation is never reported. Its only effect is to pass a ready builder on to the listener
 * set through setListener, and nothing happens if no listener has been set.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation;

import com.evrivo.langenscheidt.base_0425.english_german.ITranslationProgress;
import com.evrivo.langenscheidt.base_0425.english_german.translation.builder.BaseBuilder;

/**
 * Без ProgressBar.
 */

public class FlashTranslationProgress implements ITranslationProgress
{
    private OnSetBuilderListener m_Listener;

    public final void setListener(OnSetBuilderListener listener)
    {
        m_Listener = listener;
    }

    @Override
    public final void onBuilderReady(BaseBuilder builder)
    {
        if (m_Listener != null)
            m_Listener.onSetBuilder(builder);
    }

    @Override
    public final void onStart()
    {
    }

    @Override
    public final void setProgress(int progress)
    {
    }

    @Override
    public final boolean isCancelled()
    {
        return false;
    }

    @Override
    public final void onComplete()
    {
    }

    public interface OnSetBuilderListener
    {
        void onSetBuilder(BaseBuilder builder);
    }
}
