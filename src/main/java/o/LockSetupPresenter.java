/*
 * Presents the app-lock password setup screen. show loads the lock properties and pushes the
 * keyboard type and localized texts to the view. submitPassword loads the properties again and
 * hands the password pair to a PasswordValidator. The validator checks the pair against the
 * minimum length, saves it through the repository, and on onSaved clears the reset code, shows a
 * toast and dismisses the view. Every step runs inside repository callbacks, so the view is only
 * updated once the properties arrive.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class LockSetupPresenter implements LockSetupContract.Presenter {
    /**
     * Supplies every user-facing string shown by this presenter, through translation keys.
     */
    private Localizer userAction = ServiceLocator.localizer();
    LockRepository viewUrl = LockRepository.getInstance();
    private AppLockStore sessionState = AppLockStore.getInstance();
    /**
     * The repository that supplies the lock properties and stores the new key.
     */
    private LockRepository view;
    private app.LockContract.LockView presenter;

    public LockSetupPresenter(LockRepository model, app.LockContract.LockView presenter) {
        this.view = model;
        this.presenter = presenter;
    }

    @Override
    public final void show() {
        this.view.loadProperties(new LockRepository.PropertiesCallback() {
            @Override
            public final void onPropertiesLoaded(LockProperties properties) {
                // The raw lock type value from the properties is mapped to a LockType, which picks
                // the keyboard shown.
                LockSetupPresenter.this.presenter.showKeyboard(LockType.fromValue(properties.getLockType()));
                LockSetupPresenter.this.presenter.showTitleText(LockSetupPresenter.this.userAction.translate(properties.getLockTitle()));
                LockSetupPresenter.this.presenter.showSubtitleText(LockSetupPresenter.this.userAction.translate(properties.getLockSubtitle()));
                LockSetupPresenter.this.presenter.showPasswordHint(LockSetupPresenter.this.userAction.translate("app_lock.label.password"));
                LockSetupPresenter.this.presenter.showPasswordConfirmHint(LockSetupPresenter.this.userAction.translate("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void submitPassword(String password, String confirmPassword) {
        // Each submission gets a fresh validator holding that password pair. The same object is
        // then passed to submitSecretKey as the save callback.
        this.view.loadProperties(new PasswordValidator(password, confirmPassword));
    }

    // Validates the entered passwords against the lock properties and saves them once valid.
    private final class PasswordValidator implements LockRepository.PropertiesCallback, LockRepository.KeyCallback {
        private String confirmPassword;
        private String password;

        PasswordValidator(String password, String confirmPassword) {
            this.password = password;
            this.confirmPassword = confirmPassword;
        }

        @Override
        public final void onPropertiesLoaded(LockProperties properties) {
            String error;
            int minLength = properties.getMinLength();
            // Errors from an earlier submission are cleared before this submission's checks run.
            LockSetupPresenter.this.presenter.clearErrors();
            if (this.password.isEmpty()) {
                error = LockSetupPresenter.this.userAction.translate("app_lock.error.password_empty");
                LockSetupPresenter.this.presenter.showError(LockFieldType.PASSWORD, error);
            } else {
                error = "";
            }
            // Each failing check shows its own field error, but error keeps only the last message.
            // For example, with "abc", "abd" and minLength 4, the confirm field shows the mismatch
            // message, the password field shows the length message, and nothing is saved.
            if (!this.password.equals(this.confirmPassword)) {
                error = LockSetupPresenter.this.userAction.translate("app_lock.error.password_different");
                LockSetupPresenter.this.presenter.showError(LockFieldType.CONFIRM_PASSWORD, error);
            }
            // Length is counted in UTF-16 chars, and the minimum value is put into the translated
            // message.
            if (this.password.length() < minLength) {
                error = LockSetupPresenter.this.userAction.translateWithArgs("app_lock.error.password_length", Integer.valueOf(minLength));
                LockSetupPresenter.this.presenter.showError(LockFieldType.PASSWORD, error);
            }
            // The password is saved only when none of the three checks assigned a message.
            if (error.isEmpty()) {
                AppLockUserData lockCode = new AppLockUserData(this.password, false);
                LockSetupPresenter.this.view.submitSecretKey(lockCode, this);
            }
        }

        @Override
        public final void onSaved() {
            // Once the key is stored, the reset code is cleared before the toast is shown and the
            // screen is dismissed.
            LockSetupPresenter.this.sessionState.clearResetCode();
            LockSetupPresenter.this.presenter.showToastMessage(LockSetupPresenter.this.userAction.translate("app_lock.message.code_saved"));
            LockSetupPresenter.this.presenter.dismiss(new DismissCallback(this));
        }
    }
}
