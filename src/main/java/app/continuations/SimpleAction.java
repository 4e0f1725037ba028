/*
 * Callback interface with a single execute method that takes no arguments and returns nothing.
 */
package app.continuations;

public interface SimpleAction {
  void execute();
}
