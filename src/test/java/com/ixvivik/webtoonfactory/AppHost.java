package com.ixvivik.webtoonfactory;

import backend.BackendStandIn;

/** The host's part shared by the start command and the tests: the backend stand-in, and the app pointed at it. */
public final class AppHost {
    private static BackendStandIn backend;

    private AppHost() {
    }

    public static synchronized BackendStandIn startBackend() {
        if (backend == null) {
            backend = BackendStandIn.start();
        }
        System.setProperty("webtoonfactory.api.url", backend.baseUrl());
        return backend;
    }
}
