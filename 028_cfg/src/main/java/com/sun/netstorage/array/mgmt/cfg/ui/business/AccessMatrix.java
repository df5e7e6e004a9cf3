/*
 * Builds an access matrix: a list of AccessMatrixWrapper rows, each pairing one volume with either
 * its default permission or one initiator's permission through one initiator group. generate reads
 * volumes and bindings through the management managers created in the constructor, and re-scopes
 * those shared managers on every call. generateDirect fetches a token file from the array over
 * HTTP, parses it as XML and walks the raw volSlice, lunMap and lunGroup elements.
 * generateDirectWithXSLT first runs that file through the permreport.xsl stylesheet, then walks
 * the simpler per-volSlice layout it produces. Both direct routes trace errors instead of throwing
 * and return null on failure, and they insert rows through addSortedAMW to keep them ordered.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageBindingsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageVolumesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.HttpArrayMessage;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

	public class AccessMatrix extends CoreUIBusObject
	{
		/**
		 * Rescoped to the array and re-initialised at the start of each generate call, so its item
		 * list reflects only the latest scope.
		 */
		private ManageStorageVolumesInterface manageVolInt = null;
		/**
		 * Rescoped to each volume's volume group inside the generate loop before its binding list
		 * is read.
		 */
		private ManageBindingsInterface bindingsManager = null;
		/**
		 * Used only for its locale-aware initiator comparator when sorting a volume's initiators.
		 */
		private ManageInitiatorsInterface iniManager = null;
		/**
		 * Loaded as a classpath resource through this class's class loader, not from the file
		 * system.
		 */
		private static final String ACCESS_MATRIX_STYLE_SHEET = "permreport.xsl";
		 /**
		  * Both direct routes read this file on every call to learn which token file to request
		  * from the array.
		  */
		 private static final String PROP_FILE = "/opt/se6x20/resources/StorEdge_6120.properties";
		 /**
		  * Property naming the token file; when the key is absent the name lunmaskdata.htm is
		  * used, and a leading slash is added either way.
		  */
		 private static final String T4_FILE_KEY = "lmdataFile";
		
		public AccessMatrix ()
		{
			manageVolInt = ManageStorageVolumesFactory.getManager();
			bindingsManager = ManageBindingsFactory.getManager();
			iniManager = ManageInitiatorsFactory.getManager();
		}
		
		/**
		 * For each volume, adds one default row, then one row per initiator of each binding on the
		 * volume's group. A volume whose group is bound to two initiator groups holding 2 and 1
		 * initiators gives 1 + 3 = 4 rows. Rows are appended in volume order, not passed through
		 * addSortedAMW. ConfigMgmtException from the managers propagates to the caller.
		 */
		public List generate (ConfigContext context, T4Interface array) throws ConfigMgmtException
		{
			List accessMatrix = new ArrayList();
			// The scope must be set before init, because init loads the item list for the current
			// scope.
			manageVolInt.setScope(array);
			manageVolInt.init(context, null);
			List volumes = manageVolInt.getItemList();
			if (volumes != null) {
				Iterator it = volumes.iterator();
				// One VolumeGroups helper is created per call and reused for every volume's group
				// lookup.
				VolumeGroups vgs = new VolumeGroups();
				while (it.hasNext()) {
					StorageVolumeInterface svi = (StorageVolumeInterface) it.next();
					// add a wrapper for the default permission
					AccessMatrixWrapper amw = new AccessMatrixWrapper();
					amw.setVolumeName(svi.getName());
					amw.setLunNumber(""+svi.getLUN());
					amw.setVolGroupName(svi.getVolumeGroup());
					amw.setVolumeDefPerm(normalizePerm(svi.getVolumePermissions()));
					// The default row carries this resource key in place of a WWN, unlike the
					// direct routes, which use the literal "default".
					amw.setIniWWN("storage.access.initiator.default");
					// No effective permission is worked out on this route, so every row shows "-".
					amw.setEffectivePermission("-");
					accessMatrix.add(amw);

					// get the binding list in order to derive the initiator group interfaces
					try {
						// The lookup may throw ItemNotFoundException. The catch below then skips
						// only this volume's initiator rows; its default row is already in the
						// list.
						VolumeGroupInterface vgi = vgs.getVolumeGroupInterface(context, array, svi.getVolumeGroup());
						bindingsManager.setScope(vgi);
						bindingsManager.init(context, null);
						List bindingsList = bindingsManager.getItemList();
						Iterator bit = bindingsList.iterator();
						List initiatorsForVol = new ArrayList();
						List initiatorGroupsForVol = new ArrayList();
						// collect the initiators along with their group name and permission
						Hashtable igsForIni = new Hashtable ();
						Hashtable igPermForIni = new Hashtable ();
						while (bit.hasNext()) {
							BindingInterface bi = (BindingInterface) bit.next();
							InitiatorGroupInterface igi = bi.getInitiatorGroup();
							List iniList = igi.getInitiators();
							Iterator ii = iniList.iterator();
							while (ii.hasNext()) {
								InitiatorInterface ini = (InitiatorInterface) ii.next();
								initiatorsForVol.add(ini);
								igsForIni.put(ini, igi.getName());
								igPermForIni.put(ini, bi.getAccess());
							}
						}
						// sort the initiators
						Collections.sort(initiatorsForVol, iniManager.getInitiatorComparator(context.getLocale()));
						// add an entry for each initiator
						Iterator ii = initiatorsForVol.iterator();
						while (ii.hasNext()) {
							InitiatorInterface ini = (InitiatorInterface) ii.next();
							AccessMatrixWrapper am = new AccessMatrixWrapper();
							am.setVolumeName(svi.getName());
							am.setLunNumber(""+svi.getLUN());
							am.setVolGroupName(svi.getVolumeGroup());
							am.setVolumeDefPerm(normalizePerm(svi.getVolumePermissions()));
							am.setEffectivePermission("-");
							am.setIniWWN(ini.getWWN());
							am.setIniGroupName((String)igsForIni.get(ini));
							// The binding's access string goes through the same mapping as the
							// volume default, so both columns use the short forms.
							am.setGroupPermission(normalizePerm((String)igPermForIni.get(ini)));
							accessMatrix.add(am);
						}
					} catch (ItemNotFoundException infe) {
						// keep going if the volumegroup is not found
					}
				}
			}
			// Per-row tracing is guarded, so toString is built for every row only when tracing is
			// on.
			if (Trace.isTraceEnabled(this)) {
				for (int x = 0; x < accessMatrix.size(); x++) {
					AccessMatrixWrapper am = (AccessMatrixWrapper) accessMatrix.get(x);
					Trace.verbose(this, "generate", am.toString());
				}
			}
			return accessMatrix;
		}
		/**
		 * Maps null or exactly "None" to "none". After trimming, and ignoring case, it maps
		 * "Read/Write" to "rw" and "Read-Only" to "ro". Any other value is returned untouched and
		 * untrimmed. For example, " read-only " becomes "ro", while "NONE" stays "NONE" because
		 * that check is case-sensitive and does not trim.
		 */
		private String normalizePerm(String perm) {
			Trace.verbose(this, "normalizePerm", perm);
			if (perm == null || perm.equals("None")) {
				perm = "none";
			} else if (perm.trim().equalsIgnoreCase("Read/Write")) {
				perm = "rw";
			} else if (perm.trim().equalsIgnoreCase("Read-Only")) {
				perm = "ro";
			}
			return perm;
		}
		
		/**
		 * Returns null if the properties, the HTTP fetch, parser setup, parsing or row building
		 * fails. Each failure is wrapped in a ConfigMgmtException and traced rather than thrown.
		 */
		public List generateDirect (ConfigContext context, T4Interface array)
		{
			InputStream in = null;
			List accessMatrix = null;
			try {	
				 // Determine what file to get
			     String t4File = null;
			     // Any failure while reading the properties file falls back to "/lunmaskdata.htm".
			     // If the file loads but lacks the key, the default passed to getProperty gives
			     // the same path.
			     try {
			    	 Properties prop = new Properties();
			    	 FileInputStream fis = new FileInputStream(PROP_FILE);
			    	 // The stream is closed in finally, so it is released even when load throws.
			    	 try {
			    		 prop.load(fis);
			    	 } finally {
			    		 fis.close();
			    	 }
			 		t4File = "/"+prop.getProperty(T4_FILE_KEY, "lunmaskdata.htm");
			     } catch (Exception e) {
			    	 Trace.error(this, new ConfigMgmtException(e));
			    	 t4File = "/lunmaskdata.htm";
			     }
			     // get the file from the T4
			    Trace.verbose(this, "generateDirect", "Get file from array");
			    // Requests the file at path t4File from the host named by the array's name. The
			    // reply arrives as one string that is parsed below.
			    HttpArrayMessage msg = new HttpArrayMessage(array.getName(), t4File);
			    String lunPermListRaw = msg.getTokenFile();

				// parse the document
				Trace.verbose(this, "generateDirect", "parse document");
				DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
				// do not resolve external entities or DTDs from the array's file
				dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder builder = dbfactory.newDocumentBuilder();
				// getBytes uses the platform default charset, so the parser reads bytes in that
				// encoding, not the original characters.
				byte[] bytes = lunPermListRaw.getBytes();
				in = new ByteArrayInputStream(bytes);
				Document document = builder.parse(in);
				Trace.verbose(this, "generateDirect", "File parsed - generate objects");
				// The raw layout is read here; the XSLT route reads its transformed layout with
				// buildListFromDoc instead.
				accessMatrix = buildListFromRawDoc(document.getDocumentElement());
				Trace.verbose(this, "generateDirect", "DONE!");
			} catch (Exception e) {
				Trace.error(this, new ConfigMgmtException(e));
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			return accessMatrix;
		}
		
		/**
		 * Same fetch and error handling as generateDirect, but the file is transformed before
		 * parsing. The traces still use the name "generateDirect".
		 */
		public List generateDirectWithXSLT (ConfigContext context, T4Interface array)
		{
			InputStream in = null;
			List accessMatrix = null;
			try {	
				 // Determine what file to get
			     String t4File = null;
			     try {
			    	 Properties prop = new Properties();
			    	 FileInputStream fis = new FileInputStream(PROP_FILE);
			    	 try {
			    		 prop.load(fis);
			    	 } finally {
			    		 fis.close();
			    	 }
			 		t4File = "/"+prop.getProperty(T4_FILE_KEY, "lunmaskdata.htm");
			     } catch (Exception e) {
			    	 Trace.error(this, new ConfigMgmtException(e));
			    	 t4File = "/lunmaskdata.htm";
			     }
			     // get the file from the T4
			    Trace.verbose(this, "generateDirect", "Get file from array");
			    HttpArrayMessage msg = new HttpArrayMessage(array.getName(), t4File);
			    String lunPermListRaw = msg.getTokenFile();
				
		        // do the transformation 
		        String lunPermList = transformWithXSL(lunPermListRaw);

				// parse the document
				Trace.verbose(this, "generateDirect", "parse document");
				DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
				// do not resolve external entities or DTDs from the transformed file
				dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder builder = dbfactory.newDocumentBuilder();
				byte[] bytes = lunPermList.getBytes();
				in = new ByteArrayInputStream(bytes);
				Document document = builder.parse(in);
				Trace.verbose(this, "generateDirect", "File parsed - generate objects");
				accessMatrix = buildListFromDoc(document.getDocumentElement());
				Trace.verbose(this, "generateDirect", "DONE!");
			} catch (Exception e) {
				Trace.error(this, new ConfigMgmtException(e));
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			return accessMatrix;
		}

		/**
		 * Builds a SAX source over the raw string with external entities and DTD loading disabled.
		 * It then compiles the classpath stylesheet and writes the result to a string. Any failure
		 * while setting up the SAX parser is rethrown as a TransformerConfigurationException, so
		 * callers see only transformer exceptions.
		 */
		private String transformWithXSL(String lunPermListRaw)
				throws TransformerFactoryConfigurationError,
				TransformerConfigurationException, TransformerException {
			// get the transfomer
	        Trace.verbose(this, "generateDirect", "File retrieved - prepare " +
	        		" file transformation");
	        TransformerFactory factory = TransformerFactory.newInstance();
	        // do not resolve external entities or DTDs from the array's file
	        Source xmlSource;
	        try {
	        	SAXParserFactory spf = SAXParserFactory.newInstance();
	        	// Namespace awareness is set because XSLT processing works on namespace-aware SAX
	        	// events.
	        	spf.setNamespaceAware(true);
	        	spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        	spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        	spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	        	XMLReader reader = spf.newSAXParser().getXMLReader();
	        	xmlSource = new SAXSource(reader, new InputSource(new StringReader(lunPermListRaw)));
	        } catch (Exception e) {
	        	throw new TransformerConfigurationException(e);
	        }
	        // The stylesheet stream is closed in finally as soon as newTransformer returns or
	        // fails, because it is read while the transformer is built.
	        InputStream xslStream = getClass().getClassLoader().getResourceAsStream(ACCESS_MATRIX_STYLE_SHEET);
	        Source xslSource = new StreamSource(xslStream);
	        Transformer transformer;
	        try {
	        	transformer = factory.newTransformer(xslSource);
	        } finally {
	        	if (xslStream != null) {
	        		try {
	        			xslStream.close();
	        		} catch (Exception ex) {
	        			ex.printStackTrace();
	        		}
	        	}
	        }
	        //do the transformation
	        StringWriter lunPermListWriter = new StringWriter();
	        Trace.verbose(this, "generateDirect", "Execute transformation");
	        // The raw string is parsed only here, as the transformer pulls events from the
	        // SAXSource reader.
	        transformer.transform(xmlSource, new StreamResult(lunPermListWriter));
	        Trace.verbose(this, "generateDirect", "Transformation complete - get String");
	        String lunPermList = lunPermListWriter.toString();
			if (Trace.isTraceEnabled(this)) {
	        	Trace.verbose(this, "generateDirect", lunPermList);
	        }
			return lunPermList;
		}

		/**
		 * Builds three lookup tables over the whole document first: LUN to volume group name, LUN
		 * to lunMap element, and initiator WWN to lunGroup elements. It then visits each volSlice
		 * child of the root. For each, it adds a default row plus rows for initiators in the
		 * matching lunMap whose effective permission differs from the default.
		 */
		private Vector buildListFromRawDoc(Element root) throws Exception{
			String methodName = "buildListFromRawDoc";
			Trace.methodBegin(this, methodName);
			Vector theList = new Vector();
			List volumeGroups = XMLUtils.listNamedChildElements(root, "volGroup");
			// find volume group for each lun
			Hashtable htvgs = createHashOfVolumeGroups(root);
			// find the lunMaps for each volSlice (lun)
			Hashtable hlm = createHashOfLunMaps(root);
			// find the initiator groups that contain each initiator
			Hashtable hiniIniGs = createHashOfIniIniGs(root);
			// go through the volume slices
			List volslices = XMLUtils.listNamedChildElements(root, "volSlice");
			for (int i = 0; i < volslices.size(); i++) {
				Element volslice = (Element) volslices.get(i);
				// find the default permission element
				Element defaultPerm = XMLUtils.findElement(volslice, "perm");
				// name of default initiator  - should be unused here
				Element wwn = XMLUtils.findElement(volslice, "wwn");
				String lun = volslice.getAttribute("id");
				String volsliceName = volslice.getAttribute("name");
				String slice = volslice.getAttribute("slice");
				// Null when no volGroupMemberLUN element holds this LUN, so the row has no group
				// name.
				String vgName = (String)htvgs.get(lun);
				// get default permission  for the volume
				String volDefPerm = XMLUtils.getElementValue(defaultPerm);
				// add the entry for the default user
				AccessMatrixWrapper defam = new AccessMatrixWrapper();
				defam.setVolumeName(volsliceName);
				defam.setLunNumber(lun);
				defam.setVolGroupName(vgName);
				defam.setVolumeDefPerm(volDefPerm);
				// A default row's effective permission is the default itself.
				defam.setEffectivePermission(volDefPerm);
				// addSortedAMW treats this exact string as the marker that puts a row first within
				// its volume.
				defam.setIniWWN("default");
				addSortedAMW(theList, defam);

				if (Trace.isTraceEnabled(this)) {
					Trace.verbose(this, methodName, defam.toString());
				}

				// Matches the volSlice id against the lunMap id attribute, both as strings.
				Element lunMap = (Element) hlm.get(lun);
				if (lunMap != null) {
					String lunMapIndex = lunMap.getAttribute("index");
					// get initiators for the lunmap
					NodeList inis = lunMap.getElementsByTagName("initiator");
					if (inis != null) {
						for (int j = 0; j < inis.getLength(); j++) {
							Element ini = (Element) inis.item(j);
							Element iniPerm = (Element)ini.getElementsByTagName("perm").item(0);
							String iniPermValue = XMLUtils.getElementValue(iniPerm);
							Element iniEfPerm = (Element)ini.getElementsByTagName("effective").item(0);
										// only add initiators whose effective permission
										// differs from the default
										String iniEfP = XMLUtils.getElementValue(iniEfPerm);
										// For example, with default "ro", an initiator with
										// effective "rw" gets rows, while one with effective "ro"
										// is skipped.
										if (!volDefPerm.equals(iniEfP)) {
											addInitiatorToAccessMatrix(theList, hiniIniGs,
													lun, volsliceName, vgName, volDefPerm, lunMapIndex,
													ini, iniEfP);
										}
						}
					}
				}
			}
			return theList;
		}

		/**
		 * Adds one row for each lunGroup that lists the initiator's WWN; an initiator in no group
		 * adds nothing. The group permission is the first perm under the group whose index
		 * attribute equals the lunMap index. For lunMap index "3" and perms with index "1" and
		 * "3", the second is taken. It stays null when none matches.
		 */
		private void addInitiatorToAccessMatrix(Vector theList, Hashtable hiniIniGs, String lun, String volsliceName, String vgName, String volDefPerm, String lunMapIndex, Element ini, String iniEfP) {
			// find out what groups the initiator belongs to
			// all of these groups should appear in the access matrix as long
			// as they have an effective permission that differs from the default
			Element iniWWN = (Element)ini.getElementsByTagName("wwn").item(0);
			String iniName = XMLUtils.getElementValue(iniWWN);
			List groups = (List) hiniIniGs.get(iniName);
			if (groups != null) {
				Iterator it = groups.iterator();
				while (it.hasNext()) {
					Element ig = (Element)it.next();
					NodeList perms = ig.getElementsByTagName("perm");
					String groupPerm = null;
					// The loop ends at the first perm whose index matches, because groupPerm is
					// then no longer null.
					for (int k = 0; k < perms.getLength() && groupPerm == null; k++) {
						Element perm = (Element)perms.item(k);
						String permInd = perm.getAttribute("index");
						if (lunMapIndex.equals(permInd)) {
							groupPerm = XMLUtils.getElementValue(perm);
						}
					}
					AccessMatrixWrapper am = new AccessMatrixWrapper();
					am.setVolumeName(volsliceName);
					am.setLunNumber(lun);
					am.setVolGroupName(vgName);
					am.setVolumeDefPerm(volDefPerm);
					am.setEffectivePermission(iniEfP);
					am.setIniWWN(iniName);
					am.setIniGroupName(ig.getAttribute("name"));
					am.setGroupPermission(groupPerm);
					addSortedAMW(theList, am);
				}
			}
		}

		/**
		 * Maps each volGroupMemberLUN text to the name of its parent element. That parent is cast
		 * to Element and assumed to be the volGroup. When a LUN appears under two groups, the
		 * later one in document order wins.
		 */
		private Hashtable createHashOfVolumeGroups(Element root) throws Exception {
			Hashtable hvgs = new Hashtable();
			NodeList volGroupMemberLuns = root.getElementsByTagName("volGroupMemberLUN");
			if (volGroupMemberLuns != null) {
				for (int i = 0; i < volGroupMemberLuns.getLength(); i++) {
					Element volGroupMemberLun = (Element)volGroupMemberLuns.item(i);
					String lun = XMLUtils.getElementValue(volGroupMemberLun);
					Element volGroup = (Element) volGroupMemberLun.getParentNode();
					String vgName = volGroup.getAttribute("name");
					hvgs.put(lun, vgName);
				}
			}
			return hvgs;
		}

		/**
		 * When two lunMap elements share an id, the later one in document order replaces the
		 * earlier.
		 */
		private Hashtable createHashOfLunMaps(Element root) throws Exception {
			Hashtable hlm = new Hashtable();
			NodeList lunMaps = root.getElementsByTagName("lunMap");
			if (lunMaps != null) {
				for (int i = 0; i < lunMaps.getLength(); i++) {
					Element lunMap = (Element)lunMaps.item(i);
					String lun = lunMap.getAttribute("id");
					hlm.put(lun, lunMap);
				}
			}
			return hlm;
		}
		
		/**
		 * Builds a map from each wwn text found anywhere under a lunGroup to the list of lunGroup
		 * elements containing it. A group that lists the same WWN twice appears twice in that
		 * WWN's list, and so yields two rows.
		 */
		private Hashtable createHashOfIniIniGs(Element root) throws Exception {
			Hashtable hiniIniGs = new Hashtable();
			NodeList iniGs = root.getElementsByTagName("lunGroup");
			if (iniGs != null) {
				for (int i = 0; i < iniGs.getLength(); i++) {
					Element iniG = (Element)iniGs.item(i);
					NodeList inis = iniG.getElementsByTagName("wwn");
					if (inis != null) {
						for (int j = 0; j < inis.getLength(); j++) {	
							Element ini = (Element)inis.item(j);
							String iniWWN = XMLUtils.getElementValue(ini);
							List groups = (List) hiniIniGs.get(iniWWN);
							if (groups == null) {
								groups = new ArrayList();
							}
							groups.add(iniG);
							// Put on every pass stores a list created on first sight; re-putting
							// an existing list changes nothing.
							hiniIniGs.put(iniWWN, groups);
						}
					}
				}
			}
			return hiniIniGs;
		}

		/**
		 * Reads the stylesheet output: each volSlice carries default and volGroupName elements,
		 * plus initiator children holding wwn, effective and group elements. Rows are added for
		 * each group of each initiator whose effective permission is not "none". This test differs
		 * from the raw route, which compares against the volume default.
		 */
		private Vector buildListFromDoc(Element root) throws Exception
		{
			Vector theList = new Vector();
				
			List volslices = XMLUtils.listNamedChildElements(root, "volSlice");
			// go through the volume slices
			for (int i = 0; i < volslices.size(); i++) {
				Element volslice = (Element) volslices.get(i);
				//find first child element that has name 'default'
				Element defaultPerm = XMLUtils.findElement(volslice, "default");
				Element vgName = XMLUtils.findElement(volslice, "volGroupName");
				// add the entry for the default user
				AccessMatrixWrapper defam = new AccessMatrixWrapper();
				defam.setVolumeName(volslice.getAttribute("name"));
				defam.setLunNumber(volslice.getAttribute("id"));
				defam.setVolGroupName(XMLUtils.getElementValue(vgName));
				defam.setVolumeDefPerm(XMLUtils.getElementValue(defaultPerm));
				defam.setEffectivePermission(XMLUtils.getElementValue(defaultPerm));
				defam.setIniWWN("default");
				addSortedAMW(theList, defam);
				List initiators = XMLUtils.listNamedChildElements(volslice, "initiator");
				Trace.verbose(this, "defam", 
				"FOR VOLUME:" + volslice.getAttribute("name") + " GOT a LIST OF INITIATORS OF SIZE:" + initiators.size());
				for (int j = 0; j < initiators.size(); j++) {
						Element initiator = (Element) initiators.get(j);
						Element wwn = XMLUtils.findElement(initiator, "wwn");
						Element effectivePerm = XMLUtils.findElement(initiator, "effective");
						Trace.verbose(this, "generateFromDoc", 
								"Initiator PERMISSION:" + XMLUtils.getElementValue(effectivePerm));
						// skip initiators without an effective permission
								if (!XMLUtils.getElementValue(effectivePerm).equals("none")) {
								List groups = XMLUtils.listNamedChildElements(initiator, "group");
								for (int k = 0; k < groups.size(); k++) {
									Element group = (Element) groups.get(k);
									Element groupPerm = XMLUtils.findElement(group, "perm");
									AccessMatrixWrapper am = new AccessMatrixWrapper();
									am.setVolumeName(volslice.getAttribute("name"));
									am.setLunNumber(volslice.getAttribute("id"));
									am.setVolGroupName(XMLUtils.getElementValue(vgName));
									am.setVolumeDefPerm(XMLUtils.getElementValue(defaultPerm));
									am.setEffectivePermission(XMLUtils.getElementValue(effectivePerm));
									am.setIniWWN(XMLUtils.getElementValue(wwn));
									am.setIniGroupName(group.getAttribute("name"));
									am.setGroupPermission(XMLUtils.getElementValue(groupPerm));
									Trace.verbose(this, "am", am.toString());
									addSortedAMW(theList, am);
								}
							}
				}
			}
			return theList;
		}

		/**
		 * Insertion sort by volume name, using case-sensitive String order, then by WWN within a
		 * volume. A "default" row goes before every existing row of its volume. A non-default row
		 * goes after any default row and before the first row with a WWN greater than or equal to
		 * its own. Each insert scans the list, so building n rows takes up to n²/2 comparisons.
		 */
		private void addSortedAMW(Vector theList, AccessMatrixWrapper am) {
			boolean inserted = false;
			for (int l = 0; l < theList.size(); l++) {
				AccessMatrixWrapper next = (AccessMatrixWrapper)theList.get(l);
				int vncomp = am.getVolumeName().compareTo(next.getVolumeName());
				if (vncomp < 0) {
					theList.insertElementAt(am, l);
					inserted = true;
					break;
				} else if (vncomp == 0) {
					// Example: with [A/default, A/w2], inserting A/w1 passes index 0 because that
					// row is the default. It then stops at index 1, since "w1" <= "w2", giving
					// [A/default, A/w1, A/w2].
					if (am.getIniWWN().equals("default")) {
						theList.insertElementAt(am, l);
						inserted = true;
						break;
					} else if (!next.getIniWWN().equals("default")) {
						if (am.getIniWWN().compareTo(next.getIniWWN()) <= 0) {
							theList.insertElementAt(am, l);
							inserted = true;
							break;
						}
					}
				}
			}
			// Appended when no later row was found, for example a new greatest volume name or the
			// highest WWN of the last volume.
			if (!inserted) {
				theList.add(am);
			}
		}

	}
