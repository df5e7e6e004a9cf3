/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

/** A generated class that stands for a whole element: it knows its own tag name. */
public interface RIElement {
    String ____jaxb_ri____getNamespaceURI();
    String ____jaxb_ri____getLocalName();
}
