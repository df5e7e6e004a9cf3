package com.sun.jade.message;

import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

/***
* Encapsulates a unique message code and helps to retrieve the message text
*/

public class MessageCode 
{
	/**
	 * Packed code layout, from high bits to low: message type in bits 28-31, subject type in
	 * 24-27, subtype in 16-23, category in 8-15, and message number in 0-7.
	 */
	private int 	msg_id;

	//
	// codes
	//
	static final String defineDir =  "messageCode";
    static final String MSG_BASE =  "com.sun.jade.message";
    static final String MSG_TYPE = "MessageType";
    static final String SUBJ_TYPE = "SubjectType";
    static final String SUB_TYPE = "SubjectSubType";  
    static final String CAT_TYPE = "MessageCategory";  
	static final String MESSAGES = "Messages";
	public static final String DESCRIPTION = "description";
	public static final String PROBABLE_CAUSE = "probableCause";
	public static final String PROBABLE_CAUSE_DESCRIPTION = "probableCauseDescription";
	private static final String MESSAGE_PROP = "description";
	private static final String ARGS_PROP = "args";
	private static final String FILTER_PROP = "filter.property";

	public static final String sccs_id = "@(#)MessageCode.java\t1.21 05/07/03 SMI";


	/***
	* Message code constructor, parses the hex string into the numeric code
	* @param code hexcode in String format
	*/
	public MessageCode(String code)
	{
		// The code is read as hexadecimal. A value above 7fffffff overflows parseInt and throws
		// NumberFormatException, so codes whose message type is 8 or higher cannot be built from a
		// string.
		msg_id = Integer.parseInt(code,16);
	}

	/***
	* Message code constructor
	* @param code hexcode in long format
	*/
	public MessageCode(long code)
	{
		// Only the low 32 bits of the long are kept.
		msg_id = (int) code;
	}

	/***	
	* Message code constructor
	* @param code symbolic name in the form type.subject.subtype.category
	* @param id message number added to the resolved base code
	*/
	public MessageCode(String code,int id)
	{
		// The id is added without masking, so a value of 256 or more carries into the category
		// bits. For example, base 33020000 plus 1 gives 33020001.
		msg_id = getId(code)+id;
	}

	/***	
	* get Hex representation of message code
	*/
	public String getMessageCode()
	{
		return Integer.toHexString(msg_id);
	}

	/***	
	* get Properties for this message code
	*/
	public Properties getMessageProperties()
	{
		return getProperties(getResourceBundle(getResource(msg_id)));
	}

	/***	
	* get Properties for this message code
	*/
	public Properties getMessageProperties(Locale l)
	{
		return getProperties(getResourceBundle(getResource(msg_id), l));
	}

	/***
	 * Access a property of this message code
 	 * @param l The locale
 	 * @param property The property key to retrieve
 	 */
	public String getProperty(Locale l, String property)
	{
		// Bundle keys are prefixed with the decimal value of the low byte. Code 33020001 gives a
		// key such as "1.description".
		int id = msg_id & 0x000000FF;
		String prefix = "";
		prefix += id;
		prefix += ".";
		prefix += property;
		ResourceBundle bundle = getResourceBundle(getResource(msg_id), l);
		if (bundle == null)
			return(null);

		try
		{
			String value = bundle.getString(prefix);
			return(value);
		}
		catch(MissingResourceException ex)
		{
			return(null);
		}
	}

	/***
	 * Access a property of this message code
 	 * @param property The property key to retrieve
 	 */
	public String getProperty(String property)
	{
		return getProperty(Locale.getDefault(), property);
	}


	 /***
	 * Not supported; always throws UnsupportedOperationException
	 * @param SubjectSubTypeName  
	 * @param SubjectTypeID
	 * @param SubjectSubTypeID
	 */
	 public static void RegisterSubjectSubType(String SubjectSubTypeName, int SubjectTypeID,
    				int SubjectSubTypeID) 
	 {
        throw new UnsupportedOperationException();
    }

	/***	
	* get string format message for this message code
	* Warning constructing this object is VERY expensive
	*/
	public String toString()
	{
		return toString(Locale.getDefault(), null);
	}

	/***	
	* get string format message for this message code
	* @param args Array of parameters to expand into the text. NO futher localization will occur.
	* Warning constructing this object is VERY expensive
	*/
	public String toString(Object[] args)
	{
		return toString(Locale.getDefault(), args);
	}

