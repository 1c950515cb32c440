/*
 * Bindable holder that exposes one public image review adapter to data binding.
 */
package app.model2;

import imgreview.ImageReviewAdapter;

public class ObservableState extends androidx.databinding.BaseObservable {

    public ImageReviewAdapter state;

}
