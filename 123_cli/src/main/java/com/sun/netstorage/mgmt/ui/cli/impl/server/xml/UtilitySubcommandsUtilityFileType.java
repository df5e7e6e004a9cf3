package com.sun.netstorage.mgmt.ui.cli.impl.server.xml;

/**
 * Class UtilitySubcommandsUtilityFileType.
 */
public class UtilitySubcommandsUtilityFileType implements java.io.Serializable {

}
