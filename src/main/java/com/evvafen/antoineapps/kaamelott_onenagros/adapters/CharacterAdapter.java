/*
 * Feeds a grid with one cell per character, showing an image and a name taken from parallel lists
 * by position. getView inflates each new cell at the fixed cellSize height, caches its views in a
 * Holder stored as the view tag, and rebinds recycled cells from the lists.
 */
package com.evvafen.antoineapps.kaamelott_onenagros.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.R;

import java.util.ArrayList;

public class CharacterAdapter extends BaseAdapter {
	private ArrayList<String> names;
	private ArrayList<Bitmap> images;
	/**
	 * Height in pixels applied to each newly inflated cell.
	 */
	private int cellSize;
	
	Context context;
	ArrayList<String> ids;
	/**
	 * Static, so the inflater from the most recently constructed adapter is shared by every
	 * instance.
	 */
	private static LayoutInflater inflater=null;
	
	public CharacterAdapter(Context context, ArrayList<String> ids, ArrayList<String> names, ArrayList<Bitmap> images, int cellSize) {
		this.context=context;
		this.ids = ids;
		this.names = names;
		this.images = images;
		this.cellSize = cellSize;

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public int getCount() {
		// The count comes from images, so names needs at least as many entries, or getView throws
		// for the extra positions.
		return images.size();
	}

	public Object getItem(int position) {
		// Returns the position itself; callers map it back to their own lists.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
    public View getView(final int position, View convertView, ViewGroup parent) {
    	View vi = convertView;
    	final Holder holder;
      	// Only freshly inflated cells get the height and a holder, because a recycled view already
      	// carries both.
      	if(convertView==null){
      		holder = new Holder();
      		vi = inflater.inflate(R.layout.gridview_item, parent, false);
      		ViewGroup.LayoutParams params = vi.getLayoutParams();
            params.height = this.cellSize;
            vi.setLayoutParams(params);
        	
            vi.setFocusable(false);
            
      		holder.img = vi.findViewById(R.id.gridViewItem_image);
      		holder.tv = vi.findViewById(R.id.gridViewItem_text);
                    
            vi.setTag(holder);
      	}
		else
        	holder = (Holder)vi.getTag();

        // Rebinding on every call keeps a recycled cell from showing the data of the position it
        // held before.
        holder.img.setImageBitmap(images.get(position));
        holder.tv.setText(names.get(position));        
        
        return vi;
    }

    private class Holder {
		TextView tv;
		ImageView img;
    }
}
