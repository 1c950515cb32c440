package server;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseFragment;

/**
 * The server page tab of the main screen (shown only while the main screen's loading flag is
 * set): the web view page.
 */
public class ServerConvFragment extends BaseFragment {

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false).getRoot();
    }
}
