/*
 * Shows and hides the soft keyboard for an EditText, and sets its IME options from a language
 * code. Every input method call goes through reflection on the class names EditorInfo and
 * InputMethodManager. Each method catches every Exception and ignores it, so a failure at any step
 * skips the steps after it without any error.
 */
package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Method;

public class KeyboardManager {

    private Context context;
    /**
     * Found once, in the constructor, by trying to load the EditorInfo class.
     */
    private boolean hasEditorInfo;

    public KeyboardManager(Context context) {
        this.context = context;
        hasEditorInfo = isEditorInfoAvailable();
    }

    private static boolean isEditorInfoAvailable() {
        try {
            Class.forName("android.view.inputmethod.EditorInfo");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A null input method service or a null target does nothing, because the NullPointerException
     * lands in the catch block; the flag value 2 is passed through unchanged.
     */
    public final void hideKeyboard(EditText target) {
        Object imm = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            if (imm != null) {
                Class managerClass = Class.forName("android.view.inputmethod.InputMethodManager");
                Method method = managerClass.getDeclaredMethod("hideSoftInputFromWindow", IBinder.class, Integer.TYPE);
                method.invoke(imm, target.getWindowToken(), 2);
            }
        } catch (Exception e) {
        }
    }

    /**
     * language is a packed code as built by Language; an unknown code maps to English, which gives
     * the layout name "default".
     */
    public final void applyLanguageIme(EditText target, int language) {
        String layoutName = Language.fromCode(language).getKeyboardLayoutName();
        if (layoutName != null) {
            try {
                Class editorInfoClass = Class.forName("android.view.inputmethod.EditorInfo");
                // The constant is read reflectively from a static field, so getInt gets null in
                // place of an instance.
                int imeAction = editorInfoClass.getField("IME_ACTION_SEARCH").getInt(null);
                Method setImeOptions = target.getClass().getMethod("setImeOptions", Integer.TYPE);
                setImeOptions.invoke(target, imeAction);
                if (hasEditorInfo) {
                    Method setPrivateImeOptions = target.getClass().getMethod("setPrivateImeOptions", String.class);
                    // Russian, for example, sends "com.evrivo.ime.layout=cyrillic".
                    setPrivateImeOptions.invoke(target, "com.evrivo.ime.layout=" + layoutName);
                }
                Object imm = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    Class managerClass = Class.forName("android.view.inputmethod.InputMethodManager");
                    Method restartInput = managerClass.getDeclaredMethod("restartInput", View.class);
                    // Restarts input on the field so the options set above apply to the running
                    // input method.
                    restartInput.invoke(imm, target);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Asks for the soft keyboard with flags 0; as in hideKeyboard, any failure is ignored.
     */
    public final void showKeyboard(EditText target) {
        Object imm = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            if (imm != null) {
                Class managerClass = Class.forName("android.view.inputmethod.InputMethodManager");
                Method method = managerClass.getDeclaredMethod("showSoftInput", View.class, Integer.TYPE);
                method.invoke(imm, target, 0);
            }
        } catch (Exception e) {
        }
    }

}
