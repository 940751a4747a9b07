/*
 * Runs the standard row bind first, then turns clicking off on the item view, overriding whatever
 * the parent set.
 */
package o;

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;

public final class NonClickableRowBinder extends RowInflater {
  @Override
  public final void bind(RowInflater.RowHolder viewHolder, BaseRowInfo ri) {
    super.bind(viewHolder, ri);
    viewHolder.itemView.setClickable(false);
  }
}
