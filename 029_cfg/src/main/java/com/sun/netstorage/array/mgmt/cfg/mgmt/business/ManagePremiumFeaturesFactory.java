/*
 * Creates premium feature managers from the context's array type, and holds a console driver that
 * exercises one against a chosen array. getManager builds and initialises the single type-0
 * implementation and throws for any other type; the one-argument form passes a null scope and
 * filter. main lists the features and capabilities, then lets the user pick a key file and sends
 * it Base64-encoded to binaryCreate. It then re-reads the same file as a serialized stream to
 * create one feature per stored key, and finally deletes the last listed feature.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.FactoryInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManagePremiumFeatures;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.PremiumFeatures;
import com.sun.netstorage.array.mgmt.cfg.util.Base64;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import zaltevo.versioned.symbol.FeatureKey;
import zaltevo.versioned.symbol.SAIdentifier;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class ManagePremiumFeaturesFactory
                            implements FactoryInterface {

    private static final String sccs_id = "@(#)ManagePremiumFeaturesFactory.java 1.8    04/07/01 SMI";

    public static ManagePremiumFeaturesInterface getManager(
        ConfigContext cfgctx,
        Scope scope,
        SearchFilter filter
        ) throws ConfigMgmtException {

        int     configType  = ((Integer) cfgctx.getAttribute ("config-type")).intValue();
        int     arrayType   = ((Integer) cfgctx.getAttribute ("array-type")).intValue();

        ManagePremiumFeaturesInterface manager = null;

        // As in the other factories, value 0 builds and initialises the manager, and anything else
        // throws ConfigMgmtException with the type in its message.
        switch (arrayType) {
            case 0 :
                manager = new ManagePremiumFeatures();
                manager.init(cfgctx, scope, filter);
                break;
            default:
                throw new ConfigMgmtException ("unsupported.configuration.request",
                    "Array:"+arrayType+" is not supported" );
        }
        return manager;
    }

    public static ManagePremiumFeaturesInterface getManager (
        ConfigContext cfgctx
        ) throws ConfigMgmtException {
        return ManagePremiumFeaturesFactory.getManager (
            cfgctx,
            null,
            null
            );
    }   
     
    /**
     * Caches this factory's Class object for the error trace in main; it is filled on first use
     * through classForName.
     */
    static Class managePremiumFeaturesFactoryClass;

    /**
     * Needs a graphical display for the file chooser and an array reachable under the WWN placed
     * in the scope. Failures of the management layer are printed and traced, while I/O and class
     * errors from the key file are only printed.
     */
    public static void main(String[] args){
    	// Test FileChooser
    	int version = 0;
    	int numEntries = 0;
    	long length = 0;
    	byte byteImage[] = null;
    	MethodCallStatus mcs = null;
    	FeatureKey [] m_FeatureKeys = null;
    	JFileChooser chooser = new JFileChooser();

    	// Config type 2 and array type 0 are set here, and array type 0 steers getManager to its
    	// only implementation.
    	ConfigContext cfgctx = new ConfigContext();
    	cfgctx.setAttribute("config-type", new Integer(2));
    	cfgctx.setAttribute("array-type", new Integer(0));
    	String brickWwn = "60.0A.0B.80.00.13.99.F9.00.00.00.00.40.76.7E.31";
    	
        try {
    	Scope s = new Scope();
    	s.setAttribute("array", brickWwn);
    	SearchFilter f = new SearchFilter();
    	s.setAttribute("array", brickWwn);
    	
    	// create array manager
    	ManageArraysFactory.getManager (
        		cfgctx,
        		null,
        		null
        		);
    	    	
    	ManagePremiumFeaturesInterface mgr = getManager(cfgctx, s, null);	
    	List pf = mgr.getItemList();
    	PremiumFeatures pfeature = null;
    	// pfeature keeps the last feature from this loop, and the delete step later removes that
    	// one; with an empty list it stays null and no delete happens.
    	for (int i=0; i < pf.size(); i++) {
    	    pfeature = (PremiumFeatures) pf.get(i);
    		System.out.println("==>Array..: " + pfeature.getArrayWwn());
    		System.out.println("capability: " + pfeature.getCapabilityName());
    		System.out.println("enabled...: " + pfeature.isEnabled());
    		System.out.println("tray sn...: " + pfeature.getTraySerialNumber());
    	    System.out.println("capNum....: " + pfeature.getCapability());
    	    System.out.println("limit " + pfeature.getLimit());
    	    System.out.println("inUse.....: " + pfeature.getQtyInUse());
    	    System.out.println("#lic's....: " + pfeature.getQtyLicensed());
    	    System.out.println("safeId....:" + pfeature.getSafeId());
    	    System.out.println("tray s/n..:" + pfeature.getTraySerialNumber());
    	}
    	List cap = mgr.getFeatureList();
    	for (int i=0; i<cap.size(); i++){
    		// Each capability entry is a Map read through its "arrayRef" and "featureRef" keys.
    		Map key = (Map)cap.get(i);
    		System.out.println("Array: " + key.get("arrayRef") +
    				" Capability: " + key.get("featureRef"));
    	}
    	
        FileInputStream fis = null;
        	try {
	    		int k = 0;
	    		//This will pop up a File Chooser window
	    		JFileChooser fileChooser = new JFileChooser();
	    		
	    		// need to change for each dev machine
	    		fileChooser.setCurrentDirectory(new File("/ws/work/devuser/treefrog/arrayLicenses"));
	    		
	    		int returnVal = fileChooser.showOpenDialog(new JPanel());
	
	    		if(returnVal == JFileChooser.APPROVE_OPTION) {
	    			System.out.println("You chose to open this file: " +
	    					fileChooser.getSelectedFile().getName());
	    			// The file length is taken only when the user approves a selection, and it
	    			// sizes the buffer that one read then fills.
	    			length = fileChooser.getSelectedFile().length();
	    		}
	    		
	    		fis = new FileInputStream(fileChooser.getSelectedFile());
	   			byteImage = new byte[(int)length];
	    		System.out.println("byte size = " + byteImage.length);
	    		
				fis.read(byteImage);
				// test with base64 encoding
				String encodeImage = Base64.byteArrayToBase64(byteImage);
				byte [] decodeImage = Base64.base64ToByteArray(encodeImage);
				Properties prop = new Properties();
				prop.setProperty("file", encodeImage);
				mcs = mgr.binaryCreate(prop);
				
    			fis.close();
    			// Reopening the file makes the object stream start at its first byte, since the
    			// earlier stream has already been consumed.
    			fis = new FileInputStream(fileChooser.getSelectedFile());
	   			byteImage = new byte[(int)length];
	   			
    			// The stream is read in this order: a String header, an int version, an int key
    			// count, then for each key an int key version, an int safe ID, a byte[] WWN and a
    			// byte[] digest.
    			ObjectInputStream is = new ObjectInputStream(fis);
    			
    			// Read file header
    			String header = (String)is.readObject();
    		
    			// Read file version: int
    			version = is.readInt();
    	
    			// Read number of keys in the file: int
    			numEntries = is.readInt();
    	
    			// The count read from the file sizes both the array and the loop, so a count
    			// larger than the stored keys ends in EOFException, which is caught below.
    			m_FeatureKeys = new FeatureKey[numEntries];
    	        for (int i = 0; i < numEntries; i++) {
    		
		    	    // Read the key version: int
		    	    int keyVersion = is.readInt();

		    	    // Read the safe ID number: int
		    	    int safeID = is.readInt();

		    	    // Read the WWN: byte[]
		    		byte [] wwn = (byte [])is.readObject();
		    	    SAIdentifier saId = new SAIdentifier();
					saId.setWorldWideName(wwn); 

		    	    // Read the digest: byte[]
		    	    byte [] digest = (byte [])is.readObject();
		    	    
					// The digest is sent as hex text built by bytesToStringNoDot.
					String enKey = bytesToStringNoDot(digest);
					Properties props = new Properties();
					String ver = (Integer.toString(keyVersion));
					// Every key is submitted with capability "Snapshot" and the scope's array WWN;
					// only the version and the hex digest change from key to key.
					props.setProperty("capability", "Snapshot");
					props.setProperty("wwn", brickWwn);
					props.setProperty("version", ver);
					props.setProperty("digest", enKey); 
					mgr.create(props);
				}
				// test delete
				if (pfeature != null) {
					// delete takes a list of key strings, which here holds only the one feature's
					// key.
					ArrayList list = new ArrayList();
					list.add(pfeature.getKeyAsString());
					System.out.println("delete: " + pfeature.getName());
					mcs = mgr.delete(list);
				}
				fis.close();    
			
			}  catch (ClassNotFoundException cnf) {
				cnf.printStackTrace();	
			}  catch (FileNotFoundException e1) {
			e1.printStackTrace();
			} catch (EOFException e1) {
			e1.printStackTrace();
			}catch (java.io.IOException io) {
				io.printStackTrace();
			}
    		
	    		
    	} catch (ConfigMgmtException e) {
    		e.printStackTrace();
    		// The trace needs a Class, which is obtained through the lazily filled static field.
    		Trace.error(managePremiumFeaturesFactoryClass == null ? (managePremiumFeaturesFactoryClass = ManagePremiumFeaturesFactory.classForName( "com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePremiumFeaturesFactory")) : managePremiumFeaturesFactoryClass, e );	
    	}

    }
 
    
    /**
     * Appends each byte's Convert.toHex form at width 2, with no separator between bytes, and
     * upper-cases the whole result.
     */
    static String bytesToStringNoDot(byte[] data)
       {
           StringBuffer sbuf = new StringBuffer();
           for (int i = 0; i < data.length; i++)
           {
               sbuf.append(Convert.toHex(data[i], 2));
           }
           return sbuf.toString().toUpperCase();
       }
    
    /**
     * Turns a failed lookup into the unchecked NoClassDefFoundError so callers need not declare
     * ClassNotFoundException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
