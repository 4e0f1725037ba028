package app.continuations;

/**
 * Base type combining a simple action with the injection interfaces.
 */
public abstract class AbstractInjectableBase implements SimpleAction, cl.a_2.b_2, fl.a_2 {
}
