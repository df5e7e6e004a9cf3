package com.sun.netstorage.mgmt.esm.util.l10n.properties.metadata.numbers;

/**
 * NumberValidator.java
 */

public interface NumberValidator {
    // ----------------------------------------------------------------
    // CONSTANTS
    // ----------------------------------------------------------------
    String SCCS_ID = "@(#)NumberValidator.java 1.2   03/04/07 SMI";
}
