/*
 * Holds a small set of named attributes in one hash map and acts as a value object. The copy
 * constructor and setAttribute keep null values out of the map. equals and hashCode both derive
 * from the map's entries, so two scopes with the same key-value pairs compare equal and hash
 * alike. toString flattens the entries into one delimited string.
 */
package com.sun.netstorage.array.mgmt.cfg.core.logic;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Scope implements Serializable {

        private static final long serialVersionUID = 1L;

    public static String  TYPE = "type";

    public static String  VALUE = "value";


    /**
     * The copy constructor and toString cast every key to String, so a non-String key put in
     * through getScopeMap would make them throw ClassCastException.
     */
    Map scopeMap = new HashMap(5);

    public Scope() {
    }

    /**
     * Copies each key and its value reference from aScope, so the values themselves are shared
     * rather than cloned. A null or empty source yields an empty scope.
     */
    public Scope(Scope aScope) {
        if (aScope != null) {
            Set s = aScope.getAttributes();
            if ((s!=null) && !s.isEmpty()) {
                Iterator iter = s.iterator();
                while (iter.hasNext()) {
                    String key = (String)iter.next();
                    scopeMap.put(key, aScope.getAttribute(key));
                }
            };
        };
    }

    /**
     * A non-null value stores or replaces the entry, while a null value removes the key instead. A
     * null key with a non-null value is ignored.
     */
    public void setAttribute(String key, Object value) {
            if ((key != null) && (value != null)) {
                scopeMap.put(key, value);
            }
            else
                if (value == null) {
                    scopeMap.remove(key);
            };
    }

    public void removeAttribute(String key) {
            if (key != null) {
                scopeMap.remove(key);
            };
    }

    public Object getAttribute(String key) {
        return scopeMap.get(key);
    }

    public Set getAttributes() {
        return scopeMap.keySet();
    }

        /**
         * Each entry is written as key, separator, value, item separator, in hash-map order. For
         * example, the single entry type=disk gives "type=..eq..=disk<xx>", with the item
         * separator also trailing the last entry.
         */
        public String toString() {
            StringBuffer buf = new StringBuffer();
            String keyValSep = "=..eq..=";
            String itemSep = "<xx>";
                Iterator it = scopeMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = (String)it.next();
                    Object val = scopeMap.get(key);
                    if (val instanceof String) {
                        buf.append(key).append(keyValSep).append((String)val).append(itemSep);
                    } else {
                        buf.append(key).append(keyValSep);
                        buf.append(val.toString()).append(itemSep);
                    }
                }
            return (buf.toString());
        }

    /**
     * Hands out the backing map itself, so changes made through it skip the null checks in
     * setAttribute.
     */
    public Map getScopeMap() {
        return scopeMap;
    }

    public boolean equals(Object obj) {
        if (obj == null) {
            return (false);
        }
        if (obj instanceof Scope) {
            // two scopes are identical if all keys and values are identical
            Scope s1 = (Scope) obj;
            Map s1Map = s1.getScopeMap();
            Set s1Set = s1Map.keySet();
            Set thisSet = scopeMap.keySet();
            if (s1Set.size() != thisSet.size()) {
                return (false);
            }
            // ok, the two map has the same size, now go through
            // all keys to compare all values associated with the key
            Iterator it = s1Set.iterator();
            while (it.hasNext()) {
                Object s1Key = it.next();
                if (!thisSet.contains(s1Key)) {
                    // this key doesn't exist in this scope, thus two
                    // scopes are not identical
                    return (false);
                }
                // this key is contained in the scope map of this object,
                // now compare their values
                Object s1Val = s1Map.get(s1Key);
                Object thisVal = scopeMap.get(s1Key);
                // A null on either side counts as a mismatch, so a key mapped to null never
                // matches, even against another null.
                if ((s1Val == null) || (thisVal == null) ||
                    !s1Val.equals(thisVal)) {
                    return (false);
                }
            };
            return (true);
        }
        // Here obj is non-null and not a Scope, so Object's identity check returns false.
        return (super.equals(obj));
    }

    public int hashCode() {
        return scopeMap.hashCode();
    }


};
