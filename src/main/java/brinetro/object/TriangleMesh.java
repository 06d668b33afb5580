/*
 * Builds a triangle mesh from points and index triples, wrapping each point in a MeshVertex and
 * collecting the unique undirected edges once at construction, in first-seen order, for the
 * viewer's wireframe. Positions are copied out on request, bounds come from those copies, and
 * conversion to a triangle mesh returns the mesh itself.
 */
package brinetro.object;

import brinetro.math.BoundingBox;
import brinetro.math.Vec3;

import java.util.HashSet;
import java.util.Vector;

public class TriangleMesh extends Object3D implements Mesh {

	public static class Face {
		public int v1, v2, v3;
	}

	public static class Edge {
		public int v1, v2;
	}

	private MeshVertex vertices[];
	private Face faces[];
	private Edge edges[];

	public TriangleMesh(Vec3 v[], int faceIndices[][]) {
		vertices = new MeshVertex[v.length];
		for (int i = 0; i < v.length; i++) vertices[i] = new MeshVertex(v[i]);
		faces = new Face[faceIndices.length];
		Vector<Edge> e = new Vector<Edge>();
		HashSet<Long> seen = new HashSet<Long>();
		for (int i = 0; i < faces.length; i++) {
			// Only the first three indices of each row are read.
			int f[] = faceIndices[i];
			faces[i] = new Face();
			faces[i].v1 = f[0];
			faces[i].v2 = f[1];
			faces[i].v3 = f[2];
			// Each vertex pair once, whatever its direction.
			for (int j = 0; j < 3; j++) {
				// Ordering the pair makes 0-2 and 2-0 the same edge.
				int a = Math.min(f[j], f[(j+1)%3]), b = Math.max(f[j], f[(j+1)%3]);
				// The key puts the lower index in the high 32 bits; face (2,0,1) adds edges (0,2),
				// (0,1) and (1,2), and a neighbouring face sharing 0-1 adds nothing for it.
				if (seen.add(((long)a << 32) | b)) {
					Edge edge = new Edge();
					edge.v1 = a;
					edge.v2 = b;
					e.addElement(edge);
				}
			}
		}
		edges = e.toArray(new Edge[0]);
	}

	/**
	 * These getters return the mesh's own arrays; edges are not rebuilt if faces are changed
	 * through them.
	 */
	public MeshVertex[] getVertices() {
		return vertices;
	}

	public Face[] getFaces() {
		return faces;
	}

	public Edge[] getEdges() {
		return edges;
	}

	public Vec3[] getVertexPositions() {
		Vec3 p[] = new Vec3[vertices.length];
		for (int i = 0; i < p.length; i++) p[i] = new Vec3(vertices[i].r);
		return p;
	}

	public BoundingBox getBounds() {
		return bounds(getVertexPositions());
	}

	public int canConvertToTriangleMesh() {
		return 1;
	}

	public TriangleMesh convertToTriangleMesh(double tol) {
		return this;
	}
}
