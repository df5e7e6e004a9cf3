/*
 * Declares an empty package-private class with no members.
 */
package com.sun.jade.util.xml;

class XMLTag$1 {}
