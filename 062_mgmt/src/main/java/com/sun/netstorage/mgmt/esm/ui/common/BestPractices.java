/*
 * Declares an empty public class in the common UI package.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

public class BestPractices {
}
