/*
 * Shows the home layout with its note list bound to the hosting activity's items, and makes the
 * add button replace the whole activity with the note editor.
 */
package com.calnozo.dailynote;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.note.list.NoteAdapter;

/** The home destination: the saved notes (MainActivity.items) and a button that opens Writenote. */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView notesList = view.findViewById(R.id.notes_list);
        // The adapter is given MainActivity's items list, so clearing that list empties this view.
        // Hosting this fragment in any other activity throws ClassCastException here.
        notesList.setAdapter(new NoteAdapter(getActivity(), ((MainActivity) getActivity()).items));
        view.findViewById(R.id.add_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writenote starts MainActivity again when it closes.
                startActivity(new Intent(getActivity(), Writenote.class));
                // Finishing this activity means the list is rebuilt by the fresh MainActivity that
                // Writenote starts, rather than this one being resumed.
                getActivity().finish();
            }
        });
        return view;
    }
}
