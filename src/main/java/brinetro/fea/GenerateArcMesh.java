/*
 * Builds a wireframe tube for each selected ArcObject by placing rings of points around its
 * world-space path and joining them with two-point ArcObject edges under a new folder. Straight
 * legs get rings one tube diameter apart, each bend gets rings every 12 degrees about a centre
 * from getArcCenter, and the last vertex gets one closing ring. addReferenceMarker separately
 * drops short Curve marks across the tube wall where each bend begins and ends. Both routines
 * collect their additions in one UndoRecord, hand it to the window only after all objects exist,
 * then refresh the image and tree.
 */
package brinetro.fea;

import brinetro.ADSWindow;
import brinetro.LayoutModeling;
import brinetro.Scene;
import brinetro.UndoRecord;
import brinetro.math.CoordinateSystem;
import brinetro.math.Mat4;
import brinetro.math.Vec3;
import brinetro.object.ArcObject;
import brinetro.object.Curve;
import brinetro.object.Folder;
import brinetro.object.Mesh;
import brinetro.object.ObjectInfo;

import java.util.Collection;
import java.util.Vector;

public class GenerateArcMesh {

	/**
	 * Supplies the selection and scene, receives each new object with the undo record, and is
	 * redrawn once the work is finished.
	 */
	private ADSWindow window;

	public GenerateArcMesh(ADSWindow window) {
		this.window = window;		
	}
	
	/**
	 * One ring point from generate, kept in generation order so the edge pass can find ring
	 * neighbours by index alone.
	 */
	public class GeneratePoint {
		public Vec3 point;
		public ObjectInfo info;
		public int radialIndex=0;
		/**
		 * generate always leaves lengthIndex at 0; count equals the point's position in the points
		 * vector, because currCount starts at 0 for each arc.
		 */
		public int lengthIndex=0;
		public int count=0;
	}
	
