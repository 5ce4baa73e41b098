/*
 * Plain holder for a character's id and name, both empty by default.
 */
package com.evvafen.antoineapps.kaamelott_onenagros;

class Personnage {
    String id = "";
    String name = "";
}
