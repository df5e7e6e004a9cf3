package com.sun.netstorage.fm.storade.agent.catalog;

public class Catalog {
    public static interface Docs {
        public static final String IMPLEMENTATION = "implementation.xml";
        public static final String MODEL = "model.xml";
    }
    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
    public static String[] deviceTypes() {
        return new String[0];
    }
    public static String getCatalogDir(String type) {
        return new StringBuffer().
                append("/opt/SUNWstade/System/Catalog").
                append("/device").
                append("/").
                append(type).
                toString();
    }
    public static String getCommonDir(String type) {
        return new StringBuffer().
                append("/opt/SUNWstade/System/Catalog").
                append("/common").
                append("/").
                toString();
    }
}
