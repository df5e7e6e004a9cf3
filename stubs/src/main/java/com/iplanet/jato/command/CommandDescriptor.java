/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Names a command and the operation and parameters it runs with.
 */
package com.iplanet.jato.command;

import java.util.HashMap;
import java.util.Map;

public class CommandDescriptor {

    private Command command;
    private String operationName;
    private Map parameters = new HashMap();

    public CommandDescriptor() {
    }

    public CommandDescriptor(String operationName) {
        this.operationName = operationName;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public String getOperationName() {
        return operationName;
    }

    public Map getParameters() {
        return parameters;
    }

    public void setParameters(Map parameters) {
        this.parameters = parameters;
    }
}
