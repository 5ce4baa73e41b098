/*
 * Shows details for one episode whose display name arrives as the "NAME" extra. onCreate derives
 * the book, episode number and normalized title from that name. It then loads summary text and
 * character ids, names and images from JSON and image assets, and binds them to a grid.
 * getBookAndEpisode must run before loadData, and loadData before showCharacters, because each
 * reads fields the previous one sets. The script button opens ActivityScript with the derived
 * values, and another handler opens a video web search built from the same name.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.adapters.CharacterAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsEpisode extends Activity {
    final static String EXTRA_BOOK = "BOOK";
    final static String EXTRA_EPISODE = "EPISODE";
    final static String EXTRA_NOM_EPISODE = "NOM_EPISODE";
    /**
     * Number of grid columns; loadData also divides the usable width by it to size each cell.
     */
    static int cellCount = 5;
    int cellSize = 1;
    ArrayList<Bitmap> images = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    ArrayList<String> ids = new ArrayList<>();

    Button buttonScript ;

    CharacterAdapter characterAdapter;

    String name;
    String book;
    String episode;
    String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_episode);

        Intent starter = getIntent();
        name = Objects.requireNonNull(starter.getExtras()).getString("NAME","");

        TextView titleTextView = findViewById(R.id.textView_Episode);
        titleTextView.setText(name.replace(" (","\n("));
        titleTextView.setTypeface(Menu.FONT_FOLKARD);

        TextView textView_resume = findViewById(R.id.textView_resume);
        textView_resume.setTypeface(Menu.FONT_FOLKARD);

        TextView textViewDetails = findViewById(R.id.textView_details);
        textViewDetails.setTypeface(Menu.FONT_PAPYRUS);


        TextView textView_details_personnage = findViewById(R.id.textView_details_personnages);
        textView_details_personnage.setTypeface(Menu.FONT_FOLKARD);

        buttonScript = findViewById(R.id.buttonScript);
        buttonScript.setTypeface(Menu.FONT_PAPYRUS);

        getBookAndEpisode(name);
        loadData();
        showCharacters();

        // Posted so the scroll to the top runs after the views, including the expanded grid, have
        // been laid out.
        final ScrollView scrView = findViewById(R.id.scrollViewDetails);
        scrView.post(new Runnable() {
            @Override
            public void run() {
                scrView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    /**
     * Parses a name shaped like "Le Duel (Livre I - Ep.12)": book becomes "livre_i", episode "12"
     * and title "le_duel". The title is lowercased, spaces become underscores, apostrophes are
     * dropped, accents are stripped through NFD decomposition, æ becomes ae and œ is removed, so
     * it can match the keys of the book JSON. A name without these markers makes substring throw.
     */
    void getBookAndEpisode(String nom){
        book = nom.substring(nom.lastIndexOf("(")+1,nom.lastIndexOf(" - ")).toLowerCase().replace(" ", "_");
        episode = nom.substring(nom.lastIndexOf("Ep.")+3,nom.lastIndexOf(")"));
        title = nom.substring(0,nom.lastIndexOf(" ("));
        title = title.toLowerCase().replace(" ","_").replace("’","").replace("'","").replace("\u2019","");
        title = Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").replace("æ","ae").replace("œ","");
    }

    void loadData(){
        // Width left after both horizontal margins, split into cellCount columns; e.g. (1080 -
        // 2×40) / 5 = 200 pixels.
        cellSize = ((getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin)*2) / cellCount);

        try {
            String bookString = MyFunctions.readAsset(this,"data/" + book + ".json");
            JSONObject bookObject = new JSONObject(bookString);
            String detailsString = MyFunctions.readAsset(this,"data/" + book + "_details.json");
            JSONObject detailsObject = new JSONObject(detailsString);


            String personnagesString = MyFunctions.readAsset(this,"data/personnages.json");
            JSONObject personnageObject = new JSONObject(personnagesString);


            // The book JSON is keyed by normalized title, and each entry lists character ids;
            // personnages.json maps each id to a display name.
            JSONArray array = bookObject.getJSONObject(title).getJSONArray("characters");
            for (int i=0; i<array.length();++i){
                ids.add(array.getString(i));
            }

            for (String id: ids){
                // One image per id is read from img/<id>.jpg; a missing image throws IOException,
                // which ends the whole try block.
                InputStream Istr = this.getAssets().open("img/" + id + ".jpg");
                images.add(BitmapFactory.decodeStream(Istr));
                Istr.close();
                names.add(personnageObject.getString(id));
            }

            TextView textViewDetails = findViewById(R.id.textView_details);
            // Details are keyed by zero-based position, so episode "12" reads key "11".
            textViewDetails.setText(detailsObject.getString(String.valueOf(Integer.valueOf(episode)-1)));


            // The script button appears only for the first three books, and only when every load
            // above succeeded.
            if (book.equalsIgnoreCase("livre_i") || book.equalsIgnoreCase("livre_ii") || book.equalsIgnoreCase("livre_iii")){
                buttonScript.setVisibility(View.VISIBLE);
            }
        } catch (IOException | JSONException e) {
        }

        // Built even after a failure, from whatever entries were collected up to that point.
        characterAdapter = new CharacterAdapter(this, ids, names, images, cellSize);
    }

    void showCharacters(){
        ExpandableHeightGridView characterGridView = findViewById(R.id.gridView_details_personnages);
        if (characterGridView != null) {
            characterGridView.setNumColumns(cellCount);
            characterGridView.setAdapter(characterAdapter);
            characterGridView.setExpanded(true);
        }
    }

    public void searchOnGoogle(View v) {
        // Takes the text between the last parentheses: "Livre I - Ep.12" becomes "livre+i+episode
        // 12" through lowercasing, spaces to plus signs, "ep." to "episode " and removal of "-+".
        String temp = name.substring(name.lastIndexOf("(")+1,name.lastIndexOf(")")).toLowerCase().replace(" ","+").replace("ep.","episode ").replace("-+","");
        String url = "https://www.google.fr/search?tbm=vid&q=kaamelott " + temp;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Passes the fields getBookAndEpisode set plus the full name, which ActivityScript uses to
     * locate and title the script.
     */
    public void onButtonScriptClick(View view) {
        Intent newActivity = new Intent(this, ActivityScript.class);

        newActivity.putExtra(EXTRA_BOOK, book);
        newActivity.putExtra(EXTRA_EPISODE, episode);
        newActivity.putExtra(EXTRA_NOM_EPISODE, name);

        startActivity(newActivity);
    }
}
