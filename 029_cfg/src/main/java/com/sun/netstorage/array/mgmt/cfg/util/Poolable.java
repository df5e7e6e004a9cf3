package com.sun.netstorage.array.mgmt.cfg.util;

/**
 * This class represents objects that should be kept in a pool in order to
 * be reused. An object pool class (see com.sun.netstorage.array.mgmt.cfg.util.ObjectPool)
 * provides mechanism for checking out and in objects of the class extending
 * <code>Poolable</code> interface
 *
 * For example, see <code>com.sun.netstorage.array.mgmt.cfg.core.impl.oz.Connection</code>
 */
public interface Poolable {
}
