/*
 * Joins VALUEOBJECTWITHLOCALPATHType to JAXB's Element marker, giving an element binding; declares
 * no members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface VALUEOBJECTWITHLOCALPATH
    extends Element, VALUEOBJECTWITHLOCALPATHType
{


}
