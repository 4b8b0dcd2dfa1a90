package com.keijumt.passwordview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the PasswordView PIN field: one dot a typed digit; appendInputText(digit) adds one,
 * removeInputText() removes the last and completeInput() hands the typed PIN to the listener.
 */
public class PasswordView extends TextView {
    private final StringBuilder typed = new StringBuilder();
    private ActionListener listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void appendInputText(String digit) {
        typed.append(digit);
        setText("\u25CF".repeat(typed.length()));
    }

    public void removeInputText() {
        if (typed.length() > 0) {
            typed.setLength(typed.length() - 1);
        }
        setText("\u25CF".repeat(typed.length()));
    }

    public void completeInput() {
        if (listener != null) {
            listener.onCompleteInput(typed.toString());
        }
    }
}
