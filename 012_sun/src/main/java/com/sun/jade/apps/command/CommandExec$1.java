/*
 * An empty package-private class with no members.
 */
package com.sun.jade.apps.command;

class CommandExec$1 {
}
