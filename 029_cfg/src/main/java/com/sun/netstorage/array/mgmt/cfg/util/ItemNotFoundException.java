package com.sun.netstorage.array.mgmt.cfg.util;

/**
 * A utility class to be used to indicate that an item was not found
 */
public class ItemNotFoundException extends Exception {

    /**
     * Item not found exception
     * @param itemName name or names of item not found
     */
    public ItemNotFoundException(String itemName) {
        // The message is the item name, so getMessage reports what was missing.
        super(itemName);
    }

    /**
     * Item not found exception
     * @param item1 item 1 name
     * @param item2 item 2 name
     */
    public ItemNotFoundException(String item1, String item2) {
        // Two names give a message like "a or b".
        super(item1 + " or " + item2);
    }

    /**
     * Item not found exception
     * @param item1 item 1 name
     * @param item2 item 2 name
     * @param item3 item 3 name
     */
    public ItemNotFoundException(String item1, String item2, String item3) {
        // Three names give a message like "a, b, or c".
        super(item1 + ", " + item2 + ", or " + item3);
    }
}
