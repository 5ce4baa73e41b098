/*
 * Checks the start menu: its buttons use the loaded fonts, its banner asks for an ad, and the
 * social-page button opens the page in the network's app only when that app is installed and
 * enabled, and otherwise as a web address.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void startShowsButtonsWithFontsAndAd() {
        Menu menu = Screens.open(Menu.class, null);

        assertNotNull(Menu.FONT_PAPYRUS);
        assertNotNull(Menu.FONT_FOLKARD);
        Button search = menu.findViewById(R.id.buttonRecherche);
        assertEquals("Rechercher un épisode", search.getText().toString());
        assertEquals(Menu.FONT_PAPYRUS, search.getTypeface());
        assertNotNull(Screens.adRequest(menu, R.id.adViewMenu));
    }

    @Test
    public void socialPageOpensAppOnlyWhenInstalledAndEnabled() throws Exception {
        // Not installed, installed and enabled, installed but disabled: only the middle case gets
        // the app's URL scheme wrapping the web address.
        String web = "https://www.facebook.com/ExamplePage/";
        assertEquals(web, socialPage(null));
        assertEquals("fb://facewebmodal/f?href=" + web, socialPage(true));
        assertEquals(web, socialPage(false));
    }

    /**
     * A null flag leaves the app uninstalled; otherwise a package with the app's name is installed
     * with its enabled flag set as given.
     */
    private String socialPage(Boolean appEnabled) throws Exception {
        Menu menu = Screens.open(Menu.class, null);
        if (appEnabled != null) {
            PackageInfo app = new PackageInfo();
            app.packageName = "com.facebook.katana";
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            app.applicationInfo.enabled = appEnabled;
            shadowOf(menu.getPackageManager()).installPackage(app);
        }
        Screens.tap(menu, R.id.buttonFacebook);
        Intent intent = Screens.started(menu);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