	/***	
	* See method {@link #toString()}.
	*/
	public String toString(Locale aLocale)
	{
		return toString(aLocale, null);
	}

	/***	
	* See method {@link #toString(Object[])}.
	*/
        public String toString(Locale aLocale, Object[] messageArgs) {
	StringBuffer sb = new StringBuffer();

		Properties ordered_props = getMessageProperties(aLocale);
		// Copying into a TreeMap sorts the output lines by property key.
		Set entries = new TreeMap(ordered_props).entrySet();

		sb.append(getMessageCode());
		sb.append(":");

		// Column labels come from the default-locale bundle, whatever locale is passed in. If that
		// bundle is missing, only the code and a colon are returned.
		ResourceBundle columnNames = getResourceBundle("com.sun.jade.message.MessageCode");

		if (columnNames != null) {
	    	for (Iterator it = entries.iterator(); it.hasNext(); ) {
				// Retrieve each of the tokens from the property
				Map.Entry me = (Map.Entry)it.next();
				String key = (String)me.getKey();
				String value = (String)me.getValue();
		
				// Only the description is formatted with the arguments; every other property is
				// printed as stored.
				if (MESSAGE_PROP.equals(key) && messageArgs != null)
		    		value = MessageFormat.format(value, messageArgs);
		
				String keyLabel;
				try
				{
		    		keyLabel = columnNames.getString(key);
				}
				catch (MissingResourceException e)
				{
		    		keyLabel = key;
				}
		
				sb.append("\n\t");
				sb.append(keyLabel);
				sb.append(" = ");
				sb.append(value);
	    	}
		}
		return sb.toString();
    }

	/***	
	* get localized text message for this message code
	*/
	public String getMessage()
	{
		return getMessage(Locale.getDefault(), null);
	}
	/***	
	* get localized text message for this message code
	*/
	public String getMessage(Object[] args)
	{
		return getMessage(Locale.getDefault(), args);
	}
	/***	
	* get localized text message for this message code
	*/
	public String getMessage(Locale l)
	{
		return getMessage(l, null);
	}
	/***	
	* get localized text message for this message code
	* @param args Array of parameters to expand into the text. NO futher localization will occur.
	*/
	public String getMessage(Locale l, Object[] args)
	{
		// A missing description gives an empty string, with no code appended.
		String message = getMessageProperties(l).getProperty(MESSAGE_PROP);

		if (message == null)
		return "";

		StringBuffer sb = new StringBuffer();
		// The description is formatted only when arguments exist, so a template without arguments
		// keeps its raw placeholders.
		args = localizeArgs(args, l, false);
		if(args != null)
			message = MessageFormat.format(message, args);

		sb.append(message);
		sb.append(" (");
		sb.append(getMessageCode());
		sb.append(")");

		return sb.toString();
	}

