/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

class DiscoveryScheduler$1
{
}
