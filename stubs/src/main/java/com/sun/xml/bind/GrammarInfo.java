/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

/**
 * What a generated ObjectFactory tells the runtime about its package: the class behind each
 * content interface and the class behind each element that may stand as a document root.
 */
public abstract class GrammarInfo {

    /** The implementation class of a content interface, or null if the package has none. */
    public Class getDefaultImplementation(Class javaContentInterface) {
        return null;
    }

    /** The implementation class of a root element, or null if the element is no root here. */
    public Class getRootElement(String uri, String local) {
        return null;
    }

    /** The root elements, as pairs (namespace URI, local name). */
    public String[] getProbePoints() {
        return new String[0];
    }
}