	/**
	* get localized text message for this message code
	* @param args Array of parameters to expand into the text. NO futher localization will occur.
	*/
	public LocalizedString getLocalizedStringMessage(Object[] args)
	{
		int id = msg_id & 0x000000FF;
		String prefix = "";
		prefix += id;
		prefix += ".";

		// The args passed to getMessage are the raw ones, and getMessage localizes them itself;
		// the last constructor argument gets its own copy localized with the LocalizedString form.
		return new LocalizedString(getResource(msg_id), prefix+MESSAGE_PROP, getMessage(args), localizeArgs(args, Locale.getDefault(), true));
	}
	/**
	* get localized text message for this message code
	*/
	public LocalizedString getLocalizedStringMessage()
	{
		int id = msg_id & 0x000000FF;
		String prefix = "";
		prefix += id;
		prefix += ".";

		return new LocalizedString(getResource(msg_id), prefix+MESSAGE_PROP, getMessage());
	}
	/**
	 * get localized text message for the specified property of this message code	 
 	 * @param property The property to use in localizing the message
 	 */
	public LocalizedString getLocalizedStringProperty(String property)
	{
		// Returns null when the property is absent, rather than an empty localized string.
		String message = getProperty(property);
		if(message == null)
			return(null);

		int id = msg_id & 0x000000FF;
		String prefix = "";
		prefix += id;
		prefix += ".";

		LocalizedString localizedString = new LocalizedString(getResource(msg_id), prefix+property, message);
		return(localizedString);
	}
	/*
	* Resolves a symbolic name type.subject.subtype.category into the base message code
	*/
	private int getId(String key)
    {
    	String msgType,subjType,subType,catType;
		// The key must have four dot-separated parts, or nextToken throws NoSuchElementException.
		// Any parts beyond four are ignored.
		StringTokenizer st = new StringTokenizer(key,".");

		msgType = st.nextToken(); 
		subjType = st.nextToken(); 
		subType = st.nextToken(); 
		catType = st.nextToken(); 
			
		ResourceBundle rb = null;
		String packageName,tmpPkg,id_res;
		int msgPkg =0,sjPkg =0,sbTPkg =0,mcPkg =0;
        int msgTypInt =0,subjTypInt =0,subTypeInt =0,catTypeInt =0;

		try
				{
					//
					// get context
					//
					rb = ResourceBundle.getBundle(
						MSG_BASE+"."+MSG_TYPE);
	
					// The top-level lookup uses getString, so a missing ".package" entry throws
					// and ends in the catch with code 0. The null branch below is only reached in
					// the lower levels, where getValue is used.
					tmpPkg = rb.getString(msgType+".package");
					id_res = rb.getString(msgType+".id");

					if (tmpPkg == null)
    					packageName = MSG_BASE + "." + msgType;
					else
	    				packageName = tmpPkg;

					msgTypInt = Integer.parseInt(id_res);

					//
					// get the subject type
					//
					rb = ResourceBundle.getBundle(packageName + "." + SUBJ_TYPE);
	 
					tmpPkg = getValue(rb,subjType+".package");
 
					id_res = getValue(rb, subjType+".id");		

					if (tmpPkg == null)
	    				packageName = packageName + "." + subjType;
					else
	    				packageName = tmpPkg;

					subjTypInt = Integer.parseInt(id_res);

					//
					// get the subject sub type
					//
					rb = ResourceBundle.getBundle(packageName + "." + SUB_TYPE);

					tmpPkg = getValue(rb,subType+".package");
					id_res  = getValue(rb,subType+".id");
	 
					if (tmpPkg == null)
	    				packageName = packageName + "." + subType;
					else
	    				packageName = tmpPkg;

					subTypeInt = Integer.parseInt(id_res);

					//
					// get the category type id
					//
					rb = ResourceBundle.getBundle(packageName + "." + CAT_TYPE);

					id_res = getValue(rb,catType+".id");

					catTypeInt = Integer.parseInt(id_res);

					// Each id must fit its field: below 16 for message and subject type, below 256
					// for subtype and category. Larger ids overlap the neighbouring field because
					// the parts are added, not masked.
					int n_msgTypInt = (msgTypInt << 28);
					int n_subjTypInt = (subjTypInt  << 24) ;
					int n_subTypeInt = (subTypeInt <<16);
					int n_catTypeInt = (catTypeInt <<8);
					
					return (n_msgTypInt + n_subjTypInt + n_subTypeInt + n_catTypeInt);			
				}
			catch(MissingResourceException re)
				{
					Report.error.log(re, "Can't load message code resource");
					// When resolution fails the base code is 0, and the message code becomes just
					// the id passed in.
					return(0);
				}
   	}
	/***
	* get resource name from msg code
	* type.sub_type.sub_sub_type.category
	*/
	private String getResource(int msg_id)
	{
		// An unsigned shift keeps the top nibble positive. The subject type is masked to 4 bits to
		// match the shift of 24 used in getId.
		int msgTypeId = msg_id >>> 28;
		int subjTypeId = msg_id >> 24 & 0x0000000F;
		int subTypeId = msg_id >> 16 & 0x000000FF;
		int catTypeId = msg_id >> 8 & 0x000000FF;
		int eventId = msg_id & 0x000000FF;
	
		ResourceBundle rb = null; 
		String packageName,tmpPkg;
	
        try 
        		{ 
    				//
    				// get context
    				//
    				rb   = ResourceBundle.getBundle( 
        			MSG_BASE+"."+MSG_TYPE);

    				String msgType = getSymbol(rb,msgTypeId);

    				if (msgType == null)
            		return null;
	
    				// Here too getString throws when there is no entry, and the catch then returns
    				// null.
    				tmpPkg = rb.getString(msgType+".package");
    				if (tmpPkg == null)
	    				packageName = MSG_BASE + "." + msgType;
    				else 
	    				packageName = tmpPkg;
	
    				rb   = ResourceBundle.getBundle(packageName + "." + SUBJ_TYPE);
	
	
    				String subjType = getSymbol(rb,subjTypeId);
    				if (subjType == null)
	            	    return null;
	
    				tmpPkg = getValue(rb,subjType+".package");		
	
    				if (tmpPkg == null)
	    				packageName = packageName + "." + subjType;
    				else
	    				packageName = tmpPkg;
	
	

    				rb   = ResourceBundle.getBundle(packageName + "." + SUB_TYPE );
	
    				String subType = getSymbol(rb,subTypeId);
    				if (subType == null)
            			return null;
	
    				tmpPkg =  getValue(rb,subType+".package");
	
    				if (tmpPkg == null)
    					packageName= packageName + "." + subType;
    				else
	    				packageName= tmpPkg;
    				
	
    				rb   = ResourceBundle.getBundle(packageName  + "." + CAT_TYPE );
	
    				String catType = getSymbol(rb,catTypeId);
    				if (catType == null)
            			return null;
	
    				// A category may name its own bundle outright; otherwise the bundle name is
    				// the accumulated package plus the category name.
    				tmpPkg =  getValue(rb,catType+".package");
    				if (tmpPkg != null)
    					return(tmpPkg);
	
    				return(packageName  + "." + catType);
        		} 
        	catch(MissingResourceException re) 
        		{ 
					Report.error.log(re, "Can't load message code resource");
    				return(null);
        		} 
	}

