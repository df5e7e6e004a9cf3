// The window functions of the ESM pages (061 RKPrimaryMastheadTag loads this script).

// The OK of a page that another window opened (061 Javascript.getSubmitAndRefreshOpenerHtmlForHref,
// e.g. the edit-contact page of a host's details): the page's form is submitted to the URL given,
// with the button whose click calls this; once the answer is in, it is this window's page and the
// window that opened this one is reloaded, so it shows what was saved.
function submitAndRefreshOpener(url) {
    var form = document.forms[0];
    var data = new URLSearchParams(new FormData(form));
    for (var i = 0; i < form.elements.length; i++) {
        var onClick = form.elements[i].getAttribute('onclick');
        if (onClick != null && onClick.indexOf('submitAndRefreshOpener(') >= 0) {
            data.append(form.elements[i].name, form.elements[i].value);
            break;
        }
    }
    var request = new XMLHttpRequest();
    request.open('POST', url, true);
    request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    request.onload = function () {
        if (window.opener != null && !window.opener.closed) {
            window.opener.location.reload();
        }
        document.open();
        document.write(request.responseText);
        document.close();
    };
    request.send(data.toString());
}
