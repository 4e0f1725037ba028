/*
 * Holds one name and its value in two final String fields.
 */
package analytics.core;

public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
