package com.sun.netstorage.array.mgmt.cfg.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of FilterUtil.filterNamedObjects: the objects found for the names of the
 * filter, in the order found, and the names that matched no object.
 */
public class FilteringResult {

    private final List foundItems = new ArrayList();
    private final List notFoundItems = new ArrayList();

    public void addFoundItem(Object item) {
        foundItems.add(item);
    }

    public void addNotFoundItem(String name) {
        notFoundItems.add(name);
    }

    public List getFoundItems() {
        return foundItems;
    }

    public List getNotFoundItems() {
        return notFoundItems;
    }

    public boolean hasFoundItems() {
        return !foundItems.isEmpty();
    }

    public boolean hasNotFoundItems() {
        return !notFoundItems.isEmpty();
    }
}
