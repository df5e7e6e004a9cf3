/*
 * Pairs QUALIFIERDECLARATIONType with JAXB's Element marker as an element binding; declares no
 * members.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface QUALIFIERDECLARATION
    extends Element, QUALIFIERDECLARATIONType
{


}
