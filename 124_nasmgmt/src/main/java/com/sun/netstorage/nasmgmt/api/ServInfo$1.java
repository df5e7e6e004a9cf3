/*
 * Declares a package-private class with no fields, methods or constructors.
 */
package com.sun.netstorage.nasmgmt.api;

class ServInfo$1 {}
