// Stand-in for the host API: an addon processor.
package ej.tool.addon;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public interface AddonProcessor {

	enum ExecutionKind {
		Full
	}

	String getId();

	FolderKind getPreferredOutputFolderKind();

	FilenameFilter getDeltaFilter(JavaProject project);

	List<Marker> execute(ExecutionKind kind, JavaProject project, List<Delta> deltas, File outputFolder);
}
