package rl.clbroker;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;

/** A class for storing that from which data was obtained in the Web Document that will be specified. This class
	provides context for the exact source of the data.
	<br>A ContextNode shall be specified by using a naming Java Object , its name Method, the value 
	Java Object and its value Method. If a MagicMarkup or MagicGroup element has a parent ContextNode, then that node 
	specifies	the scope of the data for the domain of the element. The value method of the ContextNode shall be run on 
	value object and its output shall be attached to the data request for the element. 
	<br>The class <code>ContextNode</code> is Serializable such that if you should save the filled object out,
	you will be able to restore it in another VM session again - but note that any 
	non-Serialized and non-primitive Object that is passed to this class will not have its state saved. Thus only
	those Objects that are known to be Serialized will be saved. */
public class ContextNode implements Serializable
{
	/** the Object which is used to get the name field. */
	protected Object nameObj;
	/** the method used on nameObj to get a String containing the name of the scope. */
	protected transient Method nameMethod; 
	/** the Object which is used to get the value field. */
	protected Object valueObj;
	/** the method used on valueObj to get a String containing the value of the scope. */
	protected transient Method valueMethod;

	// Names of the methods and their params; these names should be used
	// to reconstruct the field methods
	protected String nameMethodName;
	protected String valueMethodName;
	protected String[] nameMethodParams;
	protected String[] valueMethodParams;


	/** constructor fills fields with specified values. Note that the specified methods must both return Strings and must
		have 0 parameters; if this is not the case an IllegalArgumentException is thrown.
		@param nameObj is the Object which is used to get the name field.
		@param nameMethod is the method used on nameObj to get a String containing the name of the scope.
		@param valueObj is the Object which is used to get the value field.
		@param valueMethod is the method used on valueObj to get a String containing the value of the scope. */
	public ContextNode(Object nameObj, Method nameMethod, Object valueObj, Method valueMethod)
		throws IllegalArgumentException
	{	this.nameObj 	= nameObj; 
		this.valueObj	= valueObj;
		// The String class is resolved lazily once and shared by both constructors.
		if((nameMethod.getReturnType().equals(ContextNode.stringClass == null ? ContextNode.stringClass = ContextNode.classForName("java.lang.String") : ContextNode.stringClass)) && 
		(valueMethod.getReturnType().equals(ContextNode.stringClass == null ? ContextNode.stringClass = ContextNode.classForName("java.lang.String") : ContextNode.stringClass)) &&
		(nameMethod.getParameterTypes().length == 0) && (valueMethod.getParameterTypes().length == 0)) {
			this.nameMethod	= nameMethod;
			this.valueMethod	= valueMethod;
		} else {
			throw new IllegalArgumentException("Method values must return Strings and take no parameters");
		}
	}
	
	/** loads in the Methods from a specified Object using the parameters passed. This is an alternative constructor
		in which the methods are given by name.
		@param nameObj the <code>Object</code> to be used for the name.
		@param nameMethod the <code>String</code> name of the method which is to return <code>Strings</code>. Should take no parameters.
		@param valueObj the <code>Object</code> to be used for the value.
		@param valueMethod the <code>String</code> name of the method which is to return <code>Strings</code>. Should take no parameters.
		@throws IllegalArgumentException if either of the called methods return anything other than Strings or if other data is invalid. */
	public ContextNode(Object nameObj, String nameMethod, Object valueObj, String valueMethod) throws IllegalArgumentException
	{	this.nameObj 			= nameObj; 
		this.valueObj 		= valueObj;
		try {
			// A null parameter-type array means a no-argument lookup, so only zero-parameter
			// methods can be found.
			this.nameMethod 	= nameObj.getClass().getMethod(nameMethod,  null);
			this.valueMethod 	= valueObj.getClass().getMethod(valueMethod,null);
		} catch(NoSuchMethodException e) {
			throw new IllegalArgumentException("No such Method"); 
		} catch(SecurityException e) {
			throw new IllegalArgumentException("Method name not accessible");
		}
		// Only the return types are checked here; the lookup already guaranteed zero parameters.
		if((this.nameMethod.getReturnType().equals(ContextNode.stringClass == null ? ContextNode.stringClass = ContextNode.classForName("java.lang.String") : ContextNode.stringClass)) && 
		(this.valueMethod.getReturnType().equals(ContextNode.stringClass == null ? ContextNode.stringClass = ContextNode.classForName("java.lang.String") : ContextNode.stringClass))) {
		} else {
			throw new IllegalArgumentException("Method values must return Strings and take no parameters");
		} 
	}
	
	/** Similar to the method <code>TagID.getFullName</code>, returns the fully qualified name of the object
		on which the String-returning name method is invoked. For example, in the case of a String 
		corresponding to the Java data type <code>java.lang.String</code>, this method would return 
		<code>java.lang.String</code>.
		@return the fully qualified class name of the Object on which the name method is called. */
	public String getNameObjName()
	{	return nameObj.getClass().getName();
	}
	
	/** Returns the String name of the method on the name object to
		be invoked to get the name field.
		@return the name of the method on the name object to be called to get the name String. */
	public String getNameMethodName()
	{	return nameMethod.getName();
	}
	
