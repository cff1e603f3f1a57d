/*
 * Appends to the list given at construction, which stays the caller's and is never cleared, so
 * publish is the only way markers arise; flush and close do nothing.
 */
package ej.tool.addon.wadapps;

import ej.tool.addon.Marker;

import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * A log {@link Handler} turning each warning or error record into a {@link Marker}.
 */
public class ApplicationAddonProcessorLogHandler extends Handler {

	private final List<Marker> markers;

	public ApplicationAddonProcessorLogHandler(List<Marker> markers) {
		this.markers = markers;
	}

	@Override
	public void publish(LogRecord record) {
		int level = record.getLevel().intValue();
		if (level >= Level.WARNING.intValue()) {
			markers.add(new Marker(record.getMessage(), null, 1,
					level >= Level.SEVERE.intValue() ? Marker.MarkerLevel.Error : Marker.MarkerLevel.Warning));
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public void close() {
	}
}
