/*
 * Keeps an in-memory cache of storage-array registrations in step with one of two backing stores:
 * an XML file on disk, or a remote registry reached through StoradeProxy. The store is chosen
 * once, from a repository switch, when the single instance is built. Register and remove write to
 * the store and then rebuild the three indexes (by array type, by upper-cased WWN, and a flat WWN
 * list) through loadRegistrationData; a file-mode update does the same. File entries are read with
 * DOM but written back as hand-built text, with passwords kept as encrypted bytes in a
 * hex-and-percent form that decryptPassword reverses. In remote mode the type lookups reload the
 * cache on every call.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCodeType;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.util.CryptoUtility;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Lazy singleton; most public methods synchronize on the instance so that loadRegistrationData
 * cannot swap the cache fields while another caller is reading them.
 */
public class ArrayRegManager  {
        
    /**
     *  Repository property holding the location of the array reg file
     */
    public static final String REG_FILE = "array-reg-file";

    /**
     * Path used whenever the repository has no REG_FILE property; the property is read again on
     * each load and save, so a change takes effect on the next file access.
     */
    private static String DEFAULT_REG_FILE = "/var/opt/SUNWse6130ui/local_data/array_registration.xml";

	/**
	 * Element and attribute names of the file layout: a data root holding array elements with
	 * type, wwn, password and registrationEntryKey attributes, and ip child elements whose text is
	 * the address.
	 */
	private static final String XML_ARRAY_NODE = "array";
	private static final String XML_ARRAY_WWN = "wwn";
	private static final String XML_ARRAY_TYPE = "type";
	private static final String XML_ARRAY_PASSWORD = "password";
	private static final String XML_ARRAY_IP = "ip";

    private static final String XML_DATA = "data";

    /**
     * Entries stored with this type are indexed under 6130 when loaded, but the file keeps the old
     * value, since saveDocument copies the DOM attribute as it stands.
     */
    private static final String DEPRECATED_ARRAY_TYPE = "OZ";

    private static final String XML_ARRAY_REG_KEY = "registrationEntryKey";

	/**
	 *  Array registration list
	 */	
	private Map registeredArrays;
    /**
     * This is the "keyed" version of the registered arrays
     */
    private Map arrayByWWN;
    /**
     * List of all registered wwns 
     */
    private List allRegisteredArrayWWNs;

	/**
	 * Created on the first getInstance call and never replaced afterwards.
	 */
	private static ArrayRegManager _instance;

	/**
	 * Whether registrations are kept in StorADE instead of the local file.
	 */
    private boolean useStorade = false;

    /**
     * Default constructor
     */
    private ArrayRegManager() {

        // Only the exact string "true" turns on remote mode, and nothing in this class changes the
        // flag afterwards.
        if(Repository.getRepository().getProperty("STORADE_SWITCH") != null 
                && "true".equals((String)Repository.getRepository().getProperty("STORADE_SWITCH"))) {
            useStorade = true;
        }

        // The cache is filled before getInstance returns, so callers never see the maps before
        // they exist.
        loadRegistrationData();

        
    }	

    /**
     * get an instance of the ArrayRegManager (static)
     *
     * @return ArrayRegManager instance
     */
    public synchronized static ArrayRegManager getInstance() {
        // The method is synchronized on the class, so concurrent first callers build only one
        // instance.
        if (_instance == null) {
            _instance = new ArrayRegManager();
        }
        return _instance;
    }	

	/**
	 * Rebuilds all three caches from scratch from the active store; it is called after every
	 * register and remove, and in remote mode before each type lookup.
	 */
	public synchronized void loadRegistrationData() {
		String methodName = "loadRegistrationData";
		Trace.methodBegin(this, methodName);

		// New objects are created rather than cleared, so maps and lists handed out earlier stay
		// as they were; the loop guard below relies on this identity change.
		registeredArrays = new HashMap();
        allRegisteredArrayWWNs = new ArrayList();
        arrayByWWN = new HashMap();

        if(!useStorade) {

            // A null document (the file could not be parsed) leaves the caches empty rather than
            // failing.
            Document document = getRegistrationDocument();
            if (document != null) {
                
                Element root = document.getDocumentElement();
                
                // getElementsByTagName matches array elements at any depth under the root, in
                // document order.
                NodeList arrayNodes = root.getElementsByTagName(XML_ARRAY_NODE);
                int size = (arrayNodes == null) ? 0 : arrayNodes.getLength();
                // Removing an invalid entry reloads the caches from the saved file, so the loop
                // stops once they have been replaced.
                Map loading = registeredArrays;
                for (int i = 0; i  < size && loading == registeredArrays; i++) {
                
                    Element arrayEl = (Element)arrayNodes.item(i);
                    addArrayReg(arrayEl);
                }

            }

        } else {
            //get registration data from registry service
            Trace.verbose(this, methodName, "Get registration data for local cache from StorADE");
            // A remote failure is only logged: the caches stay empty and no exception reaches the
            // caller.
            try {
                loadRegsFromStorADE();
            } catch (ConfigMgmtException cme) {
                Trace.error(this, methodName, "Error loading registratiooons from StorADE");
                Trace.error(this, methodName, cme);
            }
        }
		
		
	}

