/*
 * Holds a return code and a message array fixed by the package-private constructor; getReturnMsg
 * returns that same array.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

public class CommandExecution {

    private int retCode;
    private String[] messages;

    CommandExecution(int _retCode, String[] _messages) {
        retCode = _retCode;
        messages = _messages;
    }

    public String[] getReturnMsg() {
        return messages;
    }

    public int getReturnCode() {
        return retCode;
    }
}
