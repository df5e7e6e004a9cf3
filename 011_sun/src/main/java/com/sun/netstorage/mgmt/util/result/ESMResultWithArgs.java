package com.sun.netstorage.mgmt.util.result;

import java.util.Arrays;
import java.util.Locale;

/**
 * Holds additional information along with an ESMResult.  The additional information 
 * is used to allow for embedded arguments in resource bundles with format like
 * <code>Message in Resource:{0} {1} {2} .. {n}.</code>.  
 *
 * @see com.sun.netstorage.mgmt.util.result.ESMResult
 */
public class ESMResultWithArgs extends ESMResult {

    
    protected Object[] arguments;
    protected String[] argDescriptions;
    
    /**
     * Protected constructor for use by sub-class
     */ 
    protected ESMResultWithArgs() {
    }
    
    /**
     * Creates a status object from a common fully qualified resource key name
     *<pre>
     * "<Path Hierarchy>.<RootName>.key"
     * where &lt;RootName&gt; is usually similar to the proxy classname
     * </pre>
     *
     * @param fullyQualifiedName - the uniquely qualified name of the key value
     *                             in the resource bundle
     */
    public ESMResultWithArgs(String fullyQualifiedName) {
        super(fullyQualifiedName);
    }


    public ESMResultWithArgs(String resourceBundlePathIdentifier, String keyName)
    {
        super(resourceBundlePathIdentifier, keyName);
    }
    
    /**
     * Increase the default data array for the status code and
     * add an argument to be inserted at the parameter location in the String.
     *
     * The description is recommended and will be displayed in the
     * method getDebugMessage with the ID of the corresponding 0 - n
     * argument in the arg string
     *
     * @param value Object  data for insertion into the string parameter
     * @param description used in the debug message explaining the arg
     */
    //
    //@return indicates the which parameter this is associated with in
    //           the specified String argument. -1 means invalid
    //
    public int addArgument( Object value, String description )
    {
        if( value == null && description == null) {
            return -1;
        }
        if(  arguments == null ||
                arguments.length >= nArgs ) {
            Object tempArgs[]=new Object[nArgs + ARGARRAY_SIZE_INCREMENT ];
            String tempDescriptions[]=new String[nArgs + ARGARRAY_SIZE_INCREMENT ];
            for( int i=0;i<nArgs;i++ ) {
                tempArgs[i]=arguments[i];
                tempDescriptions[i]=argDescriptions[i];
            }
            arguments=tempArgs;
            argDescriptions=tempDescriptions;
        }
        if(description == null ) {
            description= "<unknown>";
        }
        arguments[nArgs] = value;
        argDescriptions[nArgs] = description;
        return nArgs++;
    }
    
    /**
     * Gets the Localized message from the resource bundle appending
     * the argument data to the output
     * @see com.sun.netstorage.mgmt.util.result.ESMResult
     * @return A string containing the message within the resource bundle
     *         combined with the argument information
     *
     */    
    public String getLocalizedMessage() {
        return getLocalizedMessage(Locale.getDefault(), getArgs(), getDescriptions());
    }

    /**
     * Get the specified locale's text.  
     * The treatment of the generated string is similar to getLocalizedMessage()
     * @return A string containing the message within the resource bundle
     *         combined with the argument information
     */    
    public String getLocalizedMessage(Locale locale) {
        return getLocalizedMessage(locale, getArgs(), getDescriptions());
    }
    
    /**
     * Returns the debugging information for the object
     * @return A string containing the message within the resource bundle
     *         combined with the argument information suitable for diagnostic
     *         logging
     */
    public String getDebugMessage( ) {
        return getDebugMessage( getArgs(), getDescriptions() );
    }

    
    public int getNumberOfArgs() {
        return nArgs;
    }

    
    public Object[] getArgs(){
        Object[] args = new Object[nArgs];
        if (nArgs > 0) {
            System.arraycopy(arguments, 0, args, 0, nArgs);
        }
        return args;
    }
    
    public String[] getDescriptions() {
        String[] desc = new String[nArgs];
        if (nArgs > 0) {
            System.arraycopy(argDescriptions, 0, desc, 0, nArgs);
        }
        return desc;
    }

    public boolean equals( Object other ) {
        if( other instanceof ESMResultWithArgs) {
            ESMResultWithArgs test =(ESMResultWithArgs)other;
            return super.equals( test ) &&
                    Arrays.equals( getArgs(), test.getArgs() ) &&
                    Arrays.equals( getDescriptions(), test.getDescriptions() );
        } else if ( other instanceof ESMResult) {
            return super.equals( (ESMResult)other );
        } else {
            return false;
        }
    }    
    
    public String getAlternateKey() {
        if(  nArgs == 0 ) {
            return null;
        }
        /* we include this status stream 'arg'
         * We place the method within this class because the subclass may
         * do additional stuff with the args and descriptions
         */
        return new StringBuffer().append(getKey()).append(ARGUMENT_KEY_SUFFIX).toString();
    }    
    
    private int nArgs=0;
    
    // by default, the arg array increments by 2 every time it gets resized
    private final static int ARGARRAY_SIZE_INCREMENT = 2;
    /*
     * This string is appended to the basicKey to provide the key to the bundle
     * that contains the message/status with arguments
     */
     private final static String ARGUMENT_KEY_SUFFIX=".ARG";
    
}
