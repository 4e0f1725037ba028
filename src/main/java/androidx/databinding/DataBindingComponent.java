package androidx.databinding;

/**
 * The per-app binding component that the data-binding runtime expects. The app's layouts use no
 * instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
