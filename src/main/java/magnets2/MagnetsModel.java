/*
 * Repast 3 model that builds a MagnetSpace, scatters random flux, places magnets and schedules
 * their turning. setup disposes of any old displays and makes a new schedule and list. begin then
 * builds the model, the schedule and the displays in that order, because buildDisplay reads the
 * space and list that buildModel creates. Each tick may add a batch of magnets, then lets every
 * magnet choose a direction, and the total-flux graph and direction histogram are updated every
 * tick.
 */
package magnets2;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import uchicago.src.sim.analysis.BinDataSource;
import uchicago.src.sim.analysis.DataSource;
import uchicago.src.sim.analysis.OpenHistogram;
import uchicago.src.sim.analysis.OpenSequenceGraph;
import uchicago.src.sim.analysis.Sequence;
import uchicago.src.sim.engine.BasicAction;
import uchicago.src.sim.engine.Schedule;
import uchicago.src.sim.engine.SimInit;
import uchicago.src.sim.engine.SimModelImpl;
import uchicago.src.sim.gui.ColorMap;
import uchicago.src.sim.gui.DisplaySurface;
import uchicago.src.sim.gui.Object2DHexaDisplay;
import uchicago.src.sim.gui.Value2DHexaDisplay;
import uchicago.src.sim.util.SimUtilities;

/**
 * Repast 3 model version of the Magnets model
 */
public class MagnetsModel extends SimModelImpl {
	private static final long serialVersionUID = 1L;

	/*
	 * Model Parameters
	 */
	private static final int NUMAGENTS = 2;

	private static final int WORLDXSIZE = 43;

	private static final int WORLDYSIZE = 41;

	private static final int TOTALFLUX = 0;

	/**
	 * Static, and setup never resets it, so the tick count carries over between runs.
	 */
	private static int tick = 0;

	/*
	 * Model Variables
	 */
	private int numMagnetAgents = NUMAGENTS;
	private int worldXSize = WORLDXSIZE;
	private int worldYSize = WORLDYSIZE;
	private int totalFlux = TOTALFLUX;
	/**
	 * Clamped to 1..2 at the start of each tick; setRadius does no checking.
	 */
	private int radius = 1;
	private boolean adjacent = true;

	private Schedule schedule;
	private MagnetSpace magnetSpace;
	/**
	 * The same list object is handed to the agent display and the histogram, so they see magnets
	 * added later.
	 */
	private ArrayList<Magnet> MagnetList;

	private DisplaySurface displaySurf;
	private OpenSequenceGraph amountOfFluxInSpace;
	private OpenHistogram MagnetDirectionDistribution;

	/**
	 * Data source for the total flux in the space.
	 */
	class FluxInSpace implements DataSource, Sequence {

		public Object execute() {
			// The graph's point is the space's sum of absolute flux.
			return new Double(getSValue());
		}

		public double getSValue() {
			return magnetSpace.getTotalFlux();
		}

	}

	/**
	 * Bins magnets by their direction.
	 */
	class AgentFlux implements BinDataSource {

		public double getBinValue(Object o) {

			Magnet magnet = (Magnet) o;
			// Directions 0..5 fall into the histogram's six bins.
			return magnet.getDirection();
		}
	}

	public static void main(String[] args) {
		SimInit init = new SimInit();
		MagnetsModel model = new MagnetsModel();
		init.loadModel(model, "", false);
	}

	/**
	 * Each name matches a get/set pair below.
	 */
	public String[] getInitParam() {
		// Parameters to be set by users via the Repast UI slider bar
		String[] initParams = { "NumMagnetAgents", "WorldXSize", "WorldYSize", "TotalFlux", "Radius", "Adjacent" };
		return initParams;
	}

	public void setup() {
		magnetSpace = null;

		MagnetList = new ArrayList<Magnet>();
		schedule = new Schedule(1);

		// Tear down Display
		if (displaySurf != null) {
			displaySurf.dispose();
		}
		displaySurf = null;
		if (amountOfFluxInSpace != null) {
			amountOfFluxInSpace.dispose();
		}
		amountOfFluxInSpace = null;
		if (MagnetDirectionDistribution != null) {
			MagnetDirectionDistribution.dispose();
		}

		MagnetDirectionDistribution = null;

		// set up new displays
		displaySurf = new DisplaySurface(this, "Magnet Simulation Model");
		amountOfFluxInSpace = new OpenSequenceGraph("Amount Of Flux In Space", this);
		// Six bins starting at 0, one for each direction.
		MagnetDirectionDistribution = new OpenHistogram("Magnet Directions", 6, 0L);

		registerDisplaySurface("Magnet Simulation Model", displaySurf);
		registerMediaProducer("Plot", amountOfFluxInSpace);

		setupCustomAction();

	}

	public Schedule getSchedule() {
		return schedule;
	}

	public void begin() {
		buildModel();
		buildSchedule();
		buildDisplay();
		displaySurf.display();
		amountOfFluxInSpace.display();
		MagnetDirectionDistribution.display();

	}

	public void buildModel() {

		// called at initialization time
		// create a space for the flux
		magnetSpace = new MagnetSpace(worldXSize, worldYSize, adjacent);
		// Adds totalFlux random increments; the default of 0 leaves the field at zero.
		magnetSpace.spreadFlux(totalFlux);
		// create a set of Magnet agents
		for (int i = 0; i < numMagnetAgents; i++) {
			// Index i is the just-added magnet, because the list starts empty and only successful
			// adds append to it.
			if (addNewMagnetAgent(MagnetList) == true)
				MagnetList.get(i).step(radius);
			else {
				setNumMagnetAgents(getNumMagnetAgents() - 1);
				// Shrinks the target and retries the same index; for example, with 2 wanted and
				// the first add failing, the target drops to 1 and i returns to 0. The smaller
				// count also sizes later batches.
				i = i - 1;
			}
		}

	}

