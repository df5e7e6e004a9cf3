/*
 * Replacement for org.apache.catalina.loader.Reloader, one of the start-up classes that Catalina
 * 4.1.36 (served) keeps apart from its jar and that no served package holds: the type that its
 * WebappClassLoader implements. No caller calls a member of it.
 */
package org.apache.catalina.loader;

public interface Reloader {
}
