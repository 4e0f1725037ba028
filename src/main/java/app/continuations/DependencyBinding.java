package app.continuations;

import bindings.Binding;

/**
 * Holds the two components passed in at construction, for the binding.
 */
public final class DependencyBinding implements Binding {
  public final AppComponent firstService;
  public final RetainedComponentImpl secondService;

  public DependencyBinding(AppComponent firstService, RetainedComponentImpl secondService) {
    this.firstService = firstService;
    this.secondService = secondService;
  }
}
