// Stand-in for the pre-processor: reads the manifest, warns of missing paths.
package com.is2t.tools.applicationpreprocessor.processing;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;

public class ApplicationPreProcessor {

	private final File metaInfFolder;
	private final List<String> paths = new LinkedList<String>();
	private final Logger logger;

	public ApplicationPreProcessor(File sourcesOutput, File resourcesOutput, File metaInfFolder,
			List<String> sourceFolderPaths, List<String> classpath, Logger logger) {
		this.metaInfFolder = metaInfFolder;
		paths.addAll(sourceFolderPaths);
		paths.addAll(classpath);
		this.logger = logger;
	}

	public void call() throws IOException {
		FileUtils.readFileToString(new File(metaInfFolder, "MANIFEST.MF"), "UTF-8");
		for (String path : paths) {
			if (!new File(path).exists()) {
				logger.warning("Not found: " + path);
			}
		}
	}
}
