/*
 * Base for bindings that expose one RecyclerView together with an AdapterHolderModel slot.
 * Subclasses provide setPreviewModel, and the constructor forwards the standard arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.controller.AdapterHolderModel;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public AdapterHolderModel itemModel;
	public static final int bindingIndex = 0;



	public abstract void setPreviewModel(AdapterHolderModel previewModel);

    public RecyclerBinding(Object bindingIndex, View root, int indexInTag, TitleBarBinding titleBarBinding, RecyclerView recyclerView) {
        super(bindingIndex, root, indexInTag);

        this.recyclerView = recyclerView;

    }
}
