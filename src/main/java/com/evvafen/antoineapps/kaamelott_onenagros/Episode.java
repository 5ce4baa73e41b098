/*
 * One episode: its number, JSON key, display name and character ids.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import java.util.ArrayList;

class Episode {
    int num=0;
    String id = "";
    String name = "";
    ArrayList<String> characters=new ArrayList<>();

}
