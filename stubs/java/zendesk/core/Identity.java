// Stand-in for Zendesk core's Identity (Zendesk SDK, not served here).
package zendesk.core;

public interface Identity {
}
