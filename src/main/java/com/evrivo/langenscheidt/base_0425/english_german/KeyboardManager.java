package com.evrivo.langenscheidt.base_0425.english_german;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Method;

/**
 * All input-method calls go through reflection, so a missing class or method makes the call a
 * no-op instead of a crash.
 */
public class KeyboardManager {

    private Context context;
    private boolean hasEditorInfo;

    public KeyboardManager(Context context) {
        this.context = context;
        // Checked once per instance. applyLanguageIme sets private IME options only when
        // EditorInfo exists.
        hasEditorInfo = isEditorInfoAvailable();
    }

    private static boolean isEditorInfoAvailable() {
        boolean flag;
        try {
            Class.forName("android.view.inputmethod.EditorInfo");
            flag = true;
        } catch (ClassNotFoundException localClassNotFoundException) {
            flag = false;
        }
        return flag;
    }

    /**
     * Every failure, including a null target or a missing service, is swallowed, and the keyboard
     * state is left unchanged.
     */
    public final void hideKeyboard(EditText animText) {
        Object localObject = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            if (localObject != null) {
                Class localClass = Class.forName("android.view.inputmethod.InputMethodManager");
                Class[] arrayOfClass = new Class[2];
                arrayOfClass[0] = IBinder.class;
                arrayOfClass[1] = Integer.TYPE;
                Method localMethod = localClass.getDeclaredMethod("hideSoftInputFromWindow", arrayOfClass);
                Object[] arrayOfObject = new Object[2];
                arrayOfObject[0] = animText.getWindowToken();
                arrayOfObject[1] = 2;
                localMethod.invoke(localObject, arrayOfObject);
            }
        } catch (Exception localException) {
        }
    }

    /**
     * Unknown language codes resolve to English through Language.fromCode.
     */
    public final void applyLanguageIme(EditText target, int language) {
        String str = Language.fromCode(language).getKeyboardLayoutName();
        if (str != null) {
            try {
                Class localClass = Class.forName("android.view.inputmethod.EditorInfo");
                int i = localClass.getField("IME_ACTION_SEARCH").getInt(null);
                // The options must be set before restartInput below, which makes the active input
                // method read them again.
                Method localMethod = target.getClass().getMethod("setImeOptions", Integer.TYPE);
                Object[] arrayOfObject = new Object[1];
                arrayOfObject[0] = i;
                localMethod.invoke(target, arrayOfObject);
                if (hasEditorInfo) {
                    Method localMethod2 = target.getClass().getMethod("setPrivateImeOptions", String.class);
                    Object[] arrayOfObject2 = new Object[1];
                    arrayOfObject2[0] = "com.evrivo.ime.layout=" + str;
                    localMethod2.invoke(target, arrayOfObject2);
                }
                // If this step is skipped, a keyboard that is already open keeps its previous
                // options until input restarts.
                Object localObject1 = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (localObject1 != null) {
                    Class localClass2 = Class.forName("android.view.inputmethod.InputMethodManager");
                    Class[] arrayOfClass = new Class[1];
                    arrayOfClass[0] = View.class;
                    Method localMethod3 = localClass2.getDeclaredMethod("restartInput", arrayOfClass);
                    Object[] arrayOfObject4 = new Object[1];
                    arrayOfObject4[0] = target;
                    localMethod3.invoke(localObject1, arrayOfObject4);
                }
            } catch (Exception localException) {
            }
        }
    }

    /**
     * As in hideKeyboard, exceptions are swallowed, so a failed call leaves the keyboard as it
     * was.
     */
    public final void showKeyboard(EditText target) {
        Object localObject = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        try {
            if (localObject != null) {
                Class localClass = Class.forName("android.view.inputmethod.InputMethodManager");
                Class[] arrayOfClass = new Class[2];
                arrayOfClass[0] = View.class;
                arrayOfClass[1] = Integer.TYPE;
                Method localMethod = localClass.getDeclaredMethod("showSoftInput", arrayOfClass);
                Object[] arrayOfObject = new Object[2];
                arrayOfObject[0] = target;
                arrayOfObject[1] = 0;
                localMethod.invoke(localObject, arrayOfObject);
            }
        } catch (Exception localException) {
        }
    }

}
