/*
 * Places an Object3D in the scene through a coordinate system and carries its name, group, parent
 * and child links and display flags. World bounds come from transforming the eight corners of the
 * object's local box. The wireframe is built on first request from the object's points, moved to
 * world space, and cached until clearCachedMeshes, so any change to the object or its coords must
 * be followed by that call before the next draw. Parent and child links are set separately and are
 * not kept in step by either setter.
 */
package brinetro.object;

import brinetro.math.BoundingBox;
import brinetro.math.CoordinateSystem;
import brinetro.math.Mat4;
import brinetro.math.Vec3;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

/** An object placed in the scene: its coordinate system, name, group, tree links and display state. */
public class ObjectInfo {

	/**
	 * One counter for all instances, so ids are distinct and increasing from 1, even when objects
	 * are made on several threads.
	 */
	private static final AtomicInteger nextId = new AtomicInteger();

	public boolean selected;

	private final int id = nextId.incrementAndGet();
	private Object3D object;
	private CoordinateSystem coords;
	private String name, groupName = "";
	private ObjectInfo parent;
	private Vector<ObjectInfo> children = new Vector<ObjectInfo>();
	private boolean visible = true, childrenHiddenWhenHidden, replicateEnabled = true;
	/**
	 * Null until the first getWireframe call and again after clearCachedMeshes.
	 */
	private Vector<Vec3[]> wireframe;

	public ObjectInfo(Object3D obj, CoordinateSystem coords, String name) {
		object = obj;
		this.coords = coords;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public Object3D getObject() {
		return object;
	}

	/** The object's own system, not a copy. */
	public CoordinateSystem getCoords() {
		return coords;
	}

	public String getName() {
		return name;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String g) {
		groupName = g;
	}

	/** A new world-space box around the local bounds. */
	public BoundingBox getTranslatedBounds() {
		BoundingBox b = object.getBounds();
		Mat4 m = coords.fromLocal();
		Vec3 corners[] = new Vec3[8];
		for (int i = 0; i < 8; i++) {
			// Bit 0 of i picks x, bit 1 picks y, bit 2 picks z, so the loop covers every corner; i
			// = 5 (binary 101) gives (maxx, miny, maxz).
			corners[i] = new Vec3((i&1) == 0 ? b.minx : b.maxx, (i&2) == 0 ? b.miny : b.maxy, (i&4) == 0 ? b.minz : b.maxz);
			m.transform(corners[i]);
		}
		// Boxing the moved corners encloses a rotated object, though the result can be larger than
		// its tightest world box.
		return Object3D.bounds(corners);
	}

	public ObjectInfo getParent() {
		return parent;
	}

	public void setParent(ObjectInfo p) {
		parent = p;
	}

	public void addChild(ObjectInfo child, int index) {
		// Does not set the child's parent; call setParent as well. An index beyond the current
		// count throws.
		children.insertElementAt(child, index);
	}

	public ObjectInfo[] getChildren() {
		return children.toArray(new ObjectInfo[0]);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isChildrenHiddenWhenHidden() {
		return childrenHiddenWhenHidden;
	}

	public void setChildrenHiddenWhenHidden(boolean h) {
		childrenHiddenWhenHidden = h;
	}

	public void setReplicateEnabled(boolean r) {
		replicateEnabled = r;
	}

	/** The world-space line segments the viewer draws, kept until clearCachedMeshes. */
	public Vector<Vec3[]> getWireframe() {
		if (wireframe != null) return wireframe;
		Vector<Vec3[]> lines = new Vector<Vec3[]>();
		// An object that is not a Mesh yields no points and so an empty wireframe.
		Vec3 p[] = object instanceof Mesh ? ((Mesh)object).getVertexPositions() : new Vec3[0];
		Mat4 m = coords.fromLocal();
		// Moving the points in place is fine because getVertexPositions hands back fresh copies.
		for (Vec3 q : p) m.transform(q);
		if (object instanceof Curve) {
			for (int i = 1; i < p.length; i++) lines.addElement(new Vec3[] {p[i-1], p[i]});
			if (((Curve)object).isClosed()) lines.addElement(new Vec3[] {p[p.length-1], p[0]});
		} else if (object instanceof TriangleMesh) {
			for (TriangleMesh.Edge e : ((TriangleMesh)object).getEdges()) lines.addElement(new Vec3[] {p[e.v1], p[e.v2]});
		} else if (object instanceof SplineMesh) {
			// Row lines, then column lines.
			int u = ((SplineMesh)object).getUSize();
			for (int i = 0; i < p.length; i++) {
				// i%u < u-1 skips the last point of each row; with usize 2 and four points this
				// gives rows 0-1 and 2-3, and columns 0-2 and 1-3.
				if (i%u < u-1) lines.addElement(new Vec3[] {p[i], p[i+1]});
				if (i+u < p.length) lines.addElement(new Vec3[] {p[i], p[i+u]});
			}
		}
		// Kept until clearCachedMeshes; changing the coords alone does not drop it.
		return wireframe = lines;
	}

	/** Drops the cached wireframe, so a changed object is drawn anew. */
	public void clearCachedMeshes() {
		wireframe = null;
	}
}
