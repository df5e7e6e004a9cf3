/*
 * Declares an empty package-private class that has no fields, constructors or methods.
 */
package com.sun.netstorage.mgmt.esm.logic.event.db;

class EventPersistenceServiceImpl$1{

}
