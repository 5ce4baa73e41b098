/*
 * Drives the episode editor from the menu's edit button: browsing by number and by book, replacing
 * an episode's cast through the character picker, and saving the book as JSON in the app's
 * external documents folder. The picker answers with an activity result and saving reports only
 * through a toast, so the helpers pass the result back by hand and poll for that toast.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditEpisodesTest {

    private static EditEpisodes editMode() {
        Menu menu = Screens.open(Menu.class, null);
        Screens.tap(menu, R.id.buttonEdit);
        // The intent is read at once, without the wait Screens.started adds, so the menu must
        // start the editor on the tap itself.
        return Screens.open(EditEpisodes.class, shadowOf(menu).getNextStartedActivity());
    }

    /** "Livre I / La Table ronde / 1", then the cast. */
    private static String shown(EditEpisodes screen) {
        return Screens.text(screen, R.id.tvLivre) + " / " + Screens.text(screen, R.id.tvEpisode) + " / " + Screens.text(screen, R.id.editText);
    }

    private static List<String> cast(EditEpisodes screen) {
        return Screens.texts(screen.findViewById(R.id.gridView_EditEpisodes), R.id.gridViewItem_text);
    }

    @Test
    public void browsesEpisodesAndBooks() {
        EditEpisodes screen = editMode();
        assertEquals("Livre I / La Table ronde / 1", shown(screen));
        assertEquals(Arrays.asList("Arthur", "Léodagan", "Perceval", "Karadoc"), cast(screen));

        // Out-of-range numbers are pulled into the book's range and written back into the field: 9
        // and 99999999999, which is past the int range, both show episode 3 of Livre I, and 0
        // shows episode 1.
        EditText number = screen.findViewById(R.id.editText);
        number.setText("2");
        assertEquals("Livre I / L'Épée du roi / 2", shown(screen));
        number.setText("9");
        assertEquals("Livre I / Le Banquet / 3", shown(screen));
        number.setText("0");
        assertEquals("Livre I / La Table ronde / 1", shown(screen));
        number.setText("99999999999");
        assertEquals("Livre I / Le Banquet / 3", shown(screen));
        // Clearing the field keeps the last episode and its cast shown, with the number left
        // empty.
        number.setText("");
        assertEquals("Livre I / Le Banquet / ", shown(screen));
        assertEquals(Arrays.asList("Perceval", "Karadoc", "Père Blaise"), cast(screen));

        number.setText("3");
        Screens.tap(screen, R.id.nextEpisode);
        assertEquals("Livre I / Le Banquet / 3", shown(screen));
        Screens.tap(screen, R.id.previousEpisode);
        assertEquals("Livre I / L'Épée du roi / 2", shown(screen));
        Screens.tap(screen, R.id.previousButton);
        assertEquals("Livre I / L'Épée du roi / 2", shown(screen));
        Screens.tap(screen, R.id.nextButton);
        assertEquals("Livre II / Le Dragon / 1", shown(screen));
        // Changing book lands on episode 1, not on the episode number held before.
        Screens.tap(screen, R.id.nextEpisode);
        Screens.tap(screen, R.id.previousButton);
        assertEquals("Livre I / La Table ronde / 1", shown(screen));
    }

    /** Opens the cast editor, unticks Léodagan, ticks Merlin and confirms. */
    private static EditEpisodes editCastOfFirstEpisode() throws Exception {
        EditEpisodes screen = editMode();
        Screens.tap(screen, R.id.button);
        // Screens.started waits for the picker's intent and for any progress dialog to close.
        Intent request = Screens.started(screen);
        ListePersonnages editor = Screens.open(ListePersonnages.class, request);
        assertEquals("OK", Screens.text(editor, R.id.button_done));
        assertNotNull(Screens.adRequest(editor, R.id.adViewMenuListePersos));
        GridView grid = editor.findViewById(R.id.gridView_characters);
        List<String> names = Screens.texts(grid, R.id.gridViewItem_text);
        // Cells are found by name in the adapter's order, and each click toggles that character's
        // tick.
        Screens.cell(grid, names.indexOf("Léodagan")).performClick();
        Screens.cell(grid, names.indexOf("Merlin")).performClick();
        Screens.tap(editor, R.id.button_done);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The screens were built separately, so the picker's result is delivered to the editor by
        // hand with the same request.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        return screen;
    }

    @Test
    public void editedCastReplacesTheEpisodeCast() throws Exception {
        // Léodagan drops out and Merlin, newly ticked, comes last.
        assertEquals(Arrays.asList("Arthur", "Perceval", "Karadoc", "Merlin"), cast(editCastOfFirstEpisode()));
    }

    private static String save(EditEpisodes screen) throws InterruptedException {
        Screens.tap(screen, R.id.button2);
        // Polls up to 500 times 10 ms, about five seconds, for a toast starting with Sauvegarde,
        // which covers both outcomes; String.valueOf turns a missing toast into the text null, so
        // startsWith cannot throw.
        for (int i = 0; i < 500 && !String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sauvegarde"); i++) {
            Thread.sleep(10);
        }
        // After a timeout this returns whatever toast came last, possibly null.
        return ShadowToast.getTextOfLatestToast();
    }

    private static File saved(Activity screen) {
        return new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "livre_i.json");
    }

    @Test
    public void saveWritesTheBookThatEditModeThenReadsFirst() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditEpisodes screen = editCastOfFirstEpisode();
        assertEquals("Sauvegarde effectuée", save(screen));
        JSONObject book = new JSONObject(new String(Files.readAllBytes(saved(screen).toPath()), StandardCharsets.UTF_8));
        // Characters are saved as lower-case keys in cast order, under the episode's title key.
        assertEquals("[\"arthur\",\"perceval\",\"karadoc\",\"merlin\"]", book.getJSONObject("la_table_ronde").getJSONArray("characters").toString());

        // A new edit screen reads the saved file first, so it shows the edited cast.
        assertEquals(Arrays.asList("Arthur", "Perceval", "Karadoc", "Merlin"), cast(editMode()));
    }

    @Test
    public void saveFailsWhenTheFileCannotBeWritten() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditEpisodes screen = editMode();
        // A non-empty directory now sits at the file's path, so writing the file fails.
        assertTrue(new File(saved(screen), "in_the_way").mkdirs());
        assertEquals("Sauvegarde non effectuée", save(screen));
    }

    @Test
    public void characterWithoutPictureShowsPlaceholder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The menu is opened only for a context to build the path; the file is written before edit
        // mode opens, so it is read as Livre I.
        File book = saved(Screens.open(Menu.class, null));
        Files.write(book.toPath(), "{\"x\":{\"name\":\"Sans image\",\"num\":0,\"characters\":[\"inconnu\"]}}".getBytes(StandardCharsets.UTF_8));
        EditEpisodes screen = editMode();
        // The stored num of 0 shows as episode 1.
        assertEquals("Livre I / Sans image / 1", shown(screen));
        View cell = Screens.cell(screen.findViewById(R.id.gridView_EditEpisodes), 0);
        // The key inconnu has no picture, so the cell's image comes from no_image.
        assertEquals(R.drawable.no_image, shadowOf(Screens.picture(cell.findViewById(R.id.gridViewItem_image))).getCreatedFromResId());
    }
}