	/**
	 * For each selected arc, fills points ring by ring (straight leg, then the bend that follows
	 * it, then the final ring) and then derives every edge from ring positions and nearest points
	 * in later rings.
	 */
	public void generate() {
		LayoutModeling layout = new LayoutModeling();
		UndoRecord undo = new UndoRecord(window, false);
		
		// Every ring has exactly this many points, and the edge pass assumes rings sit in
		// consecutive blocks of this size.
		int pointsPerRotation=8;
		
		// Find the arc objects
	   	Collection<ObjectInfo> selected = window.getSelectedObjects();
	   	Object sel[] = selected.toArray();
	   	for (int oi = 0; oi < sel.length; oi++) {
	   		ObjectInfo info = (ObjectInfo)sel[oi];
	   		Object co = info.getObject();

	   		boolean bendRadiusCompensation=true;
	   		// Both counters restart per arc, so edge names restart at edge_0 inside each arc's
	   		// folder.
	   		int currCount=0;
	   		int edgeCount=0;
	   		if (co instanceof ArcObject) {
				ArcObject arc = (ArcObject) co;
				double arcDiameter = arc.getTubeDiameter();
				double bendRadius = arc.getBendRadius(bendRadiusCompensation, false);
				double tubeRadius=arcDiameter/2.0;
				
				// Work out the coordinate system of the object
				CoordinateSystem arcObjectCS = layout.getCoords(info);
				
				// Transform the vertices into world coordinates
				Mesh mesh = arc;
				// The array's entries are replaced by world-space copies; all geometry below works
				// in world coordinates.
				Vec3 verts[]=mesh.getVertexPositions();
				for (int i=0; i < verts.length; i++) {
					Vec3 vertA=new Vec3(verts[i]);
					Mat4 mat4 = arcObjectCS.duplicate().fromLocal();
					mat4.transform(vertA);
					verts[i]=vertA;
				}				
				
				Vector<GeneratePoint> points = new Vector<GeneratePoint>();				
				
				// Three entries per leg: (i-1)*3 is added to every ring offset, +1 bounds how far
				// the rings run and +2 places the bend start; the straight offsets are read at i-1
				// and i, so vectors shorter than that make elementAt throw.
				Vector<Double> segmentLengths = arc.getArcSegmentLength(true, false);
				Vector<Double> segmentStraightOffsets = arc.getArcSegmentStraightOffsets(true, false);

				for (int i=1; i < verts.length; i++) {
					Vec3 vertA = new Vec3(verts[i-1]);
					Vec3 vertB = new Vec3(verts[i]);
					
					// Points from vertB back to vertA, so subtracting multiples of it moves from
					// vertA toward vertB.
					Vec3 segmentNormalA = new Vec3(vertA);
					segmentNormalA.subtract(vertB);
					segmentNormalA.normalize();
					
					double magnitude = vertA.distance(vertB);
					int lengthIndex=0;
					// Rings step one diameter along the leg until the next would pass
					// arcSegmentLength minus tubeRadius, capped at 400; with diameter 2 and length
					// 7 the offsets 0, 2, 4, 6 fit and 8 does not, giving four rings. Setting l to
					// 999999 ends the loop.
					for (int l=0; l<400; l++) {						

						double lengthOffset = l*arcDiameter;
						int segmentNumA = (i-1)*3;
						
						double arcStartOffset = segmentLengths.elementAt(segmentNumA);
						double arcSegmentLength = segmentLengths.elementAt(segmentNumA+1);
						double straightOffset = segmentStraightOffsets.elementAt(i-1);
	
						if (lengthOffset>arcSegmentLength-tubeRadius) {
							l=999999;
						} else {
							for (int r=0; r<pointsPerRotation; r++) {
								Vec3 point = new Vec3();
								// Crossing the leg direction with the Y axis gives a vector square
								// to the leg; scaled to tubeRadius it is the ring's first radial
								// offset.
								Vec3 perpendicular = segmentNormalA.cross(new Vec3(0.0, 1.0, 0.0));
								// A leg along the vertical axis crosses the X axis instead.
								if (perpendicular.length()==0.0) perpendicular = segmentNormalA.cross(new Vec3(1.0, 0.0, 0.0));
								Mat4 rotateOut = Mat4.axisRotation(perpendicular, Math.toRadians(90.0));
								rotateOut.transform(perpendicular);
								perpendicular.normalize();
								perpendicular = perpendicular.times(tubeRadius);
								point.add(perpendicular);
		
								// Turns that offset about the leg by r/8 of a turn, 45 degrees per
								// step, before it is moved onto the tube axis.
								Mat4 rotateMat4 = Mat4.axisRotation(segmentNormalA, Math.toRadians(((double)r/pointsPerRotation)*360.0) ); 
								rotateMat4.transform(point);
								point.add(vertA);
																
								Vec3 lengthShift = new Vec3(segmentNormalA);
								// Slides the ring from vertA toward vertB by the ring offset plus
								// the leg's start and straight offsets.
								lengthShift = lengthShift.times(lengthOffset+arcStartOffset+straightOffset);
								point.subtract(lengthShift);

								// Build a model to check the points
								GeneratePoint pt = new GeneratePoint();
								pt.point=point;
								pt.info=info;
								pt.lengthIndex=0;
								pt.radialIndex=r;
								pt.count=currCount++;
								points.addElement(pt);
							}
						}					
					}
					
					// Look to process arc segment
					if (verts.length>2) { // If there is more than 1 segment
						// Only an inner vertex has a bend, so the last leg goes straight on to the
						// next leg or the final ring.
						if (i<verts.length-1) { // If there is at least 1 more segment
	
							Vec3 vertC = new Vec3(verts[i+1]);
							Vec3 centrePoint = getArcCenter(vertA, vertB, vertC, bendRadius);

							double segmentArcEndLength = segmentLengths.elementAt(((i-1)*3)+2);
							double straightOffset = segmentStraightOffsets.elementAt(i);

							Vec3 arcStart = new Vec3(segmentNormalA);
							arcStart.normalize();
							// The bend starts on leg AB, back from vertB toward vertA by the arc
							// end length plus the next straight offset.
							arcStart = arcStart.times(segmentArcEndLength+straightOffset);
							arcStart.add(vertB);
								
							int arcSegmentCount = 1;
							int degreesPerArcSegment = 12;
							// Bend angle is 180 minus the corner angle, less 4 degrees (integer
							// 12/3); a 90 degree corner gives 86, so 7 steps and, with the
							// inclusive loop, 8 rings at 0 to 84 degrees. Under 12 the count stays
							// 1.
							double angle = getAngle(vertA, vertB, vertC);
							angle = Math.toDegrees(angle);
							angle = 180.0-angle;
							angle -= (double)(degreesPerArcSegment/3);
							if (angle>=degreesPerArcSegment) {
								arcSegmentCount= (int)(angle/degreesPerArcSegment);
							}
	
							for (int l=0; l<=arcSegmentCount; l++) {						

								double arcSegmentRotateAngle = l*degreesPerArcSegment;
								
								Vec3 centerArcStartNormal = new Vec3(centrePoint);
								centerArcStartNormal.subtract(arcStart);
								centerArcStartNormal.normalize();
								// The axis is square to both the leg and the line to the centre,
								// i.e. normal to the bend plane.
								Vec3 perpendicular = segmentNormalA.cross(centerArcStartNormal);
								Vec3 arcSegmentLocation = new Vec3(arcStart);
								// Taken relative to centrePoint before rotating and moved back
								// after, so arcStart swings around the centre rather than the
								// origin.
								arcSegmentLocation.subtract(centrePoint);
								Mat4 rotateArcMat = Mat4.axisRotation(perpendicular, -Math.toRadians(arcSegmentRotateAngle));
								rotateArcMat.transform(arcSegmentLocation);
								arcSegmentLocation.add(centrePoint);
								
								// Add points around the radial
								for (int r=0; r<pointsPerRotation; r++) {
									
									Vec3 point = new Vec3();
									Vec3 directionNormal = new Vec3(segmentNormalA);
									// Each bend ring faces along the leg direction turned by the
									// same angle, so it stays square to the curving tube.
									rotateArcMat.transform(directionNormal);
									directionNormal.normalize();
									
									Vec3 radialNormal = new Vec3(directionNormal);
									perpendicular = radialNormal.cross(new Vec3(0.0, 1.0, 0.0));
									if (perpendicular.length()==0.0) perpendicular = radialNormal.cross(new Vec3(1.0, 0.0, 0.0));
									Mat4 rotateOut = Mat4.axisRotation(perpendicular, Math.toRadians(90.0));
									rotateOut.transform(perpendicular);
									perpendicular.normalize();
									perpendicular = perpendicular.times(tubeRadius);
									point.add(perpendicular);
		
									Mat4 rotateMat4 = Mat4.axisRotation(radialNormal, Math.toRadians(((double)r/pointsPerRotation)*360.0) ); 
									rotateMat4.transform(point);
									point.add(arcSegmentLocation);
																	
									// Build a model to check the points
									GeneratePoint pt = new GeneratePoint();
									pt.point=point;
									pt.info=info;
									pt.lengthIndex=0;
									pt.radialIndex=r;
									pt.count=currCount++;
									points.addElement(pt);
								}
							}
						}
					}
				}
				
				// Process final segment
				if (verts.length>2) {
					// Closes the tube with one ring at the last vertex, square to the last leg; a
					// two-vertex arc gets no such ring.
					Vec3 vertA = new Vec3(verts[verts.length-3]);
					Vec3 vertB = new Vec3(verts[verts.length-2]);
					Vec3 vertC = new Vec3(verts[verts.length-1]);
					
					Vec3 segmentNormalA = new Vec3(vertA);
					segmentNormalA.subtract(vertB);
					segmentNormalA.normalize();
					
					Vec3 segmentNormalC = new Vec3(vertB);
					segmentNormalC.subtract(vertC);
					segmentNormalC.normalize();
					
					for (int r=0; r<pointsPerRotation; r++) {
						
						Vec3 point = new Vec3();
						Vec3 perpendicular = segmentNormalC.cross(new Vec3(0.0, 1.0, 0.0));
						if (perpendicular.length()==0.0) perpendicular = segmentNormalC.cross(new Vec3(1.0, 0.0, 0.0));
						Mat4 rotateOut = Mat4.axisRotation(perpendicular, Math.toRadians(90.0));
						rotateOut.transform(perpendicular);
						perpendicular.normalize();
						perpendicular = perpendicular.times(tubeRadius);
						point.add(perpendicular);

						Mat4 rotateMat4 = Mat4.axisRotation(segmentNormalC, Math.toRadians(((double)r/pointsPerRotation)*360.0) ); 
						rotateMat4.transform(point);
						point.add(vertC);
												
						// Build a model to check the points
						GeneratePoint pt = new GeneratePoint();
						pt.point=point;
						pt.info=info;
						pt.lengthIndex=0;
						pt.radialIndex=r;
						pt.count=currCount++;
						points.addElement(pt);
					}
				}				
				
				// Create objects;
				Folder folder = new Folder();
				// Every edge of this arc becomes a child of this folder.
				ObjectInfo folderInfo = new ObjectInfo(folder, new CoordinateSystem(), "Edge Mesh "+info.getName() );
				window.addObject(folderInfo, undo);
				
				for (int i=0; i<points.size(); i++) {
					GeneratePoint point = points.elementAt(i);
					
					// Links each point to the one before it in its ring; a ring's first point
					// links to its last (i+7), closing the loop.
					if (i>0 && i%pointsPerRotation!=0) {
						GeneratePoint previousPoint = points.elementAt(i-1);
						addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
					} else if (i>=0 && i%pointsPerRotation==0) {
						GeneratePoint previousPoint = points.elementAt(i+pointsPerRotation-1);
						addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
					}
					
					// Links each point to the one two places back in its ring, wrapping: position
					// 1 pairs with 7 and position 0 with 6.
					if (i>0 && i%pointsPerRotation!=0) {
						if (i%pointsPerRotation==1) {
							GeneratePoint previousPoint = points.elementAt((i-2)+pointsPerRotation);
							addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
						} else {
							GeneratePoint previousPoint = points.elementAt(i-2);
							addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
						}
					} else if (i>=0 && i%pointsPerRotation==0) {
						GeneratePoint previousPoint = points.elementAt((i+pointsPerRotation)-2);
						addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
					}
					
					int closestIndex=-1;
					double closestDistance=9999999.0;
					// Search starts at the next ring's first index; for i=10 that is 16, and every
					// later ring is searched, not only the next one.
					int startJ = (i/pointsPerRotation + 1) * pointsPerRotation;
					for (int j=startJ; j<points.size(); j++) {
						GeneratePoint jPoint = points.elementAt(j);
						double dist = point.point.distance(jPoint.point);
						if (dist<closestDistance) {
							closestDistance=dist;
							closestIndex=j;
						}	
					}
					
					// Joins the point to its nearest point in any later ring; last-ring points
					// find none and get no link.
					if (closestIndex!=-1 && i>=0 && i<points.size()) {
						GeneratePoint previousPoint = points.elementAt(closestIndex);
						addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
					}
					if (closestIndex!=-1 && i>0 && (i+pointsPerRotation)<points.size()) {
						// When the closest point is first in its ring, its previous neighbour wraps to
						// the last point of that ring.
						if (closestIndex%pointsPerRotation!=0) {
							GeneratePoint previousPoint = points.elementAt(closestIndex-1);
							addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
						} else {
							GeneratePoint previousPoint = points.elementAt(closestIndex+pointsPerRotation-1);
							addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
						}
					}
					// Also links to the nearest point's following neighbour, wrapping from a
					// ring's last position back to its first.
					if (closestIndex!=-1 && i>0 && (i+pointsPerRotation)<points.size()) {
						if (closestIndex%pointsPerRotation==(pointsPerRotation-1) ) {
							GeneratePoint previousPoint = points.elementAt((closestIndex+1)-pointsPerRotation);
							addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
						} else {
							GeneratePoint previousPoint = points.elementAt(closestIndex+1);
							addArcLine("edge_"+edgeCount++, previousPoint.point, point.point, folderInfo, undo);
						}
					}
					
				}
	   		} // if (co instanceof ArcObject)
		} // For each object
	   	
	   	// Set once after all arcs so a single undo removes every folder and edge.
	   	window.setUndoRecord(undo);
	   	window.updateImage();
	   	window.updateTree();
	   	
	}
	
