/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sun.jade.apps.discovery;

class InstallerServiceImpl$1
{
}
