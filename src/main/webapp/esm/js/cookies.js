// The cookies of the pages' scripts (004 WizardConditionalLoadingTag's launchAuxiliary): a cookie
// read by name, one set until a date, and that date (a day from the page's load).
var expiry = new Date(new Date().getTime() + 24 * 60 * 60 * 1000);

function GetCookie(name) {
    var cookies = document.cookie.split('; ');
    for (var i = 0; i < cookies.length; i++) {
        var eq = cookies[i].indexOf('=');
        if (eq > 0 && cookies[i].substring(0, eq) == name) {
            return unescape(cookies[i].substring(eq + 1));
        }
    }
    return null;
}

function SetCookie(name, value, expires) {
    document.cookie = name + '=' + escape(value) + (expires ? '; expires=' + expires.toGMTString() : '');
}
