/*
 * Checks a typed security answer against the stored one and, on a match, shows the stored PIN; a
 * mismatch only shows a toast. Every tap reads the password table again, so a PIN saved by
 * SetPasswordFragment takes effect at once.
 */
package com.calnozo.dailynote;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.note.database.NoteDatabase;

/** Recovers the PIN: the stored security answer (last password row) shows it. */
public class ForgetPasswordFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        final EditText answer = view.findViewById(R.id.forget_answer);
        final TextView shownPassword = view.findViewById(R.id.shown_password);
        view.findViewById(R.id.show_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = null;
                String storedAnswer = null;
                // password's create order: 0 ID, 1 PASSWORD, 2 CONPASSWORD, 3 ANSWER.
                Cursor c = new NoteDatabase(getActivity()).getPassword();
                // Each row overwrites both values, so the last row returned wins. With no rows,
                // storedAnswer stays null and every answer is rejected, as is a row saved without
                // an ANSWER.
                while (c.moveToNext()) {
                    password = c.getString(1);
                    storedAnswer = c.getString(3);
                }
                c.close();
                // The typed answer is trimmed because SetPasswordFragment trims the answer it
                // stores. For example, " blue " matches a stored "blue".
                if (storedAnswer != null && storedAnswer.equals(answer.getText().toString().trim())) {
                    shownPassword.setText(password);
                } else {
                    Toast.makeText(getActivity(), "Wrong Answer...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }
}
