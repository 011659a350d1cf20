package com.renbevia.sportsbookModule;

import org.junit.After;
import org.junit.Before;

import backend.StubBackend;

/** A test against its own backend stand-in, started before each test and shut down after it. */
public abstract class BackendTest {

    protected StubBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }
}