	/** Similar to the method <code>TagID.getFullName</code>, returns the fully qualified name of the object
		on which the String-returning value method is invoked. For example, in the case of the Java core class <code>java.lang.String</code>,
		this method would return the name <code>java.lang.String</code>.
		@return the fully qualified class name of the <code>Object</code> on which the value method is called. */
	public String getValueObjName()
	{	return valueObj.getClass().getName();
	}
	
	/** Returns the String name of the method on the value object to
		be invoked to get the value field.
		@return the name of the method on the value object to be called to get the value String. */
	public String getValueMethodName()
	{	return valueMethod.getName();
	}
	
	/** Stores the method names and parameter types before default serialization, as Methods are not serializable. */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// Store the names of the methods and params to recreate them
		// again as we can't serialize methods
		
		if(nameMethod != null){			
			// Method is not serializable, so the name and parameter type names are saved in its
			// place.
			nameMethodName = nameMethod.getName();
			Class[] params = nameMethod.getParameterTypes();
			nameMethodParams = new String[params.length];
			for(int i=0; i<params.length; i++){
				nameMethodParams[i] = params[i].getName();
			}
		}
		
		if(valueMethod != null){			
			valueMethodName = valueMethod.getName();
			Class[] params = valueMethod.getParameterTypes();
			valueMethodParams = new String[params.length];
			for(int i=0; i<params.length; i++){
				valueMethodParams[i] = params[i].getName();
			}
		}
		
		// Now save the fields
		out.defaultWriteObject();
	}
	
	/** Restores the methods from the stored method names and parameter types after default deserialization. */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		// The transient Method fields come back null and must be rebuilt after the default fields
		// are read.
		in.defaultReadObject();
		
		try{
			if(nameMethodName != null && nameMethodParams != null) {
				// Rebuilding needs nameObj; if it was not serializable and is null, getClass()
				// throws NullPointerException.
				Class beanClass = nameObj.getClass();
				Class[] params = new Class[nameMethodParams.length];
				for(int i=0; i<params.length; i++){
					params[i] = returnClass(nameMethodParams[i]);
				}
				nameMethod = beanClass.getMethod(nameMethodName, params);
			}
			if(valueMethodName != null && valueMethodParams != null) {
				Class beanClass = valueObj.getClass();
				Class[] params = new Class[valueMethodParams.length];
				for(int i=0; i<params.length; i++){
					params[i] = returnClass(valueMethodParams[i]);
				}
				valueMethod = beanClass.getMethod(valueMethodName, params);
			}
		
		} catch(ClassNotFoundException e) {
			// Lookup failures are reported rather than thrown, leaving that Method null on the
			// restored object.
			MultiBroker.exHandler.receiveUserClassesExceptions(ExceptionInterface.MINOR, e);
		} catch(NoSuchMethodException e) {
			MultiBroker.exHandler.receiveUserClassesExceptions(ExceptionInterface.MINOR, e);
		} catch(SecurityException e) {
			MultiBroker.exHandler.receiveBrowserExceptions(ExceptionInterface.MAJOR, e);
		}
	}
	
	private Class returnClass(String className) throws ClassNotFoundException {
		// Class.forName cannot resolve primitive names, so these are mapped by hand; boolean is
		// not in the list.
		if(className.equals("byte"))
			return byte.class;
		else if(className.equals("char"))
			return char.class;
		else if(className.equals("short"))
			return short.class;
		else if(className.equals("int"))
			return int.class;
		else if(className.equals("long"))
			return long.class;
		else if(className.equals("float"))
			return float.class;
		else if(className.equals("double"))
			return double.class;
		else
			return Class.forName(className);
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		// hashCode below uses the same fields, so equal nodes hash alike.
		if(obj == null || !(obj instanceof ContextNode))
			return false;
			
		ContextNode context = (ContextNode) obj;
		
		if(nameMethod == null){
			if(context.nameMethod != null){
				return false;
			}
		} else if(!nameMethod.equals(context.nameMethod)){
			return false;
		}
		
		if(nameObj == null){
			if(context.nameObj != null){
				return false;
			}
		} else if(!nameObj.equals(context.nameObj)){
			return false;
		}

		if(valueMethod == null){
			if(context.valueMethod != null){
				return false;
			}
		} else if(!valueMethod.equals(context.valueMethod)){
			return false;
		}

		if(valueObj == null){
			if(context.valueObj != null){
				return false;
			}
		} else if(!valueObj.equals(context.valueObj)){
			return false;
		}

		return true;
		
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = 17;
		result = 31 * result + (nameMethod == null ? 0 : nameMethod.hashCode());
		result = 31 * result + (nameObj == null ? 0 : nameObj.hashCode());
		result = 31 * result + (valueMethod == null ? 0 : valueMethod.hashCode());
		result = 31 * result + (valueObj == null ? 0 : valueObj.hashCode());
		return result;
	}
	
    // Lazily resolved String class used for the return type checks.
	static Class stringClass;
    static Class classForName(String className) {
	try{
	    return Class.forName(className);
	} catch(ClassNotFoundException cause){
	    throw new NoClassDefFoundError(cause.getMessage());
	}
    }
    
}
