/*
 * Hides or shows the soft keyboard through InputMethodManager. The touch-based hideKeyboard takes
 * a MotionEvent and the focused view, and hides the keyboard when the touch falls outside that
 * EditText's box on screen. The other two act on the given view without any check.
 */
package com.solraria.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {
    /**
     * 全局的监听屏幕触摸事件监听当前获取焦点的EditText
     *
     * @param ev
     */
    public static void hideKeyboard(MotionEvent ev, View view, Activity activity) {
        try {
            // A null view, or any view that is not an EditText, leaves the keyboard as it is.
            if (view != null && (view instanceof EditText)) {
                int[] l = {0, 0};
                // Fills l with the view's top-left corner in window coordinates. For an EditText
                // at (40,200) sized 300x80, the box is x 40..340 and y 200..280, so a touch at x
                // 500 hides the keyboard.
                view.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        right = left + view.getWidth(),
                        bottom = top + view.getHeight();
                if (ev.getRawX() < left || ev.getRawX() > right
                        || ev.getY() < top || ev.getRawY() > bottom) {
                    // 点击位置不在EditText区域内时收起键盘
                    IBinder token = view.getWindowToken();
                    InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
                    im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and ignored, so a touch handler calling this never fails
            // because of it.
            e.printStackTrace();
        }
    }

    public static void hideKeyboard(View view, Activity activity) {
        // Uses the window token of the given view, which must be attached to a window for the
        // token to exist.
        IBinder token = view.getWindowToken();
        InputMethodManager im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Focuses the EditText and opens the soft keyboard on it.
     */
    public static void showSoftInput(Context context, EditText editText) {
        // The view is made focusable, including in touch mode, before requestFocus, so that focus
        // can land on it before the keyboard is asked to show.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request that the system may decline; nothing happens if the
            // service is unavailable.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
