package com.keijumt.passwordview;

/** Stand-in for PasswordView's listener: takes the typed PIN. */
public interface ActionListener {
    void onCompleteInput(String inputText);
}
