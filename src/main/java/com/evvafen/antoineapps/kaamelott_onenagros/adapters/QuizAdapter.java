/*
 * Shows the quiz's candidate letters as a grid of buttons, one per character of letters. A tap
 * writes that letter into the first "_" of the answer TextView, then calls quizIsFinished on the
 * hosting activity, so context must be a Quiz.
 */
package com.evvafen.antoineapps.kaamelott_onenagros.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.Menu;
import com.evvafen.antoineapps.kaamelott_onenagros.Quiz;
import com.evvafen.antoineapps.kaamelott_onenagros.R;

public class QuizAdapter extends BaseAdapter {
	/**
	 * Each character becomes its own button, so a repeated letter gives separate buttons.
	 */
	private String letters;
	private int cellSize;
	private Context context;
	private TextView textView; // TextView holding the answer, with "_" for each missing letter
	
	private static LayoutInflater inflater=null;
	
	public QuizAdapter(Context context, String letters, int cellSize, TextView textView) {
		this.context=context;
		this.letters = letters;
		this.cellSize = cellSize;
		this.textView = textView;

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return this.letters.length();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
    public View getView(final int position, View convertView, ViewGroup parent) {
    	View vi = convertView;
    	final Holder holder;
      	if(convertView==null){
      		holder = new Holder();
      		vi = inflater.inflate(R.layout.gridview_item_quiz, parent, false);
      		ViewGroup.LayoutParams params = vi.getLayoutParams();
            params.height = this.cellSize;
            vi.setLayoutParams(params);
        	
            vi.setFocusable(false);
            
            holder.button = vi.findViewById(R.id.letterButton);
                    
            vi.setTag(holder);
      	}
		else
        	holder = (Holder)vi.getTag();

      	// position runs from 0 to letters.length() - 1, matching getCount, so it indexes letters
      	// directly.
      	final String letter = String.valueOf(this.letters.charAt(position));
        holder.button.setText(letter);
        holder.button.setTypeface(Menu.FONT_PAPYRUS);
		// Replaced on each bind so that a recycled button inserts the letter it now shows.
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// replaceFirst treats "_" as a regex that matches the character itself; "K_AM"
				// with "A" becomes "KAAM". When no "_" is left, the text stays the same, but
				// quizIsFinished is still called.
				textView.setText(textView.getText().toString().replaceFirst("_", letter));
				((Quiz) context).quizIsFinished();
			}
		});
        return vi;
    }

    private class Holder {
		Button button;
    }
}
