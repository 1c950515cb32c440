/*
 * Click listener whose kind chooses the action: 0 re-dispatches the click to the target field, and
 * any other value resets the field's bound RequestBuilder.
 */
package app.ui.widget;

import android.view.View;

import com.torrirex.encchat.ui.common.input.FiInputEditText;

import app.chat.RequestBuilder;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final FiInputEditText target;

    public ClickDispatcher(FiInputEditText target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(View view){
        switch (this.kind){
            case 0:
                target.callOnClick();
                break;
            default:
                // A gravity of 3 first calls applyPasswordVisibility with false; the title is
                // cleared in every case.
                RequestBuilder request = this.target.binding.model;
                if(request.gravity == 3) {
                    this.target.applyPasswordVisibility(request, false);
                }
                request.setTitle(null);
        }
    }
}
