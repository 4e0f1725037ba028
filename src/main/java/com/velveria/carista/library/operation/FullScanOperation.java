/*
 * Runs the native full scan over the tools check's connection and turns its result into a readable
 * report, using the unit and code lookups of CheckCodesOperation and the library's string
 * resources.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.util.LibraryResourceManager;

/**
 * Scans every control unit of the vehicle (the full scan tool), over the connection of the
 * availability check that offered the tool.
 */
public class FullScanOperation extends SimpleOperation {
    private final long nativeId;

    public FullScanOperation(Operation toolsOperation) {
        this.parent = toolsOperation;
        nativeId = initNative(toolsOperation);
        postNativeInit();
    }

    private native long initNative(Operation toolsOperation);

    /** The scan's report, once it has ended: each control unit that answered, with the trouble codes it holds. */
    public String getReport() {
        StringBuilder report = new StringBuilder();
        for (long address : getEcus()) {
            // The native unit name is passed to LibraryResourceManager.getString as a key before
            // it is printed.
            report.append(LibraryResourceManager.getString(CheckCodesOperation.getEcuName(address))).append(":\n");
            String[] codes = CheckCodesOperation.getCodes(address);
            for (String code : codes) {
                report.append(code).append(" - ").append(CheckCodesOperation.getCodeDescription(code)).append('\n');
            }
            // Each unit ends with a blank line, and a unit without codes gets the no-codes text
            // first. So a unit with codes A and B yields "Name:\nA - descA\nB - descB\n\n".
            report.append(codes.length == 0 ? LibraryResourceManager.getString("no_codes") + "\n\n" : "\n");
        }
        return report.toString();
    }

    /** The control units that answered the scan. */
    private native long[] getEcus();
}
