package com.sun.netstorage.dsp.mgmt.se6920.utils;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.dsp.mgmt.se6920.SunStorEdge_DSPProvider;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMDataType;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.client.CIMOMHandle;

/**
 * Provides various utility functions to be used by the rest of the DSP.
 *
 */
public class DspUtil {


    /**
     * The main CLASSNAME  - used for debugging.
     */
    public static final String CLASSNAME = "DspUtil";
    public static final int ONE_SECOND = 1000;
    public static final int THIRTY_SECONDS = 30000;
    public static final int ONE_MINUTE = 60000;
    public static final int DSP_RETURNCODE_BASE = 20000;
    public static final int CIM_RETURNCODE_BASE = 32768;
    public static final String ON_STRING = "on";
    public static final String OFF_STRING = "off";

    // Bitmap constants.
    //Defines the size in bytes of interleaving distance between regions
    // based on page offset.
    private static final int    BITMAP_CHUNK_SIZE =   65536; //NOI18N
    // Number of volume bytes tracked per bitmap page.
    private static final int    BITMAP_BYTES_PER_PAGE = 4096; //NOI18N
    // Number of blocks used to hold one stripe of bitmap.
    private static final int    BITMAP_BLOCKS_PER_STRIPE =    18; //NOI18N
    // Number of bitmap header blocks
    private static final int    BITMAP_HEADER_BLOCKS = 1; //NOI18N
    // Size of bitmap block in bytes.
    private static final int    BITMAP_BLOCK_SIZE =    512; //NOI18N
    // Bitmap size in bytes (1 megabyte).
    private static final int    BITMAP_1M_SIZE =       1048576; //NOI18N
    // Minimum bitmap size in bytes (2 megabyte).
    private static final int    BITMAP_2M_SIZE =       BITMAP_1M_SIZE * 2;
    // Bitmap size in bytes (8 megabyte).
    private static final int    BITMAP_8M_SIZE =       BITMAP_1M_SIZE * 8;

    static final BigInteger bitmapChunkSize = new BigInteger("65536"); //NOI18N
    static final BigInteger bitmapBytesPerPage = new BigInteger("4096"); //NOI18N
    static final BigInteger bitmapBlocksPerStripe = new BigInteger("18"); //NOI18N
    static final BigInteger bitmapHeaderBlocks = new BigInteger("1"); //NOI18N
    static final BigInteger bitmapBlockSize = new BigInteger("512"); //NOI18N
    static final BigInteger minBitmapSize = new BigInteger("2097152"); //NOI18N

    private static final int BITMAP_BITS_PER_VOLUME_CHUNK = 17;

    private static final int BITS_PER_BYTE = 8;

    //Size in bytes of one disk block
    private static final int ONE_DISK_BLOCK_IN_BYTES = 512;

    private static final String sccs_id = "@(#)DspUtil.java   1.18   05/06/08   SMI"; //NOI18N

    /**
     * Cached class reference used for tracing.
     */
    static Class dspUtilClass;

    // ----------------------------- methods ------------------------------
    /**
     * Removes the quotes from a quoted string.
     *
     * @param input A quoted (escaped) string.
     * @return The same string without the surrounding quotes.
     */
    public static String unquote(String input) {
        // Quoted strings are enclosed with one set of double-quotes
        if (input.startsWith("\"") && input.endsWith("\"") )
        {
           return input.substring(1, input.length()-1);
        }

        return input;

    }

    /**
     * Removes the escaped quotes from a quoted escaped string.
     *
     * @param input A quoted escaped string.
     * @return The same string without the surrounding escaped quotes.
     */
    public static String unquoteEscaped(String input) {
        // Quoted escaped strings are enclosed with one set of
        // backslashed double-quotes (\")
        if (input.startsWith("\\\"") && input.endsWith("\\\"") )
        {
           return input.substring(2, input.length()-2);
        }

        return input;

    }

