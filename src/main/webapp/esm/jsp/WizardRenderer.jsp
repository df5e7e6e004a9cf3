<%-- The wizard page (WizardRendererViewBean): the framework's wizard tag writes the steps of the wizard --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<%@ taglib uri="/WEB-INF/tld/esm.tld" prefix="esm" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean">
<cc:header pageTitle="Wizard">
<cc:form name="WizardRendererForm" method="post">
<esm:wizard name="ESMWizard"/>
</cc:form>
</cc:header>
</jato:useViewBean>
