/*
 * Gives this package a package-private Contract class that inherits DesignByContract's members and
 * adds only a private identifier string.
 */
package com.sun.netstorage.mgmt.esm.model.cim.recipes.common;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

// @CodePro:formatter-off pu=197.0

class Contract extends DesignByContract {
    
    private static final String SCCS_ID =
            "@(#)Contract.java 1.1   03/09/19 SMI";
}
// @CodePro:formatter-on

// vim:fdm=syntax:tw=0:comments=\:// //
