package CustomView;

/**
 * Receives the keys of the on-screen number keyboard (XsUtils.showNumKeyboardDialog) and its
 * show/dismiss events.
 */
public interface NumberKeyboardListener {
    /**
     * Called once per key press with that key's text; EasyEditText stores it unchanged.
     */
    void onNum(String num);

    void onDelete();

    void onDialogShow();

    void onDialogDismiss();
}