    /**
     * Maps a CIM boolean value to a on/off string.
     * @param input CIM boolean value to be mapped
     * @return "on" if true, "off" if false
     */
    public static String mapBooleanToOnOff(Boolean input) {
        return mapBooleanToOnOff(input.booleanValue());
    }

    /**
     * Maps a boolean value to a on/off string.
     * @param input boolean value to be mapped
     * @return "on" if true, "off" if false
     */
    public static String mapBooleanToOnOff(boolean input) {
        if (input) {
            return new String(ON_STRING);
        } else {
            return new String(OFF_STRING);
        }
    }

    /**
     * Converts the string form of an object path into an instance of the
     * named class with the given key values set, and returns its path.
     *
     * @param   cHandle The CIMOM handle
     * @param   passedInNamespace Namespace in which to look for the object
     * @param   op  The representation of the COP in String form.
     * @return  An instance in the form of a COP that was derived from the
     *          string
     */
    public static CIMObjectPath stringToCOP(CIMOMHandle cHandle,
                                            String passedInNamespace,
                                            String op) {
        final String METHOD = "stringToCOP"; //NOI18N

        //
        //      getClass(cop, includeQualifiers, includeClassOrigin, deep,
        //          propertyList)
        //

        String namespace = "";      //NOI18N
        String classname = "";      //NOI18N
        String values = "";         //NOI18N
        int cnIndex = -1;
        int nsIndex = -1;

        // The class reference is resolved lazily on first trace call and cached in dspUtilClass,
        // so later calls skip the Class.forName lookup. Every trace call in this file repeats the
        // same pattern.
        Trace.info(dspUtilClass == null?
            dspUtilClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
            dspUtilClass,
            METHOD, "DspUtil.stringToCop  passedInNamespace = <"
            +passedInNamespace+">"); //NOI18N
        Trace.info(dspUtilClass == null?
            dspUtilClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
            dspUtilClass,
            METHOD, "DspUtil.stringToCop  input = <"+op+">"); //NOI18N

        // Remove the hostname  (example: //hostname/namespspacepath:obj.k=v)
        // so that the result would similar to that of
        // (example: /namespacepath:obj.k=v)
        if(op.startsWith("//")) { //NOI18N
            int start = op.indexOf("/", 2); //NOI18N
            op = op.substring(start);
            Trace.info(dspUtilClass == null?
                dspUtilClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
                dspUtilClass,
                METHOD, "Trimming hostname, new string: "+op); //NOI18N
        }

        // The first '.' normally ends the class name. A '.' right after a '/' belongs to the
        // namespace path, so the search moves on to the next dot.
        cnIndex = op.indexOf('.');
        if(cnIndex != -1 && op.charAt(cnIndex-1) == '/'){ //NOI18N
            cnIndex = op.indexOf('.', cnIndex+1);
        }
        if(cnIndex == -1){
            nsIndex = op.lastIndexOf(':', op.length());
        }else{
            // The namespace separator is taken as the last ':' before the class-name dot, so
            // colons inside key values are ignored. For /root/cimv2:Cls.Name="a:b" the namespace
            // is /root/cimv2, the class is Cls and the values are Name="a:b".
            nsIndex = op.lastIndexOf(':', cnIndex);
        }

        // If a ':' character existed, then everything up to it is the
        // namespace. Otherwise there is no namespace.
        if(nsIndex != -1){
            namespace = op.substring(0, nsIndex);
            // string without hostname now begins with a single
            // slash (/) + rest of namespace, if any (/path1/path2/...)
            if(namespace.equals(":")){ //NOI18N
                namespace = "";  //NOI18N
            }
            // A namespace still beginning with two slashes has a leading
            // segment that is dropped up to the next slash.
            if(namespace.startsWith("//")){ //NOI18N
                int idx = namespace.indexOf(47, 2);
                if(idx == -1){
                    namespace = "";  //NOI18N
                }else{
                    namespace = namespace.substring(idx + 1);
                }
            }
            // nsIndex is moved past the ':' so that it now marks where the class name starts.
            nsIndex++;
        }
        else{
            // op did not contain a namespace
            nsIndex = 0;
        }

        // A namespace passed in by the caller always replaces whatever was parsed from the string.
        // Recursive calls for reference keys pass the outer namespace this way.
        if(passedInNamespace != null){
            namespace = passedInNamespace;
        }

        Trace.info(dspUtilClass == null?
            dspUtilClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
            dspUtilClass,
            METHOD, "NAMESPACE: "+namespace); //NOI18N

        // Without a dot there are no key values, so the whole remainder is the class name and keys
        // stays empty.
        if(cnIndex != -1){
            classname = op.substring(nsIndex, cnIndex);
            values = op.substring(cnIndex + 1, op.length());
        }else{
            classname = op.substring(nsIndex, op.length());
        }
        Trace.info(dspUtilClass == null?
            dspUtilClass = classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
            dspUtilClass,
            METHOD, "CLASSNAME: "+classname); //NOI18N

        Vector keys = new Vector();
        if(values.length() != 0){
            String[] propertyList = parsePropertyList(values);
            for (int i = 0; i < propertyList.length; i++) {
                int eqIndex = propertyList[i].indexOf('=');
                if (eqIndex == -1) {
                    // Every comma-separated piece must contain '='. An empty piece produced by
                    // ",," or a leading comma is rejected here.
                    throw new IllegalArgumentException(
                        "Invalid property initialization " //NOI18N
                        +propertyList[i]
                        +" there is no '='."); //NOI18N
                }

                CIMProperty cp = new CIMProperty();

                cp.setName(propertyList[i].substring(0, eqIndex) );
                String value = propertyList[i].substring(eqIndex + 1);
                // if the input string is quoted then remove the quotes
                value = unquote(value);
                cp.setValue(new CIMValue(value));

                keys.addElement(cp);

            }
        }

        CIMObjectPath thePath = new CIMObjectPath(classname);
        if (namespace != null){
            thePath.setNameSpace(namespace);
        }
        CIMClass theClass = null;

        try{
            // The class definition is fetched so that each key can be converted to the type the
            // class declares. At this point the keys still hold plain strings.
            theClass = cHandle.getClass(thePath, false, true, true, null);
        }
        catch(CIMException ce){
                Trace.info(dspUtilClass == null?
                    dspUtilClass =
                        classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
                    dspUtilClass,
                    "stringToCOP",
                    "DspUtil.stringToCop  Error retrieving the class"); //NOI18N
                Trace.info(dspUtilClass == null?
                    dspUtilClass =
                        classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
                    dspUtilClass,
                    "DspUtil.stringToCop stack trace:",
                    ce);
                IllegalArgumentException iae = new IllegalArgumentException(
                    "Unable to retrieve the class " + classname); //NOI18N
                iae.initCause(ce);
                throw iae;
        }

        CIMInstance theInstance = theClass.newInstance();

        for(int j = 0; j < keys.size(); j++){
            CIMProperty curKey = (CIMProperty)keys.get(j);
            String val = (String)curKey.getValue().getValue();
            String key = curKey.getName();
            Trace.info(dspUtilClass == null?
                dspUtilClass =
                    classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                dspUtilClass,
                METHOD, "DspUtil.stringToCop  key = "+key); //NOI18N
            Trace.info(dspUtilClass == null?
                dspUtilClass =
                    classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                dspUtilClass,
                METHOD, "DspUtil.stringToCop  val = "+val); //NOI18N
            // Each key string is parsed into the property's declared CIM type. Types with no
            // matching case keep their default value and ignore the parsed string.
            CIMProperty nextProperty = theInstance.getProperty(key);
            if (nextProperty == null) {
                // a key the class does not have is skipped
                continue;
            }
            // Only CIMException is caught and logged, after which the loop goes on to the next
            // key. Number parsing errors from the wrapper constructors are not caught and leave
            // this method.
            try{
                switch(nextProperty.getType().getType()){
                    case 1 :
                        Byte realVal = new Byte(val);
                        CIMValue newVal =
                            new CIMValue(realVal, new CIMDataType(1));
                        nextProperty.setValue(newVal);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 3 :
                        Short realVal2 = new Short(val);
                        CIMValue newVal2 =
                            new CIMValue(realVal2, new CIMDataType(3));
                        nextProperty.setValue(newVal2);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 5 :
                        Integer realVal3 = new Integer(val);
                        CIMValue newVal3 =
                            new CIMValue(realVal3, new CIMDataType(5));
                        nextProperty.setValue(newVal3);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 7 :
                        Long realVal4 = new Long(val);
                        CIMValue newVal4 =
                            new CIMValue(realVal4, new CIMDataType(7));
                        nextProperty.setValue(newVal4);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 8:
                        CIMValue newVal5 =
                            new CIMValue(val, new CIMDataType(8));
                        nextProperty.setValue(newVal5);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 9:
                        Boolean realVal6 = Boolean.valueOf(val);
                        CIMValue newVal6 =
                            new CIMValue(realVal6, new CIMDataType(9));
                        nextProperty.setValue(newVal6);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 10:
                        Float realVal7 = new Float(val);
                        CIMValue newVal7 =
                            new CIMValue(realVal7, new CIMDataType(10));
                        nextProperty.setValue(newVal7);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 11:
                        Double realVal8 = new Double(val);
                        CIMValue newVal8 =
                            new CIMValue(realVal8, new CIMDataType(11));
                        nextProperty.setValue(newVal8);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 29:
                        Object realVal9 = val;
                        CIMValue newVal9 =
                            new CIMValue(realVal9, new CIMDataType(29));
                        nextProperty.setValue(newVal9);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 30:
                        // For this type the string from the path is discarded and the property is
                        // set to a null value.
                        CIMValue newVal10 = new CIMValue(null, new CIMDataType(30));
                        nextProperty.setValue(newVal10);
                        theInstance.updatePropertyValue(nextProperty);
                        break;

                    case 28:
                        // A reference-typed key holds another object path in string form. It is
                        // converted recursively in the same namespace.
                        CIMObjectPath realVal901 = stringToCOP(cHandle, namespace, val);
                        CIMValue newVal901 =
                            new CIMValue(realVal901,
                            new CIMDataType(28));
                        nextProperty.setValue(newVal901);
                        theInstance.updatePropertyValue(nextProperty);
                        break;
                    default:
                        break;
                    }
                }
                catch(CIMException ce){
                    Trace.error(dspUtilClass == null?
                        dspUtilClass =
                        classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                        dspUtilClass,
                        METHOD, "Set property operation failed."); //NOI18N
                    Trace.error(dspUtilClass == null?
                        dspUtilClass =
                        classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
                        dspUtilClass,
                        "DspUtil.stringToCop stack trace:", //NOI18N
                        ce);
                }
        }

        // The path comes from the populated instance, so the key values carry their typed forms
        // rather than the raw strings.
        return theInstance.getObjectPath();
    }//end stringToCop method



