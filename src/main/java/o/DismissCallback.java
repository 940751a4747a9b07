/*
 * Implements the lock view's DismissListener around the LockRepository.KeyCallback it receives at
 * construction; onDismissed returns without doing anything.
 */
package o;

/** Dismisses the set-passcode screen once the passcode it validated is saved. */
final class DismissCallback implements app.LockContract.LockView.DismissListener {
    private final LockRepository.KeyCallback validator;

    DismissCallback(LockRepository.KeyCallback validator) {
        this.validator = validator;
    }

    @Override
    public void onDismissed() {
    }
}
