package params;

/**
 * The parameters of the SM9 pairing (see CurveParameters).
 */
public class ParameterMap extends CurveParameters {
}
