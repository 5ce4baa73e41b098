/*
 * Main menu: loads the two shared typefaces from assets into static fields, styles its buttons,
 * shows an ad, and opens the search, edit, quiz or social page screens. Other screens read
 * Menu.FONT_PAPYRUS and Menu.FONT_FOLKARD, so they only get the custom fonts after this activity
 * has created them.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evvafen.antoineapps.kaamelott_onenagros.ads.Ads;

public class Menu extends Activity {

    /**
     * Shared across activities; null until onCreate runs, or if the font asset cannot be loaded.
     */
    public static Typeface FONT_PAPYRUS = null;
    public static Typeface FONT_FOLKARD = null;
    static String FONTNAME_PAPYRUS = "PAPYRUS.TTF";
    static String FONTNAME_FOLKARD = "Goudy Mediaeval Regular.ttf";

    /**
     * Intent extra keys and parent-mode codes shared by several screens. EDIT_EPISODE has no
     * initializer, so it holds 0.
     */
    static int MENU_RECHERCHE = 1;
    static String PARENT_LISTEPERSONNAGES = "PARENT_LISTPERSO";
    static int EDIT_EPISODE;
    static String LISTE_EPISODES = "LISTE_EPISODES";
    static String PERSONNAGES_EDIT_EPISODE = "PERSO_EDITEPI";
    static String TITLE = "TITLE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        FONT_PAPYRUS = loadFont(FONTNAME_PAPYRUS);
        FONT_FOLKARD = loadFont(FONTNAME_FOLKARD);
        // Must follow the two loads above, since it applies the fonts they set.
        prepareFonts();
        new Ads().setAd(getApplicationContext(),findViewById(R.id.adViewMenu), "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * Any failure, such as a missing file under fonts/, yields null instead of an exception.
     */
    Typeface loadFont(String fontname){
        Typeface font;
        try {
            font = Typeface.createFromAsset(getAssets(), "fonts/"+fontname);
        } catch (Exception e) {
            font = null;
        }
        return font;
    }

    void prepareFonts(){
        ((Button) findViewById(R.id.buttonRecherche)).setTypeface(FONT_PAPYRUS);
        ((Button) findViewById(R.id.buttonEdit)).setTypeface(FONT_PAPYRUS);
        ((Button) findViewById(R.id.buttonQuiz)).setTypeface(FONT_PAPYRUS);
        ((Button) findViewById(R.id.buttonFacebook)).setTypeface(FONT_PAPYRUS);
    }

    public void onFindEpisodeClick(View view){
        Intent myIntent = new Intent(this, Menu_Recherche.class);
        startActivity(myIntent);
    }

    public void onEditModeClick(View view){
        Intent myIntent = new Intent(this, EditEpisodes.class);
        startActivity(myIntent);
    }

    public void onQuizzClick(View view) {
        Intent myIntent = new Intent(this, Quiz.class);
        startActivity(myIntent);
    }

    /**
     * Opens the page in the installed app when the looked-up package exists and is enabled, by
     * wrapping the web address in the app's link scheme. If the package is absent,
     * NameNotFoundException is ignored and the plain web address is opened instead.
     */
    public void onFacebookClick(View view){
        String url = "https://www.facebook.com/ExamplePage/";
        PackageManager packageManager = this.getPackageManager();
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                url = "fb://facewebmodal/f?href=" + url;
                uri = Uri.parse(url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        Intent faceBookIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(faceBookIntent);
    }
}
