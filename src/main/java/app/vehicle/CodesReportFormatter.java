/*
 * Holds the two dependencies a codes report needs, the purchase state and the resource lookups, as
 * public final fields set once in the constructor.
 */
package app.vehicle;

import billing.OperationState;

/**
 * What the trouble-code report that the check-codes screen shares is built from: the purchase state (which decides
 * whether every ECU goes in) and the resources that name ECUs and code statuses.
 */
public final class CodesReportFormatter {
    public final OperationState accountRepository;
    public final ResourceManager resources;

    public CodesReportFormatter(OperationState accountRepository, ResourceManager resources) {
        this.accountRepository = accountRepository;
        this.resources = resources;
    }
}