	/**
	 * Returns the bend centre at vertB: a right triangle has the half corner angle at vertB and
	 * bendRadius opposite it, giving the tangent distance along each leg and the distance from
	 * vertB to the centre.
	 */
	public Vec3 getArcCenter(Vec3 vertA, Vec3 vertB, Vec3 vertC, double bendRadius) {
		
		Vec3 vertA_ = new Vec3(vertA);
		Vec3 vertB_ = new Vec3(vertB);
		Vec3 vertC_ = new Vec3(vertC);
		vertA_.subtract(vertB_);
		vertC_.subtract(vertB_);
		double angle = vertA_.getAngle(vertC_);
		
		// A NaN angle is treated as a straight 180 degree run.
		if (Double.isNaN(angle)) {
			angle = Math.toRadians(180.0);
		}

		double triangleAngleA=90.0;
		double triangleAngleB = Math.toDegrees(angle)/2.0;
		double triangleAngleC = 90.0-(Math.toDegrees(angle)/2.0);

		double triangleLengthB = bendRadius;
		// By the law of sines, side C = R/tan(θ/2) and side A = R/sin(θ/2); for a 90 degree corner
		// and R=10 that is 10 and about 14.142.
		double triangleLengthC = (triangleLengthB * Math.sin(Math.toRadians(triangleAngleC)))/Math.sin(Math.toRadians(triangleAngleB));
		double triangleLengthA = (triangleLengthB * Math.sin(Math.toRadians(triangleAngleA)))/Math.sin(Math.toRadians(triangleAngleB));

		double abDistance = vertA.distance(vertB);						
		double abScaleFactor = triangleLengthC/abDistance;
		Vec3 abScaledSegment = new Vec3(vertA);
		abScaledSegment.subtract(vertB);
		// aPoint and cPoint are the tangent points side C along each leg; their midpoint lies on
		// the corner's bisector.
		abScaledSegment = abScaledSegment.times(abScaleFactor);
		Vec3 aPoint = new Vec3(abScaledSegment);
		aPoint.add(vertB);
		
		double cbDistance = vertC.distance(vertB);						
		double cbScaleFactor = triangleLengthC/cbDistance;
		Vec3 cbScaledSegment = new Vec3(vertC);
		cbScaledSegment.subtract(vertB);
		cbScaledSegment = cbScaledSegment.times(cbScaleFactor);
		Vec3 cPoint = new Vec3(cbScaledSegment);
		cPoint.add(vertB);
		
		// The arc's midpoint sits side A minus R from vertB; in the 90 degree example that is
		// about 4.142.
		final double vertBOffset = triangleLengthA-bendRadius;
		
		Vec3 arcMidpoint = aPoint.midPoint(cPoint);				
		double dist = arcMidpoint.distance(vertB);
		// Avoids dividing by zero on a straight run, where the tangent points meet at vertB and
		// the scale then comes out 0.
		if (dist==0.0) dist=0.00000001;
		double scale = vertBOffset/dist;
		Vec3 arcPoint = new Vec3(arcMidpoint);
		arcPoint = arcPoint.minus(vertB);
		arcPoint = arcPoint.times(scale);
		arcPoint.add(vertB);
		Vec3 centrePoint = new Vec3(arcPoint);
		Vec3 centreDirection = new Vec3(arcPoint);
		centreDirection.subtract(vertB);
		// Pushes a further bendRadius out along the bisector, so the centre ends up
		// triangleLengthA from vertB. On a straight run arcPoint is vertB, and so is the centre.
		double centreScale = arcPoint.distance(vertB)==0.0 ? 0.0 : bendRadius/vertB.distance(arcPoint);
		centrePoint.x+=centreDirection.x*centreScale;
		centrePoint.y+=centreDirection.y*centreScale;
		centrePoint.z+=centreDirection.z*centreScale;

		return centrePoint;
	}
	
