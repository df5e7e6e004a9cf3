/*
 * Combines the JAXB Element marker with INSTANCENAMEType and adds no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface INSTANCENAME extends Element, INSTANCENAMEType
{
}
