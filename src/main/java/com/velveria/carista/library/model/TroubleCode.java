/*
 * Bundles one stored trouble code with what the user sees about it: status keys, a search query
 * built once in the constructor, the OBD2 flag, and the freeze frames wrapped in a FreezeFrame. It
 * and the freeze-frame classes implement Serializable.
 */
package com.velveria.carista.library.model;

import java.util.List;

/**
 * A trouble code that a control unit stored: the code, what it means, its status flags (keys of
 * status strings) and the freeze frames stored with it.
 */
public class TroubleCode implements java.io.Serializable {

    /** The freeze frames of a code: each record is the list of values stored at one time. */
    public static final class FreezeFrame implements java.io.Serializable {
        public final List<List<FreezeFrameElement>> records;

        public FreezeFrame(List<List<FreezeFrameElement>> records) {
            this.records = records;
        }
    }

    public final String code;
    public final String description;
    public final String[] statusResIds;
    /** What a web search for the code should ask. */
    public final String searchQuery;
    /** Whether the code is a standard OBD2 code (free to read). */
    public final boolean isObd2;
    public final FreezeFrame freezeFrameModel;

    public TroubleCode(String code, String description, String[] statusResIds, boolean isObd2, List<List<FreezeFrameElement>> freezeFrames) {
        this.code = code;
        this.description = description;
        this.statusResIds = statusResIds;
        this.isObd2 = isObd2;
        // Code P0300 with the description "Random misfire" gives "P0300 Random misfire"; a null
        // description gives just "P0300".
        this.searchQuery = description != null ? code + " " + description : code;
        // Wraps the list as given, null included.
        this.freezeFrameModel = new FreezeFrame(freezeFrames);
    }

    /**
     * Standard OBD2 codes are open to everyone; a manufacturer's code only to an owned (paid)
     * access level, whichever billing state names it.
     */
    public boolean isUnlocked(Object accessLevel) {
        // Compares the access level by its toString, so any enum or object whose text is OWNED
        // unlocks the code; a null access level unlocks only OBD2 codes.
        return isObd2 || (accessLevel != null && "OWNED".equals(accessLevel.toString()));
    }

    @Override
    public String toString() {
        return code;
    }
}
