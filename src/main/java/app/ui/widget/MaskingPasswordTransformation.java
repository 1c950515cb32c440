/*
 * Password transformation that shows every character as an asterisk while keeping the text's
 * length.
 */
package app.ui.widget;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * 输入隐藏
 *
 */
public class MaskingPasswordTransformation extends PasswordTransformationMethod {

    /**
     * Holds source by reference, so length follows later edits to it, while every index reads as
     * '*'.
     */
    public class MaskedSequence implements CharSequence {
        public CharSequence source;

        public MaskedSequence(CharSequence source){
            this.source = source;
        }
        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int i) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int i, int i1) {
            // subSequence() returns the requested range, still masked with stars.
            return new MaskedSequence(source.subSequence(i,i1));
        }
    }

    public MaskingPasswordTransformation(){
        super();
    }
    @Override
    public CharSequence getTransformation(CharSequence source, View view){
        // Each call returns a fresh wrapper over the given source, without copying it.
        return new MaskedSequence(source);
    }
}
