package se;

/**
 * A role that DataEncoder takes on. Nothing calls a member of it through this type, so it declares
 * none.
 */
public interface Provider {
}
