/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class ChangeQueryDescriptor implements XDRType {
    private ChangeState lastKnown = new ChangeState();
    private int maxWait;
    public ChangeState getLastKnown() { return lastKnown; }
    public void setLastKnown(ChangeState lastKnown) { this.lastKnown = lastKnown; }
    public int getMaxWait() { return maxWait; }
    public void setMaxWait(int maxWait) { this.maxWait = maxWait; }
}
