/*
 * Supplies a per-asset form as a Layout of label and component rows, and backs those components
 * with a Hashtable of values kept in a serialized file under /tmp named after the asset. The
 * constructor takes the asset name from the presentation-tier context and loads or seeds the
 * values; getProperty and setProperty read and write them by component name, with the first three
 * text fields checked against a static validator table and failures collected in vexc.
 * persistModel refuses to write while vexc holds errors and otherwise rewrites the file. The
 * button row sends its action back to this class, whose executeAction reports the values gathered
 * by setComponentValue.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.ComponentAttribute;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ConfigSectionActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * This modelbean provides the data for a dynamic config section. Basically what's
 * returned is a Layout object. The Layout contains one row per component; each row
 * holds a label (except for buttons) and the component itself, whose model reference
 * reads/writes the data from the backing modelbean.
 */
public class DynamicConfigSectionLayoutBean extends ContextualModelBean
											implements ConfigSectionActionHandler, 
														ModelReferencePropertyProvider, 
														PersistentModelBean, 
														UIActionConstants { 

	/**
	 * Maps a component name to its Validator; it is built once in the static block and shared by
	 * every instance.
	 */
	public static Hashtable validatorHash = new Hashtable();
	/**
	 * componentNames, validators and types are parallel arrays indexed by row, so a change to one
	 * needs the matching change in the others.
	 */
	public static String[] componentNames = {"inputOneField", "inputTwoField", 
												"inputThreeField", 
												"inputFourField", 
												"inputFiveField", "inputSixField"}; 
	// validator types: 2 = integer, 1 = date, 0 = non-empty check only, 3 = no validator
	public static int[] validators = {2,
										1,
										0,
										3,
										3,
										3};
	public static ComponentType[] types = {ComponentType.TEXTFIELD,
											ComponentType.TEXTFIELD,
											ComponentType.TEXTFIELD,
											ComponentType.SELECTIONLIST,
											ComponentType.DROPDOWNMENU,
											ComponentType.BUTTON};
	/**
	 * Shared by all threads, hence the synchronized block around its use in the validators.
	 */
	public static DateFormat formatter;

	static {
		formatter = DateFormat.getDateInstance(DateFormat.SHORT);
		
		// Only names whose validator code is not 3 get an entry, here the first three text fields;
		// the rest are stored unchecked by setProperty.
		for (int i = 0; i < componentNames.length; i++) {
			if (validators[i] != 3) {
				validatorHash.put(componentNames[i], new Validator(validators[i],
																	componentNames[i]) {
					// Returns null when the value passes, otherwise an exception holding errors
					// keyed by this validator's property name.
					public ValidationException validate(Object toValidate) {
						ValidationException vexc = null;
						
						// An empty value is flagged but checking goes on, so for type 2 the empty
						// string also fails parseInt and adds a second error.
						if ((toValidate == null) || (toValidate.equals(""))) {
							if (vexc == null) {
								vexc = new ValidationException("Validation error for Dynamic config");
							}
							vexc.addValidationError(this.getPropertyName(),
													"Need non empty numerical entry");
						}
						try {
							if (this.getType() == 2) {
								Integer.parseInt((String)toValidate);
							} else if (this.getType() == 1) {
								// Non-lenient parsing rejects out-of-range fields such as month 13
								// instead of rolling them over; the lock keeps concurrent
								// validators from sharing the formatter's mutable state.
								synchronized (formatter) {
									formatter.setLenient(false);
									formatter.parse((String)toValidate);
								}
							}
						} catch (Exception e) {
							if (vexc == null) {
								vexc = 
									new ValidationException(
											"Validation error for Dynamic config");
							}
							// Integer and date failures both report the bundle key
							// numberFormatError, with the parser's message as the argument.
							SubstitutionStringInfo ssi = new SubstitutionStringInfo();
							ssi.setBundleKey("numberFormatError");
							ssi.setArguments(new Object[] {e.getMessage()});
							vexc.addValidationError(this.getPropertyName(), ssi);
						}
						
						return vexc;
					}
				});
			}
		}
	}
	
	private ArrayList  selectionListState = new ArrayList();
	/**
	 * Component name to value: Strings for the text fields and ArrayLists of Option for
	 * inputFourField and inputFiveField. It is set by deserializeAttributes before the constructor
	 * returns.
	 */
	private Hashtable currentValues;
	private String assetName = null;
	
	/**
	 * Errors gathered by setProperty across calls; persistModel throws it when it is set.
	 */
	public ValidationException vexc = null;
	
	/**
	 * Values passed in through setComponentValue and reported by executeAction.
	 */
	HashMap componentValueMap = new HashMap();
	
	/**
	 * The presentation-tier context must hold a non-null NAME, because deserializeAttributes
	 * builds the file name from it.
	 */
	public DynamicConfigSectionLayoutBean(FrameworkContext fc) {
		super(fc);
		assetName = (String)this.getPresentationTierContext().get("NAME");
		deserializeAttributes();
	}
	
	/**
	 * Loads the bundle class on the first call and caches it in dynamicConfigBundleClass; the base
	 * name returned is that class's fully qualified name.
	 */
	public String getResourceBundleBaseName() {
		return
			(dynamicConfigBundleClass == null ?
				(dynamicConfigBundleClass = classForName("com.sun.netstorage.mgmt.ui.framework.beans.resources.DynamicConfigBundle")) :
				dynamicConfigBundleClass).getName();
	}

	/**
	 * Builds one Row per component name. Each row holds a static-text label (buttons have none)
	 * and the component itself, both with model references of the form dynamicConfigBean.<name>.
	 * The label uses <name>Label, which getProperty answers with the name itself because no value
	 * is stored under it.
	 */
	public Layout getDynamicConfigSectionLayout() {		  
		Layout layout = new Layout();
		// Host assets get 6 - 2 = 4 rows, leaving out the dropdown and the button at the end of
		// the arrays; every other asset type gets all six.
		int numRows = ("esm.common.assettype.host".equals(this.getPresentationTierContext().get("ASSET_TYPE")) ?
						componentNames.length - 2 : componentNames.length);
		for (int i = 0; i < numRows; i++) {
			Row row = new Row();
			// construct a layout with name/type/modelreference triples
			// the layout we're constructing has a row with a component in it
			// in which we are setting the modelreference.
			layout.addRow(i, row);
			Layout l = null;
			Component parent = null, component = null;
			
			if (types[i] != ComponentType.BUTTON) {
				component = new Component();
				String componentName = componentNames[i] + "Label";
				component.setName(componentName);
				component.setType(ComponentType.STATICTEXTFIELD);
				component.setValue(componentName);
				component.setModelReference("dynamicConfigBean." + componentName);
				row.addComponent(component);
			}
			
			component = new Component();
			String componentName = componentNames[i];
			component.setName(componentName);
			component.setType(types[i]);
			component.setModelReference("dynamicConfigBean." + componentName);
			
			if (types[i] != ComponentType.BUTTON) {
				// put arbitrary attributes into selection list components
				if (types[i] == ComponentType.SELECTIONLIST) {
					ComponentAttribute attribute = new ComponentAttribute();
					attribute.setName("size");
					attribute.setValue("10");
					component.addComponentAttribute(attribute);
					attribute = new ComponentAttribute();
					attribute.setName("multiple");
					attribute.setValue("true");
					component.addComponentAttribute(attribute);
				}
			} else {
				// The button sends its action to a service target whose handler is this class, so
				// executeAction handles the click.
				component.setValue(componentName);
				Action action = new Action();
				Target target = new Target();
				target.setType(TargetTypeType.SERVICE);
				action.setTarget(target);
				Handler handler = new Handler();
				handler.setContent(this.getClass().getName());
				action.setHandler(handler);
				component.setAction(action);
			}
			row.addComponent(component);
		}
		
		return layout;
	}
		
	/**
	 * Any error collected by setProperty makes this throw that exception instead of writing;
	 * otherwise the whole value table is rewritten and a fixed success message is returned.
	 */
	public FrameworkMessage persistModel() throws ValidationException,
						 								PersistenceException {
		if (vexc != null) {
			throw vexc;
		}
		// do the serialization of our existent hashtable
		try {
			persistInternal();
		} catch (IOException e) {
			throw new PersistenceException(e.getMessage());
		}
		FrameworkMessage msg = new FrameworkMessage();
		msg.setSummary("A word from DynamicConfigSectionLayout");
		msg.setDetail("All's well that ends well when it comes to persisting data");
		return msg;
	}
	
	/**
	 * Falls back to the property name itself when no value is stored, e.g.
	 * getProperty("inputOneFieldLabel") returns "inputOneFieldLabel".
	 */
	public Object getProperty(String propertyName) {
		return
			(currentValues.get(propertyName) != null ? currentValues.get(propertyName) :
					propertyName);
	}
	
   	/**
   	 * The two option-list fields update the selected flags of their stored Options in place and
   	 * skip validation. Every other property is validated when a validator exists and stored only
   	 * if it passes.
   	 */
   	public void setProperty(String propertyName, Object newValue) {
	   	if ("inputFourField".equals(propertyName)) {
		    // Multi-select: newValue must be a String array, and each Option ends up selected
		    // exactly when its value appears in it, e.g. {"RandomValue2"} leaves only that option
		    // selected.
		    String[] valuesToSet = (String[])newValue; 
		    ArrayList options = (ArrayList)currentValues.get(propertyName);
		    for (int i = 0; i < options.size(); i++) {
			    Option currentOption = (Option)options.get(i);
			    currentOption.setSelected(false);
			    for (int j = 0; j < valuesToSet.length; j++) {
				    if (currentOption.getValue().equals(valuesToSet[j])) {
						currentOption.setSelected(true);
						break;
				    }
			    }
		    }
		    
		    return;
	    } else if ("inputFiveField".equals(propertyName)) {
		    // Single-select: newValue must be a String; every option is cleared and any option
		    // with an equal value is selected.
		    String valueToSetAsSelected = (String)newValue;
		    ArrayList options = (ArrayList)currentValues.get(propertyName);
			for (int i = 0; i < options.size(); i++) {
			    Option currentOption = (Option)options.get(i);
			    currentOption.setSelected(false);
			    if (currentOption.getValue().equals(valueToSetAsSelected)) {
				    currentOption.setSelected(true);
			    }
		    }
		    
		    return;
	    }
		
		Validator validator = (Validator)validatorHash.get(propertyName);
		if (validator != null) {
			// This local vexc shadows the field. Its error for propertyName is copied into the
			// bean-wide exception and the new value is not stored, so the old value stays.
			ValidationException vexc = validator.validate(newValue);
			if (vexc != null) {
				if (this.vexc == null) {
					this.vexc = new ValidationException();
				}
				this.vexc.addValidationError(propertyName, vexc.getValidationErrors().get(propertyName));
				return;
			}
		}
		currentValues.put(propertyName, newValue);
	}
	
	/**
	 * Loads currentValues from the asset's file, or seeds defaults and writes them when no file
	 * exists. For asset "Host 91" the file is /tmp/Host_91_dynConfig.ser, since spaces, slashes
	 * and the platform separator all become underscores.
	 */
	private void deserializeAttributes() {
		File f = new File("/tmp/" + assetName.replace(' ', '_').replace('/', '_')
				.replace(File.separatorChar, '_') + "_dynConfig.ser");
		if (!f.exists()) {
			currentValues = new Hashtable();
			Random r = new Random(System.currentTimeMillis());
			currentValues.put("inputOneField", new Integer(r.nextInt(Integer.MAX_VALUE)).toString());
			currentValues.put("inputTwoField", "09/08/01");
			currentValues.put("inputThreeField", "My name Jose Jimenez");
			// Clamped to at least 3, so the dropdown gets 3 to 9 options, none of them selected at
			// first.
			int j = r.nextInt(10);
			if (j < 3) {
				j = 3;
			}
			ArrayList optionsArray = new ArrayList();
			for (int i = 0; i < j; i++) {
				Option o = new Option();
				o.setLabel("Path " + i + " for: " + assetName);
				o.setValue("Path" + i + "[" + assetName + "]");
				optionsArray.add(o);
			}
			currentValues.put("inputFiveField", optionsArray);
			ArrayList options = new ArrayList();
			// The list gets 15 to 29 entries, and the even-indexed ones start selected.
			j = r.nextInt(30);
			if (j < 15) {
				j = 15;
			}
			for (int i = 0; i < j; i++) {
				Option o = new Option();
				o.setLabel("Random list entry " + i);
				o.setValue("RandomValue" + i);
				o.setSelected(((i % 2) == 0));
				options.add(o);
			}
			currentValues.put("inputFourField", options);
			
			try {
				// Writing the seeded values keeps them stable for the next instance built for the
				// same asset; a failure here is only printed.
				persistInternal();
			} catch (IOException e) {
				System.err.println("Error persisting bean data: " +
									e.getMessage());
			}
			
			return;
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(f);
			// Only the Hashtable, ArrayList, Option and String[] classes are resolved; any other
			// class in the stream raises InvalidClassException, which the catch below reduces to a
			// printed message.
			ObjectInputStream ois = new ObjectInputStream(fis) {
				protected Class resolveClass(ObjectStreamClass desc)
				throws IOException, ClassNotFoundException {
					String name = desc.getName();
					if (!name.equals(Hashtable.class.getName()) &&
						!name.equals(ArrayList.class.getName()) &&
						!name.equals(Option.class.getName()) &&
						!name.equals(String[].class.getName()))
						throw new InvalidClassException(name,
								"Unexpected class in dynamic config state");
					return super.resolveClass(desc);
				}
			};
			currentValues = (Hashtable) ois.readObject();
			fis.close();
		} catch (Exception e) {
			System.out.println("Error reconstituting bean state from persistent store: " +
								e.getMessage());
		} finally {
			try { if (fis != null) { fis.close(); fis = null; } } catch (IOException ignore) {}
		}
		// A failed read leaves currentValues null, so the table is reset with empty option lists
		// for the two list fields, which setProperty expects to exist.
		if (currentValues == null) {
			currentValues = new Hashtable();
			currentValues.put("inputFourField", new ArrayList());
			currentValues.put("inputFiveField", new ArrayList());
		}
	}
	
	/**
	 * Writes currentValues to the same asset file and replaces any old copy. If writing fails, the
	 * stream is closed and the partial file deleted before the IOException propagates.
	 */
	private void persistInternal() throws IOException {
		File f = new File("/tmp/" + assetName.replace(' ', '_').replace('/', '_')
				.replace(File.separatorChar, '_') + "_dynConfig.ser");
		if (f.exists()) {
		}
		f.delete();
		FileOutputStream fos = null;
		fos = new FileOutputStream(f);
		boolean written = false;
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(currentValues);
			oos.close(); fos.close();
			// Set only after both closes succeed, so the finally block cleans up after any earlier
			// failure.
			written = true;
		} finally {
			if (!written) {
				try { fos.close(); } catch (IOException ignore) {}
				f.delete();
			}
		}
	}
	
	/**
	 * A later call for the same name replaces the earlier value.
	 */
	public void setComponentValue(String componentName, Object componentValue) {
			this.componentValueMap.put(componentName, componentValue);
		}
	
	public void setCurrentComponentName(String componentName) {
		// this method needs to be here, but we don't need this as we 
		// don't care about current component name for the purpose 
		// of this model bean.	
		}
	
	/**
	 * Lists each name and value from componentValueMap, in HashMap order, as HTML lines in the
	 * message detail; values must be non-null because toString is called on each.
	 */
	public FrameworkMessage executeAction() {
		FrameworkMessage retrieve = new FrameworkMessage();
		retrieve.setMessageType(1);
		retrieve.setSummary("An Example of Handling Actions from Dynamic ConfigSections");
			
		StringBuffer sb = new StringBuffer();
		sb.append("The following values have been received by " +
					this.getClass().getName() + " " + this.toString() +
					"<br />");
			
		Set keySet = this.componentValueMap.keySet();
		Iterator iter = keySet.iterator();
		while (iter.hasNext()) {
			String componentName = (String)iter.next();
			sb.append("Component name: " + componentName + " ---> Component value: " +
						this.componentValueMap.get(componentName).toString() + "<br />");
				
			}
			
		retrieve.setDetail(sb.toString());
			
		return retrieve;
	}

	static Class dynamicConfigBundleClass;	
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so callers need not catch a checked
	 * exception.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className); 
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