	private Properties getProperties(ResourceBundle rb)
	{
		Properties props = new Properties();

		if (rb == null)
    		return props;

		int id = msg_id & 0x000000FF;
		String prefix = "";
		prefix += id;
		prefix += ".";
	
		for (Enumeration e = rb.getKeys(); e.hasMoreElements() ;) 
		{
			String property = (String)e.nextElement();
			// Keys are matched by prefix, so a message number of 1 uses only keys starting with
			// "1." and does not pick up keys starting with "11.".
			if (property.startsWith(prefix))
				props.setProperty(property.substring(prefix.length()), rb.getString(property));
		}
		return props;
	}

	static ResourceBundle getResourceBundle(String name)
	{
		if (name == null)
    		return null;

		try
		{	
    		return ResourceBundle.getBundle(name);
		} catch (MissingResourceException ex) 
		{
    		return null;
		}
	}

	private static ResourceBundle getResourceBundle(String name, Locale l)
	{
		if (name == null)
    		return null;

		try
		{	
    		return ResourceBundle.getBundle(name,l);
		} catch (MissingResourceException ex) 
		{
    		return null;
		}
	}

	private String getValue(ResourceBundle rb, String key)
	{
		try
		{
    		return rb.getString(key);
		}
		catch (MissingResourceException e)
		{
    		return null;
		}
	}

	/**
	* Finds the symbol whose ".id" entry equals the given value
	*/
	private String getSymbol(ResourceBundle rb, int value)
	{

		// The first key in bundle order whose id matches is used. A ".id" value that is not
		// numeric throws NumberFormatException, which the callers do not catch.
		for (Enumeration e = rb.getKeys(); e.hasMoreElements(); )
		{
    		String key = (String)e.nextElement();
    		if (key.endsWith(".id"))
    			if (value == Integer.parseInt(rb.getString(key)))
    				return key.substring(0, key.length()-3);
		}
		return null;
	}

