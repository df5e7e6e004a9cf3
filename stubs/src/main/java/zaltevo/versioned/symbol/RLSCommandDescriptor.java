/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RLSCommandDescriptor implements XDRType {
    private RLSCommand command;
    public RLSCommand getCommand() { return command; }
    public void setCommand(RLSCommand command) { this.command = command; }
}
