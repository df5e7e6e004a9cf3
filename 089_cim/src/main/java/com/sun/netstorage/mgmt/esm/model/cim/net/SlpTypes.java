package com.sun.netstorage.mgmt.esm.model.cim.net;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * The type safe enumerations of the SLP service attributes that a CIM object manager advertises.
 * Each enumeration class keeps its own map of items by name; an item registers itself in that map
 * when it is constructed.
 */
public interface SlpTypes {

    /**
     * The base of the type safe enumerations: a name, registered in the map of its class.
     */
    public abstract static class AbstractType {

        private final String myName;

        /**
         * Constructs an item and registers it under its name.
         * @param name the name of the item.
         * @param itemMap the map of the items of the enumeration class.
         */
        protected AbstractType(String name, Map itemMap) {
            myName = name;
            itemMap.put(name, this);
        }

        /** @return the name of this item. */
        public final String getName() {
            return myName;
        }

        /** @return the name of this item, as an SLP attribute carries it. */
        public String toString() {
            return myName;
        }

        /**
         * Returns the item registered under a name.
         * @param name the name, matched case sensitive.
         * @param itemMap the map of the items of the enumeration class.
         * @return the item, or null if not found.
         */
        protected static final AbstractType getInstance(String name, Map itemMap) {
            return (AbstractType) itemMap.get(name);
        }

        /**
         * Returns the registered items in an array of the enumeration class.
         * @param itemClass the enumeration class, the component type of the array.
         * @param itemMap the map of the items of that class.
         * @return an array of itemClass holding every item.
         */
        protected static final AbstractType[] getInstances(Class itemClass, Map itemMap) {
            Collection items = itemMap.values();
            return (AbstractType[]) items.toArray(
                (Object[]) Array.newInstance(itemClass, items.size()));
        }

        /**
         * Returns a copy of the registered items.
         * @param itemMap the map of the items of the enumeration class.
         * @return a new collection of the items.
         */
        protected static final Collection toCollection(Map itemMap) {
            return new ArrayList(itemMap.values());
        }
    }

    /**
     * Class to represent an SLP attribute of a CIM object manager's service; its name is the
     * attribute's key.
     */
    public static class SlpAttribute extends AbstractType {
        protected SlpAttribute(String name, Map itemMap) {
            super(name, itemMap);
        }
    }
}
