package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
  * @class com.sun.netstorage.nasmgmt.api.NFPEMS
  *        implements the Platform Environment Monitoring Specification
  *        for Nas Foundation Layer Services.
  */

public class NFPEMS {

// *************************************************************************
// *                              Constants                               **
// *************************************************************************

    public static final int SUCC = 0;
    /**
     * The only two results initialize returns.
     */
    public static final int FAIL = -1;

// *************************************************************************
// *                         Private Variables                            **
// *************************************************************************

    // rpc/xdr client
    private N_stubs c_s;

    // the server name
    private String SerName;

    // EMS reading types
    private static final int TYPE_POWER = 1;
    private static final int TYPE_FAN = 2;
    private static final int TYPE_TEMP = 3;
    private static final int TYPE_VOLTAGE = 4;

// *************************************************************************
// *                         Public Methods                               **
// *************************************************************************

    /**
      * Constructs a NFPEMS instance.
      * The public constructor.
      *
      * @param server The NAS server name.
      */
    public NFPEMS(String server) {
      SerName = server;
    }

    /**
      * init() calls private method initialize(name)
      */
    public int init() {
      return initialize(SerName);
    }

    /**
      *  FltReading is
      *
      *  status
      *  value
      *  description
      */
    public static class FltReading {
      public int status;
      public float value;
      public String description;

      FltReading(int status, float value, String description) {
        this.status = status;
        this.value = value;
        this.description = description;
      }
    }

    /**
      *  IntReading is
      *
      *  status
      *  value
      *  description
      */
    public static class IntReading {
      public int status;
      public int value;
      public String description;

      IntReading(int status, int value, String description) {
        this.status = status;
        this.value = value;
        this.description = description;
      }
    }

    /**
      * getPowerReadings method queries the EMS to retrieve all
      * readings information belonging to power.
      *
      * @return FltReading[].
      */

    public FltReading[] getPowerReadings() {
      // If the RPC fails, readings.m_count is still 0, so an empty array comes back and the error
      // is not reported; check getRPCErrorID.
      FltReading[] data = null;

      // set up the RPC data
      EMSReadings readings = new EMSReadings(TYPE_POWER);

      // get the list
      c_s.emsGetReadings(readings);

      // construct the FltReading[]
      data = new FltReading[readings.m_count];
      for (int i=0; i < readings.m_count; i++) {
        data[i] = new FltReading(readings.m_status[i], readings.m_floatValue[i], readings.m_description[i]);
      }

      return data;
    }

    /**
      * getFanReadings method queries the EMS to retrieve all
      * readings information belonging to fan.
      *
      * @return IntReading[].
      */

    public IntReading[] getFanReadings() {
      // Fans fill m_intValue only, so this must read m_intValue; m_floatValue stays null for
      // TYPE_FAN.
      IntReading[] data = null;

      // set up the RPC data
      EMSReadings readings = new EMSReadings(TYPE_FAN);

      // get the list
      c_s.emsGetReadings(readings);

      // construct the IntReading[]
      data = new IntReading[readings.m_count];
      for (int i=0; i < readings.m_count; i++) {
        data[i] = new IntReading(readings.m_status[i], readings.m_intValue[i], readings.m_description[i]);
      }

      return data;
    }

    /**
      * getTempReadings method queries the EMS to retrieve all
      * readings information belonging to temperature.
      *
      * @return FltReading[].
      */

    public FltReading[] getTempReadings() {
      FltReading[] data = null;

      // set up the RPC data
      EMSReadings readings = new EMSReadings(TYPE_TEMP);

      // get the list
      c_s.emsGetReadings(readings);

      // construct the FltReading[]
      data = new FltReading[readings.m_count];
      for (int i=0; i < readings.m_count; i++) {
        data[i] = new FltReading(readings.m_status[i], readings.m_floatValue[i], readings.m_description[i]);
      }

      return data;
    }

    /**
      * getVoltageReadings method queries the EMS to retrieve all
      * readings information belonging to voltage.
      *
      * @return FltReading[].
      */

    public FltReading[] getVoltageReadings() {
      FltReading[] data = null;

      // set up the RPC data
      EMSReadings readings = new EMSReadings(TYPE_VOLTAGE);

      // get the list
      c_s.emsGetReadings(readings);

      // construct the FltReading[]
      data = new FltReading[readings.m_count];
      for (int i=0; i < readings.m_count; i++) {
        data[i] = new FltReading(readings.m_status[i], readings.m_floatValue[i], readings.m_description[i]);
      }

      return data;
    }

// *************************************************************************
// *                         Private Methods                              **
// *************************************************************************


      /****************************************************************
       *  EMSReadings is the datapacket for the getReadings RPC call.
       ****************************************************************/
    private class EMSReadings extends XDR {
      private int m_type;
      public int m_count;
      public int[] m_status;
      public String[] m_description;
      public int[] m_intValue;
      public float[] m_floatValue;

      EMSReadings(int type) {
        m_type = type;
      }

      public int XDR_Args() {
        xdr_int(xf, m_type);
        return (0);
      }

      /**
       * Each record on the wire is status, description, an int that is skipped, then the value.
       * Arrays are sized from the count the server sends; a negative count throws
       * NegativeArraySizeException.
       */
      public int XDR_Resp() {
        m_count = xdr_int(xf, 0); // m_count => number of readings

        m_description = new String[m_count];
        m_status = new int[m_count];

        if (m_type == TYPE_FAN) {
          m_intValue = new int[m_count];
        } else {
          m_floatValue = new float[m_count];
        }

        for (int i=0; i < m_count; i++) {
          m_status[i] = xdr_int(xf, 0);
          m_description[i] = xdr_string(xf, null);
          // Read only to keep the stream in step with the record layout.
          xdr_int(xf, 0); // unused value

          if (m_type == TYPE_FAN) {
            m_intValue[i] = xdr_int(xf, 0);
          } else {
            m_floatValue[i] = xdr_float(xf, 0.0F);
          }
        }

        return (m_error ? (-1) : 0);
      }
    }

    /**
      * Basic initialization of instance variables.
      *
      * @param  server   name of NAS head to connect to.
      * @return initialization code  0 -> success, -1 -> fail
      */
    private int initialize(String server) {
      // Unlike NFNetwrk, a failure of the stubs to initialise returns FAIL instead of throwing.
      int results;

      results = SUCC;

      if (server == null) {
          results = FAIL;
          return ( results );
      } else {
        c_s = new N_stubs(server);
        if (c_s == null) {
          results = FAIL;
          return ( results );
        }
      }

      if (!c_s.init())
          results = FAIL;

      return ( results );
    }

    /************************************************************
    * Get the RPC error message.
    *
    * @return string containing the RPC error.
    ************************************************************/
    public String  getRPCErrorString() {
        return (c_s.getRPCErrorString());
    }

    /************************************************************
    * Get the RPC error ID.
    *
    * @return integer value containing the RPC error
    ************************************************************/
    public int getRPCErrorID() {
        return (c_s.getRPCErrorVal());
    }


}
