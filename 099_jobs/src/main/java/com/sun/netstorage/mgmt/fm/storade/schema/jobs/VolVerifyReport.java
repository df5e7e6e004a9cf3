package com.sun.netstorage.mgmt.fm.storade.schema.jobs;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.s074CC20570EC53F9FAFD64CD1D95D31D.TypeSystemHolder;

/**
 * The volume verification report of a jobs summary (its VOL_VERIFY_REPORT element).
 */
public interface VolVerifyReport extends XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("volverifyreportf9f7type");

    public static final class Factory
    {
        public static VolVerifyReport newInstance() {
          return (VolVerifyReport) XmlBeans.getContextTypeLoader().newInstance( VolVerifyReport.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
