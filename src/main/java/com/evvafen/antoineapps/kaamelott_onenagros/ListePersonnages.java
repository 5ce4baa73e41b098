/*
 * Shows a grid of character portraits the user can tick, then either searches for episodes
 * featuring all ticked characters or hands the selection back to the episode editor. Four parallel
 * master lists hold each character's id, name, image and ticked state at the same index, and are
 * loaded once from assets. The adapter holds a filtered view that the text filter rebuilds. Ticks
 * made in the adapter are copied back into the master states on each refilter, and both final
 * actions read the adapter state for visible characters and the master state for hidden ones. The
 * caller's intent extra picks the mode.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.adapters.CharactersSelectionAdapter;
import com.evvafen.antoineapps.kaamelott_onenagros.ads.Ads;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListePersonnages extends Activity {

    /**
     * Built and started on the search thread; only the search path uses it.
     */
    Intent newActivity = null;
    /**
     * Number of grid columns; it also divides the usable screen width to size each cell.
     */
    static int cellCount = 5;
    int cellSize = 1;
    /**
     * Master lists: index i in images, names, ids and states describes the same character, so they
     * must grow together.
     */
    ArrayList<Bitmap> images = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<Boolean> states = new ArrayList<>();
    EditText filterEditText;
    /**
     * Mode passed by the caller; it is compared with Menu.EDIT_EPISODE to choose edit or search
     * behaviour.
     */
    int parent;

    /**
     * Adapter on screen; after the first filter it owns its own ids and states lists, separate
     * from the master lists.
     */
    CharactersSelectionAdapter characterAdapter;

    /**
     * Ids preselected by the episode editor; only set in edit mode.
     */
    ArrayList<String> selected;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste_personnages);

        Intent intent = getIntent();
        // requireNonNull makes the activity fail at once if it is started without extras; getInt
        // yields 0 when the key is missing.
        parent = Objects.requireNonNull(intent.getExtras()).getInt(Menu.PARENT_LISTEPERSONNAGES);

        Button validateButton = findViewById(R.id.button_done);
        ((TextView) findViewById(R.id.textViewCharacterSelection)).setTypeface(Menu.FONT_FOLKARD);
        validateButton.setTypeface(Menu.FONT_PAPYRUS);
        ((Button) findViewById(R.id.button_deselectCharacters)).setTypeface(Menu.FONT_PAPYRUS);

        // In edit mode the button only confirms the selection, and the loaded states start from
        // the ids the editor passed in.
        if (parent == Menu.EDIT_EPISODE) {
            validateButton.setText("OK");
            //load caracters and check the one in the selected list
            selected = getIntent().getExtras().getStringArrayList(EditEpisodes.SELECTED_CHARACTERS);
            loadCharactersAndSetChecked();
        } else {
            loadCharacters();
        }
        // Must run after loading, since it installs the adapter that the load methods create.
        showCharacters();

        filterEditText = findViewById (R.id.editText_liste_personnages);
        filterEditText.setTypeface(Menu.FONT_PAPYRUS);
        // Add a listener to our text area for text changes
        filterEditText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do Nothing
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do Nothing
            }
            // Refilters after every edit, so the grid follows the text as it is typed; clearing
            // the text shows everyone again.
            public void afterTextChanged(Editable s) {
                filterCharacters();
            }
        });
        new Ads().setAd(getApplicationContext(),findViewById(R.id.adViewMenuListePersos), "ca-app-pub-0000000000000000~0000000000");
    }

    void showCharacters(){
        GridView gd = findViewById(R.id.gridView_characters);
        // Skips setup if the layout has no grid.
        if (gd != null) {
            gd.setNumColumns(cellCount);
            gd.setAdapter(characterAdapter);
        }
    }

    /**
     * Rebuilds the adapter with only the characters whose lower-case, accent-free name contains
     * the lower-case, accent-free filter text. First it copies each visible character's ticked
     * state from the outgoing adapter into the master states, so ticks survive being hidden. For
     * example, 'pere' matches a name containing 'Père', because NFD splits 'è' into 'e' plus a
     * combining mark that the regex removes. An empty filter matches every name, since every
     * string contains the empty string.
     */
    void filterCharacters(){
        String name = filterEditText.getText().toString();
        ArrayList<String> fNames = new ArrayList<>();
        ArrayList<String> fIds = new ArrayList<>();
        ArrayList<Boolean> fStates = new ArrayList<>();
        ArrayList<Bitmap> fImages = new ArrayList<>();
        // Read before characterAdapter is replaced at the end, because they hold the ticks made in
        // the current view.
        ArrayList<String> otherIds = characterAdapter.ids;
        ArrayList<Boolean> otherStates = characterAdapter.states;

        name = Normalizer.normalize(name.toLowerCase(), Normalizer.Form.NFD); // simplify loooking for name by parsing accents
        // Removes the combining marks that NFD split off, leaving only base letters.
        name = name.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        for (int i=0;i<names.size();i++) {
            String realName = names.get(i).toLowerCase();
            realName = Normalizer.normalize(realName, Normalizer.Form.NFD); // simplify loooking for name by parsing accents
            realName = realName.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            int index = otherIds.indexOf(ids.get(i));
            // Keeps the master list in step with what the user ticked while this character was
            // visible, also when the new filter hides it.
            if (index != -1)
                states.set(i,otherStates.get(index));
            // fStates gets a copy of each Boolean, so the new adapter's ticks live in its own list
            // until the next refilter copies them back.
            if (realName.contains(name)) {
                fNames.add(names.get(i));
                fIds.add(ids.get(i));
                fStates.add(states.get(i));
                fImages.add(images.get(i));
            }
        }
        characterAdapter = new CharactersSelectionAdapter(this, fIds, fNames, fImages, fStates, cellSize);
        showCharacters();
    }

    /**
     * Fills the master lists with every character, all unticked. Ids come in the key order of the
     * characters JSON; each id's name is its JSON value and its image is img/<id>.jpg. Cell size
     * example: a 1080 px screen with a 48 px margin gives (1080 - 96) / 5 = 196 px, because
     * integer division drops the remainder. If the JSON or an image fails to load, loading stops
     * there and the adapter is built from whatever was added so far.
     */
    void loadCharacters(){
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int padding = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        cellSize = (displaymetrics.widthPixels - 2*padding)/cellCount;
        try {
            String data = MyFunctions.readAsset(this,"data/personnages.json");
            JSONObject json = new JSONObject(data);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                this.ids.add(key);
            }
            for (String id : ids) {
                InputStream inputStream = getAssets().open("img/" + id + ".jpg");
                this.images.add(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
                this.names.add(json.getString(id));
                this.states.add(false);
            }
        } catch (IOException | JSONException e) {
        }
        // At this point the adapter shares the master lists themselves, so ticks go straight into
        // the master states.
        characterAdapter = new CharactersSelectionAdapter(this, ids, names, images, states, cellSize);
    }

    /**
     * Same loading as loadCharacters, except each character starts ticked when its id is in the
     * editor's selected list.
     */
    void loadCharactersAndSetChecked(){
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int padding = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        cellSize = (displaymetrics.widthPixels - 2*padding)/cellCount;
        try {
            String data = MyFunctions.readAsset(this,"data/personnages.json");
            JSONObject json = new JSONObject(data);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                this.ids.add(key);
            }
            for (int i=0;i<ids.size();i++){
                String id = ids.get(i);
                InputStream inputStream = getAssets().open("img/" + id + ".jpg");
                this.states.add(selected.contains(id));
                this.images.add(BitmapFactory.decodeStream(inputStream));
                inputStream.close();
                this.names.add(json.getString(id));
            }
        } catch (IOException | JSONException e) {
        }
        characterAdapter = new CharactersSelectionAdapter(this, ids, names, images, states, cellSize);
    }

    /**
     * Lists every episode across the six book files whose characters array contains every selected
     * character; with nothing selected, every episode matches. Entries read name (book - Ep.n),
     * where n is the stored num plus one, so num 0 gives Ep.1.
     */
    ArrayList<String> getEpisodesWithSelectedCharacters() {
        ArrayList<String> episodesDone = new ArrayList<>();
        ArrayList<String> livres = new ArrayList<>();
        livres.add("Livre I");
        livres.add("Livre II");
        livres.add("Livre III");
        livres.add("Livre IV");
        livres.add("Livre V");
        livres.add("Livre VI");
        for (String livre : livres) {
            try {
                // 'Livre II' becomes data/livre_ii.json. An unreadable file gives an empty string,
                // which JSONObject rejects, so that book adds nothing.
                String stringData = MyFunctions.readAsset(this,"data/" + livre.toLowerCase().replace(' ', '_') + ".json");
                JSONObject data = new JSONObject(stringData);
                Iterator<String> iter = data.keys();
                ArrayList<String> charactersList = new ArrayList<>();
                // The selection does not depend on the book, so every pass builds the same list.
                for (int i=0; i<states.size();i++){
                    String id = ids.get(i);
                    // (1) get [id] personnage's selected state from the filtered characters list (characterAdapter.ids if exist)
                    int index = characterAdapter.ids.indexOf(id);
                    if (index != -1) {
                        if (characterAdapter.states.get(index))
                            charactersList.add(id);
                    } else {
                        // (2) if [id] personnage is not in the list, get it's corresponding state in the global database (states)
                        if (states.get(i))
                            charactersList.add(id);
                    }
                }

                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONArray episodesCharacters = data.getJSONObject(key).getJSONArray("characters");
                    // Stays true only while each selected character checked so far is found; the
                    // outer loop stops at the first missing one.
                    boolean contains = true;
                    for (int i=0; i<charactersList.size() && contains;i++) {
                        String personnage = charactersList.get(i);
                        boolean found = false;
                        for (int j = 0; j<episodesCharacters.length();j++){
                            if (personnage.equals(episodesCharacters.getString(j)))
                                found = true;
                        }
                        contains = found;
                    }
                    if (contains){
                        episodesDone.add(data.getJSONObject(key).getString("name") + " (" + livre + " - Ep." + (data.getJSONObject(key).getInt("num")+1) + ")");
                    }
                }
            } catch (JSONException e) {
            }
        }

        return episodesDone;
    }


    /**
     * In edit mode, returns the merged selection of ids to the caller and closes. Otherwise it
     * runs the episode search on a background thread behind a progress dialog and opens the
     * results list.
     */
    public void onFilterCharactersButton(View view) {
        //Search the episodes
        if (parent == Menu.EDIT_EPISODE) {
            ArrayList<String> selectedCharacters = new ArrayList<>();
            for (int i=0; i<states.size();i++){
                String id = ids.get(i);
                // (1) get [id] personnage's selected state from the filtered characters list (characterAdapter.ids if exist)
                int index = characterAdapter.ids.indexOf(id);
                if (index != -1) {
                    if (characterAdapter.states.get(index))
                        selectedCharacters.add(id);
                } else {
                    // (2) if [id] personnage is not in the list, get it's corresponding state in the global database (states)
                    if (states.get(i))
                        selectedCharacters.add(id);
                }
            }

            Intent intent = new Intent();
            intent.putExtra(EditEpisodes.SELECTED_CHARACTERS, selectedCharacters);
            // The caller receives the ids under EditEpisodes.SELECTED_CHARACTERS with RESULT_OK.
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            //parent is normal menu, so continue normal search
            final ProgressDialog myProgressDialog = ProgressDialog.show(this, "", "Recherche des épisodes", true);
            final Context context = this;
            Thread thread = new Thread() {
                public void run() {
                    try {
                        newActivity = new Intent(context, ListeEpisodes.class);
                        newActivity.putExtra(Menu.TITLE, "Episodes trouvés");
                        newActivity.putExtra(Menu.LISTE_EPISODES, getEpisodesWithSelectedCharacters());
                        startActivity(newActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismissed after the start attempt, whether or not it threw.
                    myProgressDialog.dismiss();
                }
            };
            thread.start();
        }
    }

    /**
     * Unticks only the characters in the current adapter. While a filter is active, hidden
     * characters keep their master state, and a later refilter does not clear them. Setting the
     * adapter again makes the grid redraw the cleared boxes.
     */
    public void onDeselectCharactersButton(View view){
        for (int i=0;i<characterAdapter.states.size(); i++){
            characterAdapter.states.set(i,false);
        }
        GridView gd = findViewById(R.id.gridView_characters);
        gd.setAdapter(characterAdapter);
    }
}
