// Stand-in for the host API: a changed file.
package ej.tool.addon;

public class Delta {
}
