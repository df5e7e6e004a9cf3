/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class DiscoveryResponse implements XDRType {
    private AccessibleController[] controllers;
    private boolean responseFromAgent;
    public AccessibleController[] getControllers() { return controllers; }
    public void setControllers(AccessibleController[] controllers) { this.controllers = controllers; }
    public boolean getResponseFromAgent() { return responseFromAgent; }
    public void setResponseFromAgent(boolean responseFromAgent) { this.responseFromAgent = responseFromAgent; }
}
