/*
 * Combines the JAXB Element marker with IRETURNVALUEType and adds no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface IRETURNVALUE extends Element, IRETURNVALUEType
{
}
