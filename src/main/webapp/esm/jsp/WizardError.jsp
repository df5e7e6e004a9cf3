<%-- The wizard's error page (WizardRendererViewBean.ERROR_URL): the alert that holds the error --%>
<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/tld/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/tld/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.ui.framework.renderer.WizardRendererViewBean">
<cc:header pageTitle="Wizard">
<cc:alertinline name="wizardAlert"/>
</cc:header>
</jato:useViewBean>
