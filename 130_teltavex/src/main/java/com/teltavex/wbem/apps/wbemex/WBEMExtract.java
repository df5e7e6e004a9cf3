package com.teltavex.wbem.apps.wbemex;

import com.teltavex.utilities.Resources;
import com.teltavex.wbem.apps.common.WSICommandLine;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMQualifierType;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

public class WBEMExtract {

	private WSICommandLine cli = null;
	private Resources res =
		new Resources("com.teltavex.wbem.apps.wbemex.wbemextract");
	/**
	 * Instances of this class supply the namespace list, each through its NAME property.
	 */
	private static final String CIM_NS  = "CIM_Namespace";
	private static final String NAME    = "NAME";

	public WBEMExtract(String[] args) {
		cli  = new WSICommandLine(res.loadString("PROG_NAME"));

		String avo[] = {"d", "h", "o", "p", "q", "s", "u", "v"};
		cli.setOptions(avo);
		cli.addExample(res.loadString("EXAMPLE1"));
		cli.addExample(res.loadString("EXAMPLE2"));
		cli.parse(args);
		runExtract();
	}

	private void runExtract() {
		CIMClient cc = null;
		BufferedWriter br = null;
		boolean failed = false;
		try {
			boolean quiet = cli.isOptionSelected("q");

			if(!quiet)
				System.out.println(res.loadString("MSG_CON") + cli.getOptionValue("s"));

			CIMNameSpace ns = new CIMNameSpace( cli.getOptionValue("s") );
			UserPrincipal p = new UserPrincipal( cli.getOptionValue("u") );
			PasswordCredential pc =
				new PasswordCredential( cli.getOptionValue("p") );
			cc = new CIMClient(ns, p, pc);

			// iterate over all the namespaces
			String[] namespaces = getNamespaces(cc);
			// With no namespaces the loop does nothing, so no files are written but the done
			// message still prints.
			if ( namespaces.length == 0 ) {
				// no namespace found
			}
			for ( int n = 0; n < namespaces.length; n++ ) {

				if(!quiet)
					System.out.println(res.loadString("MSG_NS") + namespaces[n]);

				// ----- schema file -----------------------------

				// turn both forward and back slashes into underscores
				String ofile = namespaces[n].replaceAll("/", "_").replace('\\', '_');
				// namespaces may start with a slash
				if (ofile.startsWith("_")) {
					// Only one underscore is removed, so "//x" ends up as "_x".
					ofile = ofile.substring(1);
				}
				// With o set to "out" this gives "out/root_cimv2_schema.mof" on a system whose
				// separator is "/".
				String fn = cli.getOptionValue("o") + File.separator + ofile + "_schema.mof";

				File f = new File(fn);
				// mkdirs creates the parent directories but also an empty directory at the file's
				// own path; the delete removes that directory, or an older file from a previous
				// run, so FileWriter can create the file. A non-empty directory at that path
				// cannot be deleted and makes FileWriter throw.
				f.mkdirs();
				if (f.exists()) {
					f.delete();
				}

				// ----- write schema file -----------------------------

				br = new BufferedWriter(new FileWriter(fn, true));
				br.write( res.loadString("GENERATED_COMMENT") );
				br.newLine();
				br.newLine();
				br.write( "#pragma namespace(\"" + namespaces[n] + "\")" );
				br.newLine();
				br.newLine();
				// Include names carry no directory, matching the bare file names written into the
				// same output directory below.
				br.write( "#pragma include(\"" + ofile + "_qualifiers.mof\")" );
				br.newLine();
				br.write( "#pragma include(\"" + ofile + "_classes.mof\")" );
				br.newLine();
				br.write( "#pragma include(\"" + ofile + "_instances.mof\")" );
				br.newLine();
				br.newLine();
				br.flush();
				br.close();

				// ----- qualifier file -----------------------------
				if(!quiet){System.out.println(res.loadString("MSG_QT"));}

				fn = cli.getOptionValue("o") + File.separator + ofile + "_qualifiers.mof";

				f = new File(fn);
				f.mkdirs();
				if (f.exists()) {
					f.delete();
				}

				br = new BufferedWriter(new FileWriter(fn, true));
				br.write( res.loadString("GENERATED_COMMENT") );
				br.newLine();
				br.newLine();
				CIMQualifierType[] quals = getQualifierTypes(cc, namespaces[n]);

				for ( int q = 0; q < quals.length; q++ ) {
					br.write( quals[q].toMOF() );
					br.newLine();
					br.newLine();
				}
				br.flush();
				br.close();

				// ----- class file -----------------------------
				// This sorts all of the classes into their respective arrays
				ArrayList cnames = new ArrayList();
				// ind and assocs hold the fetched CIMClass objects for later writing, while cnames
				// and assocnames hold only paths, used for the instance export.
				ArrayList ind = new ArrayList();
				ArrayList assocnames = new ArrayList();
				ArrayList assocs = new ArrayList();

				if(!quiet){System.out.println(res.loadString("MSG_CC"));}
				fn = cli.getOptionValue("o") + File.separator + ofile + "_classes.mof";

				f = new File(fn);
				f.mkdirs();
				if (f.exists()) {
					f.delete();
				}

				br = new BufferedWriter(new FileWriter(fn, true));
				br.write( res.loadString("GENERATED_COMMENT") );
				br.newLine();
				br.newLine();
				CIMObjectPath[] classes = getClassNames(cc, namespaces[n]);
				for( int c = 0; c < classes.length; c++ ) {
					CIMClass cc1 = cc.getClass(classes[c] ,true ,true ,true, (String[]) null);
					// Indication is tested first, so a class that carries both qualifiers is
					// treated as an indication and none of its instances are exported.
					if (cc1.getQualifier("Indication") != null) {
						ind.add(cc1);
					}
					else if (cc1.getQualifier("Association") != null) {
						assocs.add(cc1);
						assocnames.add(classes[c]);
					}
					else {
						cnames.add(classes[c]);
						br.write( cc1.toMOF() );
						br.newLine();
						br.newLine();
					}
				}

				// Associations and indications are written after the other classes,
				// so the original order of the classes is not respected
				for ( int x = 0; x < assocs.size(); x++ ) {
					br.write( ((CIMClass)assocs.get(x)).toMOF() );
					br.newLine();
					br.newLine();
				}
				for ( int x = 0; x < ind.size(); x++ ) {
				br.write( ((CIMClass)ind.get(x)).toMOF() );
				br.newLine();
				br.newLine();
				}
				br.newLine();
				br.flush();
				br.close();

				// ----- instance file -----------------------------

				fn = cli.getOptionValue("o") + File.separator + ofile + "_instances.mof";

				f = new File(fn);
				f.mkdirs();
				if (f.exists()) {
					f.delete();
				}

				br = new BufferedWriter(new FileWriter(fn, true));
				br.write( res.loadString("GENERATED_COMMENT") );
				br.newLine();
				br.newLine();

				if(!quiet){System.out.println(res.loadString("MSG_CI"));}

				// get all of the instances of the "normal" classes
				CIMInstance[] instances =
					getAllInstances( cc, namespaces[n],
						(CIMObjectPath[])cnames.toArray(
							new CIMObjectPath[ cnames.size() ]
						)
					);

				for( int i = 0; i < instances.length; i++ ) {
					br.write( instances[i].toMOF() );
					br.newLine();
					br.newLine();
				}

				// get all of the instances of the "assoc" classes
				CIMInstance[] associnstances =
					getAllInstances( cc, namespaces[n],
						(CIMObjectPath[])assocnames.toArray(
							new CIMObjectPath[ assocnames.size() ]
						)
					);

				for( int i = 0; i < associnstances.length; i++ ) {
					br.write( associnstances[i].toMOF() );
					br.newLine();
					br.newLine();
				}
				br.flush();
				br.close();
	        }

		}
		catch (Exception e) {
			// Any failure stops the whole run, leaving the current namespace's files partly
			// written, yet the done message is still printed; the process then ends with status 1.
			e.printStackTrace();
			failed = true;
		}
		finally {
			// The writer may already be closed by the loop; closing a BufferedWriter again has no
			// effect.
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (cc != null) {
				try {
					cc.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		System.out.println(res.loadString("MSG_DN"));
		if (failed) {
			System.exit(1);
		}
	}

	/**
	 * Collects the NAME value of each CIM_Namespace instance, skipping instances without that
	 * property or with a null value, and prefixes "/" where missing, so "root/cimv2" becomes
	 * "/root/cimv2". The value is cast to String.
	 */
	private String[] getNamespaces(CIMClient cc) throws CIMException {
		ArrayList alNS = new ArrayList();
		String sNS;
		CIMValue cv;

		Enumeration e =
			cc.enumerateInstances(new CIMObjectPath(CIM_NS));
		while( e.hasMoreElements() ) {
			CIMInstance ci = (CIMInstance) e.nextElement();
			CIMProperty cp = ci.getProperty(NAME);
			if ( cp != null ) {
				cv = cp.getValue();
				if( cv != null ) {
					sNS = (String) cv.getValue();
					if( !sNS.startsWith("/") ) {
						sNS = "/" + sNS;
					}
					alNS.add(sNS);
				}
			}
		}
		return (String[]) alNS.toArray(new String[alNS.size()]);
	}

	private CIMQualifierType[] getQualifierTypes(CIMClient cc, String ns) throws CIMException {
		ArrayList qualTypes = new ArrayList();

		// An empty class name with the namespace set makes the path address the namespace itself.
		Enumeration e = cc.enumQualifierTypes( new CIMObjectPath("", ns) );

		while( e.hasMoreElements() ) {
			qualTypes.add( e.nextElement() );
		}
		return (CIMQualifierType[]) qualTypes.toArray( new CIMQualifierType[qualTypes.size()] );
	}

	private CIMObjectPath[] getClassNames(CIMClient cc, String ns) throws CIMException {
		ArrayList classNames = new ArrayList();

		Enumeration e =
			cc.enumerateClassNames( new CIMObjectPath("", ns), true);

		while( e.hasMoreElements() ) {
			CIMObjectPath cop = (CIMObjectPath) e.nextElement();
			// The namespace is set on each returned path so the later getClass and instance calls
			// address this namespace.
			cop.setNameSpace(ns);
			classNames.add(cop);
		}
		return (CIMObjectPath[]) classNames.toArray(new CIMObjectPath[classNames.size()]);
	}

	/**
	 * Keeps only instances whose class name equals cn exactly, case-sensitively. Enumerating a
	 * parent class can also return instances of its subclasses; those are dropped here and picked
	 * up when the subclass itself is visited, so each instance is written once, under its own
	 * class.
	 */
	private CIMInstance[] getInstances(
		CIMClient cc, String ns, String cn) throws CIMException
	{
		ArrayList alInstances = new ArrayList();
		Enumeration ci =
			cc.enumerateInstances(new CIMObjectPath(cn, ns),
								  true,
								  false,
								  false,
								  false,
								  (String[]) null);

		while( ci.hasMoreElements() ) {
			CIMInstance inst = (CIMInstance) ci.nextElement();
			if (inst.getClassName().equals(cn)) {
				alInstances.add(inst);
			}
		}
		return (CIMInstance[]) alInstances.toArray(new CIMInstance[alInstances.size()]);
	}

	/**
	 * Concatenates the instances of each class in the order of cops; an empty cops array yields an
	 * empty result, and any CIMException stops the whole collection.
	 */
	private CIMInstance[] getAllInstances
		(CIMClient cc, String ns, CIMObjectPath[] cops) throws CIMException {
		ArrayList instances = new ArrayList();

		for( int i = 0; i < cops.length; i++ ) {
			CIMInstance[] cis =
				getInstances( cc, ns, cops[i].getObjectName() );

			for( int j = 0; j < cis.length; j++ ) {
				instances.add(cis[j]);
			}
		}

		return (CIMInstance[]) instances.toArray(new CIMInstance[instances.size()]);
	}

	/**
	 * The constructor does all the work, so main only has to create the object.
	 */
	public static void main(String[] args) {
		WBEMExtract wbex = new WBEMExtract(args);
	}

}
