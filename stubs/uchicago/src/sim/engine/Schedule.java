/* Stand-in for Repast 3, written for the Magnets model: only the members it calls. */
package uchicago.src.sim.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its actions tick by tick; actions due on one tick run in the order they were scheduled.
 */
public class Schedule {

	private final double tickLength;
	private final List<double[]> times = new ArrayList<double[]>();
	private final List<BasicAction> actions = new ArrayList<BasicAction>();
	private double currentTime = 0;

	public Schedule(double tickLength) {
		this.tickLength = tickLength;
	}

	/**
	 * Runs the action every tick from start on.
	 */
	public void scheduleActionBeginning(double start, BasicAction action) {
		times.add(new double[] { start, tickLength });
		actions.add(action);
	}

	/**
	 * Runs the action at interval, 2 * interval, and so on.
	 */
	public void scheduleActionAtInterval(double interval, BasicAction action) {
		times.add(new double[] { interval, interval });
		actions.add(action);
	}

	/**
	 * Runs the actions due at the current tick, then moves on to the next.
	 */
	public void step() {
		for (int i = 0; i < actions.size(); i++) {
			double[] time = times.get(i);
			if (currentTime >= time[0] && (currentTime - time[0]) % time[1] == 0)
				actions.get(i).execute();
		}
		currentTime += tickLength;
	}

	public double getCurrentTime() {
		return currentTime;
	}

}
