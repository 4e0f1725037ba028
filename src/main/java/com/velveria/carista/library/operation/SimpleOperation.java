package com.velveria.carista.library.operation;

/**
 * An operation whose state is only the general one.
 */
public abstract class SimpleOperation extends Operation<Operation.RichState> {
}
