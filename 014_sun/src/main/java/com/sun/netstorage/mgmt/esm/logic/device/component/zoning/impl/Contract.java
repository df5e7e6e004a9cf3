/*
 * Final subclass of DesignByContract that declares nothing beyond its version string.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

import com.sun.netstorage.mgmt.esm.util.dbc.DesignByContract;

/**
 * Zoning Command Contract.
 */
public final class Contract extends DesignByContract {

      private static final String sccs_id = "@(#)Contract.java 1.1    03/09/12" +
          " SMI";
}
