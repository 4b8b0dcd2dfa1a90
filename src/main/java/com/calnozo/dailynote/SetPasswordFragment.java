/*
 * Validates the three fields on each tap of save and, only when all pass, inserts a row. Each save
 * adds a row and never updates the earlier one, so the table grows with every change of PIN.
 * ForgetPasswordFragment and MainActivity's locked-notes check read this table.
 */
package com.calnozo.dailynote;

import android.app.Fragment;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import app.note.database.NoteDatabase;

/**
 * Sets the password of the locked notes: a PIN, the same PIN again and a security answer, stored
 * as a new password row (readers take the last row).
 */
public class SetPasswordFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);
        final EditText pin = view.findViewById(R.id.set_pin);
        final EditText confirmPin = view.findViewById(R.id.confirm_pin);
        final EditText answer = view.findViewById(R.id.security_answer);
        view.findViewById(R.id.save_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed before checking. Input of only spaces therefore
                // counts as empty, and " 12 " equals "12".
                String password = pin.getText().toString().trim();
                String conPassword = confirmPin.getText().toString().trim();
                String securityAnswer = answer.getText().toString().trim();
                // Emptiness is tested first, so a blank field reports "Fill All Fields" even when
                // the two PINs differ.
                if (password.isEmpty() || conPassword.isEmpty() || securityAnswer.isEmpty()) {
                    Toast.makeText(getActivity(), "Plz Fill All Fields...", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(conPassword)) {
                    Toast.makeText(getActivity(), "Password Not Match...", Toast.LENGTH_SHORT).show();
                } else {
                    // CONPASSWORD receives the same text as PASSWORD, since equality was just
                    // checked.
                    ContentValues values = new ContentValues();
                    values.put("PASSWORD", password);
                    values.put("CONPASSWORD", conPassword);
                    values.put("ANSWER", securityAnswer);
                    // A new row is added each time, with the autoincremented id the reader's
                    // last-row rule depends on.
                    new NoteDatabase(getActivity()).getWritableDatabase().insert("password", null, values);
                    Toast.makeText(getActivity(), "Password Saved...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
