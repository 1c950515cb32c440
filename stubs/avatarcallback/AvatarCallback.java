package avatarcallback;

/**
 * Stand-in for the group-avatar library's progress callback (not served; the app imports it under this
 * name): the app hands over an empty one, so it has no members.
 */
public interface AvatarCallback {
}
