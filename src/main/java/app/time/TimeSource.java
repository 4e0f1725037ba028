/*
 * Supplies the current time in milliseconds through one replaceable method.
 */
package app.time;

public interface TimeSource {
  long getCurrentTimeMillis();
}
