package com.sun.netstorage.mgmt.rrm.shared.util;

/**
 * Simple function object interface
 *
 */
public interface IAppend {

    /**
     * Functional interface to do anything
     *
     * @param sbuf The StringBuffer to append to.
     * @param prefix A prefix string to prepend to all output lines.
     * @return StringBuffer is returned - each implementation could choose to
     * append to the argument or create a new one.
     */
    StringBuffer append(StringBuffer sbuf, String prefix);

}
