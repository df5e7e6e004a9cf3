/*
 * Carries a change notice from an installer to its listeners: an opaque source object plus a mode
 * code from UPDATE to REMOVE_SERVICE, range-checked on construction. The nested test checks that
 * mode 99 is refused and mode 0 accepted.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;

public class InstallEvent implements Serializable {

    public static final int UPDATE = 0;

    public static final int NEW_HOST = 1; 

    public static final int NEW_DEVICE = 2;

    public static final int NEW_SERVICE = 3;

    public static final int REMOVE_DEVICE = 4; 

    public static final int REMOVE_SERVICE = 5; 

    /**
     * Exclusive upper bound for mode, one past REMOVE_SERVICE.
     */
    private static final int MAX_MODE = 6;

    private Object source;

    private int mode;


    public InstallEvent() {}

    public InstallEvent(Object source, int mode) {
	this.source = source;
	this.mode = mode;
	if(mode < UPDATE) throw new IllegalArgumentException();
	if(mode >= MAX_MODE) throw new IllegalArgumentException();
    }

    public Object getSource() {return source;}

    public int getMode() {return mode;}

    public static class Test extends UnitTest {
	public void test() throws Exception {
	    try {
		InstallEvent e = new InstallEvent(null, 99);
	    } catch (IllegalArgumentException e) {
		InstallEvent ok = new InstallEvent(null, 0);
		return;
	    }
	    fail("IllegalArgumentException should be thrown");
	}
    }

}
