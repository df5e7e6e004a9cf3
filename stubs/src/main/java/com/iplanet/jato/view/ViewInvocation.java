/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. One invocation of a command child by a request: the child's name relative to the view
 * that handles it, its tile number (-1 outside a tiled view) and the command to run.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.command.CommandDescriptor;

public class ViewInvocation {

    private final String childName;
    private final String qualifiedChildName;
    private final int tileNumber;
    private CommandDescriptor commandDescriptor;

    public ViewInvocation(String childName, String qualifiedChildName, int tileNumber) {
        this.childName = childName;
        this.qualifiedChildName = qualifiedChildName;
        this.tileNumber = tileNumber;
    }

    public String getChildName() {
        return childName;
    }

    public String getQualifiedChildName() {
        return qualifiedChildName;
    }

    public int getTileNumber() {
        return tileNumber;
    }

    public CommandDescriptor getCommandDescriptor() {
        return commandDescriptor;
    }

    public void setCommandDescriptor(CommandDescriptor descriptor) {
        commandDescriptor = descriptor;
    }
}
