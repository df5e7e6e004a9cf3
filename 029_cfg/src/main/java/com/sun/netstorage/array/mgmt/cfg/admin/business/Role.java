/*
 * Defines a fixed set of four roles, each keyed by "admin.role." plus a short name. Every role is
 * kept in a static map by its full key, so it can be looked up by full or short key. Equality and
 * hash code rest only on that key.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Role {
    private String key;

    /**
     * Filled by the private constructor as each constant below is built. Static initialisers run
     * in text order, so this map must be created before those constants or the put would find
     * null.
     */
    private static Map allRoleMap = new HashMap();

    private static Map unmodifiableRoleMap;

    public static final String PREFIX = "admin.role.";

    public static final Role GUEST = new Role("guest");
    public static final Role ADMIN = new Role("admin");
    public static final Role STORAGE = new Role("storage");
    public static final Role ROOT = new Role("root");

    /**
     * @return A map whose keys are all fully qualified keys and values are Roles
     */
    public static Map getAllRoles() {
        if (null == unmodifiableRoleMap) {
            unmodifiableRoleMap = Collections.unmodifiableMap(allRoleMap);
        }
        return unmodifiableRoleMap;
    }

    public static Role forShortKey(String shortKey) {
        return Role.forKey(new StringBuffer(PREFIX).append(shortKey).toString());
    }

    public static Role forKey(String key) {
        return (Role) getAllRoles().get(key);
    }

    private Role(String key) {
        this.key = new StringBuffer(PREFIX).append(key).toString();
        allRoleMap.put(this.key, this);
    }

    public String getKey() {
        return key;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Role) {
            return getKey().equals(((Role) obj).getKey());
        }
        return false;
    }

    public int hashCode() {
        return getKey().hashCode();
    }

    public String toString() {
        // Strips the prefix again, so ADMIN prints as "admin".
        return key.substring(PREFIX.length());
    }
}
