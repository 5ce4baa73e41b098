/*
 * Backs a grid where the user toggles characters on and off. Each cell shows an image, a name and
 * a checkbox whose state lives in the public states list. getView inflates and sizes a cell once,
 * caches its views in a Holder, sets the checkbox from states and attaches a click listener that
 * flips states at that position. Callers read ids and states, aligned by position, to find the
 * selected characters.
 */
package com.evvafen.antoineapps.kaamelott_onenagros.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.R;

import java.util.ArrayList;

public class CharactersSelectionAdapter extends BaseAdapter {
	Context context;
	public ArrayList<String> ids;
	ArrayList<String> names;
    ArrayList<Bitmap> images;
    /**
     * The record of the selection, which the checkboxes only mirror; it needs one entry per image.
     */
    public ArrayList<Boolean> states;
    int cellSize;
	
	/**
	 * Static, so every instance uses the inflater from the latest constructor call.
	 */
	private static LayoutInflater inflater=null;
	
	public CharactersSelectionAdapter(Context context, ArrayList<String> ids, ArrayList<String> names, ArrayList<Bitmap> images, ArrayList<Boolean> states, int cellSize) {
		this.context=context;
		this.ids = ids;
		this.names = names;
		this.images = images;
		this.states = states;
		this.cellSize = cellSize;

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		return images.size();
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
      		vi = inflater.inflate(R.layout.gridview_item_selection, parent, false);
      		ViewGroup.LayoutParams params = vi.getLayoutParams();
            params.height = this.cellSize;
            vi.setLayoutParams(params);
        	
            vi.setFocusable(false);
            
      		holder.img = vi.findViewById(R.id.gridViewItem_image);
      		holder.tv = vi.findViewById(R.id.gridViewItem_text);
      		holder.cb = vi.findViewById(R.id.gridViewItem_checkBox);
                    
            vi.setTag(holder);
      	}
		else
        	holder = (Holder)vi.getTag();
      	
       	// Captured for the listener so that a tap updates this cell's own checkbox.
       	final CheckBox checkBox = holder.cb;

       	holder.img.setImageBitmap(images.get(position));
        holder.tv.setText(names.get(position));
        // Setting the box from states on each bind stops a recycled cell from keeping the tick of
        // another position.
        holder.cb.setChecked(states.get(position));


		// Replaced on each bind so that a recycled cell toggles its new position. For example, a
		// tap on position 3 when states[3] is false sets it to true and ticks the box, and a
		// second tap clears both.
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                    states.set(position, !states.get(position));
                  	checkBox.setChecked(states.get(position));
			}
        });

        return vi;
    }

    private class Holder {
		TextView tv;
		ImageView img;
		CheckBox cb;
    }
    
}
