/*
 * Joins NAMESPACEPATHType to JAXB's Element marker so it binds an element; declares no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface NAMESPACEPATH
    extends Element, NAMESPACEPATHType
{


}
