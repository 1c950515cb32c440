package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caverock.androidsvg.SVGImageView;
import com.torrirex.encchat.fisecencchatjava.R;

import app.call2.DeviceInfo;
import androidx.viewbinding.ViewBindings;

public class FooterInfoBinding {

    /**
     * Stores DeviceInfo.ANDROID and Boolean constants rather than views, so code reading these
     * fields must check the runtime type before casting.
     */
    public FooterInfoBinding() {
        this.rootView = DeviceInfo.ANDROID;
        this.copyrightLabel = Boolean.FALSE;
        this.recordNumLabel = Boolean.TRUE;
        this.versionLabel = Boolean.TRUE;
        this.companyLabel = Boolean.FALSE;
    }

    public FooterInfoBinding(ConstraintLayout rootView, TextView companyLabel,
                                      TextView copyright, TextView recordNum,
                                      TextView versionNum) {
        this.rootView = rootView;
        this.companyLabel = companyLabel;
        this.copyrightLabel = copyright;
        this.recordNumLabel = recordNum;
        this.versionLabel = versionNum;
    }

    public FooterInfoBinding(ConstraintLayout rootView, ConstraintLayout title,
                                      SVGImageView item, ImageView nodata,
                                      TextView content) {
        this.rootView = rootView;
        this.copyrightLabel = title;
        this.recordNumLabel = item;
        this.versionLabel = nodata;
        this.companyLabel = content;
    }

    public static FooterInfoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.company_label;
            TextView companyLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.company_label);
            if (companyLabel != null) {
                id = R.id.copyright;
                TextView copyright = (TextView) ViewBindings.findChildViewById(rootView, R.id.copyright);
                if (copyright != null) {
                    id = R.id.record_num;
                    TextView recordNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.record_num);
                    if (recordNum != null) {
                        id = R.id.version_num;
                        TextView versionNum = (TextView) ViewBindings.findChildViewById(rootView, R.id.version_num);
                        if (versionNum != null) {
                            return new FooterInfoBinding((ConstraintLayout) rootView,
                                    companyLabel, copyright, recordNum, versionNum);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public Object rootView;

    /** 版权信息。 */
    public Object copyrightLabel;

    /** 备案信息。 */
    public Object recordNumLabel;

    /** 版本号。 */
    public Object versionLabel;

    public Object companyLabel;
}
