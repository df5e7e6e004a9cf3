package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the qualified name of a child that a page registers (the page's name and the child's,
 * joined by ".", as a request names the child it invokes) to the page that the request goes on
 * to.
 */
public class NameMapper {
    public static final String sccs_id = "@(#)NameMapper.java";

    private final Map targets = new HashMap();

    public void add(String pageName, String childName, String nextPage) {
        targets.put(pageName + "." + childName, nextPage);
    }

    /** The page registered for the qualified child name; null if there is none. */
    public Object get(String qualifiedChildName) {
        return targets.get(qualifiedChildName);
    }
}
