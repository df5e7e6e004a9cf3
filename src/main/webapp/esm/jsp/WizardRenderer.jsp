<%-- The wizard page (WizardRendererViewBean): the framework's wizard tag writes the steps of the wizard, in the body that reloads the opener when the wizard closes --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%@ taglib uri="/WEB-INF/tld/esm.tld" prefix="esm" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean">
<cc:header pageTitle="Wizard">
<esm:body/>
<cc:form name="WizardRendererForm" method="post">
<esm:wizard name="ESMWizard"/>
</cc:form>
</body>
</cc:header>
</jato:useViewBean>
