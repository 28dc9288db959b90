package com.dalvira.baselib.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.dalvira.common.R;

/**
 * Look of every TitleBar: TitleBar.setDefaultStyle sets one for the whole app. The defaults are a
 * white bar, 48 dp high, dark text and the back arrow.
 */
public interface ITitleBarStyle {
    default Drawable getBackground(Context context) {
        return new ColorDrawable(Color.WHITE);
    }

    default int getTitleBarHeight(Context context) {
        return dp(context, 48);
    }

    default Drawable getBackIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.base_ic_back);
    }

    default int getTitleColor(Context context) {
        return 0xFF222222;
    }

    /**
     * In sp.
     */
    default float getTitleSize(Context context) {
        return 17;
    }

    default int getRightColor(Context context) {
        return 0xFF666666;
    }

    /**
     * In sp.
     */
    default float getRightSize(Context context) {
        return 14;
    }

    /**
     * Left and right padding of the bar's ends.
     */
    default int getHorizontalPadding(Context context) {
        return dp(context, 12);
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
