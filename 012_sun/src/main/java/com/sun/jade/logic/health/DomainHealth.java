/*
 * Marker type implemented by the domain health service; it declares only a version string.
 */
package com.sun.jade.logic.health;

public interface DomainHealth {
    public static final String sccs_id = "@(#)DomainHealth.java\t1.2 06/19/02 SMI";
}
