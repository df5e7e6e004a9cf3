/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.sun.netstorage.mgmt.esm.logic.device.protocol.localevents;

class LocalEventService$1
{
}
