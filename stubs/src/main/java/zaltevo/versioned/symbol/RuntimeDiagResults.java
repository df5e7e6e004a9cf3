/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RuntimeDiagResults implements XDRType {
    private ReturnCode returnCode;
    private RuntimeDiagTestResults[] testResults;
    public ReturnCode getReturnCode() { return returnCode; }
    public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }
    public RuntimeDiagTestResults[] getTestResults() { return testResults; }
    public void setTestResults(RuntimeDiagTestResults[] testResults) { this.testResults = testResults; }
}
