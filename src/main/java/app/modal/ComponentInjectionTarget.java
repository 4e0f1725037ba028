package app.modal;

/**
 * A view that {@link ComponentConstraintLayoutInjector} injects (CaristaEditText).
 */
public interface ComponentInjectionTarget {
}
