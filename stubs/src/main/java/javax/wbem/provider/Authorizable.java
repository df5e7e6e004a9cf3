/*
 * Replacement for the javax.wbem.provider API: a small working stand-in, written from its callers.
 * Authorizable: marks a provider that checks the caller's access itself.
 */
package javax.wbem.provider;

public interface Authorizable {
}
