/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RuntimeDiagTestResults implements XDRType {
    private int channel;
    private RuntimeDiagTestID testID;
    private RuntimeDiagTestLevel testLevel;
    private RuntimeDiagTestStatus testStatus;
    public int getChannel() { return channel; }
    public void setChannel(int channel) { this.channel = channel; }
    public RuntimeDiagTestID getTestID() { return testID; }
    public void setTestID(RuntimeDiagTestID testID) { this.testID = testID; }
    public RuntimeDiagTestLevel getTestLevel() { return testLevel; }
    public void setTestLevel(RuntimeDiagTestLevel testLevel) { this.testLevel = testLevel; }
    public RuntimeDiagTestStatus getTestStatus() { return testStatus; }
    public void setTestStatus(RuntimeDiagTestStatus testStatus) { this.testStatus = testStatus; }
}
