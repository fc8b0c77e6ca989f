/*
 * Replaces a view's background with a GradientDrawable of the given corner radius and colour, and
 * can reuse the old background's colour.
 */
package com.sollaro.library.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewBackgroundHelper {

    /**
     * Gives view a background with corners of radiusPx. A color of 0 keeps the colour of the
     * view's own plain background.
     */
    public static void applyBackground(View view, int radiusPx, int color) {
        if (view == null) {
            return;
        }
        Drawable current = view.getBackground();
        // Only a ColorDrawable gives up its colour. Any other background, including a
        // GradientDrawable set by an earlier call, leaves color at 0, which as an ARGB value is
        // fully transparent.
        if (color == 0 && current instanceof ColorDrawable) {
            color = ((ColorDrawable) current).getColor();
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(radiusPx);
        background.setColor(color);
        view.setBackground(background);
    }
}
