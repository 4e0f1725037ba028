/*
 * Empty final class that declares no members.
 */
package app.vehicle;

public final class Constants {
}
