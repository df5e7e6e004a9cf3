/*
 * Combines the JAXB Element marker with INSTANCEType and adds no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface INSTANCE extends Element, INSTANCEType
{
}
