package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.regex;

/**
 * <code>Queryable</code> objects may supply <code>Expression</code> evaluation with values
 * through <code>getValue(String)</code>. In this manner, there is no need to use reflection to
 * discover the callee. The callee returns a proper value for a supplied expression type.
 *
 *
 */

public interface Queryable {
/**
 * Throw QueryableException when the type is unknown, so the caller can try reflection instead.
 */
String getValue(String type) throws QueryableException;
}