	/**
	 * Returns the corner angle at vertB between legs BA and BC, as Vec3.getAngle gives it;
	 * generate converts it to degrees, so 180 means no bend.
	 */
	public double getAngle(Vec3 vertA, Vec3 vertB, Vec3 vertC) {
		
		Vec3 vertA_ = new Vec3(vertA);
		Vec3 vertB_ = new Vec3(vertB);
		Vec3 vertC_ = new Vec3(vertC);
		vertA_.subtract(vertB_);
		vertC_.subtract(vertB_);
		
		double angle = vertA_.getAngle(vertC_);
		return angle;
	}
	
	/**
	 * Marks, on the first selected arc, where each bend starts and ends: two short radial lines at
	 * each inner vertex, parented to the arc itself.
	 */
	public void addReferenceMarker() {
		LayoutModeling layout = new LayoutModeling();

		Scene scene = window.getScene();
		int selection[] = scene.getSelection();
		if (selection.length>0) {
			UndoRecord undo = new UndoRecord(window, false);
			
			boolean bendRadiusCompensation=true;
			ObjectInfo info = scene.getObject(selection[0]);
			Object co = info.getObject();
			if (co instanceof ArcObject) {
	
				ArcObject arc = (ArcObject)co;
				double arcDiameter = arc.getTubeDiameter();
				double arcWallThickness = arc.getTubeWall();
				double bendRadius = arc.getBendRadius(bendRadiusCompensation, false);
		
				// Work out the coordinate system of the object
				CoordinateSystem arcObjectCS = layout.getCoords(info);
				
				// Transform the vertices into world coordinates
				Mesh mesh = arc;
				Vec3 verts[]=mesh.getVertexPositions();
				Vector<Double> arcLengthSegments = arc.getArcSegmentLength(bendRadiusCompensation, false);
				Vector<Double> segmentOffsets = arc.getArcSegmentStraightOffsets(bendRadiusCompensation, false);
				for (int i=0; i < verts.length; i++) {
					Vec3 vertA=new Vec3(verts[i]);
					Mat4 mat4 = arcObjectCS.duplicate().fromLocal();
					mat4.transform(vertA);
					
					verts[i]=vertA;
				}				
				
				for (int i=2; i < verts.length; i++) {
					Vec3 vertA = new Vec3(verts[i-2]);
					Vec3 vertB = new Vec3(verts[i-1]);
					Vec3 vertC = new Vec3(verts[i]);				
					
					Vec3 segmentNormalA = new Vec3(vertA);
					segmentNormalA.subtract(vertB);
					segmentNormalA.normalize();
					
					Vec3 segmentNormalC = new Vec3(vertB);
					segmentNormalC.subtract(vertC);
					segmentNormalC.normalize();
					
					// Normal to the plane of the two legs, so markers sit on the side of the tube
					// away from neither leg's axis.
					Vec3 perpendicular = segmentNormalA.cross(segmentNormalC);
					perpendicular.normalize();
					
					double compensation = 0.0; 
					// Straight offsets of the incoming and outgoing legs, left at 0 when the
					// vector is too short.
					if (i>1 && i<=segmentOffsets.size()) compensation = segmentOffsets.elementAt(i-2); 
					double compensation2 = 0.0; 
					if (i>1 && i<=segmentOffsets.size()) compensation2 = segmentOffsets.elementAt(i-1);

					double gantryPosition = 0.0;
					// Start marker distance along leg AB: that leg's +1 length entry, plus its
					// start entry except on the first leg, plus its offset; 0 when the entries run
					// out.
					int rangeIndex = ((i-2)*3)+1;
					if (rangeIndex<arcLengthSegments.size()) {
						gantryPosition = arcLengthSegments.elementAt(rangeIndex);
						if (i-2>0) gantryPosition+=arcLengthSegments.elementAt(rangeIndex-1);
						gantryPosition+=compensation;
					}
					
					// -1 flags that no end marker is made for this bend.
					double gantryPosition2 = -1;
					rangeIndex = ((i-1)*3);
					if (rangeIndex<arcLengthSegments.size()) {
						gantryPosition2 = arcLengthSegments.elementAt(rangeIndex);
						gantryPosition2+=compensation2;
					}
					
					Vec3 markerCentre = new Vec3(segmentNormalA);
					markerCentre = markerCentre.times(-1);
					// Moves from vertA toward vertB by the start distance.
					markerCentre = markerCentre.times(gantryPosition);
					markerCentre.add(vertA);
			
					Vec3 markerOutreach = new Vec3(perpendicular);
					// The marker runs from the inner wall (radius minus wall thickness) to the
					// outer surface, showing the wall's thickness.
					markerOutreach = markerOutreach.times(arcDiameter/2.0);
					markerOutreach.add(markerCentre);

					Vec3 markerOutreachEnd = new Vec3(perpendicular);
					markerOutreachEnd = markerOutreachEnd.times((arcDiameter/2.0)-arcWallThickness);
					markerOutreachEnd.add(markerCentre);

					addMarkerLine("Marker Start "+(i-1), markerOutreachEnd, markerOutreach, info, undo);
					
					if (gantryPosition2!=-1) {
						Vec3 markerCentre2 = new Vec3(segmentNormalC);
						markerCentre2 = markerCentre2.times(-1);
						markerCentre2 = markerCentre2.times(gantryPosition2);
						// Moves from vertB toward vertC for the end marker.
						markerCentre2.add(vertB);

						Vec3 markerOutreach2 = new Vec3(perpendicular);
						markerOutreach2 = markerOutreach2.times(arcDiameter/2.0);
						markerOutreach2.add(markerCentre2);

						Vec3 markerOutreachEnd1 = new Vec3(perpendicular);
						markerOutreachEnd1 = markerOutreachEnd1.times((arcDiameter/2.0)-arcWallThickness);
						markerOutreachEnd1.add(markerCentre2);

						addMarkerLine("Marker End "+(i-1), markerOutreachEnd1, markerOutreach2, info, undo);
					}
				}

				// The undo record is set only when the selection is an arc, though the redraw
				// always runs.
				window.setUndoRecord(undo);
			}
			window.updateImage();
			window.updateTree();
		}		
	}	
	
