// Stand-in for Google Sign-In's SignInButton: a clickable frame holding the TextView that shows the
// button's word (LoginActivity looks for that child to set its text).
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText("Sign in");
        text.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setClickable(true);
        setFocusable(true);
    }
}
