package brinetro;

import brinetro.math.BoundingBox;
import brinetro.math.CoordinateSystem;
import brinetro.math.Mat4;
import brinetro.math.Vec3;
import brinetro.object.ArcObject;
import brinetro.object.MeshVertex;
import brinetro.object.Object3D;
import brinetro.object.ObjectInfo;
import brinetro.object.TriangleMesh;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Worker thread, started by the constructor, that polls every 50 ms and writes the proximity of
 * the newest point to the label.
 */
public class ClosestDistance extends Thread
{
	private ADSWindow window;
	private JLabel closestDistanceLabel;
	private Vector<Vec3> processQueue = new Vector<Vec3>();
	
	//--------------------------------------------------------------------------------
	
	private volatile boolean running = true;
	
	private ObjectInfo sourceInfo = null;
	
	//--------------------------------------------------------------------------------
	
	public ClosestDistance(ADSWindow w, JLabel label)
	{
		window = w;
		closestDistanceLabel = label;
		start();
	}
	
	//--------------------------------------------------------------------------------
	
	public void pushSelectionPoint(Vec3 point, ObjectInfo sourceInfo)
	{
		// One source is kept for the whole queue, so every queued point is measured against the
		// last source pushed.
		this.sourceInfo = sourceInfo;
		processQueue.addElement(point);
	}
	
	//--------------------------------------------------------------------------------
	
	public void run()
	{
		while (running)
		{
			// Only the newest point is measured. Points pushed while a search runs are reduced to
			// the last one on the next pass.
			if (processQueue.size() > 0)
			{
				// Pick the most recent and dump the rest
				// Reading and clearing under the queue's lock keeps a point pushed in between.
				Vec3 currVec;
				synchronized (processQueue) {
					currVec = processQueue.elementAt(processQueue.size() - 1);
					processQueue.clear();
				}
				
				double closestDistanceLength = getClosestDistance(currVec, sourceInfo);
				
				// The distance is shown to 4 decimal places, followed by the scale unit symbol.
				closestDistanceLabel.setText(" Proximity: " + round(closestDistanceLength, 4) + window.scaleSettings.getSymbol() + "    ");
			}
			
			// Wait for 50ms
			try { Thread.sleep(50); } catch(Exception e) {}
		}
	}
	
	//--------------------------------------------------------------------------------
	
	public void zero()
	{
		// The next processed point overwrites this text.
		closestDistanceLabel.setText(" Proximity: n/a    ");
	}
	
	//--------------------------------------------------------------------------------
	
	public void shutdown()
	{
		// The loop stops at its next check, within about 50 ms.
		running = false;
	}
	
	//--------------------------------------------------------------------------------
	
