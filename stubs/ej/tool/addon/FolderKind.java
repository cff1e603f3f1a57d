// Stand-in for the host API: project folder kinds and paths.
package ej.tool.addon;

public enum FolderKind {
	MainJava("src/main/java"), MainResources("src/main/resources");

	final String path;

	FolderKind(String path) {
		this.path = path;
	}
}
