/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class DriveChannelErrorCounts implements XDRType {
    private int controllerDetectedErrors;
    private int driveDetectedErrors;
    private int linkDownErrors;
    private int timeoutErrors;
    public int getControllerDetectedErrors() { return controllerDetectedErrors; }
    public void setControllerDetectedErrors(int controllerDetectedErrors) { this.controllerDetectedErrors = controllerDetectedErrors; }
    public int getDriveDetectedErrors() { return driveDetectedErrors; }
    public void setDriveDetectedErrors(int driveDetectedErrors) { this.driveDetectedErrors = driveDetectedErrors; }
    public int getLinkDownErrors() { return linkDownErrors; }
    public void setLinkDownErrors(int linkDownErrors) { this.linkDownErrors = linkDownErrors; }
    public int getTimeoutErrors() { return timeoutErrors; }
    public void setTimeoutErrors(int timeoutErrors) { this.timeoutErrors = timeoutErrors; }
}
