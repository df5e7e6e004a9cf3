/*
 * Runs the first step of creating an alias, before the confirm page. getRadio loads each selected
 * row's ESMOP as a ManagedElement and offers its element name as a radio option whose value is the
 * ESMOP. executeAction reads the chosen primary from the "radio" component of the
 * "esm.popup.alias.create.selectPrimary" section. It stores a map under "createAliasJobArgs" in
 * the presentation context and routes to the confirm page, where
 * ESMCreateAliasConfirmHandlerModelBean reads and removes that map. Both methods run inside
 * HandleDelphi blocks.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ESMCreateAliasModelBean class lets the user pick the primary asset
 * among the selected ones and prepares the create alias job arguments.
 */
public class ESMCreateAliasModelBean extends ESMUIHelper
    implements UIActionConstants,
    FrameworkActionHandler {


    /**
     * Page shown after the arguments are stored.
     */
    public static final String CONFIRM_PAGE = "esm.popup.alias.create.confirm";

    /**
     * Constructor for model bean
     *
     * @param context FrameworkContext
     * @throws ModelBeanException MB error
     */
    public ESMCreateAliasModelBean(FrameworkContext context)
        throws ModelBeanException {

        super(context);
    }


    /**
     * Builds one radio option per selected asset.
     *
     * @return list of options
     *
     * @throws ModelBeanException
     */
    public ArrayList getRadio()
        throws ModelBeanException {


        // Declared final so the anonymous block can fill it; it is returned after doIt completes.
        final ArrayList radioGroup = new ArrayList();

        (new HandleDelphiVoid() {
            public void run()
                throws Exception {
                Iterator iterator =
                    getPresentationTierContext().getSelectedRowIdList().
                        iterator();

                while (iterator.hasNext()) {
                    String id =
                        iterator.next().
                            toString();
                    // Each selected row ID must be the ESMOP of a ManagedElement, or the cast
                    // fails.
                    ManagedElement me =
                        (ManagedElement) BaseDataBean.parseESMOP(id, delphi);
                    me.getInstance();


                    String hostName;
                    hostName = me.getElementName();

                    Option option = new Option();
                    option.setLabel(hostName);
                    // The ESMOP is the value, so the chosen radio value can be matched against the
                    // selected row IDs in executeAction.
                    option.setValue(id);
                    radioGroup.add(option);
                }
            }
        }
        ).doIt();


        return radioGroup;
    }


    /**
     * Stores the create alias job arguments and routes to the confirm page.
     *
     * @return the FrameworkMessage object
     *
     * @throws ModelBeanException
     */
    public FrameworkMessage executeAction()
        throws ModelBeanException {

        return (FrameworkMessage)
            new HandleDelphi() {
            public Object run()
                throws Exception {
                FrameworkMessage message = new FrameworkMessage();

                //fetch radio group which represents host selected
                Object radio = ((Map) getPresentationTierContext().
                    getConfigSectionComponentMap().
                        get("esm.popup.alias.create.selectPrimary")).
                    get("radio");
                String selectedAssetID = radio != null ? radio.toString() : null;

                // No radio choice yields an error message with type 0 and no routing.
                if (selectedAssetID == null) {
                    message.setMessageType(0);
                    message.setSummary("esm.popup.alias.create.noAssetSelected");
                    return message;
                }

                // all selected rows except the primary are aliased to it
                Map hostDevices = new HashMap();
                List selectedRowIdList = new ArrayList();
                Iterator iterator = getSelectedRowIdList().iterator();
                while (iterator.hasNext()) {
                    String id = iterator.next().toString();
                    // Exact string match; with rows A, B and C and primary B, the aliased-from
                    // list is [A, C].
                    if (!id.equals(selectedAssetID)) {
                        selectedRowIdList.add(id);
                    }
                }


                hostDevices.put("aliasedToAssetId", selectedAssetID);

                // Stored as an Object[] array rather than the list itself.
                hostDevices.put("aliasedFromAssetId", selectedRowIdList.toArray());


                //route to confirm page
                // save arguments to the context
                getPresentationTierContext().put("createAliasJobArgs", hostDevices);

                // On success the message's type is not set here; only the routing action is
                // attached.
                Action action = new Action();

                Target target = new Target();
                target.setType(TargetTypeType.PAGE);
                target.setContent(CONFIRM_PAGE);

                action.setTarget(target);
                message.setAction(action);


                return message;
            }
        }
        .doIt();

    }
}
