package com.sun.netstorage.mgmt.nsmui.admin;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.common.datamodel.PersistenceException;
import com.sun.netstorage.mgmt.component.model.api.gui.GuiPersistenceManager;
import com.sun.netstorage.mgmt.nsmui.common.DataInterpretationException;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;

/**
 * This is a command bean for the attribute related to 
 * the Administration page.
 */
public class AttributeCommand {

  // Localization bundle
  private static String BUNDLE =
    "com.sun.netstorage.mgmt.nsmui.admin.Localization";

  //  Persistence manager reference
  private GuiPersistenceManager theGuiPM =
    Utils.getGuiPersistenceManager();

  /**
   * Creates an instance of the command.
   */
  public AttributeCommand() throws NSMUIException {}

  /**
   * Executes the command.
   */
  public void run() throws NSMUIException {}

  /**
   * Gets the values for that attribute.
   * @param attribute The token for the attribute.
   * @return The current value of the attribute.
   */
  public String getAttribute(String attribute) throws NSMUIException {
    String returnString = null;

    try {
      returnString = theGuiPM.getAttribute(attribute);
    } catch (PersistenceException e) {
      throw new DataRetrievalException(Localization.getString(
            BUNDLE, "data_retrieval_error"), e);
    } catch (Exception e) {
      throw new DataInterpretationException(Localization.getString(
            BUNDLE, "error_in_model_object"), e);
    }

    return returnString;
  }

  /**
   * Sets the values for that attribute.
   * @param attribute The token for the attribute.
   * @param value The new value for the attribute.
   */
  public void setAttribute(String attribute, String value)
      throws NSMUIException {
    try {
      theGuiPM.saveAttribute(attribute, value);
    } catch (PersistenceException e) {
      throw new DataRetrievalException(Localization.getString(
            BUNDLE, "data_retrieval_error"), e);
    } catch (Exception e) {
      throw new DataInterpretationException(Localization.getString(
            BUNDLE, "error_in_model_object"), e);
    }
  }
}
