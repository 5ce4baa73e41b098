/*
 * Plays the letter quiz: a character's picture, an answer line of blanks and a grid of letter
 * tiles, one tile for each blank. Tests type by clicking tiles, read the toast after a full
 * answer, use the delete, erase, solution and next buttons, and check that recreating the activity
 * keeps its state.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Returns the controller rather than the activity so a test can recreate the screen.
     */
    private static ActivityController<Quiz> quiz() {
        Menu menu = Screens.open(Menu.class, null);
        Screens.tap(menu, R.id.buttonQuiz);
        return Robolectric.buildActivity(Quiz.class, shadowOf(menu).getNextStartedActivity()).setup();
    }

    private static String answer(Quiz quiz) {
        return Screens.text(quiz, R.id.textViewQuiz);
    }

    private static List<String> tiles(Quiz quiz) {
        return Screens.texts(quiz.findViewById(R.id.gridViewQuiz), R.id.letterButton);
    }

    private static void type(Quiz quiz, char letter) {
        GridView grid = quiz.findViewById(R.id.gridViewQuiz);
        // Clicks the first tile showing the letter, looked up after the pending layout runs.
        Screens.cell(grid, tiles(quiz).indexOf(String.valueOf(letter))).performClick();
    }

    /** No tile letter typed: blanks, spaces and letters that no tile holds. */
    private static boolean blank(Quiz quiz) {
        return answer(quiz).contains("_") && !answer(quiz).matches(".*[A-Z].*");
    }

    /** The solution as the solution button shows it; a second tap puts the blanks back. */
    private static String solution(Quiz quiz) {
        String blanks = answer(quiz);
        Screens.tap(quiz, R.id.imageButtonSoluce);
        String solution = answer(quiz);
        Screens.tap(quiz, R.id.imageButtonSoluce);
        assertEquals(blanks, answer(quiz));
        return solution;
    }

    @Test
    public void rightAnswerFromTilesWinsAndDrawsAgain() {
        Quiz quiz = quiz().get();
        assertNotNull(Screens.picture(quiz.findViewById(R.id.imageViewQuiz)));
        String solution = solution(quiz);
        // Answer length minus its length without underscores counts the blanks: one tile per
        // blank.
        assertEquals(tiles(quiz).size(), answer(quiz).length() - answer(quiz).replace("_", "").length());
        for (char letter : solution.toCharArray()) {
            // Letters no tile holds, such as spaces, are already shown in the blank answer and are
            // skipped.
            if (tiles(quiz).contains(String.valueOf(letter))) type(quiz, letter);
        }
        // A right answer draws a new character, so the line is blank again.
        assertEquals("Bien joué !", ShadowToast.getTextOfLatestToast());
        assertTrue(blank(quiz));
    }

    @Test
    public void fullWrongAnswerIsIncorrect() {
        Quiz quiz = quiz().get();
        char first = tiles(quiz).get(0).charAt(0);
        while (answer(quiz).contains("_")) type(quiz, first);
        assertEquals("Incorrect !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteClearAndNext() {
        Quiz quiz = quiz().get();
        String blanks = answer(quiz);
        type(quiz, tiles(quiz).get(0).charAt(0));
        String oneLetter = answer(quiz);
        type(quiz, tiles(quiz).get(1).charAt(0));
        // Delete removes only the last letter typed; erase goes back to all blanks.
        Screens.tap(quiz, R.id.imageButtonDeleteInput);
        assertEquals(oneLetter, answer(quiz));
        Screens.tap(quiz, R.id.imageButtonErase);
        assertEquals(blanks, answer(quiz));

        type(quiz, tiles(quiz).get(0).charAt(0));
        Screens.tap(quiz, R.id.imageButtonNext);
        // Next draws a new character with nothing typed.
        assertTrue(blank(quiz));
    }

    @Test
    public void recreatedScreenKeepsCharacterAndAnswer() {
        ActivityController<Quiz> controller = quiz();
        Quiz quiz = controller.get();
        String solution = solution(quiz);
        type(quiz, tiles(quiz).get(0).charAt(0));
        String typed = answer(quiz);
        List<String> tiles = tiles(quiz);

        // recreate destroys and rebuilds the activity; typed letters, tile order, picture and
        // solution all survive.
        quiz = controller.recreate().get();
        assertEquals(typed, answer(quiz));
        assertEquals(tiles, tiles(quiz));
        assertNotNull(Screens.picture(quiz.findViewById(R.id.imageViewQuiz)));
        Screens.tap(quiz, R.id.imageButtonSoluce);
        assertEquals(solution, answer(quiz));
    }
}