    /**
     * The DSP code is shifted by the DSP base, negated, and then offset by the CIM base. For
     * example, 5 becomes 5 + 20000 = 20005, then -20005, then -20005 + 32768 = 12763.
     */
    public static int mapDSPReturnCode(int dspReturnCode) {
        int returnCode = dspReturnCode + DSP_RETURNCODE_BASE;
        returnCode = -returnCode;
        returnCode += CIM_RETURNCODE_BASE;
        return returnCode;
    }


    /**
     * The input is split on '-' into four groups, which are joined and then split into
     * colon-separated byte pairs. For example, "2000aaaa-bbbbcccc-dddd-eeee" gives
     * "20:00:AA:AA:BB:BB:CC:CC:DD:DD:EE:EE". Fewer than four groups gives "N/A", and any groups
     * after the fourth are ignored.
     */
    public static String convertDspInternalWwnToStandardWwn(String dspWwn) {
        final String METHOD = "convertDspInternalWwnToStandardWwn"; //NOI18N
        String partOne = null;
        String partTwo = null;
        String partThree = null;
        String partFour = null;
        String badResultString = new String("N/A"); //NOI18N

        // Normalize to upper case.
        String tmpWwn = dspWwn.toUpperCase();
        try {
            StringTokenizer st = new StringTokenizer(tmpWwn, "-"); //NOI18N
            // Expects a DSP-internal WWN to be of length 4:  parts are
            // separated, of course, by a dash (-).
            if (st.hasMoreTokens()) {
                partOne = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                partTwo = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                partThree = st.nextToken();
            }
            if (st.hasMoreTokens()) {
                partFour = st.nextToken();
            }
        } catch (NoSuchElementException nse) {
            Trace.warn(dspUtilClass == null?
                dspUtilClass =
                classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                dspUtilClass,
                METHOD, " Improperly formatted internal DSP WWN: "+dspWwn); //NOI18N
            return badResultString;
        }

        if (partOne == null ||
            partTwo == null ||
            partThree == null ||
            partFour == null) {
            return badResultString;
        }

        // All four parts were found.
        return DspUtil.addColonsToWWN(new StringBuffer().
            append(partOne).append(partTwo).
            append(partThree).append(partFour).toString());

    }

