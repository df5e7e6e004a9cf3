/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.unmarshaller;

/** A generated class that can fill itself from XML through the handler it hands out. */
public interface UnmarshallableObject {
    ContentHandlerEx getUnmarshaller(UnmarshallingContext context);
    Class getPrimaryInterfaceClass();
}
