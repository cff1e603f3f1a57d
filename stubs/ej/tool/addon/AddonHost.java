// Stand-in for the host: PROJECT OUTPUT [CLASSPATH...] runs one full build.
package ej.tool.addon;

import ej.tool.addon.wadapps.ApplicationAddonProcessor;

import java.io.File;
import java.util.LinkedList;

public class AddonHost {

	public static void main(String[] args) {
		File[] classpath = new File[args.length - 2];
		for (int i = 2; i < args.length; i++) {
			classpath[i - 2] = new File(args[i]);
		}
		AddonProcessor processor = new ApplicationAddonProcessor();
		System.out.println(processor.getId() + " " + processor.getPreferredOutputFolderKind());
		JavaProject project = new JavaProject(new File(args[0]), classpath);
		for (Marker marker : processor.execute(AddonProcessor.ExecutionKind.Full, project, new LinkedList<Delta>(),
				new File(args[1]))) {
			System.out.println(marker);
		}
	}
}
