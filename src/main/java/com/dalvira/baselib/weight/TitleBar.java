/*
 * A FrameLayout that builds its three text views in code. The left and right views hug the edges,
 * and the title is centred with margins that keep it off them. Layout attributes are read once in
 * the constructor, and so is the right text's colour from the shared style, so setDefaultStyle
 * must be called before any bar is built. Clicks on all three views go to the one listener set
 * with setOnTitleBarListener.
 */
package com.dalvira.baselib.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.dalvira.common.R;
import com.hjq.bar.OnTitleBarListener;

/**
 * Screen title bar, white and 48 dp high: the back icon and word on the left, the title in the
 * middle and an optional text on the right. Layout attributes (all optional): app:title,
 * app:rightTitle, app:leftIcon (a drawable, or @null for no back icon and word). The right
 * text's colour comes from the style set with setDefaultStyle.
 */
public class TitleBar extends FrameLayout {
    /**
     * Fallback style returning a fixed grey, used until setDefaultStyle replaces it; this one
     * field is shared by all bars.
     */
    private static ITitleBarStyle sDefaultStyle = context -> 0xFF666666;

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence title = array.getText(R.styleable.TitleBar_title);
        CharSequence rightTitle = array.getText(R.styleable.TitleBar_rightTitle);
        // Attribute absent: the style's back arrow; @null (id 0): no arrow.
        boolean leftIconSet = false;
        // getResourceId returns 0 both when the attribute is missing and when it is @null, so the
        // raw attribute set is scanned to tell the two apart. attrs is null when the bar is built
        // in code, which counts as absent.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == R.attr.leftIcon) {
                leftIconSet = true;
            }
        }
        int leftIconId = array.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        array.recycle();

        setBackgroundColor(Color.WHITE);
        // A minimum, not a fixed height: a taller layout height is kept.
        setMinimumHeight(SizeUtils.dp2px(48));
        int padding = SizeUtils.dp2px(12);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        // Three cases: attribute absent gives base_ic_back, @null gives no icon, and any other
        // drawable is used as given.
        Drawable leftIcon = !leftIconSet ? ContextCompat.getDrawable(context, R.drawable.base_ic_back)
                : leftIconId == 0 ? null : ContextCompat.getDrawable(context, leftIconId);
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
        // The back word shows only next to an icon, so @null leaves the left side empty.
        leftView.setText(leftIcon == null ? null : context.getString(R.string.back));
        leftView.setTextColor(0xFF222222);
        leftView.setCompoundDrawablePadding(SizeUtils.dp2px(4));
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(0xFF222222);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Keeps a long title clear of the left and right parts.
        titleParams.leftMargin = SizeUtils.dp2px(72) + padding;
        // Worked number: each margin is 72 dp plus the 12 dp padding, so 84 dp per side. On a 360
        // dp wide bar, the title gets at most 360 - 2 × 84 = 192 dp before it is cut with an
        // ellipsis.
        titleParams.rightMargin = titleParams.leftMargin;
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        // Read once here, so a style set later changes only bars made after it.
        rightView.setTextColor(sDefaultStyle.getRightColor(context));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightView.setText(rightTitle);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setOnTitleBarListener(final OnTitleBarListener listener) {
        // Replaces any earlier listener on all three views. The listener must not be null, or the
        // first click throws.
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick(v);
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTitleClick(v);
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(v);
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Returned as is, so changes made through it show on the bar at once.
     */
    public TextView getRightView() {
        return rightView;
    }
}
