package com.sun.netstorage.nasmgmt.gui.server;

/**
 * Edit state for items in a list being changed, kept so that only additions, deletions and changes
 * are sent back.
 */
public interface IStatCode {
    public static final int ITEM_ORIG          = 0; /* this item has not been
                                                       modified   */
    public static final int ITEM_ADDED         = 1; /* this item has been added */
    public static final int ITEM_DELETED       = 2; /* this item has been deleted */
    public static final int ITEM_CHANGED       = 3; /* this item has been updated
                                                       or changed */
}
