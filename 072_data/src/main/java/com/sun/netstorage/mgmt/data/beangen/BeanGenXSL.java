package com.sun.netstorage.mgmt.data.beangen;

/**
 * Class which handles generic XSL functions, such that main function is fairly
 * simple
 *
 */
public class BeanGenXSL {

    /**
     * Maps a CIM data type to the Java type name
     *
     * @param type - cimDataType
     */
    public static String getDataType(String type) {
        return getDataType(type, false);
    }

    /**
     * Maps a CIM data type to the Java type name
     *
     * @param type - cimDataType
     * @param array - "true" if the type is an array, received as a string
     */
    public static String getDataType(String type, String array) {
        // Boolean.valueOf is true only for "true" in any case; null or any other text means not an
        // array.
        return getDataType(type,Boolean.valueOf(array).booleanValue());
    }

    /**
     * Maps a CIM data type to the Java type name
     *
     * @param type - cimDataType
     * @param array - true if the type is an array
     */
    public static String getDataType(String type, boolean array) {
        String returnType = null;

        if ("uint8".equalsIgnoreCase(type)) {
            returnType = "Short";
        } else if ("sint8".equalsIgnoreCase(type)) {
            returnType = "Short";
        } else if ("uint16".equalsIgnoreCase(type)) {
            returnType = "Integer";
        } else if ("sint16".equalsIgnoreCase(type)) {
            returnType = "Integer";
        } else if ("uint32".equalsIgnoreCase(type)) {
            returnType = "Long";
        } else if ("sint32".equalsIgnoreCase(type)) {
            returnType = "Long";
        } else if ("uint64".equalsIgnoreCase(type)) {
            returnType = "BigInteger";
        } else if ("sint64".equalsIgnoreCase(type)) {
            returnType = "BigInteger";
        } else if ("real32".equalsIgnoreCase(type)) {
            returnType = "Float";
        } else if ("real64".equalsIgnoreCase(type)) {
            returnType = "Double";
        } else if ("string".equalsIgnoreCase(type)) {
            returnType = "String";
        } else if ("boolean".equalsIgnoreCase(type)) {
            returnType = "Boolean";
        } else if ("datetime".equalsIgnoreCase(type)) {
            returnType = "Date";
        } else if ("char16".equalsIgnoreCase(type)) {
            returnType = "Character";
        } else {
            // Unmapped CIM types yield "UNKNOWN", or "UNKNOWN[]" for arrays, so the generated
            // source will not compile against them.
            returnType = "UNKNOWN";
        }
        if (array) {
            returnType += "[]";
        }
        return returnType;
    } // getDataType(String, boolean)

    /**
     * Performs the XSL Upper function to capitalize the first
     * letter of a word.
     *
     * @param input - String to capitalize
     * @return String with the first letter capitalized
     */
    public static String capitalizeFirstLetter(String input) {
        // Grab the string, capitalize the first letter and return
        String output = null;

        // Only do this if the string is not null and has length
        if ((input != null) && (input.length() > 0)) {
            // A null or empty input leaves output null rather than an empty string.
            if(input.length()==1) {
                output=input.toUpperCase();
            }
            else {
                output =
                    input.substring(0,1).toUpperCase() + input.substring(1);
            }
        }
        return output;
    }

    /**
     * Takes a String and capitalizes it. Characters not valid in a Java
     * identifier are dropped, and - or + signs are replaced with an underbar.
     */
    public static String getCapitalizedValidString(String stringToValidate) {
        Character c;
        char ch;
        StringBuffer ret = new StringBuffer("");
        for (int i = 0; i < stringToValidate.length(); i++) {
            ch = stringToValidate.charAt(i);
            c = new Character(stringToValidate.charAt(i));
            // A '-' or '+' fails this test, so it is never appended twice; it only gets the
            // underbar below.
            if (Character.isJavaIdentifierPart(ch)) {
                ret.append(ch);
            }
            if (c.equals(new Character('-'))) {
               ret.append('_');
            } else if (c.equals(new Character('+'))) {
               ret.append('_');
            }
        }
        // Uppercasing happens after the filter, so "a-b" becomes "A_B".
        return ret.toString().toUpperCase();
    }

    /**
     * Grabs the string with - or + signs converted into _ and other
     * characters not valid in a Java identifier dropped
     *
     * @param stringToValidate - String to modify
     * @return Modified string with some underbars
     */
    public static String getValidString(String stringToValidate) {
        Character c;
        char ch;
        StringBuffer ret = new StringBuffer("");
        for (int i = 0; i < stringToValidate.length(); i++) {
            ch = stringToValidate.charAt(i);
            c = new Character(stringToValidate.charAt(i));
            if (Character.isJavaIdentifierPart(ch)) {
                ret.append(ch);
            }
            if (c.equals(new Character('-'))) {
               ret.append('_');
            } else if (c.equals(new Character('+'))) {
               ret.append('_');
            }
        }
        return ret.toString();
    }

    /**
     * Returns the fully qualified bean name with its first letter capitalized
     *
     * @param cimClassName the unqualified class name
     * @param packagePrefix the package prefix of the generated beans
     * @return full name with packagePrefix preceding the unqualified bean
     */
    public static String getQualifiedBeanName(String cimClassName,
        String packagePrefix) {
        // Remove the leading prefix up to the first underbar
        String className = cimClassName.substring(
                cimClassName.indexOf(UNDERBAR)+1);
        // A name with a single underbar that is not a CIM_ class keeps its prefix, so "XX_Disk"
        // stays "XX_Disk" while "CIM_Disk" becomes "Disk".
        if ((className.indexOf(UNDERBAR) == -1) &&
            !(cimClassName.startsWith("CIM_"))) {

            className = cimClassName;
        }

        className = capitalizeFirstLetter(className);

        String packageSuffix = null;
        try {
            // The package suffix is everything before the last underbar, lowercased with underbars
            // turned into dots, so "A_B_Disk" gives "a.b"; with no underbar lastIndexOf is -1 and
            // substring throws.
            packageSuffix = cimClassName.substring(0,
                cimClassName.lastIndexOf(UNDERBAR)).replace(
                UNDERBAR, DOT).toLowerCase();
        } catch (IndexOutOfBoundsException ioobe) {
            // No underbar in the name
            packageSuffix="domain";
        }

        // For "CIM_Disk" with prefix "p" this gives "p.cim.Disk"; for "Disk" it gives
        // "p.domain.Disk".
        return packagePrefix+DOT+packageSuffix+DOT+className;
    }

    /**
     * Returns the package name the bean will be generated in.
     *
     * @param cimClassName the unqualified class name
     * @param outputPackage the package of the generated beans
     * @return the package name
     */
    public static String getBeanPackage(String cimClassName,
        String outputPackage) {
        String qualified = getQualifiedBeanName(cimClassName,outputPackage);

        // Everything before the last dot is the package, so "p.cim.Disk" gives "p.cim".
        return qualified.substring(0, qualified.lastIndexOf(DOT));
    }

    /**
     * Returns the bean name
     *
     * @param cimClassName the unqualified class name
     * @return the bean name which is simple name of the cimClassName
     */
    public static String getBeanName(String cimClassName) {
        // The prefix only fills the package slot and is cut off again below, so any value without
        // a dot gives the same simple name.
        String qualified = getQualifiedBeanName(cimClassName,"dummy");

        return qualified.substring(qualified.lastIndexOf(DOT)+1);
    }

    private static final char DOT = '.';

    private static final char UNDERBAR = '_';

} // BeanGenXSL
