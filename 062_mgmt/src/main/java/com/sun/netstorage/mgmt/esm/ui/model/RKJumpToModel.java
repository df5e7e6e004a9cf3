package com.sun.netstorage.mgmt.esm.ui.model;

import com.sun.netstorage.mgmt.esm.ui.util.Item;
import com.sun.jade.util.ItemImpl;

import java.util.ArrayList;

/**
 * A model for "Jump To" field which is used by
 * {@link RKJumpTo}.
 */
public class RKJumpToModel {
    // revision identifier
    public static final String sccs_id =
        "@(#)RKJumpToModel.java	1.2 03/17/03 SMI";

    /*
     * the items under "Jump To" group
     */
    private ArrayList jumps = new ArrayList();

    /**
     * add a item to the "Jump To" group
     *
     * @param n
     * @param v
     */
    public void addJump(String n, String v) {
        // Items keep the order they are added, which is the order they are shown; duplicates are
        // kept.
        jumps.add(new ItemImpl(n, v));
    }

    /**
     * get all items
     *
     * @return Item[]
     */
    public Item[] getJumps() {
        // A fresh array is built on every call, so callers can change it without touching the
        // list.
        Item[] jumpsArr = new Item[jumps.size()];
        jumps.toArray(jumpsArr);
        return jumpsArr;
    }
}
