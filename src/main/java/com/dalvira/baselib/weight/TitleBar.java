package com.dalvira.baselib.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalvira.common.R;
import com.hjq.bar.OnTitleBarListener;

/**
 * Screen title bar: a back arrow on the left, the title in the middle and an optional text on
 * the right. Layout attributes (all optional): app:title, app:rightTitle, app:leftIcon (a
 * drawable, or @null for no back arrow). Its look comes from the style set with
 * setDefaultStyle.
 */
public class TitleBar extends FrameLayout {
    private static ITitleBarStyle sDefaultStyle = new ITitleBarStyle() {
    };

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
        ITitleBarStyle style = sDefaultStyle;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        CharSequence title = array.getText(R.styleable.TitleBar_title);
        CharSequence rightTitle = array.getText(R.styleable.TitleBar_rightTitle);
        // Attribute absent: the style's back arrow; @null (id 0): no arrow.
        boolean leftIconSet = false;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == R.attr.leftIcon) {
                leftIconSet = true;
            }
        }
        int leftIconId = array.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        array.recycle();

        setBackground(style.getBackground(context));
        setMinimumHeight(style.getTitleBarHeight(context));
        int padding = style.getHorizontalPadding(context);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        Drawable leftIcon = !leftIconSet ? style.getBackIcon(context)
                : leftIconId == 0 ? null : ContextCompat.getDrawable(context, leftIconId);
        leftView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(style.getTitleColor(context));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTitleSize(context));
        titleView.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // Keeps a long title clear of the left and right parts.
        titleParams.leftMargin = style.getTitleBarHeight(context) + padding;
        titleParams.rightMargin = titleParams.leftMargin;
        addView(titleView, titleParams);

        rightView = new TextView(context);
        rightView.setGravity(Gravity.CENTER_VERTICAL);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setTextColor(style.getRightColor(context));
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getRightSize(context));
        rightView.setText(rightTitle);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setOnTitleBarListener(final OnTitleBarListener listener) {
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

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
