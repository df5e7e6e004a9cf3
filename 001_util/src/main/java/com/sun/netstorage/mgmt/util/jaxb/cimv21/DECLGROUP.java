/*
 * Combines the JAXB Element marker with DECLGROUPType and adds no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface DECLGROUP extends Element, DECLGROUPType
{
}
