// Stand-in for EasyPhotos' picker callback type (EasyPhotos is not served): the picker settings hold one;
// nothing in the app calls a member of it.
package sa;

public interface PickerListener {
}
