package com.sun.netstorage.mgmt.esm.model.cim.secrets;

import java.io.File;

public abstract class AbstractCimomSecretsViaFile
    extends AbstractCimomSecrets
    implements CimomSecrets {

    //
    // SCCS "what(1)", vers, rev, and date.
    //
    private static final String SCCS_ID =
        "@(#)AbstractCimomSecretsViaFile.java 1.1  04/03/04 SMI";


    /**
     * The "dirname" specification for the secrets file is the user's
     * home directory, which other users cannot write.
     */
    public static final String DIRNAME_DEFAULT = System.getProperty("user.home");

    /**
     * The property name that is used to globally override the dirname
     * for the secrets file is {@value #DIRNAME_PROPERTY}.
     */
    public static final String DIRNAME_PROPERTY = "CimomSecrets.dirname";

    private static String ourDirnameDefault = null;

    public static String getDirnameDefault() {

        if (ourDirnameDefault == null) {
            ourDirnameDefault = System.getProperty(DIRNAME_PROPERTY, null);
            if (ourDirnameDefault != null
                    && ourDirnameDefault.startsWith("%")
                    && ourDirnameDefault.endsWith("%")) {
                // "%name%" refers to another system property
                ourDirnameDefault = System.getProperty(
                    ourDirnameDefault.substring(1,
                        ourDirnameDefault.length() - 1), null);
            }
            if (ourDirnameDefault == null) {
                ourDirnameDefault = DIRNAME_DEFAULT;
            }
        }

        return ourDirnameDefault;
    }


    /**
     * The "basename" specification for the secrets file is
     * {@value #BASENAME_DEFAULT}.
     */
    public static final String BASENAME_DEFAULT = ".cimom.secrets";

    /**
     * The property name that is used to override the basename for the
     * secrets file is {@value #BASENAME_PROPERTY}.
     */
    public static final String BASENAME_PROPERTY =
        "CimomSecrets.basename";

    private static String ourBasenameDefault = null;

    public static String getBasenameDefault() {

        return System.getProperty(BASENAME_PROPERTY, BASENAME_DEFAULT);
    }


    protected AbstractCimomSecretsViaFile(final String dirname,
            final String basename, final String suffix) {

        myDirname = dirname != null ? dirname : getDirnameDefault();
        myBasename = basename != null ? basename : getBasenameDefault();
        mySuffix = suffix;
    }

    protected AbstractCimomSecretsViaFile(final String filename) {

        this(null, null, null);
        myFilename = filename;
        myDirname = null;
    }


    //
    // Filename parts
    //

    /**
     * 'dirname' portion of the 'filename'
     */
    private String myDirname = null;

    public final String getDirname() {

        if (myDirname == null) {
            myDirname = getFile().getParent();
        }

        return myDirname;
    }

    /**
     * 'basename' portion of the 'filename'
     */
    private String myBasename = null;

    public final String getBasename() {

        if (myBasename == null) {
            myBasename = getFile().getParent();
        }

        return myBasename;
    }

    /**
     * filename 'suffix'
     */
    private String mySuffix = null;

    public final String getSuffix() {

        if (mySuffix == null) {
            String name = getFile().getName();
            String prefix = getBasename() + ".";
            if (name.startsWith(prefix)) {
                mySuffix = name.substring(prefix.length());
            }
        }

        return mySuffix;
    }

    /**
     * The full "filename" for the secrets store.  If not specified, it is a
     * function of 'dirname'/'basename'.'suffix'.
     */
    private String myFilename = null;

    public final String getFilename() {

        if (myFilename == null) {
            StringBuffer buffer = new StringBuffer();

            buffer.append(myDirname);
            buffer.append(File.separator);
            buffer.append(myBasename);
            if (mySuffix != null) {
                buffer.append('.').append(mySuffix);
            }

            myFilename = buffer.toString();
        }

        return myFilename;
    }

    private File myFile = null;

    protected final File getFile() {

        if (myFile == null) {
            myFile = new File(getFilename());
        }

        return myFile;
    }


    //
    // Methods
    //

    public final boolean exists() {

        return getFile().exists() && getFile().canRead();
    }


    public String toString() {

        return getFile().getAbsolutePath();
    }


}
