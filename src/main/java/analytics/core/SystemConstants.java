/*
 * Reads the platform line separator once, when the class initialises.
 */
package analytics.core;

public final class SystemConstants {
   public static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
