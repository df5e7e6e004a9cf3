/*
 * Builds the filter pop-up's form from the UIFilter stored under "filter", and writes the
 * submitted values back into that filter. getContentsLayout draws one labelled input per value
 * slot and picks a drop-down, a date-time model bean or a text field from the column's style name.
 * getProperty supplies the date models for the date inputs, seeded from the current comparator
 * strings. executeAction either adds a slot for the next render or copies each "valueN" component
 * into filt.comparator, bumps the context counter named by "textFieldChangeCountKey" and closes
 * the pop-up. The slot count is shared through the "valueCount" bean entry.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ModelReferencePropertyProvider;
import com.sun.web.ui.model.CCDateTimeModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * This class represents the contents of the Filter Pop Up
 */
public class ESMFilterPopUpModelBean
	extends ESMUIDynamicLayout
	implements FrameworkActionHandler, ModelReferencePropertyProvider {

	/**
	 * Field initializers run after super(ctx) returns, so bGet is already usable here; every
	 * method below reads and changes this one filter object.
	 */
	UIFilter filt = (UIFilter) bGet("filter");

	public ESMFilterPopUpModelBean(FrameworkContext ctx) throws ModelBeanException {
		super(ctx);
	}

	/**
	 * This method returns the layout of the pop up contents. (Overrides base class
	 * implementation)
	 * @return A layout
	 * @throws ModelBeanException if any error occurs
	 */
	public Layout getContentsLayout() throws ModelBeanException {
		String type = filt.fs.getUICol(filt.columnAlias).getColumnStyleName();
		String typePrefix = "esm.popup.entervalue.";
		String mbPrefix = "FiltaPopMB.";
		int i = 0;
		Row r = null;
		Layout l = new Layout();
		int valueCount = 0;

		// Under new navigation the slot count is reset from the filter. With "=" or "!=" there is
		// one slot per comparator, so {"a","b"} gives 2; with another operator and {"a","b"} there
		// is 1. A null comparator becomes {""}, which gives 1 slot.
		if (isNewNav()) {
			if (filt.comparator == null) {
				filt.comparator = new String[] { "" };
			}

			if (filt.operator.equals("=") || filt.operator.equals("!=") ||
				filt.comparator.length == 1) {
				bPutI("valueCount", filt.comparator.length);
			} else {
				bPutI("valueCount", 1);
			}
		}

		valueCount = bGetI("valueCount");
		nameCount = 0;

		r = newRow(l);
		newStaticTextField(r, typePrefix + "valueType");
		newStaticTextField(r, "esm.types." + type);

		for (i=0; i<valueCount; i++) {
			r = newRow(l);
			newStaticTextField(r, typePrefix + "value");

			String key = "";

			// Slots beyond the comparator array, such as one just added by "esm.button.addValues",
			// start empty.
			if (i < filt.comparator.length) {
				key = filt.comparator[i].toString();
			}

			if ("EnumSClass".equals(type)) {
				String[] keys = filt.getEnumValues();
				String[] values = new String[keys.length];

				for (int j=0; j<keys.length; j++) {
					// Message keys take the form esm.common.data.enum.<lower-cased alias>.<key>;
					// alias "Status" with key "OK" gives "esm.common.data.enum.status.OK".
					values[j] = "esm.common.data.enum." + filt.columnAlias.toLowerCase() +
						"." +  keys[j];
				}

				newDropDownMenu(r, "value" + i, values, keys, key);
			} else if ("DateTimeSClass".equals(type)) {
				newDateTimeMB(r, mbPrefix + "value" + i);
			} else {
				newTextField(r, "value" + i, key);
			}
		}

		// The add button goes on the last value row; executeAction answers it by raising
		// valueCount, and the next render adds one more input.
		if (filt.operator.equals("=") || filt.operator.equals("!=")) {
			newButtonService(r, "esm.button.addValues");
		}

		r = newRow(l);
		newButtonService(r, "esm.button.ok");
		newButtonClosePopup(r, "esm.button.cancel");

		return l;
	}

	public void setCurrentComponentName(String value) {

	}

	public String getHelpTextForType() {
		return "esm.filter.info.lable";
	}

	/**
	 * Handle property setting.
	 *
	 * @parm name The property name.
	 * @parm value The property value.
	 */
	public void setProperty(String name,
				Object value)
			throws ModelBeanException {

	}

	/**
	 * Handle property getting.
	 *
	 * @parm name The property name.
	 */
	public Object getProperty(String name)
			throws ModelBeanException {
		CCDateTimeModel m = new CCDateTimeModel();
		m.setType(2);
		m.setStartDateTime(new Date());
		// The name must be "value" followed by digits: "value3" gives index 3, and any other
		// suffix makes parseInt throw.
		int index = Integer.parseInt(name.substring("value".length()));

		if (index < filt.comparator.length) {
			Date d = null;
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
				// Comparators must be MM/dd/yyyy; if parsing fails, the model keeps today's date
				// set above.
				d = sdf.parse(filt.comparator[index]);
				m.setStartDateTime(d);
			} catch (Throwable t) {
				// ignore
			}
		}

		return m;
	}

    /**
     * The execute method.
     * @return A FrameworkMessage
     */
    public FrameworkMessage executeAction() {
			// Only the count changes here; the comparator stays as it was until OK is pressed.
			if (ctx.getActionName().equals("esm.button.addValues")) {
				bPutI("valueCount", bGetI("valueCount") + 1);

				return new FrameworkMessage();
			}

			String type = filt.fs.getUICol(filt.columnAlias).getColumnStyleName();
			HashMap h = (HashMap) ctx.getConfigSectionComponentMap().get("values");
			int valueCount = bGetI("valueCount");
			// A fresh array sized to the slot count replaces the old comparator, so earlier values
			// not shown in the form are dropped.
			filt.comparator = new String[valueCount];

			for (int i=0; i<filt.comparator.length; i++) {
				String s = h.get("value" + i).toString();

				// Date inputs are formatted as MM/dd/yyyy, the same pattern getProperty parses, so
				// the value survives the next render.
				if ("DateTimeSClass".equals(type)) {
					CCDateTimeModel m = (CCDateTimeModel) h.get("value" + i);
					s = new SimpleDateFormat("MM/dd/yyyy").format(m.getStartDateTime()).toString();
				}

				filt.comparator[i] = s;
			}

			// The counter must already be an Integer in the context; a missing entry throws before
			// the pop-up closes.
			Integer changeCount = (Integer) ctx.get(bGet("textFieldChangeCountKey"));
			ctx.put(bGet("textFieldChangeCountKey"), new Integer(changeCount.intValue() + 1));

			return closeAndReload(ctx, ctx.getActionComponentName());
    }

	/**
	 * Gets the date model.
	 * @return A CCDateTimeModel
	 */
	private CCDateTimeModel getDateTimeModel() {
		CCDateTimeModel m = new CCDateTimeModel();

		m.createRepeatInterval("alternateDay", 1,
			2,
			"Every Alternate Day");

		m.setRepeatIntervals(new String[]{
			"onetime",
			"hourly",
			"daily",
			"weekly",
			"monthly",
			"mwf",
			"tt",
			"alternateDay"
		});

		Date start = new Date();
		m.setStartDateTime(start);
		m.setEndTime(new Date(start.getTime() + (24 * 60 * 60 * 1000) * 10));//10 days later
		m.setSelectedRepeatIntervalName("daily");
		m.setRepeatLimitUnit(1);
		m.setRepeatLimitPeriod(10);

		return m;
	}
}
