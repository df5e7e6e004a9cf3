/*
 * Turns the opaque reference tokens in a storage array's ObjectBundle into readable identifiers in
 * two styles: compact device IDs such as t1ctrl0, and dotted names such as Tray.1.Drive.23. Each
 * find method scans one array of the bundle, compares tokens with Utility.rawCompare, and returns
 * the first hit or null. findAlias switches on a component type code, resolves the object, and
 * passes its physical location to createDeviceID or createName, which look up the owning tray and
 * build the string. SFPs recurse into findAlias for their parent controller or IOM. When nothing
 * matches, the string builders return a placeholder such as <NDF> or cnf.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.common;

import zaltevo.versioned.symbol.Battery;
import zaltevo.versioned.symbol.ComponentRef;
import zaltevo.versioned.symbol.Controller;
import zaltevo.versioned.symbol.ControllerRef;
import zaltevo.versioned.symbol.ControllerSFP;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.Esm;
import zaltevo.versioned.symbol.Fan;
import zaltevo.versioned.symbol.GhostVolume;
import zaltevo.versioned.symbol.Location;
import zaltevo.versioned.symbol.MetadataVolume;
import zaltevo.versioned.symbol.MirrorProxyVolume;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.PowerSupply;
import zaltevo.versioned.symbol.RemoteVolume;
import zaltevo.versioned.symbol.SFPParentTypeData;
import zaltevo.versioned.symbol.Sfp;
import zaltevo.versioned.symbol.ThermalSensor;
import zaltevo.versioned.symbol.Tray;
import zaltevo.versioned.symbol.Volume;
import zaltevo.versioned.symbol.VolumeCopy;
import zaltevo.versioned.symbol.VolumeGroup;
import zaltevo.versioned.symbol.VolumeGroupRef;

import java.util.LinkedList;

public class NOCList {

    /**
     * Mode selectors passed to findAlias and the find*Identifier methods. A value other than these
     * two gives a name from the CONTROLLER and BATTERY cases and from the find*Identifier methods,
     * because they test for DEVICE_ID. The other cases give a device ID, because they test for
     * NAME.
     */
    public static final int DEVICE_ID = 1; // as in t1ctrl0
    public static final int NAME = 2;      // as in Tray.1.Drive.23
    
    /**
     * createName compares the component with DRIVE_NAME to decide whether the slot is printed as a
     * number. The *_TYPE strings are infixes placed between tray and slot in device IDs.
     */
    public static final String DRIVE_NAME = "Drive";
    public static final String DRIVE_TYPE = "drive";
    public static final String SENSOR_NAME = "TempSensor";
    public static final String SENSOR_TYPE = "ts";
    public static final String CONTROLLER_TYPE = "ctrl";
    public static final String ESM_TYPE = "iom";
    public static final String IOM_TYPE = "iom";
    
    /**
     * Type codes chosen by findAlias's switch. A code with no case there, such as
     * MIRROR_PROXY_VOLUME, leaves the result at <NDF>.
     */
    public static final int TRAY = 0;
    public static final int CONTROLLER = 1;
    public static final int DRIVE = 2;
    public static final int BATTERY = 3;
    public static final int FAN = 4;
    public static final int POWER = 5;
    public static final int IOM = 6;
    public static final int SFP = 7;
    public static final int VOLUME = 8;
    public static final int SENSOR = 9;
    public static final int MIRROR_PROXY_VOLUME = 10;
    public static final int GHOST_VOLUME = 11;
    public static final int REMOTE_VOLUME = 12;


    /**
     * Same result as the three-argument findAlias, since both default to DEVICE_ID mode.
     */
    public static String findID(ObjectBundle objBundle, int type, byte[] refToken) {
        return findAlias(objBundle, type, refToken, DEVICE_ID);
    }
    
    
    public static String findName(ObjectBundle objBundle, int type, byte[] refToken) {
        return findAlias(objBundle, type, refToken, NAME);
    }
    
    public static String findAlias(ObjectBundle objBundle, int type, byte[] refToken) {
        return findAlias(objBundle, type, refToken, DEVICE_ID);
    }
    
    public static String findAlias(ObjectBundle objBundle, int type, byte[] refToken, int mode) {
	
	    objBundle.getComponentBundle();
    	
    	String alias = "<NDF>";   // status code for "NO such Device Found"
		
		// Each case looks up its object by token; when the lookup returns null the alias stays
		// <NDF>.
		switch (type) {
	   	case TRAY:
	   	    Tray tray = findTray(objBundle, refToken);
	   	    if (tray != null) {
				// Trays bypass createName and createDeviceID and use only the tray id, e.g. tray
				// id 2 gives Tray.2 or t2.
				if(mode == NAME) {
		            alias = "Tray." + tray.getTrayId();
				} else {
		            alias = "t" + tray.getTrayId();
				}
	   	    }
	   	    break;
	   	    
	   	case CONTROLLER:
	   	    Controller controller = findController(objBundle, refToken);
	   	    if (controller != null) {
		        // For tray 1, slot 0 this yields t1ctrl0 as the device ID; the name is
		        // Tray.1.Controller. followed by the slot name from Translator.
		        if (mode == DEVICE_ID) {
	   		    	alias = createDeviceID(CONTROLLER_TYPE, objBundle, controller.getPhysicalLocation());
		        } else {
	   		    	alias = createName("Controller", objBundle, controller.getPhysicalLocation());
		        }
	   	    }
	   	    break;
	   	    
	   	case DRIVE:
	   	    Drive drive = findDrive(objBundle, refToken);
		    
	   	    if (drive != null) {
		        // The name uses DRIVE_NAME, so createName prints the numeric slot, e.g.
		        // Tray.1.Drive.23; the ID is e.g. t1drive23.
		        if (mode == NAME) {
	   		   		alias = createName(DRIVE_NAME, objBundle, drive.getPhysicalLocation());
		        } else {
	   		   		alias = createDeviceID(DRIVE_TYPE, objBundle, drive.getPhysicalLocation());
		        }
	   	    }
	   	    break;

	   	case BATTERY:
	   	    Battery battery = findBattery(objBundle, refToken);
	   	    
	   	    if (battery != null) {
		        if (mode == DEVICE_ID) {
	   		   		alias = createDeviceID("bat", objBundle, battery.getPhysicalLocation());
		        } else {
	   		   		alias = createName("Battery", objBundle, battery.getPhysicalLocation());
		        }
	   	    }
	   	    break;
	   	    
	   	case FAN:
	   	    Fan fan = findFan(objBundle, refToken);
		    
	   	    if (fan != null) {
		        if (mode == NAME) {
	   		   		alias = createName("Fan", objBundle, fan.getPhysicalLocation());
		        } else {
	   		   		alias = createDeviceID("fan", objBundle, fan.getPhysicalLocation());
		        }
	   	    }
	   	    break;
	   	    
	   	case POWER:
	   	    PowerSupply powerSupply = findPowerSupply(objBundle, refToken);
		    
	   	    if (powerSupply != null) {
		        if (mode == NAME) {
	   		   		alias = createName("PowerSupply", objBundle, powerSupply.getPhysicalLocation());
		        } else {
	                alias = createDeviceID("psm", objBundle, powerSupply.getPhysicalLocation());
		        }
	   	    }
	   	    break;
	   	    
	   	case IOM:
	   	    Esm esm = findIOM(objBundle, refToken);
		    
	   	    if (esm != null) {
		        if (mode == NAME) {
	   		   		alias = createName("IOM", objBundle, esm.getPhysicalLocation());
		        } else {
	   		   		alias = createDeviceID("iom", objBundle, esm.getPhysicalLocation());
		        }
	   	    }
	   	    break;
	   	    
	   	case SFP:
	   	    Sfp sfp = findSfp(objBundle, refToken);
		    
	   	    if (sfp != null) {

	   	    	// An SFP has no physical location of its own here, so its alias is built from its
	   	    	// parent's alias plus a port suffix.
	   	    	SFPParentTypeData parent = sfp.getParentData();
	            // A parent type of 3 is handled as a controller and 1 as an IOM. For any other
	            // value both parent strings stay "unknown" and the extensions stay empty, so the
	            // alias is just "unknown".
	            int ptype = parent.getSfpParentType().getValue();

	            String parentID = "unknown";
	            String parentName = "unknown";
	            

	            String idExtention = "";
	            String nameExtention = "";
	            
	            if (ptype == 3) {	//	controller
	            	ControllerSFP ctrl = parent.getControllerSFP();
	            	int sfpType = ctrl.getControllerSFPType().getValue();
	            	
		            // Recursive findAlias calls resolve the parent controller in both modes. If it
		            // is not found, the parent strings become <NDF> and the suffix is still
		            // appended.
		            parentID = findAlias(objBundle, CONTROLLER, ctrl.getParentController().getRefToken(), DEVICE_ID);
		            parentName = findAlias(objBundle, CONTROLLER, ctrl.getParentController().getRefToken(), NAME);
		            
		            // A controller SFP of type 2 takes its number from the SFP port and type 1
		            // from the controller channel. For another type the alias is only the parent's
		            // alias. Example: port 2 under t1ctrl0 gives t1ctrl0dssfp2.
		            if (sfpType == 2) {
		            	
		                int port = sfp.getSfpPort().getValue();
		                
		            	nameExtention = ".SFP." + "Expansion" + port; 
		                idExtention = "dssfp" + port;
		            } else if (sfpType == 1) {
		            	
		                nameExtention = ".SFP." + "Host" + ctrl.getChannel();
		                idExtention = "hssfp" + ctrl.getChannel();
		            }
	            	
	            } else if (ptype == 1) {	//	IOM
	            	
		            // IOM parents always use the SFP port, e.g. parent t1iom1 and port 3 give
		            // t1iom1sfp3, or the parent name followed by .SFP.Port3.
		            parentID = findAlias(objBundle, IOM, parent.getParentEsm().getRefToken(), DEVICE_ID);
		            parentName = findAlias(objBundle, IOM, parent.getParentEsm().getRefToken(), NAME);

		            nameExtention = ".SFP." + "Port" + sfp.getSfpPort().getValue();
		            idExtention = "sfp" + sfp.getSfpPort().getValue();
	            }

	            

		        // Device IDs are joined to the parent with no separator, while names take a dotted
		        // .SFP. suffix.
		        if (mode == NAME) {
		            alias = parentName + nameExtention;
		        } else {
		            alias = parentID + idExtention;		        	
		        }
	   	    }
	   	    break;
	   	    
	   	case VOLUME:
	   	    Volume volume = findVolume(objBundle, refToken);
		    
	   	    if (volume != null) {
		        if (mode == NAME) {
		            // Volumes carry no location, so the name is the user label and the device ID
		            // is the world wide name, both formatted by Utility.
		            alias = Utility.userLabelString(volume.getLabel());
		        } else {
	   		   		alias = Utility.wwnString(volume.getWorldWideName());
		        }
	   	    }
	   	    break;
	   	    
	   	case SENSOR:
	   	    ThermalSensor ts = findTempSensor(objBundle, refToken);
	   	    if (ts != null) {
		        if (mode == NAME) {
	   		   		alias = createName("TemperatureSensor", objBundle, ts.getPhysicalLocation());
		        } else {
	   		   		alias = createDeviceID(SENSOR_TYPE, objBundle, ts.getPhysicalLocation());
		        }
	   	    }
	   	    break;

	   	case GHOST_VOLUME:
	   	    GhostVolume gv = findGhostVolume(objBundle, refToken);
	   	    if (gv != null) {
		        // Ghost volumes always give their world wide name, whatever the mode.
		        alias = Utility.wwnString(gv.getWorldWideName());
	    	}
	   	    break;
	   	    
	   	case REMOTE_VOLUME:
	   	    RemoteVolume rv = findRemoteVolume(objBundle, refToken);
	   	    if (rv != null) {
		        // Remote volumes always give their user label, whatever the mode.
		        alias = Utility.userLabelString(rv.getRemoteVolUserLabel());
	    	}
	   	    break;
	   	    
	   	}
		
	   	return alias;
    }

    
    
	/**
	 * Like the other find methods, this scans linearly and returns the first element whose ref
	 * token matches sname, or null if none does. Batteries come from the component bundle, not the
	 * top level of the bundle.
	 */
	public static Battery findBattery(ObjectBundle objBundle, byte[] sname) {

		    Battery battery = null;
		    Battery[] batteries = objBundle.getComponentBundle().getBattery();
		    
		    for(int i=0; i < batteries.length; i++) {
				if (Utility.rawCompare(sname, batteries[i].getBatteryRef().getRefToken())) {
					battery = batteries[i];
					break;
			    }
		    }
		    return battery;
	}
	
	



	/**
	 * Controllers, drives, trays, volumes and volume groups are read directly from the bundle,
	 * while the other field-replaceable parts sit in its component bundle.
	 */
	public static Controller findController(ObjectBundle objBundle, byte[] sname) {
		
		Controller controller = null;
		
		Controller[] controllers = objBundle.getController();
		for (int i=0; i < controllers.length; i++) {
			if (Utility.rawCompare(sname, controllers[i].getControllerRef().getRefToken())) {
				controller = controllers[i];
				break;
			}
		}
		
		return controller;
	}


	public static Drive findDrive(ObjectBundle objBundle, byte[] sname) {
		Drive drive = null;
		
		Drive[] drives = objBundle.getDrive();
		for (int i=0; i < drives.length; i++) {
			if (Utility.rawCompare(sname, drives[i].getDriveRef().getRefToken())) {
				drive = drives[i];
				break;
			}
		}
		return drive;
	}


	/**
	 * Finds the Esm for a token; findAlias uses it for the IOM type code.
	 */
	public static Esm findIOM(ObjectBundle objBundle, byte[] sname) {
		
		Esm iom = null;
		
		Esm[] ioms = objBundle.getComponentBundle().getEsm();
		for (int i=0; i < ioms.length; i++) {
			if (Utility.rawCompare(sname, ioms[i].getEsmRef().getRefToken())) {
				iom = ioms[i];
				break;
			}
		}
		return iom;
	}


	public static PowerSupply findPowerSupply(ObjectBundle objBundle, byte[] sname) {

		PowerSupply ps = null;
		
		PowerSupply[] pss = objBundle.getComponentBundle().getPowerSupply();
		for (int i=0; i < pss.length; i++) {
			if (Utility.rawCompare(sname, pss[i].getPowerSupplyRef().getRefToken())) {
				ps = pss[i];
				break;
			}
		}
		return ps;
	}

	
	public static Fan findFan(ObjectBundle objBundle, byte[] sname) {

		Fan fan = null;
		
		Fan[] fans = objBundle.getComponentBundle().getFan();
		for (int i=0; i < fans.length; i++) {
			if (Utility.rawCompare(sname, fans[i].getFanRef().getRefToken())) {
				fan = fans[i];
				break;
			}
		}
		return fan;
	}

	
	public static Sfp findSfp(ObjectBundle objBundle, byte[] sname) {

		Sfp sfp = null;
		
		Sfp[] sfps = objBundle.getComponentBundle().getSfp();
		for (int i=0; i < sfps.length; i++) {
			if (Utility.rawCompare(sname, sfps[i].getSfpRef().getRefToken())) {
				sfp = sfps[i];
				break;
			}
		}
		return sfp;
	}
	
	
	public static Tray findTray(ObjectBundle objBundle, byte[] sname) {

		Tray tray = null;
		
		Tray[] trays = objBundle.getTray();
		for (int i=0; i < trays.length; i++) {
			if (Utility.rawCompare(sname, trays[i].getTrayRef().getRefToken())) {
				tray = trays[i];
				break;
			}
		}
		return tray;
	}



	/**
	 * Thermal sensors are read from the component bundle; findAlias reaches this through the
	 * SENSOR code.
	 */
	public static ThermalSensor findTempSensor(ObjectBundle objBundle, byte[] sname) {

		ThermalSensor sensor = null;
		
		ThermalSensor[] sensors = objBundle.getComponentBundle().getThermalSensor();
		for (int i=0; i < sensors.length; i++) {
			if (Utility.rawCompare(sname, sensors[i].getThermalSensorRef().getRefToken())) {
				sensor = sensors[i];
				break;
			}
		}
		return sensor;
	}



	public static Volume findVolume(ObjectBundle objBundle, byte[] sname) {

		Volume volume = null;
		
		Volume[] volumes = objBundle.getVolume();
		for (int i=0; i < volumes.length; i++) {
			if (Utility.rawCompare(sname, volumes[i].getVolumeRef().getRefToken())) {
				volume = volumes[i];
				break;
			}
		}
		return volume;
	}



	/**
	 * findAlias has no case for volume groups; findPoolIdentifier does its own scan of the same
	 * array.
	 */
	public static VolumeGroup findVolumeGroup(ObjectBundle objBundle, byte[] sname) {

		VolumeGroup volumeGroup = null;
		
		VolumeGroup[] volumeGroups = objBundle.getVolumeGroup();
		for (int i=0; i < volumeGroups.length; i++) {
			if (Utility.rawCompare(sname, volumeGroups[i].getVolumeGroupRef().getRefToken())) {
				volumeGroup = volumeGroups[i];
				break;
			}
		}
		return volumeGroup;
	}

	/**
	 * Remote, metadata, mirror-proxy and copy volumes all live in the high-level volume bundle,
	 * each matched on its own ref type.
	 */
	public static RemoteVolume findRemoteVolume(ObjectBundle objBundle, byte[] sname) {

		RemoteVolume remoteVolume = null;
		
		RemoteVolume[] rvols = objBundle.getHighLevelVolBundle().getRemoteVol();
		for (int i=0; i < rvols.length; i++) {
			if (Utility.rawCompare(sname, rvols[i].getRemoteVolRef().getRefToken())) {
				remoteVolume = rvols[i];
				break;
			}
		}
		return remoteVolume;
	}


	public static MetadataVolume findMetadataVolume(ObjectBundle objBundle, byte[] sname) {

		MetadataVolume metadataVolume = null;
		
		MetadataVolume[] mvols = objBundle.getHighLevelVolBundle().getMetadataVol();
		for (int i=0; i < mvols.length; i++) {
			if (Utility.rawCompare(sname, mvols[i].getMetadataVolRef().getRefToken())) {
				metadataVolume = mvols[i];
				break;
			}
		}
		return metadataVolume;
	}


	public static MirrorProxyVolume findMirrorProxyVolume(ObjectBundle objBundle, byte[] sname) {

		MirrorProxyVolume mpVolume = null;
		
		MirrorProxyVolume[] mpvols = objBundle.getHighLevelVolBundle().getMirrorVol();
		for (int i=0; i < mpvols.length; i++) {
			if (Utility.rawCompare(sname, mpvols[i].getMirrorProxyRef().getRefToken())) {
				mpVolume = mpvols[i];
				break;
			}
		}
		return mpVolume;
	}




	/**
	 * Ghost volumes have their own bundle but are matched through their ordinary volume ref.
	 */
	public static GhostVolume findGhostVolume(ObjectBundle objBundle, byte[] sname) {

		GhostVolume ghost = null;
		
		GhostVolume[] gvols = objBundle.getGhostVolBundle().getGhostVol();
		for (int i=0; i < gvols.length; i++) {
			if (Utility.rawCompare(sname, gvols[i].getVolumeRef().getRefToken())) {
				ghost = gvols[i];
				break;
			}
		}
		return ghost;
	}


	public static VolumeCopy findVolumeCopy(ObjectBundle objBundle, byte[] sname) {

		VolumeCopy copy = null;
		
		VolumeCopy[] cvols = objBundle.getHighLevelVolBundle().getVolumeCopy();
		for (int i=0; i < cvols.length; i++) {
			if (Utility.rawCompare(sname, cvols[i].getVolcopyRef().getRefToken())) {
				copy = cvols[i];
				break;
			}
		}
		return copy;
	}




	/**
	 * find the volumes whose volume reference matches the given token
	 * 
	 * @param sname
	 * @return LinkedList
	 */
	public static LinkedList findAssociatedVolumes(ObjectBundle objBundle, 
												   byte[] sname) {

		// Unlike findVolume, the scan does not stop at the first hit: every volume whose token
		// matches is appended in array order. With no match the list is empty rather than null.
		LinkedList assocVolumes = new LinkedList();
		
		Volume[] volumes = objBundle.getVolume();
		for (int i=0; i < volumes.length; i++) {
			if (Utility.rawCompare(sname, volumes[i].getVolumeRef().getRefToken())) {
				assocVolumes.add(volumes[i]);
			}
		}
		return assocVolumes;
	}





	/*
	 * Creates virtual deviceIDs of forms: 
	 * 				- 		tXCXX
     *				-		t1ctrl1
     *				-		t1drive34
     *				-		t1iom1
     *	protocol - missing tray or slot data is replaced by X and Y
	 */
	public static String createDeviceID(String component, ObjectBundle objBundle, Location physicalLocation) {

       // X and Y are the placeholders for unknown tray and slot, so a missing location gives,
       // e.g., tXdriveY.
       String tray = "X";
       String slot = "Y";
        
       try {
           if (component == null) {
               component = "unknown";
           } 
            
            if (objBundle == null) {
                tray = "X";
                slot = "Y";
            } else if (physicalLocation == null) {
                slot = "Y";
            } else {
    	        // Any exception in this lookup is caught below. Values assigned before the failure
    	        // are kept, so tray may be set while slot is still Y.
    	        Tray trayData = Utility.findTray(objBundle, physicalLocation.getTrayRef());
        	    tray = "" + trayData.getTrayId();
        	    slot = "" + physicalLocation.getSlot();

            }
           
		} catch (Exception e) {	
			
		}
        
		// Pieces are concatenated with no separators, e.g. tray 1, component drive, slot 34 gives
		// t1drive34.
		return "t" + tray + component + slot;
	}




	/*
	 * Creates convention names of forms: 
	 * 				-		Tray.1.Drive.23
     *				-		Tray.<tray>.<component>.<slot name>
     *	protocol - if data is empty or non-existant, use values that
	 *		       make the most sense for the component. simply omitting
	 *			   it could lead to a misunderstood name.
	 */
	public static String createName(String component, ObjectBundle objBundle, Location physicalLocation) {
		// -1 marks an unknown tray or slot; it is printed as-is in the tray position and passed to
		// Translator for the slot.
		int tray = -1;
		int slot = -1; 
	    
		try {
			if (component == null) {
				component = "unknown";
			} 
            if (objBundle == null) { 
                tray = -1;
                slot = -1;
            } else if (physicalLocation == null) { 
                slot = -1;
            } else {
				// Any exception in the tray lookup or slot read is caught, and the -1 values are
				// kept for whatever was not yet assigned.
				Tray trayData = Utility.findTray(objBundle, physicalLocation.getTrayRef());
	    		tray = trayData.getTrayId();
	    		slot = physicalLocation.getSlot();
            }
		} catch (Exception e) {
            
		}
	    
        // The slot part is normally the name Translator gives for the slot number. Only when the
        // component equals DRIVE_NAME is it replaced by the raw number, e.g. Tray.1.Drive.23.
        String name = 
            "Tray." + tray + "." + component + "." +   Translator.getSlotName(slot) ;
        //add condition to display slot no instead of slot name "Drive"
        if(DRIVE_NAME.equals(component)) {
        	name = "Tray." + tray + "." + component + "." +   slot ;
        }
	    
		return name;
	}




	public static String findControllerName(ObjectBundle objBundle, ControllerRef cref) {
		return findControllerIdentifier(objBundle, cref, NAME);
	}

	public static String findControllerDeviceID(ObjectBundle objBundle, ControllerRef cref) {
		return findControllerIdentifier(objBundle, cref, DEVICE_ID);
	}
	
	/**
	 * Repeats the CONTROLLER case of findAlias for a typed ControllerRef, with cnf as the
	 * placeholder when no controller matches. cref must be non-null, because its token is read
	 * before the try. Any exception during the scan is swallowed and whatever name was set so far
	 * is returned.
	 */
	public static String findControllerIdentifier(ObjectBundle objBundle, ControllerRef cref, int format) {
		
	    byte[] target = cref.getRefToken();
	    String name = "cnf";
        
        try {
            
		    Controller[] controllers = objBundle.getController();
		    for (int i=0; i < controllers.length; i++) {
			    byte[] token = (controllers[i].getControllerRef().getRefToken());

			    if (Utility.rawCompare(target, token)) {
			        if (format == DEVICE_ID) {
	   		    	    name = createDeviceID("ctrl", objBundle, controllers[i].getPhysicalLocation());
	   		    	    
			        } else {
	   		    	    name = createName("Controller", objBundle, controllers[i].getPhysicalLocation());
			        }
				    break;
			    }
		    }
        } catch (Exception e) {
            
        }
	    
        return name;
	}

	
	



	public static String findEsmName(ObjectBundle objBundle, ComponentRef cref) {
		return findEsmIdentifier(objBundle, cref, NAME);
	}

	public static String findEsmDeviceID(ObjectBundle objBundle, ComponentRef ref) {
		return findEsmIdentifier(objBundle, ref, DEVICE_ID);
	}
	
	/**
	 * The ESM counterpart of findControllerIdentifier, using the iom infix and the IOM name. It
	 * also returns cnf when no match is found or the scan fails, and it likewise reads the token
	 * outside the try.
	 */
	public static String findEsmIdentifier(ObjectBundle objBundle, ComponentRef cref, int format) {
		
	    byte[] target = cref.getRefToken();
	    String name = "cnf";
        
        try {
		    Esm[] esms = objBundle.getComponentBundle().getEsm();
		    
            for (int i=0; i < esms.length; i++) {
                byte[] token = (esms[i].getEsmRef().getRefToken());

		        if (Utility.rawCompare(target, token)) {			
		            if (format == DEVICE_ID) {
	   		    	    name = createDeviceID("iom", objBundle, esms[i].getPhysicalLocation());
		            } else {
	   		    	    name = createName("IOM", objBundle, esms[i].getPhysicalLocation());
		            }
		            break;
		        }
            }
		    	
        } catch (Exception e) {
            
        }
	    
        return name;
	}



	public static String findPoolName(ObjectBundle objBundle, VolumeGroupRef ref) {
		return findPoolIdentifier(objBundle, ref, NAME);
	}

	public static String findPoolDeviceID(ObjectBundle objBundle, VolumeGroupRef ref) {
		return findPoolIdentifier(objBundle, ref, DEVICE_ID);
	}
	
	/**
	 * Pools have no location, so the device ID is the group's world wide name and the name is
	 * vdisk. followed by the sequence number, e.g. vdisk.4. It returns cnf if no group matches.
	 */
	public static String findPoolIdentifier(ObjectBundle objBundle, VolumeGroupRef vgref, int format) {

	    byte[] target = vgref.getRefToken();
	    String name = "cnf";
        
        try {
		    VolumeGroup[] pools = objBundle.getVolumeGroup();
            for (int i=0; i < pools.length; i++) {
                byte[] token = (pools[i].getVolumeGroupRef().getRefToken());
            
		        if (Utility.rawCompare(target, token)) {
		            if (format == DEVICE_ID) {
                        name = Utility.wwnString(pools[i].getWorldWideName());
		            } else {
                        name = "vdisk." + pools[i].getSequenceNum();
		            }
		            break;
		        }
            }
		
        } catch (Exception e) {
        }
	    
        return name;
	}




	public static String findSfpName(String parentID, ComponentRef sfpRef) {
		return findSfpIdentifier(parentID, sfpRef, NAME);
	}

	public static String findSfpDeviceID(String parentID, ComponentRef sfpRef) {
		return findSfpIdentifier(parentID, sfpRef, DEVICE_ID);
	}
	
	/**
	 * Unlike the other identifier methods, this does no bundle lookup: the parent string is used
	 * verbatim and the suffix comes from byte 10 of the SFP token.
	 */
	public static String findSfpIdentifier(String parent, ComponentRef sfpRef, int format) {

	    String name = "sfp.unknown";
            
        try {
            byte[] token = sfpRef.getRefToken();
            
            if (format == DEVICE_ID) {
                // The byte is concatenated as a signed Java byte, so values above 127 print as
                // negative numbers. A null ref or a token shorter than 11 bytes throws, is caught,
                // and leaves sfp.unknown.
                name = parent + ":sfp." + token[10];
            } else {
                name = parent + ".SFP." + token[10];
            }
        } catch (Exception e) {

        }
	    
        return name;
	}
    

}
