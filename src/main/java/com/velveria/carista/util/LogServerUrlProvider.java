package com.velveria.carista.util;

/**
 * Base URLs of the log server (log upload, setting reports, beta eligibility); the request paths
 * come from the url_path_* strings.
 */
public final class LogServerUrlProvider {

    public static final class URL {
        /** System property that sets the production base URL (ends with "/"). */
        public static final String PROPERTY = "carista.log.url";
        /** System property that sets the test base URL; without it the production one is used. */
        public static final String TEST_PROPERTY = "carista.log.test.url";
        /** The log server on this machine, used when no property is set. */
        public static final String DEFAULT = "http://127.0.0.1:8080/";
        /** The backend's property (ApiService.URL); the same server serves the log paths when carista.log.url is unset. */
        public static final String API_PROPERTY = "carista.api.url";

        /** The production server when production is true, else the test server. */
        public static String getBaseUrl(boolean production) {
            String base = System.getProperty(PROPERTY, System.getProperty(API_PROPERTY, DEFAULT));
            if (!production) {
                base = System.getProperty(TEST_PROPERTY, base);
            }
            return base.endsWith("/") ? base : base + "/";
        }
    }
}
