/*
 * Search menu that opens one of three search screens: by book, by characters or by name. Each
 * handler follows the same pattern: close any dialog still showing, show a progress dialog, start
 * the target activity from a new thread, and dismiss the dialog once startActivity returns. The
 * shared myProgressDialog field lets the next click close a dialog left open, while each thread
 * captures its own dialog in a final local.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.ads.Ads;

public class Menu_Recherche extends Activity {
    /**
     * Most recent dialog shown; each click replaces it.
     */
    ProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_recherche);

        ((TextView) findViewById(R.id.textViewFindEpisode)).setTypeface(Menu.FONT_FOLKARD);
        ((Button) findViewById(R.id.buttonName)).setTypeface(Menu.FONT_PAPYRUS);
        ((Button) findViewById(R.id.buttonCharacter)).setTypeface(Menu.FONT_PAPYRUS);
        ((Button) findViewById(R.id.buttonBook)).setTypeface(Menu.FONT_PAPYRUS);
        new Ads().setAd(getApplicationContext(),findViewById(R.id.adViewMenuRecherche), "ca-app-pub-0000000000000000~0000000000");
    }

    public void rechercheParLivre(View view){
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
        myProgressDialog = ProgressDialog.show(this, "","Chargement de la page", true);
        // Captured so the thread dismisses the dialog it started with, even if a later click
        // reassigns the field.
        final ProgressDialog dialog = myProgressDialog;
        final Context context = this;
        Thread thread = new Thread() {
            public void run() {
                try {
                    Intent newActivity = new Intent(context, SelectionDuLivre.class);
                    startActivity(newActivity);
                } catch (Exception ignored) {
                }
                dialog.dismiss();
            }
        };
        thread.start();
    }

    public void rechercheParPersonnages(View view){
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
        myProgressDialog = ProgressDialog.show(this, "", "Chargement des personnages", true);
        final ProgressDialog dialog = myProgressDialog;
        final Context context = this;
        Thread thread = new Thread() {
            public void run() {
                try {
                    Intent newActivity = new Intent(context, ListePersonnages.class);
                    // Passes MENU_RECHERCHE as the parent mode, so ListePersonnages runs its
                    // episode search instead of returning a selection.
                    newActivity.putExtra(Menu.PARENT_LISTEPERSONNAGES,Menu.MENU_RECHERCHE);
                    startActivity(newActivity);
                } catch (Exception ignored) {
                }
                dialog.dismiss();
            }
        };
        thread.start();
    }

    public void rechercheParNom(View view){
        if (myProgressDialog != null)
            myProgressDialog.dismiss();
        myProgressDialog = ProgressDialog.show(this, "", "Chargement", true);
        final ProgressDialog dialog = myProgressDialog;
        final Context context = this;
        Thread thread = new Thread() {
            public void run() {
                try {
                    Intent newActivity = new Intent(context, RechercheParNom.class);
                    startActivity(newActivity);
                } catch (Exception ignored) {
                }
                dialog.dismiss();
            }
        };
        thread.start();
    }
}
