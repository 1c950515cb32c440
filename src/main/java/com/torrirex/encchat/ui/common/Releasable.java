package com.torrirex.encchat.ui.common;

/**
 * Declares no methods. The dispose2() calls in DialogActivity come from BindingViewModel.
 */
public interface Releasable {
}
