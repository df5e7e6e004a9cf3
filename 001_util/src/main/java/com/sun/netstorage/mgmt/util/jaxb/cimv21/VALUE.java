/*
 * Unlike its siblings, extends only Element and holds its text directly through getValue and
 * setValue.
 */
package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

public interface VALUE
    extends Element
{

    public java.lang.String getValue();

    public void setValue(java.lang.String value);

}
