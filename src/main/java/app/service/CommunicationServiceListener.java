/*
 * Injection entry point: BaseService casts its generated component to this type and calls inject
 * on it once, from onCreate.
 */
package app.service;

import com.velveria.carista.service.CommunicationService;

public interface CommunicationServiceListener {
    void inject(CommunicationService service);
}
