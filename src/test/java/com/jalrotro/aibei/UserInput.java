package com.jalrotro.aibei;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps as a user does. Each tap runs the main looper's due tasks afterwards, so ButterKnife's
 * click debounce is lifted again before the next tap (or the next test).
 */
public class UserInput {

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the views showing these texts inside the container, e.g. the keys of a number pad. As
     * with a finger, the tap goes to the nearest clickable view at that place.
     */
    public static void tap(View container, String... texts) {
        for (String text : texts) {
            View view = find(container, text);
            if (view == null) {
                throw new AssertionError("no view showing " + text);
            }
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            click(view);
        }
    }

    public static void typeOnPad(View pad, String digits) {
        for (char c : digits.toCharArray()) {
            tap(pad, String.valueOf(c));
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
