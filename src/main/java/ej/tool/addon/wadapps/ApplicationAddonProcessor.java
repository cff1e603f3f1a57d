/*
 * Runs the application preprocessor over a project's main Java and resource folders and returns
 * its problems as markers. It first scans the project's .project file for the former workbench
 * builder id; on a match it returns a single warning and skips processing. Otherwise it empties
 * the output folder and collects absolute source-folder and classpath paths. A logger whose
 * handler holds the same markers list then feeds the preprocessor. The helpers append to the list
 * that execute returns.
 */
package ej.tool.addon.wadapps;

import com.is2t.tools.applicationpreprocessor.processing.ApplicationPreProcessor;

import ej.tool.addon.AddonProcessor;
import ej.tool.addon.Delta;
import ej.tool.addon.FolderKind;
import ej.tool.addon.JavaProject;
import ej.tool.addon.Marker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

/**
 * An {@link AddonProcessor} running the {@link ApplicationPreProcessor} on the project's sources and resources.
 */
public class ApplicationAddonProcessor implements AddonProcessor {

	private static final String FORMER_WADAPPS_WORKBENCH_BUILDER_ID = "com.is2t.microej.wadapps.workbench.wadappsWorkbenchBuilder";
	private static final String PROCESSOR_ID = "wadapps";
	private static final String METAINF_FOLDER_NAME = "META-INF";
	private static final String MANIFEST_FILE_NAME = "MANIFEST.MF";

	@Override
	public String getId() {
		return PROCESSOR_ID;
	}

	@Override
	public FolderKind getPreferredOutputFolderKind() {
		return FolderKind.MainJava;
	}

	@Override
	public FilenameFilter getDeltaFilter(JavaProject project) {
		// Accepts every name, so no file in a delta is filtered out.
		return new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				return true;
			}
		};
	}

	@Override
	public List<Marker> execute(ExecutionKind kind, JavaProject project, List<Delta> deltas, File outputFolder) {
		List<Marker> markers = new LinkedList<Marker>();

		// Project must not use the former workbench
		if (dependsOnFormerWadappsWorkbench(project, markers)) {
			markers.add(new Marker("Former workbench", project.getProjectFolder(), 1, Marker.MarkerLevel.Warning));
			return markers;
		}

		File metaInfFolder = new File(project.getProjectFolder(), METAINF_FOLDER_NAME);
		File manifestFile = new File(metaInfFolder, MANIFEST_FILE_NAME);

		try {

			// Clear the content of the output folder
			clearOutputDir(outputFolder);

			final Logger logger = Logger.getAnonymousLogger();
			// The handler gets the list that is returned, so anything it adds there reaches the
			// caller.
			logger.addHandler(new ApplicationAddonProcessorLogHandler(markers));

			List<String> sourceFolderPaths = new LinkedList<String>();
			for (File sourceFolder : project.getFolders(new FolderKind[] { FolderKind.MainJava, FolderKind.MainResources })) {
				sourceFolderPaths.add(sourceFolder.getAbsolutePath());
			}

			List<String> classpath = new LinkedList<String>();
			for (File classpathEntry : project.getClasspath()) {
				classpath.add(classpathEntry.getAbsolutePath());
			}

			// The output folder is passed for both of the first two arguments; the META-INF folder
			// comes from the project root.
			final ApplicationPreProcessor processor = new ApplicationPreProcessor(outputFolder, outputFolder,
					metaInfFolder, sourceFolderPaths, classpath, logger);

			processor.call();

		} catch (final Exception e) {
			markers.add(new Marker(e.getMessage(), manifestFile, 1, Marker.MarkerLevel.Error));
		}

		return markers;
	}

	private boolean dependsOnFormerWadappsWorkbench(JavaProject project, List<Marker> markers) {
		File projectFolder = project.getProjectFolder();
		File projectFile = new File(projectFolder, ".project");

		try (FileReader fileReader = new FileReader(projectFile)) {
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			Iterator<String> linesIterator = bufferedReader.lines().iterator();
			while (linesIterator.hasNext()) {
				String line = linesIterator.next();
				// A plain substring test, so the id anywhere on any line counts as a match.
				if (line.contains(FORMER_WADAPPS_WORKBENCH_BUILDER_ID)) {
					return true;
				}
			}
		} catch (IOException e) {
			// A read failure yields an error marker but returns false, so execute still runs the
			// preprocessor.
			markers.add(new Marker(e.getMessage(), projectFolder, 1, Marker.MarkerLevel.Error));
		}

		return false;
	}

	private void clearOutputDir(File outputFolder) throws IOException {
		File[] files = outputFolder.listFiles();

		// Only direct children are removed; directories go recursively through commons-io and the
		// output folder itself remains.
		for (File file : files) {
			if (file.isDirectory()) {
				FileUtils.deleteDirectory(file);
			} else {
				file.delete();
			}
		}
	}
}
