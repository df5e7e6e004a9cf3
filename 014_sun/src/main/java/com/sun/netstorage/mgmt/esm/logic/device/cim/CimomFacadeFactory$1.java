/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.sun.netstorage.mgmt.esm.logic.device.cim;

class CimomFacadeFactory$1 {}
