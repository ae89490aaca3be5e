/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.engine;

import java.util.LinkedHashMap;
import java.util.Map;

import uchicago.src.sim.analysis.OpenSequenceGraph;
import uchicago.src.sim.gui.DisplaySurface;

/**
 * A model that SimInit drives: setup, then begin, then the ticks of its schedule.
 */
public abstract class SimModelImpl {

	protected ModelManipulator modelManipulator = new ModelManipulator();
	final Map<String, DisplaySurface> surfaces = new LinkedHashMap<String, DisplaySurface>();
	final Map<String, OpenSequenceGraph> plots = new LinkedHashMap<String, OpenSequenceGraph>();

	/**
	 * The names of the parameters, each read and written through the model's get, is and set
	 * methods.
	 */
	public abstract String[] getInitParam();

	public abstract void setup();

	public abstract void begin();

	public abstract Schedule getSchedule();

	public abstract String getName();

	public void registerDisplaySurface(String name, DisplaySurface surface) {
		surfaces.put(name, surface);
	}

	public void registerMediaProducer(String name, OpenSequenceGraph plot) {
		plots.put(name, plot);
	}

}
