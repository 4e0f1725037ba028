/*
 * Holds one freeze-frame value; like Interpretation it is Serializable, so it can sit inside the
 * freeze-frame records of a TroubleCode.
 */
package com.velveria.carista.library.model;

/**
 * One value that a control unit stored with a trouble code: its name, how it reads and its raw
 * value.
 */
public class FreezeFrameElement implements java.io.Serializable {
    public final String nameResId;
    public final Interpretation interpretation;
    /**
     * Raw bytes as read, meaningful only through the interpretation beside them.
     */
    public final byte[] value;

    public FreezeFrameElement(String nameResId, Interpretation interpretation, byte[] value) {
        this.nameResId = nameResId;
        this.interpretation = interpretation;
        this.value = value;
    }
}
