package common;

/**
 * The app-wide component as the setting reporter's entry point hands it out.
 */
public interface ApiComponent {
}
