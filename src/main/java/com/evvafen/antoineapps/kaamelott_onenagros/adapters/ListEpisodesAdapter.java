/*
 * Lists episode label strings and opens the details screen for the one tapped. getView inflates a
 * single-text row for each new view, binds the label, and attaches a click listener. That listener
 * starts DetailsEpisode on a new thread, passing the label as the "NAME" extra.
 */
package com.evvafen.antoineapps.kaamelott_onenagros.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvafen.antoineapps.kaamelott_onenagros.DetailsEpisode;
import com.evvafen.antoineapps.kaamelott_onenagros.R;

import java.util.ArrayList;

public class ListEpisodesAdapter extends BaseAdapter {
	/**
	 * Full display labels such as "Name (Livre I - Ep.1)", as built by the search and book
	 * screens.
	 */
	private ArrayList<String> names;
	
	Context context;
	private static LayoutInflater inflater=null;
	
	public ListEpisodesAdapter(Context context, ArrayList<String> names) {
		this.context=context;
		this.names = names;

		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return names.size();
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
      		vi = inflater.inflate(R.layout.spinner_item, parent, false);
      		
      		vi.setFocusable(false);
                    
            holder.tv = vi.findViewById(R.id.spinner_item_text);
          	
            vi.setTag(holder);
      	}
		else
        	holder = (Holder)vi.getTag();
		
		// Reattached on every bind so that the captured position matches the row's current
		// content.
		vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
				new Thread() {
					@Override
					public void run() {
						try{
							Intent newActivity = new Intent(context, DetailsEpisode.class);
							// The whole display label is passed rather than an id, so the details
							// screen receives exactly the format the list was built with.
							newActivity.putExtra("NAME", names.get(position));
							// context is the application's, which can only start an activity in a new task.
							newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(newActivity);
						}catch (Exception e){}
					}
				}.start();
			}
        });
		
		holder.tv.setText(names.get(position));
		
		return vi;
    }

    private class Holder {
		TextView tv;
    }
}
