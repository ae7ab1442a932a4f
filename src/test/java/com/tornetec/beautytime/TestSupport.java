package com.tornetec.beautytime;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornetec.beautytime.api.SodaoHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

/**
 * The stub API server at a fixed time, and waiting for the app's worker threads. A test class
 * that extends it has the server at 2026-12-16 12:30:20.
 */
public class TestSupport {
	protected static StubApiServer server;

	@BeforeClass
	public static void startServerAtNoon() {
		server = startServer("2026-12-16T12:30:20");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	public static StubApiServer startServer(String now) {
		ZoneId zone = ZoneId.systemDefault();
		StubApiServer server = new StubApiServer(0, new File("stubs/server/data"),
				Clock.fixed(LocalDateTime.parse(now).atZone(zone).toInstant(), zone));
		server.start();
		System.setProperty(SodaoHttpClient.API_URL_PROPERTY, "http://localhost:" + server.getPort());
		return server;
	}

	/** Runs the main looper until the condition holds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}
}