	public void buildSchedule() {

		// called from begin() after buildModel()
		class MagnetStep extends BasicAction {
			/**
			 * Clamps radius to 1 or 2, the only ring sizes moveAgentAt knows.
			 */
			public void execute() {
				// abstract action that calls the step() methods in the model

				if (radius < 1)
					radius = 1;

				if (radius > 2)
					radius = 2;

				tick = tick + 1;

				// Every third tick a batch of numMagnetAgents magnets is added, before the
				// stepping below, so they turn in the same tick.
				if (tick % 3 == 0) {
					for (int i = 0; i < numMagnetAgents; i++) {
						addNewMagnetAgent(MagnetList);
					}
				}

				// Random order each tick; each magnet responds to the field as left by those that
				// stepped before it.
				SimUtilities.shuffle(MagnetList);
				for (int i = 0; i < MagnetList.size(); i++) {
					Magnet magnet = MagnetList.get(i);
					magnet.step(radius);
				}
				displaySurf.updateDisplay();
			}
		}
		// Runs at tick 0 and every tick after.
		schedule.scheduleActionBeginning(0.0, new MagnetStep());

		class UpdateFluxInSpace extends BasicAction {
			public void execute() {
				amountOfFluxInSpace.step();
			}
		}
		// while MagnetWorld's modelactions occur at 0.0, set graph's
		// scheduling interval to happen at 1.0, 2.0, 3.0, etc
		schedule.scheduleActionAtInterval(1, new UpdateFluxInSpace());

		class SocialUpdateAgentDirection extends BasicAction {
			public void execute() {
				// make sure histogram display happens after magnetWorld
				// MagnetAgent step() method
				MagnetDirectionDistribution.step();
			}
		}
		// Both chart updates run every tick, after the magnets have stepped.
		schedule.scheduleActionAtInterval(1, new SocialUpdateAgentDirection());

	}

	public void buildDisplay() {

		// construct display
		ColorMap map = new ColorMap();

		// Negative flux maps to red 256 − 16i for −i (240 at −1, 0 at −16); positive flux maps to
		// blue in the same way. Values beyond ±16 have no mapping here.
		for (int i = 1; i < 17; i++)
			map.mapColor(-i, new Color(256 - (i * 16), 127, 0));

		for (int i = 1; i < 17; i++)
			map.mapColor(i, new Color(0, 127, 256 - (i * 16)));

		map.mapColor(0, Color.white);

		Value2DHexaDisplay displayFlux = new Value2DHexaDisplay(magnetSpace.getCurrentFluxSpace(), map);

		Object2DHexaDisplay displayAgents = new Object2DHexaDisplay(magnetSpace.getCurrentMagnetAgentSpace());

		// Agents are drawn from the shared list.
		displayAgents.setObjectList(MagnetList);

		displaySurf.addDisplayable(displayFlux, "Flux");
		displaySurf.addDisplayable(displayAgents, "Magnets");

		amountOfFluxInSpace.addSequence("Total Flux", new FluxInSpace());
		MagnetDirectionDistribution.createHistogramItem("Magnet directions", MagnetList, new AgentFlux(), 1, 1);

	}

	private boolean addNewMagnetAgent(ArrayList<Magnet> agentlist) {
		boolean retval = false;
		// Appended to the list only if addAgent placed it.
		Magnet a = new Magnet(radius);

		if (magnetSpace.addAgent(a)) {
			agentlist.add(a);
			retval = true;
		}
		return retval;
	}

	private void setupCustomAction() {

		modelManipulator.init();
		modelManipulator.addButton("Add Magnets", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Adds a batch the size of the current numMagnetAgents.
				for (int i = 0; i < numMagnetAgents; i++) {
					addNewMagnetAgent(MagnetList);
				}

			}
		});

		modelManipulator.addButton("Remove Magnets", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (MagnetList.size() > 0) {
					// Walks backward so that removing index i does not shift entries not yet
					// visited.
					for (int i = MagnetList.size() - 1; i >= 0; i--) {
						Magnet magnet = MagnetList.get(i);
						magnetSpace.removeAgentAt(magnet.getX(), magnet.getY());
						MagnetList.remove(i);
						// Subtracts the magnet's rings with its stored direction and flux radius,
						// because removeAgentAt leaves the flux in place.
						magnetSpace.updateFluxRing(magnet.getX(), magnet.getY(), magnet.getDirection(), true);
						if (magnet.getFluxRadius() == 2)
							magnetSpace.updateFluxDblRing(magnet.getX(), magnet.getY(), magnet.getDirection(), true);
					}
				}

			}
		});

	}

	public String getName() {
		return "Magnets";
	}

	public int getNumMagnetAgents() {
		return numMagnetAgents;
	}

	public void setNumMagnetAgents(int na) {
		numMagnetAgents = na;
	}

	public int getWorldXSize() {
		return worldXSize;
	}

	public void setWorldXSize(int wxs) {
		worldXSize = wxs;
	}

	public int getWorldYSize() {
		return worldYSize;
	}

	public void setWorldYSize(int wys) {
		worldYSize = wys;
	}

	public int getTotalFlux() {
		return totalFlux;
	}

	public void setTotalFlux(int i) {
		totalFlux = i;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public boolean isAdjacent() {
		return adjacent;
	}

	public void setAdjacent(boolean adjacent) {
		this.adjacent = adjacent;
	}

}
