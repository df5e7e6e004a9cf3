/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.sun.netstorage.mgmt.data.metadata;

class ObjectFactory$1 {
}
