// Stand-in for the host API: a project folder and classpath.
package ej.tool.addon;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class JavaProject {

	private final File projectFolder;
	private final File[] classpath;

	public JavaProject(File projectFolder, File... classpath) {
		this.projectFolder = projectFolder;
		this.classpath = classpath;
	}

	public File getProjectFolder() {
		return projectFolder;
	}

	public List<File> getFolders(FolderKind[] kinds) {
		List<File> folders = new LinkedList<File>();
		for (FolderKind kind : kinds) {
			folders.add(new File(projectFolder, kind.path));
		}
		return folders;
	}

	public File[] getClasspath() {
		return classpath;
	}
}
