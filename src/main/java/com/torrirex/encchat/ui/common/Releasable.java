package com.torrirex.encchat.ui.common;

/**
 * Declares no methods. The disposeSubscriptions() calls in DialogActivity come from BindingViewModel.
 */
public interface Releasable {
}
