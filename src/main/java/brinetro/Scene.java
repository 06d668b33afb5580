/*
 * Holds a scene's objects in file order and reads them from a text file, one object a line. The
 * file constructor passes each line to readObject. readObject splits the line into kind, name,
 * key=value words, points after the colon and mesh triangles after the semicolon, checks every
 * value, and rejects keys it does not use. Selection lives in each object's selected flag;
 * setSelection and getSelection turn it into and out of indices into the object list.
 */
package brinetro;

import brinetro.math.CoordinateSystem;
import brinetro.math.Vec3;
import brinetro.object.ArcObject;
import brinetro.object.Curve;
import brinetro.object.Folder;
import brinetro.object.Object3D;
import brinetro.object.ObjectInfo;
import brinetro.object.SplineMesh;
import brinetro.object.TriangleMesh;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.stream.IntStream;

/**
 * The objects of a scene, in order, and which of them are selected. A scene file (.ads) holds one
 * object a line: <kind> <name> [key=value ...] [: x y z, x y z, ...] [; i j k, ...]
 */
public class Scene {

	/**
	 * File order is kept; the indices used by getObject and the selection methods point into this
	 * vector.
	 */
	private Vector<ObjectInfo> objects = new Vector<ObjectInfo>();
	private String name, directory;

	public Scene() {
	}

