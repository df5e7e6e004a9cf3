/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sun.netstorage.mgmt.services.topology;

class TopologyGraphAdapter$1 {
}
