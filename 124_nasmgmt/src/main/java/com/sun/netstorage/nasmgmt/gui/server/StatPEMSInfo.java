package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.api.NFPEMS;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;

public class StatPEMSInfo extends ApiWrapper
{
  private static StatPEMSInfo m_instance = null;
  private NFPEMS m_NFPEMS = null;
  private static final int FIRST_SENSOR = 1;
  private static final int SECOND_SENSOR = 2;
  private static final int MAX_FANS = 8;
  public static final int LED_UNKNOWN = -1;
  private char m_cPowerSupplyStatus;

  /**
  * Constructor for class StatPEMSInfo
  */
  private StatPEMSInfo()
  {
    m_NFPEMS = new NFPEMS(StartupInit.sysInfo.getSrvName());
    try
    {
      // An exception from init leaves m_bInitialized at whatever ApiWrapper holds, so every
      // accessor is guarded by that flag.
      m_bInitialized = ( 0 == m_NFPEMS.init() );
    }
    catch(Exception e)
    {
      e.printStackTrace(System.err);
    }
  }

  /**
  * Returns an instance to this class (enforcing singleton pattern) and increments
  * the reference count.
  * @return StatPEMSInfo
  */
  public static synchronized StatPEMSInfo getInstance()
  {
    if (null == m_instance)
      m_instance = new StatPEMSInfo();

    // Every call increments the reference count, including the first one.
    m_instance.addRef();

    return m_instance;
  }

  protected void releaseInstance()
  {
    if (null != m_NFPEMS)
    {
       m_NFPEMS = null;
    }
    // Clearing the singleton makes the next getInstance build a new NFPEMS connection.
    m_instance = null;
  }

  public boolean refresh()
  {
    // no-op
    return true;
  }

  public int getPowerSupplyCount()
  {
    int powerSupplyCount = 0;

    int nInValue;
    if (m_bInitialized)
    {
      nInValue = m_NFPEMS.getPwrCnt();
      if(-1 != nInValue)
        powerSupplyCount = nInValue;
    }

    return powerSupplyCount;
  }

  public boolean getPowerSupplyStatus(int psuNumber)
  {
    // Stores the raw status as a side effect; the warning getters below read this cached value, so
    // call this first for the same PSU.
    return (m_bInitialized && -1 != 
            (m_cPowerSupplyStatus = m_NFPEMS.getPwrStatus(psuNumber)) &&
           -10000 != m_cPowerSupplyStatus);
  }

  public boolean getPowerSupplyPowerWarn()
  {
    // Bit 1 (value 2) is the power warning and bit 0 (value 1) the temperature warning.
    return (0 != (2 & m_cPowerSupplyStatus));
  }

  public boolean getPowerSupplyTempWarn()
  {
    return (0 != (1 & m_cPowerSupplyStatus));
  }

  private float getPowerSupplyLevels(int element)
  {
    float voltage = 0;
    if (m_bInitialized)
    {
      voltage = m_NFPEMS.getVoltage(element);
    }

    return voltage;
  }

  public float getVoltageFive()
  {
    return getPowerSupplyLevels(5);
  }

  public float getVoltageMinusFive()
  {
    return getPowerSupplyLevels(-5);
  }

  public float getVoltageTwelve()
  {
    return getPowerSupplyLevels(12);
  }

  public float getVoltageMinusTwelve()
  {
    return getPowerSupplyLevels(-12);
  }

  public float getVoltageThree()
  {
    return getPowerSupplyLevels(3);
  }

  public float getVoltageFiveStby()
  {
    return getPowerSupplyLevels(55);
  }

  public float getTempFirstSensor()
  {
    // Not guarded by m_bInitialized, unlike the voltage getters.
    return m_NFPEMS.getTemp(FIRST_SENSOR);
  }

  public float getTempSecondSensor()
  {
    return m_NFPEMS.getTemp(SECOND_SENSOR);
  }

  public int getFanCount()
  {
    int fanCount = 0;

    int n;
    if (m_bInitialized)
    {
      n = m_NFPEMS.getFanCnt();
      if (-1 != n)
      {
        fanCount = n;
      }
    }

    return fanCount;
  }

