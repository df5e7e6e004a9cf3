package com.sun.netstorage.mgmt.dm.util.logic;

/**
 * Generic wrapper for "key" types in the system.
 *
 * Very simple.
 *
 */
public interface Key {
}
