/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sun.jade.apps.command;

class ThreadPool$1 {}