  /**
  * Returns the fan statuses in a character.
  * Each fan status bit is set in the following bit position.
  * 0x0001 - Fan 1
  * 0x0002 - Fan 2
  * 0x0004 - Fan 3
  * 0x0008 - Fan 4
  * 0x0010 - Fan 5
  * 0x0020 - Fan 6
  * 0x0040 - Fan 7
  * 0x0080 - Fan 8
  *
  * @return char
  */
  public char getFansStatus()
  {
    char charResult = 0;

    char bitResult;
    if (m_bInitialized)
    {
      bitResult = m_NFPEMS.getFansStat();
      // A result of 0xff is treated as invalid and reported as 0, meaning all fans are OK.
      if ( -1 != bitResult && (0xff) != bitResult)  
        charResult = bitResult;
    }

    return charResult;
  }

  /**
  * Returns true if all the fans are in normal condition.
  */
  public boolean allFansOK(char statusFlags)
  {
    return (0 == statusFlags);
  }

  /**
  * Returns true if the fan status flag is ok for a certain fan.
  */
  public static boolean isFanOK(char statusFlags, int fan_slot)
  {
    if(fan_slot >= MAX_FANS)
      return false;

    // For example, slot 2 tests mask 0x04; a set bit means a fault, so slot numbers are 0-based
    // here.
    int isMatch = 1 << fan_slot;
    return (0 == (isMatch & statusFlags));
  }

  public int getFanRpm(int fan_slot)
  {
    int fanSpeed = 0;

    int speed;
    if (m_bInitialized)
    {
      speed = m_NFPEMS.getFanRpm(fan_slot);

      // If we get a -1 when we try to get the fan speed we
      // return a 0.
      if (-1 != speed && -1 != speed)
        fanSpeed = speed;
    }

    return fanSpeed;
  }

  private boolean setDriveLed(int slot, int color)
  {
    boolean result = false;
    
    // Valid slots are 0 - 9.
    if (slot < 0 || slot > 9)
    {
      // This value is out of range. Invalid.
      return false;
    }

    if (m_bInitialized)
    {
      result = (0 == m_NFPEMS.setDriveLed(slot, color));
    }

    return result;
  }

  public boolean setDriveLedRed(int slot)
  {
    return setDriveLed(slot, 2);
  }

  public boolean setDriveLedGreen(int slot)
  {
    return setDriveLed(slot, 1);
  }

  public boolean setDriveLedYellow(int slot)
  {
    return setDriveLed(slot, 3);
  }

  public int getDriveLed(int slot)
  {
    int driveLedColor = LED_UNKNOWN;

    // Valid slots are 0 - 9.
    if (slot < 0 || slot > 9)
    {
      // This value is out of range. Invalid.
      return driveLedColor;
    }

    if (m_bInitialized)
    {
      int result = m_NFPEMS.getDriveLed(slot);
      if (-1 != result && -1 != result)
        driveLedColor = result;
    }

    // Returns either LED_UNKNOWN or the LED color.
    return driveLedColor;
  }

  /**
  * Returns 1 if the LED value is green. Returns 2 if the 
  * LED value is amber/yellow.
  * @return int
  */
  public int getNetLed()
  {
    int greenOrAmber = LED_UNKNOWN;

    int netLed;
    if (m_bInitialized)
    {
      netLed = m_NFPEMS.getNetLed();
      if (-1 != netLed && -1 != netLed) 
      {
        if (0 == netLed)
        {
          greenOrAmber = 1;
        }
        else
        {
          greenOrAmber = 2;
        }
      }
    }

    return greenOrAmber;
  }

  private int getFaultLed(int led_type)
  {
    // 1 means off and 2 means amber; errors and an uninitialized state both report off.
    int offOrAmber = 1;

    int faultLed;
    if (m_bInitialized)
    {
      faultLed = m_NFPEMS.getFaultLed(led_type);

      if (-1 != faultLed && -1 != faultLed)
      {
        if (0 == faultLed)
          offOrAmber = 1;
        else
          offOrAmber = 2;
      }
    }
    else
    {
      // by default, we display the led as if it is not initialized
      // but do not constraint this behavior on the caller
      offOrAmber = 1;
    }

    return offOrAmber;
  }

  public int getPowerFaultLed()
  {
    return getFaultLed(4);
  }

  public int getFanFaultLed()
  {
    return getFaultLed(5);
  }

  public int getGenFaultLed()
  {
    return getFaultLed(6);
  }
}
