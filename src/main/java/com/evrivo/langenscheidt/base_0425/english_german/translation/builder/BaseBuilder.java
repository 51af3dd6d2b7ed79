/*
 * Receives the engine's translation callbacks and turns text events into styled blocks kept in a
 * fresh container for each translation, telling an optional listener about every new block.
 * translate dispatches on the event type, registration load and save calls pass straight to the
 * registration handler, and the protected and empty methods are hooks for subclasses. A start
 * event must come before any text, because the block container is created only there.
 */
package com.evrivo.langenscheidt.base_0425.english_german.translation.builder;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evrivo.engine.sldInfo;
import com.evrivo.engine.sldTranslatorListener;
import com.evrivo.engine.sldTree;
import com.evrivo.langenscheidt.base_0425.english_german.ITranslationProgress;
import com.evrivo.langenscheidt.base_0425.english_german.RegistrationHandler;
import com.evrivo.langenscheidt.base_0425.english_german.translation.BlockContainer;
import com.evrivo.langenscheidt.base_0425.english_german.translation.TranslationStyledBlock;

public class BaseBuilder implements sldTranslatorListener, IBuilder
{
    protected Context context;
    private RegistrationHandler registration;
    private IBlockCreated blockListener;
	private String ignoredChars;
    private BlockContainer blocks;

    public BaseBuilder(RegistrationHandler reg, Context ctx)
    {
        // A null handler falls back to the shared instance.
        registration = reg != null ? reg : RegistrationHandler.getInstance(null);
        context = ctx;
    }

    public final void setBlockListener(IBlockCreated listener)
    {
        blockListener = listener;
    }

    /**
     * Both strings are concatenated into one set of characters that isIgnored searches.
     */
    public final void setIgnoredChars(String formatted, String hidden)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(formatted).append(hidden);
		ignoredChars = sb.toString();
	}

    public final boolean isIgnored(char ch)
    {
        return ignoredChars != null && ignoredChars.indexOf(ch) >= 0;
    }

    /**
     * Each start replaces the container, so blocks of the previous translation are no longer
     * reachable from this builder.
     */
    protected boolean beginTranslation(int type)
    {
        blocks = new BlockContainer();
        return true;
    }

    protected boolean handleInfo(sldInfo info, BlockContainer blocks)
    {
        return true;
    }

    /**
     * Appends with a null language so the block takes the tree's language, then reports it to the
     * listener.
     */
    protected boolean handleText(sldTree current, char[] chars, BlockContainer blocks)
    {
        final TranslationStyledBlock block = blocks.append(current, chars, null);

        if (blockListener != null)
            blockListener.onBlockCreated(block);

        return true;
    }

    public void onFinish()
    {
    }

    public String getHeader()
    {
        return null;
    }

    public String getFooter()
    {
        return null;
    }

    public SpannableStringBuilder getSpannedResult()
    {
        return null;
    }

    /**
     * True once the blocks of the current translation hold more than 10000 characters in total.
     */
    public final boolean isOverLimit()
    {
        return blocks != null && blocks.getLength() > 10000;
    }

    public boolean shouldStop()
    {
        return false;
    }

	/**
	 * The index advances only when nothing is deleted, so runs of ignored characters are all
	 * removed; with '-' ignored, "a--b" becomes "ab".
	 */
	public String removeIgnoredChars(TranslationStyledBlock block)
	{
		StringBuilder bld = new StringBuilder(block.getText());
		for (int i = 0; i < bld.length();) {
			if (isIgnored(bld.charAt(i)))
				bld.deleteCharAt(i);
			else
				++i;
		}

		return bld.toString();
	}

    public void bindProgress(ITranslationProgress progress)
    {
    }

    //sldTranslatorListener

    @Override
    public boolean getRegistrationData(int id, int[] data)
    {
        return registration.loadData(id, data);
    }

    @Override
    public void saveRegistrationData(int id, int[] data)
    {
        registration.saveData(id, data);
    }

    @Override
    public boolean translate(final sldInfo info, final sldTree current, char[] buffer, int type, int data)
    {
        boolean result = true;

        // Types 0 and 3 start a translation, 1 carries text and 2 carries info; any other type is
        // answered with true.
        switch (type)
        {
            case 0:
            case 3:
                result = beginTranslation(data);
                break;

            case 1:
                result = handleText(current, buffer, blocks);
                break;

            case 2:
                result = handleInfo(info, blocks);
                break;
        }

        return result;
    }

    public interface IBlockCreated
    {
        void onBlockCreated(TranslationStyledBlock block);
    }
}