	public double getClosestDistance(Vec3 point, ObjectInfo sourceInfo)
	{
		double result = 0;
		
		// With a null point the result is 0 and the label shows 0.
		if (point == null) return 0; // no intersection!
		
		// The search starts at the largest double, so the first distance found always replaces it.
		result = Double.MAX_VALUE;
		
		int comparisons = 0;
		
		Vector<ObjectInfo> objects = window.getScene().getObjects();
		
		for (int i = 0; i < objects.size(); i++)
		{
			ObjectInfo info = objects.elementAt(i);
			Object3D obj = info.getObject();
			
			if (obj.canConvertToTriangleMesh() != 0)
			{
				// The source object should NOT be compared
				if (info.getId() == sourceInfo.getId()) continue;
				
				TriangleMesh tm = obj.convertToTriangleMesh(0.05);
				
				if (tm != null)
				{
					MeshVertex v[] = tm.getVertices();
					TriangleMesh.Face faces[] = tm.getFaces();
									
					CoordinateSystem c = info.getCoords().duplicate();
									
					// Transform from local to world coordinates
					Mat4 mat4 = c.duplicate().fromLocal();
					
					// Only compare meshes whose expanded bounds contain the point
					BoundingBox meshBound = info.getTranslatedBounds();
					// Objects whose expanded bounds do not contain the point are skipped and never
					// lower the result.
					meshBound.expandPercentage(75.0);
					
					boolean meshContainsPoint = meshBound.contains(point);
					
					if (meshContainsPoint)
					{
						// Count the compared meshes so that the result is 0
						// when none were compared
						comparisons++;
						
						// Get the faces
						for (int j = 0; j < faces.length; j++)
						{
							TriangleMesh.Face face = faces[j];
							
							Vec3 p1 = new Vec3(v[face.v1].r);
							Vec3 p2 = new Vec3(v[face.v2].r);
							Vec3 p3 = new Vec3(v[face.v3].r);
							
							// Transform the vertices
							mat4.transform(p1);
							mat4.transform(p2);
							mat4.transform(p3);
							
							Vec3 closestFace = Intersect2.closestPointToPolygon(p1, p2, p3, point);
							
							double dist = point.distance(closestFace);
							
							// Zero distances are ignored
							if (dist < result && dist > 0.0f) result = dist;
						}
					}
				}
			}
			// Check against geometry that is the ArcObject
			if (obj instanceof ArcObject)
			{
				// The source object should NOT be compared
				if (info.getId() == sourceInfo.getId()) continue;
				
				// Get the tubes
				Vector<ObjectInfo> tubeGeometry = ((ArcObject)obj).getTubeGeometry(info);

				for (int j = 0; j < tubeGeometry.size(); j++)
				{
					// Tube segments are measured against their edges only. The result is the
					// distance to the nearest edge, not to the surface.
					ObjectInfo arcSegment = tubeGeometry.elementAt(j);
					
					TriangleMesh segmentMesh = null;
					
					if (arcSegment.getObject() instanceof TriangleMesh)
					{
						segmentMesh = (TriangleMesh)arcSegment.getObject();
					}
					else
					{
						if (arcSegment.getObject().canConvertToTriangleMesh() != 0)
						{
							segmentMesh = arcSegment.getObject().convertToTriangleMesh(0.05);
						}
					}
					
					if (segmentMesh != null)
					{
						MeshVertex v[] = segmentMesh.getVertices();
										
						CoordinateSystem c = arcSegment.getCoords().duplicate();
										
						// Transform from local to world coordinates
						Mat4 mat4 = c.duplicate().fromLocal();
						
						// Only compare segments whose expanded bounds contain the point
						BoundingBox segmentBound = arcSegment.getTranslatedBounds();
						segmentBound.expandPercentage(75.0);
						
						boolean meshContainsPoint = segmentBound.contains(point);
								
						if (meshContainsPoint)
						{
							// Count the compared meshes so that the result is 0
							// when none were compared
							comparisons++;
							
							TriangleMesh.Edge edges[] = segmentMesh.getEdges();
									
							// Get the edges
							for (int k = 0; k < edges.length; k++)
							{
								TriangleMesh.Edge edge = edges[k];
								
								Vec3 pointA = new Vec3(v[edge.v1].r);
								Vec3 pointB = new Vec3(v[edge.v2].r);
								
								// Transform the vertices
								mat4.transform(pointA);
								mat4.transform(pointB);
												
								Vec3 closestPoint = Intersect2.closestPoint(pointA, pointB, point);
												
								double dist = point.distance(closestPoint);

								// Unlike faces, a zero distance to an edge is accepted here.
								if (dist < result) result = dist;
							}
						}
					}
				}
			}
		}
		
		if (comparisons == 0) result = 0.0f; // ensure that if no list where compared = 0 closest
		
		return result;
	}
	
	//--------------------------------------------------------------------------------
	
	private static double round(double value, int places)
	{
	    // A negative scale is rejected.
	    if (places < 0) throw new IllegalArgumentException();

	    // Going through Double.toString rounds the printed decimal, not the binary value. For
	    // example, 0.12345 becomes 0.1235, where new BigDecimal(0.12345) could give 0.1234.
	    BigDecimal bd = new BigDecimal(Double.toString(value));
	    bd = bd.setScale(places, RoundingMode.HALF_UP);
	    
	    return bd.doubleValue();
	}
}
