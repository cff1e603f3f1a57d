// Stand-in for the host API: a problem at a line of a file.
package ej.tool.addon;

import java.io.File;

public class Marker {

	public enum MarkerLevel {
		Error, Warning
	}

	private final String message;
	private final File file;
	private final int line;
	private final MarkerLevel level;

	public Marker(String message, File file, int line, MarkerLevel level) {
		this.message = message;
		this.file = file;
		this.line = line;
		this.level = level;
	}

	@Override
	public String toString() {
		return level + " " + file + ":" + line + " " + message;
	}
}