    /**
     * Groups the remote entries by type in the same way addArrayReg does for file entries, but
     * takes them as the proxy returns them, without the WWN and key checks applied to file
     * entries.
     */
    private void loadRegsFromStorADE() throws ConfigMgmtException {

        String methodName = "loadRegsFromStorADE";
        Trace.methodBegin(this, methodName);

        // Only 6130 registrations are requested from the proxy; a null result leaves the caches
        // empty.
        List arrayReg = StoradeProxy.getArrayRegistrations("6130");
        if (arrayReg != null) {
            Trace.verbose(this, methodName, "Got data from storade:" + arrayReg.size());
            int sz = arrayReg.size();

            for (int i = 0; i < sz; i++) {
                ArrayReg ar = (ArrayReg)arrayReg.get(i);
                if(Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, methodName, "Registration entry obtained:" + ar); 
                }
                // Fetch-or-create and then put back, so the first entry of a type creates its
                // list.
                List regs = (List)registeredArrays.get(ar.type); 
                if(regs == null) {
                    regs = new ArrayList();
                }
                regs.add(ar);
                // Entries without a WWN are still listed under their type but cannot be found by
                // WWN.
                if(ar.wwn != null) {
                        
                    // Both WWN indexes use upper case to match the upper-casing in the lookup
                    // methods; a repeated WWN appears twice in the list, while the map keeps the
                    // later entry.
                    allRegisteredArrayWWNs.add(ar.wwn.toUpperCase());
                    arrayByWWN.put(ar.wwn.toUpperCase(), ar);
                    
                }
                registeredArrays.put(ar.type, regs); 
            }

        }
        if(Trace.isTraceEnabled(this)) {
            Trace.verbose(this, methodName, "Total number of cached entries:" + registeredArrays.size());

        }

