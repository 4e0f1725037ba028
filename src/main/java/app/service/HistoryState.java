/*
 * States that SupportHelper publishes. NO_HISTORY is the initial value, and its ordinal 2 is what
 * refreshStatus branches on.
 */
package app.service;

public enum HistoryState {
    NO_NEW_MESSAGES,
    NEW_MESSAGES,
    NO_HISTORY
}
