/*
 * Supplies fresh Identity objects: each invoke call builds a new one, and INSTANCE offers a shared
 * factory.
 */
package app.identity;

import mn.l_2;

import ln.a_2;

/** @see Identity */
public final class IdentityFactory extends l_2<Identity> implements a_2<Identity> {

  public static final IdentityFactory INSTANCE = new IdentityFactory();

  public IdentityFactory() {
    super(0);
  }

  /** @return a new [Identity] instance. */
  @Override public Identity invoke() {
    return new Identity();
  }

}
