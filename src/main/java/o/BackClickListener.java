package o;

import android.view.View;

/**
 * Click handler that sends the held navigator back.
 */
public final class BackClickListener implements View.OnClickListener {
    private BackNavigator target;

    public BackClickListener(BackNavigator navigator) {
        this.target = navigator;
    }

    @Override
    public final void onClick(View view) {
        BackNavigator.navigateBack(this.target);
    }
}
