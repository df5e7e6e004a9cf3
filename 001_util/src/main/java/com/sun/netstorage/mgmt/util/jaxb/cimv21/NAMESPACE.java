/*
 * Combines NAMESPACEType with JAXB's Element marker, making it an element binding; declares no
 * members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface NAMESPACE
    extends Element, NAMESPACEType
{


}
