package app.chat3;

/** A presenter whose pending step runs once the user confirms it in a dialog. */
public interface ConfirmPresenter {
    void confirm();
}
