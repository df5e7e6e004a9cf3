/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RuntimeDiagDescriptor implements XDRType {
    private int channel;
    private ControllerRef controllerRef;
    private byte[] pattern;
    private RuntimeDiagTestID runtimeDiagTestID;
    private boolean usePattern;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public ControllerRef getControllerRef() { return controllerRef; }
    public void setControllerRef(ControllerRef controllerRef) { this.controllerRef = controllerRef; }
    public byte[] getPattern() { return pattern; }
    public void setPattern(byte[] pattern) { this.pattern = pattern; }
    public RuntimeDiagTestID getRuntimeDiagTestID() { return runtimeDiagTestID; }
    public void setRuntimeDiagTestID(RuntimeDiagTestID runtimeDiagTestID) { this.runtimeDiagTestID = runtimeDiagTestID; }
    public boolean getUsePattern() { return usePattern; }
    public void setUsePattern(boolean usePattern) { this.usePattern = usePattern; }
}
