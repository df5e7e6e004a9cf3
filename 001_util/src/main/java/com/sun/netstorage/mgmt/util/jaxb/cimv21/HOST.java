package com.sun.netstorage.mgmt.util.jaxb.cimv21;

import javax.xml.bind.Element;

/**
 * HOST element with simple string content.
 */
public interface HOST extends Element
{
  /**
   * The element's text content, since HOST has no child elements.
   */
  public String getValue();
  public void setValue(java.lang.String param0);
}
