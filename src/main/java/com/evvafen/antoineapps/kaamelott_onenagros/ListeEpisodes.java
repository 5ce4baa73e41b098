/*
 * Lists the episode names passed in the LISTE_EPISODES extra under a title from the TITLE extra,
 * and narrows the list as the user types. Each change of the filter field rebuilds the adapter
 * from the full list, so deleting characters widens the results again.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.adapters.ListEpisodesAdapter;

import java.text.Normalizer;
import java.util.ArrayList;

public class ListeEpisodes extends Activity {
    ListView list;
    ArrayList<String> arrayList = new ArrayList<>();
    EditText filterEditText;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste_episodes);

        Intent starter = getIntent();

        list = findViewById(R.id.listViewEpisodes);
        TextView textView = findViewById(R.id.textViewEpisodes_Title);
        filterEditText = findViewById(R.id.editText_liste_episodes);
        filterEditText.setTypeface(Menu.FONT_PAPYRUS);



        // Replaces the empty list created at construction with the one from the intent.
        arrayList= starter.getStringArrayListExtra(Menu.LISTE_EPISODES);

        ListEpisodesAdapter adapter = new ListEpisodesAdapter(getApplicationContext(), arrayList);
        list.setAdapter(adapter);

        if (textView != null) {

            textView.setTypeface(Menu.FONT_FOLKARD);
            // The count in the title is that of the full list and is not updated by filtering.
            textView.setText(starter.getStringExtra(Menu.TITLE) + " ("+ arrayList.size() +")");
        }

        filterEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {filterEpisodes();}

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {}
        });
    }

    /**
     * A name matches when it contains the query after both are lowercased and stripped of accents
     * by NFD decomposition, so "epee" finds "Épée". An empty query matches every name.
     */
    void filterEpisodes(){
        ArrayList<String> temp = new ArrayList<>();
        String query = Normalizer.normalize(filterEditText.getText().toString().toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        for (String i : arrayList) {
            if (Normalizer.normalize(i.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").contains(query)) {
                temp.add(i);
            }
        }
        // A new adapter over the matching subset replaces the old one; arrayList itself is not
        // changed here.
        ListEpisodesAdapter adapter = new ListEpisodesAdapter(getApplicationContext(), temp);
        list.setAdapter(adapter);

    }
}
