/*
 * Walks the search screens from the menu: a book's episode list, a name search over ticked books,
 * and a character search listing episodes with every ticked character. Each step goes through
 * Screens.follow, which waits for the next screen's intent and checks its class, so the chain
 * matches what a user taps. Rows read as title, book and number, and a results title carries the
 * row count.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static Menu_Recherche searchMenu() throws Exception {
        Menu_Recherche screen = Screens.follow(Screens.open(Menu.class, null), R.id.buttonRecherche, Menu_Recherche.class);
        assertNotNull(Screens.adRequest(screen, R.id.adViewMenuRecherche));
        return screen;
    }

    /**
     * Picks the book button by its shown label among the six, and fails naming the label when none
     * matches.
     */
    private static ListeEpisodes book(String label) throws Exception {
        SelectionDuLivre books = Screens.follow(searchMenu(), R.id.buttonBook, SelectionDuLivre.class);
        assertNotNull(Screens.adRequest(books, R.id.adViewMenuSelectionLivre));
        for (int id : new int[] {R.id.buttonLivreI, R.id.buttonLivreII, R.id.buttonLivreIII, R.id.buttonLivreIV, R.id.buttonLivreV, R.id.buttonLivreVI}) {
            if (Screens.text(books, id).equals(label)) {
                return Screens.follow(books, id, ListeEpisodes.class);
            }
        }
        throw new AssertionError(label);
    }

    private static String title(ListeEpisodes list) {
        return Screens.text(list, R.id.textViewEpisodes_Title);
    }

    private static List<String> rows(ListeEpisodes list) {
        return Screens.texts(list.findViewById(R.id.listViewEpisodes), R.id.spinner_item_text);
    }

    private static DetailsEpisode openRow(ListeEpisodes list, int position) throws Exception {
        // Clicks the row as laid out now, so a filtered list opens its filtered row.
        Screens.cell(list.findViewById(R.id.listViewEpisodes), position).performClick();
        return Screens.open(DetailsEpisode.class, Screens.started(list));
    }

    @Test
    public void searchMenuOpensEachSearch() throws Exception {
        Menu_Recherche menu = searchMenu();
        Screens.follow(menu, R.id.buttonBook, SelectionDuLivre.class);
        ListePersonnages characters = Screens.follow(menu, R.id.buttonCharacter, ListePersonnages.class);
        // The picker learns it came from the search menu through this extra; the default of -1
        // makes a missing extra fail.
        assertEquals(Menu.MENU_RECHERCHE, characters.getIntent().getIntExtra(Menu.PARENT_LISTEPERSONNAGES, -1));
        Screens.follow(menu, R.id.buttonName, RechercheParNom.class);
    }

    @Test
    public void bookListsEpisodesInOrderAndOpensDetailsAndScript() throws Exception {
        ListeEpisodes list = book("Livre II");
        // The book title carries its episode count in brackets.
        assertEquals("Livre II (3)", title(list));
        assertEquals(Arrays.asList("Le Dragon (Livre II - Ep.1)", "La Reine (Livre II - Ep.2)", "Le Druide (Livre II - Ep.3)"), rows(list));

        DetailsEpisode details = openRow(list, 2);
        // The details title puts book and number on a second line.
        assertEquals("Le Druide\n(Livre II - Ep.3)", Screens.text(details, R.id.textView_Episode));
        assertEquals("Le druide et le scribe se disputent la rédaction d'une légende.", Screens.text(details, R.id.textView_details));
        ExpandableHeightGridView cast = details.findViewById(R.id.gridView_details_personnages);
        assertEquals(Arrays.asList("Merlin", "Père Blaise"), Screens.texts(cast, R.id.gridViewItem_text));
        assertNotNull(Screens.picture(Screens.cell(cast, 0).findViewById(R.id.gridViewItem_image)));

        Screens.tap(details, R.id.searchOnGoogle_Layout);
        Intent video = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video query joins the lower-cased book label with plus signs and appends the number:
        // Livre II, episode 3 gives livre+ii+episode 3.
        assertEquals("https://www.google.fr/search?tbm=vid&q=kaamelott livre+ii+episode 3", video.getDataString());

        ActivityScript script = Screens.follow(details, R.id.buttonScript, ActivityScript.class);
        assertEquals("Script : Le Druide\n(Livre II - Ep.3)", Screens.text(script, R.id.scriptTitle));
        // The script opens with the episode title, a blank line, then the first speaker's name.
        assertTrue(Screens.text(script, R.id.textViewScript).startsWith("Le Druide\n\nMerlin : "));
    }

    @Test
    public void episodeFilterIgnoresCaseAndAccentsAndOpensTheFilteredRow() throws Exception {
        ListeEpisodes list = book("Livre I");
        EditText filter = list.findViewById(R.id.editText_liste_episodes);
        filter.setText("EPEE");
        // The filter ignores case and accents, so EPEE matches L'Épée, while the title keeps the
        // whole book's count.
        assertEquals(Arrays.asList("L'Épée du roi (Livre I - Ep.2)"), rows(list));
        assertEquals("Livre I (3)", title(list));

        // The title key drops the apostrophe and the accents: "lepee_du_roi".
        DetailsEpisode details = openRow(list, 0);
        assertEquals("L'épée du roi est perdue, et l'enchanteur jure n'y être pour rien.", Screens.text(details, R.id.textView_details));
        assertEquals(View.VISIBLE, details.findViewById(R.id.buttonScript).getVisibility());

        filter.setText("");
        assertEquals(3, rows(list).size());
    }

    @Test
    public void scriptButtonOnlyForFirstThreeBooks() throws Exception {
        DetailsEpisode details = openRow(book("Livre IV"), 0);
        assertEquals("Un chevalier quitte la cour.", Screens.text(details, R.id.textView_details));
        // For Livre IV the script button is GONE, taking no space, rather than only hidden.
        assertEquals(View.GONE, details.findViewById(R.id.buttonScript).getVisibility());
    }

    @Test
    public void titleKeyRules() {
        // getBookAndEpisode runs on a bare instance with no activity lifecycle and fills the book,
        // episode and title fields.
        DetailsEpisode details = new DetailsEpisode();
        details.getBookAndEpisode("Le Cœur d’Æthel (Livre IV - Ep.12)");
        assertEquals("livre_iv", details.book);
        assertEquals("12", details.episode);
        // Lower-cased with spaces as underscores: the curly apostrophe and œ drop out while Æ
        // becomes ae, giving le_cur_daethel; Livre IV becomes livre_iv and Ep.12 gives 12.
        assertEquals("le_cur_daethel", details.title);
    }

    private static ListePersonnages characterSearch() throws Exception {
        ListePersonnages screen = Screens.follow(searchMenu(), R.id.buttonCharacter, ListePersonnages.class);
        assertNotNull(Screens.adRequest(screen, R.id.adViewMenuListePersos));
        return screen;
    }

    /** Taps the character's cell in the grid as it shows now. */
    private static void tick(ListePersonnages screen, String name) {
        GridView grid = screen.findViewById(R.id.gridView_characters);
        // The index comes from the adapter as it stands, so it follows the current filter.
        Screens.cell(grid, Screens.texts(grid, R.id.gridViewItem_text).indexOf(name)).performClick();
    }

    private static void filter(ListePersonnages screen, String text) {
        ((EditText) screen.findViewById(R.id.editText_liste_personnages)).setText(text);
    }

    private static ListeEpisodes found(ListePersonnages screen) throws Exception {
        ListeEpisodes list = Screens.follow(screen, R.id.button_done, ListeEpisodes.class);
        // The results title must match the number of rows.
        assertEquals("Episodes trouvés (" + rows(list).size() + ")", title(list));
        return list;
    }

    @Test
    public void characterSearchListsEpisodesWithEveryTickedCharacter() throws Exception {
        ListePersonnages screen = characterSearch();
        GridView grid = screen.findViewById(R.id.gridView_characters);
        // Eight characters are offered before any filter.
        assertEquals(8, grid.getAdapter().getCount());
        assertNotNull(Screens.picture(Screens.cell(grid, 0).findViewById(R.id.gridViewItem_image)));

        tick(screen, "Perceval");
        tick(screen, "Karadoc");
        // Each tap ticks the cell's checkbox.
        assertTrue(((CheckBox) Screens.cell(grid, 2).findViewById(R.id.gridViewItem_checkBox)).isChecked());
        assertEquals(Arrays.asList("Le Banquet (Livre I - Ep.3)", "La Table ronde (Livre I - Ep.1)", "Le Dragon (Livre II - Ep.1)",
                "Le Pain (Livre III - Ep.2)", "Le Conseil (Livre IV - Ep.3)", "La Fin (Livre VI - Ep.3)"), rows(found(screen)));
    }

    @Test
    public void characterFilterKeepsTicksAndDeselectClearsOnlyVisibleOnes() throws Exception {
        ListePersonnages screen = characterSearch();
        GridView grid = screen.findViewById(R.id.gridView_characters);
        // Filtering ignores case and accents, so LEO finds Léodagan.
        filter(screen, "LEO");
        assertEquals(Arrays.asList("Léodagan"), Screens.texts(grid, R.id.gridViewItem_text));
        tick(screen, "Léodagan");
        filter(screen, "gue");
        tick(screen, "Guenièvre");
        // Ticks made under different filters stay once the filter is cleared, so only the episode
        // with both is found.
        filter(screen, "");
        assertEquals(Arrays.asList("Le Siège (Livre III - Ep.3)"), rows(found(screen)));

        filter(screen, "gue");
        // Deselect clears only the visible Guenièvre, so episodes with Léodagan alone are listed.
        Screens.tap(screen, R.id.button_deselectCharacters);
        assertEquals(Arrays.asList("La Table ronde (Livre I - Ep.1)", "Le Siège (Livre III - Ep.3)", "La Chasse (Livre IV - Ep.2)",
                "Le Conseil (Livre IV - Ep.3)", "Rome (Livre VI - Ep.2)"), rows(found(screen)));

        filter(screen, "leo");
        Screens.tap(screen, R.id.button_deselectCharacters);
        // With no character ticked, the search returns 18 episodes.
        assertEquals(18, rows(found(screen)).size());
    }

    private static ListeEpisodes nameSearch(String text, int... books) throws Exception {
        RechercheParNom screen = Screens.follow(searchMenu(), R.id.buttonName, RechercheParNom.class);
        assertNotNull(Screens.adRequest(screen, R.id.adViewMenuRechercheParNom));
        ((EditText) screen.findViewById(R.id.editText_name_episode)).setText(text);
        for (int book : books) Screens.tap(screen, book);
        return Screens.follow(screen, R.id.button_rechercher_par_nom, ListeEpisodes.class);
    }

    @Test
    public void nameSearchMatchesTitlesOfTickedBooks() throws Exception {
        ListeEpisodes list = nameSearch("EPEE", R.id.checkBox_livreI, R.id.checkBox_livreII);
        // Only ticked books are searched, and the match ignores case and accents.
        assertEquals("Episodes trouvés (1)", title(list));
        assertEquals(Arrays.asList("L'Épée du roi (Livre I - Ep.2)"), rows(list));
    }

    @Test
    public void nameSearchWithEmptyTextOrNoBook() throws Exception {
        // Empty text matches every title in the ticked book, while no ticked book finds nothing
        // even for a common word.
        assertEquals(Arrays.asList("Le Retour (Livre V - Ep.1)", "L'Exil (Livre V - Ep.2)", "La Tour (Livre V - Ep.3)"),
                rows(nameSearch("", R.id.checkBox_livreV)));
        assertEquals("Episodes trouvés (0)", title(nameSearch("Le")));
    }
}
