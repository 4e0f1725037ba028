/*
 * Builds a per-unit picture of trouble codes from native data each time the state is published.
 * makeRichState walks the unit addresses, uses the overall progress to decide which units are
 * done, and fetches codes, descriptions and freeze frames for those units. The constructor turns
 * the chosen Ecu objects into native addresses. resetCodes clears one unit natively and then
 * rebuilds the state. FullScanOperation reuses the package-private static lookups for unit names,
 * codes and descriptions.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.model.FreezeFrameElement;
import com.velveria.carista.library.model.TroubleCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the trouble codes of the vehicle's control units (all of them, or the given ones), unit
 * after unit, and clears a unit's codes on request.
 */
public class CheckCodesOperation extends Operation<CheckCodesOperation.RichState> {

    /** One control unit: its codes, and its state (5 while it is being read). */
    public static final class EcuEntry {
        public final Ecu ecu;
        public final List<TroubleCode> troubleCodes;
        public final int state;

        public EcuEntry(Ecu ecu, List<TroubleCode> troubleCodes, int state) {
            this.ecu = ecu;
            this.troubleCodes = troubleCodes;
            this.state = state;
        }
    }

    public static class RichState extends Operation.RichState {
        public final List<EcuEntry> ecuEntries;
        public final int numCodesFound;
        public final int numEcusScanned;

        public RichState(General general, List<EcuEntry> ecuEntries, int numCodesFound, int numEcusScanned) {
            super(general);
            this.ecuEntries = ecuEntries;
            this.numCodesFound = numCodesFound;
            this.numEcusScanned = numEcusScanned;
        }
    }

    private final long nativeId;

    public CheckCodesOperation(Operation connectOperation) {
        this(null, connectOperation);
    }

    public CheckCodesOperation(Ecu[] ecus, Operation connectOperation) {
        this.parent = connectOperation;
        // A null unit array passes null to initNative, which is the all-units case of the no-units
        // constructor.
        long[] addresses = null;
        if (ecus != null) {
            addresses = new long[ecus.length];
            for (int i = 0; i < ecus.length; i++) {
                addresses[i] = ecus[i].nativeId;
            }
        }
        nativeId = initNative(addresses);
        postNativeInit();
    }

    /**
     * The units read so far: a unit counts as read once the progress passed its share of the
     * work.
     */
    @Override
    public RichState makeRichState(long stateAddress) {
        long[] ecus = getEcus();
        int state = getState();
        int progress = getProgress();
        List<EcuEntry> entries = new ArrayList<>();
        int codes = 0;
        int scanned = 0;
        for (int i = 0; i < ecus.length; i++) {
            // A unit counts as read when the operation has succeeded, or while communicating once
            // progress covers its equal share. With 4 units and progress 50, 50*4=200 reaches
            // (i+1)*100 for i=0 and i=1, so the first two units are read.
            boolean read = state == State.SUCCESS || (state == State.COMMUNICATING && progress * ecus.length >= (i + 1) * 100);
            // On an error every unit is dropped. Outside communicating and success (while
            // connecting, for example) unread units are dropped too, so the list stays empty until
            // the work starts. While communicating, unread units stay in the list with no codes.
            if (State.isError(state) || (!read && state != State.COMMUNICATING)) {
                continue;
            }
            Ecu ecu = new Ecu(ecus[i], getEcuName(ecus[i]), isObd2(ecus[i]));
            List<TroubleCode> troubleCodes = new ArrayList<>();
            if (read) {
                String[] found = getCodes(ecus[i]);
                for (String code : found) {
                    // Every code is reported with the stored status key, and its freeze frames are
                    // fetched per code.
                    troubleCodes.add(new TroubleCode(code, getCodeDescription(code), new String[]{"code_status_stored"}, ecu.isObd2(), getFreezeFrames(code)));
                }
                codes += troubleCodes.size();
                scanned++;
            }
            entries.add(new EcuEntry(ecu, troubleCodes, read ? State.SUCCESS : State.COMMUNICATING));
        }
        return new RichState(new RichState.General(state, progress), entries, codes, scanned);
    }

    /** Clears the unit's codes and gives the state that follows. */
    public Operation.RichState resetCodes(Ecu ecu) {
        resetCodesNative(ecu.nativeId);
        // The returned state is built directly and not published, so this call does not show the
        // cleared codes to the live data or the listeners.
        return makeRichState(0);
    }

    private native long initNative(long[] ecuAddresses);

    /** The addresses of the units this operation reads. */
    private native long[] getEcus();

    static native String getEcuName(long ecuAddress);

    private static native boolean isObd2(long ecuAddress);

    static native String[] getCodes(long ecuAddress);

    static native String getCodeDescription(String code);

    /** The freeze frames that the car stored with the code: records of values, each a list. */
    private static native List<List<FreezeFrameElement>> getFreezeFrames(String code);

    private native void resetCodesNative(long ecuAddress);
}
