package com.sun.jade.logic.wbem;

import com.sun.jade.util.unittest.UnitTest;

import java.io.Serializable;

import javax.wbem.cim.CIMInstance;
import javax.wbem.client.CIMEvent;

/**
 * class IndicationEvent
 * ------------------
 * This class is a serializable wrapper for the CIMEvent class.
 * 
 * @see CIMEvent */
public class IndicationEvent 
    implements java.io.Serializable 
{
    private CIMEvent e;

    static final private String sccs_id = "@(#)IndicationEvent.java\t1.4 05/08/03 SMI";

    /** IndicationEvent constructor (takes a CIMEvent object) */
    public IndicationEvent(CIMEvent e) {
	this.e = e;
    }
    /** getCIMEvent() 
     * Returns the wrapped CIMEvent. */
    public CIMEvent getCIMEvent() {
	return e;
    }

    public static class Test extends UnitTest {
	// Only using constructor and getCIMEvent() methods
	CIMEvent e = new CIMEvent(new CIMInstance());

	public void test() 
	    throws Exception 
	{
	    IndicationEvent ie = new IndicationEvent(e);

	    assertEquals(e, ie.getCIMEvent());
	}
    }

}