        Trace.verbose(this, methodName, "Data cached");

    }

    
     
	/**
	 * Returns the parsed registration file, or null if it cannot be parsed. A missing file is
	 * first created holding only an empty data root, so a fresh install parses to zero entries.
	 */
	private Document getRegistrationDocument() {
		String regFile = (String)Repository.getRepository().getProperty(REG_FILE);
		if (regFile == null) {
			regFile = DEFAULT_REG_FILE;
		}
		Trace.verbose(this, "getRegistrationDocument", "read file");
		File file = new File(regFile);
        try {
        	if (!file.exists()) {

				Trace.verbose(this, "getRegistrationDoc", "No file - create it");
				// If creation or writing fails, the error is only logged; parsing below then fails
				// and the method returns null.
				file.createNewFile();
                Trace.verbose(this, "getRegistrationDocument", "New file created");
				// Append mode on a file that was just created writes the same content as overwrite
				// would.
				FileWriter fw = new FileWriter(file, true);
        		fw.write("<" + ArrayRegManager.XML_DATA + ">\n</" + ArrayRegManager.XML_DATA + ">\n");
        		fw.flush();
        		fw.close();
				
				file = new File(regFile);
        	}
        } catch (IOException io) {
        	Trace.error(this, io);
        }

		Trace.verbose(this, "getRegostrationDocument", "Parse file");
		DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
		// the registration file never carries a DOCTYPE; refuse one to keep out external entities
		try {
		    // If the parser does not support this feature, the error is logged and parsing goes on
		    // without it.
		    dbfactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException pce) {
			Trace.error(this, pce);
		}
		Document document = null;
		try {
		    DocumentBuilder builder = dbfactory.newDocumentBuilder();
		    document = builder.parse(file);
		} catch (ParserConfigurationException pce) {
			Trace.error(this, pce);
		} catch (SAXException saxe) {
			Trace.error(this, saxe);
		} catch (IOException io) {
			Trace.error(this, io);
		}
		return document;
	}

	/**
	 * Turns one array element into an ArrayReg and indexes it. When the wwn or
	 * registrationEntryKey attribute is blank, it removes the entry from the file instead of
	 * indexing it.
	 */
	private void addArrayReg(Element arrayEl) {

        ArrayReg arrayReg = new ArrayReg();
        // DOM getAttribute returns an empty string, not null, for a missing attribute, so the
        // equals check below is made on a non-null value.
        arrayReg.type = arrayEl.getAttribute(ArrayRegManager.XML_ARRAY_TYPE);
        
        if(arrayReg.type.equals(DEPRECATED_ARRAY_TYPE)) {
            arrayReg.type = "6130";
        }
 
        // ips stays null when the element has no ip children.
        NodeList ips = arrayEl.getElementsByTagName(XML_ARRAY_IP);
        int num = (ips == null) ? 0 : ips.getLength();
        if (num > 0) {
            arrayReg.ips = new String[num];
            for (int i = 0; i < num; i++) {

                //the ip value is held in the element's text node
                
                arrayReg.ips[i] = 
                    ((Element)ips.item(i)).getFirstChild().getNodeValue();
                Trace.verbose(this, "addArrayReg", "Registering IP:" + arrayReg.ips[i]);
            }
        }

        // Blank means empty or whitespace only.
        arrayReg.wwn = arrayEl.getAttribute(ArrayRegManager.XML_ARRAY_WWN);

        if(arrayReg.wwn == null || arrayReg.wwn.trim().equals("")) {
            //there is a problem - remove this array registration
            //and log it
            Trace.error(this, "addArrayReg", "WWN not found as an attribute of array registration - remove and add this array registration:" + arrayReg.ips[0]);
            ArrayList ipList = new ArrayList(1);
            ipList.add(arrayReg.wwn);
            this.removeRegistration(ipList);
            Trace.error(this, "addArrayReg", "Invalid registration removed.");
        } else {

            // Upper-casing here and in saveDocument makes WWN matching case-insensitive across the
            // caches.
            arrayReg.wwn = arrayReg.wwn.toUpperCase();

            Trace.verbose(this, "addArrayReg", "Array wwn = " + arrayReg.wwn);
            arrayReg.registrationEntryKey = arrayEl.getAttribute(ArrayRegManager.XML_ARRAY_REG_KEY);

            if(arrayReg.registrationEntryKey == null || arrayReg.registrationEntryKey.trim().equals("")) {
                Trace.error(this, "addArrayReg", "registrationEntryKey not found as an attribute of array registration - remove and add this array registration:" + arrayReg.ips[0]);
                ArrayList ipList = new ArrayList(1);
                // The list holds the upper-cased wwn; removeLocaly upper-cases each stored wwn
                // before comparing, so the whole entry is deleted from the file and the caches are
                // rebuilt.
                ipList.add(arrayReg.wwn);
                this.removeRegistration(ipList);
                Trace.error(this, "addArrayReg", "Invalid registration removed.");
            } else {
                Trace.verbose(this, "addArrayReg", "Array registrationEntryKey = " + arrayReg.registrationEntryKey);
                // A blank password attribute is passed through unchanged; a decryption failure
                // stores null.
                arrayReg.password = decryptPassword(arrayEl.getAttribute(ArrayRegManager.XML_ARRAY_PASSWORD));

                List regs = (List)registeredArrays.get(arrayReg.type); 
                if(regs == null) {
                    regs = new ArrayList();
                }
                regs.add(arrayReg);
                if(arrayReg.wwn != null) {
                    
                    allRegisteredArrayWWNs.add(arrayReg.wwn.toUpperCase());
                    arrayByWWN.put(arrayReg.wwn.toUpperCase(), arrayReg);
                }
                registeredArrays.put(arrayReg.type, regs); 
            }
        } 
	}

	/**
	 * Reverses encryptPassword. The text is split on '%' into hex groups, one per encrypted byte,
	 * and the bytes are handed to CryptoUtility. split drops the trailing empty group left by the
	 * final '%', so the byte count matches the group count.
	 */
	private String decryptPassword(String encPass) {
        if (encPass == null || encPass.trim().equals("")) {
            return encPass;
        }

		String[] parts = encPass.split("\\%");
		byte[] bytes = new byte[parts.length];
		BigInteger base = new BigInteger("4294967296");
		for (int i = 0; i < parts.length; i++) {
			// A group longer than two digits came from a negative byte that toHexString
			// sign-extended to eight digits. For example, -128 is stored as ffffff80: BigInteger
			// reads that as 4294967168, and byteValue keeps the low eight bits, giving -128 again.
			// A short group such as 7f parses directly to 127.
			if (parts[i].length() > 2) {
				BigInteger value = new BigInteger(parts[i], 16);
				parts[i] = value.subtract(base).toString();
				bytes[i] = value.byteValue();
			} else {
				bytes[i] = (byte)Integer.parseInt(parts[i], 16);
			}
		}
		byte[] retrieved = null;
		try {
			// On failure the error is logged and null is returned; otherwise the bytes are decoded
			// with the platform default charset, as getBytes in encryptPassword encodes them.
			retrieved = CryptoUtility.doEncryption(1, bytes);
		} catch (Exception e) {
			Trace.error(this, "decryptPassword", "failed to decrypt password");
			Trace.error(this, e);
		}
		return (retrieved == null) ? null : new String(retrieved);
	}
	
	/**
	 * Searches each type list in map iteration order and returns the first registration sharing at
	 * least one IP with ips, or null. When entries of several types match, HashMap order decides
	 * which one wins.
	 */
	public synchronized ArrayReg getArrayRegistration(String[] ips) {
		ArrayReg reg = null;
		Collection regLists = registeredArrays.values();
		Iterator it = regLists.iterator();
		while (it.hasNext() && reg == null) {
			List regList = (List)it.next();
			reg = findRegInList(regList, ips);
		}
		return reg;
		
	}

    /**
     * Case-insensitive WWN lookup against the cache only; unlike the type lookups, it does not
     * reload in remote mode.
     */
    public synchronized ArrayReg getArrayRegistration(String wwn) {

        if (wwn == null) {
            return null;
        }

        return (ArrayReg)arrayByWWN.get(wwn.toUpperCase()); 
    }

    /**
     * Restricted to one type; it goes through getRegisteredArrays, so in remote mode the cache is
     * reloaded first.
     */
    public ArrayReg getArrayRegistration(String[] ips, String type) {
		ArrayReg reg = null;
		reg = findRegInList(getRegisteredArrays(type), ips);
		return reg;
	}
	
	/**
	 * Callers get the cache's own list object, or a new empty list for an unknown type; a later
	 * rebuild creates new lists and leaves the returned one as it was.
	 */
	public synchronized List getRegisteredArrays(String arrayType) {

        String methodName = "getRegisteredArrays";
		List ra = null;
        if(useStorade) {
            Trace.verbose(this, methodName, "Refresh the cache from StorADE");
            loadRegistrationData();

        }
        ra = (List)registeredArrays.get(arrayType);
		if (ra == null) {
			ra = new ArrayList(0);
		}
		return ra;
	}

	/**
	 * Returns the cache's map object itself; the next load replaces it rather than updating it.
	 */
	public synchronized Map getAllRegisteredArrays() {
        String methodName = "getAllRegisteredArrays";

        if(useStorade) {
            Trace.verbose(this, methodName, "Refresh the cache from StorADE");

            loadRegistrationData();

        }

		return registeredArrays;
	}	
	
	/**
	 * Compares the output of InetAddress.getHostAddress exactly with the stored IP strings, so an
	 * address stored in another textual form, such as a host name, never matches. inet must not be
	 * null.
	 */
	public boolean isRegistered(InetAddress inet, String type) {
        

		boolean isReg = false;
		List regList = getRegisteredArrays(type);

		int size = (regList == null) ? 0 : regList.size(); 
				
		String ip = inet.getHostAddress();
		
		for (int i = 0; i < size && !isReg; i++) {
		    ArrayReg tmp = (ArrayReg)regList.get(i);
            int sz = (tmp.ips == null) ? 0 : tmp.ips.length;
		    for (int j = 0; j < sz && !isReg; j++) {
                if (tmp.ips[j] != null && tmp.ips[j].equals(ip)) {
					Trace.verbose(this, "isRegistered", "IT is registered");
                    isReg = true;
                }
            }
		}
		
		return isReg;
	}

    /**
     * Checks the flat WWN list case-insensitively; null is never registered. It does not reload in
     * remote mode.
     */
    public synchronized boolean isRegistered(String arrayWWN) {

        if(arrayWWN == null) {
            return false;
        }

        return this.allRegisteredArrayWWNs.contains(arrayWWN.toUpperCase());
    }		

    /**
     * Returns the first entry in iteration order that holds any IP in ips, or null; entries with
     * null ips are skipped. For example, ips {a, b} matches an entry holding {b}, the same array
     * reached from a second address.
     */
    private ArrayReg findRegInList(Collection arList, String ips[]) {

		ArrayReg reg = null;
		int size = (arList == null) ? 0 : arList.size();

        if(ips == null) {
            return null;
        }

		//this list has all IPs that we are looking for
        //this is check if the same array is connecting two
        //times - from different IPs
        ArrayList inIps = new ArrayList();
        // Copied into a list only so that contains can be used; null elements are kept and match
        // stored null IPs.
        for (int i = 0; i < ips.length; i++) {
        	inIps.add(ips[i]);
        }
		
		boolean found = false;
        Iterator it = arList.iterator();

        while (it.hasNext() && !found) {
            ArrayReg tmp = (ArrayReg)it.next(); 
            if (tmp.ips != null) {
                for (int i = 0; i < tmp.ips.length && !found; i++) {
                    if (inIps.contains(tmp.ips[i])) {
                        found = true;
                        reg = tmp;
                        Trace.verbose(this, "findRegInList", "Found registration!");
                    }
                }
            }
            
        }
        
		return reg;
	}

	/**
	 * Writes new registrations to the active store and then reloads the cache, even if some writes
	 * failed. A null collection yields an EMPTY_LIST descriptor without touching the store; an
	 * empty one still rewrites the file unchanged and reloads.
	 */
	public MethodCallStatus registerArrays(Collection registrations) {
		String methodName = "registerArrays";

        MethodCallStatus mcs = new MethodCallStatus();

        if (registrations == null) {
            ErrorDescriptor ed = new ErrorDescriptor(ErrorCode.EMPTY_LIST);
            mcs.addErrorDescriptor(ed);
            return mcs;
        }

		Trace.methodBegin(this, methodName);
        // Copied because registerLocaly removes matched entries from the list; the caller's
        // collection is left as it was.
        ArrayList registrationCandidates = new ArrayList(registrations);

        if(Trace.isTraceEnabled(this)) {
            for(int i = 0; i < registrationCandidates.size(); i++) {
                ArrayReg ar = (ArrayReg)registrationCandidates.get(i);
                Trace.verbose(this, methodName, "New registration for wwn:" + ar.wwn);
            }
        }

        if(useStorade) {
            // Only the remote path reports per-entry errors; the file path returns a status with
            // no descriptors, because its IO errors are only logged.
            registerWithStorade(registrationCandidates, mcs);

        } else { 
            
            registerLocaly(registrationCandidates);
        }
	
        loadRegistrationData();

        return mcs;
    }


    /**
     * Sends each entry on its own. A failure adds one descriptor carrying the exception key and
     * message and the entry's first IP, and the loop goes on with the rest.
     */
    private void registerWithStorade(List regCandidates, MethodCallStatus mcs) {
        
        String methodName = "registerWithStorade";
        Trace.methodBegin(this, methodName);

        int sz = (regCandidates == null) ? 0 : regCandidates.size();        
        
        for(int i = 0; i < sz; i++) {
            ArrayReg ar = (ArrayReg)regCandidates.get(i); 
            if(Trace.isTraceEnabled(this)) {
                Trace.verbose(this, methodName, "Adding registration for:" + ar); 
            }
            try {
                StoradeProxy.addRegistration(ar);
            } catch (ConfigMgmtException cme) {
                Trace.error(this, methodName, "Error adding registration to storade");
                Trace.error(this, methodName, "registration data:" + ar);
                Trace.error(this, methodName, cme);

                ErrorDescriptor ed = new ErrorDescriptor(new ErrorCode(cme.getExceptionKey(), ErrorCode.ERROR_STORADE_GENERAL.getErrorCode(), ErrorCodeType.ERROR));
                ed.setMsg(cme.getExceptionMsg());
                ed.setI18nParams(new String[] {ar.ips[0]});

                mcs.addErrorDescriptor(ed);
            }
        }
        
    }
        

    /**
     * Merges candidates into the file by WWN. A candidate whose WWN matches an existing entry
     * case-insensitively only adds those of its IPs that are not already present; the stored type,
     * password and key are kept. Candidates with no match become new array elements appended at
     * the end. The document is saved whether or not anything changed.
     */
    private void registerLocaly(ArrayList registrationCandidates) {
        String methodName = "registerLocaly";
        Trace.methodBegin(this, methodName);

        Document document = getRegistrationDocument();

        Element root = null;
        if (document != null) {

            root = document.getDocumentElement();
            // Gathered from every array in the file, so an IP already held by a different array is
            // not added to the matched one.
            List allregIPS = getAllRegIPs(root);

            NodeList arrayNodes = 
                root.getElementsByTagName(ArrayRegManager.XML_ARRAY_NODE);
            int sz = (arrayNodes == null) ? 0 : arrayNodes.getLength();
            //candidates matching an existing registration are removed from registrationCandidates;
            //the rest will be appended after the currently registered
            for (int i = 0; i < sz; i++) {

                Element el = (Element)arrayNodes.item(i);
                String wwn = el.getAttribute(ArrayRegManager.XML_ARRAY_WWN);
                
                Trace.verbose(this, methodName, "Check if we need to update wwn:" + wwn);
                int sz1 = registrationCandidates.size();
                boolean found = false;
                // After a match the candidate is removed and the search stops, so the stale sz1 is
                // never used to index past the end; a second file entry with the same WWN then
                // finds no candidate left.
                for(int x = 0; x < sz1 && !found; x++) {
                    ArrayReg ar = (ArrayReg)registrationCandidates.get(x);
                    String canWwn = ar.wwn;
                    if(wwn.equalsIgnoreCase(canWwn)) {
                        //just add IPs that are not already in
                        Trace.verbose(this, methodName, "Update registration for wwn:" + wwn);
                        int sz2 = (ar.ips == null) ? 0 : ar.ips.length;
                        for(int y = 0; y < sz2 && !found; y++) {
                            if(allregIPS == null || !allregIPS.contains(ar.ips[y])) {
                                //add it
                                Trace.verbose(this, methodName, "Add ip:" + ar.ips[y]);
                                addIPNode(document, ar.ips[y], el);
                            }
                        }
                        
                        found = true;
                        registrationCandidates.remove(x);
                    }
                }
            }

            //now add the remaining registrations
            sz = (registrationCandidates == null) ? 0 : registrationCandidates.size();

            // New entries take all four attributes from the candidate. Their ips array must be
            // non-null, and null IPs are skipped rather than written.
            for (int i = 0; i < sz; i++) {
                ArrayReg ar = (ArrayReg)registrationCandidates.get(i);
                Element newArReg = document.createElement(ArrayRegManager.XML_ARRAY_NODE);
                newArReg.setAttribute(ArrayRegManager.XML_ARRAY_TYPE, ar.type);
                newArReg.setAttribute(ArrayRegManager.XML_ARRAY_WWN, ar.wwn);
                newArReg.setAttribute(ArrayRegManager.XML_ARRAY_REG_KEY, ar.registrationEntryKey);

                // An encryption failure yields an empty string, which is stored and later loads
                // back as an empty password.
                String encPass = encryptPassword(ar.password);
                newArReg.setAttribute(ArrayRegManager.XML_ARRAY_PASSWORD, encPass);

                for (int j = 0; j < ar.ips.length; j++) {

                    if (ar.ips[j] != null) {
                        addIPNode(document, ar.ips[j], newArReg);
                    }
                }
                root.appendChild(newArReg);

            }
        }
        // With no document, root stays null and saveDocument only logs.
        saveDocument(root);
                
    }

    /**
     * Removes the entries whose WWNs are listed and reloads the cache. The return code is set to
     * success up front, and problems are reported only as added descriptors. A null or empty list
     * yields an EMPTY_LIST descriptor and no change.
     */
    public MethodCallStatus removeRegistration(List wwnList) {

        MethodCallStatus mcs = new MethodCallStatus();
        mcs.setReturnCode(ErrorCode.SUCCESS.getErrorCode());
        if(wwnList == null || wwnList.isEmpty()) {
            mcs.addErrorDescriptor(new ErrorDescriptor(ErrorCode.EMPTY_LIST));
            return mcs;

        }

        if(useStorade) {
            removeFromStorade(wwnList, mcs);
        } else {
            removeLocaly(wwnList, mcs);
        }
        loadRegistrationData();
        return mcs;
    }

    /**
     * Reloads first so that the WWN lookups see the remote store's current state. A WWN absent
     * from it gets ITEM_NOT_FOUND and a failed removal gets a general remote error, each naming
     * the WWN, while the remaining WWNs are still processed.
     */
    private void removeFromStorade(List wwnList, MethodCallStatus mcs) {
        
        String methodName = "removeFromStorade";
        Trace.methodBegin(this, methodName);


        int sz = (wwnList == null) ? 0 : wwnList.size();
        loadRegistrationData();
        for(int i = 0; i < sz; i++) {
            String wwn = (String)wwnList.get(i);
            ArrayReg ar = getArrayRegistration(wwn);
            if(ar != null) {
                if(Trace.isTraceEnabled(this)) {
                    Trace.verbose(this, methodName, "Remove registration:" + ar);
                }

                try {
                    StoradeProxy.removeRegistration(ar);
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, methodName, "Error removing registration:" + ar);
                    Trace.error(this, methodName, cme);
                    ErrorDescriptor ed = new ErrorDescriptor(ErrorCode.ERROR_STORADE_GENERAL);
                    ed.setI18nParams(new String[] {wwn});
                    mcs.addErrorDescriptor(ed);
                }

            } else {
                ErrorDescriptor ed = new ErrorDescriptor(ErrorCode.ITEM_NOT_FOUND);
                ed.setI18nParams(new String[] {wwn});
                mcs.addErrorDescriptor(ed);
            } 
               
        }
    }

    /**
     * Only the stored value is upper-cased before the exact contains check, so listed WWNs must
     * already be in upper case to match; unmatched WWNs are ignored without a descriptor.
     */
    private void removeLocaly(List wwnList, MethodCallStatus mcs) {
        Document document = getRegistrationDocument();
        
        Element root = null;
        if (document != null) {
            root = document.getDocumentElement();
        }
        
        if(Trace.isTraceEnabled(this)) {
            for(int i = 0; i < wwnList.size(); i++) {
                Trace.verbose(this, "removeRegistration", "WWN to remove:" + wwnList.get(i));
            }
            
        }

        // Without a document there is no loop, and saveDocument then just logs.
        NodeList arrayNodes = (root == null) ? null : root.getElementsByTagName(ArrayRegManager.XML_ARRAY_NODE);
        int size = (arrayNodes == null) ? 0 : arrayNodes.getLength();
        for (int i = 0; i  < size; i++) {
            
            Element el = (Element)arrayNodes.item(i);
            
            if (el != null) {
                
                String wwn = el.getAttribute(ArrayRegManager.XML_ARRAY_WWN).toUpperCase();
                Trace.verbose(this, "removeRegistration", "Is this wwn in list:" + wwn);
                if (wwnList.contains(wwn)) {
                    
                    
                    Trace.verbose(this, "removeRegistration", "wwn Found");
                    root.removeChild(el);
                    
                    // The NodeList is live: removing an element shifts the later ones down, so the
                    // index and size step back to examine the same position again.
                    i--;
                    size--;
                } else {
                    Trace.verbose(this, "removeRegistration", "Not in list");
                }
            }
        }

        saveDocument(root);
    }

    /**
     * Replaces the IPs and password of the entry with the given WWN; type and key are kept. It
     * throws SEItemNotFoundException when ar, its WWN or its first IP is missing, or, in file
     * mode, when no entry has that WWN. In remote mode the call goes straight to the proxy and the
     * cache is not reloaded.
     */
    public void updateRegistration(ArrayReg ar) throws SEItemNotFoundException, ConfigMgmtException {

        if(ar == null || ar.wwn == null || ar.ips == null || ar.ips.length == 0 || ar.ips[0] == null) {
            throw new SEItemNotFoundException("null");
        }

        if(!useStorade) {

            Document document = getRegistrationDocument();

            Element root = null;
            if (document != null) {
                root = document.getDocumentElement();
            }

            NodeList arrayNodes = (root == null) ? null : root.getElementsByTagName(ArrayRegManager.XML_ARRAY_NODE);
            int size = (arrayNodes == null) ? 0 : arrayNodes.getLength();
            boolean found = false;

            // Stops at the first matching entry; later entries with the same WWN are left
            // unchanged.
            for (int i = 0; i  < size && !found; i++) {

                Element el = (Element)arrayNodes.item(i);

                if (el != null) {
                
                    String wwn = el.getAttribute(ArrayRegManager.XML_ARRAY_WWN);
                    if (ar.wwn.equalsIgnoreCase(wwn)) {

                        Trace.verbose(this, "updateRegistration", "wwn Found");
                        found = true;
                        //replace the ip nodes with the new ones

                        NodeList nips = el.getElementsByTagName(ArrayRegManager.XML_ARRAY_IP);
                        int sz = (nips == null) ? 0 : nips.getLength();
                        for(int x = 0; x < sz; x++) {
                            // Always removes index 0 because the live NodeList shrinks with each
                            // removal; sz fixes how many removals are made.
                            el.removeChild(nips.item(0));
                        }
                        for(int x = 0; x < ar.ips.length; x++) {
                            // The new ip elements are appended after any remaining children, in
                            // the order given by ar.ips.
                            addIPNode(document, ar.ips[x], el);
                        }

                        el.setAttribute(ArrayRegManager.XML_ARRAY_PASSWORD, this.encryptPassword(ar.password));
                    }
                }
            }
            if(!found) {
                throw new SEItemNotFoundException(ar.wwn);
            }

            // Saved before reloading so that the rebuilt cache reflects the update.
            saveDocument(root);
            loadRegistrationData();
        } else { 

            StoradeProxy.updateRegistration(ar);
        }
    }

    

   /**
    * Encrypts the password bytes (platform default charset) and writes each result byte as
    * Integer.toHexString of its sign-extended int followed by '%'. Bytes from 0 to 127 give one or
    * two digits (5 becomes "5%", 127 becomes "7f%"), and negative bytes give eight (-1 becomes
    * "ffffffff%"), which is the difference decryptPassword detects by length. A null password or
    * an encryption failure is logged and yields an empty string.
    */
   private String encryptPassword(String pass) {

       StringBuffer newPass = new StringBuffer("");
       try {
            byte[] newPassBytes = CryptoUtility.doEncryption(0, pass.getBytes());

            for (int i = 0; i < newPassBytes.length; i++) {
                newPass.append(Integer.toHexString((int)newPassBytes[i]))
                	.append("%");
            }
        } catch (Exception e) {
            Trace.error(this, "registerArrays", "Failed to encrypt password, password will not be stored");
            Trace.error(this, e);
        }
       
       return newPass.toString();
   }
	
	/**
	 * Appends an ip element whose single text child holds the address, the form that loading and
	 * saving read through getFirstChild.
	 */
	private void addIPNode(Document document, String ip, Element parent) {
        Element ipEl = document.createElement(ArrayRegManager.XML_ARRAY_IP);
        ipEl.appendChild(document.createTextNode(ip));
        parent.appendChild(ipEl);
	}
	
	/**
	 * Writes the file by building text by hand from the DOM rather than serializing it, so only
	 * array elements, their four attributes and their ip texts survive, and other content is
	 * dropped. WWNs are upper-cased on the way out. The file is overwritten in full, and an IO
	 * error is only logged.
	 */
	private void saveDocument(Element root) {

    	if (root != null) {
    		StringBuffer doc = new StringBuffer("");
	    	doc.append("<").append(ArrayRegManager.XML_DATA).append(">\n");
	    	NodeList arrayNodes = 
                root.getElementsByTagName(ArrayRegManager.XML_ARRAY_NODE);
	    	int size = (arrayNodes == null) ? 0 : arrayNodes.getLength();
	    	Trace.verbose(this, "saveDocument", "saving:" + size + " entries");
	        for (int i = 0; i  < size; i++) {
	            Element ael = (Element)arrayNodes.item(i);
	            doc.append("  <").append(ArrayRegManager.XML_ARRAY_NODE)
	                .append(" ");
                doc.append(ArrayRegManager.XML_ARRAY_TYPE).append("=\"")
                    .append(ael.getAttribute(ArrayRegManager.XML_ARRAY_TYPE));
                doc.append("\"\n\t ")
                    .append(ArrayRegManager.XML_ARRAY_WWN).append("=\"")
                    .append(ael.getAttribute(ArrayRegManager.XML_ARRAY_WWN).toUpperCase());
                doc.append("\"\n\t ")
                    .append(ArrayRegManager.XML_ARRAY_PASSWORD).append("=\"")
                    .append(ael.getAttribute(ArrayRegManager.XML_ARRAY_PASSWORD));
                doc.append("\"\n\t ")
                    .append(ArrayRegManager.XML_ARRAY_REG_KEY).append("=\"")
                    .append(ael.getAttribute(ArrayRegManager.XML_ARRAY_REG_KEY));
                doc.append("\" >\n");
                NodeList ips = ael.getElementsByTagName(ArrayRegManager.XML_ARRAY_IP);
                // Each ip element needs a text child, as addIPNode creates.
                for (int j = 0; j < ips.getLength(); j++) {
                    doc.append("    <").append(ArrayRegManager.XML_ARRAY_IP).append(">")
                    .append(((Element)ips.item(j)).getFirstChild().getNodeValue());
                    doc.append("</").append(ArrayRegManager.XML_ARRAY_IP).append(">\n");
                }
                doc.append("  </").append(ArrayRegManager.XML_ARRAY_NODE).append(">\n");
	        }
	        doc.append("</").append(ArrayRegManager.XML_DATA).append(">\n");
	        if(Trace.isTraceEnabled(this)) {
                Trace.verbose(this, "saveDocument", doc.toString());
            }
	        // Same path choice as in getRegistrationDocument, with the property read again here.
	        String regFile = (String)Repository.getRepository().getProperty(REG_FILE);
			if (regFile == null) {
				regFile = DEFAULT_REG_FILE;
			}

			try {
			     File file = new File(regFile);
				 FileWriter fw = new FileWriter(file, false);
	        	 fw.write(doc.toString());
                 fw.flush();
                 fw.close();
	          
		    } catch (IOException io) {
		    	Trace.error(this, "saveDocument", io);
		    }
    	} else {
    		Trace.error(this, "saveDocument", "Nothing to save");
    	}
		
    }

    /**
     * Collects the text of every ip element under the root, across all arrays, in document order;
     * a null root gives an empty list.
     */
    private List getAllRegIPs(Element root) {

        List allIPs = new ArrayList();
        if(root != null) {
            NodeList ipNodes = root.getElementsByTagName(ArrayRegManager.XML_ARRAY_IP);
            int size = (ipNodes == null) ? 0 : ipNodes.getLength();
            for(int i = 0; i < size; i++) {
                allIPs.add(((Element)ipNodes.item(i)).getFirstChild().getNodeValue());
            }
        }

        return allIPs;

    }


}
