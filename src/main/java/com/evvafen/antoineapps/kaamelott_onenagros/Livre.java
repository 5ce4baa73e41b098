/*
 * A book as a list of episodes, whose lookup by number returns a fresh blank Episode when none
 * matches.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

import java.util.ArrayList;

class Livre extends ArrayList<Episode> {

    Episode getEpisodeByNum(int num){
        for (Episode e : this){
            if (e.num == num){
                return e;
            }
        }
        return new Episode();
    }
}
