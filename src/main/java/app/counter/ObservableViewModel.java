/*
 * Data-binding model holding layout values. Only setMarginEnd notifies, using binding id 77, so
 * direct field writes do not refresh bound views.
 */
package app.counter;

import androidx.databinding.BaseObservable;

public class ObservableViewModel extends BaseObservable {

    public boolean loading = false;
    public int height;
    public int width;
    public int maxLines = 2;
    public int minLines = 3;
    public int marginEnd;
    public int marginStart;

    public void setMarginEnd(int end) {
        marginEnd = end;
        notifyPropertyChanged(77);
    }

}
