/*
 * Finds T3 volumes by name or position in the unit property lists of a T3System, where a volume
 * appears as element u<unit>vol<volume> with key volName. Each public query calls updateSystem,
 * reads unitCount and volCount from the system properties, then scans units and volume slots
 * counting from one; a refresh or count failure gives an empty array or null rather than an
 * exception.
 */
package com.sun.jade.device.array.t3.io;

import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;

public class T3Volume {
    private T3System t3;

    private static final String sccs_id=
	"@(#)T3Volume.java	1.1 09/19/01 SMI";

    public T3Volume( T3System t3 ) {
	this.t3 = t3;
    }

    public String[] getVolumeNames() {
	T3TokenList[] unitProps;
	int unitCount;
	int volCount;
	String volumeName;

	try {
	    t3.updateSystem();
	    T3TokenList sysProp = t3.getSystemProperties();
	    unitProps = t3.getUnitProperties();

	    unitCount = sysProp.getIntValue( "unitCount" );
	    volCount = sysProp.getIntValue( "volCount" );
	}
	catch ( T3Exception e ) {
	    return new String[0];
	}
	
	ArrayList names = new ArrayList();
	String volumeProperty;

	// A missing or empty name ends the scan of that unit only; the outer loop goes on with the
	// next unit.
	for ( int x = 1; x <= unitCount; x++ ) {

	    for ( int y = 1; y <= volCount; y++ ) {
		volumeProperty = "u" + x + "vol" + y;
		volumeName = unitProps[x-1].getStringValue(volumeProperty,
					"volName" );
		if ( volumeName == null || volumeName.equals("") ) {
		    break;
		}
		names.add(volumeName);
	    }
	}

	if ( names.size() == 0 ) {
	    return new String[0];
	}

	String[] sbuff= new String[names.size()];
	names.toArray(sbuff);
	
	return sbuff;
    }

    /**
     * Returns {unit-1, vol-1} for the first slot whose volName equals volumeName, so a match at
     * u2vol1 gives {1, 0}; null if nothing matches or the refresh fails.
     */
    public int[] getIndexValues(String volumeName) {
	T3TokenList unitProps[];
	int unitCount;
	int volCount;
	String name;

	try {
	    t3.updateSystem();
	    T3TokenList sysProp = t3.getSystemProperties();
	    unitProps = t3.getUnitProperties();

	    unitCount = sysProp.getIntValue( "unitCount" );
	    volCount = sysProp.getIntValue( "volCount" );
	}
	catch ( T3Exception e ) {
	    return null;
	}
	

	String volumeProperty;
	for ( int x = 1; x <= unitCount; x++ ) {
	    for ( int y = 1; y <= volCount; y++ ) {
		volumeProperty = "u" + x + "vol" + y;
		name =  unitProps[x-1].getStringValue(volumeProperty,
					"volName");
		// Unlike getVolumeNames, only a null name stops the unit scan here; an empty name is still
		// compared.
		if ( name == null ) {
		    break;
		}
		if ( name.equals(volumeName) ) {
		    int[] ret = { x - 1, y - 1 };
		    return ret;
		}
	    }
	}
	return null;
    }

    /**
     * volumeIndex is a zero-based position over all named volumes in scan order: with two volumes
     * on unit 1 and one on unit 2, volumeIndex 2 makes pos 1, 2, then 3 at u2vol1 and returns {1,
     * 0}.
     */
    public int[] getIndexValues(int volumeIndex) {
	T3TokenList unitProps[];
	int unitCount;
	int volCount;
	String name;
	int pos = 0;

	try {
	    t3.updateSystem();
	    T3TokenList sysProp = t3.getSystemProperties();
	    unitProps = t3.getUnitProperties();

	    unitCount = sysProp.getIntValue( "unitCount" );
	    volCount = sysProp.getIntValue( "volCount" );
	}
	catch ( T3Exception e ) {
	    return null;
	}
	

	String volumeProperty;
	for ( int x = 1; x <= unitCount; x++ ) {
	    for ( int y = 1; y <= volCount; y++ ) {
		volumeProperty = "u" + x + "vol" + y;
		name =  unitProps[x-1].getStringValue(volumeProperty,
					"volName");
		if ( name == null ) {
		    break;
		}
		pos++;
		if ( pos > volumeIndex ) {
		    int[] ret = { x - 1, y - 1 };
		    return ret;
		}
	    }
	}
	return null;
    }

    public static class Test extends UnitTest {
	public void testCreator() {
	    T3System t3 = new T3System("localhost");
	    T3Volume vol = new T3Volume(t3);
	}
    }
}
