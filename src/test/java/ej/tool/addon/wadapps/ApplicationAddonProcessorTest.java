/*
 * Runs one full build on a temporary project and output folder and checks the markers as a list
 * string, using Marker's "level file:line message" form, so any change to that format breaks these
 * expectations.
 */
package ej.tool.addon.wadapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ej.tool.addon.AddonProcessor.ExecutionKind;
import ej.tool.addon.Delta;
import ej.tool.addon.JavaProject;
import ej.tool.addon.Marker;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs {@link ApplicationAddonProcessor} as the host does.
 */
public class ApplicationAddonProcessorTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The project gets no classpath entries and the delta list is empty, so each test depends only
	 * on the files it creates.
	 */
	private String run(File project, File output) {
		return new ApplicationAddonProcessor().execute(ExecutionKind.Full,
				new JavaProject(project), new LinkedList<Delta>(), output).toString();
	}

	@Test
	public void clearsOutputAndWarnsOfMissingFolders() throws Exception {
		File project = temp.newFolder();
		FileUtils.touch(new File(project, ".project"));
		FileUtils.touch(new File(project, "META-INF/MANIFEST.MF"));
		new File(project, "src/main/java").mkdirs();
		File output = temp.newFolder();
		FileUtils.touch(new File(output, "stale/a"));
		FileUtils.touch(new File(output, "a"));
		// Only src/main/resources is missing, so exactly one warning is expected; its null file
		// matches the markers made by the log handler.
		assertEquals("[Warning null:1 Not found: " + new File(project, "src/main/resources") + "]", run(project, output));
		// Both the nested stale folder and the loose file must be removed by the build.
		assertEquals(0, output.list().length);
		// A null project is accepted here, and a plain file name passes the filter.
		assertTrue(new ApplicationAddonProcessor().getDeltaFilter(null).accept(output, "a"));
	}

	@Test
	public void skipsFormerWorkbenchProject() throws Exception {
		File project = temp.newFolder();
		// A .project naming this builder makes the build stop early with a warning on the project
		// folder itself.
		FileUtils.write(new File(project, ".project"),
				"com.is2t.microej.wadapps.workbench.wadappsWorkbenchBuilder", "UTF-8");
		File output = temp.newFolder();
		FileUtils.touch(new File(output, "a"));
		assertEquals("[Warning " + project + ":1 Former workbench]", run(project, output));
		// In that case the output folder keeps its old content.
		assertEquals(1, output.list().length);
	}

	@Test
	public void reportsMissingProjectFileAndManifest() throws Exception {
		File project = temp.newFolder();
		String markers = run(project, temp.newFolder());
		// With neither .project nor a manifest, two errors are expected in this order: first on
		// the project folder, then on the manifest path.
		assertTrue(markers.matches("\\[Error " + project + ":1 .*, Error " + project + "/META-INF/MANIFEST.MF:1 .*]"));
	}

	@Test
	public void logHandlerMarksWarningsAndErrorsOnly() {
		List<Marker> markers = new LinkedList<Marker>();
		ApplicationAddonProcessorLogHandler handler = new ApplicationAddonProcessorLogHandler(markers);
		handler.publish(new LogRecord(Level.SEVERE, "e"));
		handler.publish(new LogRecord(Level.WARNING, "w"));
		handler.publish(new LogRecord(Level.INFO, "i"));
		// The INFO record adds nothing, and the markers keep the order in which records were
		// published.
		assertEquals("[Error null:1 e, Warning null:1 w]", markers.toString());
	}
}