	/** Reads a scene file. A line that cannot be read stops it, naming the file and the line. */
	public Scene(File file) throws IOException {
		name = file.getName();
		directory = file.getAbsoluteFile().getParent();
		List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath());
		} catch (IOException e) {
			throw new IOException(file + ": cannot be read: " + e);
		}
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			// Blank lines and lines starting with # after trimming are skipped, but they still
			// count for line numbers.
			if (line.isEmpty() || line.startsWith("#")) continue;
			try {
				// Each object is added before the next line is read, so a later line can name it
				// as parent.
				addObject(readObject(line));
			} catch (RuntimeException e) {
				// Number errors from parseDouble or parseInt are runtime exceptions too, so they
				// get the same file:line prefix; lines count from 1.
				throw new IOException(file + ":" + (i + 1) + ": " + e.getMessage());
			}
		}
	}

	private ObjectInfo readObject(String line) {
		// Both splits have limit 2: for "mesh m : 0 0 0, 1 0 0, 0 1 0 ; 0 1 2" the head is "mesh
		// m", the points text holds three triples and the triangle text is " 0 1 2".
		String[] sections = line.split(";", 2);
		String[] headAndPoints = sections[0].split(":", 2);
		String[] words = headAndPoints[0].trim().split("\\s+");
		if (words.length < 2) throw new IllegalArgumentException("a kind and a name are needed");
		double[][] numbers = readTriples(headAndPoints.length > 1 ? headAndPoints[1] : "");
		Vec3[] points = new Vec3[numbers.length];
		for (int i = 0; i < points.length; i++) {
			points[i] = new Vec3(numbers[i][0], numbers[i][1], numbers[i][2]);
		}
		HashMap<String, String> keys = new HashMap<String, String>();
		for (int i = 2; i < words.length; i++) {
			String[] keyValue = words[i].split("=", 2);
			// A word without = maps to "", so a bare closed works; a repeated key keeps its last
			// value.
			keys.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
		}
		Object3D object;
		String kind = words[0];
		if (points.length == 0 && !kind.equals("folder")) throw new IllegalArgumentException("points are needed after :");
		if (kind.equals("folder")) {
			object = new Folder();
		} else if (kind.equals("curve")) {
			// Only the presence of closed counts, whatever its value; each key is removed once
			// used, so the unknown-key check at the end does not reject it.
			object = new Curve(points, new float[points.length], 0, keys.remove("closed") != null);
		} else if (kind.equals("arc")) {
			ArcObject arc = new ArcObject(points, new float[points.length], 0, keys.remove("closed") != null);
			if (keys.containsKey("diameter")) arc.setTubeDiameter(Double.parseDouble(keys.remove("diameter")));
			if (keys.containsKey("wall")) arc.setTubeWall(Double.parseDouble(keys.remove("wall")));
			if (keys.containsKey("radius")) arc.setBendRadius(Double.parseDouble(keys.remove("radius")));
			// One offset a leg: four points need exactly three numbers, as in offsets=0.5,0,1.
			if (keys.containsKey("offsets")) arc.setStraightOffsets(readNumbers(keys.remove("offsets"), points.length - 1));
			object = arc;
		} else if (kind.equals("mesh")) {
			double[][] triangles = readTriples(sections.length > 1 ? sections[1] : "");
			int[][] faces = new int[triangles.length][3];
			for (int i = 0; i < faces.length; i++) {
				for (int j = 0; j < 3; j++) {
					faces[i][j] = (int) triangles[i][j];
					// The cast-and-compare catches fractions: 1.5 casts to 1, which differs, so it
					// fails as no point 1.5; with three points only 0 to 2 pass.
					if (faces[i][j] != triangles[i][j] || faces[i][j] < 0 || faces[i][j] >= points.length) {
						throw new IllegalArgumentException("no point " + triangles[i][j]);
					}
				}
			}
			object = new TriangleMesh(points, faces);
		} else if (kind.equals("splinemesh")) {
			// Without usize the whole point list is one row.
			object = new SplineMesh(points, keys.containsKey("usize") ? Integer.parseInt(keys.remove("usize")) : points.length);
		} else {
			throw new IllegalArgumentException("unknown kind " + kind);
		}
		CoordinateSystem coords = new CoordinateSystem();
		if (keys.containsKey("at")) {
			double[] at = readNumbers(keys.remove("at"), 3);
			coords.setOrigin(new Vec3(at[0], at[1], at[2]));
		}
		ObjectInfo info = new ObjectInfo(object, coords, words[1]);
		if (keys.containsKey("group")) info.setGroupName(keys.remove("group"));
		if (keys.containsKey("parent")) {
			ObjectInfo parent = null;
			// The loop does not stop at a match, so among earlier objects with that name the last
			// one wins.
			for (ObjectInfo above : objects) {
				if (above.getName().equals(keys.get("parent"))) parent = above;
			}
			if (parent == null) throw new IllegalArgumentException("no object named " + keys.get("parent") + " above");
			keys.remove("parent");
			info.setParent(parent);
			parent.addChild(info, parent.getChildren().length);
		}
		if (!keys.isEmpty()) throw new IllegalArgumentException("unknown key " + keys.keySet().iterator().next() + " for " + kind);
		return info;
	}

	/** Numbers in threes, each three split from the next by a comma. */
	private static double[][] readTriples(String text) {
		if (text.trim().isEmpty()) return new double[0][];
		String[] items = text.split(",");
		double[][] triples = new double[items.length][];
		for (int i = 0; i < items.length; i++) {
			// Spaces inside an item become commas, so 1 2 3 reads as 1,2,3 and must give exactly
			// three numbers.
			triples[i] = readNumbers(items[i].trim().replaceAll("\\s+", ","), 3);
		}
		return triples;
	}

	/** A comma-separated list of exactly count numbers. */
	private static double[] readNumbers(String text, int count) {
		String[] items = text.split(",");
		// String.split drops trailing empty items, so 1,2, counts as two numbers and fails here,
		// while 1,,2 counts three and fails in parseDouble.
		if (items.length != count) throw new IllegalArgumentException(count + " numbers are needed in \"" + text + "\"");
		double[] numbers = new double[count];
		for (int i = 0; i < count; i++) {
			numbers[i] = Double.parseDouble(items[i]);
		}
		return numbers;
	}

	public Vector<ObjectInfo> getObjects() {
		// The live vector, not a copy: adding to it adds to the scene.
		return objects;
	}

	public int getNumObjects() {
		return objects.size();
	}

	public ObjectInfo getObject(int i) {
		return objects.elementAt(i);
	}

	public int indexOf(ObjectInfo info) {
		return objects.indexOf(info);
	}

	public void addObject(ObjectInfo info) {
		objects.addElement(info);
	}

	/** Selects only this object. */
	public void setSelection(int which) {
		setSelection(new int[] {which});
	}

	/** Selects only these objects. */
	public void setSelection(int[] which) {
		clearSelection();
		for (int i : which) {
			objects.elementAt(i).selected = true;
		}
	}

	public void clearSelection() {
		for (ObjectInfo info : objects) {
			info.selected = false;
		}
	}

	/** The indices of the selected objects. */
	public int[] getSelection() {
		return IntStream.range(0, objects.size()).filter(i -> objects.elementAt(i).selected).toArray();
	}

	/** The file name with .ads, null for a new scene. */
	public String getName() {
		return name;
	}

	public String getDirectory() {
		return directory;
	}

	public double getGridSpacing() {
		return 1.0;
	}

	public int getGridSubdivisions() {
		return 10;
	}

	public boolean getShowGrid() {
		return false;
	}

	public boolean getSnapToGrid() {
		return false;
	}
}
