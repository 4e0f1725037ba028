package app.continuations;

/**
 * Has no members and only combines the two interfaces.
 */
public abstract class ViewModelFactoryBase implements cl.c_2.b_2, fl.a_2 {
}
