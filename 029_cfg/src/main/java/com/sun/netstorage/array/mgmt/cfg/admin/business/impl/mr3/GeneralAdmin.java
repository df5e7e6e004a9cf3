/*
 * Administers the system as a whole. init builds the physical package, computer system and power
 * supply objects for one context, and the property getters and setters delegate to them. Shutdown
 * and startup combine powering each T4 down or up with writing an operational status to the
 * computer system or power supply. init must be called before any other method, because the three
 * objects are otherwise null.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.admin.business.GeneralAdminInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageT4sInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.util.Collection;
import java.util.Iterator;

public class GeneralAdmin implements GeneralAdminInterface,
									 Constants.ComputerSystemProperties
{
	public void fullShutDown()
		throws ConfigMgmtException
	{
		Trace.methodBegin(this, "fullShutDown");
		// The T4s are shut down first, before the computer system's status is written and
		// persisted with savePower.
		makeT4sDormant();
		computerSystem.setOperationalStatus(new Integer(15));
		computerSystem.savePower();
	}

	private void makeT4sDormant()
		throws ConfigMgmtException
	{
		Trace.methodBegin(this, "makeT4sDormant");
		Iterator iterator = getT4Collection().iterator();
		while ( iterator.hasNext() )
		{
			T4Interface t4 = (T4Interface)iterator.next();
			t4.shutdown();
		}
	}

	private void makeT4sLive()
		throws ConfigMgmtException
	{
		Trace.methodBegin(this, "makeT4sLive");
		Iterator iterator = getT4Collection().iterator();
		while ( iterator.hasNext() )
		{
			T4Interface t4 = (T4Interface)iterator.next();
			t4.powerUp();
		}
	}
	private Collection getT4Collection()
		throws ConfigMgmtException
	{
		Trace.methodBegin(this, "getT4Collection");
		// Each call initialises a fresh manager with no search filter, so every shutdown or
		// startup works on a newly fetched list of all T4s.
		ManageT4sInterface manageT4s = ManageT4sFactory.getManager();
		manageT4s.init(configContext, null);
		Collection collection = manageT4s.getItemList();
		return collection;
	}
	public void partialShutdown()
		throws ConfigMgmtException
	{
		Trace.methodBegin(this, "partialShutdown");

		// A partial shutdown needs the power supply. Without it, the method throws before any T4
		// is touched.
		if (powerSupply.isAvailable())
		{
			//shutdown each of the T4s
			makeT4sDormant();
			// shutdown the computer
			powerSupply.setOperationalStatus(new Integer(15));
			powerSupply.save();
		} else {
			throw new ConfigMgmtException("partial.shutdown.no.power.supply", "Partial Shutdown Called with no power supply object available");
		}
	}
	public void startUp()
		throws ConfigMgmtException
	{
		Trace.methodBegin(this, "startUp");
		// start the actual computer system
		powerSupply.setOperationalStatus(new Integer(2));
		// Reverse order from shutdown: the power supply status is saved first, then the T4s are
		// powered up. Here there is no availability check.
		powerSupply.save();
		// make each T4 live
		makeT4sLive();
	}


    public void save() throws ConfigMgmtException
	{
		Trace.methodBegin(this, "save");
        // Persists only the computer system. Changes to the physical package or power supply are
        // not saved here.
        getComputerSystem().save();
	}
	public void init(ConfigContext configContext) throws ConfigMgmtException
	{
		Trace.methodBegin(this, "init");

		this.configContext = configContext;

		// Replaces any earlier objects, so reload discards unsaved edits made through the setters.
		physicalPackage = new PhysicalPackage(configContext);
		computerSystem = new ComputerSystem(configContext);
		powerSupply = new PowerSupply(configContext);
	}

	public ComputerSystem getComputerSystem()
	{
		return computerSystem;
	}
	public PhysicalPackage getPhysicalPackage()
	{
		return physicalPackage;
	}

	public String getContactEmail()
	{
		return getComputerSystem().getContactEmail();
	}
	public String getDescription()
	{
		return getComputerSystem().getDescription();
	}
	public String getHostName()
	{
		return getComputerSystem().getHostName();
	}
	public String getMaseratiId()
	{
		return getComputerSystem().getMaseratiId();
	}
	public String getModel()
	{
		return getPhysicalPackage().getModel();
	}
	public String getVendor()
	{
		return getPhysicalPackage().getVendor();
	}

	public void setContactEmail(String contactEmail)
	{
		getComputerSystem().setContactEmail(contactEmail);
	}
	public void setDescription(String description)
	{
		getComputerSystem().setDescription(description);
	}
	public void setMaseratiId(String masaratiId)
	{
		getComputerSystem().setMaseratiId(masaratiId);
	}

	// maps the operational status of the power supply, or of the computer
	// system when no power supply is available, to a status code
	public int getStatus()
	{
		Trace.methodBegin(this, "getStatus");
		if (powerSupply.isAvailable())
		{
			Trace.verbose(this, "getStatus", new StringBuffer().append("Power supply is available, status is ").append(powerSupply.getOperationalStatus().intValue()).toString());
			// Worked values: status 2 gives 2, status 15 gives 1, and 0, 13 or any other value
			// gives 4.
			switch (powerSupply.getOperationalStatus().intValue())
			{
				case 0:
					return 4;
				case 2:
					return 2;
				case 13:
					return 4;
				case 15:
					return 1;
				default:
					return 4;
			}
		} else {
			Trace.verbose(this, "getStatus", new StringBuffer().append("Power supply is NOT available, oper status is ").append(computerSystem.getOperationalStatus().intValue()).toString());
			// Without a power supply: 2 gives 2, 15 gives 1, and anything else gives 3. Code 3
			// appears only in this branch, and 4 only in the branch above.
			switch (computerSystem.getOperationalStatus().intValue())
			{
				case 2:
					return 2;
				case 15:
					return 1;
				default:
					return 3;
			}
		}

	}

	public void reload() throws ConfigMgmtException
	{
		init(configContext);
	}

	public void setMaseratiId(Integer masaratiId)
	{
		// The Integer is stored as its decimal string, and a null argument throws a
		// NullPointerException.
		setMaseratiId(masaratiId.toString());
	}
	public boolean isPartialShutdownAvailable()
	{
		return powerSupply.isAvailable();
	}

	/**
	 * These package-private setters let code in the same package replace the objects that init
	 * creates.
	 */
	void setComputerSystem(ComputerSystem computerSystem) {
		this.computerSystem = computerSystem;
	}

	void setPhysicalPackage(PhysicalPackage physicalPackage) {
		this.physicalPackage = physicalPackage;
	}

	void setPowerSupply(PowerSupply powerSupply) {
		this.powerSupply = powerSupply;
	}

	private ConfigContext configContext;

	private PhysicalPackage physicalPackage;
	private ComputerSystem computerSystem;
	private PowerSupply powerSupply;
}
