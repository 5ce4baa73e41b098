/*
 * Shows one episode's script. It reads the book, episode number and episode name passed as extras,
 * titles the screen with the name, then loads the matching text asset and renders it as HTML.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.util.Objects;

public class ActivityScript extends Activity {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script);


        // The extras must exist or requireNonNull throws; a missing key yields an empty string.
        String livre = Objects.requireNonNull(this.getIntent().getExtras()).getString(DetailsEpisode.EXTRA_BOOK, "");
        String episode = this.getIntent().getExtras().getString(DetailsEpisode.EXTRA_EPISODE, "");
        String nom_episode = this.getIntent().getExtras().getString(DetailsEpisode.EXTRA_NOM_EPISODE, "");
        TextView textViewScript = findViewById(R.id.scriptTitle);
        textViewScript.setTypeface(Menu.FONT_FOLKARD);
        textViewScript.setText("Script : " + nom_episode.replace(" (", "\n("));


        // For book "livre_i" and episode "12" the path is data/scripts/livre_i/episode_12.txt.
        String script = MyFunctions.readAsset(this, "data/scripts/" + livre + "/" + "episode_" + episode + ".txt");
        textViewScript = findViewById(R.id.textViewScript);
        textViewScript.setTypeface(Menu.FONT_PAPYRUS);
        textViewScript.setText(Html.fromHtml(script));
    }
}
