/* Replacement for the storage array management protocol (zaltevo.versioned.symbol): a plain stand-in data bean; SYMbolAPIClientV1 answers from ArrayModel. */
package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.XDRType;

public class RegisteredPorts implements XDRType {
    private int portA0;
    private int portA1;
    private int portB0;
    private int portB1;
    public int getPortA0() { return portA0; }
    public void setPortA0(int portA0) { this.portA0 = portA0; }
    public int getPortA1() { return portA1; }
    public void setPortA1(int portA1) { this.portA1 = portA1; }
    public int getPortB0() { return portB0; }
    public void setPortB0(int portB0) { this.portB0 = portB0; }
    public int getPortB1() { return portB1; }
    public void setPortB1(int portB1) { this.portB1 = portB1; }
}
