/*
 * Lets AsyncTask subclasses skip the Void parameters, argument and result.
 */
package repackaged;

import com.prirero.android.concurrent.AsyncTask;

public abstract class VoidAsyncTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected final Void doInBackground(Void... voids) throws Exception {
        doInBackground();
        return null;
    }

    protected abstract void doInBackground() throws Exception;

    public void onSuccess() {
    }

    @Override
    protected final void onSuccess(Void result) {
        onSuccess();
    }
}
