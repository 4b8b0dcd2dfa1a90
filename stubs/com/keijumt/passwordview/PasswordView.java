package com.keijumt.passwordview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import c.k.a.a_2;

/**
 * Stand-in for the PasswordView PIN field: one dot a typed digit; a(digit) adds one, c() removes
 * the last and d() hands the typed PIN to the listener.
 */
public class PasswordView extends TextView {
    private final StringBuilder typed = new StringBuilder();
    private a_2 listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(a_2 listener) {
        this.listener = listener;
    }

    public void a(String digit) {
        typed.append(digit);
        setText("\u25CF".repeat(typed.length()));
    }

    public void c() {
        if (typed.length() > 0) {
            typed.setLength(typed.length() - 1);
        }
        setText("\u25CF".repeat(typed.length()));
    }

    public void d() {
        if (listener != null) {
            listener.a(typed.toString());
        }
    }
}
