/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sun.netstorage.mgmt.data.dbminermap;

class ObjectFactory$1 {

}
