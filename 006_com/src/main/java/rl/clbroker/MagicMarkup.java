package rl.clbroker;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * A RapidMark: a named value of the device (registered in the RlDatabase/RlSDatabase
 * name map by Broker/MultiBroker.addMagicMarkup) whose data travel in the OCP packets as
 * the bytes of its text form, read into and written from objects of one Java type.
 */
public class MagicMarkup {

	/** name of the RapidMark */
	public String name;
	/** Java class name of its values, e.g. "java.lang.String" */
	public String dataType;
	/** true when all values of a tag are handed on as one array */
	public boolean isArray;

	/** the constructor of dataType that takes the text form */
	private Constructor fromText;

	public MagicMarkup(String name, String dataType, boolean isArray)
			throws ClassNotFoundException, NoSuchMethodException {
		this.name = name;
		this.dataType = dataType;
		this.isArray = isArray;
		this.fromText = Class.forName(dataType).getConstructor(new Class[] { String.class });
	}

	/** The value of dataType that the data of a packet give. */
	public Object read(byte[] data)
			throws InvocationTargetException, InstantiationException, IllegalAccessException {
		return fromText.newInstance(new Object[] { new String(data) });
	}

	/** The data that stand for value in a packet. */
	public byte[] write(Object value) throws InvocationTargetException, IllegalAccessException {
		return value.toString().getBytes();
	}
}
