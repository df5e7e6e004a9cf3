/*
 * Checked installer error holding either a message or a wrapped exception. The wrapped one is kept
 * only in its own field and is read back through getWrappedException, not as the cause.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;

public class InstallerException extends Exception implements Serializable {

    private Exception e;

    public  InstallerException() {}

    public InstallerException(String msg) {
        super(msg);
    }

    public InstallerException(Exception e) {this.e = e;}

    public Exception getWrappedException() {return e;}

    public static class Test extends UnitTest {
	public void test() throws Exception {
	    InstallerException e = new InstallerException("bad installer");
	}
    }

}
