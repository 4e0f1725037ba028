/*
 * Empty Fragment subclass that adds no behaviour to the AndroidX Fragment.
 */
package app.vehicle;

public class BaseFragment extends androidx.fragment.app.Fragment {
}
