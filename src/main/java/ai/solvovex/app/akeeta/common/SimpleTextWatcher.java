/*
 * Gives empty beforeTextChanged and afterTextChanged bodies, leaving only onTextChanged for
 * subclasses to implement.
 */
package ai.solvovex.app.akeeta.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @description: 文本监听抽象类
 */
public abstract class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
