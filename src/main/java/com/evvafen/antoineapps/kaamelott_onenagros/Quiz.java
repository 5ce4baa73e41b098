/*
 * Runs a name-guessing quiz. A random character's picture is shown with one blank per letter, and
 * a grid of shuffled letter cells fills in the answer. Characters are id/name pairs from a JSON
 * asset, and their pictures are image assets named by id. The ids, names and images lists are
 * parallel, addressed by index. The answer text in textViewQuiz is shared state: it is handed to
 * the grid adapter, and the button handlers and quizIsFinished read and rewrite it. After
 * recreation the saved strings and index are restored, and the pictures are decoded again because
 * bitmaps are not saved.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvafen.antoineapps.kaamelott_onenagros.adapters.QuizAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Quiz extends Activity {
	ArrayList<String> ids = new ArrayList<String>();
	ArrayList<String> names = new ArrayList<String>();
	ArrayList<Bitmap> images = new ArrayList<Bitmap>();

	TextView textViewQuiz;
	ImageView imageViewQuiz;
	GridView gridViewQuiz;

	/**
	 * Number of grid columns; cellSize is recomputed from the screen width in onCreate.
	 */
	int cellCount = 5;
	int cellSize = 10;

	int index;
	String letters = "";
	String correctAnswer = "";
	String currentAnswer = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		textViewQuiz = findViewById(R.id.textViewQuiz);
		imageViewQuiz = findViewById(R.id.imageViewQuiz);
		gridViewQuiz = findViewById(R.id.gridViewQuiz);

		gridViewQuiz.setNumColumns(cellCount);
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int horizontalMargins = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin) * 2;
		int gridViewWidth = screenWidth - horizontalMargins;
		// Example: a 1080 px screen with 16 px margins gives (1080 - 32) / 5 = 209 px per cell.
		cellSize = gridViewWidth / cellCount;

		// On recreation, loading is left to onRestoreInstanceState, which rebuilds the same
		// character.
		if (savedInstanceState == null) {
			loadCharacters();
			loadImages();
			loadRandomCharacter();
		}

		prepareFonts();
	}

	void prepareFonts() {
		textViewQuiz.setTypeface(Menu.FONT_PAPYRUS);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putStringArrayList("IDS", ids);
		savedInstanceState.putStringArrayList("NAMES", names);
		savedInstanceState.putString("LETTERS", letters);
		savedInstanceState.putString("CORRECTANSWER", correctAnswer);
		// Stores the displayed text rather than currentAnswer, so partly typed input survives
		// rotation.
		savedInstanceState.putString("CURRENTANSWER", textViewQuiz.getText().toString());
		savedInstanceState.putInt("INDEX", index);

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		ids = savedInstanceState.getStringArrayList("IDS");
		names = savedInstanceState.getStringArrayList("NAMES");
		letters = savedInstanceState.getString("LETTERS");
		correctAnswer = savedInstanceState.getString("CORRECTANSWER");
		currentAnswer = savedInstanceState.getString("CURRENTANSWER");
		index = savedInstanceState.getInt("INDEX");
		// Must run after ids and index are restored, since images and showCharacter depend on
		// them.
		loadImages();
		showCharacter();
		super.onRestoreInstanceState(savedInstanceState);
	}

	void loadCharacters() {
		try {
			// Each JSON key is an id and its value the name; a JSON error stops loading and keeps
			// the pairs added so far.
			JSONObject fileDecoded = new JSONObject(MyFunctions.readAsset(this, "data/personnages.json"));
			Iterator<String> keys = fileDecoded.keys();
			while(keys.hasNext()) {
				String key = keys.next();
				ids.add(key);
				names.add(fileDecoded.getString(key));
			}
		} catch (JSONException e) {
		}
	}

	void loadImages() {
		for (String id: ids) {
			try {
				InputStream inputStream = getAssets().open("img/" + id + ".jpg");
				images.add(BitmapFactory.decodeStream(inputStream));
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}

	void loadRandomCharacter() {
		index = new Random().nextInt(ids.size());
		if (textViewQuiz == null || imageViewQuiz == null || gridViewQuiz == null) return;
		// Doubling spaces keeps a visible gap between words once letters become "_ "; "Arthur
		// Pendragon" becomes "ARTHUR  PENDRAGON".
		correctAnswer = names.get(index).replace(" ", "  ").toUpperCase();
		// The letter pool drops spaces and punctuation, so "Arthur Pendragon" yields the 15 cells
		// of ARTHURPENDRAGON, later shuffled.
		letters = names.get(index).replaceAll("\\W", "").toUpperCase();
		letters = shuffleString(letters);
		// A new character starts with an empty answer, not the one restored from a saved state
		currentAnswer = "";
		showCharacter();
	}

	void showCharacter() {
		if (currentAnswer.isEmpty()) {
			// Each letter becomes "_ " while spaces stay, giving the blank template.
			textViewQuiz.setText(correctAnswer.replaceAll("\\w", "_ "));
		} else {
			textViewQuiz.setText(currentAnswer);
		}
		imageViewQuiz.setImageBitmap(images.get(index));
		gridViewQuiz.setAdapter(new QuizAdapter(this, letters, cellSize, textViewQuiz));
	}

	String shuffleString(String word) {
		StringBuilder shuffleWord = new StringBuilder();

		while(word.length() > 0) {
			char letra = word.charAt(new Random().nextInt(word.length()));
			shuffleWord.append(letra);
			// Removing only the first occurrence keeps repeated letters: "ABA" always yields two
			// A's and one B.
			word = word.replaceFirst(String.valueOf(letra), "");
		}

		return shuffleWord.toString();
	}

	public void deleteInput(View view) {
		String currentInput = textViewQuiz.getText().toString();
		// Scans from the end for the last character that is in the letter pool, turns it back into
		// "_", and stops there.
		for(int i = currentInput.length() - 1; i >= 0; i--) {
			if (letters.contains(String.valueOf(currentInput.charAt(i)))) {
				currentInput =
						currentInput.substring(0, i)
						+ "_"
						+ currentInput.substring(i+1);
				i = -1;
			}
		}
		textViewQuiz.setText(currentInput);
	}

	public void quizIsFinished() {
		String currentInput = textViewQuiz.getText().toString();
		// Spaces are ignored because the displayed text pads letters with spaces.
		if (currentInput.replace(" ", "")
				.contains(correctAnswer.replace(" ", ""))) {
			Toast.makeText(this, "Bien joué !", Toast.LENGTH_SHORT).show();
			loadRandomCharacter();
		} else if (!currentInput.contains("_")) {
			Toast.makeText(this, "Incorrect !", Toast.LENGTH_SHORT).show();
		}
	}

	public void reloadRandomCharacter(View view) {
		loadRandomCharacter();
	}

	public void clearCurrentAnswer(View view) {
		textViewQuiz.setText(correctAnswer.replaceAll("\\w", "_ "));
	}

	public void showCorrectAnswer(View view) {
		// Acts as a toggle: reveals the answer while blanks remain, otherwise resets to blanks.
		if (textViewQuiz.getText().toString().contains("_")) {
			textViewQuiz.setText(correctAnswer);
		} else {
			clearCurrentAnswer(null);
		}
	}
}
