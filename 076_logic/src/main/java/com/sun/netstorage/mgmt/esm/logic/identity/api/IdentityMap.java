package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This class stores multiple equivalent identities,
 * grouped by identity type.
 *
 */

public class IdentityMap implements Serializable {

    /**
     * Maps each IdentityType to an array of its identities; types are keyed as interned instances,
     * so lookups rely on IdentityType equality.
     */
    private Hashtable ids = new Hashtable(3);
    /**
     * Total count of identities across all types; kept in step by put and remove rather than
     * recounted.
     */
    private int size;

    /**
     * Checks whether the map contains any identity with the given type and
     * returns the total such identities contained within the map.
     *
     * @param type String representing an identity type.
     * @return total number of identities with the given type.
     */
    public int containsIdentity(String type) {
        return containsIdentity(IdentityType.getInstance(type));
    }


    /**
     * Checks whether the map contains any identity with the given type and
     * returns the total such identities contained within the map.
     *
     * @param type IdentityType
     * @return total number of identities with the given type.
     */
    public int containsIdentity(IdentityType type) {
        // just in case this wasn't used (since it isn't
        // intern)
        type = IdentityType.getInstance(type.getName());

        // Returns 0 rather than failing when the type has no entry, since remove deletes a type's
        // key once its last identity is gone.
        if (ids.containsKey(type)) {
            return ((Identity[])ids.get(type)).length;
        } else {
            return 0;
        }
    }

    /**
     * Checks the map for the existence of this identity
     *
     * @param id the identity to search for
     * @return Whether the identity was found in the map
     */
    public boolean containsIdentity(Identity id) {
        // Linear scan over every type's array, so the cost grows with the total number of
        // identities held.
        for (Iterator mapValues = ids.values().iterator(); mapValues
               .hasNext();) {
            Identity[] idArray = (Identity[])mapValues.next();
            for (int i = 0; i < idArray.length; i++) {
                if (idArray[i].equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get all identities in the map matching the identity type
     *
     * @param type The identity type
     * @return An array of identities or null
     */
    public Identity[] get(IdentityType type) {
        // Returns the internal array itself, not a copy, or null when the type has never been
        // added or was emptied.
        return (Identity[])ids.get(type);
    }

    /**
     * Put the specified identity in the map.
     *
     * @param id the Identity to add to the map.
     */
    public void put(Identity id) {
        // Arrays are replaced rather than grown in place, so an array handed out earlier by get
        // keeps its old contents.
        Identity[] intId = (Identity[])ids.get(id.getType());
        if (intId != null) {
            // A duplicate returns here before size is incremented, so size counts each distinct
            // identity once.
            if (containsIdentity(id)) {
                return;
            } else {
                // Copies into an array one longer, for example length 2 becomes 3, with the new
                // identity placed last.
                Identity[] add = new Identity[intId.length + 1];
                System.arraycopy(intId, 0, add, 0, intId.length);
                add[add.length - 1] = id;
                ids.put(id.getType(), add);
            }
        } else {
            Identity[] add = new Identity[1];
            add[0] = id;
            ids.put(id.getType(), add);
        }
        // Reached by both the new-type and append paths, but not by the duplicate return.
        size++;
    }

    /**
     * Remove a specific identity from the map, if it exists.
     *
     * @param id the Identity to remove from the map.
     */
    public void remove(Identity id) {
        Identity[] intId = (Identity[])ids.get(id.getType());
        Vector save = new Vector();
        if (intId != null) {
            for (int i = 0; i < intId.length; i++) {
                if (!id.equals(intId[i])) {
                    save.addElement(intId[i]);
                }
            }

            // Nothing matched, so the map and size stay unchanged.
            if (save.size() == intId.length) {
                return;
            }

            // Drops the key entirely when the last identity of a type goes, so getTypes never
            // yields a type with an empty array.
            if (save.size() == 0) {
                ids.remove(id.getType());
            } else {
                Identity[] saved = new Identity[save.size()];
                save.copyInto(saved);
                ids.put(id.getType(), saved);
            }
            // Decrements once even if several equal entries were removed; put never stores
            // duplicates, so only one can match.
            size--;
        }
    }

    /**
     * Get the size of this IdentityMap.
     *
     * @return the number of identities in this map.
     */
    public int size() {
        /*
         * faster than calculating it ;-)
         */
        return size;
    }

    /**
     * Get an Enumeration for the IdentityTypes in the map
     *
     * @return An enumeration of the IdentityTypes inside this Map
     */
    public Enumeration getTypes() {
        // Enumerates the live key set of the internal table.
        return ids.keys();
    }

    /**
     * Gets the map of key values and identities.
     *
     * @return The Map of key values and identities.
     */
    public Map getIDs() {
        /*
         * Dont pass the internal table, so the user of the API
         * cannot change the map itself.
         */
        return new Hashtable(ids);
    }

    /**
     * Get a string representation of the keys and identities in the map.
     *
     * @return the string representation of the map.
     */
    public String toString() {
        // An empty map gives null rather than an empty string, so callers that concatenate will
        // print "null".
        if (ids.size() == 0) {
            return null;
        }
        String ret = "";
        for (Enumeration types = ids.keys(); types.hasMoreElements();) {
           IdentityType id = (IdentityType)types.nextElement();
           Identity[] idArray = (Identity[])ids.get(id);
           ret += "Type: " + id + " ";
           for (int i = 0; i < idArray.length; i++) {
               ret += "Value: " + idArray[i].getValue() + " ";
           }
           // Adds a newline only between types, so the result has no trailing newline.
           if (types.hasMoreElements()) {
               ret += "\n";
           }
        }
        return ret;
    }

    public static void main(String[] args) {
        Identity id1 = new Identity("foo", IdentityType.HOSTNAME);
        Identity id2 = new Identity("bar", IdentityType.HOSTNAME);
        Identity id3 = new Identity("123.456.78.9", IdentityType.IPV4);

        IdentityMap tst = new IdentityMap();
        tst.put(id1);
        tst.put(id2);
        tst.put(id3);

        System.out.println("The map after 3 identities have been added is: \n" +
                           tst);
        tst.remove(id1);
        System.out.println("The map after removing 1 id is: \n" + tst);
        tst.remove(id3);
        System.out.println("The map after removing another id is: \n" + tst);
        tst.remove(id2);

        System.out.println("The map after removing the last id is: \n" + tst);

        tst.put(id1);

        System.out.println("The map after adding 1 id is: \n" + tst);

    }
}
