/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class SYMbolRefWithUAL implements XDRType {
    private UserAssignedLabel label;
    private SYMbolRef ref;
    public UserAssignedLabel getLabel() { return label; }
    public void setLabel(UserAssignedLabel label) { this.label = label; }
    public SYMbolRef getRef() { return ref; }
    public void setRef(SYMbolRef ref) { this.ref = ref; }
}
