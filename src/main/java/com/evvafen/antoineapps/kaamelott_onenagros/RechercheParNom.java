/*
 * Lets the user search episode titles by a typed fragment across the books ticked in six
 * checkboxes, then opens the episode list screen with the matches. onCreate applies the shared
 * fonts and the ad banner and stores the text field. search, which takes the clicked View,
 * collects the labels of the checked boxes, reads each book's JSON asset and compares accent-free
 * lowercase titles with the accent-free lowercase query. It then hands the formatted matches to
 * ListeEpisodes from a separate thread, which also dismisses the loading dialog.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.ads.Ads;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RechercheParNom extends Activity {

    /**
     * Set in onCreate and read by search, so onCreate must have run before any search.
     */
    EditText editText;
    /**
     * Kept across calls so that a new search can dismiss the dialog left by the previous one.
     */
    ProgressDialog myProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_recherche_par_nom);

        TextView title = findViewById(R.id.textView_title_rechercheParNom);
        title.setTypeface(Menu.FONT_FOLKARD);

        editText = findViewById(R.id.editText_name_episode);
        editText.setTypeface(Menu.FONT_PAPYRUS);

        CheckBox livre = findViewById(R.id.checkBox_livreI);
        livre.setTypeface(Menu.FONT_PAPYRUS);
        livre = findViewById(R.id.checkBox_livreII);
        livre.setTypeface(Menu.FONT_PAPYRUS);
        livre = findViewById(R.id.checkBox_livreIII);
        livre.setTypeface(Menu.FONT_PAPYRUS);
        livre = findViewById(R.id.checkBox_livreIV);
        livre.setTypeface(Menu.FONT_PAPYRUS);
        livre = findViewById(R.id.checkBox_livreV);
        livre.setTypeface(Menu.FONT_PAPYRUS);
        livre = findViewById(R.id.checkBox_livreVI);
        livre.setTypeface(Menu.FONT_PAPYRUS);

        Button buttonSearch = findViewById(R.id.button_rechercher_par_nom);
        buttonSearch.setTypeface(Menu.FONT_PAPYRUS);

        //Ads
        new Ads().setAd(this.getApplicationContext(), findViewById(R.id.adViewMenuRechercheParNom), "ca-app-pub-0000000000000000~0000000000");

    }

    public void search(View v){
        // Dismiss any dialog still showing from an earlier search, so that only one loading dialog
        // is on screen.
        if(myProgressDialog!=null){
            myProgressDialog.dismiss();
        }

        // myProgressDialog is set to visible
        myProgressDialog = ProgressDialog.show(this, "", "Chargement", true);

        // Each checkbox label serves both as the asset name and as the book part of the result
        // string; for example "Livre II" reads "data/livre_ii.json".
        ArrayList<String> livres = new ArrayList<>();

        CheckBox livre = findViewById(R.id.checkBox_livreI);
        if(livre.isChecked()) livres.add(livre.getText().toString());
        livre = findViewById(R.id.checkBox_livreII);
        if(livre.isChecked()) livres.add(livre.getText().toString());
        livre = findViewById(R.id.checkBox_livreIII);
        if(livre.isChecked()) livres.add(livre.getText().toString());
        livre = findViewById(R.id.checkBox_livreIV);
        if(livre.isChecked()) livres.add(livre.getText().toString());
        livre = findViewById(R.id.checkBox_livreV);
        if(livre.isChecked()) livres.add(livre.getText().toString());
        livre = findViewById(R.id.checkBox_livreVI);
        if(livre.isChecked()) livres.add(livre.getText().toString());

        final ArrayList<String> episodes = new ArrayList<>();

        // NFD splits an accented letter into its base letter and a combining mark, and the regex
        // strips the marks, so "Épée" becomes "epee". Lowercasing first makes the match
        // case-insensitive. An empty query matches every title, because contains("") is true.
        String episodeName = Normalizer.normalize(editText.getText().toString().toLowerCase(), Normalizer.Form.NFD);
        episodeName = episodeName.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        // When no box is checked, the loop does not run and an empty list is sent on.
        for(String livreName: livres) {
            // A JSONException partway through a book keeps that book's matches found so far and
            // moves on to the next book.
            try {
                JSONObject allEpisodes = new JSONObject(MyFunctions.readAsset(this, "data/" + livreName.toLowerCase().replace(' ', '_') + ".json"));

                for (Iterator<String> it = allEpisodes.keys(); it.hasNext(); ) {
                    String id = it.next();
                    String name = allEpisodes.getJSONObject(id).getString("name");

                    String nameWithoutAccent = Normalizer.normalize(name.toLowerCase(), Normalizer.Form.NFD);
                    nameWithoutAccent = nameWithoutAccent.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

                    // "num" is zero-based, hence the +1: num 0 shows as "Ep.1", giving for example
                    // "Name (Livre I - Ep.1)". Results follow the order of the checked books, then
                    // the key order within each book, not episode order.
                    if (nameWithoutAccent.contains(episodeName))
                        episodes.add(name + " (" + livreName + " - Ep." + (allEpisodes.getJSONObject(id).getInt("num") + 1) + ")");
                }
            } catch (JSONException err) {
                //Error reading json file
            }
        }
        // Final copies let the anonymous thread capture them. Because it holds this dialog and not
        // the field, a later search that reassigns myProgressDialog doesn't change which dialog
        // this thread dismisses.
        final ProgressDialog dialog = myProgressDialog;
        final RechercheParNom context = this;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Intent newActivity = new Intent(context, ListeEpisodes.class);
                    newActivity.putExtra(Menu.TITLE, "Episodes trouvés");
                    newActivity.putExtra(Menu.LISTE_EPISODES, episodes);
                    startActivity(newActivity);
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after the try, so the dialog closes whether or not starting the list screen
                // threw.
                dialog.dismiss();
            }
        };
        thread.start();
    }
}
