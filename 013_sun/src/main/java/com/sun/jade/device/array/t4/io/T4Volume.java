/*
 * Maps between volume names and 0-based (unit, volume) index pairs using the system properties of
 * a shared T4System. Each public method first forces a full updateSystem, then walks the keys
 * u1vol1, u1vol2 and onward for every unit, up to unitCount and volCount, reading each volName. A
 * failed update gives an empty array or null rather than an exception.
 */
package com.sun.jade.device.array.t4.io;

import com.sun.jade.device.array.t3.io.T3Exception;
import com.sun.jade.device.array.t3.io.T3TokenList;
import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;

public class T4Volume
{
    private T4System t4;
    
    private static final String sccs_id = "@(#)T4Volume.java\t1.1 09/19/01 SMI";
    
    public T4Volume(T4System t4)
	{
        this.t4 = t4;
    }
    
    /** Return a list of volume names */
    public String[] getVolumeNames()    
    {
        T3TokenList tokenList;
        int numUnits;
		int volCount;
        try {
            t4.updateSystem();    
            tokenList = t4.getSystemProperties();
            
           	numUnits = tokenList.getIntValue("unitCount");
           	volCount = tokenList.getIntValue("volCount");
        } catch (T3Exception e) {
            return new String[0];    
        }
        
        ArrayList ret = new ArrayList();
		for (int u=1; u <= numUnits; u++) {
			for (int v=1; v <= volCount; v++) {
				String volumeKey = "u" + u + "vol" + v;
				String volumeName = tokenList.getStringValue(volumeKey, "volName");
				// Within a unit, scanning stops at the first missing or empty name, so volumes
				// after a gap are not listed.
				if (volumeName == null || volumeName.equals("")) {
					break;
				} else {
            		ret.add(volumeName);
            	}
            }
		}
        
        if (ret.size() == 0) {
		  return new String[0];
		}
        String[] rets = new String[ret.size()];
        ret.toArray(rets);
        return rets;
    }
    
    /** Return the unit and volume index for the specified volume name */
    public int[] getIndexValues(String volumeName)    
    {
        T3TokenList tokenList;
        int numUnits;
		int volCount;
        try {
            t4.updateSystem();    
            tokenList = t4.getSystemProperties();
            
           	numUnits = tokenList.getIntValue("unitCount");
           	volCount = tokenList.getIntValue("volCount");
        } catch (T3Exception e) {
            return null;    
        }

        for (int u=1; u <= numUnits; u++) {
			for (int v=1; v <= volCount; v++) {
				String volumeKey = "u" + u + "vol" + v;
				String name = tokenList.getStringValue(volumeKey, "volName");
				// Only a missing name ends a unit here, so an empty name is compared like any
				// other.
				if (name == null) { 
					break; // no vol, next unit
				}
				if (name.equals(volumeName)) {
					int ret[] = new int[2];
					ret[0] = u-1;
					ret[1] = v-1;
					return ret;
				}
			}
        }
    
        return null;
    }
    
    /** Return the unit and volume index for the specified volume number */
    public int[] getIndexValues(int volumeNumber)    
    {
        T3TokenList tokenList;
        int numUnits;
		int volCount;
		int volsFound = 0;

        try {
            t4.updateSystem();    
            tokenList = t4.getSystemProperties();
            
           	numUnits = tokenList.getIntValue("unitCount");
           	volCount = tokenList.getIntValue("volCount");
        } catch (T3Exception e) {
            return null;    
        }
        
        for (int u=1; u <= numUnits; u++) {
			for (int v=1; v <= volCount; v++) {
				String volumeKey = "u" + u + "vol" + v;
				String volumeName = tokenList.getStringValue(volumeKey, "volName");
				if (volumeName == null) {
					break; // next unit
				}
				volsFound++;
				// volumeNumber counts from 0 across all units. With volCount 3 and two named
				// volumes on the first unit, volumeNumber 2 is the third volume found and gives
				// {1, 0}.
				if (volsFound > volumeNumber) {
					int ret[] = new int[2];
					ret[0] = u-1;
					ret[1] = v-1;
					return ret;
				}
			}
        }
				
        // null also means the number lies past the last volume found.
        return null;
    }

	public static class Test extends UnitTest {		
				
		public void testCreator() {	
			T4System t3array = new T4System("localhost");	
			new T4Volume(t3array);
		}
	}

}
