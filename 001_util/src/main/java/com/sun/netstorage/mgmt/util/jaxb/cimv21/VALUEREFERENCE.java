/*
 * Joins VALUEREFERENCEType to JAXB's Element marker as an element binding; declares no members of
 * its own.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface VALUEREFERENCE
    extends Element, VALUEREFERENCEType
{


}
