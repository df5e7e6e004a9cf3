/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RemoteCommunicationCheckSampleList implements XDRType {
    private int[] remoteCommunicationCheckSamples;
    private ReturnCode returnCode;
    private ReturnCode testStatus;
    public int[] getRemoteCommunicationCheckSamples() { return remoteCommunicationCheckSamples; }
    public void setRemoteCommunicationCheckSamples(int[] remoteCommunicationCheckSamples) { this.remoteCommunicationCheckSamples = remoteCommunicationCheckSamples; }
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
    public ReturnCode getTestStatus() { return testStatus; }
    public void setTestStatus(ReturnCode testStatus) { this.testStatus = testStatus; }
}
