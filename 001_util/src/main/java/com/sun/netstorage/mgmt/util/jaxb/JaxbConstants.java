package com.sun.netstorage.mgmt.util.jaxb;

/*
 * Package names of the JAXB generated classes.
 */
public class JaxbConstants {
    /**
     * Define the package name of the generated java classes for unmarshalling the
     * Common Information Model Version 2.1 beans.
     */
    public static final String ESM_JAXB_CIMV21_GENERATED_CLASSES_PACKAGE =
	 "com.sun.netstorage.mgmt.util.jaxb.cimv21";

    /**
     * Define the package name of the generated java classes for unmarshalling the
     * metadata module supporting classes.
     */
    public static final String ESM_JAXB_METADATA_GENERATED_CLASSES_PACKAGE =
	"com.sun.netstorage.mgmt.data.metadata";

    /**
     * Define the package name of the generated java classes for unmarshalling the
     * translator classes.
     */
    public static final String ESM_JAXB_TRANSLATOR_GENERATED_CLASSES_PACKAGE =
	"com.sun.netstorage.mgmt.util.jaxb.translator";
}
