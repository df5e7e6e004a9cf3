/*
 * Collects jump entries as key/value ItemImpl objects in insertion order and hands them out as an
 * Item array.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.model;

import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.netstorage.mgmt.fm.storade.ui.util.ItemImpl;

import java.util.ArrayList;

public class JumpToModel {

    /**
     * Constructor function
     */
    public JumpToModel() {

    }

    /**
     * add Jumps function
     */
    public void addJump(String key, String value) {
        jumps.add(new ItemImpl(key, value));
    }

    /**
     * get Jumps function
     */
    public Item[] getJumps() {
        // Sizing the array to the list lets toArray fill it in place; each call builds a new
        // array, so changing it leaves the stored list alone.
        Item[] x = new Item[jumps.size()];
        jumps.toArray(x);
        return x;
    }

    private ArrayList jumps = new ArrayList();

    public static final String sccs_id = "@(#)JumpToModel.java\t1.2 03/17/03 SMI";
}
