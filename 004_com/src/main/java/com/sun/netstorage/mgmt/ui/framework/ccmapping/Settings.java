package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * The settings area of an action table layout.
 */
public class Settings implements java.io.Serializable {
}
