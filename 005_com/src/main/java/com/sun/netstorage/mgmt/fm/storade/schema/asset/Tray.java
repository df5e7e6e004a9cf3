package com.sun.netstorage.mgmt.fm.storade.schema.asset;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;

import schema.system.sF9300C67FA54FA1FEB40BEC90AD106CD.TypeSystemHolder;

/**
 * A tray of a rack (the TRAY entries of Rack).
 */
public interface Tray extends XmlObject
{
    public static final SchemaType type = (SchemaType)
        TypeSystemHolder.typeSystem.resolveHandle("tray211ftype");

    public static final class Factory
    {
        public static Tray newInstance() {
          return (Tray) XmlBeans.getContextTypeLoader().newInstance( Tray.type, null ); }

        private Factory() { } // No instance of this class allowed
    }
}
