/*
 * Declares an empty package-private class that has no members.
 */
package com.sun.netstorage.fm.storade.util;

class LockManager$1 {}
