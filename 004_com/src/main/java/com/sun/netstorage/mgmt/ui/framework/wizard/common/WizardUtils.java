package com.sun.netstorage.mgmt.ui.framework.wizard.common;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCModelBeanInterface;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardContext;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.CCWizardModel;
import com.sun.netstorage.mgmt.ui.framework.wizard.model.Title;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * Helpers of the wizard window.
 */
public class WizardUtils {

    /**
     * The title (a message key) of the wizard: its descriptor's title text, or the value of the
     * model bean property (bean id.property) that the title names; null when it has none.
     */
    public static String getWizardTitle(RequestContext context, CCWizardModel model) {
        Title title = model.getParsedWizardInstance().getTitle();
        if (title == null) {
            return null;
        }
        String reference = title.getModelReference();
        if (reference == null) {
            return title.getContent() == null ? null : title.getContent().trim();
        }
        StringTokenizer tokenizer = new StringTokenizer(reference, ".");
        CCModelBeanInterface bean = model.getModelBean(context, tokenizer.nextToken());
        if (bean == null || !tokenizer.hasMoreTokens()) {
            return null;
        }
        bean.setWizardContext(new CCWizardContext(model, context));
        String property = tokenizer.nextToken();
        try {
            Method getter = bean.getClass().getMethod("get" + property.substring(0, 1).toUpperCase()
                + property.substring(1), new Class[0]);
            return (String) getter.invoke(bean, new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }
}
