/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.analysis;

public interface DataSource {

	Object execute();

}