    /**
     * The input must split on ':' into at least 16 pieces. Every four pieces form one
     * dash-separated group, as in "20:00:00:11:22:33:44:55:66:77:88:99:aa:bb:cc:dd" giving
     * "20000011-22334455-66778899-aabbccdd". Case is kept as given.
     */
    public static String convertStandardWwnToDspInternalWwn(String standardWwn) {

        final String METHOD = "convertStandardWwnToDspInternalWwn"; //NOI18N
        Trace.methodBegin(dspUtilClass == null?
            dspUtilClass =
                classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"):
            dspUtilClass,
            METHOD );

        String[] wwnPieces = standardWwn.split(":"); //NOI18N

        String partOne = new String();
        String partTwo = new String();
        String partThree = new String();
        String partFour = new String();
        String badResultString = new String("N/A"); //NOI18N

        // With fewer than 16 pieces the array index goes out of bounds, and the catch returns
        // "N/A". Any pieces after the sixteenth are ignored.
        try {
            // Expects standard WWN to be of length 16
            for (int i = 0; i < 4; i++) {
                partOne = new StringBuffer().
                    append(partOne).
                    append(wwnPieces[i]).toString();
            }
            for (int i = 4; i < 8; i++){
                partTwo = new StringBuffer().
                    append(partTwo).
                    append(wwnPieces[i]).toString();
            }
            for (int i = 8; i < 12; i++){
                partThree = new StringBuffer().
                    append(partThree).
                    append(wwnPieces[i]).toString();
            }
            for (int i = 12; i < 16; i++) {
                partFour = new StringBuffer().
                    append(partFour).
                    append(wwnPieces[i]).toString();
            }

            // Did not encounter any exceptions:
            return new StringBuffer().
                    append(partOne).append("-"). //NOI18N
                    append(partTwo).append("-"). //NOI18N
                    append(partThree).append("-"). //NOI18N
                    append(partFour).toString();
        } catch (Exception e) {
            Trace.error(dspUtilClass == null?
                dspUtilClass =
                classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                dspUtilClass, METHOD,
                "Issues converting standard wwn to DSP-internal wwn."); //NOI18N
            return badResultString;
        }
    }

