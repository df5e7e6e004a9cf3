package com.sun.netstorage.mgmt.ui.framework.ccmapping;

/**
 * The action (button) area of an action table layout.
 */
public class Actions implements java.io.Serializable {
}
