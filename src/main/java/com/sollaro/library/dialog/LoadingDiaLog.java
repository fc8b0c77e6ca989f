/*
 * A loading dialog. When shown, it replaces the AlertDialog content with a loading layout, sizes
 * the window to that content, centers it and dims the screen behind by half.
 */
package com.sollaro.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sollaro.library.R;
import com.sollaro.library.utils.DensityUtils;
import com.sollaro.library.view.ViewBackgroundHelper;

public class LoadingDiaLog extends AlertDialog {

    @Override
    public void show() {
        // super.show() must come first because it creates the window whose content and attributes
        // the lines below replace.
        super.show();

        setContentView(R.layout.layout_loading_view);
        TextView textView = findViewById(R.id.loading_text);
        final Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.5f;
        // A color of 0 is fully transparent, so only the layout's own background from
        // ViewBackgroundHelper is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));


        ViewBackgroundHelper.applyBackground(findViewById(R.id.loading_layout), DensityUtils.dpToPx(10), 0);

        window.setAttributes(layoutParams);

    }

    public LoadingDiaLog(Context context) {
        super(context);
    }

}
