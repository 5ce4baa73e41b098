/*
 * Edits which characters appear in each episode of six books. onCreate loads the id-to-name
 * character map and the first book, then shows episode current_num. The episode field, the arrow
 * buttons and the book buttons change current_num or the loaded book and redraw through
 * afficheEpisode. The edit button opens ListePersonnages for a result, and onActivityResult writes
 * the returned ids into the current episode. The save button serializes the loaded book to an
 * external file, which getJSONObjectLivre reads in preference to the bundled asset the next time
 * that book loads.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvafen.antoineapps.kaamelott_onenagros.adapters.CharacterAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditEpisodes extends Activity {

    /**
     * Extra key used both to send the current episode's character ids to ListePersonnages and to
     * read the chosen ids back.
     */
    static String SELECTED_CHARACTERS ="SELECTED_CHARACTERS";

    /**
     * Id and name pairs from personnages.json, searched linearly by the lookups below.
     */
    ArrayList<Personnage> personnages = new ArrayList<>();
    Livre livre = new Livre();
    ArrayList<String> livreLabels = new ArrayList<>();
    /**
     * Zero-based episode index; the text field shows it plus one.
     */
    int current_num = 0;
    int cellSize = 1;
    int cellCount = 5;
    EditText editText;
    Intent newActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_episodes);

        editText = findViewById(R.id.editText);

        GridView characterGridView = findViewById(R.id.gridView_EditEpisodes);
        characterGridView.setNumColumns(cellCount);
        // Same cell width rule as the details screen: e.g. (1080 - 2×40) / 5 = 200 pixels per
        // column.
        cellSize = ((getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin)*2) / cellCount);

        loadCharacters();

        livreLabels.clear();
        livreLabels.add("Livre I");
        livreLabels.add("Livre II");
        livreLabels.add("Livre III");
        livreLabels.add("Livre IV");
        livreLabels.add("Livre V");
        livreLabels.add("Livre VI");


        // Starts on the first book; its label in tvLivre later drives the book arrow buttons.
        loadLivre(livreLabels.get(0));

        // The watcher is not registered yet, so setting the text here triggers nothing and
        // afficheEpisode is called explicitly.
        editText.setText(String.valueOf(current_num+1));

        afficheEpisode();

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is ignored, so clearing it keeps the current episode. Numbers
                // past the end, even too large for an int, are clamped to the last episode and 0
                // to the first. The setText below re-enters this watcher once with a value in
                // range, so the recursion stops.
                if (!s.toString().isEmpty()) {
                    try {
                        current_num = Integer.parseInt(s.toString()) - 1;
                    } catch (NumberFormatException e) {
                        current_num = livre.size();
                    }

                    if (current_num>=livre.size()){
                        current_num = livre.size()-1;
                        editText.setText(String.valueOf(current_num+1));
                    } else if (current_num<0){
                        current_num = 0;
                        editText.setText(String.valueOf(current_num+1));
                    }

                    afficheEpisode();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {}
        });
    }

    /**
     * The label becomes a file name by lowercasing it and replacing spaces, so "Livre IV" reads
     * livre_iv.json. A saved external copy wins; the asset is read only when the external read
     * returns an empty string.
     */
    String getJSONObjectLivre(String livre){
        String livreString;
        livreString = MyFunctions.readExternalFile(this,livre.toLowerCase().replace(' ','_') + ".json");
        if (livreString.isEmpty()){
            livreString = MyFunctions.readAsset(this,"data/" + livre.toLowerCase().replace(' ','_') + ".json");
        }
        return livreString;
    }

    /**
     * Each key of personnages.json is an id and its value the display name; a parse error leaves
     * the list with what was added so far.
     */
    void loadCharacters(){
        personnages.clear();
        try {
            String personnagesString = MyFunctions.readAsset(this, "data/personnages.json");
            JSONObject personnageObject = new JSONObject(personnagesString);

            Personnage tmp;
            Iterator<String> it = personnageObject.keys();
            while(it.hasNext()) {
                tmp = new Personnage();

                tmp.id = it.next();
                tmp.name = personnageObject.getString(tmp.id);

                personnages.add(tmp);
            }
        } catch (JSONException ignored) {}
    }

    /**
     * Clears the book first, so a parse failure leaves it empty or partly filled. Each top-level
     * key becomes an Episode holding that entry's name, num and characters array.
     */
    void loadLivre(String label){

        livre.clear();
        TextView textViewLivre = findViewById(R.id.tvLivre);
        textViewLivre.setText(label);

        try {
            JSONObject jsonObject = new JSONObject(getJSONObjectLivre(label));

            Episode tmp ;
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                tmp = new Episode();

                tmp.id = keys.next();
                tmp.name = jsonObject.getJSONObject(tmp.id).getString("name");
                tmp.num = jsonObject.getJSONObject(tmp.id).getInt("num");

                JSONArray allCharacters = jsonObject.getJSONObject(tmp.id).getJSONArray("characters");

                for (int i = 0; i < allCharacters.length(); ++i) {
                    tmp.characters.add(allCharacters.getString(i));
                }

                livre.add(tmp);
            }
        } catch (JSONException ignored) {}
    }

    void afficheEpisode(){
        // Looks the episode up by the zero-based index, then rebuilds the grid adapter from its
        // character ids, their names and their images.
        Episode current_episode = livre.getEpisodeByNum(current_num);

        TextView textViewEpisode = findViewById(R.id.tvEpisode);
        textViewEpisode.setText(current_episode.name);

        GridView characterGridView = findViewById(R.id.gridView_EditEpisodes);
        if (characterGridView != null) {

            CharacterAdapter characterAdapter = new CharacterAdapter(this, current_episode.characters, nomsPersonnages(current_episode.characters), imagesPersonnages(current_episode.characters), cellSize);
            characterGridView.setAdapter(characterAdapter);
        }
    }

    /**
     * Returns the first id whose name matches exactly, or null when none does.
     */
    String getPersonnageId(String name){
        for (Personnage personnage : personnages) {
            if (personnage.name.equals(name)) {
                return personnage.id;
            }
        }
        return null;
    }
    /**
     * Returns the first name whose id matches, or null, which nomsPersonnages then stores as it
     * is.
     */
    String getPersonnageName(String id){
        for (Personnage personnage : personnages) {
            if (personnage.id.equals(id)) {
                return personnage.name;
            }
        }
        return null;
    }

    ArrayList<String> nomsPersonnages(ArrayList<String > ids){
        ArrayList<String> result = new ArrayList<>();
        for (int i=0; i< ids.size(); ++i){
            result.add(getPersonnageName(ids.get(i)));
        }
        return result;
    }
    /**
     * An id without img/<id>.jpg gets the no_image drawable, so the result holds one entry per id.
     */
    ArrayList<Bitmap> imagesPersonnages(ArrayList<String > ids){
        ArrayList<Bitmap> result = new ArrayList<>();
        for (int i=0; i< ids.size(); ++i){
            InputStream Istr;
            Bitmap image;

            try {
                Istr = getAssets().open("img/" + ids.get(i) + ".jpg");
                image = BitmapFactory.decodeStream(Istr);
                Istr.close();
            } catch (IOException e) {
                image = BitmapFactory.decodeResource(getResources(), R.drawable.no_image);
            }
            result.add(image);
        }
        return result;
    }

    public void onDownEpisodeClick(View view) {
        if (current_num>0) {
            current_num -= 1;
            // setText re-enters the field's watcher, which parses the new value and redraws before
            // the call below redraws again.
            editText.setText(String.valueOf(current_num+1));
        }
        afficheEpisode();
    }

    public void onUpEpisodeClick(View view) {
        if (current_num<livre.size()) {
            current_num += 1;
            editText.setText(String.valueOf(current_num+1));
        }
        afficheEpisode();
    }

    public void onDownLivreClick(View view) {
        TextView tvLivre = findViewById(R.id.tvLivre);

        // The current book is found by matching the label shown in tvLivre; at the first or last
        // book nothing changes.
        int indexCurrent_livre = livreLabels.indexOf(tvLivre.getText());
        if (indexCurrent_livre>0) {
            loadLivre(livreLabels.get(indexCurrent_livre-1));
            // A new book starts at its first episode; current_num is set before the text so the
            // watcher parses a matching value.
            current_num=0;
            editText.setText(String.valueOf(current_num+1));
            afficheEpisode();
        }
    }
    public void onUpLivreClick(View view) {
        TextView tvLivre = findViewById(R.id.tvLivre);

        int indexCurrent_livre = livreLabels.indexOf(tvLivre.getText());
        if (indexCurrent_livre<livreLabels.size()-1) {
            loadLivre(livreLabels.get(indexCurrent_livre+1));
            current_num=0;
            editText.setText(String.valueOf(current_num+1));
            afficheEpisode();
        }
    }


    /**
     * Opens the character picker with request code 1, which onActivityResult checks, passing the
     * current episode's ids and the EDIT_EPISODE parent marker.
     */
    public void onEditClick(View view) {
        final ProgressDialog myProgressDialog = ProgressDialog.show(this, "", "Chargement des personnages", true);
        final Context context = this;
        new Thread() {
            public void run() {
                try {

                    newActivity = new Intent(context,ListePersonnages.class);
                    newActivity.putExtra(Menu.PARENT_LISTEPERSONNAGES, Menu.EDIT_EPISODE);
                    newActivity.putExtra(SELECTED_CHARACTERS, livre.getEpisodeByNum(current_num).characters);

                    startActivityForResult(newActivity,1);

                }catch (Exception ignored) {

                }
                myProgressDialog.dismiss();
            }
        }.start();
    }
    public void onSaveLivresClick(View view) {
        final ProgressDialog myProgressDialog = ProgressDialog.show(this, "", "Sauvegarde des livres", true);
        final Toast messageSucces = Toast.makeText(this,"Sauvegarde effectuée", Toast.LENGTH_SHORT);
        final Toast messageEchec = Toast.makeText(this,"Sauvegarde non effectuée", Toast.LENGTH_SHORT);
        TextView textViewLivre = findViewById(R.id.tvLivre);
        // The file name comes from the book label shown, by the same rule getJSONObjectLivre uses,
        // so a saved book is found on its next load.
        final String fileName = textViewLivre.getText().toString().toLowerCase().replace(' ','_') + ".json";
        final Context context = this;
        new Thread() {
            public void run() {
                try {
                    // A false return or an exception shows the failure toast.
                    if (MyFunctions.writeExternalFile(context, fileName, MyFunctions.livreToString(livre))) {
                        messageSucces.show();
                    } else {
                        messageEchec.show();
                    }
                } catch (Exception e) {
                    messageEchec.show();
                }
                myProgressDialog.dismiss();
            }
        }.start();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // check if the request code is the one passed to startActivityForResult (1)
        if (requestCode == 1 && resultCode == RESULT_OK && data != null){
            // Replaces the current episode's character list with the returned one and redraws; the
            // edit stays in memory until the book is saved.
            Episode tmp = livre.getEpisodeByNum(current_num);
            int index = livre.indexOf(tmp);
            // requireNonNull throws if the result carries no extras; a missing key gives a null
            // list.
            tmp.characters = Objects.requireNonNull(data.getExtras()).getStringArrayList(SELECTED_CHARACTERS);

            livre.set(index,tmp);

            afficheEpisode();
        }
    }
}
