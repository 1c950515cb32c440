/*
 * Supplies a chip's view outline from its chip drawable, so the shadow and clipping follow the
 * drawable's shape.
 */
package chips;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    super();
    this.chip = chip;
  }

  @TargetApi(21)
  public void getOutline(View view, Outline outline) {
    ChipDrawable backgroundDrawable = (ChipDrawable) chip.getChipDrawable();
    if (null != backgroundDrawable) {
      backgroundDrawable.getOutline(outline);
    } else {
      // With no drawable, the outline's alpha is set to zero, so no visible shadow is drawn.
      outline.setAlpha(0.0F);
    }
  }
}
