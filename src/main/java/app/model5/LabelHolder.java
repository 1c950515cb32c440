package app.model5;

public class LabelHolder {

    /**
     * Null until assigned; the class holds no other state.
     */
    public String status;
}
