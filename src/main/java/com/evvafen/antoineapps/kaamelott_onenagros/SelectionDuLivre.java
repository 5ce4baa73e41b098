/*
 * Shows six book buttons and, when one is tapped, opens that book's episode list in episode order.
 * onButtonLivreClick passes the button label to afficherEpisodes, which shows a progress dialog.
 * On a separate thread it builds the list with loadLivre and starts ListeEpisodes, with the label
 * as the title. loadLivre reads the book's JSON asset and reorders its entries by their zero-based
 * "num" field.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.ads.Ads;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionDuLivre extends Activity {

    /**
     * Written by the worker thread in afficherEpisodes and replaced on each tap.
     */
    Intent newActivity;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_selection_du_livre);

        TextView textViewBookSelection = findViewById(R.id.textViewBookSelection);
        textViewBookSelection.setTypeface(Menu.FONT_FOLKARD);

        Button button = findViewById(R.id.buttonLivreI);
        button.setTypeface(Menu.FONT_PAPYRUS);
        button = findViewById(R.id.buttonLivreII);
        button.setTypeface(Menu.FONT_PAPYRUS);
        button = findViewById(R.id.buttonLivreIII);
        button.setTypeface(Menu.FONT_PAPYRUS);
        button = findViewById(R.id.buttonLivreIV);
        button.setTypeface(Menu.FONT_PAPYRUS);
        button = findViewById(R.id.buttonLivreV);
        button.setTypeface(Menu.FONT_PAPYRUS);
        button = findViewById(R.id.buttonLivreVI);
        button.setTypeface(Menu.FONT_PAPYRUS);

        //Ads
        new Ads().setAd(this.getApplicationContext(), findViewById(R.id.adViewMenuSelectionLivre), "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * Returns an empty or partial list when the asset fails to parse, because the exception is
     * caught here.
     */
    ArrayList<String> loadLivre(String livre) {
        ArrayList<String> episodes = new ArrayList<>();
        try {
            JSONObject allEpisodes = new JSONObject(MyFunctions.readAsset(this,"data/" + livre.toLowerCase().replace(' ', '_') +  ".json"));

            // Episodes are sorted by their "num" field
            Iterator<String> itKeys = allEpisodes.keys();
            // nums and names are parallel lists: index k of each comes from the same JSON entry.
            ArrayList<Integer> nums = new ArrayList<>();
            ArrayList<String> names = new ArrayList<>();

            while(itKeys.hasNext()){
                String cle = itKeys.next();
                names.add(allEpisodes.getJSONObject(cle).getString("name"));
                nums.add(allEpisodes.getJSONObject(cle).getInt("num"));
            }
            // For each position i, this finds the entry whose num equals i, so display order
            // follows num rather than key order. For example, nums [2,0,1] with names [C,A,B] give
            // A Ep.1, B Ep.2, C Ep.3. This requires the nums to be exactly 0 to n-1.
            for(int i = 0; i<nums.size(); i++)
                episodes.add(names.get(nums.indexOf(i)) + " (" + livre + " - Ep." + (i+1) + ")");

        } catch (JSONException err) {
            //Error reading json file
        }
        return episodes;
    }

    void afficherEpisodes(final String livre) {
        final ProgressDialog myProgressDialog = ProgressDialog.show(this, "", "Recherche des épisodes", true);

        final SelectionDuLivre context = this;

        Thread thread = new Thread() {
            @Override
            public void run() {
                try{
                    newActivity = new Intent(context, ListeEpisodes.class);
                    newActivity.putExtra(Menu.TITLE, livre);
                    // loadLivre runs here on the worker thread, so reading and parsing the asset
                    // happens off the UI thread.
                    newActivity.putExtra(Menu.LISTE_EPISODES, loadLivre(livre));
                    startActivity(newActivity);
                }catch (Exception e){}
                // Placed after the try, so the dialog closes even if building the list or starting
                // the screen fails.
                myProgressDialog.dismiss();
            }
        };
        thread.start();
    }

    /**
     * The button's label is the book name, which sets both the asset path and the list title.
     */
    public void onButtonLivreClick(View v) {
        afficherEpisodes(((Button) v).getText().toString());
    }
}
