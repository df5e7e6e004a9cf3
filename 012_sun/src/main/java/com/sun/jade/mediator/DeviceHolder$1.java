/*
 * Empty package-private class with no members or behaviour.
 */
package com.sun.jade.mediator;

class DeviceHolder$1 {}
