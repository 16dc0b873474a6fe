// Stand-in for ThirdGoddess TNT's com.thirdgoddess.tnt.input.EditTextListener (text-change callbacks of an EditText).
package com.thirdgoddess.tnt.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextListener {
    private final EditText editText;

    public EditTextListener(EditText editText) {
        this.editText = editText;
    }

    /** Hands the whole text and its length to the callback after every change. */
    public void change(Change change) {
        watch(change, null);
    }

    public void change(listener listener) {
        watch(null, listener);
    }

    private void watch(Change change, listener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (change != null) {
                    change.change(text, text.length());
                } else {
                    listener.onChanged(text, text.length());
                }
            }
        });
    }

    public interface Change {
        void change(String text, int length);
    }

    /** An abstract class rather than an interface, so that Java lambdas passed to change() stay unambiguous. */
    public abstract static class listener {
        public abstract void onChanged(String content, int size);
    }
}
