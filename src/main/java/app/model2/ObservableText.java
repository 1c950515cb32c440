/*
 * Bindable title and text pair; setText stores the text, notifies binding observers of that
 * property and returns this so calls can be chained.
 */
package app.model2;

public class ObservableText extends androidx.databinding.BaseObservable {
    public String title;

    public ObservableText setText(String text) {
        this.text = text;
        // generated binding id of this property
        notifyPropertyChanged(94);
        return this;
    }

    public String text;
}
