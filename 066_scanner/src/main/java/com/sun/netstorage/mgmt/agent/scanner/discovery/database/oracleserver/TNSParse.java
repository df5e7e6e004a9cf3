package com.sun.netstorage.mgmt.agent.scanner.discovery.database.oracleserver;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBPrvdUtility;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

public class TNSParse {
    private File tnsnamesora = null;
    private String filestr = "";
    private String aliasstr = "";
    private String eol = "";

    private final String spacerep = " ";
    private final String nullrep = "";
    private final char commchar = '#';
    /* Separator placed between complete connect strings */
    private final String strchar5 = "\u0005";

    private Vector vecDiscoveredDB = new Vector();

    protected static ESMTracer tracer =
	new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.discovery"
			+ ".database");

    private static final String F_TNSNAMES_ORA_IS_EMPTY
        = "F_TNSNAMES_ORA_IS_EMPTY";
    private static final String F_TNSNAMES_ORA_FILE_IS_NOT_READABLE
        = "F_TNSNAMES_ORA_FILE_IS_NOT_READABLE";
    private static final String F_TNSNAMES_ORA_FILE_DOES_NOT_EXIST
        = "F_TNSNAMES_ORA_FILE_DOES_NOT_EXIST";
    private static final String F_INVALID_TNSNAMES_ORA_FILE
        = "F_INVALID_TNSNAMES_ORA_FILE";
    public static final String F_MISSING_PARAMETER
        = "F_MISSING_PARAMETER";
    public static final String F_OBJECTPATH_GEN
        = "F_OBJECTPATH_GEN";

    /**
     * Function: TNSParse(String tnsnamesoraname)
     * Description: TNSParse class constructor
     */ 
    public TNSParse(String tnsnamesoraname) throws ESMException {
	this(new File(tnsnamesoraname));
    }

    public TNSParse(File tnsnamesoraname) throws ESMException {
	tnsnamesora = tnsnamesoraname;
	eol = getEndOfLine();
	/* Read and parse the tnsnames.ora file */
	tnsReadAndParseFile();
    }

    /**
     * Function: getStringList()
     * Description: Returns the parsed tnsnames.ora content
     */ 
    public String getStringList() throws ESMException {
	return filestr;
    }

    /**
     * Function: getAliasList()
     * Description: Returns the alias list
     */ 
    public String getAliasList() throws ESMException {
	return aliasstr;
    }

    /**
     * Function: close()
     * Description: Releases the parsed data and the file reference
     */ 
    public void close() throws ESMException {
	filestr = nullrep;
	aliasstr = nullrep;
	tnsnamesora = null;
    }

    /**
     * Function: getEndOfLine()
     * Description: Returns the end of line based on the os
     */ 
    private String getEndOfLine() throws ESMException {
	String os = new String(File.separator);
	String newline = "\r\n";

	if (os.compareTo("/") == 0) newline = "\n";

	return newline;
    }

    /**
     * Function: tnsReadAndParseFile()
     * Description: Reads the tnsnames.ora file and parses it.
     */ 
    private void tnsReadAndParseFile() throws ESMException {
	/* Check if the file is valid */
	tnsCheckFileValid();

	/* Read the file into a string */
	tnsReadFile();

	/* Remove all spaces in the tnsnames file */
	tnsRemoveAndReplace(spacerep, nullrep);

	/* Remove comment lines */
	tnsRemoveComments();

	/* Put each entry on a new line */
	tnsRemoveAndReplace(eol, eol);

	/* Fix the (description= line */
	tnsFixDescKeyword();

	/* Separate each complete connect string on a new line */
	tnsSeparateConnStrings();

	/* Remove end of lines */ 
	tnsRemoveAndReplace(eol, nullrep);

	/* Take out all non data lines in a connect string */
	tnsRemoveNonDataLines();

	/* Update the aliases with the correct info if there are multiple*/
	tnsCorrectMultipleAliases();
    }

    /**
     * Function: tnsCheckFileValid()
     * Description: Checks if the file is valid for parsing.
     */ 
    private void tnsCheckFileValid() throws ESMException {
	/* Check if the tnsnames is a file */

	String sabspath = tnsnamesora.getAbsolutePath();

	if (!tnsnamesora.isFile()) {
	    ESMResultWithArgs result =
            	new ESMResultWithArgs(F_TNSNAMES_ORA_FILE_DOES_NOT_EXIST);
            result.addArgument(sabspath,
                "Absolute path of the input tnsnames.ora file");
 
            throw new ESMException(result);
	}

	if (!tnsnamesora.canRead()) {
	    ESMResultWithArgs result =
            	new ESMResultWithArgs(F_TNSNAMES_ORA_FILE_IS_NOT_READABLE);
            result.addArgument(sabspath,
                "Absolute path of the input tnsnames.ora file");
 
            throw new ESMException(result);
	}

	if (tnsnamesora.length() == 0) {
	    ESMResultWithArgs result =
            	new ESMResultWithArgs(F_TNSNAMES_ORA_IS_EMPTY);
            result.addArgument(sabspath,
                "Absolute path of the input tnsnames.ora file");
 
            throw new ESMException(result);
	}
    }

    /**
     * Function: tnsReadFile()
     * Description: This method reads the file into a string
     */ 
    private void tnsReadFile() throws ESMException {
	try {
            /* Convert the file to a string */
            FileReader fr = new FileReader(tnsnamesora);
            long lengthoffile = tnsnamesora.length();
            int lengoffile = (int)lengthoffile;

            char[] chtnsnamesora = new char[lengoffile];
            int numread = 0;
            int n;
            while (numread < lengoffile &&
                   (n = fr.read(chtnsnamesora, numread,
                                lengoffile - numread)) != -1) {
                numread += n;
            }
            fr.close(); fr = null;

            String tmpfstr = new String(chtnsnamesora, 0, numread); 
            chtnsnamesora = null;

            /* Upper case the entire file */
            filestr = nullrep;
            filestr = tmpfstr.toUpperCase();
	    tmpfstr = nullrep;

            /* Check for proper file format here */
            tnsCheckFileFormat();
        } catch (IOException e) {
            throw new UnhandledException(e);
        }
    }

    /**
     * Function: tnsRemoveAndReplace(String rep, String repwith)
     * Description: This method replaces the string 'rep' with 'repwith'
     */ 
    private void tnsRemoveAndReplace(String rep, String repwith)
                throws ESMException {
 	String tmpfstr = new String(filestr);
	filestr = nullrep;

	/* Check if the delimiter is present */
	if (tmpfstr.indexOf(rep) != -1) {
            StringTokenizer st = new StringTokenizer(tmpfstr, rep);
            while (st.hasMoreTokens()) {
                String tmp = st.nextToken();
                filestr += tmp + repwith; 
            }
        }

        if (filestr.equalsIgnoreCase(nullrep)) {
            filestr = tmpfstr;
        }

        tmpfstr = nullrep;

        /* Check for proper file format here */
        tnsCheckFileFormat();
    }

    /**
     * Function: tnsRemoveComments()
     * Description: This method removes all comments from the string
     */ 
    private void tnsRemoveComments() throws ESMException {
	String tmpfstr = new String(filestr);
	filestr = nullrep;
	String tmp = new String();

        /* Check if a comment is present; ASCII value 35 = '#' */
        if (tmpfstr.indexOf(commchar) != -1) {
            /* Tokenize the string by separating tokens by new line */
            StringTokenizer st = new StringTokenizer(tmpfstr, eol);
            while (st.hasMoreTokens()) {
                /* Take each of the tokens one by one */
                tmp = (st.nextToken()).trim();
                if (tmp.length() == 0) continue;
                if (tmp.charAt(0) == commchar) {
                } else {
                    filestr = filestr + tmp + eol;
                }
            }
        }

        if (filestr.equalsIgnoreCase(nullrep)) {
            filestr = tmpfstr;
        }

	tmp = nullrep;
	tmpfstr = nullrep;

        /* Check for proper file format here */
        tnsCheckFileFormat();
    }

    /**
     * Function: tnsFixDescKeyword()
     * Description: This method puts the ((description= on the same line.
     */ 
    private void tnsFixDescKeyword() throws ESMException {
	String tmpfstr = new String(filestr);
	filestr = nullrep;

	int currentposition = 0;
	int next = 0;
        int lastposition = 0;

        if ((tmpfstr.indexOf("="+eol+"(DESCRIPTION")) != -1) {
            while (tmpfstr.indexOf("="+eol+"(DESCRIPTION", currentposition) != -1) {
                next = tmpfstr.indexOf("="+eol+"(DESCRIPTION", currentposition);
                filestr += tmpfstr.substring(currentposition,next + 1);
                currentposition = tmpfstr.indexOf("(", next);

                if (tmpfstr.indexOf("="+eol+"(DESCRIPTION",
                                        currentposition) == -1) {
              	    filestr += tmpfstr.substring(currentposition,
                                        tmpfstr.length());
                }
            }
        }

        if (filestr.equalsIgnoreCase(nullrep)) {
            filestr = tmpfstr;
        }

        /* Check for proper file format here */
        tnsCheckFileFormat();
    }

    /**
     * Function: tnsSeparateConnStrings()
     * Description: This method changes all complete connect strings so 
     * that they are on separate lines.
     */ 
    private void tnsSeparateConnStrings() throws ESMException {
	String tmpfstr = new String(filestr);
	filestr = nullrep;

	String tmp = new String();
	String substr = new String();

	int currentposition = 0;
	int next = 0;
        int count = 0;
	String strchar1 = "=(DESCRIPTION";
	int strlength1 = 20;
	boolean lastflag = false;

        if ((tmpfstr.indexOf(strchar1)) != -1) {
            while(true) {
                next = tmpfstr.indexOf(strchar1, 
                                (tmpfstr.indexOf(strchar1, 
                                        currentposition) + strlength1));
                if (next == -1) {
                    next = tmpfstr.length();
                    lastflag = true;
                } else {
                    String tmpdbgstr = tmpfstr.substring(0, next);
                    next = tmpdbgstr.lastIndexOf(")") + 1;
                    tmpdbgstr = nullrep;
                }

                substr = tmpfstr.substring(currentposition, next);
                tmp = substr + strchar5;

                filestr = filestr + tmp;

                tmp = nullrep;
                substr = nullrep; 

                if (lastflag) {
                    break;
                } else {
                    currentposition = next;
                }
            }
        }

        if (filestr.equalsIgnoreCase(nullrep)) {
            filestr = tmpfstr;
        }

        /* Check for proper file format here */
        tnsCheckFileFormat();
    }

    /**
     * Function: tnsRemoveNonDataLines()
     * Description: This method removes all non data lines in a complete
     * connect string.
     */ 
    private void tnsRemoveNonDataLines() throws ESMException {
	String tmpfstr = new String(filestr);
	filestr = nullrep;

	String constr = new String();
	int next = 0;
	int starttoken = next;
	int lastposition = 0;
	int currentposition = 0;
	int indexvalue = 0;
	int counter = 0;
	String strchar1 = "(CONNECT_DATA=";
	String strchar5 = "\u0005";
	String strtmp = "" ;

        if ((tmpfstr.indexOf("=(DESCRIPTION")) != -1) {
	    /* Get one connect string at a time */
            StringTokenizer st = new StringTokenizer(tmpfstr, strchar5);

            while (st.hasMoreTokens()) {
		counter = 0;
                constr = st.nextToken();
                starttoken = constr.lastIndexOf(strchar1);

                if (starttoken == -1) {
                    counter = constr.length();
                } else {
                    strtmp = "(SID=";
                    int tmpstr1 = constr.indexOf(strtmp, starttoken);

                    strtmp = "(SERVICE_NAME=";
                    int tmpstr2 = constr.indexOf(strtmp, starttoken);

                    strtmp = "(GLOBAL_NAME=";
                    int tmpstr3 = constr.indexOf(strtmp, starttoken);

                    strtmp = "(SOURCE_ROUTE=";
                    int tmpstr4 = constr.indexOf(strtmp, starttoken);

                    int tmpstrlast = tmpstr1;
                    tmpstrlast = Math.max(tmpstrlast, tmpstr2);
                    tmpstrlast = Math.max(tmpstrlast, tmpstr3);
                    tmpstrlast = Math.max(tmpstrlast, tmpstr4);

                    if ((tmpstrlast >= 1) &&
                    	(constr.indexOf(")", tmpstrlast) != -1)) {
                        counter = constr.indexOf(")", tmpstrlast) + 1;
			   
                        /* Keep the closing brackets that follow */
                        while (true) {
                            if (counter >= constr.length()) break;
                            if ((counter < constr.length()) &&
                                (constr.charAt(counter) == ')')) {
				counter = counter + 1;
                            } else {
                                break;
                            }
                        }

                    } else {
                        counter = constr.length();
                    }
                }
                
                filestr += constr.substring(0,counter) + strchar5;
	    }
        }

        if (filestr.equalsIgnoreCase(nullrep)) {
            filestr = tmpfstr;
        }

        /* Check for proper file format here */
        tnsCheckFileFormat();
    }

    /**
     * Function: tnsCorrectMultipleAliases()
     * Description: This method redirects all the multiple aliases of a single
     * connect string to their respective entries
     */ 
    private void tnsCorrectMultipleAliases() throws ESMException {
	String tmpfstr = new String(filestr);

	filestr = nullrep;
	String constr = new String();
	String alsstr = new String();
	String tnscstr = new String();
	String fixedstr = new String();
	String strchar2 = ",";
	String strchar3 = "=";
	String token = new String();

	int offset = 0;
	int lastposition = 0;
	int currentposition = 0;

        /* Get the entire data for each tnsnames entry separately */
        StringTokenizer st = new StringTokenizer(tmpfstr, strchar5);
        while (st.hasMoreTokens()) {
	    /* For each entry check if there is only one alias */
            constr = st.nextToken();
            currentposition = constr.indexOf(strchar3, lastposition);

            offset = constr.lastIndexOf(")") + 1;

            if (currentposition != -1) {
                tnscstr = constr.substring(currentposition, offset); 
                alsstr = constr.substring(0, currentposition);

                StringTokenizer at = new StringTokenizer(alsstr, strchar2); 
                while (at.hasMoreTokens()) {
                    token = at.nextToken();
                    fixedstr = token + tnscstr + strchar5;
                    filestr += fixedstr; 
                }
            }
 	}
        if (filestr.equalsIgnoreCase(nullrep)) {
            filestr = tmpfstr;
        }

	tmpfstr = nullrep;
	token = nullrep;

        /* Check for proper file format here */
        tnsCheckFileFormat();
    }

    /**
     * Function: tnsCheckFileFormat()
     * Description: This method checks for incorrect tnsnames.ora file formats
     */ 
    private void tnsCheckFileFormat() throws ESMException {
        if ((filestr.length() > 0) &&
           (filestr.indexOf("DESCRIPTION") == -1 ||
           filestr.indexOf("ADDRESS") == -1 ||
           filestr.indexOf("CONNECT_DATA") == -1)) {
            ESMResultWithArgs result =
                new ESMResultWithArgs(F_INVALID_TNSNAMES_ORA_FILE);
            result.addArgument(tnsnamesora.getAbsolutePath(),
                "Absolute path of the input tnsnames.ora file");
 
            throw new ESMException(result);
        }
    }

    /**
     * Function: createDiscoveredElem()
     * Description: This method creates OracleDiscoveredElement depending upon
     * the number of valid alias entries found in a tnsnames.ora file
     */ 
    private void createDiscoveredElem() throws ESMException {
	OracleDiscoveredElement elem = new OracleDiscoveredElement();

	String tmp = new String();
	String als = new String();
	String equalPort = new String("=");

	String fullyQHostname = new String("");
	String sid = new String("");
	String port = new String("");

	int counter = 0;

	StringTokenizer st = new StringTokenizer(filestr, strchar5);

	/* While there are tokens in the string filestr, process them */
	while (st.hasMoreTokens()) {
	    /* Take each token and store one token in tmp */
	    tmp = st.nextToken();

	    /* Extract the alias value */
	    if (tmp.indexOf(equalPort, 0) != -1) {
		als = tmp.substring(0, tmp.indexOf(equalPort,0));
		String host = extractElements(tmp, "(HOST=");
                port = extractElements(tmp, "(PORT=");

                sid = extractElements(tmp, "(SERVICE_NAME=");
		if (null == sid)
		    sid = extractElements(tmp, "(SID=");

		fullyQHostname = DBPrvdUtility.resolveName(host);

		elem.setAlias(als);
		elem.setHostName(host);
		elem.setPort(port);
		elem.setSID(sid);
		elem.setFullyQualifiedHostName(fullyQHostname);

		if (elem.isValid()) {
		    vecDiscoveredDB.addElement(elem);
		    counter++;
		}

		elem = new OracleDiscoveredElement();
            }
        }
	if (tracer.isLoggable(Level.FINE)) {
	    String exception_string = "Discovered " + counter +
                " Oracle Databases";
            ESMOMUtility.traceStatement(this, tracer,
                              exception_string,
                              Level.FINE);
	}
    }

    private String extractElements(String elemstr, String tosearch) {
	String returnvalue = null;

        /*  "(HOST=", ")"   "(PORT=", ")"    "(SERVICE_NAME=", ")" */
        int currentpos = -1;
        int lastend = -1;

        currentpos = elemstr.indexOf(tosearch, 0);
        lastend = elemstr.indexOf(")", currentpos);

        if ((currentpos != -1) && (lastend != -1)) {
            /* Fill in the returnvalue here */
            returnvalue = elemstr.substring(currentpos + tosearch.length(),
                      lastend);
	} 
        return returnvalue;
    }

    public Vector getDiscoveredElements() throws ESMException {
	vecDiscoveredDB = new Vector();
	createDiscoveredElem();
	return vecDiscoveredDB;
    }

}