	/**
	 * Adds a two-point Curve with zero smoothness at both ends, so the mark is a straight segment.
	 */
	public void addMarkerLine(String name, Vec3 a, Vec3 b, ObjectInfo parent, UndoRecord undo) {
		Vec3 markerCurvePoints[]=new Vec3[2];
		float smoothness[] = new float[2];
		markerCurvePoints[0]=a;
		markerCurvePoints[1]=b;
		smoothness[0]=0.00f;
		smoothness[1]=0f;
		Curve markerCurve = new Curve(markerCurvePoints, smoothness, 0, true);
		
		CoordinateSystem cs = new CoordinateSystem(new Vec3(),Vec3.vz(),Vec3.vy());
		ObjectInfo markerInfo = new ObjectInfo(markerCurve, cs, name);
		markerInfo.setReplicateEnabled(false);
		window.addObject(markerInfo, undo);
		markerInfo.setParent(parent);
		// Links the new object under the parent from both sides, appending it after the existing
		// children.
		parent.addChild(markerInfo, parent.getChildren().length);
	}	
	
	/**
	 * Same as addMarkerLine but builds an ArcObject, so each mesh edge is an arc object of its
	 * own.
	 */
	public void addArcLine(String name, Vec3 a, Vec3 b, ObjectInfo parent, UndoRecord undo) {
		Vec3 linePoints[]=new Vec3[2];
		float smoothness[] = new float[2];
		linePoints[0]=a;
		linePoints[1]=b;
		smoothness[0]=0.00f;
		smoothness[1]=0f;
		ArcObject line = new ArcObject(linePoints, smoothness, 0, true);
		
		CoordinateSystem cs = new CoordinateSystem(new Vec3(),Vec3.vz(),Vec3.vy());
		ObjectInfo lineInfo = new ObjectInfo(line, cs, name);
		lineInfo.setReplicateEnabled(false);
		window.addObject(lineInfo, undo);
		lineInfo.setParent(parent);
		parent.addChild(lineInfo, parent.getChildren().length);
	}
	
}
