/*
 * Click listener that forwards any click to the listener held by its QnA entry.
 */
package o;

import android.view.View;

public final class QnAClickListener
  implements View.OnClickListener
{
  private QnAEntry entry;
  
  @Override
  public final void onClick(View paramView)
  {
    entry.listener.onQnAClicked();
  }
  
  public QnAClickListener(QnAEntry entry)
  {
    this.entry = entry;
  }
  
}
