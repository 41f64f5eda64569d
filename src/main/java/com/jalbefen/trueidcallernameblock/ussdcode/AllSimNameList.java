/*
 * Holds one operator name, which MyAdapter reads through getSimName to fill a home-screen row.
 */
package com.jalbefen.trueidcallernameblock.ussdcode;

/**
 * One operator row of the home screen.
 */
public class AllSimNameList {

    String simName;

    public AllSimNameList(String simName) {
        this.simName = simName;
    }

    public String getSimName() {
        return simName;
    }
}
