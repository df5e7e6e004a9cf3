package com.sun.netstorage.array.mgmt.logger;

import org.apache.soap.Constants;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.util.xml.QName;

/**
 * Defines the serializers in the logger namespace
 * one serializer is provided for the custom type
 * whose bytes are to be sent over the wire.
 */
public class LoggerMappingRegistry extends SOAPMappingRegistry
{

	public static final String NAMESPACE = "logger";

	/**
	 * Create the mappings and register with the superclass.
	 */
	public LoggerMappingRegistry()
	{
		// One stateless BeanSerializer is shared for both serializing and deserializing both
		// types.
		BeanSerializer beanSerializer = new BeanSerializer();

		// Both type names are in the "logger" namespace, and the client and service registries
		// must use the same names to exchange these beans.
		mapTypes(Constants.NS_URI_SOAP_ENC,new QName(NAMESPACE, "EventInfo"),EventInfo.class, beanSerializer, beanSerializer);
		mapTypes(Constants.NS_URI_SOAP_ENC,new QName(NAMESPACE, "EventCategoryInfo"),EventCategoryInfo.class, beanSerializer, beanSerializer);
		
	}
}
