/*
 * Groups the web UI's shared string constants into nested interfaces by purpose: init property
 * keys, search settings, page session and request attribute names, resource keys for messages and
 * errors, and hidden field names. SEBaseTiledView uses two of them. It builds its default link
 * field name from HiddenFields.HIDDEN_KEY, and it stores the chosen object's key under
 * PageSession.CURRENT_OBJECT before forwarding to a detail page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.common;

/**
 * Constant strings used by the BUI of the Config Web app.
 */
public interface SEConstants  {

    // Init property keys
    public static interface InitProps {
        public static final String SHOW_ACTIVE_USERS_ONLY = "show-active-users-only";
        public static final String SEARCH_PAGE_SESSION_PARAM = "search-page-session-required";
        public static final String OVERRIDE_PAGE_SESSION_PARAM = "override-page-session";
        public static final String TABS_UTIL_CLASS = "tabs-util-class";
        /**
         * Unlike the other InitProps entries, this value is a fully qualified view bean class name
         * rather than a property key.
         */
        public static final String ARRAYS_SUMMARY_INTRO_CLASS =
                "com.sun.netstorage.array.mgmt.cfg.ozbui.intro.OZArraysSummaryViewBean";
        public static final String ALLOW_ANALYZE_UPGRADE = "allow-analyze-and-upgrade";

    }

    // Searchable table information
    public static interface SearchValues {
        public static final String BACK_VIEW_BEAN = "viewbean-to-go-back-to";
        public static final String PAGES_WITH_NO_SEARCH = "pages-with-no-search";

        // other useful constants
        public static final String RESULTS_PAGE_NAME = "Results";
    }


    public static interface PageSession {
         // Window-id values stored in page session
        public static final String WIN_ID_PREFIX =  "WinID:";
        public static final String OLD_WINDOW_ID = "OldWinId";
        public static final String CURRENT_WINDOW_ID = "CurrWinId";

        /**
         * SEBaseTiledView puts the clicked row's key into the target detail view bean's page
         * session under this name, unless a subclass overrides getPageSessionAttributeName.
         */
        public static final String CURRENT_OBJECT = "CurrentObjectKey";

        public static final String RESET_STATE_DATA = "reset_state_data";

        public static final String AUTO_DISCOVER_MCS = "auto_discover_mcs";
    }

    public static interface  RequestAttributes {
        public static final String LEAVE_SELECTIONS = "leave-selections";

        public static final String REQUEST_HANDLER_NAME = "request-handler-name";

        public static final String PASSWORD_PROMPT = "password-error-prompt";
        public static final String CREATE_SUCCESS = "create.success";
        public static final String CURRENT_ARRAY_NAME = "CurrentArrayName";
        public static final String MULTIPLE_OPERATION_MSG = "MultipleOperationMessage";
    }


    public static interface SpecialPresentationKeys {
        public static final String NOT_APPLICABLE_KEY = "not.applicable";
    }

    public static interface SpecialHandlingErrorKeys {
        public static final String NONE_SELECTED = "error.none.selected";
        /**
         * The string key and the int below both carry 100030, so a change to one must be made to
         * the other.
         */
        public static final String PASSWORD_PROMPT_ERROR = "error.reason.100030";
        public static final int PASSWORD_PROMPT_ERROR_INT = 100030;
    }

    public static interface AlertMessages {
        public static final String MODIFICATION_FAILED = "error.modification.failed";
        public static final String CREATION_FAILED = "error.creation.failed";
        public static final String GET_DATA_FAILED = "error.getdata.failed";
        public static final String RETRIEVING_DATA_FAILED = "error.retrieving.data";
    }

    /**
     * SEBaseTiledView prefixes HIDDEN_KEY with "Href_", giving "Href_keyAsString", the field read
     * when the tiled view's link handler runs.
     */
    public static interface HiddenFields {
        // Hidden field names
        public static final String HIDDEN_KEY = "keyAsString";
        public static final String HIDDEN_NAME = "name";
        public static final String HIDDEN_WWN = "wwn";

        public static final String HDN_ARRAY_SERIAL_NUMBER = "hdn__serialNumber";
        public static final String HDN_ARRAY_NEED_PASSWORD = "arrayPasswordRequired";
    }


}
