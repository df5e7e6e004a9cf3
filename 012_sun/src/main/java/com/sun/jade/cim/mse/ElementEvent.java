package com.sun.jade.cim.mse;

import com.sun.jade.util.unittest.ClassTest;

import java.io.Serializable;

/**
 * Serializable notification payload; the data may be null, as the unit test shows.
 */
public class ElementEvent
    implements Serializable {

    /**
     * Data associated with an MSE that can be modified
     */

    private Object eventData = null;

    /**
     * Construct an ElementEvent
     */

    public ElementEvent(Object data) {
		eventData = data;
    }

    /**
     * Get the Modification Data
     */

    public Object getEventData() {
		return eventData;
    }

    /**
     * ElementEvent Unit Tests
     */
    
    public static class Test
	extends ClassTest {
		
    	/**
    	 * Checks that an event with null data still round-trips through serialization.
    	 */
    	public void test()
			throws Exception {
			ElementEvent ee = new ElementEvent(null);
			assertCondition(verifySerialization(ee));
		}
		
    }

}
