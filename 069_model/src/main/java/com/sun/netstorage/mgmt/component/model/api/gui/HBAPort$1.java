/*
 * Declares an empty package-private class with no fields, methods or behaviour.
 */
package com.sun.netstorage.mgmt.component.model.api.gui;

class HBAPort$1 {}
