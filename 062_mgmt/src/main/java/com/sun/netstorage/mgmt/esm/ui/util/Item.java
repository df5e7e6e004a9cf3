/*
 * Serializable contract for an object exposing a name and an arbitrary value.
 */
package com.sun.netstorage.mgmt.esm.ui.util;

import java.io.Serializable;

public interface Item extends Serializable {

    public static final String sccs_id =
            "@(#)Item.java\t1.2 03/17/03 SMI";


    public String getName();
    public Object getValue();
}
