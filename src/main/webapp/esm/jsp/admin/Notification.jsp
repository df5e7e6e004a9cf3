<%-- The Notification page: the children that its view bean registers; the SRS notifier's box and
     settings together, each field after its label. Its fields are drawn disabled while SRS is off:
     ticking the box enables them, so that the save posts them. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.iplanet.jato.taglib.UseViewBeanTag,com.iplanet.jato.view.ContainerView,com.iplanet.jato.view.html.HtmlDisplayFieldBase,com.sun.web.ui.taglib.common.CCTagBase,com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.netstorage.mgmt.esm.ui.viewbeans.admin.NotificationViewBean">
<html><head><title>Notification</title></head><body>
<jato:form name="Notification" method="post">
<%
    ContainerView notification = (ContainerView) request.getAttribute(UseViewBeanTag.VIEW_BEAN_ATTRIBUTE);
    String[] srs = {"srs.enable", "srs.server.label", "srs.server", "srs.port.label", "srs.port",
        "srs.resource.label", "srs.resource", "srs.retry.label", "srs.retry", "srs.retry.unit",
        "srs.heartbeat.label", "srs.heartbeat", "srs.heartbeat.unit"};
    ((HtmlDisplayFieldBase) notification.getChild(srs[0])).setExtraHtml("onclick=\"for (var i = 0; i < this.form.elements.length; i++)"
        + " if (this.form.elements[i].name.indexOf('Notification.srs.') == 0 && this.form.elements[i] != this)"
        + " this.form.elements[i].disabled = !this.checked;\"");
    out.print("<fieldset><legend><label>");
    for (int s = 0; s < srs.length; s++) {
        CCTagBase tag = new CCTagBase();
        tag.setPageContext(pageContext);
        tag.setName(srs[s]);
        tag.setBundleID("appBundle");
        tag.doEndTag();
        out.println(s == 0 ? LocalizeUtil.getLocalizedString("admin.notification.srs.title", request.getLocale()) + "</label></legend>" : "");
    }
    out.println("</fieldset>");
    request.setAttribute("drawn", String.join(",", srs));
%>
<%@ include file="/jsp/common/children.jspf" %>
</jato:form>
</body></html>
</jato:useViewBean>
