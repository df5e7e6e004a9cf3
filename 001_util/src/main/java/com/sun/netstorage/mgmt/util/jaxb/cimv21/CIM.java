/*
 * Combines the JAXB Element marker with CIMType and adds no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface CIM extends Element, CIMType
{
}
