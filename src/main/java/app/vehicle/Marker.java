/*
 * Generic marker interface that has a type parameter and no members.
 */
package app.vehicle;

public interface Marker<T> {

}
