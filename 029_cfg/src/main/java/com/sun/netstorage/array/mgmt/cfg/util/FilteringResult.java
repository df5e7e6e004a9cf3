package com.sun.netstorage.array.mgmt.cfg.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome of filtering named objects (FilterUtil.filterNamedObjects):
 * the objects found, in the order found, and the names that matched none.
 */
public class FilteringResult {

    private List foundItems = new ArrayList();

    private List notFoundItems = new ArrayList();

    public void addFoundItem(Object item) {
        foundItems.add(item);
    }

    public void addNotFoundItem(Object name) {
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