    /**
     * A colon is placed before every character at an even index except the first one. For example,
     * "2000abcd" gives "20:00:ab:cd". An input of odd length ends with a single character, and an
     * empty input gives "".
     */
    public static String addColonsToWWN(String input) {
        final char COLON = ':'; //NOI18N
        StringBuffer outputBuffer = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            if ((i != 0) && (i % 2 == 0)) {
                outputBuffer.append(COLON).append(input.charAt(i));
            } else {
                outputBuffer.append(input.charAt(i));
            }
        }
        return outputBuffer.toString();
    }

    /**
     * A timestamp built from the unpadded calendar fields
     * year, month, day, "-", hour, minute, second, millisecond.
     */
    public static String timeStamp() {
        // The fields are not padded and Calendar.MONTH counts from zero, so the length of the
        // result varies and January shows as 0.
        GregorianCalendar cal = new GregorianCalendar();
        String ts = String.valueOf(cal.get(Calendar.YEAR)) +
            String.valueOf(cal.get(Calendar.MONTH))+
            String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) +
            "-" + //NOI18N
            String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) +
            String.valueOf(cal.get(Calendar.MINUTE)) +
            String.valueOf(cal.get(Calendar.SECOND)) +
            String.valueOf(cal.get(Calendar.MILLISECOND));
        return ts;
    }//end timeStamp method

    /**
     * Rebuilds the instance from its class definition in the se6x20
     * namespace, falling back to the original instance on failure.
     */
    public static CIMInstance decorateInstance(CIMInstance origInst){
        CIMInstance newInst = null;
        CIMClass newClass = null;
        try{
            CIMObjectPath tmp = new CIMObjectPath(origInst.getClassName()); //NOI18N
            tmp.setNameSpace("\\root\\se6x20\\"); //NOI18N
            // Each property of the original instance is copied onto a new instance of the class
            // definition fetched here. If fetching the class or copying the values fails, the
            // original instance is returned unchanged.
            newClass = SunStorEdge_DSPProvider.getCIMOMHandle().getClass(tmp, false, true, true, null);
        }
        catch(Exception e){
            Trace.error(dspUtilClass == null?
                dspUtilClass =
                classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                dspUtilClass,
                "DspUtil.decorate instances:  Exception retrieving the class", e); //NOI18N
        }

        if(newClass == null){
            newInst = origInst;
        }
        else{
            newInst = newClass.newInstance();
            try{
                // Any exception while copying is swallowed, and the original instance is returned
                // as it was, without a trace entry.
                newInst.updatePropertyValues(origInst.getProperties());
            }
            catch(Exception e){
                newInst = origInst;
            }
        }
        return newInst;

    }//end decorateInstance Method

    /**
     * Method used to compute the bitmap size for a volume of the
     * indicated size.
     *
     * @param volSize The size of the volume in bytes for which a
     * bitmap is needed.
     * @return The number of bytes a bitmap will occupy on a SE6920
     * BLKDEV for a volume of the indicated size.
     */
    public static BigInteger computeBitmapSize(BigInteger volSize) {
        final String METHOD = "computeBitmapSize"; //NOI18N
        Trace.methodBegin(dspUtilClass == null?
            dspUtilClass =
            classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
            dspUtilClass,
            METHOD);

        // The worked numbers run as follows. A 1 GiB volume has 1073741824 / 65536 = 16384 chunks,
        // which is 16384 / 4096 = 4 pages. That gives (4 * 18 + 1) * 512 = 37376 bytes, which is
        // raised to the 2 MB minimum.
        BigInteger bitmapSize = minBitmapSize;

        // The bitmap size is the larger of the minimum bitmap size and
        // (ceil(ceil(volsize / CHUNKSIZE) / BYTES/PAGE) * BLOCKS/STRIPE
        //  + bitmapHeaderBlocks) * bitmapBlockSize
        BigInteger[] volChunks = volSize.divideAndRemainder(bitmapChunkSize);
        // compareTo returns 1 when the remainder is positive, so any partial chunk is rounded up
        // to a whole one.
        if(1 == volChunks[1].compareTo(BigInteger.ZERO) ) {
            // If the division process left a non-zero remainder variable,
            // round up to the next integer value.
            volChunks[0] = volChunks[0].add(BigInteger.ONE);
        }
        BigInteger[] numPages = volChunks[0].divideAndRemainder(bitmapBytesPerPage);
        // A partial page of chunks is rounded up in the same way.
        if(1 == numPages[1].compareTo(BigInteger.ZERO) ) {
            // If the division process left a non-zero remainder variable,
            // round up to the next integer value.
            numPages[0] = numPages[0].add(BigInteger.ONE);
        }
        bitmapSize = numPages[0].multiply(bitmapBlocksPerStripe);
        bitmapSize = bitmapSize.add(bitmapHeaderBlocks);
        bitmapSize = bitmapSize.multiply(bitmapBlockSize);
        // No matter how small your volSize is, you will get a bitmap of
        // at least 2 MB.  Compare your computed  bitmap size with
        // the smallest possible and pick the bigger number.
        if(-1 == bitmapSize.compareTo(minBitmapSize)) {
            Trace.info(dspUtilClass == null?
                dspUtilClass =
                classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                dspUtilClass,
                METHOD,
                " Computed bitmap size of " //NOI18N
                + bitmapSize
                + " bytes for a volume size of " //NOI18N
                + volSize
                + " bytes was rounded up to " //NOI18N
                + minBitmapSize
                + " bytes"); //NOI18N
            bitmapSize = minBitmapSize;
        } else {
            // Computed bitmap size is at least the minimum.
            Trace.info(dspUtilClass == null?
                dspUtilClass =
                classForName("com.sun.netstorage.dsp.mgmt.se6920.utils.DspUtil"): //NOI18N
                dspUtilClass,
                METHOD,
                " Computed bitmap size of " //NOI18N
                + bitmapSize
                + " bytes for a volume size of " //NOI18N
                + volSize
                + " bytes"); //NOI18N
        }
        return bitmapSize;
    }

     /**
     * Parses a string of one or more properties initializers (key=value
     * pairs).  Each individual string piece is returned in the list.
     * Commas embedded between a double-quote pair are not dispatched
     * along with the individual property initializers.  Double-quotes
     * are returned as part of the string.
     */
    private static String[] parsePropertyList(String properties) {
        // Could have used a tokenizer here with comma (,) delimiter, but
        // did not in order to
        //  1) protect against embedded commas between quotes
        //  2) flag cases where there is no initializer between commas
        final List propertyList = new ArrayList();
        // Each '"' toggles inQuotes, so commas between a pair of quotes stay inside the current
        // piece. For example, a=1,b="x,y" gives the two pieces a=1 and b="x,y".
        boolean inQuotes = false;
        int lastComma = 0;
        final int length = properties.length();

        for (int i = 0; i < length; i++) {
            final char c = properties.charAt(i);
            if (c == '"') {
                inQuotes = !inQuotes;
            } else if (! inQuotes && (c == ',')) {
                propertyList.add(properties.substring(lastComma, i));
                lastComma = i + 1;
            }
        }

        // Cleanup and sanity checks
        if (inQuotes) {
            throw new IllegalArgumentException(
                "String literal is not properly closed by a double quote:" //NOI18N
                + properties);
        }
        // A trailing comma leaves nothing after the last separator and is rejected. Empty pieces
        // between commas are still collected here.
        if (lastComma >= length) {
            throw new IllegalArgumentException(
                "Found a comma, but there was now subsequent property and value: " //NOI18N
                + properties);
        }
        // The text after the last separator is always added, so input with no comma gives a single
        // piece.
        propertyList.add(properties.substring(lastComma));

        return (String[]) propertyList.toArray(new String[0]);
    }


    /**
     * Loads a class by name, rethrowing a failure as NoClassDefFoundError.
     */
    static Class classForName (String className) {
        try {
            // A missing class is rethrown as an Error, so callers that use this for trace
            // references do not have to handle a checked exception.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
