package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the qualified name of a child that a page registers (the page's name and the child's,
 * joined by ".", as a request names the child it invokes) to the page's child that stands for
 * it, qualified the same way (e.g. a page menu's link to the menu, whose chosen value is the
 * action). A name that no page registered stands for itself, so that the UI context is set from
 * the child the request invoked.
 */
public class NameMapper {
    public static final String sccs_id = "@(#)NameMapper.java";

    private final Map targets = new HashMap();

    public void add(String pageName, String childName, String nextPage) {
        targets.put(pageName + "." + childName, pageName + "." + nextPage);
    }

    /** The page registered for the qualified child name, else the name itself. */
    public Object get(String qualifiedChildName) {
        Object target = targets.get(qualifiedChildName);
        return target != null ? target : qualifiedChildName;
    }
}
