package com.velveria.carista;

import com.velveria.carista.library.network.AndroidHttpClient;
import com.velveria.carista.service.CommunicationService;

import app.continuations.AppInjector;
import common.VehicleDataSource;
import components.GeneratedComponentMarker;
import events.EventSource;
import scopes.ApplicationScope;
import services.ServiceHost;

/**
 * Application-level injection component; it only gathers the listener and entry-point interfaces
 * that the dependency graph must provide.
 */
public abstract class CaristaComponent implements AppInjector, ComponentRegistry.ComponentProvider, ServiceHost.Listener, AndroidHttpClient.AndroidHttpClientEntryPoint, CommunicationService.Connection.Listener, VehicleDataSource.Listener, EventSource.Listener, ApplicationScope, dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g.a_2, GeneratedComponentMarker {

}
