package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIActionConstants;

import java.util.Iterator;
import java.util.List;

/**
 * This class is to implement alias creation logic:
 * choose two or more assets and launch the alias creation popup
 */
public class ESMLaunchCreateAliasHandler extends ContextualModelBean implements FrameworkActionHandler, UIActionConstants {

    /**
     * constructor
     */
    public ESMLaunchCreateAliasHandler(FrameworkContext ctx) {
        super(ctx);
        context = ctx;
    }

    // to save the context
    final FrameworkContext context;

    /**
     * implementation logic
     */
    public FrameworkMessage executeAction()
        throws ModelBeanException {

        // The selection checks run inside HandleDelphi so the inherited delphi connection is
        // available to areAssetsOfSameSubtype; the returned Object is cast back to a message.
        return (FrameworkMessage) new HandleDelphi() {
            public Object run() throws Exception {

                List rows = context.getSelectedRowIdList();
                FrameworkMessage msg = new FrameworkMessage();
                // Aliasing needs at least two assets, so zero or one selected row returns an error
                // message before any subtype lookup.
                if (rows.size() < 2) { // if choose less than 2

                    // Message type 0 marks an error here and type 1 an informational message; the
                    // summaries are resource keys, not display text.
                    msg.setMessageType(0); // create error message
                    msg.setSummary("esm.error.createAlias.tooFewAssetsSelected");
                    return msg;
                } else if (!areAssetsOfSameSubtype(rows, delphi)) { // if have more than one subtypes

                    msg.setMessageType(0); // create error message
                    msg.setSummary("esm.error.createAlias.differentSubtypes");
                    return msg;
                } else { // correct selection, launch popup

                    msg.setMessageType(1);
                    msg.setSummary("esm.alias.create.lauching.popup");
                    Action launchAction = new Action();
                    launchAction.setName("esm.alias.create.action");
                    Target target = new Target();
                    target.setType(TargetTypeType.POPUP);
                    target.setContent("esm.alias.create");
                    launchAction.setTarget(target);
                    // The popup opens in the current context so the alias dialog can see the same
                    // row selection.
                    launchAction.setInContext(true);
                    launchAction.setWindowName("esm.alias.create.window.title");
                    launchAction.setWindowGeometry("'width=450,height=250," +
                            "menubar=no,toolbar=no,resizable=yes,scrollbars=yes'");

                    msg.setAction(launchAction);
                    return msg;
                }
            }
        }.doIt();
    }

    /**
     * Checks the selected assets are the same subtype -- i.e., all fabrics,
     * all hosts, etc.
     * Note: the assets DO NOT have to be the same type, just the same subtype
     *
     * @param selected list of selected row ids
     * @return true if all assets in selected represent the same subtype.  Else, false;
     */
    boolean areAssetsOfSameSubtype(List selected, Delphi delphi)
        throws DelphiException {

        // The caller guarantees at least two rows, so this first next() never runs on an empty
        // list.
        Iterator rows = selected.iterator(); // get the first row
        // Every row is compared against the first row's subtype, so one mismatch anywhere ends the
        // loop early with false.
        String firstSubType = BaseDataBean.getClassNameFromESMOP(delphi.getConnection(),
                rows.next().toString());

        while (rows.hasNext()) {
            String nextSubType = BaseDataBean.getClassNameFromESMOP(delphi.getConnection(),
                    rows.next().toString());

            // Subtype names are compared without regard to case.
            if (!nextSubType.equalsIgnoreCase(firstSubType)) {
                return false;
            }
        }

        return true;
    }
}
