/*
 * Adds vertices to a selected curve wherever vertices of other curves lie near its segments.
 * shrinkCurve maps the curve's vertices to world space. For each other curve whose widened bounds
 * overlap, it finds each vertex's nearest segment and inserts the vertex there when it is close
 * enough and clear of both segment ends. Points inserted earlier can be split again by later ones.
 * The list then returns to local space and replaces the curve's vertices, and the window redraws.
 */
package brinetro;

import brinetro.math.BoundingBox;
import brinetro.math.CoordinateSystem;
import brinetro.math.Mat4;
import brinetro.math.Vec3;
import brinetro.object.Curve;
import brinetro.object.ObjectInfo;

import java.util.Vector;

public class ShrinkWrap
{
  private ADSWindow window;
  
  /**
   * Does nothing unless the object is a Curve; the window argument supplies the scene and receives
   * the redraw calls.
   */
  public void shrinkCurve( ADSWindow window, ObjectInfo info ) 
  {
    LayoutModeling layout = new LayoutModeling();
    if ( info.getObject() instanceof Curve )
    {
      Curve modifyObj = (Curve) info.getObject();
      Vec3[] modifyVerts = modifyObj.getVertexPositions();
      Vector<Vec3> modifyPoints = new Vector<Vec3>();

      CoordinateSystem c = layout.getCoords(info);
      // mat4 carries the selected curve from its local frame to world space and mat4to carries the
      // result back, so every distance test compares points in one shared frame.
      Mat4 mat4         = c.duplicate().fromLocal();
      Mat4 mat4to      = c.duplicate().toLocal();

      for ( int i = 0; i < modifyVerts.length; i++ )
      {
        Vec3 vec = modifyVerts[i];
        mat4.transform( vec );
        modifyPoints.addElement( vec );
      }

      // For a closed curve, repeating the first point lets the segment loop also test the closing
      // edge from the last point back to the first. The copy is dropped again before storing.
      if ( modifyObj.isClosed() && modifyVerts.length > 1 )
      {
        modifyPoints.addElement( new Vec3(modifyPoints.elementAt( 0 ) ) );
      }
      BoundingBox selectionBounds = info.getTranslatedBounds();
      // The margin equals the box's smallest extent, so curves that only come near this one can
      // still pass the overlap test below.
      selectionBounds.expandMargin( selectionBounds.getMinSize() );

      Scene scene = window.getScene();
      Vector<ObjectInfo> objects = scene.getObjects();
      for ( int i = 0; i < objects.size(); i++ )
      {
        ObjectInfo currInfo = objects.elementAt( i );
        // Skips the selected curve itself, matched by id.
        if ( currInfo.getId() == info.getId() )
          continue;
        if ( currInfo.getObject() instanceof Curve )
        {
          Curve currObj = (Curve) currInfo.getObject();
          Vec3[] currVerts = currObj.getVertexPositions();

          CoordinateSystem cc = layout.getCoords(currInfo);
          Mat4 compareMat4 = cc.duplicate().fromLocal();

          Vector<Vec3> currPoints = new Vector<Vec3>();
          for ( int x = 0; x < currVerts.length; x++ )
          {
            Vec3 currVec = currVerts[x];
            compareMat4.transform( currVec );
            currPoints.addElement( currVec );
          }

          BoundingBox currBounds = currInfo.getTranslatedBounds();
          // Read before the margin is added, so both distance thresholds below scale with the
          // other curve's unwidened largest extent.
          double currBoundsMax = currBounds.getMaxSize();
          currBounds.expandMargin( currBounds.getMinSize() );
          if ( selectionBounds.intersects( currBounds ) )
          {
            for ( int k = 0; k < currPoints.size(); k++ )
            {
              Vec3 currX = new Vec3( currPoints.elementAt( k ) );

              // The large start distance lets any realistic first segment become the best; bestJ
              // starts at 1, the first valid segment end.
              double bestEdgeDist   = 999999.;
              Vec3 bestEdgePoint = null;
              int bestJ = 1;
              for ( int j = 1; j < modifyPoints.size(); j++ )
              {
                Vec3 modA = new Vec3( modifyPoints.elementAt( j - 1 ) );
                Vec3 modB = new Vec3( modifyPoints.elementAt( j ) );

                // bestEdgePoint keeps the other curve's vertex itself, not this closest point, so
                // that vertex is what gets inserted.
                Vec3 closestSegmentPoint = Intersect2.closestPointToLineSegment( modA, modB, currX );

                double currDist = closestSegmentPoint.distance( currX );
                if ( currDist < bestEdgeDist )
                {
                  bestEdgeDist = currDist;
                  bestEdgePoint = currX;
                  bestJ = j;
                }

                // Once the last segment is tested, insert the point into the closest segment when it
                // is close enough and not too near either end
                if ( bestEdgePoint != null && bestEdgeDist < currBoundsMax / 10 && j == modifyPoints.size() - 1 )
                {
                  modA = new Vec3( modifyPoints.elementAt( bestJ - 1 ) );
                  modB = new Vec3( modifyPoints.elementAt( bestJ ) );
                  double lineLen  = modA.distance( modB );
                  double ad      = modA.distance( bestEdgePoint );
                  double bd      = modB.distance( bestEdgePoint );
                  // Example: with currBoundsMax 10, a vertex is inserted only when it lies under 1
                  // from its nearest segment and more than 0.05 from both of that segment's ends;
                  // otherwise the search for this vertex just ends.
                  if ( ad > currBoundsMax / 200 && bd > currBoundsMax / 200 )
                  {
                    // Inserting at bestJ places the point between bestJ - 1 and bestJ. Jumping j to
                    // the size ends the loop, so each point is inserted at most once.
                    modifyPoints.insertElementAt( new Vec3( bestEdgePoint ), bestJ );
                    j = modifyPoints.size();
                  }
                  else
                    j = modifyPoints.size();
                }
              }
            }
          }
        }
      }

      // Maps every point, including inserted ones and the closing copy, back to the curve's local
      // frame.
      for ( int i = 0; i < modifyPoints.size(); i++ )
      {
        Vec3 point = modifyPoints.elementAt( i );
        mat4to.transform( point );
      }
      if ( modifyObj.isClosed() && modifyVerts.length > 1 )
        modifyPoints.removeElementAt( modifyPoints.size() - 1 );
      // Cached meshes are cleared after the store so the changed shape is rebuilt before the
      // redraw.
      modifyObj.setVertexPositions( modifyPoints );
      info.clearCachedMeshes();
      window.updateImage();
      window.updateTree();
    }
  }
}
