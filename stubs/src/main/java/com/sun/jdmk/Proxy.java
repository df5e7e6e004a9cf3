/*
 * Replacement for the JMX toolkit's proxy type (com.sun.jdmk): a small stand-in written from
 * its one implementer (a client-side proxy of a remote MBean); no part calls its members.
 */
package com.sun.jdmk;

/**
 * A client-side object that stands for a remote MBean.
 */
public interface Proxy {
}
