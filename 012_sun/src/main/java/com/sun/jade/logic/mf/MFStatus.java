/*
 * Models device status as ValueMap values, where each shared constant wraps an index into _values
 * and the string constructor maps a label to its index. The nested Test checks both directions of
 * that mapping and equality by value.
 */
package com.sun.jade.logic.mf;

import com.sun.jade.util.ValueMap;
import com.sun.jade.util.unittest.UnitTest;

import java.util.Locale;

public class MFStatus extends ValueMap {
  
    /**
     * Position is the numeric value: "Lost Comm" sits at index 11 to match LOST_COMM, so
     * reordering or inserting labels would shift every constant after that point.
     */
    static private String[] _values = {"OK",
				       "Error",
				       "Degraded",
				       "Unknown",
				       "Pred Fail",
				       "Starting",
				       "Stopping",
				       "Service",
				       "Stressed",
				       "NonRecover",
				       "No Contact",
				       "Lost Comm",
				       "Stopped"};

  /**
   * Shared, non-final instances; calling setValue on one would change it for every holder, so the
   * test mutates only a freshly built instance.
   */
  static public MFStatus OK = new MFStatus(0);
  static public MFStatus ERROR = new MFStatus(1);
  static public MFStatus DEGRADED = new MFStatus(2);
  static public MFStatus UNKNOWN = new MFStatus(3);
  static public MFStatus PRED_FAIL = new MFStatus(4);
  static public MFStatus STARTING = new MFStatus(5);
  static public MFStatus STOPPING = new MFStatus(6);
  static public MFStatus SERVICE = new MFStatus(7);
  static public MFStatus STRESSED = new MFStatus(8);
  static public MFStatus NONRECOVER = new MFStatus(9);
  static public MFStatus NO_CONTACT = new MFStatus(10);
  static public MFStatus LOST_COMM = new MFStatus(11);
  static public MFStatus STOPPED = new MFStatus(12);

  public static final String sccs_id =
	  "@(#)MFStatus.java\t1.7 10/11/02 SMI";

  public MFStatus(int type) {
    super(type);
  }

  public MFStatus(String type) {
    super(type);
  }

  
  static public class Test extends UnitTest {
      public void test() throws Exception {
	  
	  MFStatus dmt = new MFStatus(3);
	  MFStatus mst = MFStatus.OK;
	  // Builds from a label; the test expects this one to map to value 11.
	  MFStatus fct = new MFStatus("Lost Comm");
	  
	  assertCondition(11 == fct.getValue());
	  assertEquals("Lost Comm", fct.getMappedValue());
	  
	  assertNotEquals(dmt, mst);
	  // This changes the local instance, leaving it equal to OK and then to
	  // STOPPED.
	  dmt.setValue(0);
	  assertEquals(dmt, mst);
	  dmt.setValue("Stopped");
	  assertEquals(dmt, MFStatus.STOPPED);
	  assertCondition(0 == mst.getValue());
	  assertEquals("OK", mst.getMappedValue());
	  dmt.setValue("Lost Comm");
	  assertEquals("Lost Communication", dmt.getLocalizedValue(new Locale("en")));
      }
  }
  
  /**
   * Supplies the shared label table, whose indexes are the numeric status values.
   */
  protected String[] getValues() {
    return _values;
  }

}
