/*
 * Operation subclass adding only a natively supplied static identifier string.
 */
package com.velveria.carista.library.operation;

public class MonitorCommunicationOperation extends Operation {
    public static native String getStaticId();
}
