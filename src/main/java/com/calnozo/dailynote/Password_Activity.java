/*
 * A PIN screen guarding the locked notes. onCreate reads the stored password and wires the keypad:
 * ten digit keys append to a PasswordView, erase removes a character, and done completes the
 * input. The completion listener compares the entry with the stored password, then either opens
 * Lock_Activity or shows an error and empties the field. Back returns to MainActivity instead of
 * the previous screen.
 */
package com.calnozo.dailynote;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.note.database.NoteDatabase;

import com.keijumt.passwordview.ActionListener;
import com.keijumt.passwordview.PasswordView;

public class Password_Activity extends Activity {

    public NoteDatabase dbHelper;
    /**
     * Column 1 of the last password row; it stays null when no row exists, and then every entry
     * fails the equals check.
     */
    public String savedPassword;
    public PasswordView passwordView;
    /**
     * Digit keys of the on-screen pad; each one appends its own digit to passwordView.
     */
    public TextView button1;
    public TextView button2;
    public TextView button3;
    public TextView button4;
    public TextView button5;
    public TextView button6;
    public TextView button7;
    public TextView button8;
    public TextView button9;
    public TextView button0;
    public TextView doneButton;
    public ImageView eraseButton;

    /**
     * MainActivity finished itself before opening this screen, so back starts a fresh MainActivity
     * and closes this one.
     */
    @Override
    public void onBackPressed() {
        Intent iback = new Intent(Password_Activity.this, MainActivity.class);
        startActivity(iback);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity);
        dbHelper = new NoteDatabase(this);
        button1 = (TextView) findViewById(R.id.text_1);
        button2 = (TextView) findViewById(R.id.text_2);
        button3 = (TextView) findViewById(R.id.text_3);
        button4 = (TextView) findViewById(R.id.text_4);
        button5 = (TextView) findViewById(R.id.text_5);
        button6 = (TextView) findViewById(R.id.text_6);
        button7 = (TextView) findViewById(R.id.text_7);
        button8 = (TextView) findViewById(R.id.text_8);
        button9 = (TextView) findViewById(R.id.text_9);
        button0 = (TextView) findViewById(R.id.text_0);
        doneButton = (TextView) findViewById(R.id.done);
        eraseButton = (ImageView) findViewById(R.id.erase);
        ImageView imageView = (ImageView) findViewById(R.id.drawerpass);

        passwordView = (PasswordView) findViewById(R.id.password_view);

        Cursor c = dbHelper.getPassword();

        // With several rows each overwrites the previous one, so the last row's password is the
        // one checked.
        if (c != null && c.moveToFirst()) {
            do {
                savedPassword = c.getString(1);
            } while (c.moveToNext());

        }
        if (c != null) c.close();

        // A matching PIN opens the locked notes; any other is refused and the pad cleared.
        passwordView.setListener(new ActionListener() {
            @Override
            public void onCompleteInput(String password) {
                // Exact string comparison, so leading zeros count: "0123" does not match "123".
                if (password.equals(savedPassword)) {
                    startActivity(new Intent(Password_Activity.this, Lock_Activity.class));
                    // Finishing here means back from Lock_Activity, which starts MainActivity,
                    // never returns to this PIN screen.
                    finish();
                } else {
                    Toast.makeText(Password_Activity.this, "Wrong Password...", Toast.LENGTH_SHORT).show();
                    // removeInputText is called once per typed character, e.g. four times for a
                    // four-digit entry, which leaves the field empty for the next try.
                    for (int digit = 0; digit < password.length(); digit++) {
                        passwordView.removeInputText();
                    }
                }
            }
        });

        // String.valueOf turns each key's digit into a one-character string, e.g. "1", before it
        // is appended.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(1));
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(2));
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(3));
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(4));
            }
        });
        button5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(5));
            }
        });
        button6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(6));
            }
        });
        button7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(7));
            }
        });
        button8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(8));
            }
        });
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(9));
            }
        });
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.appendInputText(String.valueOf(0));
            }
        });

        // The erase key calls passwordView.removeInputText().
        eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.removeInputText();
            }
        });

        // The done key calls passwordView.completeInput().
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordView.completeInput();

            }
        });

    }
}
