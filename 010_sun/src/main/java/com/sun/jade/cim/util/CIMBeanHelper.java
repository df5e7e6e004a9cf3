package com.sun.jade.cim.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Various service methods for handling CIMBeans.
 *
 */

public class CIMBeanHelper
{

    /** 
     * Get the fruid of the given bean.
     */
    public static String determineFruid( CIMBean bean, String beanName )
    {
        String fruid = null;
	String methodName = null;
	Class beanClass = bean.getClass();
	Method[] beanMethods = beanClass.getMethods();
	for (int i = 0; i < beanMethods.length; i++) {
	    // see if method name is "getDeviceID"
	    String name = beanMethods[i].getName();
	    
	    if (name.equals("getDeviceID")) {
		methodName = "getDeviceID";
		break;
	    }
	    /*
	     * If methodName(for loop) is not DeviceID, look for 
	     * the Tag element.
	     */
	    if (name.equals("getTag")) {
		methodName = "getTag";
		break;
	    }
	    
	}
	
	// if we couldn't find any of the methods then check for a special case
	if ( methodName == null ) {
            String keyName = findKeyName( beanName );

            if ( keyName != null )
                methodName = "get" + keyName;
        }

        // try to execute the method if it's there and get the return value
        if ( methodName != null ) {
	    try {
		Method method = beanClass.getMethod(methodName,null);
		Object[] methodArgs = {};
		fruid = (String)method.invoke(bean,methodArgs);
	    } catch (NoSuchMethodException nsme) {
		System.out.println("Could not find a method named " + methodName);
	    } catch (IllegalAccessException iae) {
		System.out.println("Illegal Access Exception");
	    } catch (InvocationTargetException ite) {
		System.out.println("Invocation Target Exception");
	    }
	    
	}
	else {
	    System.out.println("Could not determine method that returns fruid");
	}
	
        return fruid;
    }

    public static String findKeyName( String className )
    {
        String keyName = null;

        if (      className.equals("StorEdgeT3_FRU") )
            keyName = "IdentifyingNumber";

        else if ( className.equals("StorEdgeT3_Location") )
            keyName = "Name";

        else if ( className.equals("StorEdgeT3_ProtocolEndpoint") )
            keyName = "Name";

        else if ( className.equals("StorEdgeT3_VolumeStatisticalInformation") )
            keyName = "Name";

        else if ( className.equals("StorAdeSwitch_System") )
            keyName = "Name";

        return keyName;
    }

} // CIMBeanHelper
