/*
 * Drives the password and sign-in data models against the account backend that AppRunner provides.
 * setUp registers one account before each test, so the reset and sign-in calls have a known
 * address to work with. Each call returns LiveData. last observes it, pumps the main looper and
 * waits until the newest emission is no longer Loading. data then requires that emission to be a
 * Success and unwraps its payload for the casts in the test.
 */
package com.prirero.android.activation.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.infiniti.meetings.AppRunner;
import com.prirero.android.activation.data.PasswordDataModel;
import com.prirero.android.activation.data.PasswordNetworkDataSource;
import com.prirero.android.models.result.NetworkResult;
import com.prirero.stubs.AccountBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Passwords against the backend stand-in: a reset code mailed to a known address changes the password once, and a password's strength is checked. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    private AccountBackend backend;
    /**
     * A fresh model per test over a network data source, used only for sign-in here.
     */
    private AccountDataModel<AccountNetworkDataSource> accounts;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend().accounts();
        backend.addAccount("ann@example.org", "Secret-42");
        accounts = new AccountDataModel<>(new AccountNetworkDataSource());
    }

    @Test
    public void passwordResetMailsACodeThatChangesThePassword() throws Exception {
        PasswordDataModel<PasswordNetworkDataSource> passwords = new PasswordDataModel<>(new PasswordNetworkDataSource());
        // An unknown address still ends in a Success whose body is not ok; only the registered
        // address gets ok true and a mailed code.
        assertFalse(((com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse) data(passwords.resetPassword("nobody@example.org", "meet", "brand"))).getOk());
        assertTrue(((com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse) data(passwords.resetPassword("ann@example.org", "meet", "brand"))).getOk());
        // The reset code is read back from the mail the backend recorded for that address, which
        // is the only way the test learns it.
        String code = backend.lastMail("ann@example.org");
        assertTrue(((com.prirero.android.activation.data.DsAccountLoginRecoveryResponse) data(passwords.changePassword(code, "New-pass-7"))).getOk());
        // The same code is refused the second time, so a reset code changes the password once.
        assertFalse(((com.prirero.android.activation.data.DsAccountLoginRecoveryResponse) data(passwords.changePassword(code, "again"))).getOk());
        // Signing in with the new password must end in a Success, which data enforces; the payload
        // itself is not checked.
        data(accounts.signIn("ann@example.org", "New-pass-7", "brand", "meet"));
        // A three-letter lowercase password is expected to score 1.
        assertEquals(Integer.valueOf(1), ((com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse) data(passwords.checkPasswordStrength("abc"))).getScore());
    }

    /**
     * Throws AssertionError for an Error result, so the caller's cast sees only a Success payload.
     */
    private static Object data(LiveData<?> live) throws InterruptedException {
        NetworkResult<?> result = last(live);
        if (!(result instanceof NetworkResult.Success)) {
            throw new AssertionError("expected a success, got " + result);
        }
        return ((NetworkResult.Success<?>) result).getData();
    }

    /** The result the call ends with, after its Loading. */
    private static NetworkResult<?> last(LiveData<?> live) throws InterruptedException {
        // Every emission is kept in order, and only the newest is looked at.
        List<Object> seen = new ArrayList<>();
        live.observeForever(seen::add);
        // Up to 1000 rounds of idling plus a 10 ms sleep, roughly ten seconds, give background
        // network work time to post its result.
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (!seen.isEmpty() && !(seen.get(seen.size() - 1) instanceof NetworkResult.Loading)) {
                return (NetworkResult<?>) seen.get(seen.size() - 1);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no result");
    }
}
