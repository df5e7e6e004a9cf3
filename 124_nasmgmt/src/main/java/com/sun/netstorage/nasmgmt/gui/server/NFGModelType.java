/*
 * Works out the appliance model from the model number and capability bitmask read through
 * NFGAdminInfo, keeping one shared instance. initialize matches the number's prefix to a TYPE_
 * constant and records whether it ends in 'N'; the is... queries then answer from that type or
 * from single capability bits. While the type is still 0, getModelType re-runs initialize, so
 * reset forces detection again on the next call.
 */
package com.sun.netstorage.nasmgmt.gui.server;

import com.sun.netstorage.nasmgmt.util.PLog;

/**
 * This class serves as a wrapper for determining NAS model's type based on
 * it's model number
 */
public final class NFGModelType extends ApiWrapper {
    ////////////////////////////////////////////////////////////////////////////
    //public constants
    ////////////////////////////////////////////////////////////////////////////
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_5210 = 1;
    public static final int TYPE_5310 = 2;
    public static final int TYPE_5310C = 3;
    public static final int TYPE_5320 = 4;
    public static final int TYPE_5320C = 5;
	public static final int TYPE_5220 = 6;

    ////////////////////////////////////////////////////////////////////////////
    //private members
    ////////////////////////////////////////////////////////////////////////////
    private static NFGModelType m_instance;
    private int m_nModelType = 0;
    private long m_capabilities = 0;
    private boolean m_isNEBS;

    /**
     * constructor
     */
    private NFGModelType()
    {
        initialize();
    }

    /**
     * Instance method to get an instance of the class
     * @return the instance
     */
    public static synchronized NFGModelType getInstance()
    {
        if (null == m_instance)
        {
            m_instance = new NFGModelType();
        }

        // Runs on every call, the first included, so each caller gets its own addRef on the shared
        // instance.
        m_instance.addRef();
        return m_instance;
    }

    /**
	 * Release all references to the current instance
	 */
	protected void releaseInstance() {
		// With the static cleared, the next getInstance builds a new object, and its constructor
		// reads the model and capabilities again.
		m_instance = null;
	}

	/**
     * Make the dialog re-initialize itself.
     */
    public boolean refresh()
    {
        //no need to refresh this class, only initialize
        return true;
    }

    public void reset()
    {
        // Clears only the type; capabilities and the NEBS flag keep their values until initialize
        // runs again.
        m_nModelType = 0;
    }

    /**
     * Determines the model type and capabilities from the model number.
     */
    public void initialize()
    {
		String sModelNo = null;
		NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();

		// If getModelNo throws, sModelNo stays null and the method returns below; if only
		// getCapabilities throws, the model number is still used with capabilities 0.
		try
		{
			sModelNo = adminInfo.getModelNo();
			m_capabilities = adminInfo.getCapabilities();
		}
		catch (Exception e)
		{
			//catch all exceptions and just use unknown
            m_nModelType = TYPE_UNKNOWN;
			m_capabilities = 0;
		}
		// Released on both paths, since every exception from the reads is caught above.
		adminInfo.release();
                adminInfo = null;

        // some basic sanity
        if (null == sModelNo)
        {
 		 	PLog.getLog().write("Unknown model type",
								1,
								this.getClass().toString(),
								"initialize");
            // The type and NEBS flag stay as they were, so getModelType will try again on its next
            // call.
            return;
        }

        //check if model type is NEBS (model number ends with 'N')
		m_isNEBS = sModelNo.endsWith("N");

        //determine model type
        if (sModelNo.regionMatches(0, "5210", 0, "5210".length())) {
            m_nModelType = TYPE_5210;
        } else if (sModelNo.regionMatches(0, "5310C", 0, "5310C".length())) {
            m_nModelType = TYPE_5310C;
        } else if (sModelNo.regionMatches(0, "5320C", 0, "5320C".length())) {
            m_nModelType = TYPE_5320C;
        } else if (sModelNo.regionMatches(0, "5310", 0, "5310".length())) {
            m_nModelType = TYPE_5310;
        } else if (sModelNo.regionMatches(0, "5220", 0, "5220".length())) {
            m_nModelType = TYPE_5220;
        } else if (sModelNo.regionMatches(0, "5320", 0, "5320".length())) {
            m_nModelType = TYPE_5320;
        } else {
			// An unmatched prefix leaves the type unchanged, 0 on first use.
			PLog.getLog().write("'UNKNOWN' model type (" + sModelNo + ")",
								5, this.getClass().toString(),
								"initialize");
		}
	}

	public long getCapabilities()
	{
		return m_capabilities;
	}

	/**
	 * Re-reads just the capability bitmask; the model type is not recomputed, and on failure the
	 * mask becomes 0.
	 */
	public void updateCapabilities()
	{
		NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();

		try
		{
			m_capabilities = adminInfo.getCapabilities();
		}
		catch (Exception e)
		{
			//catch all exceptions and just use unknown
			m_capabilities = 0;
		}
		finally
		{
			adminInfo.release();
			adminInfo = null;
		}
	}

	public boolean isNEBS()
	{
		return m_isNEBS;
	}

	public boolean isFailoverSupported()
	{
		boolean bRet = false;

		switch (m_nModelType)
		{
		case TYPE_5310C:
		case TYPE_5320C:
			bRet = true;
			break;
		default:
        	bRet = false;
		}

		return bRet;
	}

	public boolean isMultiHeadSystem()
	{
		return ((TYPE_5310C == m_nModelType) ||
				(TYPE_5320C == m_nModelType));
	}

	public boolean isSecondSensorSupported()
	{
		// True when bit 0x400 is clear, so a failed read (capabilities 0) reports support.
		return !(0x400L == (0x400L & m_capabilities));
	}

	public boolean isControllerInfoSupported()
	{
		boolean bRet = true;
		// Defaults to true; only the 5310 and 5320 families answer false, and only when the
		// gateway bit 0x800000 is set.
		switch (m_nModelType)
		{
		case TYPE_5310:
		case TYPE_5310C:
		case TYPE_5320:
		case TYPE_5320C:
			if (isNasGatewaySupported())
			{
				bRet = false;
			}
			break;
		}

		return bRet;
	}

	public boolean isLunPathSupported()
	{
		return (0x400000L == (0x400000L & m_capabilities));
	}

	public boolean isNasGatewaySupported()
	{
		return (0x800000L == (0x800000L & m_capabilities));
	}

	public boolean isFFXControllerSupported()
	{
		return (TYPE_5310 == m_nModelType ||
				TYPE_5310C == m_nModelType ||
				TYPE_5320 == m_nModelType ||
				TYPE_5320C == m_nModelType );
	}

	public boolean isRAIDManagementSupported()
	{
		return !isNasGatewaySupported();
	}

    public int getModelType()
    {
        // 0 is TYPE_UNKNOWN, so every call while the type stays unknown queries NFGAdminInfo
        // again.
        if (0 == m_nModelType)
        {
            initialize();
        }
        return m_nModelType;
    }

	public String toString()
	{
		String sRet = "";

		// Unknown types give an empty string.
		switch (m_nModelType)
		{
		case TYPE_5210:
			sRet = "5210";
			break;
		case TYPE_5310:
			sRet = "5310";
			break;
		case TYPE_5310C:
			sRet = "5310C";
			break;
		case TYPE_5320:
			sRet = "5320";
			break;
		case TYPE_5320C:
			sRet = "5320C";
			break;
		case TYPE_5220:
			sRet = "5220";
			break;

		}

		return sRet;
	}
}
