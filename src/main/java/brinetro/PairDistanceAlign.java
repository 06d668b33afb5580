package brinetro;

/** The pair distance align dialog of ReleaseSelection; nothing opens it yet. */
public class PairDistanceAlign {
}