	/**
	 * Returns a copy of args in which some arguments are replaced by localized text. The caller's
	 * array itself is never modified.
	 */
	private Object[] localizeArgs(Object[] args, Locale l, boolean localize)
	{
		if(args == null || args.length == 0)
			return(args);

		Properties props = getMessageProperties(l);
		String message = props.getProperty(MESSAGE_PROP);
		String argsFilterProp = props.getProperty(FILTER_PROP);

		if (message == null)
		{
			Report.error.log("Property "+MESSAGE_PROP+" not defined for message "+getResource(msg_id)+":"+getMessageCode()); 
			return(args);
		}

		Object[] outputParms = new Object[args.length];
		System.arraycopy(args, 0, outputParms, 0, args.length);

		// In filter mode, the text before the first dot names the bundle, and "args" lists the
		// attribute name of each argument in order.
		if(argsFilterProp != null)
		{
			int index = argsFilterProp.indexOf('.');
			if(index <= 0)
				return(outputParms);

			String fqBundleName = argsFilterProp.substring(0, index);

			String argNameValues = props.getProperty(ARGS_PROP);
			// If "args" is absent the tokenizer gets null. More listed names than arguments runs
			// past the end of args.
			StringTokenizer tokenizer = new StringTokenizer(argNameValues, ",");
			int localArgNumber = 0;
			while(tokenizer.hasMoreTokens())
			{
				String attributeName = tokenizer.nextToken();
				LocalizedString localizedString = 
						CIMBeanUtil.getLocalizedString(fqBundleName, attributeName, args[localArgNumber]);
				if(localize) outputParms[localArgNumber] = localizedString.toString();
				else outputParms[localArgNumber] = localizedString.getString();
				++localArgNumber;
			}
		}
		else
		{
			for(int i=0; i<args.length; i++)
			{
				// Without a filter, each argument i may be mapped by "description.args.i" in the
				// form "bundle,locator". The lookup key is then the locator, a dot and the
				// argument value.
				String message_key = DESCRIPTION+"."+ARGS_PROP+"."+i;
				String localizedArg = null;
				String argMap = props.getProperty(message_key);

				if (argMap == null)
					continue;

				int indx = argMap.indexOf(',');
				if (indx < 1)
				{
					Report.error.log("Attribute name not specified in argument mapping ("+argMap+") line for argument "
							+DESCRIPTION+ "."+ ARGS_PROP+".  Message code: "+getMessageCode());
					continue;
				}

				String fqBundleName = argMap.substring(0, indx);
				String graftPointLocator = argMap.substring(indx+1);
				// For example, the mapping "b,state" with argument 2 looks up "state.2" in bundle
				// b.
				String resourceIndex = graftPointLocator + "." + args[i];

				try
				{
					ResourceBundle rb = ResourceBundle.getBundle(fqBundleName,l);
					localizedArg = rb.getString(resourceIndex);
				}
				catch (MissingResourceException ex)
				{
					Report.error.log("Resource missing for "+fqBundleName);
				}

				// An argument that cannot be mapped keeps its original value.
				if (localizedArg == null)
					continue;

				outputParms[i] = localizedArg;
			}
		}
		return(outputParms);
	}

	private static ResourceBundle getResourceBundleForID(int id)
	{
		return null;
	}



	/*
	* Unit Test cases for MessageCode
	*/
	public static class Test extends UnitTest 
	{
		public void test_getResource()
    	{
			String[] errorMsgParams = { "blah.file", "blah.domain" };
			MessageCode msg = new MessageCode("33020001");
    		assertEquals("com.sun.jade.message.app.sade3.installer.error",msg.getResource(msg.msg_id));

			msg = new MessageCode("app.sade3.installer.error",1);
    		assertEquals("Can't find configuration file blah.file for domain blah.domain (33020001)",msg.getMessage(errorMsgParams));


    	}

		public void test(boolean localize)
    	{

    		
			MessageCode msg = new MessageCode("app.sade3.general.test",1);
			Object[] params = new Object[2];
			params[0] = new Integer(8);
			params[1] = new Integer(99);
			LocalizedString localIzedStr= msg.getLocalizedStringMessage(params);
			System.out.println(localIzedStr.getLocalizedMessage());
			System.out.println(localIzedStr.toString());
    	}

		public void testProbableCause()
    	{
			MessageCode msg = new MessageCode("app.sade3.general.error",6);
			msg = new MessageCode("app.sade3.general.test",1);
			LocalizedString localIzedStr= msg.getLocalizedStringProperty(PROBABLE_CAUSE);
			LocalizedString localIzedStr2= msg.getLocalizedStringProperty("recommendedAction");
			assertEquals(localIzedStr.getString(), "Availability changed.");
			assertEquals(localIzedStr2.getString(), "Test Action.");
    	}

		public static void main(String argv[])
    	{
    		MessageCode msg = null;
			if (argv.length == 2)
	    		msg = new MessageCode(argv[0],Integer.parseInt(argv[1]));
			else if (argv.length == 1)
	    		msg = new MessageCode(argv[0]);
		
			LocalizedString localIzedStr= msg.getLocalizedStringMessage(argv);
			System.out.println("Message="+localIzedStr.getLocalizedMessage());
			System.out.println("MessageCode="+msg.getMessageCode());
		
			Properties p = msg.getMessageProperties();
		
			System.out.println("Properties=");
			p.list(System.out);
		
			System.out.println("Resource="+msg.getResource(msg.msg_id));

   		}
	}
}
