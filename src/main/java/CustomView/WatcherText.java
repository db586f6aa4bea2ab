package CustomView;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the text of an EditText within maxLen characters: whatever goes past the limit is cut
 * off. Subclasses override afterTextChanged and call super first.
 */
public class WatcherText implements TextWatcher {
    private final int maxLen;
    private final EditText editText;

    public WatcherText(int maxLen, EditText editText) {
        this.maxLen = maxLen;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLen) {
            // Read before deleting, while it still marks where the user was typing.
            int cursor = editText.getSelectionEnd();
            // Deleting re-enters this method once with text already within the limit.
            s.delete(maxLen, s.length());
            // setSelection past the end of the text throws, so the cursor is clamped: with maxLen
            // 10 and the cursor at 12, it lands at 10.
            editText.setSelection(Math.min(cursor, maxLen));
        }
    }
}
